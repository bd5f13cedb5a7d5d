/*
 * Receives voice replies from Android Wear notifications and sends them as text messages.
 * createReplyIntent and buildRemoteInput build the reply action, using the "conversation_id" extra
 * and "reply_text" result key that handleVoiceInput later reads back. On the worker thread the
 * reply is truncated and sent on the handler's thread while the worker waits. After a further
 * five-second pause, the conversation's notification is cancelled.
 */
package com.prisatro.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import com.prisatro.app.MainApplication;
import com.prisatro.app.notification.TCNotificationManager;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.util.Log;

/**
 * Intent service to support messages from Android Wear This just redirects the voice dictated
 * message to be sent via TC signaling
 */
public class WearInputService extends IntentService {

  /**
   * Created when the service is instantiated on the main thread, so posted work runs on the main
   * looper rather than on the IntentService worker.
   */
  Handler mHandler = new Handler();

  public WearInputService() {
    super("WearInputService");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      // A failed initialization is only logged; the service still goes on to handle intents.
      MainApplication.getInstance2().ensureInitialized();
    } catch (VersionMismatchException e) {
      Log.e("WearInputService", "Initialization failed: " + e.toString());
    }
  }

  public static Intent createReplyIntent(Context context, String conversationId) {
    Intent intent = new Intent(context, WearInputService.class);
    intent.setAction("com.prisatro.app.wear.REPLAY_TO_CONVERSATION");
    intent.putExtra("conversation_id", conversationId);
    return intent;
  }

  public static RemoteInput buildRemoteInput(CharSequence title) {
    return new RemoteInput.Builder("reply_text")
        .setLabel(title)
        .build();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    handleVoiceInput(intent);
  }

  private void handleVoiceInput(Intent intent) {

    Log.v("WearInputService", "onMessageFromWearVoiceInput");
    if (intent == null) {
      Log.v("WearInputService", "onMessageFromWearVoiceInput: null intent, return");
      return;
    }

    String conversationId = intent.getStringExtra("conversation_id");
    Log.v("WearInputService", "onMessageFromWearVoiceInput: conversationId = " + conversationId);

    CharSequence messageText = getReplyText(intent);
    if (!TextUtils.isEmpty(messageText)) {
      int maxLength = getResources().getInteger(R.integer.tc_compose_message_max_length);
      // Truncated to the compose limit; for example, a 300-character reply with a limit of 200
      // keeps its first 200 characters.
      final String text = TextUtils.substring(messageText, 0, Math.min(messageText.length(), maxLength));

      Log.v("WearInputService", "onMessageFromWearVoiceInput: text = " + text);

      // The flag prevents a missed notify: the waiter loops until it is set, so a post that runs
      // before wait() still releases the worker.
      final boolean[] done = new boolean[1];
      final Runnable lock = new Runnable() {
        @Override
        public void run() {
          // Here this is the lock Runnable itself, so it notifies the same monitor the worker
          // waits on.
          synchronized (this) {
            done[0] = true;
            this.notify();
          }
        }
      };

      mHandler.post(new Runnable() {

        @Override
        public void run() {
          sendReply(conversationId, text);
          lock.run();
        }
      });

      // wait for the call above
      try {
        synchronized (lock) {
          while (!done[0]) {
            // An interrupt ends the wait early, and the method goes on to the sleep.
            lock.wait();
          }
        }
      } catch (InterruptedException e) {
      }
      try {
        // Holds the worker for five seconds before the notification is cancelled; an interrupt is
        // ignored.
        Thread.sleep(5000);
      } catch (InterruptedException e) {
      }

      // Removes the conversation's notification once the reply has been handed off.
      TCNotificationManager.cancelByConversation(conversationId, getApplicationContext());
    }
  }

  void sendReply(String conversationId, String text) {
    AppServices.getInstance().getTCService().sendTextMessage(conversationId, text);
    AppServices.getInstance().getCoreLogger().logAndroidWearableVoiceReplied();
  }

  private CharSequence getReplyText(Intent intent) {
    Log.v("WearInputService", "getMessageText");
    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
    if (remoteInput != null) {
      return remoteInput.getCharSequence("reply_text");
    }
    return null;
  }
}
