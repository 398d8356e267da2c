/*
 * Gives typed access to the row_activity_record views: three text views, three divider views and
 * the root ConstraintLayout. bind resolves each child by ID inside the root and stops at the first
 * absent one, throwing with its resource name, while inflate builds the tree and hands it to bind.
 * layoutRow is not a separate child but the root itself, so it and getRoot return one object.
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

public final class RowActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hDivider2;

  @NonNull
  public final View hDivider3;

  @NonNull
  public final ConstraintLayout layoutRow;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final TextView textValueActivity;

  @NonNull
  public final TextView textValuePlan;

  @NonNull
  public final TextView textValueReality;

  /**
   * layoutRow and rootView receive the same reference from bind, so a change made through either
   * is visible through both.
   */
  private RowActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hDivider2, @NonNull View hDivider3, @NonNull ConstraintLayout layoutRow,
      @NonNull View recordDivider, @NonNull TextView textValueActivity,
      @NonNull TextView textValuePlan, @NonNull TextView textValueReality) {
    this.rootView = rootView;
    this.hDivider2 = hDivider2;
    this.hDivider3 = hDivider3;
    this.layoutRow = layoutRow;
    this.recordDivider = recordDivider;
    this.textValueActivity = textValueActivity;
    this.textValuePlan = textValuePlan;
    this.textValueReality = textValueReality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater size the root from it, and the manual addView keeps
    // the return value as the inflated root rather than the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup records its ID in id first. Any null result jumps to the error
    // path below, skipping construction.
    missingId: {
      id = R.id.hDivider2;
      View hDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (hDivider2 == null) {
        break missingId;
      }

      id = R.id.hDivider3;
      View hDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (hDivider3 == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root's own view is taken by
      // casting. This throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRow = (ConstraintLayout) rootView;

      id = R.id.recordDivider;
      View recordDivider = ViewBindings.findChildViewById(rootView, id);
      if (recordDivider == null) {
        break missingId;
      }

      id = R.id.textValueActivity;
      TextView textValueActivity = ViewBindings.findChildViewById(rootView, id);
      if (textValueActivity == null) {
        break missingId;
      }

      id = R.id.textValuePlan;
      TextView textValuePlan = ViewBindings.findChildViewById(rootView, id);
      if (textValuePlan == null) {
        break missingId;
      }

      id = R.id.textValueReality;
      TextView textValueReality = ViewBindings.findChildViewById(rootView, id);
      if (textValueReality == null) {
        break missingId;
      }

      return new RowActivityRecordBinding((ConstraintLayout) rootView, hDivider2, hDivider3,
          layoutRow, recordDivider, textValueActivity, textValuePlan, textValueReality);
    }
    // If, for example, textValuePlan is absent, the four earlier lookups succeeded and id still
    // holds R.id.textValuePlan. The message then ends with a name of the form
    // package:id/textValuePlan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
