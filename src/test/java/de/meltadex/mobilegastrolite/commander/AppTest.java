package de.meltadex.mobilegastrolite.commander;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.ActivitysSession;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SqlLiteSettingsHelper;
import de.meltadex.mobilegastrolite.commander.helper.SqlLiteTempHelper;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;

import java.io.File;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the screen tests: a data folder of its own under a temporary mount dir (the device's
 * storage is the host's part), the permissions the user grants at the system prompt, and a way to
 * start a screen behind the licence check with the session LoginActivity would hand on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected Application app;
	protected File baseDir;

	@Before
	public void prepareDataFolder() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH);
		File mount = tmp.newFolder("mnt");
		baseDir = new File(mount, Constants.APP_CONFIG_DIR_NAME);
		baseDir.mkdirs();
		Constants.SYSTEM_MOUNT_DIR = mount.getPath();
		Constants.APPLICATION_CONTEXT = app;
		Constants.BASE_DIR_PATH = baseDir.getPath();
		// recorded as a start that passed its checks records it: the trial period runs from here
		SettingsParameterModul.saveSettingsParameter(
				new SettingsParameter("FIRST_START_TIME", DateUtils.getNowTimeStamp() + ""));
	}

	@After
	public void closeDatabases() {
		new SqlLiteSettingsHelper(app).close();
		new SqlLiteTempHelper(app).close();
	}

	/** The administrator of the shipped schema, with every right. */
	protected User admin() {
		return UsersModul.getUserByLogin(Constants.ADMINISTRATOR_LOGIN);
	}

	/** Starts a screen with a session holding the given user, as startOtherActivity hands it on. */
	protected <T extends Activity> T start(Class<T> activityClass, User user) {
		ActivitysSession session = new ActivitysSession();
		session.setLoggedUser(user);
		session.setLoggedUserName(user.getLogin());
		Intent intent = new Intent(app, activityClass);
		intent.putExtra("Session", session);
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}

	/** The finger lifted on a view: the control buttons act on ACTION_UP. */
	protected void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/** The text of the last alert: StringsUtil shows them as toasts with the app's own layout. */
	protected String lastAlert() {
		return ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.toastLayoutContainer_messageText)).getText().toString();
	}

	protected void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the value turns up (at most 40 s: a template read waits 5 s). */
	protected <T> T waitFor(Supplier<T> value) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			idle();
			T v = value.get();
			if (v != null) {
				return v;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/** The activity that the given one started last. */
	protected Class<?> nextActivity(Activity activity) throws ClassNotFoundException {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : Class.forName(next.getComponent().getClassName());
	}
}
