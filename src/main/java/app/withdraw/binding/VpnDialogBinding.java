package app.withdraw.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.ui.widget.CustomTextView;

/**
 * Base binding for the VPN dialog. Only rootLayout is kept, and the other views passed in are not
 * stored.
 */
public abstract class VpnDialogBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public VpnDialogBinding(Object obj, View view, int i, CustomTextView btnCloseVPN, ConstraintLayout rootLayout,
                            ImageView imageView, TextView tvTeamService, TextView tvVpnDetected,
                            TextView tvVpnMsg) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
    }

}
