/*
 * Process-wide set of profile tag strings. Adding a tag twice keeps one copy, and removeTag
 * reports whether the tag was present.
 */
package com.prisatro.app.profile;

import java.util.HashSet;
import java.util.Set;

public class ProfileTagRegistry {


    private static Set<String> profileTags = new HashSet<>();

    public static void addTag(String tag) {
        profileTags.add(tag);
    }

    public static boolean removeTag(String tag) {
        return profileTags.remove(tag);
    }

}
