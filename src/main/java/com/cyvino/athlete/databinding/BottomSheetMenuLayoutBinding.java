/*
 * Gives typed access to a menu bottom sheet layout whose ConstraintLayout root doubles as the
 * bottomSheetTodayLayout field. inflate builds the tree unattached and passes its root to bind.
 * bind checks four children in a fixed order and returns a binding, or throws naming the first one
 * absent.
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

public final class BottomSheetMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetDevicesHandle;

  /**
   * The same object as rootView; no child lookup backs this field.
   */
  @NonNull
  public final ConstraintLayout bottomSheetTodayLayout;

  @NonNull
  public final TextView labelCopyPlan;

  @NonNull
  public final TextView labelMenu;

  @NonNull
  public final View viewCopyPlan;

  private BottomSheetMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetDevicesHandle, @NonNull ConstraintLayout bottomSheetTodayLayout,
      @NonNull TextView labelCopyPlan, @NonNull TextView labelMenu, @NonNull View viewCopyPlan) {
    this.rootView = rootView;
    this.bottomSheetDevicesHandle = bottomSheetDevicesHandle;
    this.bottomSheetTodayLayout = bottomSheetTodayLayout;
    this.labelCopyPlan = labelCopyPlan;
    this.labelMenu = labelMenu;
    this.viewCopyPlan = viewCopyPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this layout's own root, which bind needs. When a
    // parent is given, the root is added to it afterwards.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if labelMenu and viewCopyPlan are both missing, the handle and labelCopyPlan
    // lookups pass. The break then happens with id set to R.id.labelMenu, and the exception names
    // labelMenu only.
    missingId: {
      id = R.id.bottomSheetDevicesHandle;
      View bottomSheetDevicesHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDevicesHandle == null) {
        break missingId;
      }

      // Taken from rootView itself because findChildViewById looks only at descendants of the
      // root. The cast is unchecked, so a root of another type fails with ClassCastException
      // before the remaining lookups run.
      ConstraintLayout bottomSheetTodayLayout = (ConstraintLayout) rootView;

      id = R.id.labelCopyPlan;
      TextView labelCopyPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelCopyPlan == null) {
        break missingId;
      }

      id = R.id.labelMenu;
      TextView labelMenu = ViewBindings.findChildViewById(rootView, id);
      if (labelMenu == null) {
        break missingId;
      }

      id = R.id.viewCopyPlan;
      View viewCopyPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyPlan == null) {
        break missingId;
      }

      return new BottomSheetMenuLayoutBinding((ConstraintLayout) rootView, bottomSheetDevicesHandle,
          bottomSheetTodayLayout, labelCopyPlan, labelMenu, viewCopyPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
