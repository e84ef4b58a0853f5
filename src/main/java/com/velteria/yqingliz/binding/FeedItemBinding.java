/*
 * Gives typed access to a feed_item row and its header and footer rows. inflate builds the layout
 * with the parent's LayoutParams, attaches it only on request, and hands the root to bind. bind
 * requires the header row, header text, content holder and footer row in that order, and throws
 * naming the first missing one.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class FeedItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout feedItemHeaderRow;

  public final LinearLayout feedItemFooterRow;

  /**
   * Private, and called only from bind once all four lookups have returned non-null views.
   */
  private FeedItemBinding(LinearLayout rootView, LinearLayout feedItemHeaderRow,
      TextView feedItemHeaderText, FrameLayout feedItemContentHolder,
      LinearLayout feedItemFooterRow) {
    this.rootView = rootView;
    this.feedItemHeaderRow = feedItemHeaderRow;
    this.feedItemFooterRow = feedItemFooterRow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching returns the row itself for bind. With
   * attachToParent true and a null parent, addView throws NullPointerException.
   */
  public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup so a break leaves it holding the missing view's id. If both
    // rows were absent, only feed_item_header_row would be reported.
    missingId: {
      id = R.id.feed_item_header_row;
      LinearLayout feedItemHeaderRow = rootView.findViewById(R.id.feed_item_header_row);
      if (feedItemHeaderRow == null) {
        break missingId;
      }

      // The header text is found under panel_title_text rather than a feed_item_ id, so this
      // layout must declare that id as a TextView.
      id = R.id.panel_title_text;
      TextView feedItemHeaderText = rootView.findViewById(R.id.panel_title_text);
      if (feedItemHeaderText == null) {
        break missingId;
      }

      id = R.id.panel_content_holder;
      FrameLayout feedItemContentHolder = rootView.findViewById(R.id.panel_content_holder);
      if (feedItemContentHolder == null) {
        break missingId;
      }

      id = R.id.feed_item_footer_row;
      LinearLayout feedItemFooterRow = rootView.findViewById(R.id.feed_item_footer_row);
      if (feedItemFooterRow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new FeedItemBinding((LinearLayout) rootView, feedItemHeaderRow, feedItemHeaderText,
          feedItemContentHolder, feedItemFooterRow);
    }
    // The resource name is in package:type/entry form, e.g. ending in id/feed_item_footer_row when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
