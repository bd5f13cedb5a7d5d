/*
 * Asks the user once whether posts should be reposted automatically, then reports back through the
 * callback. If a choice is already stored, or the post cannot be auto-reposted, no dialog appears
 * and the callback receives false at once. Otherwise a Yes/No alert stores the answer and the
 * callback receives true; cancelling also reports true but stores nothing.
 */
package com.prisatro.app.social;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.social.AutoRepostSetting;
import com.prisatro.corefacade.social.SocialPost;

public class AutoRepostDialog {
    // result:  whether the dialog was shown
    public static void show(Context context, final SocialPost post, final ResultCallback2 resultCallback) {
    	// Skip the dialog unless the setting is still AutoRepostNotSet and the service accepts
    	// this post.
    	if (AppServices.getInstance().getSocialFeedService().getAutoRepostSetting() != AutoRepostSetting.AutoRepostNotSet
			|| !AppServices.getInstance().getSocialFeedService().canAutoRepost(post)) {
            resultCallback.execute(false);
    		return;
    	}

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE) {
                    // Yes stores true and No stores false.
                    AppServices.getInstance().getSocialFeedService().setAutoRepostEnabled(which == DialogInterface.BUTTON_POSITIVE);
                    resultCallback.execute(true);
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.social_auto_repost_setting_title)
                .setMessage(R.string.social_auto_repost_setting_content)
                .setPositiveButton(R.string.social_auto_repost_setting_yes, onClickListener)
                .setNegativeButton(R.string.social_auto_repost_setting_no, onClickListener);

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling leaves the setting unset here, so a later call to show() can display
                // the dialog again.
                resultCallback.execute(true);
            }
        });
        alertDialog.show();
    }

    /**
     * The argument is true when the dialog was shown (answered or cancelled) and false when it was
     * skipped.
     */
    public interface ResultCallback2 {
        public void execute(boolean result);
    }
}
