package com.prisatro.app.util;

import java.text.BreakIterator;

/**
 * Emoji checks on message text.
 */
public class EmojiUtils {

    /**
     * True when the text, trimmed, is one character (grapheme) that is an emoji.
     */
    public static boolean isSingleEmoji(String text) {
        if (text == null) {
            return false;
        }
        final String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return false;
        }
        final BreakIterator characters = BreakIterator.getCharacterInstance();
        characters.setText(trimmed);
        return characters.next() == trimmed.length() && isEmoji(trimmed.codePointAt(0));
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)    // pictographs, emoticons, flags
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)  // arrows
                || (codePoint >= 0x2300 && codePoint <= 0x27BF)  // technical, symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x203C || codePoint == 0x2049;
    }
}
