/*
 * Gives typed access to the text input screen's ten required child views under a FrameLayout root.
 * inflate builds the tree unattached and hands its root to bind. bind checks the children in field
 * order and returns a binding only if all ten are present; otherwise it throws naming the first
 * one absent. Lookups reach descendants at any depth, so nested views are found directly from the
 * root.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.DactylTextInputLarge;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class ActivityTextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A custom input type. The lookup's generic result is assigned straight to it, so the view with
   * ID input must be of this class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final DactylTextInputLarge input;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final FrameLayout saveButtonContainer;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final LinearLayout scrollingContent;

  @NonNull
  public final CoordinatorLayout snackbarRoot;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTextInputBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DactylTextInputLarge input,
      @NonNull ProgressLayout loader, @NonNull Button saveButton,
      @NonNull FrameLayout saveButtonContainer, @NonNull NestedScrollView scroller,
      @NonNull LinearLayout scrollingContent, @NonNull CoordinatorLayout snackbarRoot,
      @NonNull TextView subtitleView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.input = input;
    this.loader = loader;
    this.saveButton = saveButton;
    this.saveButtonContainer = saveButtonContainer;
    this.scroller = scroller;
    this.scrollingContent = scrollingContent;
    this.snackbarRoot = snackbarRoot;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root rather than parent. bind then
    // receives the FrameLayout it casts, and attachment is done by hand.
    View root = inflater.inflate(R.layout.activity_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextInputBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id left at that view's ID. For example, a layout
    // missing only scrolling_content passes the first six lookups and breaks with id equal to
    // R.id.scrolling_content, so the message below names that view.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.input;
      DactylTextInputLarge input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveButtonContainer;
      FrameLayout saveButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonContainer == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.scrolling_content;
      LinearLayout scrollingContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollingContent == null) {
        break missingId;
      }

      id = R.id.snackbarRoot;
      CoordinatorLayout snackbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackbarRoot == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to FrameLayout is unchecked, so a different root type fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityTextInputBinding((FrameLayout) rootView, appBarLayout, input, loader,
          saveButton, saveButtonContainer, scroller, scrollingContent, snackbarRoot, subtitleView,
          toolbar);
    }
    // getResourceName yields the package:type/entry form, so the exception text identifies the
    // view by its declared ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
