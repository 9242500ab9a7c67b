/*
 * Binds the music_menu_fragment screen, a NestedScrollView root with a back button, a turn-on
 * switch panel and five option panels that all reuse the music_menu_panel_view layout. bind
 * resolves the back button, then each panel include in field order. It wraps the five option
 * includes in separate MusicMenuPanelViewBinding instances, so each panel's name, icon and ads
 * views are reached through its own field. A missing include root stops the lookup and throws with
 * that include's id; once everything resolves, the root is cast and the binding built.
 */
package com.solmetix.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

public final class MusicMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * The five MusicMenuPanelViewBinding fields share one layout type but wrap different include
   * roots, so their child views, which share ids, stay distinct.
   */
  @NonNull
  public final MusicMenuPanelViewBinding localMusicPacksPanelView;

  @NonNull
  public final MusicMenuPanelViewBinding musicPacksPanelView;

  @NonNull
  public final MusicMenuPanelViewBinding recordPanelView;

  @NonNull
  public final MusicMenuPanelViewBinding robotSpeechPanelView;

  @NonNull
  public final MusicMenuPanelViewBinding systemMusicPacksPanelView;

  @NonNull
  public final TurnOnSwitchPanelViewBinding turnOnSwitchPanelView;

  private MusicMenuFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton backButton, @NonNull MusicMenuPanelViewBinding localMusicPacksPanelView, @NonNull MusicMenuPanelViewBinding musicPacksPanelView, @NonNull MusicMenuPanelViewBinding recordPanelView, @NonNull MusicMenuPanelViewBinding robotSpeechPanelView, @NonNull MusicMenuPanelViewBinding systemMusicPacksPanelView, @NonNull TurnOnSwitchPanelViewBinding turnOnSwitchPanelView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.localMusicPacksPanelView = localMusicPacksPanelView;
    this.musicPacksPanelView = musicPacksPanelView;
    this.recordPanelView = recordPanelView;
    this.robotSpeechPanelView = robotSpeechPanelView;
    this.systemMusicPacksPanelView = systemMusicPacksPanelView;
    this.turnOnSwitchPanelView = turnOnSwitchPanelView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a given parent sets the layout params; the root is added to the
    // parent only on request, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.music_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.localMusicPacksPanelView;
      // An include is found by its own id as a plain View; MusicMenuPanelViewBinding.bind then
      // searches only inside it and throws with a panel child's id, such as nameText, if that
      // child is missing.
      View localMusicPacksPanelView = ViewBindings.findChildViewById(rootView, id);
      if (localMusicPacksPanelView == null) {
        break missingId;
      }
      MusicMenuPanelViewBinding binding_localMusicPacksPanelView = MusicMenuPanelViewBinding.bind(localMusicPacksPanelView);

      id = R.id.musicPacksPanelView;
      View musicPacksPanelView = ViewBindings.findChildViewById(rootView, id);
      if (musicPacksPanelView == null) {
        break missingId;
      }
      MusicMenuPanelViewBinding binding_musicPacksPanelView = MusicMenuPanelViewBinding.bind(musicPacksPanelView);

      id = R.id.recordPanelView;
      View recordPanelView = ViewBindings.findChildViewById(rootView, id);
      if (recordPanelView == null) {
        break missingId;
      }
      MusicMenuPanelViewBinding binding_recordPanelView = MusicMenuPanelViewBinding.bind(recordPanelView);

      id = R.id.robotSpeechPanelView;
      View robotSpeechPanelView = ViewBindings.findChildViewById(rootView, id);
      if (robotSpeechPanelView == null) {
        break missingId;
      }
      MusicMenuPanelViewBinding binding_robotSpeechPanelView = MusicMenuPanelViewBinding.bind(robotSpeechPanelView);

      id = R.id.systemMusicPacksPanelView;
      View systemMusicPacksPanelView = ViewBindings.findChildViewById(rootView, id);
      if (systemMusicPacksPanelView == null) {
        break missingId;
      }
      // The same bind runs five times in all, once per panel, giving five independent bindings
      // over different subtrees.
      MusicMenuPanelViewBinding binding_systemMusicPacksPanelView = MusicMenuPanelViewBinding.bind(systemMusicPacksPanelView);

      id = R.id.turnOnSwitchPanelView;
      View turnOnSwitchPanelView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitchPanelView == null) {
        break missingId;
      }
      // TurnOnSwitchPanelViewBinding is bound last, so a missing switch panel is reported only
      // after all five option panels were found.
      TurnOnSwitchPanelViewBinding binding_turnOnSwitchPanelView = TurnOnSwitchPanelViewBinding.bind(turnOnSwitchPanelView);

      return new MusicMenuFragmentBinding((NestedScrollView) rootView, backButton, binding_localMusicPacksPanelView, binding_musicPacksPanelView, binding_recordPanelView, binding_robotSpeechPanelView, binding_systemMusicPacksPanelView, binding_turnOnSwitchPanelView);
    }
    // id here names the include root that was absent, for example id/recordPanelView, never a view
    // inside a panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
