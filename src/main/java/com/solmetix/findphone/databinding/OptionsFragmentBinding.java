/*
 * Wraps the views of the options_fragment layout in one object, so callers reach them through
 * typed final fields instead of repeated lookups. Control runs from either inflate overload, which
 * builds the layout and hands its root to bind, or straight into bind for a root that already
 * exists. bind looks up the twenty-eight child views one at a time. It stops at the first absent
 * view and throws, and otherwise passes every view to the private constructor. Instances share no
 * state; each binding only holds references into the view tree it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmetix.findphone.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field
 * therefore refers to a view that was actually found.
 */
public final class OptionsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of eight icon, panel and text trios; each trio is looked up as an ImageView, a
   * ConstraintLayout and a TextView, and the same three types repeat for every entry down to
   * shareApp.
   */
  @NonNull
  public final ImageView autoLaunchMenuIcon;

  @NonNull
  public final ConstraintLayout autoLaunchMenuPanel;

  @NonNull
  public final TextView autoLaunchMenuText;

  /**
   * Typed as ImageButton, so the layout must declare that class or a subclass under this ID, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * The title and header texts are plain TextViews with no icon or panel paired with them.
   */
  @NonNull
  public final TextView commonTitleText;

  @NonNull
  public final ImageView dndMenuIcon;

  @NonNull
  public final ConstraintLayout dndMenuPanel;

  @NonNull
  public final TextView dndMenuText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView languageMenuIcon;

  @NonNull
  public final ConstraintLayout languageMenuPanel;

  @NonNull
  public final TextView languageMenuText;

  @NonNull
  public final TextView moreTitleText;

  @NonNull
  public final ImageView otherAppsMenuIcon;

  @NonNull
  public final ConstraintLayout otherAppsMenuPanel;

  @NonNull
  public final TextView otherAppsMenuText;

  @NonNull
  public final ImageView permissionMenuIcon;

  @NonNull
  public final ConstraintLayout permissionMenuPanel;

  @NonNull
  public final TextView permissionMenuText;

  @NonNull
  public final ImageView policyMenuIcon;

  @NonNull
  public final ConstraintLayout policyMenuPanel;

  @NonNull
  public final TextView policyMenuText;

  @NonNull
  public final ImageView rateMenuIcon;

  @NonNull
  public final ConstraintLayout rateMenuPanel;

  @NonNull
  public final TextView rateMenuText;

  @NonNull
  public final ImageView shareAppMenuIcon;

  @NonNull
  public final ConstraintLayout shareAppMenuPanel;

  @NonNull
  public final TextView shareAppMenuText;

  /**
   * Only bind calls this, after each of its lookups has passed a null check, so no field ever
   * holds null.
   */
  private OptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoLaunchMenuIcon, @NonNull ConstraintLayout autoLaunchMenuPanel,
      @NonNull TextView autoLaunchMenuText, @NonNull ImageButton backButton,
      @NonNull TextView commonTitleText, @NonNull ImageView dndMenuIcon,
      @NonNull ConstraintLayout dndMenuPanel, @NonNull TextView dndMenuText,
      @NonNull TextView headerText, @NonNull ImageView languageMenuIcon,
      @NonNull ConstraintLayout languageMenuPanel, @NonNull TextView languageMenuText,
      @NonNull TextView moreTitleText, @NonNull ImageView otherAppsMenuIcon,
      @NonNull ConstraintLayout otherAppsMenuPanel, @NonNull TextView otherAppsMenuText,
      @NonNull ImageView permissionMenuIcon, @NonNull ConstraintLayout permissionMenuPanel,
      @NonNull TextView permissionMenuText, @NonNull ImageView policyMenuIcon,
      @NonNull ConstraintLayout policyMenuPanel, @NonNull TextView policyMenuText,
      @NonNull ImageView rateMenuIcon, @NonNull ConstraintLayout rateMenuPanel,
      @NonNull TextView rateMenuText, @NonNull ImageView shareAppMenuIcon,
      @NonNull ConstraintLayout shareAppMenuPanel, @NonNull TextView shareAppMenuText) {
    this.rootView = rootView;
    this.autoLaunchMenuIcon = autoLaunchMenuIcon;
    this.autoLaunchMenuPanel = autoLaunchMenuPanel;
    this.autoLaunchMenuText = autoLaunchMenuText;
    this.backButton = backButton;
    this.commonTitleText = commonTitleText;
    this.dndMenuIcon = dndMenuIcon;
    this.dndMenuPanel = dndMenuPanel;
    this.dndMenuText = dndMenuText;
    this.headerText = headerText;
    this.languageMenuIcon = languageMenuIcon;
    this.languageMenuPanel = languageMenuPanel;
    this.languageMenuText = languageMenuText;
    this.moreTitleText = moreTitleText;
    this.otherAppsMenuIcon = otherAppsMenuIcon;
    this.otherAppsMenuPanel = otherAppsMenuPanel;
    this.otherAppsMenuText = otherAppsMenuText;
    this.permissionMenuIcon = permissionMenuIcon;
    this.permissionMenuPanel = permissionMenuPanel;
    this.permissionMenuText = permissionMenuText;
    this.policyMenuIcon = policyMenuIcon;
    this.policyMenuPanel = policyMenuPanel;
    this.policyMenuText = policyMenuText;
    this.rateMenuIcon = rateMenuIcon;
    this.rateMenuPanel = rateMenuPanel;
    this.rateMenuText = rateMenuText;
    this.shareAppMenuIcon = shareAppMenuIcon;
    this.shareAppMenuPanel = shareAppMenuPanel;
    this.shareAppMenuText = shareAppMenuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, so the tree can be attached elsewhere while the fields
    // still point into it.
    return rootView;
  }

  @NonNull
  public static OptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and without layout
    // parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself rather than the parent, while
    // a non-null parent still supplies the root's layout parameters; attaching is done by hand
    // below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.options_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static OptionsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The labeled block is the single failure exit: each break skips the return and falls through
    // to the throw below, carrying the ID set just before the failed lookup.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are absent only the
      // first is reported; if both autoLaunchMenuText and dndMenuText are missing, the error names
      // autoLaunchMenuText.
      id = R.id.autoLaunchMenuIcon;
      // findChildViewById is generic, so the result is cast to ImageView at this assignment; a
      // view of another class under this ID throws ClassCastException here instead of reaching the
      // null check.
      ImageView autoLaunchMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchMenuIcon == null) {
        break missingId;
      }

      // Example: with autoLaunchMenuIcon found but autoLaunchMenuPanel absent, id equals
      // R.id.autoLaunchMenuPanel when the break fires, so that name ends up in the message.
      id = R.id.autoLaunchMenuPanel;
      ConstraintLayout autoLaunchMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchMenuPanel == null) {
        break missingId;
      }

      id = R.id.autoLaunchMenuText;
      TextView autoLaunchMenuText = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchMenuText == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commonTitleText;
      TextView commonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleText == null) {
        break missingId;
      }

      id = R.id.dndMenuIcon;
      ImageView dndMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (dndMenuIcon == null) {
        break missingId;
      }

      id = R.id.dndMenuPanel;
      ConstraintLayout dndMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (dndMenuPanel == null) {
        break missingId;
      }

      id = R.id.dndMenuText;
      TextView dndMenuText = ViewBindings.findChildViewById(rootView, id);
      if (dndMenuText == null) {
        break missingId;
      }

      // headerText and backButton IDs also appear in other bindings of this package; each lookup
      // searches only beneath the root passed in, so the same ID in different layouts does not
      // collide.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.languageMenuIcon;
      ImageView languageMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageMenuIcon == null) {
        break missingId;
      }

      id = R.id.languageMenuPanel;
      ConstraintLayout languageMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (languageMenuPanel == null) {
        break missingId;
      }

      id = R.id.languageMenuText;
      TextView languageMenuText = ViewBindings.findChildViewById(rootView, id);
      if (languageMenuText == null) {
        break missingId;
      }

      id = R.id.moreTitleText;
      TextView moreTitleText = ViewBindings.findChildViewById(rootView, id);
      if (moreTitleText == null) {
        break missingId;
      }

      id = R.id.otherAppsMenuIcon;
      ImageView otherAppsMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsMenuIcon == null) {
        break missingId;
      }

      id = R.id.otherAppsMenuPanel;
      ConstraintLayout otherAppsMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsMenuPanel == null) {
        break missingId;
      }

      id = R.id.otherAppsMenuText;
      TextView otherAppsMenuText = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsMenuText == null) {
        break missingId;
      }

      // Panels are looked up as ConstraintLayout, so changing a panel's container class in the
      // layout requires changing the field type as well.
      id = R.id.permissionMenuIcon;
      ImageView permissionMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionMenuIcon == null) {
        break missingId;
      }

      id = R.id.permissionMenuPanel;
      ConstraintLayout permissionMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (permissionMenuPanel == null) {
        break missingId;
      }

      id = R.id.permissionMenuText;
      TextView permissionMenuText = ViewBindings.findChildViewById(rootView, id);
      if (permissionMenuText == null) {
        break missingId;
      }

      id = R.id.policyMenuIcon;
      ImageView policyMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (policyMenuIcon == null) {
        break missingId;
      }

      id = R.id.policyMenuPanel;
      ConstraintLayout policyMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (policyMenuPanel == null) {
        break missingId;
      }

      id = R.id.policyMenuText;
      TextView policyMenuText = ViewBindings.findChildViewById(rootView, id);
      if (policyMenuText == null) {
        break missingId;
      }

      id = R.id.rateMenuIcon;
      ImageView rateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateMenuIcon == null) {
        break missingId;
      }

      id = R.id.rateMenuPanel;
      ConstraintLayout rateMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (rateMenuPanel == null) {
        break missingId;
      }

      id = R.id.rateMenuText;
      TextView rateMenuText = ViewBindings.findChildViewById(rootView, id);
      if (rateMenuText == null) {
        break missingId;
      }

      id = R.id.shareAppMenuIcon;
      ImageView shareAppMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareAppMenuIcon == null) {
        break missingId;
      }

      id = R.id.shareAppMenuPanel;
      ConstraintLayout shareAppMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (shareAppMenuPanel == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty-eight views exist.
      id = R.id.shareAppMenuText;
      TextView shareAppMenuText = ViewBindings.findChildViewById(rootView, id);
      if (shareAppMenuText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // still reports any missing view first and otherwise throws ClassCastException at this cast.
      return new OptionsFragmentBinding((ConstraintLayout) rootView, autoLaunchMenuIcon,
          autoLaunchMenuPanel, autoLaunchMenuText, backButton, commonTitleText, dndMenuIcon,
          dndMenuPanel, dndMenuText, headerText, languageMenuIcon, languageMenuPanel,
          languageMenuText, moreTitleText, otherAppsMenuIcon, otherAppsMenuPanel, otherAppsMenuText,
          permissionMenuIcon, permissionMenuPanel, permissionMenuText, policyMenuIcon,
          policyMenuPanel, policyMenuText, rateMenuIcon, rateMenuPanel, rateMenuText,
          shareAppMenuIcon, shareAppMenuPanel, shareAppMenuText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as an exception rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
