// Stand-in for the device vendor's AIDL callback interface ISonarCallback (cn.zenvavan device service "service_sonar").
// In-process only: Stub.asInterface finds local objects, there is no remote proxy.
package cn.zenvavan.service.sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISonarCallback extends IInterface {

	void onReceive(byte[] data) throws RemoteException;

	abstract class Stub extends Binder implements ISonarCallback {
		private static final String DESCRIPTOR = "cn.zenvavan.service.sonar.ISonarCallback";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISonarCallback asInterface(IBinder obj) {
			return obj == null ? null : (ISonarCallback) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
