/*
 * Plays call sounds and vibration: a looping ringtone with vibration, a looping ringback, and
 * one-shot file or resource sounds, all through static players guarded by the class lock. Play
 * calls do nothing until updateContext supplies a context, and they use the resource IDs stored by
 * setRingResID. The isplaying field records the current kind of sound, and the ringtone and
 * ringback stop a FILE sound first. stop() tears down every player, the vibration and the echo
 * task, and it also releases the Bluetooth SCO link. echoTaskRun arms one echo-detection ringback,
 * and getEchoBlocks returns the count saved by stop.
 */
package com.prisatro.pjmedia;

import android.content.Context;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.util.Log;

import java.io.File;
import java.io.FileInputStream;

public class SoundEffWrapper {
	static final int TAG = 191;
	/**
	 * Vibration pattern: wait 0 ms, vibrate 250, pause 250, vibrate 250. It is passed with repeat
	 * index 0, so it loops from the start until stop cancels it.
	 */
	private static long[] sPattern = {0,250,250,250};
	private static Vibrator sVibrator = null;
	private static MediaPlayer sMediaPlayer =null;
	private static AsyncPlayer sAsyncPlayer = null;
	private static Context sContext = null;
	private static int sResIDRingtone;
	private static int sResIDRingback;
	private static int sResIDRingback16khz;
	private static int sResIDNewMessage;
	private enum PLAYBACKTYPE {RINGTONE, RINGBACK, FILE, NONE};
	/**
	 * Only the FILE value is tested, by playRingtone and playRingback, to stop a one-shot sound
	 * before a call sound starts.
	 */
	private static PLAYBACKTYPE isplaying = PLAYBACKTYPE.NONE;
	private static boolean scoConnectionStopped = false; // whether we've turned off SCO on connection stop before
	private static EchoDetectTask sEchoTask = null;
	/**
	 * Set to 1 by echoTaskRun; playRingback consumes it, and getEchoBlocks clears it.
	 */
	private static int sEchoTaskRun = 0;
	/**
	 * Stays -1 until stop collects the block count from a running echo task.
	 */
	private static int sEchoBlocks  = -1;

public static synchronized void updateContext(Context context) {
    sContext = context;
    return;
}
public static synchronized void removeFromPreviousContext() {
    sContext = null;
    return;
}
public static synchronized void playRingtone() {
    if(null != sContext) {
    	if ( isplaying==PLAYBACKTYPE.FILE ) {
    		stop();
    	}
    	
        // Start the SCO audio connection.
    	AudioModeWrapper.enableBluetoothHeadset(true);
        if (AudioModeWrapper.isScoAudioConnected()) {
    		scoConnectionStopped = false;
    		Log.d(TAG, "Started SCO connection");
    	}
    	// The vibrator is fetched only when none is held, so repeated ringtone calls don't restart
    	// the pattern until stop clears it. It is also stored when the ringer is silent, so a
    	// later call won't vibrate before stop.
    	if(sVibrator==null){
    		AudioManager am = (AudioManager)sContext.getSystemService(Context.AUDIO_SERVICE);
    		// Vibration is skipped entirely for this model, and for some others while a PSTN call
    		// is active.
    		boolean isHtcWildfire = Build.MANUFACTURER.compareToIgnoreCase("HTC")==0 && Build.MODEL.equals("HTC Wildfire");
    		if (isHtcWildfire == false && noVibrateInPSTNCall() == false ) {
    			int vibrateSetting = am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
    			int ringerMode = am.getRingerMode();
    			Log.d(TAG, "ringerMode="+ringerMode+" vibrateSetting="+vibrateSetting);
    			sVibrator = (Vibrator)sContext.getSystemService(Context.VIBRATOR_SERVICE);
    			if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
    				sVibrator.vibrate(sPattern,0);
    			}
    		}
    	}
        if (sAsyncPlayer == null) {
            sAsyncPlayer = new AsyncPlayer("");
        }
        String path =  "android.resource://" + sContext.getPackageName() + "/" + sResIDRingtone;
        Uri uri = Uri.parse(path);
        
        // The voice-call stream routes to a connected SCO headset; without SCO, the ring stream
        // plays on the phone instead.
        int streamType = AudioManager.STREAM_VOICE_CALL;
        if (AudioModeWrapper.isScoAudioConnected() == false) {
            // No SCO audio connected; don't play on bluetooth headset
            streamType = AudioManager.STREAM_RING;
        }
        sAsyncPlayer.play(sContext, uri, true, streamType);
    }
}


