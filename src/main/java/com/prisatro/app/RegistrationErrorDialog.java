package com.prisatro.app;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Error dialog that makes links clickable in the message text. The message view is retrieved by its id
 * and the text is Linkified using a LINKIFY_ALL mask.
 */
public class RegistrationErrorDialog extends AlertDialog {

    /**
     * Displays the error message with the links in it converted to clickable Spannables.
     */
    public static void showLinkifiedMessage(final Context context, final String errorMessage) {
        // The dialog is shown first because AlertDialog builds its content views on show, and
        // before that the message TextView is not found.
        final AlertDialog dialog = new ErrorDialogBuilder(context).buildDialog(errorMessage);
        dialog.show();
        
        // Make the links in the message clickable
        final TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        if(messageText != null) {
            // Linkify only adds URL spans. LinkMovementMethod is what routes taps to them.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setLinksClickable(true);
        }
    }

    private static class ErrorDialogBuilder extends AlertDialog.Builder {

        public ErrorDialogBuilder(Context context) {
            super(context);
        }

        public AlertDialog buildDialog(String errorMessage) {
            setTitle(R.string.registration_failed_title);

            SpannableString s = new SpannableString(errorMessage);
            Linkify.addLinks(s, Linkify.ALL);
            setMessage(s);
            setPositiveButton(R.string.Continue, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button only closes the dialog, which AlertDialog does by itself after a
                    // button click.
                    return;
                }
            });

            return super.create();
        }
    }

    protected RegistrationErrorDialog() {
        super(null);
    }
}
