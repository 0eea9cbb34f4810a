/*
 * Inflates every binding under a themed Robolectric context and checks each one through reflection
 * over its public fields. Every View field must be non-null. In a data binding, a view with an id
 * must sit in the field named by its camel-cased id. Every id listed in a static SparseIntArray
 * field must be found under the root view.
 */
package app.withdraw.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every binding inflates its layout with its views found. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutWithItsViewsFound() throws Exception {
        // The AppTheme wrapper lets theme attributes in the layouts resolve when they are
        // inflated.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<Object> bindings = new ArrayList<>();
        // These seven expose a static inflate(LayoutInflater, ViewGroup, boolean), called by
        // reflection with no parent and no attach. The next two take the inflater alone, and the
        // two dialog layouts go through DataBindingUtil, which picks their binding class.
        for (Class<?> c : new Class<?>[]{DontUserDialogBinding.class, GiftCardDialogBinding.class, RewardBinding.class,
                RewardDialogBinding.class, WebViewActivityBinding.class, WithdrawFragmentBinding.class, WithdrawHistoryItemBinding.class}) {
            bindings.add(c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, null, false));
        }
        bindings.add(RiskHeaderBinding.inflate(inflater));
        bindings.add(WithdrawInfoActivityBinding.inflate(inflater));
        bindings.add(DataBindingUtil.inflate(inflater, R.layout.dialog_search, null, false));
        bindings.add(DataBindingUtil.inflate(inflater, R.layout.dialog_vpn, null, false));
        for (Object b : bindings) {
            String name = b.getClass().getSimpleName();
            // getFields returns public fields, static ones included, which is how the static
            // SparseIntArray is read below with get(null).
            for (Field f : b.getClass().getFields()) {
                if (View.class.isAssignableFrom(f.getType())) {
                    View v = (View) f.get(b);
                    assertNotNull(name + "." + f.getName(), v);
                    // the Impl classes pass views by slot index: each must land in the field of its id
                    if (b instanceof ViewDataBinding && v.getId() != View.NO_ID) {
                        assertEquals(name, camel(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId())), f.getName());
                    }
                } else if (f.getType() == SparseIntArray.class) {
                    // data binding: the mapper chose the Impl, and every mapped id is in the layout
                    assertTrue(name, b instanceof ViewDataBinding && name.endsWith("Impl"));
                    // Each key is a view id that must exist under the root; each value is a slot
                    // index, used here only in the failure message.
                    SparseIntArray ids = (SparseIntArray) f.get(null);
                    for (int i = 0; i < ids.size(); i++) {
                        assertNotNull(name + " slot " + ids.valueAt(i), ((ViewDataBinding) b).getRoot().findViewById(ids.keyAt(i)));
                    }
                }
            }
        }
    }

    /**
     * Joins the underscore-separated parts and upper-cases the first letter of every part after
     * the first. For example, coin_trans_retry becomes coinTransRetry, which must equal the
     * binding's field name.
     */
    private static String camel(String id) {
        StringBuilder sb = new StringBuilder();
        for (String part : id.split("_")) {
            sb.append(sb.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return sb.toString();
    }
}
