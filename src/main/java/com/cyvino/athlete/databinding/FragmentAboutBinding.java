/*
 * Binds fragment_about, a ConstraintLayout root with a divider View, four TextViews and an
 * androidx Toolbar, each exposed as a final field. The inflate overloads create the view and hand
 * it to bind. bind resolves the six children in order and builds the binding only when every one
 * is present.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelAbout;

  @NonNull
  public final TextView labelAppVersion;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView labelAbout, @NonNull TextView labelAppVersion,
      @NonNull TextView textAbout, @NonNull TextView textAppVersion, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelAbout = labelAbout;
    this.labelAppVersion = labelAppVersion;
    this.textAbout = textAbout;
    this.textAppVersion = textAppVersion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places getRoot() into its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below is the one place the view gets
    // attached.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search starts below the root and checks six ids in field order. If both labels were
      // absent, the message would name labelAbout, because it is checked before labelAppVersion.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelAbout;
      TextView labelAbout = ViewBindings.findChildViewById(rootView, id);
      if (labelAbout == null) {
        break missingId;
      }

      id = R.id.labelAppVersion;
      TextView labelAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelAppVersion == null) {
        break missingId;
      }

      id = R.id.textAbout;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.textAppVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is androidx.appcompat.widget.Toolbar. A view with this id of another
      // class, such as the platform Toolbar, throws ClassCastException here instead of breaking
      // out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every one of the six children is required. A layout variant lacking any one of them cannot
      // be bound by this class.
      return new FragmentAboutBinding((ConstraintLayout) rootView, divider, labelAbout,
          labelAppVersion, textAbout, textAppVersion, toolbar);
    }
    // Converts the id left from the failed lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
