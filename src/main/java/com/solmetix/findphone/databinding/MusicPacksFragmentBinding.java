/*
 * Binds the music packs screen to typed fields: a LinearLayout holding a back button, a
 * RecyclerView and an included switch panel. inflate builds the view tree and passes it to bind.
 * bind finds each child in a fixed order and wraps the included panel in its own
 * TurnOnSwitchPanelViewBinding. Only then does it build the instance, so a missing child stops
 * construction with an exception naming that child's id.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class MusicPacksFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView packsRecyclerView;

  /**
   * A nested binding rather than a raw view, so callers reach the panel's children through that
   * binding's fields.
   */
  @NonNull
  public final TurnOnSwitchPanelViewBinding turnOnSwitchPanelView;

  private MusicPacksFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull RecyclerView packsRecyclerView, @NonNull TurnOnSwitchPanelViewBinding turnOnSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.packsRecyclerView = packsRecyclerView;
    this.turnOnSwitchPanelView = turnOnSwitchPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPacksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPacksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens only through the explicit
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.music_packs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPacksFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.packsRecyclerView;
      RecyclerView packsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packsRecyclerView == null) {
        break missingId;
      }

      id = R.id.turnOnSwitchPanelView;
      // Looked up as a plain View because it is handed to the nested binding's bind, which then
      // checks the panel's own children.
      View turnOnSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitchPanelView == null) {
        break missingId;
      }
      // If the panel lacks one of its own required children, the nested bind throws from there,
      // before this binding is created.
      TurnOnSwitchPanelViewBinding binding_turnOnSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(turnOnSwitchPanelView);

      return new MusicPacksFragmentBinding((LinearLayout) rootView, backButton, packsRecyclerView, binding_turnOnSwitchPanelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
