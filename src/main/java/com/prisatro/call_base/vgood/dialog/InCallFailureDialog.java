/*
 * Builds message dialogs for the ways an in-call virtual good can fail: download, availability,
 * timeout, peer cancellation and launch. Each factory picks a string resource from the case and
 * the asset, formats it with the callee or asset name, and passes the text to createWithMessage,
 * which puts it into the fragment arguments. Peer-related texts go through
 * HtmlUtils.toSpannedWithBidiMarks and the game-download texts through Html.fromHtml; toString()
 * on the result keeps only the characters, so markup in the resources is not shown as styling.
 */
package com.prisatro.call_base.vgood.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.incalloverlay.InCallMessageFragment;
import com.prisatro.call_base.util.HtmlUtils;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodAvailableAck;

public class InCallFailureDialog extends InCallMessageFragment {
    /**
     * Callers show every failure dialog under this one tag, which is also how showProgress finds
     * and dismisses it.
     */
    public static final String FRAGMENT_TAG = "g";

    /**
     * Used when a download fails for an item of unknown kind.
     */
    public static InCallFailureDialog newOldAssetFailed(Context context) {
        String message = context.getString(R.string.in_call_failed_downloading_old_asset);
        return createWithMessage(message);
    }

    public static InCallFailureDialog newSurpriseDownloadFailed(Context context) {
        String message = context.getString(R.string.in_call_failed_downloading_surprise);
        return createWithMessage(message);
    }

    /**
     * Non-game availability failure: timeout and peer-in-background get their own texts, and any
     * other ack falls back to the surprise play-failure text.
     */
    public static InCallFailureDialog newAvailabilityFailed(Context context, String calleeName, VGoodAvailableAck ack) {
        String message = null;
        if (ack.equals(VGoodAvailableAck.VA_TIMEOUT)) {
            message = HtmlUtils.toSpannedWithBidiMarks(
                    context.getString(R.string.in_call_failed_by_timeout, calleeName)).toString();
        } else if(ack.equals(VGoodAvailableAck.VA_UI_BACKGROUND)) {
            message = HtmlUtils
                    .toSpannedWithBidiMarks(
                            context.getString(R.string.in_call_peer_screen_locked, calleeName)).toString();
        } else {
            message = context.getString(R.string.in_call_failed_to_play_surprise);
        }
        return createWithMessage(message);
    }

    public static InCallFailureDialog newSurprisePlayFailed(Context context) {
        String message = context.getString(R.string.in_call_failed_to_play_surprise);
        return createWithMessage(message);
    }

    /**
     * The photo-sharing asset gets its own launch message and any other game gets the generic one;
     * both are formatted with asset.name.
     */
    public static InCallFailureDialog newGameLaunchFailed(Context context, VGoodItem asset) {
        if (isPhotoSharing(asset)) {
            String message = context.getString(R.string.in_call_failed_launching_photoshare, asset.name);
            return createWithMessage(message);
        }
        //Default application error message
        String message = context.getString(R.string.in_call_internal_unable_to_play_game, asset.name);
        return createWithMessage(message);
    }

    /**
     * Same text as the VA_TIMEOUT case of the availability factories.
     */
    public static InCallFailureDialog newTimedOutFailed(Context context, String calleeName) {
        String message = HtmlUtils.toSpannedWithBidiMarks(
                context.getString(R.string.in_call_failed_by_timeout, calleeName)).toString();
        return createWithMessage(message);
    }

    /**
     * The resource takes the callee name first and the game name second.
     */
    public static InCallFailureDialog newPeerCanceledFailed(Context context,
            String calleeName, String gameName) {
        return createWithMessage(buildMessage(context, R.string.in_call_peer_canceled_game,
                            calleeName, gameName));
    }

    /**
     * Four ack cases: VA_TIMEOUT and VA_UI_BACKGROUND name the callee, while VA_BUSY and all other
     * acks split on photo sharing. For example, a game that isn't photo sharing with VA_BUSY gets
     * in_call_unable_to_play_game with the asset name, while the same game with any other ack gets
     * the peer-download message naming both callee and game.
     */
    public static InCallFailureDialog newGameAvailabilityFailed(Context context,
            String calleeName, VGoodItem asset, VGoodAvailableAck ack) {
        String message = null;
        if (ack.equals(VGoodAvailableAck.VA_TIMEOUT)) {
            message = HtmlUtils.toSpannedWithBidiMarks(
                    context.getString(R.string.in_call_failed_by_timeout, calleeName)).toString();
        } else if (ack.equals(VGoodAvailableAck.VA_UI_BACKGROUND)) {
            message = HtmlUtils
                            .toSpannedWithBidiMarks(
                                    context.getString(R.string.in_call_peer_screen_locked, calleeName)).toString();
        } else if (ack.equals(VGoodAvailableAck.VA_BUSY)) {
            if (isPhotoSharing(asset)) {
                message = HtmlUtils
                        .toSpannedWithBidiMarks(
                                context.getString(R.string.in_call_peer_failed_launching_photoshare, calleeName, asset.name)).toString();
            } else {
                message = HtmlUtils
                        .toSpannedWithBidiMarks(
                                context.getString(R.string.in_call_unable_to_play_game, asset.name)).toString();
            }
        } else {
            if (isPhotoSharing(asset)) {
                message = HtmlUtils
                        .toSpannedWithBidiMarks(
                                context.getString(R.string.in_call_peer_failed_launching_photoshare, calleeName, asset.name)).toString();
            } else {
                message = buildMessage(context, R.string.in_call_peer_failed_downloading_game,
                                        calleeName, asset.name);
            }
        }
        return createWithMessage(message);
    }

    /**
     * Unlike the peer messages, these use Html.fromHtml directly, with no bidi marks.
     */
    public static InCallFailureDialog newGameDownloadFailed(Context context, VGoodItem asset) {
        String message = null;

        if (isPhotoSharing(asset)) {
            message =  Html.fromHtml(
                                    context.getString(
                                            R.string.in_call_failed_launching_photoshare, asset.name)).toString();
        } else {
            message =  Html.fromHtml(
                                    context.getString(
                                            R.string.in_call_failed_downloading_game, asset.name)).toString();

        }

        return createWithMessage(message);
    }

    /**
     * Formats a two-argument resource and applies the bidi helper, returning plain text.
     */
    private static String buildMessage(Context context, int resId, String first, String second) {
        return HtmlUtils.toSpannedWithBidiMarks(context.getString(resId, first, second)).toString();
    }

    /**
     * Public so any caller can wrap its own text; the message lives in the arguments, so it
     * survives fragment recreation.
     */
    public static InCallFailureDialog createWithMessage(String message) {
        Bundle args = new Bundle();
        args.putString("MESSAGE_KEY", message);
        InCallFailureDialog f = new InCallFailureDialog();
        f.setArguments(args);
        return f;
    }

    /**
     * Compares the service's photo-sharing id with the asset's id.
     */
    public static boolean isPhotoSharing(VGoodItem asset) {
        return AppServices.getInstance().getVGoodService().getPhotoSharingAssetId().equals(asset.id);
    }
}
