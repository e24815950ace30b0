package com.belrebex.component.aace.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS#5 padding) with a 16, 24 or 32 byte key: the session key that encrypts frame
 * bodies, and, during the key exchange, the client's random key that the server's answer is
 * encrypted with. encrypt and decrypt return null when there is no key or the data does not
 * decrypt.
 */
public class AesCipher {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private SecretKeySpec key;

	/** The first 32, 24 or 16 bytes of key, as many as it has. */
	public void setKey(byte[] key) {
		int len = key == null ? 0 : key.length >= 32 ? 32 : key.length >= 24 ? 24 : 16;
		this.key = key == null ? null : new SecretKeySpec(key, 0, len, "AES");
	}

	public byte[] encrypt(byte[] data) {
		return run(Cipher.ENCRYPT_MODE, data);
	}

	public byte[] decrypt(byte[] data) {
		return run(Cipher.DECRYPT_MODE, data);
	}

	/** Encrypts with a 16, 24 or 32 byte key, as the chat messages of a secured group are. */
	public static byte[] encrypt(byte[] data, byte[] key) {
		AesCipher cipher = new AesCipher();
		cipher.key = new SecretKeySpec(key, "AES");
		return cipher.encrypt(data);
	}

	public static byte[] decrypt(byte[] data, byte[] key) {
		AesCipher cipher = new AesCipher();
		cipher.key = new SecretKeySpec(key, "AES");
		return cipher.decrypt(data);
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
