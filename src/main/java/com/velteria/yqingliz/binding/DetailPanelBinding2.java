package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of one inflated layout, looked up once in bind so callers reach children through
 * fields instead of repeated findViewById calls.
 */
public final class DetailPanelBinding2 implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView debugInfoText;

  public final LinearLayout headerRowContainer;

  public final TextView headerSubtitleText;

  public final RelativeLayout headerRow;

  public final LinearLayout headerRowContainer2;

  public final LinearLayout headerRowContainer3;

  public final LinearLayout headerRowContainer4;

  public final LinearLayout headerRowContainer5;

  public final TextView headerTitleText;

  public final LinearLayout footerRowContainer3;

  public final LinearLayout footerRowContainer4;

  public final LinearLayout footerRowContainer5;

  public final LinearLayout footerRowContainer6;

  public final LinearLayout footerRowContainer7;

  public final LottieAnimationView detailItemsLoadingView;

  public final RecyclerView detailItemsListView;

  public final ImageView detailItemsListFooterImageView;

  public final TextView detailItemsListFooterMessageText;

  public final LottieAnimationView emptyStateView;

  /**
   * Receives every view bind found. detailItemsListFooterContainer and detailItemsListFooter are
   * checked for presence but not stored, so a layout lacking them still fails to bind.
   */
  private DetailPanelBinding2(RelativeLayout rootView, TextView debugInfoText,
      LinearLayout headerRowContainer, TextView headerSubtitleText,
      RelativeLayout headerRow, LinearLayout headerRowContainer2,
      LinearLayout headerRowContainer3, LinearLayout headerRowContainer4,
      LinearLayout headerRowContainer5, TextView headerTitleText,
      LinearLayout footerRowContainer3, LinearLayout footerRowContainer4,
      LinearLayout footerRowContainer5, LinearLayout footerRowContainer6,
      LinearLayout footerRowContainer7, LottieAnimationView detailItemsLoadingView,
      RecyclerView detailItemsListView, LinearLayout detailItemsListFooterContainer,
      ImageView detailItemsListFooterImageView, TextView detailItemsListFooterMessageText,
      RelativeLayout detailItemsListFooter, LottieAnimationView emptyStateView) {
    this.rootView = rootView;
    this.debugInfoText = debugInfoText;
    this.headerRowContainer = headerRowContainer;
    this.headerSubtitleText = headerSubtitleText;
    this.headerRow = headerRow;
    this.headerRowContainer2 = headerRowContainer2;
    this.headerRowContainer3 = headerRowContainer3;
    this.headerRowContainer4 = headerRowContainer4;
    this.headerRowContainer5 = headerRowContainer5;
    this.headerTitleText = headerTitleText;
    this.footerRowContainer3 = footerRowContainer3;
    this.footerRowContainer4 = footerRowContainer4;
    this.footerRowContainer5 = footerRowContainer5;
    this.footerRowContainer6 = footerRowContainer6;
    this.footerRowContainer7 = footerRowContainer7;
    this.detailItemsLoadingView = detailItemsLoadingView;
    this.detailItemsListView = detailItemsListView;
    this.detailItemsListFooterImageView = detailItemsListFooterImageView;
    this.detailItemsListFooterMessageText = detailItemsListFooterMessageText;
    this.emptyStateView = emptyStateView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DetailPanelBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and then added by hand, so bind
   * receives the layout's own root rather than the parent. Passing attachToParent true with a null
   * parent throws from addView.
   */
  public static DetailPanelBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492894, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before searching, so when a view is absent the loop breaks out with
   * id naming exactly that view. The first missing view stops the search, and later ones are not
   * reported.
   */
  public static DetailPanelBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = 2131296348;
      TextView debugInfoText = rootView.findViewById(2131296348);
      if (debugInfoText == null) {
        break missingId;
      }

      id = 2131296350;
      LinearLayout headerRowContainer = rootView.findViewById(2131296350);
      if (headerRowContainer == null) {
        break missingId;
      }

      id = 2131296351;
      TextView headerSubtitleText = rootView.findViewById(2131296351);
      if (headerSubtitleText == null) {
        break missingId;
      }

      id = 2131296366;
      RelativeLayout headerRow = rootView.findViewById(2131296366);
      if (headerRow == null) {
        break missingId;
      }

      id = 2131296421;
      LinearLayout headerRowContainer2 = rootView.findViewById(2131296421);
      if (headerRowContainer2 == null) {
        break missingId;
      }

      id = 2131296422;
      LinearLayout headerRowContainer3 = rootView.findViewById(2131296422);
      if (headerRowContainer3 == null) {
        break missingId;
      }

      id = 2131296423;
      LinearLayout headerRowContainer4 = rootView.findViewById(2131296423);
      if (headerRowContainer4 == null) {
        break missingId;
      }

      id = 2131296424;
      LinearLayout headerRowContainer5 = rootView.findViewById(2131296424);
      if (headerRowContainer5 == null) {
        break missingId;
      }

      id = 2131296425;
      TextView headerTitleText = rootView.findViewById(2131296425);
      if (headerTitleText == null) {
        break missingId;
      }

      id = 2131296426;
      LinearLayout footerRowContainer3 = rootView.findViewById(2131296426);
      if (footerRowContainer3 == null) {
        break missingId;
      }

      id = 2131296427;
      LinearLayout footerRowContainer4 = rootView.findViewById(2131296427);
      if (footerRowContainer4 == null) {
        break missingId;
      }

      id = 2131296428;
      LinearLayout footerRowContainer5 = rootView.findViewById(2131296428);
      if (footerRowContainer5 == null) {
        break missingId;
      }

      id = 2131296435;
      LinearLayout footerRowContainer6 = rootView.findViewById(2131296435);
      if (footerRowContainer6 == null) {
        break missingId;
      }

      id = 2131296441;
      LinearLayout footerRowContainer7 = rootView.findViewById(2131296441);
      if (footerRowContainer7 == null) {
        break missingId;
      }

      id = 2131296446;
      LottieAnimationView detailItemsLoadingView = rootView.findViewById(2131296446);
      if (detailItemsLoadingView == null) {
        break missingId;
      }

      id = 2131296477;
      RecyclerView detailItemsListView = rootView.findViewById(2131296477);
      if (detailItemsListView == null) {
        break missingId;
      }

      id = 2131296500;
      LinearLayout detailItemsListFooterContainer = rootView.findViewById(2131296500);
      if (detailItemsListFooterContainer == null) {
        break missingId;
      }

      id = 2131296599;
      ImageView detailItemsListFooterImageView = rootView.findViewById(2131296599);
      if (detailItemsListFooterImageView == null) {
        break missingId;
      }

      id = 2131296669;
      TextView detailItemsListFooterMessageText = rootView.findViewById(2131296669);
      if (detailItemsListFooterMessageText == null) {
        break missingId;
      }

      id = 2131296674;
      RelativeLayout detailItemsListFooter = rootView.findViewById(2131296674);
      if (detailItemsListFooter == null) {
        break missingId;
      }

      id = 2131296677;
      LottieAnimationView emptyStateView = rootView.findViewById(2131296677);
      if (emptyStateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child view was found.
      return new DetailPanelBinding2((RelativeLayout) rootView, debugInfoText, headerRowContainer,
          headerSubtitleText, headerRow, headerRowContainer2, headerRowContainer3,
          headerRowContainer4, headerRowContainer5, headerTitleText, footerRowContainer3,
          footerRowContainer4, footerRowContainer5, footerRowContainer6, footerRowContainer7,
          detailItemsLoadingView, detailItemsListView, detailItemsListFooterContainer,
          detailItemsListFooterImageView, detailItemsListFooterMessageText, detailItemsListFooter,
          emptyStateView);
    }
    // Only reached through a break, so id always holds the view that was missing. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
