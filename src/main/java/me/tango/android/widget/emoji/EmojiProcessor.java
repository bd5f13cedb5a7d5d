package me.tango.android.widget.emoji;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses decide which code points become emojis and when a text holds too many.
 */
abstract public class EmojiProcessor
{
    private final int mMaxEmoji;

    /**
     * @param maxEmoji Maximum number of emojis processed in a text
     */
    public EmojiProcessor(int maxEmoji)
    {
        mMaxEmoji = maxEmoji;
    }

    /**
     * @return The number of emojis found in the text
     */
    public int replaceTextWithEmoji(TextView textView, int emojiSize)
    {
        if (TextUtils.isEmpty(textView.getText())) {
            return 0;
        }

        // A plain String is not Spannable, and Emoji.onImageLoaded later casts the view's text to
        // Spannable.
        if (textView.getText() instanceof String) {
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        }

        // Offsets 0 to length make the recorded emoji positions match text view offsets.
        Pair<Spannable, Integer> p = getSpannableWithEmoji(textView.getText(), 0, textView.getText().length(), textView, emojiSize);
        Spannable spannableWithEmoji = p.first;
        // Placeholders count as EmojiSpans. With no emoji, the view text is left as it is.
        boolean replacementRequired = !(spannableWithEmoji.getSpans(0, spannableWithEmoji.length(), Emoji.EmojiSpan.class).length <= 0);

        if (replacementRequired) {
            textView.setText(spannableWithEmoji, TextView.BufferType.SPANNABLE);
        }

        return p.second;
    }

    /**
     * @return The number of emojis found in the text
     */
    public int setTextWithEmoji(TextView textView, CharSequence text, int emojiSize) {
        // BufferType.SPANNABLE lets replaceTextWithEmoji and later image callbacks treat the
        // view's text as Spannable.
        textView.setText(text, TextView.BufferType.SPANNABLE);
        return replaceTextWithEmoji(textView, emojiSize);
    }

    /**
     * Three spans of two distinct code points give 2.
     */
    private int countUniqueEmojis(Emoji.EmojiSpan[] emojis)
    {
        Set<Integer> s = new HashSet<>();
        for (int i = 0; i < emojis.length; i++) {
            s.add(emojis[i].getEmoji().codePoint);
        }
        return s.size();
    }

    private boolean isEmojiLimitReached(Spannable s)
    {
        Emoji.EmojiSpan[] emojis = s.getSpans(0, s.length(), Emoji.EmojiSpan.class);
        return isEmojiTextSizeLimitReached(emojis.length, countUniqueEmojis(emojis), s.toString());
    }

    /**
     * Given the text view's editable and a section of it, this function gives a spannable string with styles adjusted for Emojis
     * @param spannableStart the beginning offset in the editable
     * @param spannableEnd the end offset in the editable
     * @param defaultSpannable The text that will be processed instead if the emoji limit is reached
     * @return the spannable replacing the section of the editable. If the resulting text has too many emojis, the processed
     * defaultSpannable is returned, or an empty spannable if it is null
     */
    public Spannable processSpannableWithEmoji(int spannableStart, int spannableEnd, @NonNull TextView textView, int emojiSize, @Nullable CharSequence defaultSpannable)
    {
        // spannableStart is passed as the offset so emojis record positions in the whole view
        // text.
        Spannable textWithEmoji = getSpannableWithEmoji(textView.getText().subSequence(spannableStart, spannableEnd), spannableStart, spannableEnd, textView, emojiSize).first;
        // Requires the text view to hold editable text.
        SpannableStringBuilder finalText = new SpannableStringBuilder(textView.getEditableText());
        finalText = finalText.replace(spannableStart, spannableEnd, textWithEmoji);

        // The limit is judged on the whole resulting text, not only on the replaced section.
        if (isEmojiLimitReached(finalText)) {
            if (defaultSpannable != null) {
                textWithEmoji = getSpannableWithEmoji(defaultSpannable, spannableStart, spannableEnd, textView, emojiSize).first;
            } else {
                textWithEmoji = new SpannableStringBuilder("");
            }
        }

        return textWithEmoji;
    }

