/*
 * Gives typed access to a text_grid layout whose FrameLayout root holds four text cells. The
 * inflate overload takes an explicit parent and attach flag, inflates without attaching so the
 * root itself reaches bind, and adds it to the parent only on request. bind requires all four
 * cells, checked in numeric order, and throws naming the first absent one.
 */
package com.velteria.yqingliz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.velteria.yqingliz.R;

public final class TextGridBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView gridCellText;

  public final TextView gridCellText2;

  public final TextView gridCellText3;

  /**
   * Private, and reached only from bind once every cell has been found.
   */
  private TextGridBinding(FrameLayout rootView, TextView gridCellText,
      TextView gridCellText2, TextView gridCellText3,
      TextView gridCellText4) {
    this.rootView = rootView;
    this.gridCellText = gridCellText;
    this.gridCellText2 = gridCellText2;
    this.gridCellText3 = gridCellText3;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static TextGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextGridBinding bind(View rootView) {
    int id;
    // The cells are checked from grid_cell_text through grid_cell_text4, so a layout missing cells
    // 2 and 4 reports grid_cell_text2.
    missingId: {
      id = R.id.grid_cell_text;
      TextView gridCellText = rootView.findViewById(R.id.grid_cell_text);
      if (gridCellText == null) {
        break missingId;
      }

      id = R.id.grid_cell_text2;
      TextView gridCellText2 = rootView.findViewById(R.id.grid_cell_text2);
      if (gridCellText2 == null) {
        break missingId;
      }

      id = R.id.grid_cell_text3;
      TextView gridCellText3 = rootView.findViewById(R.id.grid_cell_text3);
      if (gridCellText3 == null) {
        break missingId;
      }

      id = R.id.grid_cell_text4;
      TextView gridCellText4 = rootView.findViewById(R.id.grid_cell_text4);
      if (gridCellText4 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new TextGridBinding((FrameLayout) rootView, gridCellText, gridCellText2, gridCellText3,
          gridCellText4);
    }
    // id holds the cell that failed, and is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
