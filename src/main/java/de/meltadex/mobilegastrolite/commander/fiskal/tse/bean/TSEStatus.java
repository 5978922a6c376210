package de.meltadex.mobilegastrolite.commander.fiskal.tse.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The TSE server's answer to tseInit and tseStatus: {"Exception":"","PublicKey":"...",
 * "SignatureAlgorithm":"..."}. An empty Exception means success; otherwise it holds the error text.
 */
public class TSEStatus {

	public String Exception;
	@SerializedName("PublicKey")
	private String publicKey;
	@SerializedName("SignatureAlgorithm")
	private String signatureAlgorithm;

	public boolean isOK() {
		return Exception != null && Exception.equals("");
	}

	public String getPublicKey() {
		return publicKey;
	}

	public String getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	@Override
	public String toString() {
		return "PublicKey: " + publicKey + "\nSignatureAlgorithm: " + signatureAlgorithm;
	}
}
