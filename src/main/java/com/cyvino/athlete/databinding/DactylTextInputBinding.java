/*
 * Binds dactyl_text_input: a LinearLayout root holding three TextViews and a Material
 * TextInputLayout, each exposed as a public final field. Both inflate overloads go through bind,
 * which resolves the four children in a fixed order. It then either builds the binding or throws,
 * naming the first child it could not find.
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

public final class DactylTextInputBinding implements ViewBinding {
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

  private DactylTextInputBinding(@NonNull LinearLayout rootView,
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
  public static DactylTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so any layout
    // params declared on the root are dropped. Use the three-argument overload when the view will
    // be placed into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DactylTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is decided by the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dactyl_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DactylTextInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order bottom hint, error, label, layout. If the label is missing, id
      // still holds R.id.dactylTextInputLabel when the break happens, so the message names the
      // label and not the layout.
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
      TextInputLayout dactylTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dactylTextInputLayout == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DactylTextInputBinding((LinearLayout) rootView, dactylTextInputBottomHint,
          dactylTextInputError, dactylTextInputLabel, dactylTextInputLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
