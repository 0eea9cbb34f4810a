/*
 * Abstract data-binding type for the risk_header layout, holding final references to fifteen of
 * its views. A concrete subclass finds the views and passes them to the constructor, and the
 * static inflate methods create that subclass through ViewDataBinding.inflateInternal.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

public abstract class RiskHeaderBinding extends ViewDataBinding {
    public final LinearLayout idView;
    public final ImageView riskBack;
    public final TextView riskHeaderId;
    public final ImageView riskHeaderIdCopy;
    public final TextView riskHeaderRetry;
    public final ImageView riskHeaderTimeIcon;
    public final TextView riskHeaderTimeText;
    public final ImageView riskImg;
    public final ImageView riskMoreImg;
    public final TextView riskMoreText;
    public final LinearLayout riskMoreView;
    public final LinearLayout riskRecommendView;
    /**
     * In RiskHeaderBindingImpl this is slot 0 of the bindings array, the layout root itself, not a
     * child.
     */
    public final RelativeLayout riskRootLayout;
    public final TagFlowLayout riskTagView;
    public final TextView riskTitle;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding. timeView is
     * accepted here but not stored.
     */
    public RiskHeaderBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout idView, ImageView riskBack, TextView riskHeaderId, ImageView riskHeaderIdCopy,
                             TextView riskHeaderRetry, ImageView riskHeaderTimeIcon, TextView riskHeaderTimeText, ImageView riskImg, ImageView riskMoreImg,
                             TextView riskMoreText, LinearLayout riskMoreView, LinearLayout riskRecommendView, RelativeLayout riskRootLayout, TagFlowLayout riskTagView,
                             TextView riskTitle, LinearLayout timeView) {
        // localFieldCount is the number of observable fields the base class tracks;
        // RiskHeaderBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.idView = idView;
        this.riskBack = riskBack;
        this.riskHeaderId = riskHeaderId;
        this.riskHeaderIdCopy = riskHeaderIdCopy;
        this.riskHeaderRetry = riskHeaderRetry;
        this.riskHeaderTimeIcon = riskHeaderTimeIcon;
        this.riskHeaderTimeText = riskHeaderTimeText;
        this.riskImg = riskImg;
        this.riskMoreImg = riskMoreImg;
        this.riskMoreText = riskMoreText;
        this.riskMoreView = riskMoreView;
        this.riskRecommendView = riskRecommendView;
        this.riskRootLayout = riskRootLayout;
        this.riskTagView = riskTagView;
        this.riskTitle = riskTitle;
    }

    /**
     * Uses the default DataBindingComponent registered through DataBindingUtil, which is null when
     * none has been set.
     */
    public static RiskHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached. The component is passed through untyped.
     */
    @Deprecated
    public static RiskHeaderBinding inflate(LayoutInflater layoutInflater, Object component) {
        // The cast throws ClassCastException if the binding created for risk_header is not a
        // RiskHeaderBinding. Because parent is null and attach is false, the caller has to add the
        // root view itself.
        return (RiskHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.risk_header, null, false, component);
    }

}
