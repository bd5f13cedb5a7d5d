/*
 * Replay screen for a finished live broadcast. startReplay() picks the publisher or subscriber
 * session, builds an intent with the VOD URL as its data plus privacy and publisher extras, and
 * starts this activity. onCreate() and isFromMe() later read those extras back from getIntent().
 */
package com.prisatro.app.live.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.LiveReplayActivity;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.live.StreamSession;

@Breadcrumb(location = UILocation.BC_LIVE_BROADCAST_REPLAY)
public class LiveBroadcastReplayActivity extends LiveReplayActivity {

  public static void startReplay(Context context, String sessionId, @android.support.annotation.NonNull String publisherAccountId) {
      // Decide which ID is us --- publisher or subscriber
      final String currentAccountId = ProfileManager.getInstance().getAccountId();
      // For example, if publisherAccountId equals the signed-in account ID, the publisher session
      // for sessionId is used; for any other account the subscriber session is used.
      final boolean iAmPublisher = currentAccountId.equals(publisherAccountId);

      final LiveService service = AppServices.getInstance().getLiveService();
      final StreamSession session = iAmPublisher ? service.getPublisherSession(sessionId)
                                                 : service.getSubscriberSession(sessionId);

      Intent intent = new Intent(context, LiveBroadcastReplayActivity.class);
      intent.setData(Uri.parse(session.getVodPlayUrl()));
      StreamKind streamKind = session.getStreamKind();
      // Both PRIVATE and TICKET_PRIVATE streams count as private; every other stream kind stores
      // false.
      intent.putExtra("isPrivate", (streamKind == StreamKind.PRIVATE || streamKind == StreamKind.TICKET_PRIVATE));
      putExtras(intent, sessionId);
      intent.putExtra("publisherId", publisherAccountId);
      context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      // The flag is added before super.onCreate() so the window is secure from the start; an
      // intent without the extra is treated as not private.
      if (getIntent().getBooleanExtra("isPrivate", false)) {
          // Make the window secure for the secure content
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      }
      super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayout() {
    return R.layout.live_broadcast_replay_activity;
  }

  @Override
  protected boolean isFromMe() {
    // TextUtils.equals accepts nulls, so a missing publisherId extra matches only when the current
    // account ID is also null.
    return TextUtils.equals(getIntent().getStringExtra("publisherId"), ProfileManager.getInstance().getAccountId());
  }
}
