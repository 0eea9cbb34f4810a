/*
 * Holds typed references to the views of one withdrawal-history row. There is only the
 * three-argument inflate, so a caller must say whether to attach the row. bind then checks seven
 * ids and throws, naming the first missing one.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

public final class WithdrawHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final ImageView copyOrderId;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderMoney;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderTime;

  /**
   * All eight views are kept. The root is a ConstraintLayout here, unlike the dialog and web-view
   * bindings, whose roots are LinearLayouts.
   */
  public WithdrawHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelIcon, @NonNull ImageView copyOrderId, @NonNull ImageView next,
      @NonNull TextView orderId, @NonNull TextView orderMoney, @NonNull TextView orderState,
      @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.copyOrderId = copyOrderId;
    this.next = next;
    this.orderId = orderId;
    this.orderMoney = orderMoney;
    this.orderState = orderState;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row its layout params from parent, while bind
    // still receives the row's own view rather than the parent.
    View root = inflater.inflate(R.layout.item_withdraw_history, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id names the error.
    int id;
    // Checks run in the order channelIcon, copyOrderId, next, orderId, orderMoney, orderState,
    // orderTime. If both next and orderTime are missing, the break at next fires first, so the
    // message names next.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.copyOrderId;
      ImageView copyOrderId = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderId == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderMoney;
      TextView orderMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderMoney == null) {
        break missingId;
      }

      id = R.id.orderState;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.orderTime;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new WithdrawHistoryItemBinding((ConstraintLayout) rootView, channelIcon,
          copyOrderId, next, orderId, orderMoney, orderState, orderTime);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. It
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
