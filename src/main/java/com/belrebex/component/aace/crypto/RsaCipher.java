package com.belrebex.component.aace.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with the server's public key, which IMCore.getPublicKey sends as a
 * base64 X.509 key, with or without PEM lines. encrypt returns null without a usable key.
 */
public class RsaCipher {
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	private PublicKey publicKey;

	public boolean setPublicKey(String key) {
		publicKey = null;
		if (key == null)
			return false;
		try {
			String b64 = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			byte[] der = Base64.decode(b64, Base64.DEFAULT);
			publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public byte[] encrypt(byte[] data) {
		if (publicKey == null || data == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}
}
