/*
 * Collects the nine views of R.layout.fragment_login_team into final public fields in one pass.
 * inflate creates the view tree and calls bind. bind searches for each id in turn, stops at the
 * first one not found and throws with that view's resource name. Otherwise it passes everything to
 * the private constructor.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.DactylTextInput;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentLoginTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only MaterialButton in this binding, while buttonLogin stays a plain Button. The layout's
   * elements must be of these classes or subclasses, or the assignment in bind fails at runtime
   * with a ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonHelp;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final DactylTextInput inputTeam;

  @NonNull
  public final TextView labelEnterTeam;

  @NonNull
  public final TextView labelCyvinoPrefix;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final CoordinatorLayout snackbarRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every view. The argument order must
   * match the call at the end of bind.
   */
  private FragmentLoginTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonHelp, @NonNull Button buttonLogin,
      @NonNull DactylTextInput inputTeam, @NonNull TextView labelEnterTeam,
      @NonNull TextView labelCyvinoPrefix, @NonNull ProgressLayout loader,
      @NonNull ScrollView scroller, @NonNull CoordinatorLayout snackbarRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonLogin = buttonLogin;
    this.inputTeam = inputTeam;
    this.labelEnterTeam = labelEnterTeam;
    this.labelCyvinoPrefix = labelCyvinoPrefix;
    this.loader = loader;
    this.scroller = scroller;
    this.snackbarRoot = snackbarRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually keeps root pointing at the layout's own top
    // view, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_login_team, parent, false);
    if (attachToParent) {
      // Assumes a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginTeamBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.buttonHelp;
      MaterialButton buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.inputTeam;
      DactylTextInput inputTeam = ViewBindings.findChildViewById(rootView, id);
      if (inputTeam == null) {
        break missingId;
      }

      // labelEnterTeam and labelCyvinoPrefix are both plain TextView, so only their ids tell them
      // apart.
      id = R.id.labelEnterTeam;
      TextView labelEnterTeam = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterTeam == null) {
        break missingId;
      }

      id = R.id.labelCyvinoPrefix;
      TextView labelCyvinoPrefix = ViewBindings.findChildViewById(rootView, id);
      if (labelCyvinoPrefix == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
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

      // The root itself is cast rather than looked up, since it is not among the ids searched
      // above. A layout whose root is not a ConstraintLayout throws ClassCastException here.
      return new FragmentLoginTeamBinding((ConstraintLayout) rootView, buttonHelp, buttonLogin,
          inputTeam, labelEnterTeam, labelCyvinoPrefix, loader, scroller, snackbarRoot, toolbar);
    }
    // Runs only after a break, with id still set to the missing view. For example, it holds
    // R.id.labelCyvinoPrefix if every view before that one was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
