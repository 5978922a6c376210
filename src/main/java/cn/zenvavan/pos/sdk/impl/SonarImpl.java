/*
 * Exposes a remote sonar service, fetched by name from the parent's IWeiposService, through the
 * Sonar interface. Each public operation first checks the parent service, then calls checkSelf,
 * which rebinds when the stored binder is missing or dead, and only then forwards the call;
 * RemoteExceptions are printed and dropped. Received data goes from the binder callback through a
 * main-looper Handler to handleMessage, so the listener runs on the main thread.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Sonar;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.sonar.ISonarCallback;
import cn.zenvavan.service.sonar.ISonarService;

/**
 * sonar实现类
 */
class SonarImpl implements Sonar, Handler.Callback {
	private WeiposImpl parent;
	static final String SERVICE_NAME = "service_sonar";
	/**
	 * Null until a binder is obtained, and again after checkSelf finds it dead; callers test it
	 * after checkSelf because init can leave it null.
	 */
	private ISonarService mISonarService;
	private Handler mHandler = null;

	private OnReceiveListener mOnReceiveListener;
	private ISonarCallbackImpl mISonarCallbackImpl = new ISonarCallbackImpl();

	/**
	 * When the parent's service check fails, no binding is attempted here, and a later operation
	 * retries through checkSelf.
	 */
	protected SonarImpl(WeiposImpl parent) throws DeviceStatusException {
		this.parent = parent;
		if (this.parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder b = weiposService.getService(SERVICE_NAME);
			if (b != null) {
				mISonarService = ISonarService.Stub.asInterface(b);
				mHandler = null;
				mHandler = new Handler(Looper.getMainLooper(), this);
				// At construction the listener is still null, so this registration matters on a
				// rebind from checkSelf, where it restores the callback on the new service
				// instance.
				if (mOnReceiveListener != null) mISonarService.setSonarCallback(mISonarCallbackImpl);
			} else {
				parent.sendInitErr("不支持此能力！");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	private void checkSelf() {
		if (mISonarService == null) {
			init();
		} else {
			IBinder b = mISonarService.asBinder();
			// isBinderAlive detects a dead remote process and pingBinder makes a round trip; on
			// failure the handle is dropped so init fetches a fresh one.
			if (!b.isBinderAlive() || !b.pingBinder()) {
				mISonarService = null;
				init();
			}
		}
	}

	class ISonarCallbackImpl extends ISonarCallback.Stub {

		@Override
		public void onReceive(byte[] data) throws RemoteException {
			if (mHandler != null) {
				Message message = mHandler.obtainMessage(0);
				message.obj = data;
				mHandler.sendMessage(message);
			}
		}
	}

	@Override
	public void setOnReceiveListener(OnReceiveListener l) {
		this.mOnReceiveListener = l;
		if (parent.checkWeiposService()) {
			try {
				checkSelf();
				if (mISonarService != null) mISonarService.setSonarCallback(mISonarCallbackImpl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void send(byte[] data) {
		if (parent.checkWeiposService()) {
			try {
				checkSelf();
				if (mISonarService != null) mISonarService.send(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void init(int baudrate) {
		if (parent.checkWeiposService()) {
			try {
				checkSelf();
				if (mISonarService != null) mISonarService.init(baudrate);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void pause() {
		if (parent.checkWeiposService()) {
			try {
				checkSelf();
				if (mISonarService != null) mISonarService.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void resume() {
		if (parent.checkWeiposService()) {
			try {
				checkSelf();
				if (mISonarService != null) mISonarService.resume();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void release() {
		if (parent.checkWeiposService()) {
			try {
				checkSelf();
				if (mISonarService != null) mISonarService.release();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Reading the field once keeps the null check and the call on the same listener, even if
		// setOnReceiveListener replaces it meanwhile.
		OnReceiveListener listener = mOnReceiveListener;
		if (listener != null) {
			listener.onReceive((byte[]) msg.obj);
		}
		// Returning false lets the Handler run its own handleMessage as well, as Handler.Callback
		// defines.
		return false;
	}

}
