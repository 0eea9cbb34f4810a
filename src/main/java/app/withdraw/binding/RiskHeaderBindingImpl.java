/*
 * Concrete binding for risk_header that has no variables or expressions. mapBindings walks the
 * inflated tree once and fills a sixteen-slot array, using the slot numbers from sViewsWithIds.
 * The second constructor then casts each slot into the fields of RiskHeaderBinding. The dirty-flag
 * methods only track whether a rebind is pending, and executeBindings writes nothing to any view.
 */
package app.withdraw.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

public class RiskHeaderBindingImpl extends RiskHeaderBinding{
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which is
     * why numbering starts at 1 and the array size passed below is 16, one more than the fifteen
     * ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so that every bit counts as dirty. The constructor's invalidateAll narrows it
     * to 1, and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.risk_back, 1);
        sViewsWithIds.put(R.id.risk_img, 2);
        sViewsWithIds.put(R.id.risk_title, 3);
        sViewsWithIds.put(R.id.id_view, 4);
        sViewsWithIds.put(R.id.risk_header_id, 5);
        sViewsWithIds.put(R.id.risk_header_id_copy, 6);
        sViewsWithIds.put(R.id.time_view, 7);
        sViewsWithIds.put(R.id.risk_header_time_icon, 8);
        sViewsWithIds.put(R.id.risk_header_time_text, 9);
        sViewsWithIds.put(R.id.risk_header_retry, 10);
        sViewsWithIds.put(R.id.risk_tag_view, 11);
        sViewsWithIds.put(R.id.risk_more_view, 12);
        sViewsWithIds.put(R.id.risk_more_text, 13);
        sViewsWithIds.put(R.id.risk_more_img, 14);
        sViewsWithIds.put(R.id.risk_recommend_view, 15);
    }

    public RiskHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public RiskHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4 becomes idView,
        // slot 1 riskBack, slot 0 the RelativeLayout root, and slot 7 the timeView argument.
        super(bindingComponent, root, 0,(LinearLayout) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[10],
                (ImageView)bindings[8],
                (TextView)bindings[9],
                (ImageView)bindings[2],
                (ImageView)bindings[14],
                (TextView)bindings[13],
                (LinearLayout)bindings[12],
                (LinearLayout)bindings[15],
                (RelativeLayout)bindings[0],
                (TagFlowLayout)bindings[11],
                (TextView)bindings[3],
                (LinearLayout)bindings[7]
        );
        // Clears the root's layout tag once mapping is done. setRootTag then links this binding to
        // the root view so it can be found from that view.
        this.riskRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // The flag is read and written under this binding's monitor so that invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a pass that runs executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run, because of the -1 start
            // and the 1 set by invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag; no view is updated because this layout binds no expressions.
            this.mDirtyFlags = 0L;
        }
    }
}
