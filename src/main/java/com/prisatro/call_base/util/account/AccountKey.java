/*
 * Identifies an account by a string id, and falls back to a numeric user id only when neither side
 * has a string id; -1 means no user id. equals and hashCode use the same order of checks, so keys
 * that compare equal always hash alike and work as hash map keys.
 */
package com.prisatro.call_base.util.account;

import android.text.TextUtils;

public class AccountKey {
      public final String accountId;
      public final long userId;

      public static AccountKey NO_ACCOUNT = new AccountKey(null, -1);

      public AccountKey(String accountId, long userId) {
            this.accountId = accountId;
            this.userId = userId;
      }

      @Override
      public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AccountKey that = (AccountKey) o;

            // Null and empty string ids count alike here. When both ids are non-empty the user ids
            // are ignored; when only one is non-empty the keys never match.
            if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(that.accountId)) {
                  return TextUtils.equals(accountId, that.accountId);
            }
            if (!TextUtils.isEmpty(accountId) || !TextUtils.isEmpty(that.accountId)) {
                  return false;
            }
            if (userId != -1 && that.userId != -1) {
                  return userId == that.userId;
            }

            return userId == -1 && that.userId == -1;
      }

      @Override
      public int hashCode() {
            if (!TextUtils.isEmpty(accountId)) {
                  return accountId.hashCode();
            }

            // Folds the 64-bit user id into 32 bits the way Long.hashCode does. For -1 the two
            // halves cancel, so NO_ACCOUNT hashes to 0.
            return (int) (userId ^ (userId >>> 32));
      }

      @Override
      public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(accountId != null ? accountId : "na").append(" : ").append(userId);
            return sb.toString();
      }
}
