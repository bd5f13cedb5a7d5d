/*
 * Immutable value for one history event: phone number, type code, date and duration. Instances
 * come only from create, which rejects type codes outside 0..6 with IllegalArgumentException;
 * CallHistory uses 0 to 3 for calls, 4 and 5 for SMS and 6 for group conversations.
 */
package com.prisatro.calllog;

public class CallRecord {
    
    private String phoneNumber;
    private int m_type;
    private long date;
    private int duration;
    
    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public int getType() {
        return m_type;
    }
    
    public int duration() {
        return duration;
    }
    
    public long getDate() {
        return date;
    }
    
    public static CallRecord create(String phoneNumber, int type, long date, int duration) throws IllegalArgumentException {
        // valid record types are 0..6
        if (type > 6 || type < 0) {
            throw new IllegalArgumentException(String.format("wrong type %d", type));
        }
        
        return new CallRecord(phoneNumber, type, date, duration);
    }
    
    private CallRecord(String phoneNumber, int m_type, long date, int duration) {
        this.phoneNumber = phoneNumber;
        this.m_type = m_type;
        this.date = date;
        this.duration = duration;
    }
    
}
