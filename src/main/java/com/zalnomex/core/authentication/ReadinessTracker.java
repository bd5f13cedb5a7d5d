package com.zalnomex.core.authentication;

public class ReadinessTracker implements Readiness {
    private rx.subjects.ReplaySubject<Readiness> subject = rx.subjects.ReplaySubject.create();

    // Only the first readiness source is accepted; the subject completes right after.
    public void setReadiness(final Readiness readiness) {
        if (subject.hasCompleted()) {
            return;
        }

        subject.onNext(readiness);
        subject.onCompleted();
    }

    @Override
    public boolean isReady() {
        // Null means no source has been set yet. Otherwise the answer is delegated to that source
        // on each call.
        final Readiness readiness = subject.getValue();
        return readiness != null && readiness.isReady();
    }
}
