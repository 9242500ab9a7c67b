/*
 * Connects the select-music screen layout to typed fields. These are back and save buttons, start
 * and end time texts, a music name text, a mic card, a SeekBarRangedView and two included panels
 * bound through their own classes. bind looks up the nine children in a fixed order and stops at
 * the first one that is null. It builds the nested PreviewPanelViewBinding and
 * TurnOnSwitchPanelViewBinding as it reaches them. The private constructor runs only after every
 * lookup succeeds, so callers can read any field without null checks.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;
import com.solmetix.findphone.coreFeatures.views.SeekBarRangedView;

public final class SelectMusicFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final CardView micPanelView;

  @NonNull
  public final TextView musicNameText;

  /**
   * A nested binding whose own bind requires an icon child, so the included preview panel must
   * contain one.
   */
  @NonNull
  public final PreviewPanelViewBinding previewPanelView;

  /**
   * A custom view type from the app's views package. The layout element with this id must be that
   * class or a subclass for the typed lookup to succeed.
   */
  @NonNull
  public final SeekBarRangedView seekBarRangedTrack;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TurnOnSwitchPanelViewBinding turnOnSwitchPanelView;

  private SelectMusicFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull ImageButton btnSave, @NonNull TextView endTimeText, @NonNull CardView micPanelView, @NonNull TextView musicNameText, @NonNull PreviewPanelViewBinding previewPanelView, @NonNull SeekBarRangedView seekBarRangedTrack, @NonNull TextView startTimeText, @NonNull TurnOnSwitchPanelViewBinding turnOnSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnSave = btnSave;
    this.endTimeText = endTimeText;
    this.micPanelView = micPanelView;
    this.musicNameText = musicNameText;
    this.previewPanelView = previewPanelView;
    this.seekBarRangedTrack = seekBarRangedTrack;
    this.startTimeText = startTimeText;
    this.turnOnSwitchPanelView = turnOnSwitchPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_music_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMusicFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives the break and
    // can be turned into a resource name for the exception.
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

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.micPanelView;
      CardView micPanelView = ViewBindings.findChildViewById(rootView, id);
      if (micPanelView == null) {
        break missingId;
      }

      id = R.id.musicNameText;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      id = R.id.previewPanelView;
      View previewPanelView = ViewBindings.findChildViewById(rootView, id);
      if (previewPanelView == null) {
        break missingId;
      }
      // The nested bind throws if the preview panel has no icon, before seekBarRangedTrack and the
      // later children are checked.
      PreviewPanelViewBinding binding_previewPanelView = PreviewPanelViewBinding.bind(previewPanelView);

      id = R.id.seekBarRangedTrack;
      SeekBarRangedView seekBarRangedTrack = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRangedTrack == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.turnOnSwitchPanelView;
      View turnOnSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitchPanelView == null) {
        break missingId;
      }
      TurnOnSwitchPanelViewBinding binding_turnOnSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(turnOnSwitchPanelView);

      // Argument order must match the constructor's parameter list. Several parameters share the
      // TextView and ImageButton types, so a swap would compile but wire the wrong views.
      return new SelectMusicFragmentBinding((LinearLayout) rootView, backButton, btnSave, endTimeText, micPanelView, musicNameText, binding_previewPanelView, seekBarRangedTrack, startTimeText, binding_turnOnSwitchPanelView);
    }
    // If the save button is absent, for example, id holds R.id.btnSave at the break, so the
    // message names that id rather than the back button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
