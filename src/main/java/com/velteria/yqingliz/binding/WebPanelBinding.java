package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The WebView and title are exposed as fields. The FrameLayout container is only required to
 * exist.
 */
public final class WebPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView articlePanelTitleText;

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

  public static WebPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131492897, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids 2131296568 and 2131296600 are also looked up by FeedItemBinding, but there they are typed
   * TextView and FrameLayout on a different root, so each layout must supply its own views.
   */
  public static WebPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296568;
      TextView articlePanelTitleText = rootView.findViewById(2131296568);
      if (articlePanelTitleText == null) {
        break missingId;
      }

      id = 2131296600;
      FrameLayout articlePanelWebViewContainer = rootView.findViewById(2131296600);
      if (articlePanelWebViewContainer == null) {
        break missingId;
      }

      id = 2131296699;
      WebView articlePanelWebView = rootView.findViewById(2131296699);
      if (articlePanelWebView == null) {
        break missingId;
      }

      return new WebPanelBinding((LinearLayout) rootView, articlePanelTitleText,
          articlePanelWebViewContainer, articlePanelWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
