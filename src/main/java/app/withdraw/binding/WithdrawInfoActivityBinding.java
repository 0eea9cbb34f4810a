/*
 * Declares the data-binding holder for the withdrawal-detail screen as an abstract ViewDataBinding
 * whose public final fields point at its views. A concrete subclass supplies every view through
 * the long constructor. That constructor hands the binding component, the root and the count of
 * observed fields to ViewDataBinding, then stores the views. The static inflate methods inflate
 * activity_with_draw_info through ViewDataBinding.inflateInternal with no parent, so the caller
 * gets a detached root to set as content or add somewhere.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

/**
 * Being abstract, instances come only from subclasses or from inflate. The fields cannot change
 * after construction.
 */
public abstract class WithdrawInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftCardChannelIcon;

  @NonNull
  public final TextView giftCardExpiredDateOrCode;

  @NonNull
  public final ImageView giftCardExpiredDateOrCodeCopy;

  @NonNull
  public final ImageView giftCardImg;

  @NonNull
  public final TextView giftCardMoneyNum;

  @NonNull
  public final TextView giftCardTitle;

  @NonNull
  public final RelativeLayout giftCardView;

  @NonNull
  public final LinearLayout howtow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChannelImg;

  @NonNull
  public final ImageView ivCopyOrder;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final LinearLayout stateCard;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final CustomTextView tvDownBtn;

  @NonNull
  public final CustomTextView tvFaq;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomTextView tvWhatsAppJoin;

  @NonNull
  public final TextView tvWithDrawCoin;

  @NonNull
  public final TextView tvWithDrawFee;

  @NonNull
  public final RelativeLayout viewErrorPaytm;

  @NonNull
  public final ConstraintLayout viewJoin;

  /**
   * Parameters follow a fixed order that callers must match exactly. Many share a widget type, so
   * a swapped ImageView or TextView argument compiles and silently binds the wrong view.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  public WithdrawInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bbNext, ImageView giftCardChannelIcon, TextView giftCardExpiredDateOrCode,
      ImageView giftCardExpiredDateOrCodeCopy, LinearLayout giftCardExpiredDateOrCodeView,
      ImageView giftCardImg, TextView giftCardMoneyNum, TextView giftCardTitle,
      RelativeLayout giftCardView, LinearLayout howtow, ImageView ivBack, ImageView ivChannelImg,
      ImageView ivCopyOrder, ImageView ivStatus, ImageView ivWhatsApp, LinearLayout llCoin,
      LinearLayout llFee, LinearLayout llToolbar, TextView orderTime, TextView paytmErrorContent,
      TextView paytmErrorTitle, LinearLayout stateCard, TextView tvAmount, CustomTextView tvDownBtn,
      CustomTextView tvFaq, TextView tvJoinContent, TextView tvJoinTitle, TextView tvMessage,
      TextView tvOrderCode, TextView tvOrderTime, TextView tvStatus, TextView tvTitle,
      CustomTextView tvWhatsAppJoin, TextView tvWithDrawCoin, TextView tvWithDrawFee,
      RelativeLayout viewErrorPaytm, ConstraintLayout viewJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardChannelIcon = giftCardChannelIcon;
    this.giftCardExpiredDateOrCode = giftCardExpiredDateOrCode;
    this.giftCardExpiredDateOrCodeCopy = giftCardExpiredDateOrCodeCopy;
    this.giftCardImg = giftCardImg;
    this.giftCardMoneyNum = giftCardMoneyNum;
    this.giftCardTitle = giftCardTitle;
    this.giftCardView = giftCardView;
    this.howtow = howtow;
    this.ivBack = ivBack;
    this.ivChannelImg = ivChannelImg;
    this.ivCopyOrder = ivCopyOrder;
    this.ivStatus = ivStatus;
    this.llCoin = llCoin;
    this.llFee = llFee;
    this.orderTime = orderTime;
    this.stateCard = stateCard;
    this.tvAmount = tvAmount;
    this.tvDownBtn = tvDownBtn;
    this.tvFaq = tvFaq;
    this.tvMessage = tvMessage;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderTime = tvOrderTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWhatsAppJoin = tvWhatsAppJoin;
    this.tvWithDrawCoin = tvWithDrawCoin;
    this.tvWithDrawFee = tvWithDrawFee;
    this.viewErrorPaytm = viewErrorPaytm;
    this.viewJoin = viewJoin;
  }

  @NonNull
  public static WithdrawInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component set through DataBindingUtil, which is null when none
    // was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet the one-argument inflate still goes through it, forwarding its
   * component unchanged.
   */
  @Deprecated
  @NonNull
  public static WithdrawInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attach false, the root comes back detached and without layout params
    // from any container. inflateInternal's result for this layout id is returned as
    // WithdrawInfoActivityBinding.
    return ViewDataBinding.<WithdrawInfoActivityBinding>inflateInternal(inflater, R.layout.activity_with_draw_info, null, false, component);
  }
}
