package app.withdraw.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.ui.widget.CustomTextView;

/**
 * Abstract data-binding type whose constructor passes bindingComponent, root and localFieldCount
 * to ViewDataBinding. It stores only rootLayout; the button, the image and the three text views it
 * receives are kept in no field.
 */
public abstract class VpnDialogBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public VpnDialogBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView btnCloseVPN, ConstraintLayout rootLayout,
                            ImageView imageView, TextView tvTeamService, TextView tvVpnDetected,
                            TextView tvVpnMsg) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
