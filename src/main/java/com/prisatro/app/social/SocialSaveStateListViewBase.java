/*
 * A ListView that keeps its SocialFeedAdapter and carries each feed item's own state across
 * instance-state saves. On save, every item is asked for a Parcelable, which is stored under the
 * item's id. On restore, the stored states go back to items with matching ids, but only among the
 * first 200 positions. The adapter must already be set at restore time, because items are found
 * through it.
 */
package com.prisatro.app.social;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A {@link ListView} that saves and restores the state of its feed items.
 */
public class SocialSaveStateListViewBase
    extends ListView {

    private SocialFeedAdapter feedAdapter;

    protected SocialSaveStateListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialFeedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any adapter other than a SocialFeedAdapter fails this cast with ClassCastException; null
        // passes and clears the adapter.
        feedAdapter = (SocialFeedAdapter) adapter;
        super.setAdapter(feedAdapter);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        // With no adapter, only the ListView's own state is saved.
        if (this.feedAdapter != null) {
            final int count = this.feedAdapter.getCount();
            for (int position = 0; position < count; position++) {
                final FeedItem item = this.feedAdapter.getItemAt(position);
                // Skips null items, since instanceof is false for null.
                if (item instanceof FeedItem) {
                    final FeedItem feedItem = item;
                    final long id = feedItem.getId();
                    final Parcelable viewState = feedItem.saveState();
                    // Items that return null get no entry and are left untouched on restore.
                    if (viewState != null) {
                        // If two items share an id, the later item's state replaces the earlier
                        // one.
                        ss.viewStates.append(id, viewState);
                    }
                }
            }
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable type throws.
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (this.feedAdapter != null) {
            // Restore is capped at 200 positions; with 350 items, only positions 0 to 199 are
            // checked for saved states.
            final int count = Math.min(this.feedAdapter.getCount(), 200);
            for (int position = 0; position < count; position++) {
                final FeedItem item = this.feedAdapter.getItemAt(position);
                if (item instanceof FeedItem) {
                    final FeedItem feedItem = item;
                    final long id = feedItem.getId();
                    final Parcelable viewState = ss.viewStates.get(id);
                    if (viewState != null) {
                        feedItem.restoreState(viewState);
                    }
                }
            }
        }
    }

    private static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        LongSparseArray<Parcelable> viewStates;

        /**
         * Reads the parent fields first and then the states, the same order writeToParcel uses.
         */
        public SavedState(Parcel in) {
            super(in);
            this.viewStates = readStates(in);
        }

        public SavedState(Parcelable superState) {
            super(superState);
            this.viewStates = new LongSparseArray<>();
        }

        private static LongSparseArray<Parcelable> readStates(Parcel in) {
            final LongSparseArray<Parcelable> viewStates = new LongSparseArray<>();
            // Layout is an int count followed by that many long key and Parcelable value pairs;
            // values are read with this class's class loader.
            final int count = in.readInt();
            for (int i = 0; i < count; i++) {
                final long key = in.readLong();
                final Parcelable value = in.readParcelable(SocialSaveStateListViewBase.class.getClassLoader());
                viewStates.put(key, value);
            }
            return viewStates;
        }

        private static void writeStates(Parcel out, int flags, LongSparseArray<Parcelable> viewStates) {
            // A null map is written with count 0, so it reads back as an empty map.
            final int size = (viewStates != null) ? viewStates.size() : 0;
            out.writeInt(size);
            for (int i = 0; i < size; i++) {
                final long key = viewStates.keyAt(i);
                out.writeLong(key);
                final Parcelable value = viewStates.valueAt(i);
                out.writeParcelable(value, flags);
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            writeStates(out, flags, this.viewStates);
        }
    }
}
