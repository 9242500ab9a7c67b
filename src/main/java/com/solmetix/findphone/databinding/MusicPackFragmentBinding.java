/*
 * Binds the music_pack_fragment screen, a LinearLayout root holding a header text, a back button,
 * a recycler list, a random-play card with its image, and two count panels, one for pause duration
 * and one for repetitions. bind walks the ids in field order. The two count panels are includes
 * found as plain views and wrapped by CountSettingsPanelViewBinding, each giving its own minus,
 * plus and count views. The first missing id, at either level, ends binding with a
 * NullPointerException that names it.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class MusicPackFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Both count panels reuse one layout type, so each field's btnMinus, btnPlus and countText
   * belong to different subtrees despite having equal ids.
   */
  @NonNull
  public final CountSettingsPanelViewBinding durationOfPausesPanel;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CountSettingsPanelViewBinding numberOfRepetitionsPanel;

  @NonNull
  public final RecyclerView packRecyclerView;

  @NonNull
  public final CardView playRandomPanel;

  @NonNull
  public final ImageView randomImage;

  private MusicPackFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull CountSettingsPanelViewBinding durationOfPausesPanel, @NonNull TextView headerText, @NonNull CountSettingsPanelViewBinding numberOfRepetitionsPanel, @NonNull RecyclerView packRecyclerView, @NonNull CardView playRandomPanel, @NonNull ImageView randomImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.durationOfPausesPanel = durationOfPausesPanel;
    this.headerText = headerText;
    this.numberOfRepetitionsPanel = numberOfRepetitionsPanel;
    this.packRecyclerView = packRecyclerView;
    this.playRandomPanel = playRandomPanel;
    this.randomImage = randomImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a non-null parent contributes layout params, and
    // attachToParent true adds the root to it, which requires the parent to exist.
    View root = inflater.inflate(R.layout.music_pack_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPackFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.durationOfPausesPanel;
      View durationOfPausesPanel = ViewBindings.findChildViewById(rootView, id);
      if (durationOfPausesPanel == null) {
        break missingId;
      }
      // CountSettingsPanelViewBinding.bind searches only inside this include, so if its btnPlus is
      // missing the exception names id/btnPlus rather than id/durationOfPausesPanel.
      CountSettingsPanelViewBinding binding_durationOfPausesPanel = CountSettingsPanelViewBinding.bind(durationOfPausesPanel);

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.numberOfRepetitionsPanel;
      View numberOfRepetitionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRepetitionsPanel == null) {
        break missingId;
      }
      // Bound after headerText, so a layout missing both the header and this panel reports the
      // header.
      CountSettingsPanelViewBinding binding_numberOfRepetitionsPanel = CountSettingsPanelViewBinding.bind(numberOfRepetitionsPanel);

      id = R.id.packRecyclerView;
      RecyclerView packRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packRecyclerView == null) {
        break missingId;
      }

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

      // The cast to LinearLayout comes after every lookup, so a wrong root type surfaces as
      // ClassCastException only for a layout whose ids all resolve.
      return new MusicPackFragmentBinding((LinearLayout) rootView, backButton, binding_durationOfPausesPanel, headerText, binding_numberOfRepetitionsPanel, packRecyclerView, playRandomPanel, randomImage);
    }
    // id still holds the value set just before the failed lookup, such as id/packRecyclerView,
    // which getResourceName expands to its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
