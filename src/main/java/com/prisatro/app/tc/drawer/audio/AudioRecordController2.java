/*
 * Adapts the TC service's audio recording to the AudioRecordController interface. Start, stop,
 * cancel and the maximum duration go straight to the service. Service events come back through one
 * handler object that forwards them to a single RecordAudioListener. addCallback must run before
 * recording so that events have a receiver, and only one listener can be registered until
 * removeCallback clears it.
 */
package com.prisatro.app.tc.drawer.audio;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.tc.TCRecordAudioMessageHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.xmpp.SessionMessages.RecordAudioResultType;

public class AudioRecordController2 implements AudioRecordController {
    private final TCService tcService = AppServices.getInstance().getTCService();
    /**
     * Non-null exactly while a listener is registered; it is the guard that lets addCallback
     * succeed only once until removeCallback runs.
     */
    private TCRecordAudioMessageHandler audioMessageHandler;

    @Override
    public void addCallback(final RecordAudioListener listener) {
        // A second addCallback without a removeCallback in between throws instead of replacing the
        // handler, so an earlier listener is never silently dropped.
        if (null != audioMessageHandler) {
            throw new IllegalStateException("There's already a listener registered");
        }
        audioMessageHandler = new TCRecordAudioMessageHandler() {
            @Override
            public void onRecordAudioStarted() {
                listener.onRecordAudioStarted();
            }

            // Maps the native stop reason codes to StopReason
            @Override
            public void onRecordAudioStopped(int stopReason) {
                final StopReason reason;
                // Service codes fold into fewer reasons: the three failure codes become
                // DeviceError, cancel and interrupted both become Cancel, and any code not listed
                // becomes Other. For example, RECORD_AUDIO_INTERRUPTED reaches the listener as
                // Cancel.
                switch (stopReason) {
                    default:
                        reason = StopReason.Other;
                        break;
                    case RecordAudioResultType.RECORD_AUDIO_SUCCESS:
                        reason = StopReason.Success;
                        break;
                    case RecordAudioResultType.RECORD_AUDIO_FAILED_OTHER:
                    case RecordAudioResultType.RECORD_AUDIO_FAILED_INIT_DRIVER:
                    case RecordAudioResultType.RECORD_AUDIO_FAILED_START_DRIVER:
                        reason = StopReason.DeviceError;
                        break;
                    case RecordAudioResultType.RECORD_AUDIO_TOO_SHORT:
                        reason = StopReason.TooShort;
                        break;
                    case RecordAudioResultType.RECORD_AUDIO_TOO_LONG:
                        reason = StopReason.TooLong;
                        break;
                    case RecordAudioResultType.RECORD_AUDIO_CANCEL:
                    case RecordAudioResultType.RECORD_AUDIO_INTERRUPTED:
                        reason = StopReason.Cancel;
                        break;
                }
                listener.onRecordAudioStopped(reason);
            }

            @Override
            public void onRecordAudioLevelChanged(int level) {
                listener.onRecordAudioLevelChanged(level);
            }
        };
        tcService.registerTCRecordAudioMessageHandler(audioMessageHandler);
    }

    @Override
    public void removeCallback(final RecordAudioListener listener) {
        // The listener argument is not compared. Whatever handler is registered is cleared on the
        // service and the field is reset, which lets addCallback run again.
        tcService.clearTCRecordAudioMessageHandler();
        audioMessageHandler = null;
    }

    @Override
    public void cancelRecordAudioMessage() {
        tcService.cancelRecordAudioMessage();
    }

    @Override
    public void stopRecordAudioMessage() {
        tcService.stopRecordAudioMessage();
    }

    @Override
    public void startRecordAudioMessage() {
        tcService.startRecordAudioMessage();
    }

    @Override
    public long getMaxDurationMs() {
        return tcService.getMaxAudioRecordDurationInMs();
    }
}
