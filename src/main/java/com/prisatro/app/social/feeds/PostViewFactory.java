/*
 * Builds list-row views for feed items and gives each (feed key, type name) pair its own adapter
 * view type. init walks the fixed factory array in order and hands out consecutive indexes to
 * every type name each factory declares. getView creates a controller for a fresh row and stores
 * it as a view tag. For a recycled row it reads that tag back and updates the controller,
 * honouring the dirty flag that markDirty sets. The visibility and lifecycle callbacks reach the
 * same controller through the tag. The offsets given to controllers stay 0 until setCellSize is
 * called.
 */
package com.prisatro.app.social.feeds;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.SocialContextImpl;
import com.prisatro.app.social.feeds.album.AlbumPostAdapter;
import com.prisatro.app.social.feeds.birthday.BirthdayPostAdapter;
import com.prisatro.app.social.feeds.deprecated.DeprecatedFeedFactory;
import com.prisatro.app.social.feeds.externalvideo.ExternalVideoFeedFactory;
import com.prisatro.app.social.feeds.live.LiveControllerFactory;
import com.prisatro.app.social.feeds.music.MusicFeedAdapter;
import com.prisatro.app.social.feeds.notfound.PostNotFoundFactory;
import com.prisatro.app.social.feeds.picture.PictureFeedFactory;
import com.prisatro.app.social.feeds.sdk.SdkPostFactory;
import com.prisatro.app.social.feeds.status.StatusPostFactory;
import com.prisatro.app.social.feeds.surprise.SurpriseFeedHandler;
import com.prisatro.app.social.feeds.text.TextPostFactory;
import com.prisatro.app.social.feeds.unrecognized.UnrecognizedFeedType;
import com.prisatro.app.social.feeds.unrecognized.UnrecognizedPostFactory;
import com.prisatro.app.social.feeds.video.VideoFeedFactory;
import com.prisatro.app.social.feeds.web_link.WebLinkFeedFactory;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PostViewFactory {
    private static final String TAG = "o";
    /**
     * Built during field initialisation, before the constructor runs init. The array order fixes
     * the view-type numbering.
     */
    private final FeedItemFactory[] factories = createFactories(new SocialContextImpl(ConfigValuesProvider.getInstance()));
    private Map<FeedViewKey, FeedItemFactory> factoryByType;
    private Map<FeedViewKey, Integer> indexByType;
    private int viewTypeTotal;
    private int cellWidth;
    private int cellHeight;

    private static FeedItemFactory[] createFactories(@NonNull SocialContext context) {
        return new FeedItemFactory[] {
            new PictureFeedFactory(context),
            new VideoFeedFactory(context),
            new LiveControllerFactory(context),
            new MusicFeedAdapter(context),
            new TextPostFactory(context),
            new SdkPostFactory(context),
            new SurpriseFeedHandler(context),
            new BirthdayPostAdapter(context),
            new WebLinkFeedFactory(context),
            new StatusPostFactory(context),
            new ExternalVideoFeedFactory(context),
            new AlbumPostAdapter(context),
            new PostNotFoundFactory(context),
            new UnrecognizedPostFactory(context),
            new DeprecatedFeedFactory(),
            new LoadMoreItemFactory()
        };
    }

    public PostViewFactory(FeedAdapterContext adapterContext) {
        init(adapterContext);
    }

    private void init(FeedAdapterContext adapterContext) {
        factoryByType = new HashMap<>();
        indexByType = new HashMap<>();
        viewTypeTotal = 0;
        for (FeedItemFactory factory : factories) {
            factory.setAdapterContext(adapterContext);
            FeedKey key = factory.getFeedKey();
            // Each declared type name gets the next index. For example, if the first factory
            // declares 2 names and the second declares 1, they get 0, 1 and 2, and viewTypeTotal
            // ends at 3.
            for (int i = 0, typeCount = factory.getViewTypeCount(); i < typeCount; ++i) {
                FeedViewKey typeKey = new FeedViewKey(key, factory.getTypeName(i));
                factoryByType.put(typeKey, factory);
                indexByType.put(typeKey, viewTypeTotal);
                viewTypeTotal++;
            }
        }
    }

    /**
     * Unknown (source, label) pairs are logged and mapped to the index registered for
     * UnrecognizedFeedType.feedType under the type name "default".
     */
    public int getViewType(FeedItem item) {
        Integer result = indexByType.get(new FeedViewKey(item.getSource(), item.getLabel()));
        if (result != null) {
            return result;
        }
        // unsupported post type is handled as default post.
        Log.e(TAG, "type is not in the factory list ! : " + item.getSource() + " view type: " + item.getLabel());
        return indexByType.get(new FeedViewKey(UnrecognizedFeedType.feedType, "default"));
    }

    public int getViewTypeCount() {
        return viewTypeTotal;
    }

    public View getView(int position, FeedItem item, View convertView, ViewGroup parent) {
        FeedViewKey key = new FeedViewKey(item.getSource(), item.getLabel());
        FeedItemFactory factory = factoryByType.get(key);
        View view;
        if (factory != null) {
            if (convertView == null) {
                com.prisatro.app.social.feeds.FeedItem controller = factory.createItem(position, item);
                controller.setOffsets(cellWidth, cellHeight);
                view = controller.createView(parent);
                // The tag is what lets later getView, lifecycle and rect calls find this row's
                // controller.
                TangoUtils.setViewTag(view, R.id.tag_social_post_controller, controller);
                controller.setView(view);
            } else {
                view = convertView;
                // The dirty flag is read here and cleared after the update, so one markDirty
                // affects exactly one rebind.
                boolean markedDirty = TangoUtils.getViewTagById(view, R.id.tag_marked_dirty) != null;
                com.prisatro.app.social.feeds.FeedItem controller = (com.prisatro.app.social.feeds.FeedItem) TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
                controller.setOffsets(cellWidth, cellHeight);
                controller.update(position, item, markedDirty);
                TangoUtils.setViewTag(view, R.id.tag_marked_dirty, null);
            }
        } else if (convertView != null) {
            view = convertView;
        } else {
            // unknown type without a recycled view falls back to the default unrecognized view
            Log.e(TAG, "type is not in the factory list: " + key);
            // This fallback view is never tagged with a controller, so the lifecycle callbacks
            // below skip it.
            view = factoryByType.get(new FeedViewKey(UnrecognizedFeedType.feedType, "default"))
                .createItem(position, item).createView(parent);
        }
        return view;
    }

    /**
     * Only the "default" type name of the post's key is consulted. The source data is built from
     * the resolved post in PREVIEW mode, and null is returned when no factory has that key.
     */
    public View createPreviewView(SocialPost post) {
        FeedViewKey key = new FeedViewKey(FeedKey.fromPost(post), "default");
        FeedItemFactory factory = factoryByType.get(key);
        if (factory != null) {
            return factory.createSourceData(SocialPostUtils.getPostOrOriginal(post)).createView(WebLinkViewMode.PREVIEW);
        }
        return null;
    }

    public void updateVisibleRect(View view, Rect visibleRect) {
        // Views without a controller tag are ignored.
        com.prisatro.app.social.feeds.FeedItem controller = (com.prisatro.app.social.feeds.FeedItem) TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
        if (controller != null) {
            controller.getItemRect(visibleRect);
        }
    }

    public void onViewClicked(View view) {
        com.prisatro.app.social.feeds.FeedItem controller = (com.prisatro.app.social.feeds.FeedItem) TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
        if (controller != null) {
            controller.onDestroy();
        }
    }

    public void markDirty(View view) {
        // Consumed by the next getView that recycles this view.
        TangoUtils.setViewTag(view, R.id.tag_marked_dirty, true);
    }

    /**
     * A row appearing binds its controller, and disappearing (below) recycles it.
     */
    public void onItemAppeared(View view) {
        com.prisatro.app.social.feeds.FeedItem controller = (com.prisatro.app.social.feeds.FeedItem) TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
        if (controller != null) {
            controller.onBind();
        }
    }

    public void onItemDisappeared(View view) {
        com.prisatro.app.social.feeds.FeedItem controller = (com.prisatro.app.social.feeds.FeedItem) TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
        if (controller != null) {
            controller.onRecycle();
        }
    }

    /**
     * Resume and pause use an instanceof check, so a missing tag or a tag of another type is
     * skipped rather than cast.
     */
    public void onItemResumed(View view) {
        Object tag = TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
        if (tag instanceof com.prisatro.app.social.feeds.FeedItem) {
            com.prisatro.app.social.feeds.FeedItem item = (com.prisatro.app.social.feeds.FeedItem) tag;
            item.onAttach();
        }
    }

    public void onItemPaused(View view) {
        Object tag = TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
        if (tag instanceof com.prisatro.app.social.feeds.FeedItem) {
            com.prisatro.app.social.feeds.FeedItem item = (com.prisatro.app.social.feeds.FeedItem) tag;
            item.onDetach();
        }
    }

    /**
     * Applied to each controller as offsets on the next getView, both for fresh and recycled rows.
     */
    public void setCellSize(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }
}
