/*
 * Wraps the empty_state layout, whose root is a ConstraintLayout with no child views to look up,
 * so the binding holds only the root; inflate builds the view and bind checks it for null and
 * casts it.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class EmptyStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private EmptyStateBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(View rootView) {
    // Casting null would succeed silently and getRoot would return null, so this check is the only
    // guard. A root of another class fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyStateBinding((ConstraintLayout) rootView);
  }
}
