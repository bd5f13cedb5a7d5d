/*
 * Sends directory search requests, search helpers and usage logging to a native search service
 * through socialJNI. Enum arguments are turned into their int values, and each returned pointer is
 * wrapped in a DirectorySearchResult that owns it. delete, also reached from finalize, frees the
 * single native pointer when owned and then zeroes it. Three nested enums carry the option, action
 * and source codes as ints.
 */
package com.prisatro.corefacade.social;

public class DirectorySearchService {

    /**
     * Protected rather than private, so subclasses can read or change ownership; delete checks it
     * before freeing the native service.
     */
    protected transient boolean swigCMemOwn;

    private transient long    swigCPtr;

    public DirectorySearchService(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(DirectorySearchService obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                socialJNI.delete_DirectorySearchService(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    /**
     * The flag and option are converted with swigValue() before the native call, so null for
     * either throws NullPointerException in Java. A non-zero pointer becomes a
     * DirectorySearchResult owning the native result; 0 becomes null, which callers must check.
     */
    public DirectorySearchResult search(int maxCount, String query, String countryCode, GetFlag flag, DirectorySearchOptionEnum option) {
        long cPtr = socialJNI.DirectorySearchService_search__SWIG_0(swigCPtr, this, maxCount, query, countryCode, flag.swigValue(), option.swigValue());
        return (cPtr == 0) ? null : new DirectorySearchResult(cPtr, true);
    }

    /**
     * Same as the five-argument form, but calls a separate native entry with no option value, so
     * the option is left to the native side.
     */
    public DirectorySearchResult search(int maxCount, String query, String countryCode, GetFlag flag) {
        long cPtr = socialJNI.DirectorySearchService_search__SWIG_1(swigCPtr, this, maxCount, query, countryCode, flag.swigValue());
        return (cPtr == 0) ? null : new DirectorySearchResult(cPtr, true);
    }

    public DirectorySearchResult search(int maxCount, String query, String countryCode) {
        long cPtr = socialJNI.DirectorySearchService_search__SWIG_2(swigCPtr, this, maxCount, query, countryCode);
        return (cPtr == 0) ? null : new DirectorySearchResult(cPtr, true);
    }

    // ---------- helper functions
    // Cancel the pending search.
    public void cancelSearch() {
        socialJNI.DirectorySearchService_cancelSearch(swigCPtr, this);
    }

    // Decides whether the query is valid for triggering a search.
    public boolean isQuerySatisfyingSearch(String query) {
        return socialJNI.DirectorySearchService_isQuerySatisfyingSearch(swigCPtr, this, query);
    }

    // Return the delay in ms after user input before a search should be triggered.
    public int getAutoSearchIntervalInMS() {
        return socialJNI.DirectorySearchService_getAutoSearchIntervalInMS(swigCPtr, this);
    }

    public boolean isDirectorySearchEnabled() {
        return socialJNI.DirectorySearchService_isDirectorySearchEnabled(swigCPtr, this);
    }

    // ---------- For statistic usage
    public void logForTapSearch(DirectorySearchSourceEnum source) {
        socialJNI.DirectorySearchService_logForTapSearch(swigCPtr, this, source.swigValue());
    }

    /**
     * Action and source are converted to ints before the call, so neither may be null; user_id,
     * tab and position pass through unchanged.
     */
    public void logForActionInSearchResult(DirectorySearchActionEnum action, String user_id, int tab, int position, DirectorySearchSourceEnum source) {
        socialJNI.DirectorySearchService_logForActionInSearchResult(swigCPtr, this, action.swigValue(), user_id, tab, position, source.swigValue());
    }

    /**
     * Search option codes. No constant gives a value, so they number from 0: DS_SEARCH_ALL is 0
     * and DS_SEARCH_PHONE_EMAIL is 1.
     */
    public static enum DirectorySearchOptionEnum {
        DS_SEARCH_ALL, DS_SEARCH_PHONE_EMAIL;

        public final int swigValue() {
            return swigValue;
        }

        /**
         * Tries the constant at index swigValue first, which hits whenever values equal ordinals,
         * as here. Otherwise it scans every constant and throws IllegalArgumentException if none
         * matches, for example for 2 or -1.
         */
        public static DirectorySearchOptionEnum swigToEnum(int swigValue) {
            DirectorySearchOptionEnum[] swigValues = DirectorySearchOptionEnum.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (DirectorySearchOptionEnum swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + DirectorySearchOptionEnum.class + " with value " + swigValue);
        }

        @SuppressWarnings("unused")
        private DirectorySearchOptionEnum() {
            // Used by every constant here, since none gives a value: it takes the counter and then
            // advances it, so values follow declaration order.
            this.swigValue = SwigNext.next++;
        }

        @SuppressWarnings("unused")
        private DirectorySearchOptionEnum(int swigValue) {
            this.swigValue = swigValue;
            SwigNext.next = swigValue+1;
        }

        @SuppressWarnings("unused")
        private DirectorySearchOptionEnum(DirectorySearchOptionEnum swigEnum) {
            this.swigValue = swigEnum.swigValue;
            SwigNext.next = this.swigValue+1;
        }

        private final int swigValue;

        /**
         * Holds the counter outside the enum because an enum constructor may not read a
         * non-constant static field of its own enum; this holder is initialised on first use while
         * the constants are built.
         */
        private static class SwigNext {
            private static int next = 0;
        }
    }

    /**
     * Action codes for the logging call, numbered 0 to 2 in declaration order, so DS_START_CHAT
     * crosses the native boundary as 2.
     */
    public static enum DirectorySearchActionEnum {
        DS_FRIEND_REQUEST, DS_VIEW_PROFILE, DS_START_CHAT;

        public final int swigValue() {
            return swigValue;
        }

        public static DirectorySearchActionEnum swigToEnum(int swigValue) {
            DirectorySearchActionEnum[] swigValues = DirectorySearchActionEnum.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (DirectorySearchActionEnum swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + DirectorySearchActionEnum.class + " with value " + swigValue);
        }

        @SuppressWarnings("unused")
        private DirectorySearchActionEnum() {
            this.swigValue = SwigNext.next++;
        }

        @SuppressWarnings("unused")
        private DirectorySearchActionEnum(int swigValue) {
            this.swigValue = swigValue;
            SwigNext.next = swigValue+1;
        }

        @SuppressWarnings("unused")
        private DirectorySearchActionEnum(DirectorySearchActionEnum swigEnum) {
            this.swigValue = swigEnum.swigValue;
            SwigNext.next = this.swigValue+1;
        }

        private final int swigValue;

        private static class SwigNext {
            private static int next = 0;
        }
    }

    /**
     * Source codes for the logging methods, numbered 0 to 12 in declaration order:
     * DS_FROM_CALL_TAB is 10 and DS_FROM_LIVE is 12.
     */
    public static enum DirectorySearchSourceEnum {
        DS_FROM_DISCOVER, DS_FROM_DRAWER, DS_FROM_MY_FRIENDS, DS_FROM_CHAT_LIST, DS_FROM_SOCIAL_TAB, DS_FROM_CONTACTS_TAB, DS_FROM_NEWS, DS_FROM_ROOMS, DS_FROM_GAMES, DS_FROM_RECENTS,
        DS_FROM_CALL_TAB,
        DS_FROM_ADD_FRIENDS, DS_FROM_LIVE;

        public final int swigValue() {
            return swigValue;
        }

        /**
         * Values 0 to 12 equal their ordinals, so the index check returns at once for all of them;
         * 13 or any negative value falls through the scan and throws.
         */
        public static DirectorySearchSourceEnum swigToEnum(int swigValue) {
            DirectorySearchSourceEnum[] swigValues = DirectorySearchSourceEnum.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (DirectorySearchSourceEnum swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + DirectorySearchSourceEnum.class + " with value " + swigValue);
        }

        @SuppressWarnings("unused")
        private DirectorySearchSourceEnum() {
            this.swigValue = SwigNext.next++;
        }

        @SuppressWarnings("unused")
        private DirectorySearchSourceEnum(int swigValue) {
            this.swigValue = swigValue;
            SwigNext.next = swigValue+1;
        }

        @SuppressWarnings("unused")
        private DirectorySearchSourceEnum(DirectorySearchSourceEnum swigEnum) {
            this.swigValue = swigEnum.swigValue;
            SwigNext.next = this.swigValue+1;
        }

        private final int swigValue;

        private static class SwigNext {
            private static int next = 0;
        }
    }

}
