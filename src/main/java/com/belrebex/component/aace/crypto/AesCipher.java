package com.belrebex.component.aace.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS#5 padding) with a 16-byte key: the session key that encrypts frame bodies, and,
 * during the key exchange, the client's random key that the server's answer is encrypted with.
 * encrypt and decrypt return null when there is no key or the data does not decrypt.
 */
public class AesCipher {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private SecretKeySpec key;

	public void setKey(byte[] key) {
		this.key = key == null ? null : new SecretKeySpec(key, 0, 16, "AES");
	}

	public byte[] encrypt(byte[] data) {
		return run(Cipher.ENCRYPT_MODE, data);
	}

	public byte[] decrypt(byte[] data) {
		return run(Cipher.DECRYPT_MODE, data);
	}

	private byte[] run(int mode, byte[] data) {
		if (key == null || data == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}
}
