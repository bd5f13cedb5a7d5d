/*
 * Picks, at most once per configured interval, a random entertainment item to unlock, chosen from
 * candidates that are neither owned nor featured, and exposes the choice as an observable effect.
 * The last unlock time and the unlocked effect are stored in shared preferences. On construction,
 * the stored effect is restored only if its interval has not yet passed. Callers add candidates
 * with addCandidates and then call tryUnlock, which returns the picked item, or null, together
 * with a first-time flag. UnlockClock supplies the current time and the interval; a different
 * clock can be passed to the first constructor.
 */
package com.prisatro.call_base.photobooth.unlock2;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.ObservableValueHolder;
import com.prisatro.call_base.avatar.Entertainment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class UnlockManager {
    @NonNull
    private final UnlockClock clock;
    @NonNull
    private final SharedPreferences preferences;

    /**
     * classNameKey also serves as the preferences file name in getPreferences.
     */
    private static final String
            previousUnlockTimeKey = UnlockManager.class.getName() + ".previous_unlock_time",
            previousUnlockedEffectKey = UnlockManager.class.getName() + ".previous_unlocked_effect",
            classNameKey = UnlockManager.class.getName();

    /**
     * Read once at construction, so later config changes do not affect this instance.
     */
    private final long unlockInterval;
    private final ObservableValueHolder<EffectDescriptor> selectedEffect = new ObservableValueHolder<>();
    @NonNull
    private final ArrayList<Entertainment> candidates = new ArrayList<>();

    public UnlockManager(@NonNull final UnlockClock clock, @NonNull final SharedPreferences preferences) {
        this.clock = clock;
        this.preferences = preferences;
        unlockInterval = clock.getUnlockIntervalMillis();
        // Once the interval has passed, the value stays empty until tryUnlock picks again.
        if (!isUnlockIntervalElapsed()) {
            this.selectedEffect.setValue(EffectDescriptor.readFromPreferences(previousUnlockedEffectKey, this.preferences, null));
        }
    }

    public static SharedPreferences getPreferences() {
        // Uses the application context, so no activity is needed.
        final Context context = MainApplication.getAppContext();
        return context.getSharedPreferences(classNameKey, Context.MODE_PRIVATE);
    }

    public UnlockManager() {
        this(getPreferences());
    }

    public UnlockManager(@NonNull final SharedPreferences preferences) {
        this(new UnlockClock(), preferences);
    }

    public Pair<Entertainment, Boolean> tryUnlock() {
        Entertainment unlockedItem = null;
        boolean firstTime = true;
        // A new pick happens when the interval has passed or the current effect is incomplete, and
        // only if there are candidates; otherwise the method returns (null, true).
        if ((isUnlockIntervalElapsed() || EffectDescriptor.isIncomplete(selectedEffect.getValue())) && hasCandidates()) {
            // Seeded with the current millis, so two calls in the same millisecond over the same
            // candidate list pick the same index.
            final Random random = new Random(clock.now());
            final int index = random.nextInt(candidates.size());
            unlockedItem = candidates.get(index);
            selectedEffect.setValue(unlockedItem.getEffectInfo());
            // True only when no unlock time has ever been saved in this preferences file.
            firstTime = !preferences.contains(previousUnlockTimeKey);
            final SharedPreferences.Editor editor = preferences.edit();
            EffectDescriptor.writeToPreferences(previousUnlockedEffectKey, selectedEffect.getValue(), editor);
            // now() is read again here, so the stored time can be slightly later than the seed
            // value.
            editor.putLong(previousUnlockTimeKey, clock.now());
            editor.apply();
        }
        return new Pair<>(unlockedItem, firstTime);
    }

    private boolean isUnlockIntervalElapsed() {
        // Example with the default interval of 86,400,000 ms and a stored time of 1,000: the
        // interval counts as elapsed only once now exceeds 86,401,000.
        final long previousUnlockTime = preferences.getLong(previousUnlockTimeKey, Long.MIN_VALUE);
        // No stored unlock time; subtracting Long.MIN_VALUE would overflow
        return previousUnlockTime == Long.MIN_VALUE || clock.now() - previousUnlockTime > unlockInterval;
    }

    public ObservableValue<EffectDescriptor> getSelectedEffect() {
        return selectedEffect;
    }

    /**
     * @param entertainmentCollection entertainment items to pick candidates from
     * @return true if any item of the collection was added as a candidate
     */
    public boolean addCandidates(final List<? extends Entertainment> entertainmentCollection) {
        boolean hasCandidate = false;
        for(final Entertainment entertainment : entertainmentCollection) {
            // Repeated calls append without removing duplicates, so an item passed twice is twice
            // as likely to be picked.
            if (!entertainment.isOwned() && !entertainment.isFeatured()) {
                candidates.add(entertainment);
                hasCandidate = true;
            }
        }
        return hasCandidate;
    }

    public boolean hasCandidates() {
        return !candidates.isEmpty();
    }

    /**
     * The default clock uses wall-clock time and a config-driven interval; a subclass passed to
     * the first constructor can override both.
     */
    public static class UnlockClock {
        public long now() {
            return System.currentTimeMillis();
        }
        public long getUnlockIntervalMillis() {
            final int unlockIntervalSeconds =
                    AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("photo_booth.unlock_interval", (int)TimeUnit.DAYS.toSeconds(1));
            return TimeUnit.SECONDS.toMillis(unlockIntervalSeconds);
        }
    }
}
