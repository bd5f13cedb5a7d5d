/*
 * Decides whether text is written in the script of a locale's language. Each language code maps to
 * a set of Unicode blocks, and the text matches if any of its characters, after punctuation,
 * spaces and digits are stripped, falls in one of those blocks. Languages absent from the map are
 * treated as Latin script (BASIC_LATIN). The map is filled once in the static initializer and only
 * read afterwards.
 */
package com.prisatro.app.social.discover.map;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ScriptDetector {
    /**
     * The keys are compared against Locale.getLanguage(), so they must use the exact codes that
     * method returns.
     */
    private static Map<String, Set<Character.UnicodeBlock>> blocksByLanguage = new HashMap<>();

    static {
        blocksByLanguage.put("ru", blocksOf(Character.UnicodeBlock.CYRILLIC));
        blocksByLanguage.put("th", blocksOf(Character.UnicodeBlock.THAI));
        // Japanese covers only the kana blocks, so text written purely in CJK ideographs matches
        // "zh" but not "ja".
        blocksByLanguage.put("ja", blocksOf(Character.UnicodeBlock.HIRAGANA, Character.UnicodeBlock.KATAKANA, Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS));
        blocksByLanguage.put("zh", blocksOf(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS, Character.UnicodeBlock.CJK_COMPATIBILITY));
        blocksByLanguage.put("ko", blocksOf(Character.UnicodeBlock.HANGUL_JAMO, Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO, Character.UnicodeBlock.HANGUL_SYLLABLES));
        blocksByLanguage.put("iw", blocksOf(Character.UnicodeBlock.HEBREW));
        blocksByLanguage.put("ar", blocksOf(Character.UnicodeBlock.ARABIC));
        blocksByLanguage.put("hi", blocksOf(Character.UnicodeBlock.DEVANAGARI));
        blocksByLanguage.put("my", blocksOf(Character.UnicodeBlock.MYANMAR));
        blocksByLanguage.put("bn", blocksOf(Character.UnicodeBlock.BENGALI));
        // Urdu shares the Arabic block, so the check cannot tell Arabic-script text in one
        // language from the other.
        blocksByLanguage.put("ur", blocksOf(Character.UnicodeBlock.ARABIC));
    }

    private static HashSet<Character.UnicodeBlock> blocksOf(Character.UnicodeBlock... blocks) {
        HashSet<Character.UnicodeBlock> out = new HashSet<>();
        Collections.addAll(out, blocks);
        return out;
    }

    /**
     * A single matching character is enough, so mixed-script text counts as being in every
     * language whose block it touches.
     */
    public static boolean isInLanguage(String text, Locale locale) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        if (locale == null) {
            return false;
        }
        // Removes ASCII punctuation, plain spaces and ASCII digits, so "12-14" becomes empty and
        // returns false. Tabs and other whitespace are not removed.
        String input = text.replaceAll("[\\p{Punct} 0-9]", "");
        if (input.isEmpty()) {
            return false;
        }
        return containsAnyBlock(input, blocksForLanguage(locale.getLanguage()));
    }

    private static Set<Character.UnicodeBlock> blocksForLanguage(String locale) {
        Set<Character.UnicodeBlock> blocks = blocksByLanguage.get(locale);
        if (blocks == null) {
            // Every unmapped language, such as "en" or "fr", falls back to BASIC_LATIN. Accented
            // letters in other Latin blocks do not match, but a single plain ASCII letter does.
            return blocksOf(Character.UnicodeBlock.BASIC_LATIN);
        }
        return blocks;
    }

    private static boolean containsAnyBlock(String text, Set<Character.UnicodeBlock> blocks) {
        // Checks UTF-16 chars one by one, so a character outside the Basic Multilingual Plane is
        // seen as two surrogate halves, and those fall in surrogate blocks rather than a script
        // block.
        for (char character : text.toCharArray()) {
            if (blocks.contains(Character.UnicodeBlock.of(character))) {
                return true;
            }
        }
        return false;
    }
}
