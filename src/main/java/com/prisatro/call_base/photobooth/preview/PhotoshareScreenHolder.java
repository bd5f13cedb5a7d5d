/*
 * Contact-picker screen for sharing a photobooth picture: as soon as the selection counts change,
 * it reads the typed message and the selected contacts, groups and excluded ids, starts a
 * temporary image share through PhotoShareService and closes the picker with RESULT_OK.
 */
package com.prisatro.call_base.photobooth.preview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.tc.photoshare.PhotoShareService;
import com.prisatro.call_base.PhotoShareContactSelector;

import java.util.Set;

public class PhotoshareScreenHolder extends PhotoShareContactSelector {
    public PhotoshareScreenHolder(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected String getTitle(int maxSelectionCount) {
        return m_context.getResources().getString(R.string.photo_share_next_button_txt);
    }

    /**
     * Fires on any count change, so the first selection already sends and finishes; the ids from
     * getExcludedIds are passed as the conversation set.
     */
    @Override
    protected void onCountsChanged(int numConversationSelected, int numContactsSelected) {
        final TextView textView = (TextView) getContentView().findViewById(R.id.say_something);
        final String message = textView.getText().toString();
        final Uri uri = getFileUri();
        final Set<String> participants = getContactIds();
        final Set<String> conversations = getExcludedIds();
        final Set<String> groups = getGroupIds();
        PhotoShareService.startShareImageFileTemporary(m_context, uri, conversations, participants, groups, message, false);
        finishActivity(Activity.RESULT_OK);
    }
}
