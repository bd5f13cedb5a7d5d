package com.prisatro.call_base.util.loader;

/**
 * Keys a request by its priority and payload. Priority is compared by reference, so keys match
 * only when they use the same Priority instance and have equal payloads; a null payload matches
 * only another null.
 */
public class RequestKey {

      public Object getPayload() {
            return payload;
      }

      /*
       * Priority and payload do impact hashcode/equals.
       */
      private Priority priority;
      private Object payload;

      @Override
      public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RequestKey that = (RequestKey) o;

            if (priority != that.priority) return false;
            return payload != null ? payload.equals(that.payload) : that.payload == null;

      }

      @Override
      public int hashCode() {
            // hashCode needs a non-null priority and uses its identity hash, which is consistent
            // with the reference check in equals.
            int result = priority.hashCode();
            result = 31 * result + (payload != null ? payload.hashCode() : 0);
            return result;
      }

      @Override
      public String toString() {
            return priority + ":" + payload;
      }
}
