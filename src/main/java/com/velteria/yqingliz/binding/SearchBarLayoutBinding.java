/*
 * Binds search_bar_layout, a LinearLayout root holding an EditText, two buttons, two image views
 * and a FrameLayout, to typed fields. inflate builds the tree and hands it to bind. bind checks
 * six required IDs in a fixed order and throws for the first one absent. A returned binding
 * therefore never holds a null field, and the root cast requires a LinearLayout.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class SearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Button cancelButton;

  private SearchBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull Button actionButton, @NonNull EditText searchInput, @NonNull ImageView rightIcon,
      @NonNull Button cancelButton, @NonNull FrameLayout rightContainer) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.rightIcon = rightIcon;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached; addView attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is left_icon, action_button, search_input, right_icon, cancel_button,
    // right_container. If both cancel_button and right_container are missing, only cancel_button
    // is reported, because the block exits on the first failure and id keeps that value.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new SearchBarLayoutBinding((LinearLayout) rootView, leftIcon, actionButton,
          searchInput, rightIcon, cancelButton, rightContainer);
    }
    // id is the lookup that failed, so its resource name, such as <package>:id/search_input, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
