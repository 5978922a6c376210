package cn.zenvavan.pos.sdk.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The vendor SDK's sonar (nothing in the app creates it) against the stand-in device service:
 * bytes sent reach the service, bytes the device receives reach the listener on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class SonarImplTest {

	@Test
	public void sendsBytesAndHandsReceivedBytesToItsListener() throws Exception {
		WeiposImpl weipos = new WeiposImpl();
		SonarImpl sonar = new SonarImpl(weipos);
		assertNull(weipos.initErr);
		List<byte[]> received = new ArrayList<>();
		sonar.setOnReceiveListener(received::add);

		sonar.send(new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, weipos.sonarService.sent.toByteArray());

		weipos.sonarService.receive(new byte[] { 4, 5 });
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new byte[] { 4, 5 }, received.get(0));
	}
}
