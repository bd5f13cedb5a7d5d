/*
 * Base for single-button live dialogs that show only the first text line: the second-line view is
 * hidden once the parent builds the view, and its text is null.
 */
package com.prisatro.app.live.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.SingleCtaDialog;

public abstract class LiveCtaDialogBase extends SingleCtaDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.social_single_cta_line_2_text).setVisibility(View.GONE);
    }

    @Override
    protected CharSequence getLine2Text() {
        return null;
    }
}
