/*
 * A value object for a discovery filter made of a SimpleDate and a Gender. Its setters return this
 * so calls can be chained. equals and hashCode compare both fields, and either field may be null.
 */
package com.prisatro.app.social.discover.model;

import com.prisatro.app.social.DateParser.SimpleDate;
import com.prisatro.corefacade.social.Gender;

public class DiscoverFilter {
    public static final String TAG = "c";
    private SimpleDate user;
    private Gender gender;

    public SimpleDate getUser() {
        return user;
    }

    public DiscoverFilter setUser(SimpleDate user) {
        this.user = user;
        return this;
    }

    public Gender getGender() {
        return gender;
    }

    public DiscoverFilter setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DiscoverFilter c = (DiscoverFilter) o;

        // Two null users count as equal, and a null user never equals a non-null one.
        if (user != null ? !user.equals(c.user) : c.user != null) {
            return false;
        }
        // The gender is compared with the same null rule, so two filters are equal exactly when
        // both fields match.
        return (gender != null ? !gender.equals(c.gender) : c.gender != null) ? false : true;
    }

    @Override
    public int hashCode() {
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        return result;
    }
}
