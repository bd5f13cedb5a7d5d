/*
 * Forces square cells by measuring with the width spec passed as the height spec, so height always
 * equals width.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GalleryListSquareRelativeLayout extends RelativeLayout {

  public GalleryListSquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
