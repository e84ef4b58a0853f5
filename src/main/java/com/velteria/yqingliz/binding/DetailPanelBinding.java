/*
 * Binds the detail_panel layout to typed views. inflate builds the view tree and bind resolves
 * five required child IDs under a LinearLayout root, failing fast if any of them is absent. The
 * title, message and footer text views are kept as final public fields, and getRoot returns the
 * root for use as a content view or child.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView footerView;

  private DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView messageView, @NonNull TextView footerView,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout backgroundSpace) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without being attached, so the parent's layout
    // params apply to it. addView then attaches it, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    // The lookups run in order and the first null breaks out of the block, so later IDs are never
    // checked. For example, if title resolves but message does not, id is R.id.message when the
    // exception is built.
    missingId: {
      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.background_space;
      FrameLayout backgroundSpace = rootView.findViewById(id);
      if (backgroundSpace == null) {
        break missingId;
      }

      return new DetailPanelBinding((LinearLayout) rootView, titleView, messageView, footerView,
          scrollView, backgroundSpace);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
