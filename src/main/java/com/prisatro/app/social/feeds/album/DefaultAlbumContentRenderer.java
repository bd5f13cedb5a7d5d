/*
 * Inflates a layout chosen by the album's layout and fills up to four picture slots from the
 * album's items. createView works out the layout index as the offset from AlbumPostLayoutTwoPic1
 * and collects whichever of picture1 to picture4 the layout holds. updateUI needs those slots, so
 * createView must run first. It loads each item's thumbnail and then its full picture, and makes a
 * tap open the gallery unless the view was made for comments. Subclasses change only the layout
 * table, through getLayoutIds.
 */
package com.prisatro.app.social.feeds.album;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.corefacade.social.AlbumPostLayout;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPath;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPathVec;
import com.prisatro.corefacade.social.SocialPostAlbum;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import me.tango.android.widget.SmartImageView;

public class DefaultAlbumContentRenderer extends AlbumContentRenderer {

    /**
     * Indexed by layout offset from TwoPic1, with eight entries.
     */
    private static int[] layoutIds = new int[] {
        R.layout.post_content_album_0,
        R.layout.post_content_album_1,
        R.layout.post_content_album_2,
        R.layout.post_content_album_3,
        R.layout.post_content_album_4,
        R.layout.post_content_album_5,
        R.layout.post_content_album_6,
        R.layout.post_content_album_unknown,
    };

    /**
     * Filled in createView in the order picture1 to picture4; ids the layout lacks are skipped, so
     * the list holds 0 to 4 views.
     */
    private List<SmartImageView> pictureViews;
    /**
     * Set from forComments; when true, updateUI attaches no gallery click listeners.
     */
    boolean singlePost;

    protected DefaultAlbumContentRenderer(FeedAdapterContext feedContext, SocialPostAlbum album) {
        super(feedContext, album);
    }
    
    protected int[] getLayoutIds() {
        return layoutIds;
    }

    @Override
    public View createView(boolean forComments) {
        singlePost = forComments;
        // For example, an album with layout TwoPic1 gives an offset of 0.
        int layoutIndex = album.layout().swigValue() - AlbumPostLayout.AlbumPostLayoutTwoPic1.swigValue();
        // An offset that is negative, or not below Count's value, falls back to index 0.
        layoutIndex = layoutIndex >= 0 && layoutIndex < AlbumPostLayout.AlbumPostLayoutCount.swigValue() ? layoutIndex : 0;
        int layoutId = getLayoutIds()[layoutIndex];

        // Inflated with no parent; the caller adds the view to the item's content.
        View result = LayoutInflater.from(feedContext.getContext()).inflate(layoutId, null);

        pictureViews = new ArrayList<>();
        SmartImageView picture1 = (SmartImageView) result.findViewById(R.id.picture1);
        if (picture1 != null) {
            pictureViews.add(picture1);
        }
        SmartImageView picture2 = (SmartImageView) result.findViewById(R.id.picture2);
        if (picture2 != null) {
            pictureViews.add(picture2);
        }
        SmartImageView picture3 = (SmartImageView) result.findViewById(R.id.picture3);
        if (picture3 != null) {
            pictureViews.add(picture3);
        }
        SmartImageView picture4 = (SmartImageView) result.findViewById(R.id.picture4);
        if (picture4 != null) {
            pictureViews.add(picture4);
        }

        return result;
    }

    @Override
    public void updateUI() {
        if (album == null) {
            return;
        }
        PictureAndThumbnailUrlAndPathVec items = album.items();
        // A null items vector counts as zero pictures.
        int itemCount = (items != null) ? (int) items.size() : 0;
        // For example, 3 items in a 2-slot layout fill both slots; 1 item in a 4-slot layout fills
        // one, and the loop below clears the other three.
        itemCount = Math.min(pictureViews.size(), itemCount);

        for (int i = 0; i < itemCount; ++i) {
            // A final copy, so the anonymous listener can capture the slot index.
            final int index = i;
            SmartImageView picture = pictureViews.get(i);
            if (items != null) {
                PictureAndThumbnailUrlAndPath item = items.get(i);
                picture.setResizeToFit(true);
                picture.smartSetImageUriWithLowResFirst(TextUtils.isEmpty(item.getThumbnailPath()) ? item.getThumbnailUrl() : "file://" + item.getThumbnailPath(),
                                                        TextUtils.isEmpty(item.getPicturePath()) ? item.getPictureUrl() : "file://" + item.getPicturePath(),
                                                        EnumSet.of(SmartImageView.SetImageFlags.HighResDelay));
            }

            if (!singlePost) {
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The album field is read at tap time, so the tap follows the album set
                        // most recently, and nothing happens if it is null.
                        if (album != null) {
                            SocialFeedGalleryActivity.launchAt(feedContext, album, index, SocialFeedManager.PostScope.SingleFeed);
                        }
                    }
                });
            }
        }

        // Slots beyond this album's pictures drop whatever an earlier album left in them.
        for (int i = itemCount; i < pictureViews.size(); ++i) {
            SmartImageView picture = pictureViews.get(i);
            picture.smartResetImage();
            // Removing the listener stops an emptied slot from still opening the gallery at an old
            // index.
            picture.setOnClickListener(null);
        }
    }
}
