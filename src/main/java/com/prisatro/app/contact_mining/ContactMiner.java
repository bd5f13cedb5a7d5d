package com.prisatro.app.contact_mining;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactMiningConfig;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.util.PhoneNumber;

import java.util.HashSet;
import java.util.Set;

/**
 * Picks the contact suggested on the contact mining card: the first contact of the core's
 * recommendation table whose number was not dismissed. The card is shown at most
 * ContactMiningConfig.getTimesToShowPopoverDuringWeek() times a week, with at least
 * getMinTimingBetweenShowingPopoverInMillis() between two candidates. Listeners learn of a new
 * candidate through ContactMiningChangedEvent.
 */
public final class ContactMiner {

    private static final String PREFS = "contact_mining";
    private static final String KEY_DISMISSED = "dismissed";
    private static final String KEY_INVITED = "invited";
    private static final String KEY_LOGGED = "logged";
    private static final String KEY_WEEK_START = "week_start";
    private static final String KEY_SHOWN_IN_WEEK = "shown_in_week";
    private static final String KEY_LAST_SHOWN = "last_shown";
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    public static final class MiningCandidate {
        public final Contact contact;
        public final String phoneNumber;

        MiningCandidate(Contact contact, String phoneNumber) {
            this.contact = contact;
            this.phoneNumber = phoneNumber;
        }
    }

    private static ContactMiner instance;

    private final SharedPreferences prefs;
    @Nullable
    private MiningCandidate current;

    public static synchronized ContactMiner getInstance(Context context) {
        if (instance == null) {
            instance = new ContactMiner(context.getApplicationContext());
        }
        return instance;
    }

    private ContactMiner(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Nullable
    private static ContactMiningConfig config() {
        return AppServices.getInstance().getContactService().getContactMiningConfig();
    }

    public boolean isEnabled() {
        ContactMiningConfig config = config();
        return config != null && config.getTimesToShowPopoverDuringWeek() > 0;
    }

    @Nullable
    public MiningCandidate getCurrentCandidate() {
        return current;
    }

    /** Takes the first recommended contact whose number is neither dismissed nor already shown. */
    public void updateCandidates() {
        MiningCandidate next = null;
        if (isEnabled() && canShowNew()) {
            Set<String> dismissed = prefs.getStringSet(KEY_DISMISSED, new HashSet<String>());
            ContactTable table = AppServices.getInstance().getContactService().getRecommendationTable();
            int size = table == null ? 0 : table.getSize();
            for (int i = 0; i < size && next == null; i++) {
                Contact contact = table.getContactByIndex(i);
                PhoneNumber number = contact == null ? null : contact.getDefaultPhoneNumber();
                String phone = number == null ? null : number.subscriberNumber();
                if (phone != null && !phone.isEmpty() && !dismissed.contains(phone)) {
                    next = new MiningCandidate(contact, phone);
                }
            }
        } else if (current != null) {
            next = current;
        }
        setCurrent(next);
    }

    public void dismiss(@Nullable MiningCandidate candidate) {
        if (candidate == null) {
            return;
        }
        addTo(KEY_DISMISSED, candidate.phoneNumber);
        addTo(KEY_INVITED, candidate.phoneNumber);
        if (current != null && current.phoneNumber.equals(candidate.phoneNumber)) {
            setCurrent(null);
        }
    }

    public boolean isPhoneInvited(String phoneNumber) {
        return prefs.getStringSet(KEY_INVITED, new HashSet<String>()).contains(phoneNumber);
    }

    /** True when this candidate's impression was logged before; marks it logged either way. */
    public boolean isImpressionLogged(MiningCandidate candidate) {
        boolean logged = prefs.getStringSet(KEY_LOGGED, new HashSet<String>()).contains(candidate.phoneNumber);
        if (!logged) {
            addTo(KEY_LOGGED, candidate.phoneNumber);
        }
        return logged;
    }

    /** Opening the candidate's profile counts as a showing of the card. */
    public void onProfileOpened() {
        countShown();
    }

    /** Starts a new week's count once a week has passed. */
    public void checkState() {
        long now = System.currentTimeMillis();
        if (now - prefs.getLong(KEY_WEEK_START, 0) >= WEEK_MS) {
            prefs.edit().putLong(KEY_WEEK_START, now).putInt(KEY_SHOWN_IN_WEEK, 0).apply();
        }
    }

    /** Looks for a candidate when none is shown and the limits allow one. */
    public void updateState() {
        if (current == null) {
            updateCandidates();
        }
    }

    private boolean canShowNew() {
        ContactMiningConfig config = config();
        if (config == null) {
            return false;
        }
        long sinceLast = System.currentTimeMillis() - prefs.getLong(KEY_LAST_SHOWN, 0);
        return prefs.getInt(KEY_SHOWN_IN_WEEK, 0) < config.getTimesToShowPopoverDuringWeek()
                && sinceLast >= config.getMinTimingBetweenShowingPopoverInMillis();
    }

    /**
     * Posted on the main thread and sent after every update, so a card that asks for candidates
     * and subscribes right after (onAttachedToWindow) hears of the current one too.
     */
    private void setCurrent(@Nullable MiningCandidate next) {
        if (next != null && (current == null || !current.phoneNumber.equals(next.phoneNumber))) {
            countShown();
        }
        current = next;
        new Handler(Looper.getMainLooper()).post(() -> MessageCenter.getInstance().dispatch(new ContactMiningChangedEvent()));
    }

    private void countShown() {
        prefs.edit().putInt(KEY_SHOWN_IN_WEEK, prefs.getInt(KEY_SHOWN_IN_WEEK, 0) + 1)
                .putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply();
    }

    private void addTo(String key, String value) {
        Set<String> set = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
        set.add(value);
        prefs.edit().putStringSet(key, set).apply();
    }
}
