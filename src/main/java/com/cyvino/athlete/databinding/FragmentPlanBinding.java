/*
 * Binds R.layout.fragment_plan, holding its app bar, collapsing toolbar layout, iconToday button,
 * empty-data label, loader, recycler view and swipe-refresh layout as final fields. inflate
 * produces the view tree and hands it to bind. bind requires all seven views and builds the object
 * only when every lookup succeeds. Unlike the login and password bindings here, it has no toolbar
 * or snackbarRoot field.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set once in the constructor. Replacing a view in the hierarchy later leaves these
   * fields pointing at the old objects.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageButton iconToday;

  @NonNull
  public final TextView labelEmptyData;

  @NonNull
  public final ProgressLayout loader;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageButton iconToday,
      @NonNull TextView labelEmptyData, @NonNull ProgressLayout loader,
      @NonNull RecyclerView planRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.iconToday = iconToday;
    this.labelEmptyData = labelEmptyData;
    this.loader = loader;
    this.planRecyclerView = planRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument, when given, only supplies layout params. The false flag keeps root as
    // the inflated layout instead of the parent.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this calls addView on null, so the two must be
      // given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      // The lookup goes by id alone, so it does not depend on this view being nested inside
      // appBarLayout.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iconToday;
      ImageButton iconToday = ViewBindings.findChildViewById(rootView, id);
      if (iconToday == null) {
        break missingId;
      }

      id = R.id.labelEmptyData;
      TextView labelEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyData == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.planRecyclerView;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentPlanBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbarLayout, iconToday, labelEmptyData, loader, planRecyclerView,
          swipeRefresh);
    }
    // id holds the lookup that failed. For example, it is R.id.swipeRefresh when the first six
    // views were found, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
