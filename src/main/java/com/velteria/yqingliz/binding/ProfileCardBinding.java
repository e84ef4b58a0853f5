/*
 * Gives typed access to a profile_card layout with a ConstraintLayout root. inflate inflates the
 * layout, adds it to the parent only on request, and passes the root to bind. bind requires an
 * avatar image, an action container and three text views, checked in that order, and throws for
 * the first one missing. Only the title, subtitle and caption are kept as public fields beside the
 * root.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class ProfileCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView profileCardTitleText;

  public final TextView profileCardSubtitleText;

  public final TextView profileCardCaptionText;

  /**
   * Private, and called only from bind after all five lookups succeeded. The three TextView
   * parameters share a type, so swapping them would compile and mislabel the fields.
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

  /**
   * The parent provides LayoutParams while attachToRoot stays false, so the inflater returns the
   * card for bind. Passing true with a null parent throws NullPointerException at addView.
   */
  public static ProfileCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCardBinding bind(View rootView) {
    int id;
    // The avatar is checked first, so a card missing both the avatar and the caption reports
    // profile_avatar_image_view. Each id is stored before its lookup, so the break carries it to
    // the throw.
    missingId: {
      id = R.id.profile_avatar_image_view;
      ImageView profileAvatarImageView = rootView.findViewById(R.id.profile_avatar_image_view);
      if (profileAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profile_action_container;
      LinearLayout profileActionContainer = rootView.findViewById(R.id.profile_action_container);
      if (profileActionContainer == null) {
        break missingId;
      }

      // The three text lookups run title, subtitle, caption, and this order decides which id is
      // named when more than one is absent.
      id = R.id.profile_card_title_text;
      TextView profileCardTitleText = rootView.findViewById(R.id.profile_card_title_text);
      if (profileCardTitleText == null) {
        break missingId;
      }

      id = R.id.profile_card_subtitle_text;
      TextView profileCardSubtitleText = rootView.findViewById(R.id.profile_card_subtitle_text);
      if (profileCardSubtitleText == null) {
        break missingId;
      }

      id = R.id.profile_card_caption_text;
      TextView profileCardCaptionText = rootView.findViewById(R.id.profile_card_caption_text);
      if (profileCardCaptionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all
      // lookups have passed.
      return new ProfileCardBinding((ConstraintLayout) rootView, profileAvatarImageView,
          profileActionContainer, profileCardTitleText, profileCardSubtitleText,
          profileCardCaptionText);
    }
    // getResourceName gives the package:type/entry form of the missing id, which becomes the text
    // of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
