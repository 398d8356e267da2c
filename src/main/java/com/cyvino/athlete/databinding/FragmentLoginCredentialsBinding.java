/*
 * Gives typed access to the nine required child views of R.layout.fragment_login_credentials,
 * including two DactylTextInput fields, inputEmail and inputPassword. inflate builds the layout
 * and delegates to bind. bind resolves every id in declaration order and only then calls the
 * private constructor, so an instance never holds a null field. The view references are final and
 * set once, and nothing here reads or changes the views' state.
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

public final class FragmentLoginCredentialsBinding implements ViewBinding {
  /**
   * Kept private so the root is read only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton while buttonLogin is a plain Button. A change to either widget's class
   * in the layout must be matched here, in the constructor and in bind.
   */
  @NonNull
  public final MaterialButton buttonForgotPassword;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final DactylTextInput inputEmail;

  @NonNull
  public final DactylTextInput inputPassword;

  @NonNull
  public final TextView labelEnterEmail;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final CoordinatorLayout snackbarRoot;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLoginCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonForgotPassword, @NonNull Button buttonLogin,
      @NonNull DactylTextInput inputEmail, @NonNull DactylTextInput inputPassword,
      @NonNull TextView labelEnterEmail, @NonNull ProgressLayout loader,
      @NonNull ScrollView scroller, @NonNull CoordinatorLayout snackbarRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonLogin = buttonLogin;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.labelEnterEmail = labelEnterEmail;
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
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent, and the
    // caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater. That way the view returned
    // here is always the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.fragment_login_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCredentialsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.buttonForgotPassword;
      // Lookups run in this fixed order, so when several views are absent only the first, starting
      // with buttonForgotPassword, is reported.
      MaterialButton buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      DactylTextInput inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      DactylTextInput inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.labelEnterEmail;
      TextView labelEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterEmail == null) {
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

      return new FragmentLoginCredentialsBinding((ConstraintLayout) rootView, buttonForgotPassword,
          buttonLogin, inputEmail, inputPassword, labelEnterEmail, loader, scroller, snackbarRoot,
          toolbar);
    }
    // Only reached through a break. getResourceName turns the int id into its package:type/name
    // form for the message, and it would itself throw Resources.NotFoundException for an id the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
