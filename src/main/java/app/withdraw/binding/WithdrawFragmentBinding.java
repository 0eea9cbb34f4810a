/*
 * Binds the fragment_withdraw layout: inflate builds the view tree, and bind walks it once,
 * collecting typed references to its named views. bind looks up each id in a fixed order and stops
 * at the first one absent from the tree, throwing a NullPointerException that carries that id's
 * resource name. Only when every lookup succeeds does it call the constructor. Several fields take
 * names that differ from their layout ids: howtow becomes howToWithdraw, ll_empty becomes
 * emptyLayout, retry becomes retryButton and country_img becomes countryImage.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.PagerView;
import com.hjq.ui.widget.autotext.AutofitTextView;

/**
 * getRoot returns a FrameLayout, the only root type bind accepts.
 */
public final class WithdrawFragmentBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout only after all child lookups have succeeded, so a root
   * of another type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout avaCard;

  @NonNull
  public final TextView availableNum;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bbNext;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout cardBase;

  @NonNull
  public final PagerView channelView;

  @NonNull
  public final CardView coinCard;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final AutofitTextView coinNum;

  @NonNull
  public final ImageView faqBtn;

  @NonNull
  public final ImageView goHistoryIcon;

  @NonNull
  public final ConstraintLayout historyViewBg;

  /**
   * Holds the view whose layout id is howtow, received through the constructor's howtow parameter.
   */
  @NonNull
  public final LinearLayout howToWithdraw;

  /**
   * Holds the ll_empty view, received as the constructor's llEmpty parameter.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AutofitTextView moneyNumber;

  @NonNull
  public final TextView pendingNum;

  /**
   * Holds the view whose layout id is retry.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvUseLink;

  @NonNull
  public final TextView wHistoryText;

  @NonNull
  public final ImageView waitIcon;

  /**
   * Set from the tv_title, textView2 and country_img lookups, each checked for null in bind before
   * construction. countryImage receives the constructor's countryImg argument.
   */
  public final TextView tvTitle, textView2;
  public final ImageView countryImage;

  /**
   * Parameters are positional and many share a type, so a swapped argument compiles but binds the
   * wrong view. bind passes them in exactly this signature's order, root first, then the 34
   * looked-up views.
   */
  public WithdrawFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout avaCard,
      @NonNull TextView availableNum, @NonNull ImageView back, @NonNull ImageView bbNext,
      @NonNull TextView btnNext, @NonNull ConstraintLayout cardBase, @NonNull TextView cardTitle,
      @NonNull PagerView channelView, @NonNull CardView coinCard, @NonNull ImageView coinImage,
      @NonNull AutofitTextView coinNum, @NonNull ImageView countryArrow,
      @NonNull ImageView countryImg, @NonNull TextView countryName,
      @NonNull RelativeLayout countryView, @NonNull ImageView faqBtn,
      @NonNull ImageView goHistoryIcon, @NonNull ConstraintLayout historyViewBg,
      @NonNull LinearLayout howtow, @NonNull View line, @NonNull LinearLayout llEmpty,
      @NonNull AutofitTextView moneyNumber, @NonNull TextView pendingNum,
      @NonNull TextView retry, @NonNull TextView reviewText, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ConstraintLayout titleBar, @NonNull TextView tvEqual,
      @NonNull TextView tvHistory, @NonNull TextView tvTitle, @NonNull TextView tvUseLink,
      @NonNull TextView wHistoryText, @NonNull ImageView waitIcon) {
    this.rootView = rootView;
    this.avaCard = avaCard;
    this.availableNum = availableNum;
    this.back = back;
    this.bbNext = bbNext;
    this.btnNext = btnNext;
    this.cardBase = cardBase;
    this.channelView = channelView;
    this.coinCard = coinCard;
    this.coinImage = coinImage;
    this.coinNum = coinNum;
    this.faqBtn = faqBtn;
    this.goHistoryIcon = goHistoryIcon;
    this.historyViewBg = historyViewBg;
    this.howToWithdraw = howtow;
    this.emptyLayout = llEmpty;
    this.moneyNumber = moneyNumber;
    this.pendingNum = pendingNum;
    this.retryButton = retry;
    this.reviewText = reviewText;
    this.titleBar = titleBar;
    this.tvEqual = tvEqual;
    this.tvHistory = tvHistory;
    this.tvUseLink = tvUseLink;
    this.wHistoryText = wHistoryText;
    this.waitIcon = waitIcon;
    this.tvTitle = tvTitle; this.textView2 = textView2; this.countryImage = countryImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, which contains every view the fields reference.
    return rootView;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than parent.
    // Passing parent still lets the root's XML layout params be generated for that container.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    // Adding by hand keeps root, not parent, as the view given to bind. parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a lookup returns
    // null the break leaves id holding that view's id for the message below. The 34 lookups run in
    // a fixed order, and only the first missing view is reported. For example, if ll_empty is
    // absent, the twenty lookups before it succeed, the rest never run, and the exception names
    // ll_empty even if later views are missing too.
    missingId: {
      id = R.id.avaCard;
      // The result is assigned to the declared type. A view that has this id but a different class
      // therefore fails with ClassCastException instead of the missing-view error.
      LinearLayout avaCard = ViewBindings.findChildViewById(rootView, id);
      if (avaCard == null) {
        break missingId;
      }

      id = R.id.availableNum;
      TextView availableNum = ViewBindings.findChildViewById(rootView, id);
      if (availableNum == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bbNext;
      ImageView bbNext = ViewBindings.findChildViewById(rootView, id);
      if (bbNext == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardBase;
      ConstraintLayout cardBase = ViewBindings.findChildViewById(rootView, id);
      if (cardBase == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.channelView;
      PagerView channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.coinCard;
      CardView coinCard = ViewBindings.findChildViewById(rootView, id);
      if (coinCard == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coinNum;
      AutofitTextView coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.country_arrow;
      ImageView countryArrow = ViewBindings.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_view;
      RelativeLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.faq_btn;
      ImageView faqBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqBtn == null) {
        break missingId;
      }

      id = R.id.goHistoryIcon;
      ImageView goHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (goHistoryIcon == null) {
        break missingId;
      }

      id = R.id.history_view_bg;
      ConstraintLayout historyViewBg = ViewBindings.findChildViewById(rootView, id);
      if (historyViewBg == null) {
        break missingId;
      }

      id = R.id.howtow;
      LinearLayout howtow = ViewBindings.findChildViewById(rootView, id);
      if (howtow == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so a view of any class carrying this id satisfies the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.moneyNumber;
      AutofitTextView moneyNumber = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumber == null) {
        break missingId;
      }

      id = R.id.pendingNum;
      TextView pendingNum = ViewBindings.findChildViewById(rootView, id);
      if (pendingNum == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_equal;
      TextView tvEqual = ViewBindings.findChildViewById(rootView, id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_link;
      TextView tvUseLink = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLink == null) {
        break missingId;
      }

      id = R.id.wHistoryText;
      TextView wHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (wHistoryText == null) {
        break missingId;
      }

      id = R.id.waitIcon;
      ImageView waitIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitIcon == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The arguments follow the constructor's
      // parameter order, not the order of the lookups above.
      return new WithdrawFragmentBinding((FrameLayout) rootView, avaCard, availableNum, back,
          bbNext, btnNext, cardBase, cardTitle, channelView, coinCard, coinImage, coinNum,
          countryArrow, countryImg, countryName, countryView, faqBtn, goHistoryIcon, historyViewBg,
          howtow, line, llEmpty, moneyNumber, pendingNum, retry, reviewText, textView, textView2,
          titleBar, tvEqual, tvHistory, tvTitle, tvUseLink, wHistoryText, waitIcon);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
