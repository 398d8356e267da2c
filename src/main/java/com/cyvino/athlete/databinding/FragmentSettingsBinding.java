/*
 * Holds typed references to the views of the fragment_settings layout, so callers read fields
 * instead of searching the view tree. Both inflate overloads inflate the layout and pass its root
 * to bind, and a caller holding an already inflated root can call bind directly. bind looks up
 * nineteen child ids in a fixed order and calls the private constructor only once every lookup has
 * succeeded. Otherwise no binding is built, and a NullPointerException names the first id that was
 * not found.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout after all
   * lookups pass, so a layout whose top view is another type fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton iconAbout;

  @NonNull
  public final ImageButton iconHelp;

  @NonNull
  public final ImageButton iconLogout;

  @NonNull
  public final ImageButton iconWebsite;

  @NonNull
  public final TextView labelAbout;

  @NonNull
  public final TextView labelGeneral;

  @NonNull
  public final TextView labelHelp;

  @NonNull
  public final TextView labelLogout;

  @NonNull
  public final TextView labelSettings;

  @NonNull
  public final TextView labelWebsite;

  /**
   * Typed as the app's own ProgressLayout. findChildViewById is generic, so the cast happens at
   * the assignment in bind: a view of another class under this id throws ClassCastException there,
   * not the missing-view exception.
   */
  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final View rowAbout;

  @NonNull
  public final View rowHelp;

  @NonNull
  public final View rowLogout;

  @NonNull
  public final View rowWebsite;

  @NonNull
  public final CoordinatorLayout snackbarRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references. Like every other child, it must exist under the root or bind fails.
   */
  @NonNull
  public final Group websiteLink;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * non-null. The constructor itself checks nothing and only stores the references.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageButton iconAbout, @NonNull ImageButton iconHelp, @NonNull ImageButton iconLogout,
      @NonNull ImageButton iconWebsite, @NonNull TextView labelAbout,
      @NonNull TextView labelGeneral, @NonNull TextView labelHelp, @NonNull TextView labelLogout,
      @NonNull TextView labelSettings, @NonNull TextView labelWebsite,
      @NonNull ProgressLayout loader, @NonNull View rowAbout, @NonNull View rowHelp,
      @NonNull View rowLogout, @NonNull View rowWebsite, @NonNull CoordinatorLayout snackbarRoot,
      @NonNull Toolbar toolbar, @NonNull Group websiteLink) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconAbout = iconAbout;
    this.iconHelp = iconHelp;
    this.iconLogout = iconLogout;
    this.iconWebsite = iconWebsite;
    this.labelAbout = labelAbout;
    this.labelGeneral = labelGeneral;
    this.labelHelp = labelHelp;
    this.labelLogout = labelLogout;
    this.labelSettings = labelSettings;
    this.labelWebsite = labelWebsite;
    this.loader = loader;
    this.rowAbout = rowAbout;
    this.rowHelp = rowHelp;
    this.rowLogout = rowLogout;
    this.rowWebsite = rowWebsite;
    this.snackbarRoot = snackbarRoot;
    this.toolbar = toolbar;
    this.websiteLink = websiteLink;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to ConstraintLayout to satisfy the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is not attached and gets no layout params derived from a parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies the root's layout params.
    // Attaching is done separately with addView below, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the freshly inflated root goes through the same lookups as a root supplied
    // from outside.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the labeled block, it still
    // names the view that was not found.
    int id;
    // Labeled block used as the single exit for every failed lookup: each null result breaks out
    // past the return, so construction is skipped.
    missingId: {
      id = R.id.divider;
      // Searches the root's descendants for the id and returns null, rather than throwing, when
      // the id is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconAbout;
      ImageButton iconAbout = ViewBindings.findChildViewById(rootView, id);
      if (iconAbout == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if divider and iconAbout are found but
      // iconHelp is not, id is left at R.id.iconHelp and only that name is reported, even if later
      // views are missing too.
      id = R.id.iconHelp;
      ImageButton iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.iconLogout;
      ImageButton iconLogout = ViewBindings.findChildViewById(rootView, id);
      if (iconLogout == null) {
        break missingId;
      }

      id = R.id.iconWebsite;
      ImageButton iconWebsite = ViewBindings.findChildViewById(rootView, id);
      if (iconWebsite == null) {
        break missingId;
      }

      id = R.id.labelAbout;
      TextView labelAbout = ViewBindings.findChildViewById(rootView, id);
      if (labelAbout == null) {
        break missingId;
      }

      id = R.id.labelGeneral;
      TextView labelGeneral = ViewBindings.findChildViewById(rootView, id);
      if (labelGeneral == null) {
        break missingId;
      }

      id = R.id.labelHelp;
      TextView labelHelp = ViewBindings.findChildViewById(rootView, id);
      if (labelHelp == null) {
        break missingId;
      }

      id = R.id.labelLogout;
      TextView labelLogout = ViewBindings.findChildViewById(rootView, id);
      if (labelLogout == null) {
        break missingId;
      }

      id = R.id.labelSettings;
      TextView labelSettings = ViewBindings.findChildViewById(rootView, id);
      if (labelSettings == null) {
        break missingId;
      }

      id = R.id.labelWebsite;
      TextView labelWebsite = ViewBindings.findChildViewById(rootView, id);
      if (labelWebsite == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rowAbout;
      View rowAbout = ViewBindings.findChildViewById(rootView, id);
      if (rowAbout == null) {
        break missingId;
      }

      id = R.id.rowHelp;
      View rowHelp = ViewBindings.findChildViewById(rootView, id);
      if (rowHelp == null) {
        break missingId;
      }

      id = R.id.rowLogout;
      View rowLogout = ViewBindings.findChildViewById(rootView, id);
      if (rowLogout == null) {
        break missingId;
      }

      id = R.id.rowWebsite;
      View rowWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rowWebsite == null) {
        break missingId;
      }

      id = R.id.snackbarRoot;
      CoordinatorLayout snackbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackbarRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.websiteLink;
      Group websiteLink = ViewBindings.findChildViewById(rootView, id);
      if (websiteLink == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every argument passed here is
      // non-null.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, divider, iconAbout, iconHelp,
          iconLogout, iconWebsite, labelAbout, labelGeneral, labelHelp, labelLogout, labelSettings,
          labelWebsite, loader, rowAbout, rowHelp, rowLogout, rowWebsite, snackbarRoot, toolbar,
          websiteLink);
    }
    // Turns the numeric id into its resource name for a readable message, e.g.
    // "com.cyvino.athlete:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an exception, so no partly filled binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
