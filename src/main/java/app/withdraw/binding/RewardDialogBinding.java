/*
 * Wraps the inflated dialog_reward layout in an object that holds typed references to its named
 * views, so callers reach each view through a field instead of repeated lookups. The inflate
 * overloads turn the layout into a view tree and hand its root to bind. bind looks up every
 * required id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. The fields are final and set once in the constructor, so
 * a binding keeps pointing at the single tree it was built from.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

/**
 * As a ViewBinding, generic code can reach the root through getRoot, and every public field refers
 * to a view inside that same tree.
 */
public final class RewardDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout only after all child lookups succeed, so a root of
   * another type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout base;

  @NonNull
  public final ImageView dialogBaseBackground;

  @NonNull
  public final LottieAnimationView dialogBgLight;

  @NonNull
  public final TextView dialogBtnCountTime;

  @NonNull
  public final ImageView dialogBtnIcon;

  @NonNull
  public final StrokeTextView dialogBtnText;

  @NonNull
  public final TextView dialogCollect;

  @NonNull
  public final TextView dialogCountTime;

  @NonNull
  public final LinearLayout dialogGetBtn;

  @NonNull
  public final TextView dialogMax;

  @NonNull
  public final ImageView dialogSmallLight;

  @NonNull
  public final ImageView dialogWithdrawChannel;

  @NonNull
  public final TextView dialogWithdrawTo;

  @NonNull
  public final StrokeTextView maxRewardNumber;

  @NonNull
  public final ImageView rewardClose;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TickerView rewardNum;

  public RewardDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout base, @NonNull ImageView dialogBaseBackground,
      @NonNull LottieAnimationView dialogBgLight, @NonNull TextView dialogBtnCountTime,
      @NonNull ImageView dialogBtnIcon, @NonNull StrokeTextView dialogBtnText,
      @NonNull TextView dialogCollect, @NonNull TextView dialogCountTime,
      @NonNull LinearLayout dialogGetBtn, @NonNull TextView dialogMax,
      @NonNull ImageView dialogSmallLight, @NonNull StrokeTextView dialogTitle,
      @NonNull ImageView dialogTitleBg, @NonNull ImageView dialogWithdrawChannel,
      @NonNull TextView dialogWithdrawTo, @NonNull LinearLayout linearLayout2,
      @NonNull StrokeTextView maxRewardNumber, @NonNull ImageView rewardClose,
      @NonNull LinearLayout rewardLayout, @NonNull TickerView rewardNum) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.base = base;
    this.dialogBaseBackground = dialogBaseBackground;
    this.dialogBgLight = dialogBgLight;
    this.dialogBtnCountTime = dialogBtnCountTime;
    this.dialogBtnIcon = dialogBtnIcon;
    this.dialogBtnText = dialogBtnText;
    this.dialogCollect = dialogCollect;
    this.dialogCountTime = dialogCountTime;
    this.dialogGetBtn = dialogGetBtn;
    this.dialogMax = dialogMax;
    this.dialogSmallLight = dialogSmallLight;
    this.dialogWithdrawChannel = dialogWithdrawChannel;
    this.dialogWithdrawTo = dialogWithdrawTo;
    this.maxRewardNumber = maxRewardNumber;
    this.rewardClose = rewardClose;
    this.rewardLayout = rewardLayout;
    this.rewardNum = rewardNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, which contains every view the fields reference.
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // caller must add getRoot to a view or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than parent.
    // Passing parent still lets the root's XML layout params be generated for that container.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    // Adding by hand keeps root, not parent, as the view given to bind. parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a lookup returns
    // null the break leaves id holding that view's id for the message below. The 21 lookups run in
    // a fixed order, so only the first missing view is reported. For example, if dialogBgLight is
    // absent, the three earlier lookups succeed and the exception names dialogBgLight.
    missingId: {
      id = R.id.adContainer;
      // The result is assigned to the declared type. A view that has this id but a different class
      // therefore fails with ClassCastException instead of the missing-view error.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.base;
      RelativeLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.dialogBaseBackground;
      ImageView dialogBaseBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseBackground == null) {
        break missingId;
      }

      id = R.id.dialogBgLight;
      LottieAnimationView dialogBgLight = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgLight == null) {
        break missingId;
      }

      id = R.id.dialogBtnCountTime;
      TextView dialogBtnCountTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCountTime == null) {
        break missingId;
      }

      id = R.id.dialogBtnIcon;
      ImageView dialogBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnIcon == null) {
        break missingId;
      }

      id = R.id.dialogBtnText;
      StrokeTextView dialogBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnText == null) {
        break missingId;
      }

      id = R.id.dialogCollect;
      TextView dialogCollect = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollect == null) {
        break missingId;
      }

      id = R.id.dialogCountTime;
      TextView dialogCountTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountTime == null) {
        break missingId;
      }

      id = R.id.dialogGetBtn;
      LinearLayout dialogGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetBtn == null) {
        break missingId;
      }

      id = R.id.dialogMax;
      TextView dialogMax = ViewBindings.findChildViewById(rootView, id);
      if (dialogMax == null) {
        break missingId;
      }

      id = R.id.dialogSmallLight;
      ImageView dialogSmallLight = ViewBindings.findChildViewById(rootView, id);
      if (dialogSmallLight == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      StrokeTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitleBg;
      ImageView dialogTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBg == null) {
        break missingId;
      }

      id = R.id.dialogWithdrawChannel;
      ImageView dialogWithdrawChannel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawChannel == null) {
        break missingId;
      }

      id = R.id.dialogWithdrawTo;
      TextView dialogWithdrawTo = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawTo == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.maxRewardNumber;
      StrokeTextView maxRewardNumber = ViewBindings.findChildViewById(rootView, id);
      if (maxRewardNumber == null) {
        break missingId;
      }

      id = R.id.reward_close;
      ImageView rewardClose = ViewBindings.findChildViewById(rootView, id);
      if (rewardClose == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rewardNum;
      TickerView rewardNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardNum == null) {
        break missingId;
      }

      // Reached only when every lookup found a view.
      return new RewardDialogBinding((RelativeLayout) rootView, adContainer, base,
          dialogBaseBackground, dialogBgLight, dialogBtnCountTime, dialogBtnIcon, dialogBtnText,
          dialogCollect, dialogCountTime, dialogGetBtn, dialogMax, dialogSmallLight, dialogTitle,
          dialogTitleBg, dialogWithdrawChannel, dialogWithdrawTo, linearLayout2, maxRewardNumber,
          rewardClose, rewardLayout, rewardNum);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