/**
 * Returns the PSTN call state only when the manufacturer and model match the listed checks. Every
 * other device gets false, which leaves vibration allowed.
 */
private static boolean noVibrateInPSTNCall(){
	if (Build.MANUFACTURER.compareToIgnoreCase("HTC")==0){
		if(Build.MODEL.startsWith("HTC Sensation") || Build.MODEL.startsWith("HTC Bliss")
		   || Build.MODEL.startsWith("HTC Rhyme") || Build.MODEL.startsWith("HTC Runnymede"))
		{
			return AudioModeWrapper.isInPSTNCall();
		}
	}
	else if(Build.MODEL.startsWith("HTC Sensation XL")){
		return AudioModeWrapper.isInPSTNCall();
	}
		
	return false;
}

public static synchronized void playRingback() {
	if(sContext != null) {
		if ( isplaying==PLAYBACKTYPE.FILE ) {
			stop();
		}
	
		try {
			// Start the SCO audio connection.
        	AudioModeWrapper.enableBluetoothHeadset(true);
        	if (AudioModeWrapper.isScoAudioConnected()) {
        		scoConnectionStopped = false;
        		Log.d(TAG, "Started SCO connection");
        	}
			
			// Defaults to -1 when unset; only the value 1 selects the 16 kHz ringback resource and
			// allows the echo task.
			int cfg_echoDetect = ServerOwnedConfig.getInt32("echoDetect", -1);
			int id = cfg_echoDetect == 1 ? sResIDRingback16khz : sResIDRingback;
	        String path =  "android.resource://" + sContext.getPackageName() + "/" + id;
	        Uri uri = Uri.parse(path);
	    	Log.v(TAG, "ringback path: " + uri);
	    	
	    	Log.d(TAG, "EchoDetectTask: cfg_echoDetect=" + cfg_echoDetect);
	    	
	    	// The echo task runs only when the config is 1 and echoTaskRun armed it. The flag is
	    	// cleared so later ringbacks use MediaPlayer, and any older task is stopped before
	    	// replacement.
	    	if (cfg_echoDetect == 1 && sEchoTaskRun > 0) {
	    		sEchoTaskRun = 0;
	    		
	    		if (sEchoTask != null) {
	    			sEchoTask.doStop();
	    		}
	    		
	    		sEchoTask = new EchoDetectTask(sContext, uri);
	    		sEchoTask.doStart();
	    	} else {
	        	if (sMediaPlayer == null) {
	        		sMediaPlayer = new MediaPlayer();
		    		if(sMediaPlayer == null) {
		    			Log.v(TAG, "MediaPlayer.create failed");
		    			return;
		    		}	
		    	}
	        	sMediaPlayer.setDataSource(sContext, uri);
	    		// The stream type is set before prepare, and looping keeps the ringback going
	    		// until stop.
	    		sMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
	    		sMediaPlayer.setLooping(true);
	    		if(Build.MODEL.equals("Droid")){
	    			sMediaPlayer.setVolume((float)(0.008), (float)(0.008));
	    		}
	    		sMediaPlayer.prepare();
	    		sMediaPlayer.start();
	    	}
	    	
	    	// Reached only if playback started without an exception; a failure is logged and
	    	// leaves isplaying unchanged.
	    	isplaying = PLAYBACKTYPE.RINGBACK;
		} catch (Exception e) {
			Log.e(TAG, "Failed to play ringback");
			e.printStackTrace();
		} 
    }
}

