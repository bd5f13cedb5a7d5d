/*
 * Maps a gender to a pair of placeholder drawable ids, with index 0 for the editable variant and
 * index 1 for the plain one. Only Female receives the female pair. Male, Both, Unknown and null
 * all receive the male pair, and HashMap permits the null key used for that last case.
 */
package com.prisatro.app.social.discover.widget;

import com.prisatro.app.R;
import com.prisatro.corefacade.social.Gender;

import java.util.HashMap;
import java.util.Map;

public class GenderAvatarResources {
    public static final int[] FEMALE_AVATAR_IDS = new int[] {
            R.drawable.profile_avatar_edit_female,
            R.drawable.profile_avatar_female};

    public static final int[] MALE_AVATAR_IDS = new int[] {
            R.drawable.profile_avatar_edit_male,
            R.drawable.profile_avatar_male};

    private static final Map<Gender, int[]> AVATAR_IDS_BY_GENDER = new HashMap<>();
    static {
        AVATAR_IDS_BY_GENDER.put(Gender.Female, FEMALE_AVATAR_IDS);

        // For all other situations, we show male avatar.
        AVATAR_IDS_BY_GENDER.put(Gender.Male, MALE_AVATAR_IDS);
        AVATAR_IDS_BY_GENDER.put(Gender.Both, MALE_AVATAR_IDS);
        AVATAR_IDS_BY_GENDER.put(Gender.Unknown, MALE_AVATAR_IDS);
        AVATAR_IDS_BY_GENDER.put(null, MALE_AVATAR_IDS);
    }

    public static int getPlaceholderResource(Gender gender, boolean isEditable) {
        // For example, (Female, false) selects FEMALE_AVATAR_IDS[1], profile_avatar_female, and
        // (null, true) selects profile_avatar_edit_male.
        return AVATAR_IDS_BY_GENDER.get(gender)[isEditable ? 0 : 1];
    }

    public static int getDefaultPlaceholder() {
        // The plain, non-editable male avatar, matching what a null gender with isEditable false
        // would return.
        return MALE_AVATAR_IDS[1];
    }
}
