/*
 * Binds the smart mode screen, a LinearLayout with a back button and two included switch panels,
 * to typed fields. Both panels use the same binding type and are told apart only by their ids.
 * bind wraps each in its own TurnOnSwitchPanelViewBinding, so their children are reached
 * separately.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class SmartModeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A separate instance of the same binding class as terminationSwitchPanelView; each holds
   * references into a different included panel.
   */
  @NonNull
  public final TurnOnSwitchPanelViewBinding reactionSwitchPanelView;

  @NonNull
  public final TurnOnSwitchPanelViewBinding terminationSwitchPanelView;

  private SmartModeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TurnOnSwitchPanelViewBinding reactionSwitchPanelView, @NonNull TurnOnSwitchPanelViewBinding terminationSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.reactionSwitchPanelView = reactionSwitchPanelView;
    this.terminationSwitchPanelView = terminationSwitchPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Each included panel is looked up by its own id, so the two fields refer to different view
      // subtrees.
      id = R.id.reactionSwitchPanelView;
      View reactionSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (reactionSwitchPanelView == null) {
        break missingId;
      }
      // A missing child inside this panel throws from the nested bind before the termination panel
      // is looked up.
      TurnOnSwitchPanelViewBinding binding_reactionSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(reactionSwitchPanelView);

      id = R.id.terminationSwitchPanelView;
      View terminationSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (terminationSwitchPanelView == null) {
        break missingId;
      }
      TurnOnSwitchPanelViewBinding binding_terminationSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(terminationSwitchPanelView);

      // The reaction binding comes before the termination binding to match the constructor. Both
      // have the same type, so swapping them would still compile.
      return new SmartModeFragmentBinding((LinearLayout) rootView, backButton, binding_reactionSwitchPanelView, binding_terminationSwitchPanelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
