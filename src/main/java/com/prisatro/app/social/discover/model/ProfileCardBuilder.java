/*
 * Turns a social Profile into an ordered list of info cards. The constructor tries each CardType
 * in declaration order and keeps only the cards that were created, so the list order follows the
 * enum order. A card creator returns null when its profile data is empty or zero.
 * formatFavoriteCount is static and is also used to build the text of the favorited card.
 */
package com.prisatro.app.social.discover.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.Profile;

import java.util.ArrayList;

public class ProfileCardBuilder {

    public enum CardType {
        STATUS,
        COMMON_FRIENDS,
        ALBUM,
        COMMON_INTERESTS,
        TIMES_FAVORITED
    }

    /**
     * Each item fills only the fields its type uses: text for the status, friends and favorited
     * cards, and albumUrls for the album card.
     */
    public static class CardItem {
        public CardType type;
        public String text;
        public ArrayList<String> albumUrls;
    }

    private final Profile profile;
    private final Context mContext;
    private ArrayList<CardItem> cards;

    public ProfileCardBuilder(Profile profile, Context context) {
        TangoUtils.assertOnlyWhenNonProduction(profile != null, "profile cannot be null");
        this.profile = profile;
        this.mContext = context;

        cards = new ArrayList<>();
        // A type with no case in createCard, or with no data, yields null and gets no card.
        for (CardType type : CardType.values()) {
            CardItem card = createCard(type);
            if (card != null) {
                cards.add(card);
            }
        }
    }

    /**
     * Returns the same list the builder holds, not a copy.
     */
    public final ArrayList<CardItem> getCards() {
        return cards;
    }

    private CardItem createCard(CardType type) {
        CardItem card = null;
        switch (type) {
            case STATUS:
                card = createStatusCard();
                break;
            case COMMON_FRIENDS:
                card = createCommonFriendsCard();
                break;
            case ALBUM:
                card = createAlbumCard();
                break;
            case TIMES_FAVORITED:
                card = createFavoritedCard();
                break;
        }
        return card;
    }

    private CardItem createStatusCard() {
        if (!TextUtils.isEmpty(profile.status())) {
            CardItem card = new CardItem();
            card.type = CardType.STATUS;
            card.text = profile.status();

            return card;
        }
        return null;
    }

    private CardItem createCommonFriendsCard() {
        if (profile.commonFriendCount() > 0) {
            CardItem card = new CardItem();
            card.type = CardType.COMMON_FRIENDS;
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. Digits are then localized.
            card.text = mContext.getResources().getQuantityString(
                    R.plurals.profile_card_friends_with_name_and_n_others,
                    profile.commonFriendCount(),
                    profile.commonFriendCount());

            card.text = SocialUtils.localizeDigits(card.text);
            return card;
        }

        return null;
    }

    private CardItem createAlbumCard() {
        if (profile.albumThumbnailUrls() != null && profile.albumThumbnailUrls().size() > 0) {
            CardItem card = new CardItem();
            card.type = CardType.ALBUM;
            card.albumUrls = new ArrayList<>();
            // Each thumbnail URL is copied one by one into a new ArrayList owned by the card.
            for (int i = 0; i < (int) profile.albumThumbnailUrls().size(); i++) {
                card.albumUrls.add(profile.albumThumbnailUrls().get(i));
            }
            return card;
        }
        return null;
    }


    /**
     * Counts of 0 or less give an empty display string. Counts up to 1000 are shown as they are,
     * so 1000 gives "1000". Higher counts are divided by 1000 and capped at 10, then formatted
     * with the x000 string: 4500 gives 4 and 25000 gives 10.
     */
    public static String formatFavoriteCount(@NonNull Context context, int favoriterCount) {
        String favoriterCountDisplay;
        if (favoriterCount <= 0) {
            favoriterCountDisplay = "";
        } else if (favoriterCount <= 1000) {
            favoriterCountDisplay = String.valueOf(favoriterCount);
        } else {
            // maximum 10000
            favoriterCount /= 1000;
            if (favoriterCount > 10) {
                favoriterCount = 10;
            }

            favoriterCountDisplay = context.getString(R.string.profile_card_has_been_favorited_x000, favoriterCount);
        }

        // The plural form is chosen by the count after the scaling above, so 4500 selects the form
        // for 4, not for 4500.
        final String favoriterCaption = context.getResources().getQuantityString(
                R.plurals.profile_card_has_been_followed_n_times,
                favoriterCount,
                favoriterCountDisplay);

        return SocialUtils.localizeDigits(favoriterCaption);
    }

    private CardItem createFavoritedCard() {
        // Only positive counts make a card, so the empty-string path in formatFavoriteCount is
        // never used from here.
        if (profile.favoriterCount() > 0) {
            CardItem card = new CardItem();
            card.type = CardType.TIMES_FAVORITED;
            int favoriterCount = profile.favoriterCount();
            card.text = formatFavoriteCount(mContext, favoriterCount);
            return card;
        }
        return null;
    }
}
