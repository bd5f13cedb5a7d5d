/*
 * Turns events of the in-call virtual-goods flow into screen actions: waiting and failure dialogs,
 * download dialogs, and launching an in-call game. The flow object comes from getHandler(), and
 * notifyPlayable and requestDownload feed results back into it. The download dialogs are created
 * with this fragment's FRAGMENT_TAG, so they can find it again by tag to report how the download
 * ended. Most methods that show a dialog first check isActive(), so nothing is committed once the
 * fragment is detached or its state has been saved.
 */
package com.prisatro.call_base.vgood;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.GameInCallActivity;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.vgood.dialog.DownloadInCallDialog;
import com.prisatro.call_base.vgood.dialog.InCallFailureDialog;
import com.prisatro.call_base.vgood.dialog.SurpriseDownloadDialog;
import com.prisatro.call_base.vgood.dialog.WaitingOtherPlayerDialog;
import com.prisatro.call_base.vgood.flow.FlowState;
import com.prisatro.call_base.vgood.flow.IdleState;
import com.prisatro.call_base.vgood.flow.NoOpFlowState;
import com.prisatro.call_base.vgood.flow.UnavailableState;
import com.prisatro.corefacade.vgood.VGoodAvailableAck;
import com.prisatro.corefacade.vgood.VGoodInfo;
import com.prisatro.corefacade.vgood.VGoodKind;
import com.prisatro.corefacade.vgood.VGoodType;
import com.prisatro.util.Log;

public class InCallVGoodFragment extends HandlerFragment {

	/**
	 * Implemented by the hosting activity to learn that a flow has ended; hideProgress calls it
	 * only when the activity implements it.
	 */
	public static interface InCallVGoodHost {
        void onFlowFinished();
    }

    /**
     * Passed to each dialog as its listener tag; the dialog finds its listener host with
     * findFragmentByTag using this value, so this fragment must be added under it.
     */
    public static final String FRAGMENT_TAG = "c";
    private static final String LOG_TAG = "c";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Builds a new state object on each call: an idle state while resumed, otherwise an
     * unavailable one.
     */
    @Override
    public FlowState getState() {
		if(isResumed()){
			return new IdleState(this, true);
		}else{
			return new UnavailableState(this, true);
		}
    }

    /**
     * Compares exact classes, so a subclass of any of these three states counts as busy.
     */
    @Override
    public boolean isIdle(){
		return getHandler().getClass().equals(IdleState.class)
				|| getHandler().getClass().equals(UnavailableState.class)
				|| getHandler().getClass().equals(NoOpFlowState.class);
	}

    /**
     * The handler hears of the click only when the vgood service agrees to start a flow for this
     * asset; if it refuses, nothing happens.
     */
    @Override
    public void notifyPlayable(VGoodItem assetInfo, boolean isIncomingAsset){
		if(AppServices.getInstance().getVGoodService().tryStartVGoodFlow(assetInfo.kind, assetInfo.name, assetInfo.id, true)){
			getHandler().playAssetClicked2(assetInfo, isIncomingAsset);
		}
    }

    /**
     * Clears a failure dialog still on screen, found by its shared tag; if none exists the call
     * does nothing.
     */
    @Override
    public void showProgress(){
		InCallFailureDialog dialog = (InCallFailureDialog)getFragmentManager().findFragmentByTag(InCallFailureDialog.FRAGMENT_TAG);
		if (dialog != null) {
			dialog.dismiss();
		}
    }

    /**
     * Reports the end of the flow to the activity if it implements InCallVGoodHost; other
     * activities get no signal.
     */
    @Override
    public void hideProgress(){
		FragmentActivity activity = getActivity();
		if(activity instanceof InCallVGoodHost){
			((InCallVGoodHost)activity).onFlowFinished();
		}
	}

    /**
     * Only games have a waiting dialog, so other kinds leave the screen unchanged.
     */
    @Override
    public void releaseAsset(VGoodItem assetInfo){
		Log.d(LOG_TAG, "::hideWaitingOtherPlayerDialog()");
		if (assetInfo.kind == VGoodKind.VK_GAME) {
			hideDialogByTag(WaitingOtherPlayerDialog.class, WaitingOtherPlayerDialog.FRAGMENT_TAG);
		}

	}

    /**
     * Attached and its state not yet saved, so dialogs may be shown.
     */
    private boolean isActive() {
        // Committing a dialog after the state is saved throws IllegalStateException, which is why
        // the show paths check this first.
        return isAdded() && isStateNotSaved();
    }

    @Override
    public void notifyWaiting(String calleeName, VGoodItem asset) {
		if (!isActive()){
			return;
		}
    	Log.d(LOG_TAG, "::showWaitingOtherPlayerDialog()");
    	if (asset.kind == VGoodKind.VK_GAME) {
        	// Shown only for games; the callee name goes into the dialog text, and FRAGMENT_TAG
        	// lets the dialog find this fragment later.
        	WaitingOtherPlayerDialog
        	.newInstance(FRAGMENT_TAG, calleeName)
        	.show(getActivity().getSupportFragmentManager(), WaitingOtherPlayerDialog.FRAGMENT_TAG);

        // run the pending show transaction right away
        getActivity().getSupportFragmentManager().executePendingTransactions();
    	}
    }

