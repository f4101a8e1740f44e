/*
 * Text is enciphered from its UTF-8 bytes, and callers turn the result into hex with bytesToHex;
 * decrypt parses that hex back to bytes before deciphering, so the two only round-trip through
 * that pair.
 */
package engine.app.ecrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The engine's request encoding: AES/CBC/PKCS5Padding under one fixed key and IV, carried as hex.
 * encrypt takes the plain text, decrypt takes the hex text that bytesToHex made.
 */
public class MCrypt {
    private static final byte[] KEY = "engineRestKey016".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "engineRestIv0016".getBytes(StandardCharsets.UTF_8);

    /**
     * A new Cipher is built on each call, so no state carries over between calls.
     */
    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    public byte[] encrypt(String text) throws Exception {
        if (text == null || text.length() == 0) throw new Exception("Empty string");
        return cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) throw new Exception("Empty string");
        return cipher(Cipher.DECRYPT_MODE).doFinal(hexToBytes(code));
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) return null;
        StringBuilder hex = new StringBuilder(data.length * 2);
        // Masking to 0..255 gives two lowercase digits per byte, e.g. -1 becomes "ff".
        for (byte b : data) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static byte[] hexToBytes(String hex) {
        // Each byte takes two hex digits, so an odd length cannot be parsed.
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("Odd hex length");
        byte[] out = new byte[hex.length() / 2];
        // "ff" parses to 255, and the cast turns it back into byte -1; a non-hex pair makes
        // parseInt throw NumberFormatException.
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
