// Stand-in for the device vendor's AIDL interface IWeiposService (cn.zenvavan device service): hands out the
// binder of a named device service. In-process only: Stub.asInterface finds local objects, there is no remote proxy.
package cn.zenvavan.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeiposService extends IInterface {

	IBinder getService(String name) throws RemoteException;

	abstract class Stub extends Binder implements IWeiposService {
		private static final String DESCRIPTOR = "cn.zenvavan.service.IWeiposService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IWeiposService asInterface(IBinder obj) {
			return obj == null ? null : (IWeiposService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
