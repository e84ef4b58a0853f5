/*
 * Binds the scan_layout tree, a ConstraintLayout root holding three image views and a ZXingView,
 * to typed public fields. inflate builds the tree and passes it to bind. bind looks up each
 * required ID in a fixed order and throws, naming the first one missing. A binding is only built
 * once all five lookups succeed.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velteria.yqingliz.R;

public final class ScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Found under R.id.scanner_view. Its type comes from the ZXing-based QR-code library imported
   * above.
   */
  @NonNull
  public final ZXingView scannerView;

  private ScanLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topImage,
      @NonNull ImageView middleImage, @NonNull ImageView bottomImage,
      @NonNull FrameLayout controlRoot, @NonNull ZXingView scannerView) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found. For example, a missing control_root leaves id as
    // R.id.control_root, which means the three image lookups before it succeeded.
    missingId: {
      id = R.id.top_image;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.middle_image;
      ImageView middleImage = rootView.findViewById(id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.control_root;
      FrameLayout controlRoot = rootView.findViewById(id);
      if (controlRoot == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      ZXingView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ScanLayoutBinding((ConstraintLayout) rootView, topImage, middleImage, bottomImage,
          controlRoot, scannerView);
    }
    // Turns the failing numeric ID back into its resource name, so the exception names the view,
    // such as <package>:id/scanner_view, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
