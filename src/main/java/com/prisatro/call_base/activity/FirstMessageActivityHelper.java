package com.prisatro.call_base.activity;

/**
 * The activity helper the application hands out; subclasses add their own lifecycle work on top.
 */
public class FirstMessageActivityHelper extends ActivityHelperBase {

    public FirstMessageActivityHelper(ActivityHost activityHost) {
        super(activityHost);
    }
}
