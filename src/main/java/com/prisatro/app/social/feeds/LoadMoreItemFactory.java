/*
 * Builds the list's loading entry. getFeedKey claims LoadingItem.LOADING_TYPE, and each created
 * item inflates the load_more layout, which holds a loading view and a load-more view. Exactly one
 * of the two is visible, chosen by the data item's isLoading flag. Clicking the load-more view
 * calls refresh on the adapter context's post source.
 */
package com.prisatro.app.social.feeds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

/**
 * Generates "loading" and "load more" items.
 */
public class LoadMoreItemFactory extends FeedItemFactory {

        @Override
        public FeedKey getFeedKey() {
            return LoadingItem.LOADING_TYPE;
        }

        @Override
        public FeedItem createItem(int position, com.prisatro.app.social.FeedItem dataItem) {
            return new FeedItem(position, dataItem, getAdapterContext()) {

                private View loadingView;
                private View loadMoreView;

                @Override
                public View createView(View convertView) {
                    // A fresh layout is inflated on every call, with convertView only serving as
                    // the parent argument and not being attached.
                    View liForLoad = LayoutInflater.from(getAdapterContext().getContext()).inflate(R.layout.load_more, (ViewGroup) convertView, false);
                    loadingView = liForLoad.findViewById(R.id.social_list_loading);
                    loadMoreView = liForLoad.findViewById(R.id.social_list_load_more);
                    loadMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The factory's adapter context is read at click time, so its post
                            // source has to be set by then.
                            LoadMoreItemFactory.this.getAdapterContext().getPostSource().refresh();
                        }
                    });
                    // Both views are looked up above, which is why refreshState can only run after
                    // that point; calling it before createView would reach null views.
                    refreshState();
                    return liForLoad;
                }

                @Override
                protected void refreshState() {
                    // The data item has to be a LoadingItem, otherwise this cast throws.
                    boolean isLoading = ((LoadingItem)getItem()).isLoading();
                    loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                    loadMoreView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
                }
            };
        }
    }
