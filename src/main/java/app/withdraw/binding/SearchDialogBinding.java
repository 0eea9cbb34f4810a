/*
 * Abstract data-binding type whose constructor hands bindingComponent, root and localFieldCount to
 * ViewDataBinding; it keeps none of the four view arguments it receives.
 */
package app.withdraw.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchDialogBinding extends ViewDataBinding {
    public SearchDialogBinding(Object bindingComponent, View root, int localFieldCount, CardView cvMain, EditText etSearch,
                               ImageView ivClose, RecyclerView rcySelect) {
        super(bindingComponent, root, localFieldCount);
    }

}
