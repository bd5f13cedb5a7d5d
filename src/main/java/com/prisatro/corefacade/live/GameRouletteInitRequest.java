/*
 * Builds and inspects an init request for a roulette game, layered on GameRequest_init. create()
 * asks liveJNI for a request tied to an account id and wraps the handle it returns.
 * getResponseCode() later reads the outcome as a RequestResponseCode. The wrapper and its
 * superclass each hold a handle, and delete() releases them in that order.
 */
package com.prisatro.corefacade.live;

public class GameRouletteInitRequest extends GameRequest_init {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteInitRequest(long cPtr, boolean cMemoryOwn) {
        super(liveJNI.GameRouletteInitRequest_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteInitRequest obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteInitRequest(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static GameRouletteInitRequest create(String tc_accountId) {
        // A 0 handle from liveJNI becomes null, so callers must check the result before use; a
        // non-null result owns its handle.
        long cPtr = liveJNI.GameRouletteInitRequest_create(tc_accountId);
        return (cPtr == 0) ? null : new GameRouletteInitRequest(cPtr, true);
    }

    public RequestResponseCode getResponseCode() {
        return RequestResponseCode.swigToEnum(liveJNI.GameRouletteInitRequest_getResponseCode(swigCPtr, this));
    }

    /**
     * Codes count from 0 in declaration order, so OK is 0 and FAILED_WRONG_STREAM_ID is 3; a code
     * outside these makes swigToEnum throw.
     */
    public  enum RequestResponseCode {
        OK,
        FAILED_GENERAL,
        FAILED_UNAUTHORIZED,
        FAILED_WRONG_STREAM_ID;

        public final int swigValue() {
            return swigValue;
        }

        public static RequestResponseCode swigToEnum(int swigValue) {
            RequestResponseCode[] swigValues = RequestResponseCode.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (RequestResponseCode swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + RequestResponseCode.class + " with value " + swigValue);
        }

        private RequestResponseCode() {
            this.swigValue = SwigNext.next++;
        }

        private RequestResponseCode(int swigValue) {
            this.swigValue = swigValue;
            SwigNext.next = swigValue+1;
        }

        private RequestResponseCode(RequestResponseCode swigEnum) {
            this.swigValue = swigEnum.swigValue;
            SwigNext.next = this.swigValue+1;
        }

        private final int swigValue;

        /**
         * The counter lives in a nested class because an enum constructor may not read a
         * non-constant static field of its own enum; next starts at 0 when the first constant is
         * built.
         */
        private static class SwigNext {
            private static int next = 0;
        }
    }

}
