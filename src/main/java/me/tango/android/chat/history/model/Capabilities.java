package me.tango.android.chat.history.model;

import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.View;

import java.util.Map;

import me.tango.android.chat.history.binder.MessageBinder;

/**
 * Optional features of a message item; holders and binders test for them with instanceof before
 * using them.
 */
public interface Capabilities {

    public interface WithCaption {
        public CharSequence getCaption();

        /**
         * One of the MessageBubble.CaptionGravity constants.
         */
        @MessageBubble.CaptionGravity
        public int getCaptionGravity();
    }

    public interface WithText {
        public String getText();
    }

    public interface WithPicture {
        /**
         * @return picture original url
         */
        public @NonNull String getPictureUrl();

        public int getPictureWidth();

        public int getPictureHeight();
    }

    /**
     * Extends WithVideo, so an implementation must also supply the duration and the cached
     * thumbnail path.
     */
    public interface WithAlternativeVideoContent extends WithVideo {
        /**
         * @return alternative thumbnail urls for the same video
         */
        Map<String, String> getAlternativeVideoThumbnails();
        /**
         * @return alternative video's thumb width
         */
        public int getAlternativeVideoThumbnailWidth();

        /**
         * @return alternative video's thumb height
         */
        public int getAlternativeVideoThumbnailHeight();
    }

    /**
     * VideoBinder shows the duration as mm:ss and loads the thumbnail path as a local file URI.
     */
    public interface WithVideo {
        /**
         * @return video duration in milliseconds
         */
        public long getVideoDurationInMs();

        /**
         * @return cached video thumbnail path
         */
        public String getVideoThumbnailPath();
    }

    public interface WithTimestamp {
        public long getTimestamp();
    }

    public interface WithAvatar {
        public boolean hasAvatar();
        public boolean isAvatarLongClickable();
        public boolean isAvatarClickable();

        public void onAvatarClicked(@NonNull View view, @NonNull MessageBinder binder);
        public boolean onAvatarLongClicked(@NonNull View view, @NonNull MessageBinder binder);

        public String[] getAvatarUrls(@NonNull MessageBinder binder);

        public CharSequence getAvatarName();

        public boolean hasAvatarBadge();

        public int getAvatarBadgeResource();

        public boolean isFromMe();

        /**
         *
         * @param previous
         * @return true if the given bubble has the same author as this one
         */
        public boolean isSameAuthor(@NonNull MessageBubble previous);
    }

    /**
     * The holder installs its context menu listener only while haveContextMenu() returns true.
     */
    public interface WithContextMenu {

        /**
         * When this returns true then context menu is enabled on whole message bubble and
         * {@link #onCreateContextMenu(ContextMenu, View, ContextMenu.ContextMenuInfo)} should be filled with menu items.
         *
         * @return true if context menu is enabled, false otherwise
         */
        boolean haveContextMenu();

        /**
         * Fill out the context menu for this message bubble.
         *
         * @param menu The context menu that is being built
         * @param v The view from where the context menu has been triggered
         * @param menuInfo [Optional] Extra information about the item for which the context menu was triggered
         *
         * @see android.view.View.OnCreateContextMenuListener#onCreateContextMenu(ContextMenu, View, ContextMenu.ContextMenuInfo)
         */
        void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);
    }

    public interface WithLikeButton {
        boolean isLiked();
        /**
         * Returns one of the MessageBubble.Likeable values: NO, YES or NOT_AVAILABLE.
         */
        @MessageBubble.Likeable int canLike();
        public void onLikeClicked(@NonNull View view, @NonNull MessageBinder binder);
    }

    public interface WithReportButton {

        public boolean canReport();
        public void onReportClicked(@NonNull View view, @NonNull MessageBinder binder);
    }
}
