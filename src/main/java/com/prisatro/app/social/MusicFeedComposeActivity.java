/*
 * Lets the user pick a track from a music navigator filled from a top list and hands the choice
 * back to whoever started the activity. The caller may pass "send_button_text_res_id" to change
 * the navigator's button title, which otherwise falls back to the "post" string. When a pick
 * arrives, its subject and user data are put on the launch intent as "media_id" and "title", and
 * the activity finishes with RESULT_OK.
 */
package com.prisatro.app.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.music.MusicContentNavigator;
import com.prisatro.app.music.TopListDataSource;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes.Category;
import com.prisatro.corefacade.breadcrumbs.UILocation;

@Breadcrumb(location = UILocation.BC_TANGO_MUSIC)
public class MusicFeedComposeActivity extends BaseActivity {
    private static final int defaultSendButtonTextResId = R.string.music_player_post;

    private MusicContentNavigator musicNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value is read once and captured by the search listener below, so a later change to
        // the intent does not alter the button title.
        final int sendButtonTextResId = getIntent().getIntExtra("send_button_text_res_id", defaultSendButtonTextResId);

        setContentView(R.layout.social_music_compose_activity);
        setTitle(R.string.tango_music);

        musicNavigator = (MusicContentNavigator) findViewById(R.id.music_content_navigator);
        musicNavigator.setListener(musicPickListener);
        musicNavigator.setMusicContext(new MusicContentNavigator.SearchListener() {

            @Override
            public void onSearch(View v, TextView buttonTitle) {
                buttonTitle.setText(sendButtonTextResId);
            }
        });

        TopListDataSource topListDataSource = new TopListDataSource();
        // The navigator is shown from a new TopListDataSource, with null passed as its first
        // argument.
        musicNavigator.show(null, topListDataSource, false, true);
    }

    VideomailEventListener musicPickListener = new VideomailEventListener() {

        // Updates are ignored; only a received pick ends the activity.
        @Override public void onVideomailUpdated(Category category, String verb, String subject) {}

        @Override
        public void onVideomailReceived(Category aCategory, long aId, String aUserData,
                String aVerb, String aSubject, boolean aCanceled, String roper5Key, @Nullable Object obj) {

            // The activity's own launch intent is reused as the result, so any extras the caller
            // sent go back along with the new ones.
            Intent intent = getIntent();

            intent.putExtra("media_id", aSubject);
            intent.putExtra("title", aUserData);

            setResult(RESULT_OK, intent);
            finish();
        }
    };
}
