package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is a LinearLayout. Only the header and footer rows are kept as
 * fields.
 */
public final class FeedItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout feedItemHeaderRow;

  public final LinearLayout feedItemFooterRow;

  /**
   * feedItemHeaderText and feedItemContentHolder are passed in but dropped. They only have to
   * exist for bind to succeed.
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

  public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131492895, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the four views up in order, and the first one that is missing ends the search and is
   * named in the exception.
   */
  public static FeedItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296558;
      LinearLayout feedItemHeaderRow = rootView.findViewById(2131296558);
      if (feedItemHeaderRow == null) {
        break missingId;
      }

      id = 2131296568;
      TextView feedItemHeaderText = rootView.findViewById(2131296568);
      if (feedItemHeaderText == null) {
        break missingId;
      }

      id = 2131296600;
      FrameLayout feedItemContentHolder = rootView.findViewById(2131296600);
      if (feedItemContentHolder == null) {
        break missingId;
      }

      id = 2131296643;
      LinearLayout feedItemFooterRow = rootView.findViewById(2131296643);
      if (feedItemFooterRow == null) {
        break missingId;
      }

      return new FeedItemBinding((LinearLayout) rootView, feedItemHeaderRow, feedItemHeaderText,
          feedItemContentHolder, feedItemFooterRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
