/*
 * Wraps an inflated dialog layout and gives typed access to its child views. Both inflate
 * overloads build the tree from R.layout.dialog_dont_user, optionally attach it to a parent, and
 * hand it to bind. bind looks up every required child in a fixed order and either builds the
 * wrapper or throws, naming the first id it could not find. The root must be a FrameLayout, and
 * the fields are set once in the constructor.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

public final class DontUserDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout dialogPaytmView;
    public final TextView failTitle;
    public final TextView failureMessage;
    public final ImageView ivClose;
    public final LinearLayout messageLayout;
    public final CustomTextView tvOk;
    public final TextView tvSystemErrorMess;

    /**
     * failureTitle, paytmErrorContent and paytmErrorTitle are accepted here but kept in no field,
     * so bind still requires those views to exist.
     */
    public DontUserDialogBinding(FrameLayout rootView, LinearLayout dialogPaytmView, TextView failTitle, TextView failureMessage, TextView failureTitle,
                                  ImageView ivClose, LinearLayout messageLayout, TextView paytmErrorContent, TextView paytmErrorTitle,
                                  CustomTextView tvOk, TextView tvSystemErrorMess) {
        this.rootView = rootView;
        this.dialogPaytmView = dialogPaytmView;
        this.failTitle = failTitle;
        this.failureMessage = failureMessage;
        this.ivClose = ivClose;
        this.messageLayout = messageLayout;
        this.tvOk = tvOk;
        this.tvSystemErrorMess = tvSystemErrorMess;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static DontUserDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DontUserDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is passed so the inflater can build layout params from it, but attach is
        // always false here and attaching is left to the addView below. When attachToRoot is true,
        // root must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.dialog_dont_user, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DontUserDialogBinding bind(View rootView) {
        // id always holds the id currently being looked up, so when a lookup returns null the code
        // after the nest still knows which view was missing. For example, if failTitle is found
        // but failure_message is not, id stays R.id.failure_message and the exception names it.
        int id = R.id.dialog_paytm_view;
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null when no child matches.
        LinearLayout dialogPaytmView = ViewBindings.findChildViewById(rootView, id);
        if (dialogPaytmView != null) {
            id = R.id.failTitle;
            TextView failTitle = ViewBindings.findChildViewById(rootView, id);
            if (failTitle != null) {
                id = R.id.failure_message;
                TextView failureMessage = ViewBindings.findChildViewById(rootView, id);
                if (failureMessage != null) {
                    id = R.id.failure_title;
                    TextView failureTitle = ViewBindings.findChildViewById(rootView, id);
                    if (failureTitle != null) {
                        id = R.id.iv_close;
                        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                        if (ivClose != null) {
                            id = R.id.llMessage;
                            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
                            if (messageLayout != null) {
                                id = R.id.paytm_error_content;
                                TextView paytmErrorContent = ViewBindings.findChildViewById(rootView, id);
                                if (paytmErrorContent != null) {
                                    id = R.id.paytm_error_title;
                                    TextView paytmErrorTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (paytmErrorTitle != null) {
                                        id = R.id.tv_ok;
                                        CustomTextView tvOk = ViewBindings.findChildViewById(rootView, id);
                                        if (tvOk != null) {
                                            id = R.id.tv_system_error_mess;
                                            TextView tvSystemErrorMess = ViewBindings.findChildViewById(rootView, id);
                                            if (tvSystemErrorMess != null) {
                                                // This cast throws ClassCastException if the layout
                                                // root is not a FrameLayout.
                                                return new DontUserDialogBinding((FrameLayout) rootView,
                                                        dialogPaytmView, failTitle, failureMessage, failureTitle,
                                                        ivClose, messageLayout, paytmErrorContent, paytmErrorTitle,
                                                        tvOk, tvSystemErrorMess);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The message carries the full resource name
        // of that id, and getResourceName throws instead if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
