/*
 * Matches message text against known moods and turns a matching mood into a one-character image
 * span. Mood lookup goes to the social facade; the image is found by using the mood's name as a
 * drawable resource name in the app package.
 */
package com.prisatro.app.social.mood;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.prisatro.corefacade.social.Mood;
import com.prisatro.corefacade.social.social;

/**
 * Helper around text moods
 */
public class MoodTextHelper {

    public static int getMoodDrawableId(String mood, Context context) {
        return lookupDrawableId(mood, context);
    }

    private static int lookupDrawableId(String mood, Context context) {
        // getIdentifier returns 0 when no drawable has that name; moodTextToSpannable checks for
        // that.
        return context.getResources().getIdentifier(mood, "drawable", context.getPackageName());
    }

    public static boolean isMoodText(String text) {
        return social.existMoodByText(text);
    }

    public static Mood findMood(String text) {
        return social.findMoodByText(text);
    }

    public static CharSequence moodTextToSpannable(String message, Context context) {
        Mood mood = social.findMoodByText(message);
        if (mood != null) {
            int drawableId = MoodTextHelper.getMoodDrawableId(mood.getName(), context);
            if (drawableId != 0) {
                // A single space carries the ImageSpan so the mood renders only as its image; with
                // no mood or no drawable, the message comes back unchanged.
                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                builder.setSpan(new ImageSpan(context, drawableId), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return builder;
            }
        }
        return message;
    }
}
