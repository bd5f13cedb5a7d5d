/*
 * Holds a first and last name pair with value equality. ProfileSyncer uses that equality to decide
 * whether the caches, the editor and the stored profile differ, and ProfileCache keys its two
 * storage slots by CacheSide.
 */
package com.prisatro.app.social.profilegate;

public class ProfileName {
    public static final String TAG = "c";
    private String firstName;
    private String lastName;
    public ProfileName() {

    }

    public ProfileName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileName that = (ProfileName) o;

        // Comparison is null-safe per field: two null first names match, but null and "" do not.
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        return lastName != null ? lastName.equals(that.lastName) : that.lastName == null;

    }

    @Override
    public int hashCode() {
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        return result;
    }

    /**
     * The constant's name is part of every ProfileCache key, so renaming a constant leaves its
     * earlier stored data unread.
     */
    public enum CacheSide {
        VIEW,
        MODEL
    }
}
