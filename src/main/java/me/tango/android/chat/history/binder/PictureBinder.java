/*
 * Binds a picture message inside a mask bubble. The constructor reads the auto-play flag and the
 * default bubble size from the theme. onBindBubble sizes mPicture through ImageBinderUtil and then
 * loads either a blurred thumbnail or the ordered source list. The same flags set is passed to
 * every load.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessagePicture;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.SmartImageViewBlurPostprocessor;

public class PictureBinder extends MaskBubbleBinder<MessagePicture> {
    protected SmartImageView mPicture;

    private final int mBubbleDefaultWidth;
    private final int mBubbleDefaultHeight;
    private final Set<SmartImageView.SetImageFlags> mFlags = new HashSet<>();

    public PictureBinder(@NonNull Context context) {
        super(context);
        TypedValue autoPlayGif = new TypedValue();
        // The reference is resolved and a nonzero data value counts as true. Only then do animated
        // images start on their own.
        if (context.getTheme().resolveAttribute(R.attr.history_auto_play_gif, autoPlayGif, true)) {
            if (autoPlayGif.data != 0) {
                mFlags.add(SmartImageView.SetImageFlags.AutoPlayAnimations);
            }
        }

        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.history_mask_bubble_width, R.attr.history_mask_bubble_height});
        // A missing attribute yields -1, which makes ImageBinderUtil.adjustImageViewSize throw on
        // the first bind.
        mBubbleDefaultWidth = a.getDimensionPixelSize(0, -1);
        mBubbleDefaultHeight = a.getDimensionPixelSize(1, -1);
        a.recycle();
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_picture_message, parent, false);
        mPicture = (SmartImageView) root.findViewById(R.id.picture);
        return root;
    }

    @Override
    public void onBindBubble(@NonNull MessagePicture item) {
        int pictureWidth = item.getPictureWidth();
        int pictureHeight = item.getPictureHeight();

        // This also sets mPicture's scale type and focus point for this item.
        Pair<Integer, Integer> sizes = ImageBinderUtil.adjustImageViewSize(pictureWidth, pictureHeight, mBubbleDefaultWidth, mBubbleDefaultHeight, mPicture);
        int width = sizes.first;
        int height = sizes.second;

        ViewGroup.LayoutParams params = mPicture.getLayoutParams();
        params.width = width;
        params.height = height;
        mPicture.setLayoutParams(params);

        // blurred pictures are shown from the thumbnail only
        if (item.getBlurRadius() > 0.0001f) {
            mPicture.smartSetImageUri(Uri.parse(item.getThumbnailUrl()).toString(), mFlags, null,
                    new SmartImageViewBlurPostprocessor(mPicture.getContext(), Math.min(item.getBlurRadius(), 25f), (float) width / height));
        } else {
            // Unblurred pictures use the thumbnail-then-full-picture chain resized to the computed
            // box, with no load handler.
            mPicture.smartSetImageSourceDescs(ImageBinderUtil.prepareImageSourceDescs(width, height, item.getPictureUrl(), item.getThumbnailUrl()), mFlags, null);
        }
    }
}
