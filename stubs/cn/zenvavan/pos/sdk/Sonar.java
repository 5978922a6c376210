// Stand-in for the device vendor POS SDK's Sonar interface (cn.zenvavan POS SDK), as SonarImpl implements it.
package cn.zenvavan.pos.sdk;

public interface Sonar {

	interface OnReceiveListener {
		void onReceive(byte[] data);
	}

	void setOnReceiveListener(OnReceiveListener l);

	void send(byte[] data);

	void init(int baudrate);

	void pause();

	void resume();

	void release();
}
