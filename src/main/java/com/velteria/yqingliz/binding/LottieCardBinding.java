/*
 * Gives typed access to a lottie_card layout: a FrameLayout root holding a title, a subtitle and
 * an animation view. inflate inflates the layout, attaches it to the parent only when asked, and
 * passes the root to bind. bind finds the three views in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.velteria.yqingliz.R;

public final class LottieCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView lottieCardSubtitleText;

  public final TextView lottieCardTitleText;

  /**
   * Despite its name, this field is a LottieAnimationView, so the view declared under
   * lottie_card_icon_image_view must be of that class or the typed assignment in bind fails.
   */
  public final LottieAnimationView lottieCardIconImageView;

  private LottieCardBinding(FrameLayout rootView,
      TextView lottieCardSubtitleText, TextView lottieCardTitleText,
      LottieAnimationView lottieCardIconImageView) {
    this.rootView = rootView;
    this.lottieCardSubtitleText = lottieCardSubtitleText;
    this.lottieCardTitleText = lottieCardTitleText;
    this.lottieCardIconImageView = lottieCardIconImageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LottieCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams only, and the root is returned unattached so bind receives
   * the card rather than the parent. Attaching with a null parent throws NullPointerException.
   */
  public static LottieCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieCardBinding bind(View rootView) {
    int id;
    // The subtitle is checked before the title, so a card missing both reports
    // lottie_card_subtitle_text.
    missingId: {
      id = R.id.lottie_card_subtitle_text;
      TextView lottieCardSubtitleText = rootView.findViewById(R.id.lottie_card_subtitle_text);
      if (lottieCardSubtitleText == null) {
        break missingId;
      }

      id = R.id.lottie_card_title_text;
      TextView lottieCardTitleText = rootView.findViewById(R.id.lottie_card_title_text);
      if (lottieCardTitleText == null) {
        break missingId;
      }

      id = R.id.lottie_card_icon_image_view;
      LottieAnimationView lottieCardIconImageView = rootView.findViewById(R.id.lottie_card_icon_image_view);
      if (lottieCardIconImageView == null) {
        break missingId;
      }

      // All three views were found. A root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new LottieCardBinding((FrameLayout) rootView, lottieCardSubtitleText,
          lottieCardTitleText, lottieCardIconImageView);
    }
    // Converts the id left by the failed step into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
