package com.prisatro.tcuserinfo;

import android.util.SparseArray;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.tc.TCDataObject;
import com.prisatro.corefacade.tc.TCUtilHandler;

/**
 * Helper class to store user info datas in JNI.
 * The methods of this class are thread safe.
 */
public class UserInfoCache extends TCUtilHandler {

    /**
     * Created eagerly. The constructor registers with the TC service, so class loading fails if
     * CoreManager is not ready yet.
     */
    private final static UserInfoCache INSTANCE = new UserInfoCache();
    private int nextKey = 0;
    private SparseArray<Object> values = new SparseArray<Object> ();

    private UserInfoCache() {
        CoreManager.getServiceForJni().getTCService().registerTCUtilHandler(this);
    }

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    public synchronized void store(TCDataObject dataObject, Object value) {
        values.remove(dataObject.getUserInfoData()); // to avoid memory leak in case of resetting the dataObject
        // Keys start at 1, so 0 keeps meaning "nothing stored". After 2^31 stores the counter
        // wraps to negative values.
        nextKey++;
        final int key = nextKey;
        values.append(key, value);
        dataObject.setUserInfoData(key);
    }

    public synchronized Object load(TCDataObject dataObject) {
        // Zero means no entry was ever stored for this object.
        if (dataObject.getUserInfoData() != 0) {
            // the string is used as a sentinel for "no entry"
            final Object value = values.get(dataObject.getUserInfoData(), "com.prisatro.tc.TCUtil");
            // This is a reference comparison with the same literal passed as the default. A stored
            // value that is this literal itself reads as missing.
            if (value != "com.prisatro.tc.TCUtil") {
                return value;
            }
            // Looks like there was inappropriate releasing of the data.
            // Looks like it is better to pretend nothing stored rather than raise an exception
            dataObject.setUserInfoData(0);
        }
        return null;
    }

    @Override
    public void onTCDataObjectRemoved(int userInfoData) {
        // Delegates to a synchronized method because this callback may arrive on any thread.
        removeById(userInfoData);
    }

    private synchronized void removeById(int id) {
        values.remove(id);
    }
}
