/*
 * Binds fragment_activities: a ConstraintLayout root holding a RecyclerView, an empty-data
 * TextView, a ProgressLayout loader and a SwipeRefreshLayout. Both inflate overloads delegate to
 * bind. bind checks each child in order and returns a binding whose public fields hold the found
 * views, or throws naming the first absent one.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final TextView labelEmptyData;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull TextView labelEmptyData,
      @NonNull ProgressLayout loader, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.labelEmptyData = labelEmptyData;
    this.loader = loader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller gets a detached root whose declared layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding manually means the binding is built the
    // same way whether or not the view was attached.
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches below the root rather than just its direct children. A child
      // nested inside another, such as a list inside a refresh layout, is still found as long as
      // its id is in the tree.
      id = R.id.activityRecyclerView;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.labelEmptyData;
      TextView labelEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyData == null) {
        break missingId;
      }

      id = R.id.loader;
      // ProgressLayout is a type from this app, so the cast implied by this declaration requires
      // the layout to use that class for the loader id.
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Checked last, so it is reported only when the three earlier lookups all succeeded.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root of another type surfaces as
      // ClassCastException, not as the missing-view error.
      return new FragmentActivitiesBinding((ConstraintLayout) rootView, activityRecyclerView,
          labelEmptyData, loader, swipeRefresh);
    }
    // Runs only after a break out of the labeled block, with id identifying the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
