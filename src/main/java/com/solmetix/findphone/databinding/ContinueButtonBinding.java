/*
 * Binds the continue_button layout, whose root view is itself the MaterialButton, so binding needs
 * no child lookups and no missing-view check.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solmetix.findphone.R;

public final class ContinueButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ContinueButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that a given parent only supplies layout params;
    // attachToParent true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.continue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueButtonBinding bind(@NonNull View rootView) {
    // An unchecked cast: a root that is not a MaterialButton throws ClassCastException.
    return new ContinueButtonBinding((MaterialButton) rootView);
  }
}
