/*
 * Concrete binding for the withdrawal-detail layout that writes no values into its views. The
 * constructor has mapBindings walk the inflated tree into a 38-slot array using sViews. It passes
 * those slots by index to the parent constructor and keeps slot 0 as the root. invalidateAll sets
 * the dirty flags and asks for a rebind; executeBindings clears them without touching any view.
 */
package app.withdraw.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;

public class WithdrawInfoActivityBindingImpl extends WithdrawInfoActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
     * fill slots 1 through 37.
     */
    @Nullable
    public static final SparseIntArray sViews;

    static {
        // No included layouts, so mapBindings has none to bind.
        sIncludes = null;
        sViews = new SparseIntArray();
        sViews.put(R.id.ll_toolbar, 1);
        sViews.put(R.id.iv_back, 2);
        sViews.put(R.id.tv_title, 3);
        sViews.put(R.id.howtow, 4);
        sViews.put(R.id.bbNext, 5);
        sViews.put(R.id.giftCardView, 6);
        sViews.put(R.id.giftCardImg, 7);
        sViews.put(R.id.giftCardTitle, 8);
        sViews.put(R.id.giftCardMoneyNum, 9);
        sViews.put(R.id.giftCardExpiredDateOrCodeView, 10);
        sViews.put(R.id.giftCardExpiredDateOrCode, 11);
        sViews.put(R.id.giftCardExpiredDateOrCodeCopy, 12);
        sViews.put(R.id.giftCardChannelIcon, 13);
        sViews.put(R.id.stateCard, 14);
        sViews.put(R.id.iv_channelImg, 15);
        sViews.put(R.id.iv_status, 16);
        sViews.put(R.id.tv_status, 17);
        sViews.put(R.id.tv_message, 18);
        sViews.put(R.id.tv_faq, 19);
        sViews.put(R.id.view_error_paytm, 20);
        sViews.put(R.id.paytm_error_title, 21);
        sViews.put(R.id.paytm_error_content, 22);
        sViews.put(R.id.iv_copy_order, 23);
        sViews.put(R.id.tv_order_code, 24);
        sViews.put(R.id.tv_amount, 25);
        sViews.put(R.id.llFee, 26);
        sViews.put(R.id.tv_with_draw_fee, 27);
        sViews.put(R.id.llCoin, 28);
        sViews.put(R.id.tv_with_draw_coin, 29);
        sViews.put(R.id.order_time, 30);
        sViews.put(R.id.tv_order_time, 31);
        sViews.put(R.id.view_join, 32);
        sViews.put(R.id.iv_whats_app, 33);
        sViews.put(R.id.tv_join_title, 34);
        sViews.put(R.id.tv_join_content, 35);
        sViews.put(R.id.tv_whats_app_join, 36);
        sViews.put(R.id.tv_down_btn, 37);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set. The constructor's invalidateAll lowers it to 1, and
     * executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public WithdrawInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest index in sViews, 37, covering the root at 0 plus 37
        // mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViews));
    }

    public WithdrawInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here comes from sViews. For example, iv_back is 2, so bindings[2] becomes
        // ivBack, and tv_down_btn is 37, so bindings[37] becomes tvDownBtn. Changing an index in
        // sViews without changing it here hands a different view to that parameter. The leading 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[25]
                , (com.hjq.ui.widget.CustomTextView) bindings[37]
                , (com.hjq.ui.widget.CustomTextView) bindings[19]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (com.hjq.ui.widget.CustomTextView) bindings[36]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[27]
                , (android.widget.RelativeLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so it can later be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this guards mDirtyFlags, which may be touched from a different thread than
        // the caller's.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for any variableId and value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched field change ever triggers a rebind; with a field count of 0, none are
        // registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
