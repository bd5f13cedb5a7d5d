/*
 * Maps a data-binding layout resource to its binding class. Six layouts get local indices 1 to 6.
 * A view's tag must equal "layout/<layout name>_0" before the matching binding is built. Unknown
 * layouts return null, and the list of dependency mappers supplies one more mapper.
 */
package com.prisatro.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prisatro.app.databinding.BroadcastInputBindingImpl;
import com.prisatro.app.databinding.FollowerItemBindingImpl;
import com.prisatro.app.databinding.LoadMoreBindingImpl;
import com.prisatro.app.databinding.PublisherInfoBindingImpl;
import com.prisatro.app.databinding.WatcherDialogBindingImpl;
import com.prisatro.app.databinding.WatcherTopBarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an unmapped key, so indices start at 1 and a positive value
   * means the layout is known.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(6);

  static {
    layoutIdToIndex.put(R.layout.live_enter_restrained_private_session_dialog, 1);
    layoutIdToIndex.put(R.layout.live_entrance_ticket_price_for_private_live, 2);
    layoutIdToIndex.put(R.layout.live_leaderboard_page_item, 3);
    layoutIdToIndex.put(R.layout.live_leaderboard_page_load_more_item, 4);
    layoutIdToIndex.put(R.layout.live_watcher_selector_for_private_live, 5);
    layoutIdToIndex.put(R.layout.live_watcher_selector_for_private_live_item, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown layouts skip the tag check and return null. A known layout with no tag throws
    // RuntimeException, and one with any other tag throws IllegalArgumentException naming the
    // layout.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1:  {
          if ("layout/live_enter_restrained_private_session_dialog_0".equals(tag)) {
            return new PublisherInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_enter_restrained_private_session_dialog is invalid. Received: " + tag);
        }
        case  2:  {
          if ("layout/live_entrance_ticket_price_for_private_live_0".equals(tag)) {
            return new BroadcastInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_entrance_ticket_price_for_private_live is invalid. Received: " + tag);
        }
        case  3:  {
          if ("layout/live_leaderboard_page_item_0".equals(tag)) {
            return new FollowerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_leaderboard_page_item is invalid. Received: " + tag);
        }
        case  4:  {
          if ("layout/live_leaderboard_page_load_more_item_0".equals(tag)) {
            return new LoadMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_leaderboard_page_load_more_item is invalid. Received: " + tag);
        }
        case  5:  {
          if ("layout/live_watcher_selector_for_private_live_0".equals(tag)) {
            return new WatcherTopBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_watcher_selector_for_private_live is invalid. Received: " + tag);
        }
        case  6:  {
          if ("layout/live_watcher_selector_for_private_live_item_0".equals(tag)) {
            return new WatcherDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_watcher_selector_for_private_live_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
