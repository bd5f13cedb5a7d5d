/*
 * Builds the display text for automatic reposts. formatRepostText picks a plain formatted string
 * from a caller-supplied RepostStrings, by count and by post owner. formatRepost picks one of two
 * built-in resource tables by repost source, then a row by post owner and a column by count.
 * buildSpannedString then inserts the names and gives each a size span and a bold span.
 */
package com.prisatro.app.social.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.prisatro.app.R;
import com.prisatro.corefacade.social.RepostSource;

public class RepostTextFormatter {

    // rows: own post, someone's post; columns: one, two, three, more than three people
    private static final int[][] commentRepostStrings = {
            {R.string.social_auto_repost_comments_on_your_post, R.string.social_auto_repost_two_people_comments_on_your_post, R.string.social_auto_repost_three_people_comments_on_your_post, R.string.social_auto_repost_more_than_three_people_comments_on_your_post},
            {R.string.social_auto_repost_comments_on_someones_post, R.string.social_auto_repost_two_people_comments_on_someones_post, R.string.social_auto_repost_three_people_comments_on_someones_post, R.string.social_auto_repost_more_than_three_people_comments_on_someones_post}
    };
    /**
     * Same layout as the comment table, used when the source is RepostFromLike.
     */
    private static final int[][] likeRepostStrings = {
            {R.string.social_auto_repost_likes_on_your_post, R.string.social_auto_repost_two_people_likes_on_your_post, R.string.social_auto_repost_three_people_likes_on_your_post, R.string.social_auto_repost_more_than_three_people_likes_on_your_post},
            {R.string.social_auto_repost_likes_on_someones_post, R.string.social_auto_repost_two_people_likes_on_someones_post, R.string.social_auto_repost_three_people_likes_on_someones_post, R.string.social_auto_repost_more_than_three_people_likes_on_someones_post}
    };

    /**
     * Holds the resource id arrays for formatRepostText; each array needs at least three entries,
     * one per count variant.
     */
    public static class RepostStrings {
        private int[] ownPostStrings;
        private int[] othersPostStrings;

        public RepostStrings(int[] ownPostStrings, int[] othersPostStrings) {
            this.ownPostStrings = ownPostStrings;
            this.othersPostStrings = othersPostStrings;
        }
    }

    /**
     * Count 1 and 2 select variants 0 and 1, and any other count, including 0 or negative, selects
     * variant 2 with count minus one as the first format argument; for example count 5 on someone
     * else's post gives arguments 4, friendName, someoneName, while own posts leave out
     * friendName.
     */
    public static String formatRepostText(Context context, RepostStrings strings, int count, boolean ownPost, String friendName, String someoneName) {
        int variant;
        Object[] formatArgs;
        switch (count) {
            case 1:
                variant = 0;
                formatArgs = ownPost ? new Object[] { someoneName } : new Object[] { friendName, someoneName };
                break;
            case 2:
                variant = 1;
                formatArgs = ownPost ? new Object[] { someoneName } : new Object[] { friendName, someoneName };
                break;
            default:
                variant = 2;
                formatArgs = ownPost ? new Object[] { count - 1, someoneName } : new Object[] { count - 1, friendName, someoneName };
                break;
        }
        int resId;
        if (ownPost) {
            resId = strings.ownPostStrings[variant];
        } else {
            resId = strings.othersPostStrings[variant];
        }
        return context.getString(resId, formatArgs);
    }

    public static CharSequence formatRepost(Context context, RepostSource source, String names[], int count, boolean repostingOwnPost, String reposterName) {
        // Any source other than RepostFromLike uses the comment table.
        final int[][] strings = source == RepostSource.RepostFromLike ? likeRepostStrings : commentRepostStrings;
        return formatRepostWithStrings(context, strings, names, count, repostingOwnPost, reposterName);
    }

    private static CharSequence formatRepostWithStrings(Context context, final int[][] strings, String names[], int count, boolean repostingOwnPost, String reposterName) {
        final int selected = repostingOwnPost ? 0 : 1;
        // Clamps the column to 0 through 3: count 1 gives 0, 3 gives 2 and 7 gives 3. A count of 0
        // or less gives a negative column, and the table lookup below throws
        // ArrayIndexOutOfBoundsException.
        final int layout = count - 1 >= 3 ? 3 : count - 1;
        final int fontSize = context.getResources().getDimensionPixelSize(R.dimen.social_auto_repost_title);
        // Row 0 is the reposter's own post, row 1 someone else's.
        int formatStringId = strings[selected][layout];

        switch (layout) {
            case 0:
                // One name plus the reposter fill two placeholders; names must hold at least one
                // entry here and at least two in the later cases.
                return buildSpannedString(
                        context,
                        formatStringId,
                        new Object[][] {
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)}
                        },
                        names[0], reposterName);
            case 1:
                return buildSpannedString(
                        context,
                        formatStringId,
                        new Object[][] {
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)}
                        },
                        names[0], names[1], reposterName);
            case 2:
                // Three people pass the same arguments as two people, two names and the reposter;
                // only the resource string differs.
                return buildSpannedString(
                        context,
                        formatStringId,
                        new Object[][] {
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                        },
                        names[0], names[1], reposterName);
            // For count 7 the arguments are the first two names, "5" as the number of remaining
            // people, and the reposter.
            case 3:
                // the third argument (number of other people) is not styled
                return buildSpannedString(
                        context,
                        formatStringId,
                        new Object[][] {
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                                null,
                                {new AbsoluteSizeSpan(fontSize), new StyleSpan(Typeface.BOLD)},
                        },
                        names[0], names[1], String.valueOf(count - 2), reposterName
                );
        }
        // Never reached: the column is 0 to 3 here, because a negative column already threw on the
        // table lookup.
        return null;
    }

    // Replaces each %n$s placeholder with its argument and applies the matching spans
    private static CharSequence buildSpannedString(Context context, int formatStringId, Object[][] spansToApply, String ... arguments) {
        String formatString = context.getString(formatStringId);
        SpannableStringBuilder ssb = new SpannableStringBuilder(formatString);

        for(int i = 0; i < arguments.length; ++i) {
            // Each placeholder is searched in the current builder text, with earlier replacements
            // already in place, and only its first occurrence is replaced; for example "%1$s and
            // %2$s" with "A" and "B" becomes "A and %2$s" with spans on 0..1, then "A and B" with
            // spans on 6..7.
            String stringToReplace = "%" + (i + 1) + "$s";
            int start = ssb.toString().indexOf(stringToReplace);
            // A placeholder missing from the resource is skipped, leaving that argument's spans
            // unused.
            if(start >= 0) {
                ssb.replace(start, start + stringToReplace.length(), arguments[i]);
                // spansToApply needs a row for every argument; a null row leaves that argument
                // unstyled.
                Object[] spans = spansToApply[i];
                if(spans != null) {
                    for(Object span : spans) {
                        // Setting an already attached span object again would move it, so each row
                        // must hold its own span instances.
                        ssb.setSpan(
                            span,
                            start,
                            start + arguments[i].length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }
                }
            }
        }
        return ssb;
    }
}
