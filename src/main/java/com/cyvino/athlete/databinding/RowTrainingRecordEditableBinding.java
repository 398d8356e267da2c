/*
 * Binds row_training_record_editable: content lines, a layoutRow view, a divider, a record text
 * and a title, all found as children of a ConstraintLayout root. Unlike a root-aliased layoutRow,
 * this one is looked up by ID and typed only as View, so the layout must contain a child with that
 * ID. inflate builds the tree and bind resolves the five children in order, throwing with the
 * first missing name.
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

public final class RowTrainingRecordEditableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLines;

  @NonNull
  public final View layoutRow;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView recordTitle;

  private RowTrainingRecordEditableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLines, @NonNull View layoutRow, @NonNull View recordDivider,
      @NonNull TextView recordText, @NonNull TextView recordTitle) {
    // rootView and layoutRow are distinct objects here, because layoutRow comes from a child
    // lookup rather than the root.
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
  public static RowTrainingRecordEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrainingRecordEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields correct layout params while the manual addView keeps bind working
    // on the inflated root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.row_training_record_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrainingRecordEditableBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, leaving id at the ID just searched for the
    // error message.
    missingId: {
      id = R.id.contentLines;
      LinearLayout contentLines = ViewBindings.findChildViewById(rootView, id);
      if (contentLines == null) {
        break missingId;
      }

      // Searched among the root's children, so a root that merely carries this ID would not match
      // and binding would fail here.
      id = R.id.layoutRow;
      View layoutRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow == null) {
        break missingId;
      }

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

      // The root is cast last, after all five children exist, and throws ClassCastException if it
      // is not a ConstraintLayout.
      return new RowTrainingRecordEditableBinding((ConstraintLayout) rootView, contentLines,
          layoutRow, recordDivider, recordText, recordTitle);
    }
    // Example: if only recordTitle is missing, the first four lookups succeed, id is
    // R.id.recordTitle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
