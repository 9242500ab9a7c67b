/*
 * Binds the second rating popup layout, a ConstraintLayout holding an included continue button and
 * a card, to typed fields. inflate feeds the new view to bind, which wraps the button in a
 * ContinueButtonBinding and then requires the card before constructing the instance.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class RateUs2PopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same ContinueButtonBinding type as the first popup's button, so callers reach the
   * button's children through that class's fields.
   */
  @NonNull
  public final ContinueButtonBinding btnNext;

  @NonNull
  public final CardView card;

  private RateUs2PopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ContinueButtonBinding btnNext, @NonNull CardView card) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUs2PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUs2PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since the view is inflated detached
    // and then added through parent.addView.
    View root = inflater.inflate(R.layout.rate_us_2_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUs2PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      ContinueButtonBinding binding_btnNext = ContinueButtonBinding.bind(btnNext);

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, even after both children
      // were found.
      return new RateUs2PopupWindowBinding((ConstraintLayout) rootView, binding_btnNext, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
