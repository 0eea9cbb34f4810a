package device.identity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of request and answer texts, shared by the app and the backend. The AES key is the first 16
 * bytes of SHA-256(key); a random IV leads the ciphertext, and the whole is Base64.
 * Framed payloads (see ApiParams.buildEncryptedBody) are "<8 chars>::uuid::payload<marker>
 * <8 chars>", where the marker is the "::uuid::" separator written backwards.
 */
public class CipherUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String key, String content) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** Returns "" when the data is not a ciphertext of this key. */
    public static String decrypt(String key, String data) {
        try {
            byte[] all = Base64.getDecoder().decode(data.trim());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The closing mark of a framed payload: the opening separator reversed. */
    public static String encodeMarker(String separator) {
        return new StringBuilder(separator).reverse().toString();
    }

    /** The payload between "::uuid::" and its marker, or null when the data is not framed. */
    public static String extractPayload(String data) {
        if (data == null) {
            return null;
        }
        int open = data.indexOf("::");
        int close = open < 0 ? -1 : data.indexOf("::", open + 2);
        if (close < 0) {
            return null;
        }
        int end = data.indexOf(encodeMarker(data.substring(open, close + 2)), close + 2);
        return end < 0 ? null : data.substring(close + 2, end);
    }

    private static SecretKeySpec secret(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
