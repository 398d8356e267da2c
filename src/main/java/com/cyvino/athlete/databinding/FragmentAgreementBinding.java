/*
 * Binds fragment_agreement, whose root is a NestedScrollView holding ten required views. These are
 * images, a button, a progress indicator, two TextViews and a spacer View, plus a ConstraintLayout
 * Barrier and Group, which are views in their own right and so are looked up like any other child.
 * Both inflate overloads produce the view and pass it to bind. bind resolves all ten children in
 * declaration order and either returns a binding holding them or throws for the first one it
 * cannot find. The binding's fields are fixed at construction and never change afterwards.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyvino.athlete.R;

public final class FragmentAgreementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backgroundIV;

  @NonNull
  public final Button buttonGoToAgreement;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final LinearProgressIndicator progressLinear;

  @NonNull
  public final TextView textTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final View topSpacer;

  private FragmentAgreementBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundIV, @NonNull Button buttonGoToAgreement,
      @NonNull ImageView closeBtn, @NonNull Barrier headerBarrier, @NonNull Group headerGroup,
      @NonNull ImageView logoIV, @NonNull LinearProgressIndicator progressLinear,
      @NonNull TextView textTV, @NonNull TextView titleTV, @NonNull View topSpacer) {
    this.rootView = rootView;
    this.backgroundIV = backgroundIV;
    this.buttonGoToAgreement = buttonGoToAgreement;
    this.closeBtn = closeBtn;
    this.headerBarrier = headerBarrier;
    this.headerGroup = headerGroup;
    this.logoIV = logoIV;
    this.progressLinear = progressLinear;
    this.textTV = textTV;
    this.titleTV = titleTV;
    this.topSpacer = topSpacer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and any layout params it declares are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout params. The attachment below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ten lookups run in the fixed order of the fields. If only topSpacer were missing, the
      // first nine would all succeed, their results would be discarded at the break, and the
      // message would name topSpacer.
      id = R.id.backgroundIV;
      ImageView backgroundIV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIV == null) {
        break missingId;
      }

      id = R.id.buttonGoToAgreement;
      Button buttonGoToAgreement = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToAgreement == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.headerBarrier;
      // The generic lookup casts to the declared type, so an element with this id that is not a
      // Barrier throws ClassCastException rather than yielding null.
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.progressLinear;
      // The declared Material LinearProgressIndicator type must match the layout's element for
      // this id, for the same casting reason.
      LinearProgressIndicator progressLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.textTV;
      TextView textTV = ViewBindings.findChildViewById(rootView, id);
      if (textTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.topSpacer;
      View topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast here throws
      // ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentAgreementBinding((NestedScrollView) rootView, backgroundIV,
          buttonGoToAgreement, closeBtn, headerBarrier, headerGroup, logoIV, progressLinear, textTV,
          titleTV, topSpacer);
    }
    // Only a break out of the labeled block reaches this line, with id set to the view that was
    // not found, and the exception text names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