public static synchronized void playFile(byte[] bytes) {
    FileInputStream fis;
	// The bytes are decoded with the platform default charset. A missing file returns before any
	// player state is touched.
	String path = new String(bytes);

	File fileBase = new File(path);
	if(!fileBase.exists()){
		Log.v(TAG, "can not find file " + path);		
		return;
	}
	
    if(null != sContext) {
    	// Releasing the previous player keeps a single shared MediaPlayer, so this also cuts off a
    	// ringback.
    	if (sMediaPlayer!=null) {
			sMediaPlayer.release();
			sMediaPlayer = null;
			isplaying = PLAYBACKTYPE.NONE;
		}
		sMediaPlayer = new MediaPlayer();
    	isplaying = PLAYBACKTYPE.FILE;
	    // The callback runs outside the synchronized method, so it takes the class lock before
	    // clearing the shared player and state.
	    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
	        public void onCompletion(MediaPlayer mp) {
	        	synchronized (SoundEffWrapper.class) {
		            if (sMediaPlayer != null) {
		            	sMediaPlayer.release();
		            	sMediaPlayer = null;
		            	isplaying = PLAYBACKTYPE.NONE;
		            }
	        	}
	        }
	    };	
		try {
			fis = new FileInputStream(path);
			sMediaPlayer.setOnCompletionListener(onCompletionListener);
			sMediaPlayer.setDataSource(fis.getFD());
			sMediaPlayer.prepare();
			sMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			sMediaPlayer.start();			
		} catch (Exception e) {
			e.printStackTrace();
			// On any setup failure, the player is released and the state is reset, so no
			// half-prepared player remains.
			sMediaPlayer.release();
			sMediaPlayer = null;
			isplaying = PLAYBACKTYPE.NONE;
		}
    }	  
    return;
}

public static synchronized void playNewMessageSound() {
	
    playResouce(sResIDNewMessage);
}

public static synchronized void playResouce(int sResIDResource) {
    if(null != sContext) {
    	if (sMediaPlayer!=null) {
			sMediaPlayer.release();
			sMediaPlayer = null;
			isplaying = PLAYBACKTYPE.NONE;
		}
       	Log.v(TAG, "playResouce " + sResIDResource);
		// create returns an already prepared player, or null on failure, which is why start
		// follows without prepare.
		sMediaPlayer = MediaPlayer.create(sContext, sResIDResource);
    	isplaying = PLAYBACKTYPE.FILE;
		if(sMediaPlayer == null) {
			Log.v(TAG, "MediaPlayer.create failed");
			return;
		}	
		MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
	        public void onCompletion(MediaPlayer mp) {
	        	synchronized (SoundEffWrapper.class) {
		            if (sMediaPlayer != null) {
		            	sMediaPlayer.release();
		            	sMediaPlayer = null;
		            	isplaying = PLAYBACKTYPE.NONE;
		            }
	        	}
	        }
	    };
	    
		sMediaPlayer.setOnCompletionListener(onCompletionListener);
		sMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		sMediaPlayer.start();
    }
    
    return;
}

public static synchronized void stop() {
	Log.d(TAG,"SoundEffWrapper: stop()");
	
	if (sEchoTask != null) {
		Log.d(TAG,"SoundEffWrapper: echoTask stop()");
		sEchoTask.doStop();
		// The count is captured before the task is dropped, so getEchoBlocks can still report it
		// after stop.
		sEchoBlocks = sEchoTask.getEchoBlocks();
		sEchoTask = null;
	}
	
    if(null != sMediaPlayer) {
    	sMediaPlayer.stop();
      	sMediaPlayer.release();
       	sMediaPlayer = null;
    	}
    if(null != sVibrator) {
    	sVibrator.cancel();
        sVibrator = null;
    } 
    if (null != sAsyncPlayer) {
        sAsyncPlayer.stop();
        sAsyncPlayer = null;
    }
	
	// Stop SCO audio, disabling bluetooth headset
    if (scoConnectionStopped == false) {
    	AudioModeWrapper.enableBluetoothHeadset(false);
    	
    	if (AudioModeWrapper.isScoAudioConnected() == false) {
    		Log.d(TAG, "Stopped SCO connection");
    		scoConnectionStopped = true;
    	}
    }
    
    isplaying = PLAYBACKTYPE.NONE;
}
/**
 * Stores the resource IDs read by the ringtone, ringback, echo-detect ringback and new-message
 * paths.
 */
static public synchronized void setRingResID(int ringtone, int ringback, int ringbackEchoDetect, int notificationSound, int playback) {
    sResIDRingtone = ringtone;
    sResIDRingback = ringback;
    sResIDRingback16khz = ringbackEchoDetect;
    sResIDNewMessage = notificationSound;
}

static public synchronized void echoTaskRun() {
	sEchoTaskRun = 1;
}

static public synchronized int getEchoBlocks() {
	// Reading the result also disarms any pending echo-detection run.
	sEchoTaskRun = 0;
	return sEchoBlocks;
}
}
