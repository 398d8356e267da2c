/*
 * Binds row_plan_header, exposing a full-width divider, day-date and day-name text views, and the
 * ConstraintLayout root. The root appears twice, as getRoot and as layoutRow. inflate builds the
 * tree and delegates to bind, which resolves the three children in order and throws naming the
 * first one missing.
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

public final class RowPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fullDivider;

  @NonNull
  public final TextView headerDayDate;

  @NonNull
  public final TextView headerDayName;

  @NonNull
  public final ConstraintLayout layoutRow;

  private RowPlanHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View fullDivider,
      @NonNull TextView headerDayDate, @NonNull TextView headerDayName,
      @NonNull ConstraintLayout layoutRow) {
    this.rootView = rootView;
    this.fullDivider = fullDivider;
    this.headerDayDate = headerDayDate;
    this.headerDayName = headerDayName;
    this.layoutRow = layoutRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is explicit so the returned binding
    // always wraps the row root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.row_plan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlanHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips construction and reaches the error path with id set
    // to the lookup that returned null.
    missingId: {
      id = R.id.fullDivider;
      View fullDivider = ViewBindings.findChildViewById(rootView, id);
      if (fullDivider == null) {
        break missingId;
      }

      id = R.id.headerDayDate;
      TextView headerDayDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDayDate == null) {
        break missingId;
      }

      id = R.id.headerDayName;
      TextView headerDayName = ViewBindings.findChildViewById(rootView, id);
      if (headerDayName == null) {
        break missingId;
      }

      // layoutRow is the root itself, because findChildViewById does not match the view it
      // searches from. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRow = (ConstraintLayout) rootView;

      return new RowPlanHeaderBinding((ConstraintLayout) rootView, fullDivider, headerDayDate,
          headerDayName, layoutRow);
    }
    // For instance, a missing headerDayName leaves id at R.id.headerDayName after fullDivider and
    // headerDayDate succeed, and the message carries its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
