/*
 * Gives typed access to the add bottom sheet layout, whose RelativeLayout root also serves as the
 * bottomSheetAddLayout field. bind may receive a freshly inflated root or, from
 * ActivityMainBinding, a view found inside the main layout. In both cases it checks three children
 * and returns a binding, or throws naming the first one absent.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class BottomSheetAddLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addRecycler;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout bottomSheetAddLayout;

  @NonNull
  public final View bottomSheetDevicesHandle;

  @NonNull
  public final TextView bottomSheetDevicesTitle;

  private BottomSheetAddLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addRecycler, @NonNull RelativeLayout bottomSheetAddLayout,
      @NonNull View bottomSheetDevicesHandle, @NonNull TextView bottomSheetDevicesTitle) {
    this.rootView = rootView;
    this.addRecycler = addRecycler;
    this.bottomSheetAddLayout = bottomSheetAddLayout;
    this.bottomSheetDevicesHandle = bottomSheetDevicesHandle;
    this.bottomSheetDevicesTitle = bottomSheetDevicesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RelativeLayout root comes back for bind. It is attached to parent
    // by hand afterwards when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addRecycler;
      RecyclerView addRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addRecycler == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below the root and would not find the root's own ID. The unchecked cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout bottomSheetAddLayout = (RelativeLayout) rootView;

      // id is not updated for the root step, so a failure here reports bottomSheetDevicesHandle
      // and never the root's ID.
      id = R.id.bottomSheetDevicesHandle;
      View bottomSheetDevicesHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDevicesHandle == null) {
        break missingId;
      }

      id = R.id.bottomSheetDevicesTitle;
      TextView bottomSheetDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDevicesTitle == null) {
        break missingId;
      }

      return new BottomSheetAddLayoutBinding((RelativeLayout) rootView, addRecycler,
          bottomSheetAddLayout, bottomSheetDevicesHandle, bottomSheetDevicesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
