package me.tango.android.widget.avatars;

import android.content.Context;
import android.util.AttributeSet;

import me.tango.android.widget.SmartImageView;

/**
 * Every constructor passes true as the first SmartImageView argument.
 */
public class RoundAvatarView extends SmartImageView {

    public RoundAvatarView(Context context) {
        super(true, context);
    }

    public RoundAvatarView(Context context, AttributeSet attrs) {
        super(true, context, attrs);
    }

    public RoundAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(true, context, attrs, defStyle);
    }

    /**
     * set one avatar
     * @param imgUri
     */
    public void setAvatarUri(final String imgUri) {
        smartSetImageUri(imgUri);
    }

    /**
     * set group avatar with 0 or more images
     * @param imgUris
     */
    public void setAvatarUris(final String[] imgUris) {
        // A mask of 0 means no mask. With a single URI the image is then loaded directly rather
        // than composed.
        setAvatarUris(imgUris, 0);
    }

    /**
     * set group avatar with 0 or more images and a mask
     * @param imgUris
     * @param maskResId most cases this is used only when there multiple images
     */
    public void setAvatarUris(final String[] imgUris, int maskResId) {
        setAvatarUris(imgUris, maskResId, 0);
    }

    /**
     * set group avatar with 0 or more images and a mask
     * @param imgUris
     * @param maskResId most cases this is used only when there multiple images
     */
    public void setAvatarUris(final String[] imgUris, int maskResId, int avatarPlaceholderResId) {
        // A null result handler means the caller is not told how loading ended.
        SmartAvatarUtil.smartSetGroupAvatarImage(this, imgUris, maskResId, avatarPlaceholderResId, null);
    }
}
