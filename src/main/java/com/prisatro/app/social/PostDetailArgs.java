/*
 * Carries the arguments that pick a post and set how its detail screen opens: poster, post id,
 * time and type, album index, display flags, origin and preset text. Setters return this so calls
 * can be chained. writeToIntent packs every field into one Bundle stored under a single extra.
 * fromIntent reads that Bundle back, or returns null when the extra is absent.
 */
package com.prisatro.app.social;

import android.content.Intent;
import android.os.Bundle;

import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.corefacade.social.SocialPost;

public class PostDetailArgs {
    /**
     * The class's canonical name is used as the extra key so the bundle does not clash with the
     * intent's other extras.
     */
    private static final String EXTRA_POST_ARGS = PostDetailArgs.class.getCanonicalName();

    private String posterId;
    private long postId;
    private long postTime;
    private int postType;
    /**
     * The defaults here, album index 0 and origin UNKNOWN, apply only when the setters are not
     * called on this side. fromIntent overwrites them from the bundle.
     */
    private int albumIndex = 0;
    private boolean disableScrollToBottom;
    private boolean addRepostMode;
    private boolean disableShowKeyboard;
    private SocialPostUtils.PostOrigin sourceContext = SocialPostUtils.PostOrigin.UNKNOWN;
    private String presetText;
    private boolean fromSocialBrowser;

    public PostDetailArgs() {
    }

    public PostDetailArgs setPostInfo(String posterId, long postId, long postTime, int postType) {
        this.posterId = posterId;
        this.postId = postId;
        this.postTime = postTime;
        this.postType = postType;
        return this;
    }

    public PostDetailArgs setPost(SocialPost post) {
        this.posterId = post.userId();
        this.postId = post.postId();
        // Takes the post's local time, and the post type as its int swigValue so it fits in the
        // bundle.
        this.postTime = post.localTime();
        this.postType = post.postType().swigValue();
        return this;
    }

    public PostDetailArgs setDisableScrollToBottom(boolean disableScrollToBottom) {
        this.disableScrollToBottom = disableScrollToBottom;
        return this;
    }

    public PostDetailArgs setAddRepostMode(boolean addRepostMode) {
        this.addRepostMode = addRepostMode;
        return this;
    }

    public PostDetailArgs setDisableShowKeyboard(boolean disableShowKeyboard) {
        this.disableShowKeyboard = disableShowKeyboard;
        return this;
    }

    public PostDetailArgs setAlbumIndex(int albumIndex) {
        this.albumIndex = albumIndex;
        return this;
    }

    public PostDetailArgs setPresetText(String presetText) {
        this.presetText = presetText;
        return this;
    }

    public String getPresetText() {
        return this.presetText;
    }

    public void writeToIntent(Intent intent) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in fromIntent exactly. A renamed key on one side
        // gives no error, and the reader silently gets null, 0 or false.
        bundle.putString("m_contentPosterId", posterId);
        bundle.putLong("m_postId", postId);
        bundle.putLong("m_postTime", postTime);
        bundle.putInt("m_postType", postType);
        bundle.putInt("m_albumIndex", albumIndex);
        bundle.putBoolean("disableScrollToBottom", disableScrollToBottom);
        bundle.putBoolean("m_isAddRepostMode", addRepostMode);
        bundle.putBoolean("m_disableShowKeyboard", disableShowKeyboard);
        // The origin travels as a Serializable enum value.
        bundle.putSerializable("m_sourceContext", sourceContext);
        bundle.putBoolean("m_isFromSocialBrowser", fromSocialBrowser);
        // Preset text is written only when it is non-empty, so empty text comes back as null after
        // a round trip.
        if (presetText != null && !presetText.isEmpty()) {
            bundle.putString("m_presetText", presetText);
        }
        intent.putExtra(EXTRA_POST_ARGS, bundle);
    }

    public static PostDetailArgs fromIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(EXTRA_POST_ARGS);

        // Null means the intent was not filled by writeToIntent, so callers must check for it.
        if (bundle == null) {
            return null;
        }

        PostDetailArgs postDetailArgs = new PostDetailArgs();

        postDetailArgs.posterId = bundle.getString("m_contentPosterId");
        postDetailArgs.postId = bundle.getLong("m_postId");
        postDetailArgs.postTime = bundle.getLong("m_postTime");
        postDetailArgs.postType = bundle.getInt("m_postType");
        postDetailArgs.albumIndex = bundle.getInt("m_albumIndex");
        postDetailArgs.disableScrollToBottom = bundle.getBoolean("disableScrollToBottom");
        postDetailArgs.addRepostMode = bundle.getBoolean("m_isAddRepostMode");
        postDetailArgs.disableShowKeyboard = bundle.getBoolean("m_disableShowKeyboard");
        // A missing origin key reads as null here and overwrites the UNKNOWN default.
        postDetailArgs.sourceContext = (SocialPostUtils.PostOrigin) bundle.getSerializable("m_sourceContext");
        postDetailArgs.fromSocialBrowser = bundle.getBoolean("m_isFromSocialBrowser");
        postDetailArgs.presetText = bundle.getString("m_presetText");

        return postDetailArgs;
    }

    public long getPostTime() {
        return postTime;
    }

    public String getPosterId() {
        return posterId;
    }

    public long getPostId() {
        return postId;
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    public boolean isDisableScrollToBottom() {
        return disableScrollToBottom;
    }

    public boolean isAddRepostMode() {
        return addRepostMode;
    }

    public boolean isDisableShowKeyboard() {
        return disableShowKeyboard;
    }

    public SocialPostUtils.PostOrigin getSourceContext() {
        return sourceContext;
    }

    public PostDetailArgs setSourceContext(SocialPostUtils.PostOrigin sourceContext) {
        this.sourceContext = sourceContext;
        return this;
    }

    public boolean isFromSocialBrowser() {
        return fromSocialBrowser;
    }

    public PostDetailArgs setFromSocialBrowser(boolean fromSocialBrowser) {
        this.fromSocialBrowser = fromSocialBrowser;
        return this;
    }
}
