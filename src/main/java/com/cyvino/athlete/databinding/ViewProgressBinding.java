/*
 * Binds view_progress: a background holder view, a progress bar and a text view inside a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves the three
 * children in that order and throws naming the first missing one, so an existing binding always
 * has all fields set.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundHolder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  private ViewProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundHolder, @NonNull ProgressBar progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. It is attached by hand so bind gets
    // the root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID first, so the break leaves id naming the child that failed.
    missingId: {
      id = R.id.backgroundHolder;
      View backgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHolder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only once all children are found, and a root other than ConstraintLayout
      // throws ClassCastException.
      return new ViewProgressBinding((ConstraintLayout) rootView, backgroundHolder, progress, text);
    }
    // Example: a missing progress bar means backgroundHolder was found and id is R.id.progress,
    // which getResourceName renders as package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
