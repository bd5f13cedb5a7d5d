/*
 * Wraps the platform MediaPlayer to stream one URL at a time and report its play state to a single
 * listener. load releases any previous player, marks the state WAITING and starts PrepareTask,
 * which builds and synchronously prepares a MediaPlayer on a worker thread. On the main thread,
 * onPrepared either starts that player and begins a 200 ms polling loop through a Handler, or
 * releases it if preparation failed or the state changed meanwhile. Polls report PLAYING or PAUSED
 * with the position, while completion and errors come from MediaPlayer callbacks. load, stop,
 * onPrepared, completion and finalize all tear down through releasePlayer.
 */
package com.prisatro.app.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

public class MusicPlayer implements Handler.Callback {
    private MediaPlayer player;
    private PrepareTask prepareTask;
    private StateListener stateListener;
    /**
     * WAITING from load until onPrepared; polls report nothing while WAITING, and onPrepared
     * starts a player only in this state.
     */
    private PlayState state;
    private Handler handler;

    public enum PlayState {
        PS_STOPPED,
        PS_PLAYING,
        PS_PAUSED,
        PS_WAITING,
        PS_COMPLETED
    }

    public interface StateListener {
        void onStateChanged(PlayState state, int positionMs);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void load(String url) {
        // Tearing down first cancels any earlier preparation, so its player can never be delivered
        // after this load.
        if (player != null || prepareTask != null) {
            releasePlayer();
        }
        try {
            // Set before the task starts, because onPrepared starts the new player only while the
            // state is still WAITING.
            state = PlayState.PS_WAITING;
            prepareTask = new PrepareTask();
            prepareTask.execute(new String[]{url});
        } catch (Exception e) {
            player = null;
        }
    }

    public int getDurationMs() {
        if (player != null) {
            int dur = player.getDuration();
            // Negative durations are normalized to -1, the same value returned when there is no
            // player.
            return dur < 0 ? -1 : dur;
        }
        return -1;
    }

    private void onPrepared(@Nullable MediaPlayer player) {
        if (this.player != null) {
            releasePlayer();
            this.player = null;
        }
        this.player = player;
        // If stop ran during preparation the state is STOPPED, so the just-prepared player is
        // released here instead of started.
        if (this.player != null && state == PlayState.PS_WAITING) {
            setState(PlayState.PS_PLAYING, 0);
            this.player.start();

            // Message 1 starts position polling right away on the thread that calls onPrepared.
            handler = new Handler(this);
            handler.sendEmptyMessage(1);

        } else {
            releasePlayer();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each poll reports state and position in milliseconds, then reschedules itself 200 ms
        // later, about five updates a second, until releasePlayer removes pending messages.
        if (msg.what == 1) {
            // Any exception from querying the player is swallowed so the poll is still
            // rescheduled.
            try {
                if (player != null) {
                    if (state != PlayState.PS_WAITING) {
                        boolean isPlaying = player.isPlaying();
                        int position = player.getCurrentPosition();
                        setState(isPlaying ? PlayState.PS_PLAYING : PlayState.PS_PAUSED, position);
                    }
                }
            } catch (Exception ignored) { }
            // Clearing pending messages first keeps at most one poll queued even if message 1 was
            // sent twice.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 200);
        }
        return true;
    }

    /**
     * pause and resume do not set state themselves; the next poll reports PAUSED or PLAYING from
     * isPlaying.
     */
    public void pause() {
        if (player != null) player.pause();
    }

    public void resume() {
        if (player != null) player.start();
    }

    public void stop() {
        state = PlayState.PS_STOPPED;
        releasePlayer();
    }

    private void releasePlayer() {
        if (prepareTask != null) {
            prepareTask.cancel(true);
            prepareTask = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // stop is called only while playing, then reset and release; the finally block nulls the
        // field even if one of these throws.
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.release();
            } finally {
                player = null;
            }
        }
    }

    /**
     * Every state report passes through here except completion, which calls the listener directly.
     */
    private void setState(PlayState newState, int positionMs) {
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState, positionMs);
    }

    @Override
    protected void finalize() throws Throwable {
        releasePlayer();
        super.finalize();
    }

    /**
     * Raw AsyncTask: params arrive as Object[] and are cast to String[]; the result is a
     * MediaPlayer or null.
     */
    private class PrepareTask extends AsyncTask {
        private WeakReference<MediaPlayer> playerRef;
        /**
         * Set only after prepare succeeds; releaseTaskPlayer calls stop only in that case.
         */
        private boolean prepared = false;

        @Override
        protected @Nullable Object doInBackground(Object[] params) {
            return createPlayer((String[]) params);
        }

        @Override
        protected void onPostExecute(@Nullable Object object) {
            deliverPlayer((MediaPlayer) object);
        }

        protected @Nullable MediaPlayer createPlayer(String... urls) {
            try {
                final MediaPlayer player = new MediaPlayer();
                playerRef = new WeakReference<>(player);
                MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Reports COMPLETED at the full duration, then releases the player, which
                        // also ends polling.
                        stateListener.onStateChanged(PlayState.PS_COMPLETED, MusicPlayer.this.player.getDuration());
                        releasePlayer();
                    }
                };
                MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
                    @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    }
                };
                MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e("MusicPlayer", "onError what " + what + " extra " + extra);
                        setState(PlayState.PS_STOPPED, 0);
                        // Returning true marks the error handled, so MediaPlayer does not also
                        // call the completion listener.
                        return true;
                    }
                };
                player.setOnCompletionListener(completionListener);
                player.setOnBufferingUpdateListener(bufferingListener);
                player.setOnErrorListener(errorListener);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Only the first URL is used, and prepare blocks this worker thread until the
                // stream is ready or fails.
                player.setDataSource(urls[0]);
                player.prepare();
                prepared = true;
                return player;
            } catch (Exception e) {
                Log.e("MusicPlayer", "prepare failed " + e);
            }
            // Failure path: frees the half-built player and returns null; STOPPED is reported
            // on the main thread by deliverPlayer.
            releaseTaskPlayer();
            return null;
        }

        protected void deliverPlayer(@Nullable MediaPlayer newPlayer) {
            // A cancelled task delivers nothing; onCancelled already freed its player.
            if (isCancelled()) return;

            // On failure the listener hears STOPPED, and onPrepared with null clears any held
            // player through its release branch.
            if (newPlayer == null) setState(PlayState.PS_STOPPED, 0);
            onPrepared(newPlayer);
        }

        @Override
        protected void onCancelled() {
            releaseTaskPlayer();
            super.onCancelled();
        }

        private void releaseTaskPlayer() {
            MediaPlayer preparing = playerRef != null ? playerRef.get() : null;
            if (preparing != null) {
                try {
                    if (prepared) {
                        preparing.stop();
                    }
                    preparing.reset();
                    preparing.release();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    playerRef = null;
                }
            }
        }
    }
}
