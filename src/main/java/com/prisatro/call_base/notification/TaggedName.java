package com.prisatro.call_base.notification;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Identity is the name alone. The tag takes no part in equals or hashCode, so two objects with the
 * same name but different tags are equal.
 */
public abstract class TaggedName implements Serializable {
    private final String name;
    private final String tag;

    public TaggedName(final String name, final String tag) {
        // Rejects null and "". Since name is final and set only here, it is never null, and the
        // null branches below are never taken.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name cannot be empty or null");
        }
        this.name = name;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * The name is an enum-like internal representation of the identifier.
     * Never translate this!
     * @return The identifier of this object
     */
    public String getName() {
        return name;
    }

    /**
     * The tag is a lower-case, human readable identifier.
     *
     * @return The tag of this object
     */
    public String getTag() {
        return tag;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This is an exact class match, so instances of different subclasses are never equal, even
        // when they share a name.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final TaggedName other = (TaggedName) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }
}
