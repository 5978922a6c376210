// Stand-in for the device vendor's AIDL interface ISonarService (cn.zenvavan device service "service_sonar").
// In-process only: Stub.asInterface finds local objects, there is no remote proxy.
package cn.zenvavan.service.sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISonarService extends IInterface {

	void setSonarCallback(ISonarCallback callback) throws RemoteException;

	void send(byte[] data) throws RemoteException;

	void init(int baudrate) throws RemoteException;

	void pause() throws RemoteException;

	void resume() throws RemoteException;

	void release() throws RemoteException;

	abstract class Stub extends Binder implements ISonarService {
		private static final String DESCRIPTOR = "cn.zenvavan.service.sonar.ISonarService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISonarService asInterface(IBinder obj) {
			return obj == null ? null : (ISonarService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
