/*
 * Pairs a URI with an enabled flag and compares instances by both values. Both fields are public
 * and mutable, so changing one while the pair sits in a hash set or map key makes it unfindable
 * there.
 */
package com.prisatro.call_base.social.media;

import android.net.Uri;

public class UriFlagPair {
    public Uri uri;
    public boolean isEnabled;
    
    public UriFlagPair(Uri uri, boolean isEnabled) {
        this.uri = uri;
        this.isEnabled = isEnabled;
    }

    /**
     * 1231 and 1237 are the hashes Boolean uses for true and false; a null uri adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (isEnabled ? 1231 : 1237);
        result = prime * result + ((uri == null) ? 0 : uri.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so an instance of a subclass never equals a UriFlagPair.
        if (getClass() != obj.getClass())
            return false;
        UriFlagPair other = (UriFlagPair) obj;
        if (isEnabled != other.isEnabled)
            return false;
        if (uri == null) {
            if (other.uri != null)
                return false;
        } else if (!uri.equals(other.uri))
            return false;
        return true;
    }
    
}
