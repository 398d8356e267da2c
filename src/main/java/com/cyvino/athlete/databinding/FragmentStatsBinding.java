/*
 * Binds the two child views of the fragment_stats layout, a ProgressLayout and a title TextView,
 * to typed fields. Both inflate overloads inflate the layout and hand its root to bind. bind
 * builds the binding only if both lookups succeed, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final TextView statsTitle;

  private FragmentStatsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressLayout loader,
      @NonNull TextView statsTitle) {
    this.rootView = rootView;
    this.loader = loader;
    this.statsTitle = statsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out here with id still set to that view. If loader is
    // absent, statsTitle is never looked up.
    missingId: {
      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.statsTitle;
      TextView statsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsTitle == null) {
        break missingId;
      }

      return new FragmentStatsBinding((ConstraintLayout) rootView, loader, statsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
