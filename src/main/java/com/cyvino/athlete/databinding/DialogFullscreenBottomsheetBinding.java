/*
 * Binds dialog_fullscreen_bottomsheet, whose FrameLayout root also serves as the container field.
 * The three other views, a plain background View, a CoordinatorLayout and an inner FrameLayout,
 * are looked up by id beneath the root. Both inflate overloads lead to bind, which resolves the
 * children in order and throws if one is absent.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class DialogFullscreenBottomsheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundV;

  @NonNull
  public final CoordinatorLayout bottomSheetCl;

  @NonNull
  public final FrameLayout bottomSheetFl;

  @NonNull
  public final FrameLayout container;

  private DialogFullscreenBottomsheetBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundV, @NonNull CoordinatorLayout bottomSheetCl,
      @NonNull FrameLayout bottomSheetFl, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.backgroundV = backgroundV;
    this.bottomSheetCl = bottomSheetCl;
    this.bottomSheetFl = bottomSheetFl;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided separately from inflating, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_fullscreen_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids here use the underscore style, so the resource names in error messages appear as
      // background_v, bottom_sheet_cl and bottom_sheet_fl.
      id = R.id.background_v;
      View backgroundV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundV == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_cl;
      CoordinatorLayout bottomSheetCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCl == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_fl;
      FrameLayout bottomSheetFl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFl == null) {
        break missingId;
      }

      // Taken from the root after the three lookups, not searched for. If the root is not a
      // FrameLayout, the ClassCastException comes here, after every child has been found.
      FrameLayout container = (FrameLayout) rootView;

      return new DialogFullscreenBottomsheetBinding((FrameLayout) rootView, backgroundV, bottomSheetCl, bottomSheetFl, container);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
