/*
 * Keeps an ordered list of loaded messages plus an id-to-position map, so lookups by message id
 * need no scan. Messages are appended at the tail by addOlder or inserted at the head by addNewer.
 * Head inserts do not renumber every map entry: a shared offset is decremented instead, stored
 * values are read back by subtracting it, and normalizeOffset rewrites the map once after a batch.
 * mergeFrom drives these adds for each load mode and ends with that normalization. Display
 * positions count from the tail, so display 0 is the last stored element.
 */
package com.prisatro.app.screens.messagelist;

import android.util.SparseIntArray;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessageVector;
import com.prisatro.util.Log;

import java.util.ArrayList;

public class MessageList {
    ArrayList<TCDataMessage> messages = new ArrayList<>();
    /**
     * Maps a message id to its storage position plus the offset current when it was stored.
     * Subtract the current offset to get the real position; values can be negative after head
     * inserts.
     */
    SparseIntArray indexById = new SparseIntArray();
    /**
     * Starts at 0, drops by one for each head insert, and is reset to 0 by normalizeOffset.
     */
    private int offset = 0;

    private int addOffset(int index) {
        return index + offset;
    }

    private int removeOffset(int index) {
        return index - offset;
    }

    public int size() { return messages.size(); };

    public void clear() {
        messages.clear();
        indexById.clear();
    }

    /**
     * Adds a message to the list. Returns true if size increased.
     */
    public boolean addOlder(TCDataMessage message) {
        // An id already present is replaced in place, so the size and the map stay unchanged and
        // false is returned.
        int i = findIndex(message.getMessageId());
        if (i >= 0) {
            messages.set(i, message);
            return false;
        }
        messages.add(message);
        if (message != null) {
            // The stored value is the tail position plus offset, and findIndex subtracts the same
            // offset: with offset -1 and a new tail at 2, 1 is stored and read back as 2.
            indexById.put(message.getMessageId(), addOffset(messages.size() - 1));
        }

        return true;
    }

    /**
     * Assumes that the added message is newer than all others and puts it at the head of the list.
     * Only meant for {@link #mergeFrom}.
     * Returns true if size increased.
     */
    public boolean addNewer(TCDataMessage message) {
        int i = findIndex(message.getMessageId());
        if (i >= 0) {
            messages.set(i, message);
            return false;
        }

        // Inserting at 0 shifts every existing element by one, and decrementing offset makes every
        // stored value read one higher without touching the map. Example: A is stored as 0 at
        // offset 0; after one head insert offset is -1 and findIndex(A) returns 0 - (-1) = 1.
        messages.add(0, message);
        offset--;
        if (message != null) {
            // The new head is stored as the current offset, which findIndex reads back as 0.
            indexById.put(message.getMessageId(), offset);
        }
        return true;
    }

    /**
     * Folds the offset into every stored value so offset can return to 0 with positions unchanged:
     * a head entry stored as -1 at offset -1 becomes 0. put on an existing key only replaces its
     * value, so writing while iterating by map index keeps the key order.
     */
    private void normalizeOffset() {
        int _offset = offset;
        offset = 0;

        for (int i = 0; i < indexById.size(); i++) {
            indexById.put(indexById.keyAt(i), indexById.valueAt(i) - _offset);
        }
    }

    /**
     * Uses the floor lookup, so an id not in the list still yields a neighbouring message's
     * display position, or -1 when there is none.
     */
    public int getIndexById(int messageId) {
        int index = findFloorIndex(messageId);
        if (index < 0) return index;
        return toDisplayIndex(index);
    }

    /**
     * Storage and display order are mirror images, so this converts in both directions: with 5
     * messages, 0 maps to 4 and 4 maps to 0. Anything outside 0..size-1 gives -1.
     */
    public int toDisplayIndex(int index) {
        if (index < 0 || index > messages.size() - 1) {
            return -1;
        }

        return messages.size() - 1 - index;
    }

