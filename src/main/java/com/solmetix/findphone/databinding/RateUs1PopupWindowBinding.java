/*
 * Gives typed access to the first rating popup layout: a ConstraintLayout root, an included
 * continue button, a card and a RatingBar. bind resolves the included button into its own
 * ContinueButtonBinding before it checks the card and the rating bar. A failure inside the
 * button's layout therefore surfaces before the later lookups run.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class RateUs1PopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view object as the root under a separate name; it is not a distinct child
   * view.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ContinueButtonBinding btnContinue;

  @NonNull
  public final CardView card;

  @NonNull
  public final RatingBar ratingBar;

  private RateUs1PopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background, @NonNull ContinueButtonBinding btnContinue, @NonNull CardView card, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.background = background;
    this.btnContinue = btnContinue;
    this.card = card;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUs1PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUs1PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_us_1_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUs1PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, so a missing child inside the button layout
      // throws from ContinueButtonBinding before card and ratingBar are looked up.
      ContinueButtonBinding binding_btnContinue = ContinueButtonBinding.bind(btnContinue);

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // No lookup is done for background; the root itself is cast and passed twice, once as
      // rootView and once as background.
      ConstraintLayout background = (ConstraintLayout) rootView;
      return new RateUs1PopupWindowBinding((ConstraintLayout) rootView, background, binding_btnContinue, card, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
