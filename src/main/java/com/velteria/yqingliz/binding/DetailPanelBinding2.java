/*
 * Builds a typed handle on the detail_panel2 layout so callers can reach its header, footer, list,
 * loading and empty-state views without looking them up again. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up every required
 * id in a fixed order and builds the object through the private constructor only when all of them
 * are found; otherwise it throws. The fields are final and set once, so a binding always describes
 * the one view tree it was built from.
 */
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

import com.velteria.yqingliz.R;

public final class DetailPanelBinding2 implements ViewBinding {
  /**
   * The layout's top-level view, typed RelativeLayout because bind casts the inflated root to that
   * class; getRoot returns it, and a root of any other class makes bind throw ClassCastException.
   */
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
   * Only bind calls this private constructor, and only after every lookup succeeded, so each
   * stored field is non-null. Many parameters share a type, so arguments passed in a different
   * order would still compile and end up in the wrong fields.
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

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes get no
   * LayoutParams until the caller adds the view to a container.
   */
  public static DetailPanelBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailPanelBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from the root's layout_
    // attributes. attachToRoot stays false so the call returns the inflated root rather than the
    // parent, which bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.detail_panel2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException. The
      // one-argument overload passes null with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailPanelBinding2 bind(View rootView) {
    // Each step assigns id before its lookup, so when a lookup fails and breaks out of the labeled
    // block, id still names the view that was missing.
    int id;
    // The first missing view ends the search, so if debug_info_text and empty_state_view were both
    // absent, only debug_info_text would be reported. findViewById also matches rootView itself,
    // and if an id occurs more than once it returns the first match it finds.
    missingId: {
      id = R.id.debug_info_text;
      TextView debugInfoText = rootView.findViewById(R.id.debug_info_text);
      if (debugInfoText == null) {
        break missingId;
      }

      id = R.id.header_row_container;
      LinearLayout headerRowContainer = rootView.findViewById(R.id.header_row_container);
      if (headerRowContainer == null) {
        break missingId;
      }

      id = R.id.header_subtitle_text;
      TextView headerSubtitleText = rootView.findViewById(R.id.header_subtitle_text);
      if (headerSubtitleText == null) {
        break missingId;
      }

      id = R.id.header_row;
      RelativeLayout headerRow = rootView.findViewById(R.id.header_row);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.header_row_container2;
      LinearLayout headerRowContainer2 = rootView.findViewById(R.id.header_row_container2);
      if (headerRowContainer2 == null) {
        break missingId;
      }

      id = R.id.header_row_container3;
      LinearLayout headerRowContainer3 = rootView.findViewById(R.id.header_row_container3);
      if (headerRowContainer3 == null) {
        break missingId;
      }

      id = R.id.header_row_container4;
      LinearLayout headerRowContainer4 = rootView.findViewById(R.id.header_row_container4);
      if (headerRowContainer4 == null) {
        break missingId;
      }

      id = R.id.header_row_container5;
      LinearLayout headerRowContainer5 = rootView.findViewById(R.id.header_row_container5);
      if (headerRowContainer5 == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = rootView.findViewById(R.id.header_title_text);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.footer_row_container3;
      LinearLayout footerRowContainer3 = rootView.findViewById(R.id.footer_row_container3);
      if (footerRowContainer3 == null) {
        break missingId;
      }

      id = R.id.footer_row_container4;
      LinearLayout footerRowContainer4 = rootView.findViewById(R.id.footer_row_container4);
      if (footerRowContainer4 == null) {
        break missingId;
      }

      id = R.id.footer_row_container5;
      LinearLayout footerRowContainer5 = rootView.findViewById(R.id.footer_row_container5);
      if (footerRowContainer5 == null) {
        break missingId;
      }

      id = R.id.footer_row_container6;
      LinearLayout footerRowContainer6 = rootView.findViewById(R.id.footer_row_container6);
      if (footerRowContainer6 == null) {
        break missingId;
      }

      id = R.id.footer_row_container7;
      LinearLayout footerRowContainer7 = rootView.findViewById(R.id.footer_row_container7);
      if (footerRowContainer7 == null) {
        break missingId;
      }

      id = R.id.detail_items_loading_view;
      LottieAnimationView detailItemsLoadingView = rootView.findViewById(R.id.detail_items_loading_view);
      if (detailItemsLoadingView == null) {
        break missingId;
      }

      id = R.id.detail_items_list_view;
      RecyclerView detailItemsListView = rootView.findViewById(R.id.detail_items_list_view);
      if (detailItemsListView == null) {
        break missingId;
      }

      // The footer pieces are checked container first, then image, message and the outer footer,
      // so a layout lacking all four reports detail_items_list_footer_container.
      id = R.id.detail_items_list_footer_container;
      LinearLayout detailItemsListFooterContainer = rootView.findViewById(R.id.detail_items_list_footer_container);
      if (detailItemsListFooterContainer == null) {
        break missingId;
      }

      id = R.id.detail_items_list_footer_image_view;
      ImageView detailItemsListFooterImageView = rootView.findViewById(R.id.detail_items_list_footer_image_view);
      if (detailItemsListFooterImageView == null) {
        break missingId;
      }

      id = R.id.detail_items_list_footer_message_text;
      TextView detailItemsListFooterMessageText = rootView.findViewById(R.id.detail_items_list_footer_message_text);
      if (detailItemsListFooterMessageText == null) {
        break missingId;
      }

      id = R.id.detail_items_list_footer;
      RelativeLayout detailItemsListFooter = rootView.findViewById(R.id.detail_items_list_footer);
      if (detailItemsListFooter == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      LottieAnimationView emptyStateView = rootView.findViewById(R.id.empty_state_view);
      if (emptyStateView == null) {
        break missingId;
      }

      // This is reached only when all 21 lookups succeeded. A null rootView has already thrown
      // NullPointerException at the first findViewById, and a root that is not a RelativeLayout
      // fails at this cast.
      return new DetailPanelBinding2((RelativeLayout) rootView, debugInfoText, headerRowContainer,
          headerSubtitleText, headerRow, headerRowContainer2, headerRowContainer3,
          headerRowContainer4, headerRowContainer5, headerTitleText, footerRowContainer3,
          footerRowContainer4, footerRowContainer5, footerRowContainer6, footerRowContainer7,
          detailItemsLoadingView, detailItemsListView, detailItemsListFooterContainer,
          detailItemsListFooterImageView, detailItemsListFooterMessageText, detailItemsListFooter,
          emptyStateView);
    }
    // This is reached only through a break. getResourceName turns the integer id into
    // package:type/entry form, so a missing list would be reported with a name ending in
    // id/detail_items_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
