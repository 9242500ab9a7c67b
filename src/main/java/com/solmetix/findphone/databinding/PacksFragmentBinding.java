/*
 * Binds the packs_fragment layout: inflate builds the view tree, and bind collects its back
 * button, two texts, a RecyclerView and an included switch panel, throwing on the first view it
 * cannot find. The included panel is bound through its own TurnOnSwitchPanelViewBinding, so its
 * children are reached through that nested object rather than through fields here.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class PacksFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TurnOnSwitchPanelViewBinding enableSwitchPanelView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView packsTitleText;

  @NonNull
  public final RecyclerView rvPacks;

  /**
   * Only bind calls this, with each argument already checked, so none of the fields is null.
   */
  private PacksFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TurnOnSwitchPanelViewBinding enableSwitchPanelView,
      @NonNull TextView headerText, @NonNull TextView packsTitleText,
      @NonNull RecyclerView rvPacks) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.enableSwitchPanelView = enableSwitchPanelView;
    this.headerText = headerText;
    this.packsTitleText = packsTitleText;
    this.rvPacks = rvPacks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PacksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PacksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; parent only supplies layout parameters, and
    // attaching happens below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.packs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PacksFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.enableSwitchPanelView;
      // Fetched as a plain View, since only its root is needed to hand on to the nested binding.
      View enableSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitchPanelView == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the field stores; any exception from the
      // nested bind surfaces before the remaining lookups below run.
      TurnOnSwitchPanelViewBinding binding_enableSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(enableSwitchPanelView);

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.packsTitleText;
      TextView packsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (packsTitleText == null) {
        break missingId;
      }

      id = R.id.rvPacks;
      // The RecyclerView is only located here; this binding sets nothing on it.
      RecyclerView rvPacks = ViewBindings.findChildViewById(rootView, id);
      if (rvPacks == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup has succeeded.
      return new PacksFragmentBinding((ConstraintLayout) rootView, backButton,
          binding_enableSwitchPanelView, headerText, packsTitleText, rvPacks);
    }
    // Reached only through a break, with id naming the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
