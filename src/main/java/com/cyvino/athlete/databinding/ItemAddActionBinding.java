/*
 * Wraps the item_add_action layout, whose root is itself an AddView, so getRoot and the public
 * root field return the same object and no child lookup is needed. Both inflate overloads build
 * the view tree and pass it to bind, which checks the root and casts it.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.AddView;

public final class ItemAddActionBinding implements ViewBinding {
  @NonNull
  private final AddView rootView;

  @NonNull
  public final AddView root;

  private ItemAddActionBinding(@NonNull AddView rootView, @NonNull AddView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public AddView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddActionBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, and a root that is not an AddView
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AddView view = (AddView) rootView;

    return new ItemAddActionBinding((AddView) rootView, view);
  }
}
