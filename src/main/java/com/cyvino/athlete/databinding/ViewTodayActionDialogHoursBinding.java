/*
 * Binds the hours variant of the today-action dialog layout, whose root is a ConstraintLayout, to
 * typed fields for its button, text input and title. Both inflate overloads inflate the layout
 * unattached and pass the root to bind. bind resolves the three children by id in a fixed order
 * and builds the binding only if every one is present. Otherwise it throws a NullPointerException
 * naming the first missing id. Unlike the tooltip dialog binding, this one has no tooltip view.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.DactylTextInput;

public final class ViewTodayActionDialogHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button todayDialogButton;

  @NonNull
  public final DactylTextInput todayDialogInput;

  @NonNull
  public final TextView todayDialogTitle;

  private ViewTodayActionDialogHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button todayDialogButton, @NonNull DactylTextInput todayDialogInput,
      @NonNull TextView todayDialogTitle) {
    this.rootView = rootView;
    this.todayDialogButton = todayDialogButton;
    this.todayDialogInput = todayDialogInput;
    this.todayDialogTitle = todayDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodayActionDialogHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters from the layout file are not generated;
    // the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodayActionDialogHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root; when
    // attachToParent is true it is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_today_action_dialog_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodayActionDialogHoursBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up, so a break out of the labelled block reports exactly the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.todayDialogButton;
      Button todayDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (todayDialogButton == null) {
        break missingId;
      }

      id = R.id.todayDialogInput;
      DactylTextInput todayDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (todayDialogInput == null) {
        break missingId;
      }

      id = R.id.todayDialogTitle;
      TextView todayDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayDialogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found, so a
      // wrong root type surfaces as ClassCastException after the lookups.
      return new ViewTodayActionDialogHoursBinding((ConstraintLayout) rootView, todayDialogButton,
          todayDialogInput, todayDialogTitle);
    }
    // The error message uses the resource name of the failing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
