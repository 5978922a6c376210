// Stand-in for the device vendor POS SDK's WeiposImpl (cn.zenvavan POS SDK), the parent SonarImpl asks for the device
// service. Here the device service is an in-process fake: its sonar records the bytes sent and can call back.
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.sonar.ISonarCallback;
import cn.zenvavan.service.sonar.ISonarService;

import java.io.ByteArrayOutputStream;

public class WeiposImpl {

	public static class FakeSonarService extends ISonarService.Stub {
		public final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		public ISonarCallback callback;
		public int baudrate;

		public void setSonarCallback(ISonarCallback callback) {
			this.callback = callback;
		}

		public void send(byte[] data) {
			sent.write(data, 0, data.length);
		}

		public void init(int baudrate) {
			this.baudrate = baudrate;
		}

		public void pause() {
		}

		public void resume() {
		}

		public void release() {
		}

		// Plays the device: hands received bytes to the registered callback.
		public void receive(byte[] data) throws RemoteException {
			if (callback != null) {
				callback.onReceive(data);
			}
		}
	}

	public final FakeSonarService sonarService = new FakeSonarService();
	public String initErr;

	private final IWeiposService weiposService = new IWeiposService.Stub() {
		public IBinder getService(String name) {
			return SonarImpl.SERVICE_NAME.equals(name) ? sonarService : null;
		}
	};

	public boolean checkWeiposService() {
		return weiposService != null;
	}

	public IWeiposService getWeiposService() {
		return weiposService;
	}

	public void sendInitErr(String message) {
		initErr = message;
	}
}
