/*
 * Binds the views of R.layout.fragment_forgotten_password to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind can also be called directly on a view inflated elsewhere. It looks up all seven
 * required child views by id and builds the instance through the private constructor only when
 * every one was found. Once built, the object only holds final references and does no further
 * lookups.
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

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.DactylTextInput;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentForgottenPasswordBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind fills it by casting the view it was given, so it
   * is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DactylTextInput inputEmail;

  @NonNull
  public final TextView labelEnterEmail;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final CoordinatorLayout snackbarRoot;

  @NonNull
  public final Toolbar toolbar;

  private FragmentForgottenPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull DactylTextInput inputEmail, @NonNull TextView labelEnterEmail,
      @NonNull ProgressLayout loader, @NonNull ScrollView scroller, @NonNull Button sendButton,
      @NonNull CoordinatorLayout snackbarRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inputEmail = inputEmail;
    this.labelEnterEmail = labelEnterEmail;
    this.loader = loader;
    this.scroller = scroller;
    this.sendButton = sendButton;
    this.snackbarRoot = snackbarRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's own root, since
    // LayoutInflater.inflate returns the parent when asked to attach. The parent is still passed
    // so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.fragment_forgotten_password, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches addView on null, so callers that attach must supply
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.inputEmail;
      DactylTextInput inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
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

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, and only after every child was found.
      return new FragmentForgottenPasswordBinding((ConstraintLayout) rootView, inputEmail,
          labelEnterEmail, loader, scroller, sendButton, snackbarRoot, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
