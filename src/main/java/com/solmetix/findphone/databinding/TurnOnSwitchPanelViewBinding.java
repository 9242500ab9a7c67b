/*
 * Binds the turn-on switch panel layout: a CardView root that holds one Switch. The inflate
 * overloads inflate turn_on_switch_panel_view detached, may add it to the given parent, and then
 * call bind. bind finds the switch by ID and builds the binding. A layout without the switch fails
 * with a NullPointerException that names the missing resource.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class TurnOnSwitchPanelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Switch switchView;

  private TurnOnSwitchPanelViewBinding(@NonNull CardView rootView, @NonNull Switch switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnOnSwitchPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnOnSwitchPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the inflated root as the value
    // returned. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.turn_on_switch_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnOnSwitchPanelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding any other root view type throws
      // ClassCastException.
      return new TurnOnSwitchPanelViewBinding((CardView) rootView, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