    /**
     * For a present id, returns the storage position just before its own, or 0 when it is first.
     * For an absent id, scans from the head for the first message with a smaller id and returns
     * the position before it (-1 if that is the head), or the last position if no id is smaller.
     * Example: with ids 50, 40, 30, id 35 gives 1 (id 40), and id 40, found at 1, gives 0.
     */
    private int findFloorIndex(int messageId) {
        int index = findIndex(messageId);
        if (index < 0) {
            int size = messages.size();
            for (int i = 0; i < size; ++i) {
                if (messages.get(i).getMessageId() < messageId) {
                    return i - 1;
                }
            }
            return size - 1;
        }

        if (index >= 1) {
            return index - 1;
        } else if (index == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    public int findIndex(int messageId) {
        if (indexById.size() == 0) {
            return -1;
        }
        // MIN_VALUE marks a missing id because stored values can be negative while offset is below
        // 0.
        int i = indexById.get(messageId, Integer.MIN_VALUE);
        if (i != Integer.MIN_VALUE) {
            return removeOffset(i);
        } else {
            return -1;
        }
    }

    /**
     * Replaces only an existing entry and returns its storage position; for an absent id it
     * returns -1 and changes nothing.
     */
    public int updateMessage(TCDataMessage message) {
        int i = findIndex(message.getMessageId());
        if (i >= 0) {
            messages.set(i, message);
        }
        return i;
    }

    public TCDataMessage getMessageAt(int index) {
        // Takes a display position and maps it to storage through the same mirror conversion.
        int i = toDisplayIndex(index);
        if (i >= 0) {
            return messages.get(i);
        } else {
            return null;
        }
    }

    public TCDataMessage getNewestMessage() {
        if (messages.size() == 0) {
            return null;
        } else {
            return messages.get(messages.size() - 1);
        }
    }

    public TCDataMessage getOldestMessage() {
        if (messages.size() == 0) {
            return null;
        } else {
            return messages.get(0);
        }
    }

    /**
     * Returns the message next to curMessageId: the second message when curMessageId is at the head
     * of the list, otherwise the one before its floor position; null if there is none.
     */
    public TCDataMessage getNextMessage(int curMessageId) {
        // At storage position 0 the floor rule would return this same message, so the element at 1
        // is taken instead.
        if (findIndex(curMessageId) == 0) {
            if (size() > 1) {
                return messages.get(1);
            } else {
                return null;
            }
        }

        int index = findFloorIndex(curMessageId);

        if (index >= 0) {
            return messages.get(index);
        } else {
            return null;
        }
    }


    /**
     * Merges loaded messages into the list. loadMode 0 appends older messages,
     * 1 replaces the list and 2 puts newer ones at its head.
     * Returns true if the list changed or was cleared.
     */
    public boolean mergeFrom(TCDataMessageVector models, int messageId, int loadMode) {
        boolean changed = false;

        // The merge is skipped only when nothing was loaded and either no anchor id was given or
        // the mode is replace; that case empties the list below. An empty result with an anchor in
        // mode 0 or 2 leaves the list as it is.
        if ((messageId != -1 && loadMode != 1) || models.size() != 0) {
            if (models.size() <= 0) {
                return false;
            }
            int newMessagesCount = (int) models.size();

            TCDataMessage oldest = models.get(newMessagesCount - 1);
            TCDataMessage newest = models.get(0);

            switch (loadMode) {
                case 0:
                    // The logs dereference the first and last messages, so this mode needs a
                    // non-empty list. Models are walked from last to first, each appended at the
                    // tail.
                    TangoUtils.assertOnlyWhenNonProduction(size() > 0, "List size should be > 0");

                    Log.v("MessageListInDescendingTimeOrder", "mergeToMessageList current list: " +
                            getNewestMessage().getMessageId() +
                            " to " + getOldestMessage().getMessageId());
                    Log.v("MessageListInDescendingTimeOrder", "add older " +
                            newest.getMessageId() + " to " + oldest.getMessageId());

                    for (int i = (int)models.size() - 1; i >= 0; i--) {
                        changed |= addOlder(models.get(i));
                    }

                    break;
                case 2:
                    TangoUtils.assertOnlyWhenNonProduction(size() > 0, "List size should be > 0");

                    Log.v("MessageListInDescendingTimeOrder", "mergeToMessageList current list: " +
                            getNewestMessage().getMessageId() + " to " + getOldestMessage().getMessageId());
                    Log.v("MessageListInDescendingTimeOrder", "add newer " +
                            newest.getMessageId() + " to " + oldest.getMessageId());

                    // Head inserts in model order leave the last model at storage position 0.
                    for (int i = 0; i < (int)models.size(); i++) {
                        changed |= addNewer(models.get(i));
                    }

                    break;

                case 1:
                    // Models are appended from last to first after clearing, so the last model
                    // ends at storage 0 and the first model becomes the tail.
                    clear();
                    Log.v("MessageListInDescendingTimeOrder", "new list " +
                            newest.getMessageId() + " to " + oldest.getMessageId());

                    for (int i = (int)models.size() - 1; i >= 0; i--) {
                        changed |= addOlder(models.get(i));
                    }

                    break;
                // Any other mode adds nothing and returns false, though normalization still runs.
                default:
                    break;
            }

            // Needed after an addNewer batch so stored values and offset are back on a zero base.
            normalizeOffset();
            // True only when some add grew the list; in-place replacements alone give false.
            return (changed);
        }

        Log.v("MessageListInDescendingTimeOrder", "no message in current list.");
        clear();
        return true;
    }
}
