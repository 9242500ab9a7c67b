/*
 * Maps the system music selection screen to typed fields under a LinearLayout root. These are a
 * back button, two included count settings panels, a random-play card with its image, a packs
 * RecyclerView and an included switch panel. bind checks seven children in a fixed order and turns
 * the three included panels into nested bindings right after each is found. It throws on the first
 * child that is absent. Fields are final and set once in the private constructor, so a binding
 * never changes which views it refers to.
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

import com.solmetix.findphone.R;

public final class SystemMusicSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Two fields share the CountSettingsPanelViewBinding type; they are distinguished only by the
   * ids looked up in bind.
   */
  @NonNull
  public final CountSettingsPanelViewBinding durationOfPausesPanel;

  @NonNull
  public final CountSettingsPanelViewBinding numberOfRepetitionsPanel;

  @NonNull
  public final CardView playRandomPanel;

  /**
   * Looked up from the screen root, not from playRandomPanel, so it is found wherever it sits
   * under the root.
   */
  @NonNull
  public final ImageView randomImage;

  @NonNull
  public final RecyclerView rvPacks;

  @NonNull
  public final TurnOnSwitchPanelViewBinding turnOnSwitchPanelView;

  private SystemMusicSelectFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull CountSettingsPanelViewBinding durationOfPausesPanel, @NonNull CountSettingsPanelViewBinding numberOfRepetitionsPanel, @NonNull CardView playRandomPanel, @NonNull ImageView randomImage, @NonNull RecyclerView rvPacks, @NonNull TurnOnSwitchPanelViewBinding turnOnSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.durationOfPausesPanel = durationOfPausesPanel;
    this.numberOfRepetitionsPanel = numberOfRepetitionsPanel;
    this.playRandomPanel = playRandomPanel;
    this.randomImage = randomImage;
    this.rvPacks = rvPacks;
    this.turnOnSwitchPanelView = turnOnSwitchPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMusicSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMusicSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.system_music_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMusicSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.durationOfPausesPanel;
      // The included panel is first fetched as a plain View, then handed to
      // CountSettingsPanelViewBinding.bind, which checks the panel's own children.
      View durationOfPausesPanel = ViewBindings.findChildViewById(rootView, id);
      if (durationOfPausesPanel == null) {
        break missingId;
      }
      // Any failure inside the nested bind throws there, so numberOfRepetitionsPanel and the later
      // children are never looked up.
      CountSettingsPanelViewBinding binding_durationOfPausesPanel = CountSettingsPanelViewBinding.bind(durationOfPausesPanel);

      id = R.id.numberOfRepetitionsPanel;
      View numberOfRepetitionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRepetitionsPanel == null) {
        break missingId;
      }
      CountSettingsPanelViewBinding binding_numberOfRepetitionsPanel = CountSettingsPanelViewBinding.bind(numberOfRepetitionsPanel);

      id = R.id.playRandomPanel;
      CardView playRandomPanel = ViewBindings.findChildViewById(rootView, id);
      if (playRandomPanel == null) {
        break missingId;
      }

      id = R.id.randomImage;
      ImageView randomImage = ViewBindings.findChildViewById(rootView, id);
      if (randomImage == null) {
        break missingId;
      }

      id = R.id.rvPacks;
      RecyclerView rvPacks = ViewBindings.findChildViewById(rootView, id);
      if (rvPacks == null) {
        break missingId;
      }

      id = R.id.turnOnSwitchPanelView;
      View turnOnSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitchPanelView == null) {
        break missingId;
      }
      TurnOnSwitchPanelViewBinding binding_turnOnSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(turnOnSwitchPanelView);

      // The two CountSettingsPanelViewBinding arguments are positional. The pauses panel comes
      // before the repetitions panel to match the constructor, and swapping them would still
      // compile.
      return new SystemMusicSelectFragmentBinding((LinearLayout) rootView, backButton, binding_durationOfPausesPanel, binding_numberOfRepetitionsPanel, playRandomPanel, randomImage, rvPacks, binding_turnOnSwitchPanelView);
    }
    // If rvPacks is missing, for example, id still holds R.id.rvPacks and the message contains
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
