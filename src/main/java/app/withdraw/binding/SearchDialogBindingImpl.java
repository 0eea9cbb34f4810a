/*
 * Concrete binding with no variables or expressions. mapBindings fills a five-slot array from
 * sViewsWithIds, and the constructor passes four child slots up and keeps slot 0 as mboundView0.
 * The dirty flag only records whether a rebind is pending.
 */
package app.withdraw.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;

public class SearchDialogBindingImpl extends SearchDialogBinding {
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 1 to 4. Slot 0 is the root, so the array size passed below is 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; the -1 start means pending from the
     * moment of creation.
     */
    public long mDirtyFlags = -1;
    /**
     * Slot 0, the ConstraintLayout root, kept here because the base class stores no views.
     */
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.cv_main, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.rcy_select, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }

    public SearchDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: iv_close is slot 4 and fills ivClose, while
        // rcy_select is slot 3 and fills rcySelect.
        super(bindingComponent, root, 0, (CardView) bindings[1], (EditText) bindings[2], (ImageView) bindings[4], (RecyclerView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping, then setRootTag ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks for a pass that calls executeBindings, which sets the flag back to 0.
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
