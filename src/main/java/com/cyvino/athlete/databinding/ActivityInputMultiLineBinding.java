/*
 * Gives typed access to the multi-line input screen's views: seven required children under a
 * ConstraintLayout root. inflate builds the tree unattached and passes its root to bind. bind
 * checks each child in a fixed order and either returns a binding holding all of them or throws at
 * the first one absent. The fields are final, so a binding stays tied to the one tree it was made
 * from.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class ActivityInputMultiLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CoordinatorLayout snackbarRoot;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInputMultiLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressLayout loader, @NonNull RecyclerView recycler, @NonNull Button saveButton,
      @NonNull CoordinatorLayout snackbarRoot, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loader = loader;
    this.recycler = recycler;
    this.saveButton = saveButton;
    this.snackbarRoot = snackbarRoot;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the tree comes back detached and its root view is what
    // bind receives.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputMultiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when attachToParent is true, because inflating with
    // attach would return parent rather than this layout's root. The root is added to parent
    // afterwards.
    View root = inflater.inflate(R.layout.activity_input_multi_line, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputMultiLineBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this order, and the first null leaves the block, so only that view is
    // reported. For example, if saveButton and toolbar are both absent, id equals R.id.saveButton
    // at the break and the message names saveButton.
    missingId: {
      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view message.
      return new ActivityInputMultiLineBinding((ConstraintLayout) rootView, loader, recycler,
          saveButton, snackbarRoot, subtitleView, titleView, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
