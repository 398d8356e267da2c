/*
 * Binds R.layout.fragment_profile and exposes seventeen required views: four icon buttons, label
 * and value text views for birthday, email and gender, a personal-info label, the user name text,
 * three row views, a loader and a toolbar. inflate builds the tree and calls bind. bind looks each
 * id up in the order the fields are declared and constructs the binding only when all seventeen
 * are present; the first absent one is named in the thrown exception. After construction the
 * object is a set of final references and does no further work.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.ProgressLayout;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageButton is the declared class. The layout element must be an ImageButton or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton iconBirthday;

  @NonNull
  public final ImageButton iconEmail;

  @NonNull
  public final ImageButton iconGender;

  @NonNull
  public final ImageButton iconSettings;

  @NonNull
  public final TextView labelBirthday;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelGender;

  @NonNull
  public final TextView labelPersonalInfo;

  @NonNull
  public final ProgressLayout loader;

  /**
   * Typed as plain View, so the layout may use any view class for this row. Code needing more than
   * View methods must cast it.
   */
  @NonNull
  public final View rowBirthday;

  @NonNull
  public final View rowEmail;

  @NonNull
  public final View rowGender;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes its arguments in the same order as the fields, and bind passes them in that order.
   * Several neighbouring parameters share a type, such as the four ImageButtons, so a swapped pair
   * would still compile.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconBirthday, @NonNull ImageButton iconEmail,
      @NonNull ImageButton iconGender, @NonNull ImageButton iconSettings,
      @NonNull TextView labelBirthday, @NonNull TextView labelEmail, @NonNull TextView labelGender,
      @NonNull TextView labelPersonalInfo, @NonNull ProgressLayout loader,
      @NonNull View rowBirthday, @NonNull View rowEmail, @NonNull View rowGender,
      @NonNull TextView textBirthday, @NonNull TextView textEmail, @NonNull TextView textGender,
      @NonNull TextView textUserName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iconBirthday = iconBirthday;
    this.iconEmail = iconEmail;
    this.iconGender = iconGender;
    this.iconSettings = iconSettings;
    this.labelBirthday = labelBirthday;
    this.labelEmail = labelEmail;
    this.labelGender = labelGender;
    this.labelPersonalInfo = labelPersonalInfo;
    this.loader = loader;
    this.rowBirthday = rowBirthday;
    this.rowEmail = rowEmail;
    this.rowGender = rowGender;
    this.textBirthday = textBirthday;
    this.textEmail = textEmail;
    this.textGender = textGender;
    this.textUserName = textUserName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so root is the layout's own top view. When attaching is requested, it
    // happens below, after which root is a child of parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iconBirthday;
      ImageButton iconBirthday = ViewBindings.findChildViewById(rootView, id);
      if (iconBirthday == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      ImageButton iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.iconGender;
      ImageButton iconGender = ViewBindings.findChildViewById(rootView, id);
      if (iconGender == null) {
        break missingId;
      }

      id = R.id.iconSettings;
      ImageButton iconSettings = ViewBindings.findChildViewById(rootView, id);
      if (iconSettings == null) {
        break missingId;
      }

      id = R.id.labelBirthday;
      TextView labelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthday == null) {
        break missingId;
      }

      id = R.id.labelEmail;
      TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.labelGender;
      TextView labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.labelPersonalInfo;
      TextView labelPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelPersonalInfo == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rowBirthday;
      // rowBirthday is fetched as a View, so this lookup succeeds for any view class carrying that
      // id.
      View rowBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rowBirthday == null) {
        break missingId;
      }

      id = R.id.rowEmail;
      View rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowGender;
      View rowGender = ViewBindings.findChildViewById(rootView, id);
      if (rowGender == null) {
        break missingId;
      }

      id = R.id.textBirthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textGender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout. This cast happens
      // only after all seventeen children were found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, iconBirthday, iconEmail,
          iconGender, iconSettings, labelBirthday, labelEmail, labelGender, labelPersonalInfo,
          loader, rowBirthday, rowEmail, rowGender, textBirthday, textEmail, textGender, textUserName,
          toolbar);
    }
    // Reached only by a break, when id names the missing view. For example, it is R.id.textEmail
    // if the thirteen lookups before it succeeded, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
