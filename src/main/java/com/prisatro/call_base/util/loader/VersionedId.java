package com.prisatro.call_base.util.loader;

/**
 * Pairs a numeric id with a revision as an immutable value. Two ids are equal only when both parts
 * match, so a new revision of the same id is a different key.
 */
public class VersionedId {
      public final long numericId;
      public final int revision;

      @Override
      public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            VersionedId that = (VersionedId) o;

            if (numericId != that.numericId) return false;
            return revision == that.revision;

      }

      @Override
      public int hashCode() {
            // Folds the 64-bit id into 32 bits, then mixes in the revision; id 5 with revision 2
            // gives 5 * 31 + 2 = 157.
            int result = (int) (numericId ^ (numericId >>> 32));
            result = 31 * result + revision;
            return result;
      }

      public VersionedId(long numericId, int revision) {
            this.numericId = numericId;
            this.revision = revision;
      }

      @Override
      public String toString() {
            return "id : " + numericId + " version: " + revision;
      }

}
