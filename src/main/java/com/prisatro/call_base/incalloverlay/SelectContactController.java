/*
 * Keeps the display state of an in-call overlay and pushes each change to one view-side
 * OverlayListener. Most setters store a value, then fetch the listener through a WeakReference and
 * call the matching callback only if it is still reachable. State set before a listener is
 * attached is therefore read later through the getters. Buttons keep an immutable ButtonState that
 * setters replace whole, and they forward clicks to weakly held click listeners. The open drawer,
 * the selected index and the checked flags of the right buttons together decide which right button
 * shows as highlighted.
 */
package com.prisatro.call_base.incalloverlay;

import android.view.View;
import android.view.View.OnClickListener;

import com.prisatro.app.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class SelectContactController {
	public enum MediaType {
		AUDIO,
		VIDEO,
		NONE;
	}

	/**
	 * Immutable snapshot of one button. Each with* method returns a new copy with one field
	 * replaced, so a caller changes a button by building a new state and passing it to a setter
	 * here.
	 */
	public static class ButtonState {
		public final int/*@DrawableRes*/ resId;
		public final boolean checked;
		public final boolean visible;

		public ButtonState(int/*@DrawableRes*/ resId, boolean checked, boolean visible) {
			this.resId = resId;
			this.checked = checked;
			this.visible = visible;
		}

		public ButtonState withIconResId(int/*@DrawableRes*/ resId) {
			return new ButtonState(resId, checked, visible);
		}

		public ButtonState withChecked(boolean checked) {
			return new ButtonState(resId, checked, visible);
		}

		public ButtonState withVisible(boolean visible) {
			return new ButtonState(resId, checked, visible);
		}
	}

	/**
	 * Extends OnClickListener, so a button object can be handed straight to a view as its click
	 * handler.
	 */
	public interface OverlayButton extends View.OnClickListener {
		int/*@DrawableRes*/ getIconResId();

		ButtonState getState();

		boolean isChecked();

		boolean isVisible();

		String setLabel(String label);

		String getLabel();

		OnClickListener getOnClickListener();
	}

	/**
	 * Mutable holder behind the OverlayButton view of a button. Only this controller can replace
	 * its state or click listener, while outside code reads through the interface.
	 */
	private static class OverlayButtonImpl implements OverlayButton {
		@android.support.annotation.NonNull
		private ButtonState state;

		@android.support.annotation.NonNull
		private WeakReference<OnClickListener> listenerRef;

		private String label;

		public OverlayButtonImpl(@android.support.annotation.NonNull ButtonState state, @android.support.annotation.NonNull WeakReference<OnClickListener> listenerRef) {
			this.state = state;
			this.listenerRef = listenerRef;
		}

		public void setState(@android.support.annotation.NonNull ButtonState state) {
			this.state = state;
		}

		public void setListenerRef(@android.support.annotation.NonNull WeakReference<OnClickListener> listenerRef) {
			this.listenerRef = listenerRef;
		}

		@Override
		public int getIconResId() {
			return state.resId;
		}

		@Override
		public boolean isChecked() {
			return state.checked;
		}

		@Override
		public boolean isVisible() {
			return state.visible;
		}

		@Override
		public String getLabel() {
			return label;
		}

		/**
		 * Stores the label and echoes the same value back to the caller.
		 */
		@Override
		public String setLabel(String label) {
			this.label = label;
			return label;
		}

		/**
		 * The listener is held weakly, so once it has been collected, or if it was never set, the
		 * click does nothing.
		 */
		@Override
		public void onClick(View v) {
			OnClickListener listener = listenerRef.get();
			if (listener != null) {
				listener.onClick(v);
			}
		}

		@Override
		public OnClickListener getOnClickListener() {
			return listenerRef.get();
		}

		@Override
		public ButtonState getState() {
			return state;
		}
	}

	private boolean hidden;
	private boolean callTypeEnabled;
	private int duration;
	private boolean speakerOn;
	private long startTime;
	private String peerName;
	private String peerAddress;
	private boolean remoteVideoActive;
	private boolean cameraPreview;
	private MediaType callType;
	private boolean recording;
	private boolean drawerOpen;
	/**
	 * Starts as a reference to null, so every notification is skipped until setListener supplies a
	 * live one.
	 */
	private WeakReference<OverlayListener> listenerRef = new WeakReference<>(null);
	/**
	 * Indices handed out by addLeftButton and addRightButton are list positions. The lists only
	 * grow through this class, so a returned index stays valid.
	 */
	private List<OverlayButtonImpl> leftButtons = new LinkedList<>();
	private List<OverlayButtonImpl> rightButtons = new LinkedList<>();
	private ButtonMode buttonMode = ButtonMode.NONE;

	private final int/*@DrawableRes*/ callAddonsButtonBackground = R.drawable.call_addons_button_background;
	private final int/*@DrawableRes*/ callAddonsButtonBackgroundSelected = R.drawable.call_addons_button_background_selected;

	/**
	 * -1 means no selection; hasSelectedIndex treats any value below zero as none.
	 */
	private int selectedIndex = -1;

	private OverlayButtonImpl endCallButton;
	private OverlayButtonImpl acceptButton;
	private int/*@DrawableRes*/ acceptButtonBackground;
	/**
	 * Non-null exactly while a drawer is open; setDrawer is the only writer.
	 */
	private com.prisatro.call_base.incalloverlay.OverlayButton drawer;

	/**
	 * The accept and end-call buttons start visible and unchecked with empty listener references.
	 * The accept button starts with the same audio icon and background that setAcceptMode(AUDIO)
	 * would set.
	 */
	public SelectContactController() {
		acceptButtonBackground =/*@DrawableRes*/ R.drawable.accept_audio_call_button_background;
		endCallButton = new OverlayButtonImpl(new ButtonState(R.drawable.ic_endcall, false, true), new WeakReference<OnClickListener>(null));
		acceptButton = new OverlayButtonImpl(new ButtonState(R.drawable.ic_accept_audio_call, false, true), new WeakReference<OnClickListener>(null));
	}

	public boolean hasSelectedIndex() {
		return selectedIndex >= 0;
	}

	/**
	 * The index is stored without a range check. It only affects highlighting while no drawer is
	 * open, and both the layout and right-button callbacks fire so the view can redraw.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLayoutChanged();
			listener.onRightButtonsChanged();
		}
	}

	public void clearSelectedIndex() {
		this.selectedIndex = -1;
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLayoutChanged();
			listener.onRightButtonsChanged();
		}
	}

	private boolean microphoneMuted;

	public boolean isMicrophoneMuted() {
		return microphoneMuted;
	}

	public void setMicrophoneMuted(boolean microphoneMuted) {
		this.microphoneMuted = microphoneMuted;
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onMicrophoneMutedChanged();
		}
	}

	/**
	 * Returns the position the new button will occupy, which is the list size before adding: with
	 * two buttons present it returns 2.
	 */
	public int addLeftButton(@android.support.annotation.NonNull ButtonState state, @android.support.annotation.NonNull WeakReference<OnClickListener> onClickListenerRef) {
		int index = leftButtons.size();
		leftButtons.add(new OverlayButtonImpl(state, onClickListenerRef));
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLeftButtonAdded();
		}
		return index;
	}

	public int addRightButton(@android.support.annotation.NonNull ButtonState state, @android.support.annotation.NonNull WeakReference<OnClickListener> onClickListenerRef) {
		int index = rightButtons.size();
		rightButtons.add(new OverlayButtonImpl(state, onClickListenerRef));
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onRightButtonsChanged();
		}
		return index;
	}

	/**
	 * index must name an existing button; otherwise LinkedList.get throws
	 * IndexOutOfBoundsException before any callback fires.
	 */
	public void setLeftButton(int index, @android.support.annotation.NonNull ButtonState state) {
		leftButtons.get(index).setState(state);
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLeftButtonChanged(index);
		}
	}

	public void setLeftButtonListener(int index, WeakReference<OnClickListener> onClickListenerRef) {
		leftButtons.get(index).setListenerRef(onClickListenerRef);
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLeftButtonChanged(index);
		}
	}

	public void setRightButton(int index, @android.support.annotation.NonNull ButtonState state) {
		boolean checked = state.checked;
		// The button that opened the current drawer stays checked
		com.prisatro.call_base.incalloverlay.OverlayButton drawer = getDrawer();
		if (drawer != null) {
			int activeIndex = drawer.getIndex();
			// Example: with a drawer whose index is 1, a call that sets button 1 with checked
			// false still stores checked true. Other indices keep the caller's flag.
			if (activeIndex >= 0 && activeIndex < getRightButtonCount() && activeIndex == index) {
				checked = true;
			}
		}
		// withChecked builds a copy, so the ButtonState object passed in by the caller is left
		// unchanged.
		rightButtons.get(index).setState(state.withChecked(checked));
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onRightButtonChanged(index);
		}
	}

	public void setRightButtonListener(int index, WeakReference<OnClickListener> onClickListenerRef) {
		rightButtons.get(index).setListenerRef(onClickListenerRef);
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onRightButtonChanged(index);
		}
	}

	public int getLeftButtonCount() {
		return leftButtons.size();
	}

	@android.support.annotation.NonNull
	public OverlayButton getLeftButton(int index) {
		return leftButtons.get(index);
	}

	@android.support.annotation.NonNull
	public OverlayButton getAcceptButton() {
		return acceptButton;
	}

	@android.support.annotation.NonNull
	public OverlayButton getEndCallButton() {
		return endCallButton;
	}

	public int getRightButtonCount() {
		return rightButtons.size();
	}

	@android.support.annotation.NonNull
	public OverlayButton getRightButton(int index) {
		return rightButtons.get(index);
	}

	public enum ButtonMode {
		NONE,
		AUDIO,
		VIDEO;
	}

	public enum AcceptMode {
		DISABLED,
		AUDIO,
		VIDEO;
	}

	/**
	 * Package-private, for the view side in this package to register itself. It is held weakly, so
	 * the controller does not keep the listener reachable.
	 */
	void setListener(WeakReference<OverlayListener> listenerRef) {
		this.listenerRef = listenerRef;
	}

	/**
	 * DISABLED, and any other value reaching default, only hides the button and leaves the
	 * previous icon and background in place. AUDIO and VIDEO show the button and set a matching
	 * icon and background.
	 */
	public void setAcceptMode(AcceptMode mode) {
		ButtonState state;
		switch (mode) {
			case AUDIO:
				state = acceptButton.getState().withVisible(true).withIconResId(R.drawable.ic_accept_audio_call);
				setAcceptButtonBackground(/*@DrawableRes*/ R.drawable.accept_audio_call_button_background);
				break;
			case VIDEO:
				state = acceptButton.getState().withVisible(true).withIconResId(R.drawable.ic_accept_video_call);
				setAcceptButtonBackground(/*@DrawableRes*/ R.drawable.accept_video_call_button_background);
				break;
			default:
			case DISABLED:
				state = acceptButton.getState().withVisible(false);
				break;
		}
		acceptButton.setState(state);

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onAcceptButtonChanged();
		}
	}

	public void setEndCallListener(WeakReference<OnClickListener> onClickListenerRef) {
		endCallButton.setListenerRef(onClickListenerRef);

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onEndCallButtonChanged();
		}
	}

	public void setAcceptListener(WeakReference<OnClickListener> onClickListenerRef) {
		acceptButton.setListenerRef(onClickListenerRef);

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onAcceptButtonChanged();
		}
	}

	/**
	 * Reads the current state and rewrites it with a new checked flag, so the icon and visibility
	 * are kept.
	 */
	public void setLeftButtonChecked(int index, boolean checked) {
		OverlayButton button = getLeftButton(index);
		setLeftButton(index, button.getState().withChecked(checked));
	}

	/**
	 * Right-button checks are driven by setDrawer and clearRightButtonChecks. Routing through
	 * setRightButton keeps the drawer's button checked.
	 */
	private void setRightButtonChecked(int index, boolean checked) {
		OverlayButton button = getRightButton(index);
		setRightButton(index, button.getState().withChecked(checked));
	}

	private void setAcceptButtonBackground(/*@DrawableRes*/ int acceptButtonBackground) {
		this.acceptButtonBackground = acceptButtonBackground;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onHiddenChanged();
		}
	}

	public boolean isHidden() {
		return hidden;
	}

	public ButtonMode getButtonMode() {
		return buttonMode;
	}

	/**
	 * Only a layout callback fires; there is no callback specific to the mode.
	 */
	public void setButtonMode(ButtonMode mode) {
		this.buttonMode = mode;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLayoutChanged();
		}
	}

	public boolean isCallTypeEnabled() {
		return callTypeEnabled;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onDurationChanged(duration);
		}
	}

	/**
	 * Both single-field setters go through setCallState, so the listener always receives the
	 * enabled flag and the type together.
	 */
	public void setCallType(MediaType callType) {
		setCallState(callTypeEnabled, callType);
	}

	public void setCallTypeEnabled(boolean enabled) {
		setCallState(enabled, callType);
	}

	public void setCallState(boolean callTypeEnabled, MediaType callType) {
		this.callTypeEnabled = callTypeEnabled;
		this.callType = callType;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onCallStateChanged(this.callTypeEnabled, this.callType);
		}
	}

	public interface OverlayListener {
		void onLeftButtonAdded();

		void onAcceptButtonChanged();

		void onEndCallButtonChanged();

		void onLeftButtonChanged(int index);

		void onRightButtonChanged(int index);

		void onRightButtonsChanged();

		void onLayoutChanged();

		void onHiddenChanged();

		void onDurationChanged(int duration);

		void onPeerNameChanged(String peerName);

		void onPeerAddressChanged(String peerAddress);

		void onSpeakerChanged(boolean speakerOn);

		void onMicrophoneMutedChanged();

		void onRemoteVideoChanged();

		void onCameraPreviewChanged();

		void onStartTimeChanged();

		void onCallStateChanged(boolean callTypeEnabled, MediaType callType);

		void onDrawerChanged(com.prisatro.call_base.incalloverlay.OverlayButton drawer, boolean animate);
	}

	public boolean isSpeakerOn() {
		return speakerOn;
	}

	public void setSpeakerOn(boolean speakerOn) {
		this.speakerOn = speakerOn;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onSpeakerChanged(speakerOn);
		}
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onStartTimeChanged();
		}
	}

	public String getPeerName() {
		return peerName;
	}

	public void setPeerAddress(String peerAddress) {
		this.peerAddress = peerAddress;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onPeerAddressChanged(peerAddress);
		}
	}

	public String getPeerAddress() {
		return peerAddress;
	}

	public void setPeerName(String peerName) {
		this.peerName = peerName;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onPeerNameChanged(peerName);
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public void setCameraPreview(boolean cameraPreview) {
		this.cameraPreview = cameraPreview;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onCameraPreviewChanged();
		}
	}

	public void setRemoteVideoActive(boolean remoteVideoActive) {
		this.remoteVideoActive = remoteVideoActive;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onRemoteVideoChanged();
		}
	}

	/**
	 * Recording has no callback of its own; the view learns of the change through a layout
	 * refresh.
	 */
	public void setRecording(boolean recording) {
		this.recording = recording;

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onLayoutChanged();
		}
	}

	public MediaType getCallType() {
		return callType;
	}

	/**
	 * Chooses between the two drawable ids fixed at construction, according to the selected flag.
	 */
	public int /*drawable id*/ getCallAddonsBackground(boolean selected) {
		return selected ? callAddonsButtonBackgroundSelected : callAddonsButtonBackground;
	}

	public int getAcceptButtonBackground() {
		return acceptButtonBackground;
	}

	public boolean isDrawerOpen() {
		return drawer != null;
	}

	public boolean isRemoteVideoActive() {
		return remoteVideoActive;
	}

	public boolean isCameraPreview() {
		return cameraPreview;
	}

	public com.prisatro.call_base.incalloverlay.OverlayButton getDrawer() {
		return drawer;
	}

	/**
	 * Passing -1 and null leaves no right button checked by the drawer; the change is animated.
	 */
	public void closeDrawer() {
		setDrawer(-1, null, true);
	}

	/**
	 * Setting the same drawer again, including null when it is already closed, returns before any
	 * detach or callback and ignores index.
	 */
	public void setDrawer(int index, com.prisatro.call_base.incalloverlay.OverlayButton drawer, boolean animate) {
		if (this.drawer == drawer) {
			return;
		}
		// The old drawer is told it is detached before the field is replaced.
		if (this.drawer != null) {
			this.drawer.onDetached();
		}
		this.drawer = drawer;

		// Checks left by the previous drawer are cleared before the new drawer's button is marked.
		clearRightButtonChecks();

		// setIndex runs before the button is checked, so the drawer already holds its index when
		// setRightButton consults it. Example: setDrawer(2, d, false) ends with button 2 checked.
		if (index >= 0 && this.drawer != null) {
			this.drawer.setIndex(index);
			setRightButtonChecked(index, true);
		}

		// The drawer callback comes before the right-buttons refresh, and both also fire when the
		// drawer was just closed.
		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onDrawerChanged(this.drawer, animate);
			listener.onRightButtonsChanged();
		}
	}

	/**
	 * Goes through setRightButtonChecked, so each change also sends onRightButtonChanged for that
	 * index. Buttons that are already unchecked are skipped and send nothing.
	 */
	private void clearRightButtonChecks() {
		for (int i = 0; i < rightButtons.size(); i++) {
			if (rightButtons.get(i).isChecked()) {
				setRightButtonChecked(i, false);
			}
		}
	}

	/**
	 * The label is set on the button object directly, and a null label is stored as is.
	 */
	public void setRightButtonLabel(int index, String label) {
		getRightButton(index).setLabel(label);

		OverlayListener listener = listenerRef.get();
		if (listener != null) {
			listener.onRightButtonChanged(index);
		}
	}

	/**
	 * Example: a count of 3 becomes the label "3"; a count of 0 or less clears the label to null.
	 */
	public void setRightButtonBadge(int index, int count) {
		setRightButtonLabel(index, count > 0 ? String.valueOf(count) : null);
	}

	/**
	 * A button is highlighted if it is checked, or if no drawer is open and it is the selected
	 * index. Example: with no drawer, selectedIndex 2 and button 2 unchecked, the result is true.
	 * Once a drawer opens, the same button gives false unless it is checked.
	 */
	public boolean isRightButtonHighlighted(int index) {
		boolean checked = getRightButton(index).isChecked();

		boolean selected = false;
		if (drawer == null && this.selectedIndex == index) {
			selected = true;
		}

		return checked || selected;
	}
}
