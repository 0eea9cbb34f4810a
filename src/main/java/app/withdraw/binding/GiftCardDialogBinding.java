/*
 * Holds typed references to the views of the gift-card dialog layout. Callers either use inflate,
 * which inflates the layout and passes its root to bind, or call bind directly on a root that is
 * already inflated. bind looks up each required child id in turn. It then either builds the object
 * or throws, naming the first id it could not find.
 */
package app.withdraw.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

/**
 * Every field is final and set once in the constructor, so the references never change after bind
 * returns.
 */
public final class GiftCardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogGftCodeDate;

  @NonNull
  public final CustomTextView dialogGftGet;

  @NonNull
  public final TextView dialogGftNumber;

  @NonNull
  public final ImageView dialogGiftCopy;

  @NonNull
  public final TextView dialogGiftDateOrCode;

  @NonNull
  public final ImageView dialogGiftIcon;

  /**
   * Arguments arrive in the order bind finds them. Several share a type, so swapping two TextView
   * or ImageView arguments still compiles but wires the wrong views.
   */
  public GiftCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardDialogBase, @NonNull ImageView close,
      @NonNull TextView dialogGftCodeDate, @NonNull CustomTextView dialogGftGet,
      @NonNull TextView dialogGftNumber, @NonNull ImageView dialogGiftCopy,
      @NonNull TextView dialogGiftDateOrCode, @NonNull LinearLayout dialogGiftDateOrCodeView,
      @NonNull ImageView dialogGiftIcon, @NonNull Guideline guideline4,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.close = close;
    this.dialogGftCodeDate = dialogGftCodeDate;
    this.dialogGftGet = dialogGftGet;
    this.dialogGftNumber = dialogGftNumber;
    this.dialogGiftCopy = dialogGiftCopy;
    this.dialogGiftDateOrCode = dialogGiftDateOrCode;
    this.dialogGiftIcon = dialogGiftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false makes the call return the layout root rather than the
    // parent, while the parent still supplies the root's layout params. Adding the root afterwards
    // means bind always receives the root itself.
    View root = inflater.inflate(R.layout.dialog_giftcard, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id names the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // The code after the block can then report exactly which view was absent.
    missingId: {
      id = R.id.cardDialogBase;
      // findChildViewById searches beneath rootView and gives null when no descendant has the id.
      ConstraintLayout cardDialogBase = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogBase == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogGftCodeDate;
      TextView dialogGftCodeDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogGftCodeDate == null) {
        break missingId;
      }

      id = R.id.dialogGftGet;
      CustomTextView dialogGftGet = ViewBindings.findChildViewById(rootView, id);
      if (dialogGftGet == null) {
        break missingId;
      }

      id = R.id.dialogGftNumber;
      TextView dialogGftNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogGftNumber == null) {
        break missingId;
      }

      id = R.id.dialogGiftCopy;
      ImageView dialogGiftCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftCopy == null) {
        break missingId;
      }

      id = R.id.dialogGiftDateOrCode;
      TextView dialogGiftDateOrCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftDateOrCode == null) {
        break missingId;
      }

      id = R.id.dialogGiftDateOrCodeView;
      LinearLayout dialogGiftDateOrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftDateOrCodeView == null) {
        break missingId;
      }

      id = R.id.dialogGiftIcon;
      ImageView dialogGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftIcon == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. rootView must be a LinearLayout here, or the
      // cast throws ClassCastException.
      return new GiftCardDialogBinding((LinearLayout) rootView, cardDialogBase, close,
          dialogGftCodeDate, dialogGftGet, dialogGftNumber, dialogGiftCopy, dialogGiftDateOrCode,
          dialogGiftDateOrCodeView, dialogGiftIcon, guideline4, linearLayout);
    }
    // Example: if every view up to dialogGftGet exists but dialogGftNumber does not, id is
    // R.id.dialogGftNumber here. Its package-qualified resource name then ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
