/*
 * Gives typed access to thirteen child views of the fragment_today layout, whose root is a
 * FrameLayout. Creation always goes through bind: the inflate overloads inflate the layout and
 * pass its root there, and callers holding an inflated view may call bind themselves. bind
 * resolves each id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it. Only when every id is found does it cast the root and call the
 * private constructor. All fields are final, so each keeps pointing at the view found at bind
 * time.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvino.athlete.R;

public final class FragmentTodayBinding implements ViewBinding {
  /**
   * Narrowed to FrameLayout. bind's cast fails with ClassCastException if the layout's top view is
   * another type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout bottomSheetMenuTodayLayout;

  @NonNull
  public final View bottomSheetTodayBackground;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageButton iconMore;

  @NonNull
  public final View segmentedBackground;

  /**
   * This field and segmentedButtonTraining are looked up on their own. bind checks only that their
   * ids exist somewhere under the root, not that they sit inside segmentedButtonGroup.
   */
  @NonNull
  public final SegmentedButton segmentedButtonActivities;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonGroup;

  @NonNull
  public final SegmentedButton segmentedButtonTraining;

  @NonNull
  public final ConstraintLayout segmentedContainer;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final CoordinatorLayout todaySnackbarRoot;

  @NonNull
  public final ViewPager2 todayViewPager;

  /**
   * Private, so only bind can create an instance, and only after every lookup has returned
   * non-null. The constructor just stores the references.
   */
  private FragmentTodayBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout bottomSheetMenuTodayLayout,
      @NonNull View bottomSheetTodayBackground,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageButton iconMore,
      @NonNull View segmentedBackground, @NonNull SegmentedButton segmentedButtonActivities,
      @NonNull SegmentedButtonGroup segmentedButtonGroup,
      @NonNull SegmentedButton segmentedButtonTraining,
      @NonNull ConstraintLayout segmentedContainer, @NonNull TextView textDate,
      @NonNull CoordinatorLayout todaySnackbarRoot, @NonNull ViewPager2 todayViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetMenuTodayLayout = bottomSheetMenuTodayLayout;
    this.bottomSheetTodayBackground = bottomSheetTodayBackground;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.iconMore = iconMore;
    this.segmentedBackground = segmentedBackground;
    this.segmentedButtonActivities = segmentedButtonActivities;
    this.segmentedButtonGroup = segmentedButtonGroup;
    this.segmentedButtonTraining = segmentedButtonTraining;
    this.segmentedContainer = segmentedContainer;
    this.textDate = textDate;
    this.todaySnackbarRoot = todaySnackbarRoot;
    this.todayViewPager = todayViewPager;
  }

  /**
   * Returns the root passed to bind, narrowed to FrameLayout to satisfy the ViewBinding contract.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only shapes the layout
    // params. attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for all thirteen checks: a null lookup breaks here and skips the return, leaving
    // id at the view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetMenuTodayLayout;
      CoordinatorLayout bottomSheetMenuTodayLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMenuTodayLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetTodayBackground;
      View bottomSheetTodayBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTodayBackground == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      // The view's type comes from the assignment target. A view of another class under this id
      // throws ClassCastException here instead of breaking to the error path.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iconMore;
      ImageButton iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.segmentedBackground;
      View segmentedBackground = ViewBindings.findChildViewById(rootView, id);
      if (segmentedBackground == null) {
        break missingId;
      }

      id = R.id.segmentedButtonActivities;
      SegmentedButton segmentedButtonActivities = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonActivities == null) {
        break missingId;
      }

      id = R.id.segmentedButtonGroup;
      SegmentedButtonGroup segmentedButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroup == null) {
        break missingId;
      }

      id = R.id.segmentedButtonTraining;
      SegmentedButton segmentedButtonTraining = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonTraining == null) {
        break missingId;
      }

      id = R.id.segmentedContainer;
      ConstraintLayout segmentedContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentedContainer == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.todaySnackbarRoot;
      CoordinatorLayout todaySnackbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (todaySnackbarRoot == null) {
        break missingId;
      }

      id = R.id.todayViewPager;
      ViewPager2 todayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (todayViewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The root cast is the last step
      // that can still fail.
      return new FragmentTodayBinding((FrameLayout) rootView, appBarLayout,
          bottomSheetMenuTodayLayout, bottomSheetTodayBackground, collapsingToolbarLayout, iconMore,
          segmentedBackground, segmentedButtonActivities, segmentedButtonGroup,
          segmentedButtonTraining, segmentedContainer, textDate, todaySnackbarRoot, todayViewPager);
    }
    // Converts the id to a name such as "com.cyvino.athlete:id/textDate". Because lookups stop at
    // the first miss, later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
