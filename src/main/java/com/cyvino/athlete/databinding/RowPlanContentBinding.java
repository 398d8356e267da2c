/*
 * Binds row_plan_content: a LinearLayout of content lines, a divider, a text view and a title
 * view, all inside a ConstraintLayout root that the layoutRow field also points at. inflate
 * creates the tree and bind looks the children up by ID in a fixed order. bind fails with the
 * resource name of the first child it cannot find, so a binding object exists only when every
 * field is non-null.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class RowPlanContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLines;

  @NonNull
  public final ConstraintLayout layoutRow;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView recordTitle;

  private RowPlanContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLines, @NonNull ConstraintLayout layoutRow,
      @NonNull View recordDivider, @NonNull TextView recordText, @NonNull TextView recordTitle) {
    this.rootView = rootView;
    this.contentLines = contentLines;
    this.layoutRow = layoutRow;
    this.recordDivider = recordDivider;
    this.recordText = recordText;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlanContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation rather than by the inflater, so bind gets the row root. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.row_plan_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlanContentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break leaves it pointing at the view that was
    // missing.
    missingId: {
      id = R.id.contentLines;
      LinearLayout contentLines = ViewBindings.findChildViewById(rootView, id);
      if (contentLines == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only below it, so layoutRow
      // reuses the cast root. This happens before the remaining lookups and throws
      // ClassCastException for a root of another type.
      ConstraintLayout layoutRow = (ConstraintLayout) rootView;

      id = R.id.recordDivider;
      View recordDivider = ViewBindings.findChildViewById(rootView, id);
      if (recordDivider == null) {
        break missingId;
      }

      id = R.id.recordText;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      return new RowPlanContentBinding((ConstraintLayout) rootView, contentLines, layoutRow,
          recordDivider, recordText, recordTitle);
    }
    // Example: if recordText is missing, contentLines and recordDivider were found, id equals
    // R.id.recordText, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