    /**
     * @param numberOfEmoji Total number of emojis in the text
     * @param uniqueEmojiCount Total unique emoji count (different unicodes)
     * @param text The text
     * @return true if the text holds too many emojis
     */
    public abstract boolean isEmojiTextSizeLimitReached(int numberOfEmoji, int uniqueEmojiCount, String text);

    /**
     * Called before the text is parsed into emojis. Does nothing by default.
     * @param text the text that will be parsed into emojis
     */
    public int preprocessText(CharSequence text)
    {
        return 0;
    }

    /**
     * @param defaultSpannableWithStyles The spannable in which the replacement (emoji) will be inserted and styles preserved
     *                                   on the span replacement location
     * @param emojiSize In pixels
     * @return A pair containing the new spannable with the emoji replacements included and the number of emojis
     * found in the text in the second member.
     */
    @NonNull
    public Pair<Spannable, Integer> getSpannableWithEmoji(@NonNull CharSequence defaultSpannableWithStyles, int spanOffsetStart, int spanOffsetEnd, @NonNull TextView textView, int emojiSize)
    {
        int totalEmojis = 0;
        // EmojiSpans already in the view count against mMaxEmoji.
        if (textView.getText() instanceof Spannable) {
            Spannable editable = (Spannable)textView.getText();
            Emoji.EmojiSpan[] spans = editable.getSpans(0, editable.length(), Emoji.EmojiSpan.class);
            if (spans != null) {
                totalEmojis = spans.length;
            }
        }

        // The returned value is not used here.
        preprocessText(defaultSpannableWithStyles);

        String text = defaultSpannableWithStyles.toString();
        Spannable spannableWithEmoji = null;
        int i = 0;
        int emojiCount = 0;
        int charactersLen = 0;
        // The limit is checked before each code point. With mMaxEmoji 3 and no existing spans, up
        // to four emojis are created.
        for (; i < text.length() && (totalEmojis + emojiCount) <= mMaxEmoji; i += charactersLen) {
            final int codePoint = text.codePointAt(i);
            charactersLen = Character.charCount(codePoint); // 2 for supplementary code points; 1 otherwise
            // The emoji records view offsets (spanOffsetStart + i), while doLoading receives
            // offsets into the new spannable (i).
            Emoji emoji = createEmoji(codePoint, textView, spanOffsetStart + i, spanOffsetStart + i + charactersLen, emojiSize);
            if (emoji != null) {
                // The builder is created only on the first emoji.
                if (spannableWithEmoji == null) {
                    spannableWithEmoji = new SpannableStringBuilder(defaultSpannableWithStyles);
                }

                // only emojis require to do different from original spannableWithStyles
                emoji.doLoading(spannableWithEmoji, i, i + charactersLen);

                ++emojiCount;
            }
        }

        // With no emoji, a SpannableString or SpannableStringBuilder input is returned as the same
        // object, not a copy.
        if (spannableWithEmoji == null) {
            if (defaultSpannableWithStyles instanceof SpannableString) {
                spannableWithEmoji = (SpannableString) defaultSpannableWithStyles;
            } else if (defaultSpannableWithStyles instanceof SpannableStringBuilder) {
                spannableWithEmoji = (SpannableStringBuilder) defaultSpannableWithStyles;
            } else {
                spannableWithEmoji = new SpannableStringBuilder(text);
            }
        }
        // The count covers only emojis created in this call, not totalEmojis.
        return new Pair<>(spannableWithEmoji, emojiCount);
    }

    /**
     * Return null for code points that are not emojis.
     */
    public abstract Emoji createEmoji(int codePoint, @NonNull TextView textView, int start, int end, int size);
}
