package me.tango.android.widget.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import me.tango.android.Widgets;
import me.tango.android.widget.R;

/**
 * Base for a single-code-point emoji. Subclasses supply the image in loadEmoji and report it
 * through onImageLoaded or onImageFailed, either synchronously inside doLoading or later.
 */
abstract public class Emoji {
    public final String unicode;
    public final String alternateText;
    public final int codePoint;
    private final TextView mTextView;

    // We expect to be not longer than a normal used visual character
    private static class Position
    {
       int start;
       int end;
    }

    // position of this emoji in the text view at creation time (may differ from the placeholder position later)
    private final Position mPositionRecordedInTextView = new Position();

    // spannable passed to doLoading, set only while loading is in progress
    private Spannable mAddedSpannableSync;

    // We expect to be not longer than a normal used visual character
    private final Position mPositionInAddedSpannable = new Position();

    private final int mSize;

    private EmojiSpan mPlaceholder;

    abstract protected void loadEmoji();

    public Emoji(@NonNull String unicode, TextView textView, int start, int end, int size)
    {
        // Exactly one code point is required, so a surrogate pair of two chars passes but two
        // characters like "ab" do not.
        if (unicode.codePointCount(0, unicode.length()) != 1) {
            throw new IllegalArgumentException("not unicode '" + unicode + "'");
        }
        this.unicode = unicode;
        this.alternateText = unicode;
        this.codePoint = unicode.codePointAt(0);
        this.mTextView = textView;
        this.mPositionRecordedInTextView.start = start;
        this.mPositionRecordedInTextView.end = end;
        this.mSize = size;
    }

    /**
     * Start and end index into spannableWithEmoji, not into the text view.
     */
    public final void doLoading(Spannable spannableWithEmoji, int start, int end)
    {
        mPositionInAddedSpannable.start = start;
        mPositionInAddedSpannable.end = end;
        // Set before loadEmoji so a synchronous onImageLoaded writes into this spannable instead
        // of the text view.
        mAddedSpannableSync = spannableWithEmoji;

        loadEmoji();

        // Still set means no image or failure arrived synchronously, so a loading placeholder
        // covers the same range.
        if (mAddedSpannableSync != null) {
            // no picture available
            mPlaceholder = createPlaceholderSpan(this, mSize);
            mAddedSpannableSync.setSpan(mPlaceholder, mPositionInAddedSpannable.start, mPositionInAddedSpannable.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Cleared so later callbacks go to the text view.
            mAddedSpannableSync = null;
        }
    }

    public TextView getTextView() {
        return mTextView;
    }

    public int getSize() {
        return mSize;
    }

    public void onImageLoaded(@NonNull Bitmap bitmap)
    {
        // Without a view or context there is nowhere to put the image.
        if (mTextView == null || mTextView.getContext() == null) return;  // early leave

        // First, try and find the position of this emoji text
        Spannable text;
        int foundPositionStart = -1;
        int foundPositionEnd = -1;
        EmojiSpan existingEmojiSpan = null;

        // image loaded synchronously from within doLoading
        if (mAddedSpannableSync != null) {
            mAddedSpannableSync.setSpan(createEmojiSpan(this, bitmap, mTextView.getContext(), mSize), mPositionInAddedSpannable.start, mPositionInAddedSpannable.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAddedSpannableSync = null;
            return;
        }

        // Requires the text view to hold Spannable text.
        text = (Spannable) mTextView.getText();
        // Fast path: the recorded range counts only if it holds exactly one placeholder and that
        // placeholder belongs to this emoji.
        EmojiPlaceholderSpan[] spans = text.getSpans(mPositionRecordedInTextView.start, mPositionRecordedInTextView.end, EmojiPlaceholderSpan.class);
        if (spans.length == 1) {
            if (spans[0].getEmoji() != this) {
                // might have changed text
                spans = null;
            }
        }
        else {
            spans = null;
        }

        if (spans != null) {
            foundPositionStart = text.getSpanStart(spans[0]);
            foundPositionEnd = text.getSpanEnd(spans[0]);
            existingEmojiSpan = spans[0];
        }
        else {
            boolean found = false;

            // not found where we expected it, search all spans inside
            spans = text.getSpans(0, text.length(), EmojiPlaceholderSpan.class);
            for (EmojiPlaceholderSpan span : spans) {
                if (span.getEmoji() == this) {
                    found = true;
                    existingEmojiSpan = span;
                    foundPositionStart = text.getSpanStart(span);
                    foundPositionEnd = text.getSpanEnd(span);
                    break;
                }
            }

            if (!found) {
                // span not found anymore, so user already deleted the corresponding text
                return;
            }
        }

        // Second, remove the placeholder span and insert the new one
        EmojiSpan emojiSpan = createEmojiSpan(this, bitmap, mTextView.getContext(), mSize);

        // The placeholder is also an EmojiSpan, so it must go before the image span is set, or the
        // range would count two EmojiSpans.
        text.removeSpan(existingEmojiSpan);
        mPlaceholder = null;

        text.setSpan(emojiSpan, foundPositionStart, foundPositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void onImageFailed() {
        // failure reported synchronously from within doLoading, so no placeholder is added
        if (mAddedSpannableSync != null) {
            mAddedSpannableSync = null;
            return;
        }
        // Non-null only while a placeholder added by doLoading has not yet been replaced by an
        // image.
        if (mPlaceholder != null) {
            Spannable text = (Spannable) mTextView.getText();
            text.removeSpan(mPlaceholder);
            mPlaceholder = null;
        }
    }

    private static EmojiSpan createEmojiSpan(@NonNull Emoji emoji, @NonNull Bitmap emojiBitmap, @NonNull Context context, int size)
    {
        return new EmojiSpan(emoji, new BitmapDrawable(context.getResources(), emojiBitmap), size);
    }

    private static EmojiPlaceholderSpan createPlaceholderSpan(@NonNull Emoji emoji, int size)
    {
        return new EmojiPlaceholderSpan(emoji, size);
    }

    private static final class EmojiPlaceholderSpan extends EmojiSpan
    {
        private EmojiPlaceholderSpan(Emoji emoji, int size)
        {
            // The placeholder drawable comes from the application context, not from the text
            // view's context.
            super(emoji, ContextCompat.getDrawable(Widgets.getApplicationContext(), R.drawable.emoji_loading), size);
        }
    }

    /**
     * Keeps its Emoji so placeholders can be found again by identity.
     */
    public static class EmojiSpan extends ImageSpan
    {
        private final Emoji emoji;

        public EmojiSpan(Emoji emoji, Drawable drawable, int size)
        {
            super(drawable);

            // Square bounds of size by size pixels, which ImageSpan uses for measuring.
            super.getDrawable().setBounds(0, 0, size, size);

            this.emoji = emoji;
        }

        public Emoji getEmoji()
        {
            return emoji;
        }
    }


}
