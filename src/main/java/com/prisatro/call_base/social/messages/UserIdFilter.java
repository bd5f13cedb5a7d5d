/*
 * Message naming which user ids an event concerns, either a given list or every user. createAll
 * leaves the list null, so callers must check isAll before using getUserIds.
 */
package com.prisatro.call_base.social.messages;

import com.prisatro.call_base.util.MessageCenter;

import java.util.ArrayList;
import java.util.List;

public class UserIdFilter implements MessageCenter.Message2 {

    public static UserIdFilter createAll() {
        UserIdFilter usersFilter = new UserIdFilter();
        usersFilter.all = true;
        return usersFilter;
    }


    private boolean all;
    private List<String> userIds;

    private UserIdFilter() {
        super();
    }

    public UserIdFilter(String userId) {
        super();
        this.all = false;
        this.userIds = new ArrayList<String>();
        this.userIds.add(userId);
    }


    /**
     * Keeps the given list itself rather than a copy.
     */
    public UserIdFilter(List<String> userIds) {
        super();
        this.all = false;
        this.userIds = userIds;
    }

    /**
     * When all is true the check stops there, so the null list of a createAll filter is never
     * touched.
     */
    public boolean contains(String userId) {
        return all || userIds.contains(userId);
    }
    
    public List<String> getUserIds() {
        return userIds;
    }
    
    public boolean isAll() {
        return all;
    }
}
