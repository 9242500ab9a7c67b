/*
 * Binds the microphone sound screen, a LinearLayout root with a back button, a header, a
 * microphone button, a recording list and a container named previewAndTurnOnPanelView. inflate
 * loads the layout and delegates to bind, which resolves each view in order and throws on the
 * first missing ID. The preview panel and the switch panel are found as plain views and wrapped by
 * their own binding classes, so callers reach them through the nested bindings rather than the raw
 * views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class MicSoundFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageButton micImageButton;

  @NonNull
  public final LinearLayout previewAndTurnOnPanelView;

  /**
   * A nested binding built from the view with ID previewPanelView, not the view itself.
   */
  @NonNull
  public final PreviewPanelViewBinding previewPanelView;

  @NonNull
  public final TextView reactionDescriptionText;

  @NonNull
  public final RecyclerView recyclerViewRecords;

  /**
   * Wraps the view with ID turnOnSwitchPanelView in a TurnOnSwitchSmallPanelViewBinding; the field
   * name and the binding type differ.
   */
  @NonNull
  public final TurnOnSwitchSmallPanelViewBinding turnOnSwitchPanelView;

  private MicSoundFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView headerText,
      @NonNull ImageButton micImageButton, @NonNull LinearLayout previewAndTurnOnPanelView,
      @NonNull PreviewPanelViewBinding previewPanelView,
      @NonNull TextView reactionDescriptionText, @NonNull RecyclerView recyclerViewRecords,
      @NonNull TurnOnSwitchSmallPanelViewBinding turnOnSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerText = headerText;
    this.micImageButton = micImageButton;
    this.previewAndTurnOnPanelView = previewAndTurnOnPanelView;
    this.previewPanelView = previewPanelView;
    this.reactionDescriptionText = reactionDescriptionText;
    this.recyclerViewRecords = recyclerViewRecords;
    this.turnOnSwitchPanelView = turnOnSwitchPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving it to the caller to attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicSoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below instead of by inflate, so bind always
    // receives the layout root; a true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.mic_sound_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicSoundFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so the error path names exactly the first view in
    // this order that is missing.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.micImageButton;
      ImageButton micImageButton = ViewBindings.findChildViewById(rootView, id);
      if (micImageButton == null) {
        break missingId;
      }

      id = R.id.previewAndTurnOnPanelView;
      LinearLayout previewAndTurnOnPanelView = ViewBindings.findChildViewById(rootView, id);
      if (previewAndTurnOnPanelView == null) {
        break missingId;
      }

      id = R.id.previewPanelView;
      // Fetched as a plain View; the concrete type is left to the nested bind that follows.
      View previewPanelView = ViewBindings.findChildViewById(rootView, id);
      if (previewPanelView == null) {
        break missingId;
      }
      // Whatever this call throws propagates out of bind before reactionDescriptionText and the
      // later views are looked up.
      PreviewPanelViewBinding binding_previewPanelView = PreviewPanelViewBinding.bind(previewPanelView);

      id = R.id.reactionDescriptionText;
      TextView reactionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (reactionDescriptionText == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecords;
      RecyclerView recyclerViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecords == null) {
        break missingId;
      }

      id = R.id.turnOnSwitchPanelView;
      View turnOnSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitchPanelView == null) {
        break missingId;
      }
      TurnOnSwitchSmallPanelViewBinding binding_turnOnSwitchPanelView = TurnOnSwitchSmallPanelViewBinding.bind(turnOnSwitchPanelView);

      // Reached only when every lookup succeeded; the cast requires the root to be a LinearLayout.
      return new MicSoundFragmentBinding((LinearLayout) rootView, backButton, headerText,
          micImageButton, previewAndTurnOnPanelView, binding_previewPanelView,
          reactionDescriptionText, recyclerViewRecords, binding_turnOnSwitchPanelView);
    }
    // Resolves the failing numeric ID to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
