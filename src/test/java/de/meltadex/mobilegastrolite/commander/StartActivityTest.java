package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The start as the device runs it: the launcher activity with the permissions granted and a data
 * folder, its checks on their thread, then the screen they lead to. No licence ships, so that is
 * StartErrorActivity with the licence message. Also the README's start command: it prints the screen.
 */
public class StartActivityTest extends AppTest {

	@Test
	public void startEndsOnTheLicenceErrorScreen() throws Exception {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = next(start);
		assertEquals(StartErrorActivity.class.getName(), next.getComponent().getClassName());

		Activity error = Robolectric.buildActivity(StartErrorActivity.class, next).setup().get();
		String shown = ((TextView) error.findViewById(R.id.startForm_messageBox)).getText().toString();
		System.out.println("Screen " + error.getClass().getSimpleName() + " shows: " + shown);
		assertEquals(StringsUtil.getStringFromResource(error, R.string.ERROR_CHECK_SEC_KEY), shown);
		// the start made the databases of the new data folder from the shipped schema
		assertTrue(new File(baseDir, "settings/settings_mobilegastrolite.db").isFile());
	}

	@Test
	public void firstStartWaitsForThePermissionsAndGoesOnOnceGranted() throws Exception {
		String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(app).denyPermissions(storage);
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
		assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(storage)));
		shadowOf(app).grantPermissions(storage);
		start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0, 0});
		assertEquals(StartErrorActivity.class.getName(), next(start).getComponent().getClassName());
	}

	/** The screen the start's checks lead to, once their thread is done. */
	private Intent next(Activity start) throws InterruptedException {
		return waitFor(() -> shadowOf(start).getNextStartedActivity());
	}
}
