/*
 * Binds the today-action dialog layout, whose root is a ScrollView, to typed fields so callers
 * reach its button, text input, title and tooltip without their own lookups. Both inflate
 * overloads inflate the layout unattached and pass the root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all four are found. If any lookup fails, it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;
import com.cyvino.athlete.ui.utils.DactylTextInput;

public final class ViewTodayActionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself to ScrollView to fill
   * this field.
   */
  @NonNull
  public final ScrollView todayActionDialogContent;

  @NonNull
  public final Button todayDialogButton;

  @NonNull
  public final DactylTextInput todayDialogInput;

  @NonNull
  public final TextView todayDialogTitle;

  @NonNull
  public final TextView todayDialogTooltip;

  private ViewTodayActionDialogBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView todayActionDialogContent, @NonNull Button todayDialogButton,
      @NonNull DactylTextInput todayDialogInput, @NonNull TextView todayDialogTitle,
      @NonNull TextView todayDialogTooltip) {
    this.rootView = rootView;
    this.todayActionDialogContent = todayActionDialogContent;
    this.todayDialogButton = todayDialogButton;
    this.todayDialogInput = todayDialogInput;
    this.todayDialogTitle = todayDialogTitle;
    this.todayDialogTooltip = todayDialogTooltip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodayActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root are not generated, so the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodayActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always refused here, so inflate returns the layout
    // root rather than the parent; attaching is then done by hand with addView. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_today_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodayActionDialogBinding bind(@NonNull View rootView) {
    // The root must be a ScrollView; any other view type throws ClassCastException before any
    // child is looked up.
    ScrollView todayActionDialogContent = (ScrollView) rootView;

    // id always holds the id most recently looked up, so after a break out of the labelled block
    // it names the view that was missing.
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

      id = R.id.todayDialogTooltip;
      TextView todayDialogTooltip = ViewBindings.findChildViewById(rootView, id);
      if (todayDialogTooltip == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, which keeps every @NonNull
      // field filled.
      return new ViewTodayActionDialogBinding((ScrollView) rootView, todayActionDialogContent,
          todayDialogButton, todayDialogInput, todayDialogTitle, todayDialogTooltip);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // missing input view is reported by the name of R.id.todayDialogInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
