package device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.hjq.util.UID;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import example.Host;

/** The identity each request carries. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void backendReceivesTheCommonParamsWithTheFingerprint() throws Exception {
        Host.start();
        List<String> log = Host.backend().log();
        String login = null;
        for (String line : log) {
            login = line.startsWith("user/login ") ? line.substring(11) : login;
        }
        JSONObject params = (JSONObject) new JSONTokener(login).nextValue();

        // a valid install id (UID, as Constants.IdUpdate asks) is tagged "a" and hashed with the device
        String uid = UID.getUID(Host.app());
        assertEquals("a" + DeviceIdentity.md5Hex(Build.BRAND + Build.MODEL + uid), params.getString("tk"));
        assertEquals(uid, params.getString("randomu"));
        for (String key : new String[]{"root", "vpn", "a11y", "op", "mcc", "ntt", "goid", "ts", "vc"}) {
            assertTrue(key, params.has(key));
        }
    }

    @Test
    public void fingerprintRules() {
        // ids that are missing, short or one repeated char are not valid device ids
        assertTrue(DeviceIdentity.isRepeatedChars(null));
        assertTrue(DeviceIdentity.isRepeatedChars("abc1234"));
        assertTrue(DeviceIdentity.isRepeatedChars("00000000"));
        assertFalse(DeviceIdentity.isRepeatedChars("00000001"));
        // two hex digits per byte: md5("a") starts with the byte 0x0c
        assertEquals("0cc175b9c0f1b6a831c399e269772661", DeviceIdentity.md5Hex("a"));
    }
}
