/*
 * Gives typed access to a web_panel layout: a LinearLayout root with a title, a FrameLayout holder
 * and a WebView. inflate inflates the layout against the parent for its LayoutParams, attaches it
 * only on request, and passes the root to bind. bind resolves the title, holder and WebView in
 * that order, then builds the binding or throws naming the first missing id.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class WebPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView articlePanelTitleText;

  /**
   * The WebView found under article_panel_web_view, exposed so callers can load and configure
   * content through the binding.
   */
  public final WebView articlePanelWebView;

  private WebPanelBinding(LinearLayout rootView,
      TextView articlePanelTitleText, FrameLayout articlePanelWebViewContainer,
      WebView articlePanelWebView) {
    this.rootView = rootView;
    this.articlePanelTitleText = articlePanelTitleText;
    this.articlePanelWebView = articlePanelWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching with a null parent throws NullPointerException at addView. The one-argument overload
   * avoids this by passing null with false.
   */
  public static WebPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * R.id.panel_title_text and R.id.panel_content_holder are also looked up by FeedItemBinding,
   * typed TextView and FrameLayout there too. Both layouts declare these ids, so each layout
   * supplies its own views.
   */
  public static WebPanelBinding bind(View rootView) {
    int id;
    missingId: {
      // findViewById's generic result is cast on assignment, so a view of another class under
      // panel_title_text or panel_content_holder throws ClassCastException instead of breaking out
      // of the block.
      id = R.id.panel_title_text;
      TextView articlePanelTitleText = rootView.findViewById(R.id.panel_title_text);
      if (articlePanelTitleText == null) {
        break missingId;
      }

      id = R.id.panel_content_holder;
      FrameLayout articlePanelWebViewContainer = rootView.findViewById(R.id.panel_content_holder);
      if (articlePanelWebViewContainer == null) {
        break missingId;
      }

      // The WebView is checked last, so a layout missing both the holder and the WebView reports
      // panel_content_holder.
      id = R.id.article_panel_web_view;
      WebView articlePanelWebView = rootView.findViewById(R.id.article_panel_web_view);
      if (articlePanelWebView == null) {
        break missingId;
      }

      // All three views were found. A root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new WebPanelBinding((LinearLayout) rootView, articlePanelTitleText,
          articlePanelWebViewContainer, articlePanelWebView);
    }
    // The failed step's id becomes its package:type/entry resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
