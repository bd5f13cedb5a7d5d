/*
 * Calls its listener's onResumeCall when a VoIP_RESUME_CALL broadcast carries ResumeType 2. Other
 * actions and resume types are ignored.
 */
package com.prisatro.call_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handle RESUME intent.
 */
public class ResumeCallReceiver extends BroadcastReceiver {

    public interface ResumeListener {
        public void onResumeCall();
    }

    private ResumeListener listener;

    public ResumeCallReceiver(ResumeListener resumeListener) {
        listener = resumeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.VoIP_RESUME_CALL".equals(intent.getAction())) {
            // A missing ResumeType reads as -1, so it never triggers the listener.
            final int resumeType = intent.getIntExtra("ResumeType" , -1);
            if (2 == resumeType) {
                listener.onResumeCall();
            }
        }
    }

}
