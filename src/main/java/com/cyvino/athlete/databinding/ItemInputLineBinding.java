/*
 * Wraps item_input_line, whose root is a DactylTextInput. The input field and getRoot return that
 * same object, so bind needs no child lookup, and inflate builds the tree and delegates to bind.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.DactylTextInput;

public final class ItemInputLineBinding implements ViewBinding {
  @NonNull
  private final DactylTextInput rootView;

  @NonNull
  public final DactylTextInput input;

  private ItemInputLineBinding(@NonNull DactylTextInput rootView, @NonNull DactylTextInput input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public DactylTextInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. It is attached by hand afterwards, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_input_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputLineBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException naming rootView; a root of another type
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DactylTextInput view = (DactylTextInput) rootView;

    return new ItemInputLineBinding((DactylTextInput) rootView, view);
  }
}
