/*
 * Gives typed access to the main screen's views under a FrameLayout root, including a nested
 * binding for an included bottom-sheet layout. bind looks up each child in a fixed order. The
 * included child is found as a plain View by its ID and passed to
 * BottomSheetAddLayoutBinding.bind, so the nested layout's own children are checked before the
 * lookups that follow. Any missing view ends binding with an exception, so a returned instance has
 * every field set.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvino.athlete.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * A full binding for the included layout rather than a plain view. Its root is the view found
   * under ID bottomSheetAddLayout.
   */
  @NonNull
  public final BottomSheetAddLayoutBinding bottomSheetAddLayout;

  @NonNull
  public final View bottomSheetMenuBackground;

  @NonNull
  public final CoordinatorLayout bottomSheetMenuLayout;

  @NonNull
  public final CoordinatorLayout mainSnackbarRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull BottomSheetAddLayoutBinding bottomSheetAddLayout,
      @NonNull View bottomSheetMenuBackground,
      @NonNull CoordinatorLayout bottomSheetMenuLayout,
      @NonNull CoordinatorLayout mainSnackbarRoot,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheetAddLayout = bottomSheetAddLayout;
    this.bottomSheetMenuBackground = bottomSheetMenuBackground;
    this.bottomSheetMenuLayout = bottomSheetMenuLayout;
    this.mainSnackbarRoot = mainSnackbarRoot;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, comes back and goes to bind. It is
    // attached by hand below when the caller asks.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddLayout;
      // The included layout is located as a plain View. Its concrete type is checked only by the
      // nested bind below, which casts it.
      View bottomSheetAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, the nested bind throws its own
      // exception naming that child. In that case the lookups below never run, and the outer id is
      // not used for the message.
      BottomSheetAddLayoutBinding bottomSheetAddLayoutBinding =
          BottomSheetAddLayoutBinding.bind(bottomSheetAddLayout);

      id = R.id.bottomSheetMenuBackground;
      View bottomSheetMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMenuBackground == null) {
        break missingId;
      }

      id = R.id.bottomSheetMenuLayout;
      CoordinatorLayout bottomSheetMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMenuLayout == null) {
        break missingId;
      }

      id = R.id.mainSnackbarRoot;
      CoordinatorLayout mainSnackbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainSnackbarRoot == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a FrameLayout fails with
      // ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigation,
          bottomSheetAddLayoutBinding, bottomSheetMenuBackground, bottomSheetMenuLayout,
          mainSnackbarRoot, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
