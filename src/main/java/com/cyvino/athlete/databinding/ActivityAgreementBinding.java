/*
 * Gives typed access to the agreement screen's views: a FrameLayout root and one fragment
 * container inside it. Both inflate overloads build the tree and hand its root to bind. bind finds
 * the container by ID and returns a binding of the two views, or throws when the container is
 * absent.
 */
package com.cyvino.athlete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvino.athlete.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentAgreementContainerView;

  private ActivityAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentAgreementContainerView) {
    this.rootView = rootView;
    this.fragmentAgreementContainerView = fragmentAgreementContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root. With true it would
    // return parent, and bind would then search and cast the wrong view. Attaching is done by hand
    // below instead.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return. id then still holds the ID whose lookup
    // failed, and that ID names the view in the exception.
    missingId: {
      id = R.id.fragment_agreement_container_view;
      FragmentContainerView fragmentAgreementContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAgreementContainerView == null) {
        break missingId;
      }

      return new ActivityAgreementBinding((FrameLayout) rootView,
          fragmentAgreementContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
