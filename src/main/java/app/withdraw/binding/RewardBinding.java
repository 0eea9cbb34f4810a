/*
 * Wraps the view tree of R.layout.activity_reward and gives typed access to part of it. inflate
 * creates the tree, optionally attaches it to a parent, and passes it to bind. bind checks
 * nineteen child ids one after another and builds the wrapper only if all of them are found. On
 * the first absent id it throws with that id's resource name. The root has to be a LinearLayout.
 * Every field is final and set only by the constructor, so a new tree needs a new binding.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;

public final class RewardBinding implements ViewBinding {
    /**
     * This is the inflated view itself, not a child found by id, and it is also what getRoot
     * returns.
     */
    public final LinearLayout rootView;
    /**
     * Found under R.id.back, so the field name does not match the id: search the layout for back,
     * not backIcon.
     */
    public final ImageView backIcon;
    public final StrokeTextView boxMessage;
    public final ImageView btnSs;
    public final TextView btnText;
    public final LinearLayout getBtn;
    /**
     * Found under R.id.lott.
     */
    public final LottieAnimationView lottie;
    /**
     * This is the ProgressBar. The view whose id is progressBar is a CardView, and it is only
     * checked for presence, not stored.
     */
    public final ProgressBar ntProgress;
    public final TextView rewardTitle;
    public final TextView withdrawMessage;
    public final ImageView withdrawMessageImg;

    /**
     * Nineteen child views come in, and ten of them are stored. constraintLayout, guideline2,
     * imageView, imageView2, img, progressBar, titleLeftIcon, titleRightIcon and view must still
     * be present for bind to succeed, but this object keeps no reference to them.
     */
    public RewardBinding(LinearLayout rootView, ImageView backIcon, StrokeTextView boxMessage,
                          ImageView btnSs, TextView btnText, ConstraintLayout constraintLayout,
                          LinearLayout getBtn, View guideline2, ImageView imageView, ImageView imageView2,
                          ImageView img, LottieAnimationView lottie, ProgressBar ntProgress,
                          CardView progressBar, TextView rewardTitle, ImageView titleLeftIcon,
                          ImageView titleRightIcon, View view, TextView withdrawMessage,
                          ImageView withdrawMessageImg) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.boxMessage = boxMessage;
        this.btnSs = btnSs;
        this.btnText = btnText;
        this.getBtn = getBtn;
        this.lottie = lottie;
        this.ntProgress = ntProgress;
        this.rewardTitle = rewardTitle;
        this.withdrawMessage = withdrawMessage;
        this.withdrawMessageImg = withdrawMessageImg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: layout params from a parent are not applied and the view is not
     * attached.
     */
    public static RewardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RewardBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation, because attach is forced to
        // false. Attaching is done by the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardBinding bind(View rootView) {
        // id is updated before each lookup, so on failure it names the first view that was not
        // found. For example, if back, boxMessage and btn_ss are found but btnText is not, id is
        // left as R.id.btnText.
        int id = R.id.back;
        // Each typed local inserts a cast on the returned view. A child with the right id but a
        // different class throws ClassCastException here, not the missing-view exception.
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = R.id.boxMessage;
            StrokeTextView boxMessage = ViewBindings.findChildViewById(rootView, id);
            if (boxMessage != null) {
                id = R.id.btn_ss;
                ImageView btnSs = ViewBindings.findChildViewById(rootView, id);
                if (btnSs != null) {
                    id = R.id.btnText;
                    TextView btnText = ViewBindings.findChildViewById(rootView, id);
                    if (btnText != null) {
                        id = R.id.constraintLayout;
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                        if (constraintLayout != null) {
                            id = R.id.getBtn;
                            LinearLayout getBtn = ViewBindings.findChildViewById(rootView, id);
                            if (getBtn != null) {
                                // guideline2 and view are looked up as plain View, so a child of
                                // any class with these ids passes. The other lookups also check
                                // the class through their typed locals.
                                id = R.id.guideline2;
                                View guideline2 = ViewBindings.findChildViewById(rootView, id);
                                if (guideline2 != null) {
                                    id = R.id.imageView;
                                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                    if (imageView != null) {
                                        id = R.id.imageView2;
                                        ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                        if (imageView2 != null) {
                                            id = R.id.img;
                                            ImageView img = ViewBindings.findChildViewById(rootView, id);
                                            if (img != null) {
                                                id = R.id.lott;
                                                LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
                                                if (lottie != null) {
                                                    id = R.id.ntProgress;
                                                    ProgressBar ntProgress = ViewBindings.findChildViewById(rootView, id);
                                                    if (ntProgress != null) {
                                                        id = R.id.progressBar;
                                                        CardView progressBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (progressBar != null) {
                                                            id = R.id.rewardTitle;
                                                            TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (rewardTitle != null) {
                                                                id = R.id.titleLeftIcon;
                                                                ImageView titleLeftIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleLeftIcon != null) {
                                                                    id = R.id.titleRightIcon;
                                                                    ImageView titleRightIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleRightIcon != null) {
                                                                        id = R.id.view;
                                                                        View view = ViewBindings.findChildViewById(rootView, id);
                                                                        if (view != null) {
                                                                            id = R.id.withdrawMessage;
                                                                            TextView withdrawMessage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (withdrawMessage != null) {
                                                                                id = R.id.withdrawMessageImg;
                                                                                ImageView withdrawMessageImg = ViewBindings.findChildViewById(rootView, id);
                                                                                if (withdrawMessageImg != null) {
                                                                                    // Throws ClassCastException if the layout root is
                                                                                    // not a LinearLayout.
                                                                                    return new RewardBinding((LinearLayout) rootView,
                                                                                            backIcon, boxMessage, btnSs, btnText, constraintLayout,
                                                                                            getBtn, guideline2, imageView, imageView2, img, lottie,
                                                                                            ntProgress, progressBar, rewardTitle, titleLeftIcon,
                                                                                            titleRightIcon, view, withdrawMessage, withdrawMessageImg);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and id still holds that lookup's id.
        // getResourceName throws instead of returning if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
