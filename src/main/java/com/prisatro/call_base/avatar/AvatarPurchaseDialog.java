/*
 * Shows a two-button purchase prompt whose texts and actions come from a Builder. build() passes
 * the Builder itself to newInstance, which keeps it as args. The base dialog reads the title and
 * message through the line-text getters, while the cancel and CTA labels come from string
 * resources. The CTA runs the continue action after the base handling, and both dismissDialog and
 * onCancel run the optional cancel action.
 */
package com.prisatro.call_base.avatar;

import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;

public class AvatarPurchaseDialog extends DoubleCtaDialog {
    public final static String FRAGMENT_TAG = "com.prisatro.call_base.k.h";

    /**
     * The builder is not copied on build, so setter calls made afterwards still change what the
     * dialog shows and runs.
     */
    public static class Builder {

        private String title;
        private String message;
        private Runnable continueAction;
        @Nullable
        private Runnable cancelAction;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Must be set before the CTA is clicked, since onCtaClicked runs it without a null check.
         */
        public Builder setContinueAction(Runnable continueAction) {
            this.continueAction = continueAction;
            return this;
        }

        public Builder setCancelAction(Runnable cancelAction) {
            this.cancelAction = cancelAction;
            return this;
        }

        public AvatarPurchaseDialog build() {
            return AvatarPurchaseDialog.newInstance(this);
        }
    }

    private Builder args;

    @Override
    protected String getCancelText() {
        return getString(R.string.cancel);
    }

    @Override
    protected CharSequence getLine1Text() {
        return getTitle();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getMessage();
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.in_call_purchase_cta_btn_text_continue);
    }

    public static AvatarPurchaseDialog newInstance(Builder args) {
        AvatarPurchaseDialog dialog = new AvatarPurchaseDialog();
        dialog.args = args;
        return dialog;
    }

    @Override
    protected void onCtaClicked() {
        super.onCtaClicked();
        args.continueAction.run();
    }

    protected String getTitle() {
        return args.title;
    }

    protected String getMessage() {
        return args.message;
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
        invokeCancelAction();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        invokeCancelAction();
    }

    /**
     * A null cancel action, which is what you get when setCancelAction is never called, is
     * skipped.
     */
    private void invokeCancelAction() {
        if (args.cancelAction != null) {
            args.cancelAction.run();
        }
    }

}
