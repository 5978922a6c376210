package de.meltadex.mobilegastrolite.commander.fiskal.tse.bean;

import java.nio.charset.StandardCharsets;

/**
 * The init request for the TSE server (POST tseInit / swissBitInit). Gson writes the fields as the
 * JSON body under their names; PINs and PUKs go as ASCII bytes (JSON number arrays).
 */
public class TSEInit {

	private byte[] adminPin;
	private byte[] adminPuk;
	private byte[] timeAdminPin;
	private byte[] timeAdminPuk;
	private String clientId;
	private String devicePath;
	private boolean useSwissBit;

	public TSEInit() {
	}

	public TSEInit(String adminPin, String adminPuk, String timeAdminPin, String timeAdminPuk, String clientId, boolean useSwissBit) {
		this.adminPin = adminPin.getBytes(StandardCharsets.US_ASCII);
		this.adminPuk = adminPuk.getBytes(StandardCharsets.US_ASCII);
		this.timeAdminPin = timeAdminPin.getBytes(StandardCharsets.US_ASCII);
		this.timeAdminPuk = timeAdminPuk.getBytes(StandardCharsets.US_ASCII);
		this.clientId = clientId;
		this.useSwissBit = useSwissBit;
	}

	public void setAdminPin(byte[] adminPin) {
		this.adminPin = adminPin;
	}

	public void setAdminPuk(byte[] adminPuk) {
		this.adminPuk = adminPuk;
	}

	public void setTimeAdminPin(byte[] timeAdminPin) {
		this.timeAdminPin = timeAdminPin;
	}

	public void setTimeAdminPuk(byte[] timeAdminPuk) {
		this.timeAdminPuk = timeAdminPuk;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}
}
