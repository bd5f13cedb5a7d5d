/*
 * Contract between the record view and whatever captures audio: start, stop or cancel a recording
 * and expose its maximum length. Registered listeners are told when recording starts, why it
 * stopped, and how the level changes.
 */
package com.prisatro.app.tc.drawer.audio;

public interface AudioRecordController {
    interface RecordAudioListener {
        void onRecordAudioStarted();

        void onRecordAudioStopped(StopReason reason);

        void onRecordAudioLevelChanged(int level);
    }

    enum StopReason {
        Success,
        TooShort,
        TooLong,
        DeviceError,
        Cancel,
        Other
    }

    void startRecordAudioMessage();
    void stopRecordAudioMessage();
    void cancelRecordAudioMessage();
    void addCallback(RecordAudioListener listener);
    void removeCallback(RecordAudioListener listener);
    long getMaxDurationMs();
}
