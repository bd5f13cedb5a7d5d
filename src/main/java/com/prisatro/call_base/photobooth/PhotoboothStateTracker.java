/*
 * Decides for each entertainment whether it is blocked or needs deferral, using two optional
 * observable inputs: a selected effect descriptor and a Boolean flag. Any change in either is
 * re-broadcast through a Void notifier, so change listeners learn only that something changed and
 * must call isBlocked or needsDeferral again. Sources can be swapped or cleared at any time
 * through the setters.
 */
package com.prisatro.call_base.photobooth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.ObservableValueHolder;
import com.prisatro.call_base.avatar.Entertainment;

public class PhotoboothStateTracker {

    @Nullable
    private ObservableValue<EffectDescriptor> modelSource;
    @Nullable
    private ObservableValue<Boolean> flagSource;
    @NonNull
    private ObservableValueHolder<Void> changeNotifier = new ObservableValueHolder<>();

    private ObservableValue.ValueListener<Boolean> flagListener = new ObservableValue.ValueListener<Boolean>() {
        @Override
        public void onValueChanged(@Nullable Boolean newValue) {
            handleFlagChanged(newValue);
        }

        public void handleFlagChanged(@Nullable Boolean isUnlocked) {
            // The new flag value is not passed on; the notifier carries null, because only the
            // fact of a change matters.
            changeNotifier.setValue(null);
        }
    };

    private ObservableValue.ValueListener<EffectDescriptor> modelListener = new ObservableValue.ValueListener<EffectDescriptor>() {
        @Override
        public void onValueChanged(@Nullable EffectDescriptor newValue) {
            handleModelChanged(newValue);
        }

        public void handleModelChanged(@Nullable EffectDescriptor model) {
            changeNotifier.setValue(null);
        }
    };

    public void setModelSource(@Nullable ObservableValue<EffectDescriptor> modelSource) {
        // Detaching from the old source first keeps the tracker from listening to two sources at
        // once; passing null only detaches.
        if (this.modelSource != null) {
            this.modelSource.removeListener(modelListener);
        }

        this.modelSource = modelSource;

        if (this.modelSource != null) {
            this.modelSource.addListener(modelListener);
        }
    }

    public void setFlagSource(@Nullable ObservableValue<Boolean> flagSource) {
        if (this.flagSource != null) {
            this.flagSource.removeListener(flagListener);
        }

        this.flagSource = flagSource;

        if (this.flagSource != null) {
            this.flagSource.addListener(flagListener);
        }
    }

    public boolean isBlocked(Entertainment entertainment) {
        boolean isOwned = entertainment.isOwned();
        boolean blocked = false;

        // Owned or featured items are never blocked. For the rest, a true flag blocks, a null flag
        // or missing source leaves the item unblocked, and an effect equal to the model's current
        // value also blocks.
        if (!isOwned && !entertainment.isFeatured()) {
            if (flagSource != null) {
                Boolean state = flagSource.getValue();

                if (state != null) {
                    blocked = state;
                }
            }

            if (modelSource != null) {
                blocked |= EffectDescriptor.areEqual(entertainment.getEffectInfo(), modelSource.getValue());
            }
        }

        return blocked;
    }

    public boolean needsDeferral(Entertainment entertainment) {
        boolean isBlocked = isBlocked(entertainment);
        boolean isIncomplete = EffectDescriptor.isIncomplete(entertainment.getEffectInfo());
        // True for blocked, owned, featured or incomplete items, so only a complete, unowned,
        // unfeatured, unblocked item returns false.
        return isBlocked || entertainment.isOwned() || entertainment.isFeatured() || isIncomplete;
    }

    public void addChangeListener(@NonNull ObservableValue.ValueListener<Void> listener) {
        changeNotifier.addListener(listener);
    }

    public void removeChangeListener(@NonNull ObservableValue.ValueListener<Void> listener) {
        changeNotifier.removeListener(listener);
    }
}
