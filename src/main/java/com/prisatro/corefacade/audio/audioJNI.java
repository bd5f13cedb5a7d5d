/*
 * Native entry points for CafeAudioHelperService: one destructor taking the handle, and four calls
 * taking the handle, the wrapper and, for playback, the file path.
 */
package com.prisatro.corefacade.audio;

public class audioJNI {
	public final static native void delete_CafeAudioHelperService(long jarg1);
	public final static native void CafeAudioHelperService_playThroughSoundEff(long jarg1, CafeAudioHelperService jarg1_, String jarg2);
	public final static native void CafeAudioHelperService_playThroughMixer(long jarg1, CafeAudioHelperService jarg1_, String jarg2);
	public final static native void CafeAudioHelperService_stopSoundEff(long jarg1, CafeAudioHelperService jarg1_);
	public final static native void CafeAudioHelperService_stopMixer(long jarg1, CafeAudioHelperService jarg1_);
}
