/*
 * Builds a vertical layout from an inflated resource and exposes two inner containers, one for an
 * empty view and one for a header. Both setters go through one helper that keeps a container at a
 * single child and replaces it when a different view is passed. The getters read that child back
 * or return the container itself.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisatro.app.R;

/**
 * A vertical layout with a sticky header container and an empty view container,
 * each of which holds at most one child.
 */
public class EmptyViewLayout extends LinearLayout {
   /*=============================================================================
                         Member data
   =============================================================================*/
   private ViewGroup actualEmptyViewContainer;
   private ViewGroup stickyHeaderContainer;
   
   /*=============================================================================
                         Constructors
   =============================================================================*/
   public EmptyViewLayout(final Context context) {
      super(context);
      init();
   }

   private void init() {
      setOrientation(VERTICAL);
      // Passing this as root attaches the inflated views as children, so the findViewById calls
      // below can find both containers; every setter and getter relies on these fields, so init
      // must run first.
      LayoutInflater.from(getContext()).inflate(R.layout.header_empty_view, this);
      actualEmptyViewContainer = (ViewGroup) findViewById(R.id.actualEmptyViewContainer);
      stickyHeaderContainer = (ViewGroup)findViewById(R.id.stickyHeaderContainer);
   }
   
   /*=============================================================================
                         Methods
   =============================================================================*/
   public void setEmptyView(View emptyView) {
      setSingleChild(emptyView, actualEmptyViewContainer);
   }
   
   public void setEmptyViewHeader(View emptyViewHeader) {
      setSingleChild(emptyViewHeader, stickyHeaderContainer);
   }

   public View getEmptyView() {
      return getSingleChild(actualEmptyViewContainer);
   }
   
   /**
    * An empty container gets the view added, the same view already present is left alone, and a
    * different view is swapped in; more than one child throws IllegalStateException, which can
    * happen if a caller adds views through the exposed containers.
    */
   private static void setSingleChild(View child, ViewGroup container) {
      final int x = container.getChildCount();
      if (x == 0) {
         container.addView(child);
      } else if (x != 1) {
         throw new IllegalStateException();
      } else if (container.getChildAt(0) != child) {
         container.removeAllViews();
         container.addView(child);
      }
   }
   
   private static View getSingleChild(ViewGroup container) {
      if (container.getChildCount() > 0) {
         return container.getChildAt(0);
      }
      return null;
   }

   public ViewGroup getEmptyViewContainer() {
      return actualEmptyViewContainer;
   }
   
   public ViewGroup getHeaderContainer() {
      return stickyHeaderContainer;
   }
}
