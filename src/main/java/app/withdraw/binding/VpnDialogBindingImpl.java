/*
 * Concrete binding with no variables or expressions. mapBindings fills a six-slot array from
 * sViewsWithIds, and the constructor casts the slots into the base constructor's arguments, of
 * which only the root is kept. The dirty flag only tracks whether a rebind is pending, and
 * executeBindings touches no view.
 */
package app.withdraw.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

public class VpnDialogBindingImpl extends VpnDialogBinding {
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 1 to 5. Slot 0 holds the root, so the array size passed below is
     * 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 start marks a rebind as pending; invalidateAll sets it to 1 and executeBindings to 0.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_vpn, 1);
        sViewsWithIds.put(R.id.tv_vpn_detected, 2);
        sViewsWithIds.put(R.id.tv_vpn_msg, 3);
        sViewsWithIds.put(R.id.btnCloseVPN, 4);
        sViewsWithIds.put(R.id.tv_team_service, 5);
    }

    public VpnDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VpnDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order: slot 4 is the button, slot 0 the root passed as
        // rootLayout, slot 5 tvTeamService, and slots 2 and 3 tvVpnDetected and tvVpnMsg.
        super(bindingComponent, root, 0, (CustomTextView) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        // rootLayout is the root view here, so its layout tag is cleared before setRootTag links
        // this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a pass that runs executeBindings, which clears the flag.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            this.mDirtyFlags = 0L;
        }
    }
}