    @Override
    public void notifyReady(VGoodItem asset) {
		// Branches on type, not kind: surprise items need nothing here, the two game types start
		// the in-call game activity, and any other type is ignored.
		if (asset.type.equals(VGoodType.TY_SURPRISE_CAFE)){
			// Surprises are not launched from here
		}else if (asset.type.equals(VGoodType.TY_GAME_MOAI) || asset.type.equals(VGoodType.TY_GAME_CAFE)) {
			try {
				TangoApplication.getInstance().disableKeyguard();
				getActivity().startActivity(GameInCallActivity.createIntent(getActivity(), asset.path, asset.type, asset.id));
			}
			catch (GameInCallActivity.GameTypeException e) {
				// If createIntent rejects the game type, the error is asserted in non-production
				// builds and the user sees a launch-failure dialog.
				TangoUtils.assertOnlyWhenNonProduction(false,
					"GameInCallActivity.UnableToResolveGameEngineException(" + e.getMessage() + ")");
				showInternalFailure(asset);
			}
		}
    }

    @Override
    public void notifyAvailableAck(String calleeName, VGoodItem asset,
			VGoodAvailableAck ack) {
		if (!isActive()){
			return;
		}
		Log.d(LOG_TAG, "::assetNotAvailable()");
		// Games get a message that can name the asset and treat photo sharing separately; other
		// kinds get the generic availability message.
		InCallFailureDialog dialog = asset.kind.equals(VGoodKind.VK_GAME) ?
				InCallFailureDialog.newGameAvailabilityFailed(getActivity(), calleeName, asset, ack) :
				InCallFailureDialog.newAvailabilityFailed(getActivity(), calleeName, ack);
		dialog.show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);

	}

    @Override
    public void notifyTimeout(String calleeName, VGoodItem asset) {
        if (!isActive()){
            return;
        }
		Log.d(LOG_TAG, "::assetFailedByTimeOut()");
		// The timeout text names only the callee.
		InCallFailureDialog
			.newTimedOutFailed(getActivity(), calleeName)
			.show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);

	}

    @Override
    public void notifyCancelled(String calleeName, VGoodItem asset) {
		if (!isActive()){
			return;
		}
		Log.d(LOG_TAG, "::assetStartCanceledByPeer()");
		// Only games report a peer cancellation; other kinds return with no dialog.
		if(asset.kind.equals(VGoodKind.VK_GAME)){
			InCallFailureDialog
				.newPeerCanceledFailed(getActivity(), calleeName, asset.name)
				.show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);
		}
	}

    @Override
    public void notifyDownloadFailed(VGoodItem asset) {
        if (!isActive()){
            return;
        }
		Log.d(LOG_TAG, "::assetDownloadingFailed()");
		// Each known kind has its own message; an unexpected kind only triggers a non-production
		// assertion and shows no dialog.
		if (asset.kind.equals(VGoodKind.VK_GAME)) {
			InCallFailureDialog.newGameDownloadFailed(getActivity(), asset)
				.show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);
		} else if (asset.kind.equals(VGoodKind.VK_SURPRISE)){
			InCallFailureDialog.newSurpriseDownloadFailed(getActivity())
				.show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);
		} else if (asset.kind.equals(VGoodKind.VK_UNKNOWN)){
			InCallFailureDialog.newOldAssetFailed(getActivity())
				.show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);
		}else{
			TangoUtils.assertOnlyWhenNonProduction(false, "unknown assetInfo.kind = " + asset.kind);
		}

	}

    /**
     * Fallback when a ready asset cannot be launched: games get a message naming the asset, every
     * other kind the surprise-play failure text.
     */
    private void showInternalFailure(final VGoodItem assetInfo) {
        if (!isActive()) {
            return;
        }
        Log.d(LOG_TAG, "::assetInternalFail()");
        if (assetInfo.kind.equals(VGoodKind.VK_GAME)) {
            InCallFailureDialog
                    .newGameLaunchFailed(getActivity(), assetInfo)
                    .show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);
        }
        else {
            InCallFailureDialog.newSurprisePlayFailed(getActivity())
                    .show(getActivity().getSupportFragmentManager(), InCallFailureDialog.FRAGMENT_TAG);
        }
    }

    @Override
    public void requestDownload(VGoodItem asset, boolean isIncomingAsset, String calleeName){
        if (!isActive()){
            return;
        }
		Log.d(LOG_TAG, "::startDownloading()");

        VGoodInfo vgoodInfo = AppServices.getInstance().getVGoodService().getVGoodInfo(asset.kind, asset.id);

		// Three outcomes: a game always opens the progress dialog; another kind whose info says it
		// is available now skips downloading and reports success straight to the handler with an
		// item built from that info; otherwise the surprise dialog runs the download. For example,
		// a surprise with getIsAvailableNow() true reaches onDownloadSucceeded within this call
		// and shows no dialog.
		if(asset.kind.equals(VGoodKind.VK_GAME)){
			// This dialog is committed through the fragment's own manager, the surprise dialog
			// through the activity's; both carry FRAGMENT_TAG as their listener tag.
			DownloadInCallDialog
				.newInstance(FRAGMENT_TAG, asset.name, asset.id)
				.show(getFragmentManager(), DownloadInCallDialog.FRAGMENT_TAG);
		}else if(vgoodInfo.getIsAvailableNow()){
			getHandler().onDownloadSucceeded(new VGoodItem.Builder(vgoodInfo).build());
		}else{
			SurpriseDownloadDialog
				.newInstance(FRAGMENT_TAG, asset.id, asset.kind)
				.show(getActivity().getSupportFragmentManager(), SurpriseDownloadDialog.FRAGMENT_TAG);
		}

	}

    @Override
    public void abandonDownload() {
		if (!isActive()){
			return;
		}
		Log.d(LOG_TAG, "::stopDownloading()");
		// Closes whichever download dialog is present; a stopped dialog whose download hasn't
		// finished cancels it and reports onDownloadCancelled from its onStop.
		hideDialogByTag(DownloadInCallDialog.class, DownloadInCallDialog.FRAGMENT_TAG);
		hideDialogByTag(SurpriseDownloadDialog.class, SurpriseDownloadDialog.FRAGMENT_TAG);
	}

}
