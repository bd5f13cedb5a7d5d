package me.tango.android.chat.history.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.ContextMenu;
import android.widget.FrameLayout;

import me.tango.android.chat.history.ChatHistory;
import me.tango.android.chat.history.model.ChatMessageViewHolder;
import me.tango.android.chat.history.model.MessageItem;

/**
 * Reference class to store details on the current MessageItem being rendered.
 */
public class MessageView extends FrameLayout {

	// Created for each MessageView instance so the context menu can tell which message
	// item it belongs to.
	public class MessageContextMenuInfo implements ContextMenu.ContextMenuInfo {
		/**
		 * Only the enclosing view creates this info object.
		 */
		private MessageContextMenuInfo() {}

		/**
		 * Reads the outer field at call time, so the single instance stays correct after
		 * setMessage binds another item.
		 */
		public MessageItem getMessageItem() {
			return mMessage;
		}
	}

	private MessageItem mMessage;

	private ChatMessageViewHolder mHolder;

	private MessageContextMenuInfo mContextMenuInfo = new MessageContextMenuInfo();
	
	// Separate paint used for the debug overlay text.
	private final TextPaint mDebugPaint = new TextPaint();
	private String mDebug;
	
	public MessageView(@NonNull Context context) {
		super(context);
		setClipChildren(false);
		// Debug text is 14 scaled pixels, so it follows the user's font scale.
		mDebugPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14);
	}
	
	/**
	 * Clears the overlay text and redraws without it.
	 */
	private final Runnable mEraseDebug = new Runnable(){

		@Override
		public void run() {
			mDebug = null;
			invalidate();
		}};

	public void setMessage(MessageItem message) {
		mMessage = message;
	}

	public MessageItem getMessageItem() {
		return mMessage;
	}

	/**
	 * Add extra info to the context menu about which message item was clicked
	 */
	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return mContextMenuInfo;
	}
	
	/**
	 * setHolder must have been called first.
	 */
	public void notifyItemUpdated(Object payload) {
		mHolder.notifyItemUpdated(payload);
	}
	
	public void setHolder(@NonNull ChatMessageViewHolder holder) {
		mHolder = holder;
	}
	
	/**
	 * These holder getters return -1, or null, while no holder is set.
	 */
	public int getAdapterCount() {
		return mHolder != null ? mHolder.getAdapterCount() : -1;
	}

	@Nullable
	public ChatHistoryAdapter.Theme getAdapterTheme() {
		return mHolder != null ? mHolder.getAdapterTheme() : null;
	}

	/**
	 * Gets the RecyclerView adapter position of this view, if available.
	 */
	public int getAdapterPosition() {
		return mHolder != null ? mHolder.getAdapterPosition() : -1;
	}

	/**
	 * If available, gets the layout position of this view.
	 */
	public int getLayoutPosition() {
		return mHolder != null ? mHolder.getLayoutPosition() : -1;
	}

	@Override
	protected void onAttachedToWindow() {
		if (ChatHistory.isDebugOverlay()) {
			// Marks reused views on reattach; -1 draws blue with no time suffix.
			setDebugOverlayMessage("re-attached", -1);
		}
		super.onAttachedToWindow();
	}

	/**
	 * Provides on-screen debug overlays when debugging is enabled.
	 */
	public void setDebugOverlayMessage(final String debugMessage, final long time) {
		if (ChatHistory.isDebugOverlay()) {
			// A ViewGroup may skip draw(), and with it onDrawForeground, unless drawing is turned
			// on.
			setWillNotDraw(false);
			// Cancel a pending erase so the new message stays up for the full 10 seconds.
			removeCallbacks(mEraseDebug);
			post(new Runnable(){

				@Override
				public void run() {
					// Over 5 msec draws red, otherwise blue. A time of 12 shows "msg (12 msec)" in
					// red, and a time of 0 or less adds no suffix.
					if (time > 5) {
						mDebugPaint.setColor(Color.RED);
					} else {
						mDebugPaint.setColor(Color.BLUE);
					}
					mDebug = debugMessage + (time > 0 ? " (" + time + " msec)" : "");
					invalidate();
					postDelayed(mEraseDebug, 10000);
				}});
		} else {
			// Turns drawing back off when the overlay is disabled.
			setWillNotDraw(true);
		}
	}

	@Override
	public void onDrawForeground(Canvas canvas) {
		super.onDrawForeground(canvas);
		if (ChatHistory.isDebugOverlay() && mDebug != null) {
			// Drawn at a tenth of the width, with the baseline at mid height. A 1080 by 200 view
			// gives x 108, y 100.
			canvas.drawText(mDebug, getMeasuredWidth()/10, getMeasuredHeight()/2, mDebugPaint);
		}
	}
}
