/*
 * Binds the fragment_training layout, whose root is a SwipeRefreshLayout, to typed fields for two
 * RecyclerViews, four TextViews and the root itself. The inflate overloads inflate the layout and
 * pass its root to bind, as callers with an existing root may also do. bind looks up six child ids
 * in order and throws a NullPointerException naming the first one missing; otherwise it builds the
 * binding. The root is reachable twice, through getRoot and through the swipeRefresh field.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class FragmentTrainingBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView labelEmptyPlan;

  @NonNull
  public final TextView labelEmptyReality;

  @NonNull
  public final TextView labelPlan;

  @NonNull
  public final TextView labelReality;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final RecyclerView realityRecyclerView;

  /**
   * The same object as rootView. bind assigns it from the root rather than searching the children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTrainingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView labelEmptyPlan, @NonNull TextView labelEmptyReality,
      @NonNull TextView labelPlan, @NonNull TextView labelReality,
      @NonNull RecyclerView planRecyclerView, @NonNull RecyclerView realityRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.labelEmptyPlan = labelEmptyPlan;
    this.labelEmptyReality = labelEmptyReality;
    this.labelPlan = labelPlan;
    this.labelReality = labelReality;
    this.planRecyclerView = planRecyclerView;
    this.realityRecyclerView = realityRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six null checks breaks here, so the constructor runs only when all lookups found
    // their view, and id names the one that failed.
    missingId: {
      id = R.id.labelEmptyPlan;
      TextView labelEmptyPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyPlan == null) {
        break missingId;
      }

      id = R.id.labelEmptyReality;
      TextView labelEmptyReality = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyReality == null) {
        break missingId;
      }

      id = R.id.labelPlan;
      TextView labelPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelPlan == null) {
        break missingId;
      }

      id = R.id.labelReality;
      TextView labelReality = ViewBindings.findChildViewById(rootView, id);
      if (labelReality == null) {
        break missingId;
      }

      id = R.id.planRecyclerView;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.realityRecyclerView;
      RecyclerView realityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (realityRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the root itself is the view. This cast, like
      // the one below, throws ClassCastException if the layout's top view is not a
      // SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The same root object is passed twice, once as rootView and once as swipeRefresh.
      return new FragmentTrainingBinding((SwipeRefreshLayout) rootView, labelEmptyPlan,
          labelEmptyReality, labelPlan, labelReality, planRecyclerView, realityRecyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the id of the failed lookup into its resource name. For example, if labelPlan is the
    // first view missing, the message ends with that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
