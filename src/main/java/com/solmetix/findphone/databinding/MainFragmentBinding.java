/*
 * Binds the main screen's layout into one object of typed fields: a scrolling root with header,
 * melody, smart mode, sensor and volume sections, and two pack panels. inflate loads the layout
 * and delegates to bind, which looks up each required view in a fixed order, stops at the first
 * missing one and reports its resource name in a NullPointerException. The flashlight and
 * vibration panels are located as plain views and then passed to MainPackPanelViewBinding.bind, so
 * those fields hold nested bindings that expose each panel's own children. An instance is produced
 * only when every view resolves.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solmetix.findphone.R;

public final class MainFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot so callers get the
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Switch autoVolumeSwitchView;

  @NonNull
  public final ImageView btnAds;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final AppCompatImageButton btnSensorMinus;

  @NonNull
  public final AppCompatImageButton btnSensorPlus;

  @NonNull
  public final CardView btnSetMelody;

  @NonNull
  public final CardView btnSmartMode;

  @NonNull
  public final ImageView btnTasks;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds a nested binding, not a view; its fields give the panel's title, icon, description and
   * ad views, and getRoot on it gives the panel's CardView.
   */
  @NonNull
  public final MainPackPanelViewBinding flashlightMainPackPanel;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final TextView melodyDescriptionText;

  @NonNull
  public final ImageView melodyIcon;

  @NonNull
  public final TextView melodyNameText;

  @NonNull
  public final ImageView melodyRandomIcon;

  @NonNull
  public final ConstraintLayout sectionSetSensor;

  @NonNull
  public final TextView smartModeDescriptionText;

  @NonNull
  public final ImageView smartModeIcon;

  @NonNull
  public final TextView smartModeText;

  @NonNull
  public final TextView textSensorLevel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView turnOnImageView;

  @NonNull
  public final TextView txt;

  /**
   * Same panel binding type as flashlightMainPackPanel; because each nested bind searches only
   * inside its own panel root, the two panels can share child IDs without their fields crossing
   * over.
   */
  @NonNull
  public final MainPackPanelViewBinding vibrationMainPackPanel;

  /**
   * Looked up by the resource ID voice_setup_text_input, so a missing-view error names that ID
   * rather than the field name.
   */
  @NonNull
  public final TextInputLayout voiceSetupTextInput;

  @NonNull
  public final CardView volumePanel;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView volumeText;

  /**
   * Private so instances come only from bind, which guarantees every argument was found. Parameter
   * order must match the single call in bind, where several adjacent arguments share a type, so a
   * swap would still compile.
   */
  private MainFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Switch autoVolumeSwitchView, @NonNull ImageView btnAds,
      @NonNull ImageView btnOptions, @NonNull AppCompatImageButton btnSensorMinus,
      @NonNull AppCompatImageButton btnSensorPlus, @NonNull CardView btnSetMelody,
      @NonNull CardView btnSmartMode, @NonNull ImageView btnTasks,
      @NonNull ConstraintLayout container, @NonNull MainPackPanelViewBinding flashlightMainPackPanel,
      @NonNull ConstraintLayout headerSection, @NonNull TextView melodyDescriptionText,
      @NonNull ImageView melodyIcon, @NonNull TextView melodyNameText,
      @NonNull ImageView melodyRandomIcon, @NonNull ConstraintLayout sectionSetSensor,
      @NonNull TextView smartModeDescriptionText, @NonNull ImageView smartModeIcon,
      @NonNull TextView smartModeText, @NonNull TextView textSensorLevel, @NonNull TextView textView,
      @NonNull ImageView turnOnImageView, @NonNull TextView txt,
      @NonNull MainPackPanelViewBinding vibrationMainPackPanel,
      @NonNull TextInputLayout voiceSetupTextInput, @NonNull CardView volumePanel,
      @NonNull SeekBar volumeSeekBar, @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.autoVolumeSwitchView = autoVolumeSwitchView;
    this.btnAds = btnAds;
    this.btnOptions = btnOptions;
    this.btnSensorMinus = btnSensorMinus;
    this.btnSensorPlus = btnSensorPlus;
    this.btnSetMelody = btnSetMelody;
    this.btnSmartMode = btnSmartMode;
    this.btnTasks = btnTasks;
    this.container = container;
    this.flashlightMainPackPanel = flashlightMainPackPanel;
    this.headerSection = headerSection;
    this.melodyDescriptionText = melodyDescriptionText;
    this.melodyIcon = melodyIcon;
    this.melodyNameText = melodyNameText;
    this.melodyRandomIcon = melodyRandomIcon;
    this.sectionSetSensor = sectionSetSensor;
    this.smartModeDescriptionText = smartModeDescriptionText;
    this.smartModeIcon = smartModeIcon;
    this.smartModeText = smartModeText;
    this.textSensorLevel = textSensorLevel;
    this.textView = textView;
    this.turnOnImageView = turnOnImageView;
    this.txt = txt;
    this.vibrationMainPackPanel = vibrationMainPackPanel;
    this.voiceSetupTextInput = voiceSetupTextInput;
    this.volumePanel = volumePanel;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeText = volumeText;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment; the caller is responsible for placing getRoot()
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards with addView, so bind receives the
    // layout's own root rather than the parent that inflate returns when attaching. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it still names the view that was not found,
    // which is how the error path below learns which ID failed.
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path, so views
    // are checked in declaration order and only the first missing one is reported. For example, if
    // btnAds and volumeText are both absent, the message names btnAds.
    missingId: {
      id = R.id.autoVolumeSwitchView;
      Switch autoVolumeSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (autoVolumeSwitchView == null) {
        break missingId;
      }

      id = R.id.btnAds;
      ImageView btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnSensorMinus;
      AppCompatImageButton btnSensorMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnSensorMinus == null) {
        break missingId;
      }

      id = R.id.btnSensorPlus;
      AppCompatImageButton btnSensorPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnSensorPlus == null) {
        break missingId;
      }

      id = R.id.btnSetMelody;
      CardView btnSetMelody = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMelody == null) {
        break missingId;
      }

      id = R.id.btnSmartMode;
      CardView btnSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartMode == null) {
        break missingId;
      }

      id = R.id.btnTasks;
      ImageView btnTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnTasks == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flashlightMainPackPanel;
      // Fetched as a plain View because its concrete type is checked by the nested bind below,
      // which casts it to a CardView.
      View flashlightMainPackPanel = ViewBindings.findChildViewById(rootView, id);
      if (flashlightMainPackPanel == null) {
        break missingId;
      }
      // Runs the panel's own checks right away; if a child inside the panel is missing, that call
      // throws with the child's ID and the lookups after this point are never reached.
      MainPackPanelViewBinding binding_flashlightMainPackPanel = MainPackPanelViewBinding.bind(flashlightMainPackPanel);

      id = R.id.headerSection;
      ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.melodyDescriptionText;
      TextView melodyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (melodyDescriptionText == null) {
        break missingId;
      }

      id = R.id.melodyIcon;
      ImageView melodyIcon = ViewBindings.findChildViewById(rootView, id);
      if (melodyIcon == null) {
        break missingId;
      }

      id = R.id.melodyNameText;
      TextView melodyNameText = ViewBindings.findChildViewById(rootView, id);
      if (melodyNameText == null) {
        break missingId;
      }

      id = R.id.melodyRandomIcon;
      ImageView melodyRandomIcon = ViewBindings.findChildViewById(rootView, id);
      if (melodyRandomIcon == null) {
        break missingId;
      }

      id = R.id.sectionSetSensor;
      ConstraintLayout sectionSetSensor = ViewBindings.findChildViewById(rootView, id);
      if (sectionSetSensor == null) {
        break missingId;
      }

      id = R.id.smartModeDescriptionText;
      TextView smartModeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (smartModeDescriptionText == null) {
        break missingId;
      }

      id = R.id.smartModeIcon;
      ImageView smartModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartModeIcon == null) {
        break missingId;
      }

      id = R.id.smartModeText;
      TextView smartModeText = ViewBindings.findChildViewById(rootView, id);
      if (smartModeText == null) {
        break missingId;
      }

      id = R.id.textSensorLevel;
      TextView textSensorLevel = ViewBindings.findChildViewById(rootView, id);
      if (textSensorLevel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.turnOnImageView;
      ImageView turnOnImageView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnImageView == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.vibrationMainPackPanel;
      View vibrationMainPackPanel = ViewBindings.findChildViewById(rootView, id);
      if (vibrationMainPackPanel == null) {
        break missingId;
      }
      // Second nested panel, checked the same way; a fault here is reported only after every view
      // up to txt has been found.
      MainPackPanelViewBinding binding_vibrationMainPackPanel = MainPackPanelViewBinding.bind(vibrationMainPackPanel);

      id = R.id.voice_setup_text_input;
      TextInputLayout voiceSetupTextInput = ViewBindings.findChildViewById(rootView, id);
      if (voiceSetupTextInput == null) {
        break missingId;
      }

      id = R.id.volumePanel;
      CardView volumePanel = ViewBindings.findChildViewById(rootView, id);
      if (volumePanel == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // NestedScrollView.
      return new MainFragmentBinding((NestedScrollView) rootView, autoVolumeSwitchView, btnAds,
          btnOptions, btnSensorMinus, btnSensorPlus, btnSetMelody, btnSmartMode, btnTasks,
          container, binding_flashlightMainPackPanel, headerSection, melodyDescriptionText,
          melodyIcon, melodyNameText, melodyRandomIcon, sectionSetSensor, smartModeDescriptionText,
          smartModeIcon, smartModeText, textSensorLevel, textView, turnOnImageView, txt,
          binding_vibrationMainPackPanel, voiceSetupTextInput, volumePanel, volumeSeekBar,
          volumeText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
