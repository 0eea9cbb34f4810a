package device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.hjq.http.EasyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answers: framed and encrypted, or plain; both come out as the URL-decoded text. */
@RunWith(RobolectricTestRunner.class)
public class ApiParamsTest {

    @Test
    public void answersAreUnframedDecryptedAndUrlDecoded() {
        String key = EasyConfig.getInstance().getPrivateKey();
        String text = "%7B%22code%22%3A200%7D";
        String sealed = CipherUtil.encrypt(key, text);
        // a random IV: the same text never gives the same ciphertext; another key reads nothing
        assertNotEquals(sealed, CipherUtil.encrypt(key, text));
        assertEquals("", CipherUtil.decrypt(key + "x", sealed));

        String separator = "::0f3c-9a::";
        String framed = "ab12CD34" + separator + Base64.encodeToString(sealed.getBytes(), Base64.NO_WRAP)
                + CipherUtil.encodeMarker(separator) + "zz99YY00";
        assertEquals("{\"code\":200}", ApiParams.decryptParams(framed));
        assertEquals("{\"code\":200}", ApiParams.decryptParams(text));
    }
}
