/*
 * Binds the header_activity_record layout, a ConstraintLayout root holding three TextViews and
 * four plain Views, to typed fields. Inflation and direct binding both end in bind, which checks
 * seven child ids in a fixed order. If one is absent, it throws a NullPointerException naming the
 * first; otherwise it builds the binding. The root fills layoutRow without any lookup, so getRoot
 * and layoutRow return the same object.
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

public final class HeaderActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hDivider2;

  @NonNull
  public final View hDivider3;

  /**
   * Refers to the root itself, not to a child found by search.
   */
  @NonNull
  public final ConstraintLayout layoutRow;

  @NonNull
  public final TextView textValueActivity;

  @NonNull
  public final TextView textValuePlan;

  @NonNull
  public final TextView textValueReality;

  @NonNull
  public final View vDividerBottom;

  @NonNull
  public final View vDividerTop;

  /**
   * Private, so only bind can create an instance, and only after all seven lookups have returned
   * non-null.
   */
  private HeaderActivityRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View hDivider2,
      @NonNull View hDivider3, @NonNull ConstraintLayout layoutRow,
      @NonNull TextView textValueActivity, @NonNull TextView textValuePlan,
      @NonNull TextView textValueReality, @NonNull View vDividerBottom, @NonNull View vDividerTop) {
    this.rootView = rootView;
    this.hDivider2 = hDivider2;
    this.hDivider3 = hDivider3;
    this.layoutRow = layoutRow;
    this.textValueActivity = textValueActivity;
    this.textValuePlan = textValuePlan;
    this.textValueReality = textValueReality;
    this.vDividerBottom = vDividerBottom;
    this.vDividerTop = vDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attaching happens through addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here, past the return, with id left at the view that was not found.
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

      // Taken from the root rather than looked up, so it can never trigger the missing-view path.
      // Because it sits between lookups, it does not change which id a failure reports. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRow = (ConstraintLayout) rootView;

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

      id = R.id.vDividerBottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.vDividerTop;
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is passed twice, once as rootView
      // and once as layoutRow.
      return new HeaderActivityRecordBinding((ConstraintLayout) rootView, hDivider2, hDivider3,
          layoutRow, textValueActivity, textValuePlan, textValueReality, vDividerBottom,
          vDividerTop);
    }
    // The reported name is the first view missing in lookup order, e.g.
    // "com.cyvino.athlete:id/hDivider2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
