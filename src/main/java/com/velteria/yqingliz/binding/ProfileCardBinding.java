package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout card. Only the three text views are kept as fields.
 */
public final class ProfileCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView profileCardTitleText;

  public final TextView profileCardSubtitleText;

  public final TextView profileCardCaptionText;

  /**
   * The avatar ImageView and the action LinearLayout are validated by bind but not stored, so
   * callers cannot reach them through this binding.
   */
  private ProfileCardBinding(ConstraintLayout rootView, ImageView profileAvatarImageView,
      LinearLayout profileActionContainer, TextView profileCardTitleText,
      TextView profileCardSubtitleText, TextView profileCardCaptionText) {
    this.rootView = rootView;
    this.profileCardTitleText = profileCardTitleText;
    this.profileCardSubtitleText = profileCardSubtitleText;
    this.profileCardCaptionText = profileCardCaptionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492916, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up five consecutive ids (2131296480 to 2131296484) in order. Every one must be present
   * with the declared type, and a missing one is reported by its resource name.
   */
  public static ProfileCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296480;
      ImageView profileAvatarImageView = rootView.findViewById(2131296480);
      if (profileAvatarImageView == null) {
        break missingId;
      }

      id = 2131296481;
      LinearLayout profileActionContainer = rootView.findViewById(2131296481);
      if (profileActionContainer == null) {
        break missingId;
      }

      id = 2131296482;
      TextView profileCardTitleText = rootView.findViewById(2131296482);
      if (profileCardTitleText == null) {
        break missingId;
      }

      id = 2131296483;
      TextView profileCardSubtitleText = rootView.findViewById(2131296483);
      if (profileCardSubtitleText == null) {
        break missingId;
      }

      id = 2131296484;
      TextView profileCardCaptionText = rootView.findViewById(2131296484);
      if (profileCardCaptionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws after all five lookups
      // have already succeeded.
      return new ProfileCardBinding((ConstraintLayout) rootView, profileAvatarImageView,
          profileActionContainer, profileCardTitleText, profileCardSubtitleText,
          profileCardCaptionText);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
