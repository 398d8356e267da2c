/*
 * Wraps a view inflated from dactyl_multiple_text_input and exposes its root LinearLayout and two
 * named children as typed final fields. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly. Each child is resolved once, and the binding keeps
 * those references for as long as it lives.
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

import com.cyvino.athlete.R;

public final class DactylMultipleTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dactylMultipleTextInputContainer;

  @NonNull
  public final TextView dactylMultipleTextInputError;

  @NonNull
  public final LinearLayout dactylMultipleTextInputLayout;

  private DactylMultipleTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dactylMultipleTextInputContainer,
      @NonNull TextView dactylMultipleTextInputError,
      @NonNull LinearLayout dactylMultipleTextInputLayout) {
    this.rootView = rootView;
    this.dactylMultipleTextInputContainer = dactylMultipleTextInputContainer;
    this.dactylMultipleTextInputError = dactylMultipleTextInputError;
    this.dactylMultipleTextInputLayout = dactylMultipleTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DactylMultipleTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DactylMultipleTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately just below, so when attachToParent is true the parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.dactyl_multiple_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DactylMultipleTextInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id before it searches. A break therefore leaves id naming the first
    // missing view, and the code after the block puts that view in the exception message.
    missingId: {
      // The container is the root itself, not a child, so it needs no lookup. A root that is not a
      // LinearLayout fails here with ClassCastException before any child is checked.
      LinearLayout dactylMultipleTextInputContainer = (LinearLayout) rootView;

      id = R.id.dactylMultipleTextInputError;
      TextView dactylMultipleTextInputError = ViewBindings.findChildViewById(rootView, id);
      if (dactylMultipleTextInputError == null) {
        break missingId;
      }

      id = R.id.dactylMultipleTextInputLayout;
      LinearLayout dactylMultipleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dactylMultipleTextInputLayout == null) {
        break missingId;
      }

      return new DactylMultipleTextInputBinding((LinearLayout) rootView,
          dactylMultipleTextInputContainer, dactylMultipleTextInputError,
          dactylMultipleTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
