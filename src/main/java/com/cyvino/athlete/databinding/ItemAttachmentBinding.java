/*
 * Holds typed references to the delete button, delete progress bar and label inside the
 * item_attachment layout, whose root is a LinearLayout. Callers reach those views through the
 * final fields instead of repeated lookups. The inflate overloads build the tree and route it
 * through bind, which throws if any of the three children is missing.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class ItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ProgressBar deleteProgress;

  @NonNull
  public final TextView label;

  private ItemAttachmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteBtn,
      @NonNull ProgressBar deleteProgress, @NonNull TextView label) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteProgress = deleteProgress;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment happens below, so bind
    // always receives the inflated root, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out of this labeled block with
    // id still holding the ID that failed. Lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteProgress;
      ProgressBar deleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteProgress == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after all children are found, and throws ClassCastException if it is
      // not a LinearLayout.
      return new ItemAttachmentBinding((LinearLayout) rootView, deleteBtn, deleteProgress, label);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // label reports an entry of label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
