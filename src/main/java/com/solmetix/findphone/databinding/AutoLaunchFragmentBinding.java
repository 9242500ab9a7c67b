/*
 * Connects the auto_launch_fragment layout to a typed holder of its back button, header and
 * description texts, an icon and a card panel, plus a nested TurnOnSwitchPanelViewBinding built on
 * one child. inflate builds the view tree and passes the root to bind, which finds each child in a
 * fixed order, wrapping the switch panel's view in its own binding before the remaining lookups. A
 * missing child stops the search with a NullPointerException that names its resource.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class AutoLaunchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding, not a view: bind wraps the child found under autoLaunchSwitchView in
   * TurnOnSwitchPanelViewBinding.
   */
  @NonNull
  public final TurnOnSwitchPanelViewBinding autoLaunchSwitchView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView micIndicatorIcon;

  @NonNull
  public final CardView micPanelView;

  private AutoLaunchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TurnOnSwitchPanelViewBinding autoLaunchSwitchView, @NonNull ImageButton backButton,
      @NonNull TextView descriptionText, @NonNull TextView headerText,
      @NonNull ImageView micIndicatorIcon, @NonNull CardView micPanelView) {
    this.rootView = rootView;
    this.autoLaunchSwitchView = autoLaunchSwitchView;
    this.backButton = backButton;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.micIndicatorIcon = micIndicatorIcon;
    this.micPanelView = micPanelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLaunchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLaunchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind needs; attaching
    // is done separately.
    View root = inflater.inflate(R.layout.auto_launch_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLaunchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoLaunchSwitchView;
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View autoLaunchSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchSwitchView == null) {
        break missingId;
      }
      // Runs only after the null check above; any exception thrown by this nested bind propagates
      // out before the later lookups run.
      TurnOnSwitchPanelViewBinding binding_autoLaunchSwitchView = TurnOnSwitchPanelViewBinding.bind(autoLaunchSwitchView);

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.micIndicatorIcon;
      ImageView micIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.micPanelView;
      CardView micPanelView = ViewBindings.findChildViewById(rootView, id);
      if (micPanelView == null) {
        break missingId;
      }

      // The holder stores the nested binding, so its views are reached through
      // autoLaunchSwitchView rather than directly.
      return new AutoLaunchFragmentBinding((ConstraintLayout) rootView,
          binding_autoLaunchSwitchView, backButton, descriptionText, headerText, micIndicatorIcon,
          micPanelView);
    }
    // For a missing view the message gives its resource name, derived from the id left by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
