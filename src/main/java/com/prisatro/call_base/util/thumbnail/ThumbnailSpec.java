/*
 * Describes one thumbnail request: a list of account keys, a diameter, a background color and
 * read-only and cached-only flags. Equality and hashing use the color, diameter, read-only flag
 * and the keys in order, so the spec can serve as a map or cache key, while toString also prints
 * cachedOnly.
 */
package com.prisatro.call_base.util.thumbnail;

import com.prisatro.call_base.util.account.AccountKey;

import java.util.Arrays;
import java.util.List;

public class ThumbnailSpec {
    public final int diameter;
    public final AccountKey[] thumbnails;
    public final boolean readOnly;
    public final int backgroundColor;
    public final boolean cachedOnly;

    public ThumbnailSpec(List<AccountKey> thumbs, boolean isReadOnly, int thumbDiameter, int bgColor) {
        // The keys are copied into a new array, so later changes to the caller's list don't reach
        // this spec; a null list throws at thumbs.size().
        this.thumbnails = thumbs.toArray(new AccountKey[thumbs.size()]);
        readOnly = isReadOnly;
        diameter = thumbDiameter;
        backgroundColor = bgColor;
        // This constructor always leaves cachedOnly false.
        cachedOnly = false;
    }

    public ThumbnailSpec(List<AccountKey> thumbs, boolean readOnly, int diameter, int backgroundColor, boolean cachedOnly) {
        this.thumbnails = thumbs.toArray(new AccountKey[thumbs.size()]);
        this.readOnly = readOnly;
        this.diameter = diameter;
        this.backgroundColor = backgroundColor;
        this.cachedOnly = cachedOnly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThumbnailSpec that = (ThumbnailSpec) o;
        if (backgroundColor != that.backgroundColor)
            return false;
        if (diameter != that.diameter)
            return false;
        if (readOnly != that.readOnly)
            return false;
        // Arrays.equals compares element by element in order, so the same keys in a different
        // order make two specs unequal.
        if (!Arrays.equals(thumbnails, that.thumbnails))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal specs always hash alike.
        int result = Arrays.hashCode(thumbnails);
        result = 31 * result + (readOnly ? 1 : 0);
        result = 31 * result + diameter;
        result = 31 * result + backgroundColor;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id: ");
        for (AccountKey id : thumbnails) {
            sb.append(id).append(" ");
        }
        sb.append(" isReadOnly ").append(readOnly).
                append(" diameter ").append(diameter).
                append(" backgroundColor ").append(backgroundColor).
                append(" cachedOnly ").append(cachedOnly);
        return sb.toString();
    }
}
