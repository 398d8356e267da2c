/*
 * Binds dactyl_text_input_large with the same four child fields, ids and types as
 * DactylTextInputBinding, so code written against one binding's fields carries over to the other.
 * Because the lookups use the same ids, the large layout must define all four of them, with
 * matching view classes, for bind to succeed. Inflation and binding follow the same
 * inflate-then-bind path.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.cyvino.athlete.R;

public final class DactylTextInputLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dactylTextInputBottomHint;

  @NonNull
  public final TextView dactylTextInputError;

  @NonNull
  public final TextView dactylTextInputLabel;

  @NonNull
  public final TextInputLayout dactylTextInputLayout;

  private DactylTextInputLargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dactylTextInputBottomHint, @NonNull TextView dactylTextInputError,
      @NonNull TextView dactylTextInputLabel,
      @NonNull TextInputLayout dactylTextInputLayout) {
    this.rootView = rootView;
    this.dactylTextInputBottomHint = dactylTextInputBottomHint;
    this.dactylTextInputError = dactylTextInputError;
    this.dactylTextInputLabel = dactylTextInputLabel;
    this.dactylTextInputLayout = dactylTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DactylTextInputLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's declared layout params are not applied and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DactylTextInputLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater resolve layout params without adding the
    // view. Whether it is added is decided only by attachToParent, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dactyl_text_input_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DactylTextInputLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The block stops at the first null lookup. With the error and label views both missing,
      // only the error view is reported, because it is checked first.
      id = R.id.dactylTextInputBottomHint;
      TextView dactylTextInputBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (dactylTextInputBottomHint == null) {
        break missingId;
      }

      id = R.id.dactylTextInputError;
      TextView dactylTextInputError = ViewBindings.findChildViewById(rootView, id);
      if (dactylTextInputError == null) {
        break missingId;
      }

      id = R.id.dactylTextInputLabel;
      TextView dactylTextInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (dactylTextInputLabel == null) {
        break missingId;
      }

      id = R.id.dactylTextInputLayout;
      // The lookup's declared type performs the cast, so a view with this id that is not a
      // TextInputLayout throws ClassCastException rather than yielding null.
      TextInputLayout dactylTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dactylTextInputLayout == null) {
        break missingId;
      }

      return new DactylTextInputLargeBinding((LinearLayout) rootView, dactylTextInputBottomHint,
          dactylTextInputError, dactylTextInputLabel, dactylTextInputLayout);
    }
    // Only reached when a lookup breaks out, with id left set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
