/*
 * Shows a dialog telling the user that the app is waiting for another player, naming that player
 * in a message built from a string resource, with a cancel button that cancels the dialog. The
 * name and the listener tag travel in the fragment arguments, which Android keeps when the
 * fragment is recreated.
 */
package com.prisatro.call_base.vgood.dialog;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.util.HtmlUtils;

public class WaitingOtherPlayerDialog extends ListenerDialogFragment {

    public static final String FRAGMENT_TAG = "h";
    private static final String OTHER_PLAYER_NAME_KEY = "OTHER_PLAYER_NAME_KEY";

    /**
     * Packs the player name and the listener tag into the arguments bundle before the fragment is
     * created, so both are available to onCreateView and getOtherPlayerName.
     */
    public static WaitingOtherPlayerDialog newInstance(String dialogId, String otherPlayerName) {
        Bundle args = new Bundle();
        args.putString(OTHER_PLAYER_NAME_KEY, otherPlayerName);
        putListenerTag(args, dialogId);
        return createFragment(WaitingOtherPlayerDialog.class, args);
    }

    public String getOtherPlayerName() {
        // Returns null if no name was stored, since Bundle.getString gives null for a missing key.
        return getArguments().getString(OTHER_PLAYER_NAME_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.in_call_waiting_other_player_dialog, container);

        // The player name is formatted into the resource string first, and HtmlUtils then turns
        // the whole result into styled text.
        final Spanned message = HtmlUtils.toSpannedWithBidiMarks(getResources().getString(
                R.string.waiting_other_player_dialg_fragment_first_line,
                getOtherPlayerName()));
        TextView textView1 = (TextView)view.findViewById(R.id.message);
        textView1.setText(message);

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        return view;
    }

    private void cancel() {
        // getDialog() can be null, for example before the dialog exists, so the check keeps a
        // click from throwing.
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

}
