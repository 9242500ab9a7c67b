/*
 * Binds the custom_voice_fragment layout, a LinearLayout root, to typed fields: back and save
 * buttons, a text input, a recycler list, a random-play card with its image, and two included
 * panels. bind looks up each id in field order, stops at the first missing one and throws. For the
 * two included panels it passes the found view to that panel's own binding class. Both inflate
 * overloads funnel into bind, so a binding is built only once all eight views are found.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solmetix.findphone.R;

public final class CustomVoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final TextInputLayout customVoiceInputText;

  @NonNull
  public final RecyclerView customVoicesPanelView;

  @NonNull
  public final CardView playRandomPanel;

  /**
   * Holds the included preview panel's own binding rather than its root view, so the panel's
   * children are reached through this field.
   */
  @NonNull
  public final PreviewPanelViewBinding previewPanelView;

  @NonNull
  public final ImageView randomImage;

  @NonNull
  public final TurnOnSwitchPanelViewBinding turnOnSwitchPanelView;

  private CustomVoiceFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull ImageButton btnSave, @NonNull TextInputLayout customVoiceInputText, @NonNull RecyclerView customVoicesPanelView, @NonNull CardView playRandomPanel, @NonNull PreviewPanelViewBinding previewPanelView, @NonNull ImageView randomImage, @NonNull TurnOnSwitchPanelViewBinding turnOnSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnSave = btnSave;
    this.customVoiceInputText = customVoiceInputText;
    this.customVoicesPanelView = customVoicesPanelView;
    this.playRandomPanel = playRandomPanel;
    this.previewPanelView = previewPanelView;
    this.randomImage = randomImage;
    this.turnOnSwitchPanelView = turnOnSwitchPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that a given parent only supplies layout params; attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.custom_voice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVoiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.customVoiceInputText;
      TextInputLayout customVoiceInputText = ViewBindings.findChildViewById(rootView, id);
      if (customVoiceInputText == null) {
        break missingId;
      }

      id = R.id.customVoicesPanelView;
      RecyclerView customVoicesPanelView = ViewBindings.findChildViewById(rootView, id);
      if (customVoicesPanelView == null) {
        break missingId;
      }

      id = R.id.playRandomPanel;
      CardView playRandomPanel = ViewBindings.findChildViewById(rootView, id);
      if (playRandomPanel == null) {
        break missingId;
      }

      id = R.id.previewPanelView;
      // Looked up as a plain View and handed to PreviewPanelViewBinding.bind; the id variable here
      // only reports a missing include root, not anything inside the panel.
      View previewPanelView = ViewBindings.findChildViewById(rootView, id);
      if (previewPanelView == null) {
        break missingId;
      }
      PreviewPanelViewBinding binding_previewPanelView = PreviewPanelViewBinding.bind(previewPanelView);

      id = R.id.randomImage;
      ImageView randomImage = ViewBindings.findChildViewById(rootView, id);
      if (randomImage == null) {
        break missingId;
      }

      id = R.id.turnOnSwitchPanelView;
      View turnOnSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitchPanelView == null) {
        break missingId;
      }
      TurnOnSwitchPanelViewBinding binding_turnOnSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(turnOnSwitchPanelView);

      // The cast of rootView to LinearLayout happens last, after all lookups succeed; a root of
      // another type throws ClassCastException here.
      return new CustomVoiceFragmentBinding((LinearLayout) rootView, backButton, btnSave, customVoiceInputText, customVoicesPanelView, playRandomPanel, binding_previewPanelView, randomImage, binding_turnOnSwitchPanelView);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the
    // view, for example id/randomImage when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
