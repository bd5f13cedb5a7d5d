/*
 * A RecyclerView for chat history that accepts only a ChatHistoryAdapter, through
 * setChatHistoryAdapter. That method creates or reuses a vertical LinearLayoutManager whose
 * reverse and stack-from-end flags follow the adapter's isReverseLayout. It also moves the
 * adapter's scroll listener onto the view and tells the adapter whether an item animator is
 * installed. The constructor installs a DefaultItemAnimator that forwards animation callbacks to
 * the holder's MessageBinder when that binder implements AnimationListener; start and finish
 * events also go to the optional ItemAnimatorListener. Plain setAdapter and setLayoutManager
 * throw, and getLayoutManager throws until setChatHistoryAdapter has run, so that call must come
 * first. Index errors thrown during layout are logged with the adapter's last-notify state,
 * recorded as crash extra data, then rethrown.
 */
package me.tango.android.chat.history.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import me.tango.android.Widgets;
import me.tango.android.chat.history.ChatHistory;
import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.ChatMessageViewHolder;
import me.tango.android.utils.ContextUtils;

/**
 * Displays chat history using a ChatHistoryAdapter.  Uses LinearLayoutManager with appropriate
 * options depending on whether ChatHistoryAdapter.isReverseLayout is set.
 */
public class ChatHistoryView extends RecyclerView {

	/**
	 * Log tag used when handleLayoutException reports a layout failure.
	 */
	private static final String TAG = "ChatHistoryView";
	
	public ChatHistoryView(Context context) {
		this(context, null);
	}

	public ChatHistoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatHistoryView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		// Tells RecyclerView that adapter changes do not alter this view's own size, so it can
		// skip a full re-measure on item changes.
		setHasFixedSize(true);
		// Lets child views draw outside their own bounds.
		setClipChildren(false);
		DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
			// Holders that are not ChatMessageViewHolder yield null; instanceof is false for null,
			// so those holders get only the default animator behaviour.
			private MessageBinder getAttachedBinder(ViewHolder item) {
				if (item instanceof ChatMessageViewHolder) {
					return ((ChatMessageViewHolder)item).getBinder();
				}
				return null;
			}

			@Override
			public void onAnimationStarted(ViewHolder item) {
				// The binder hears the event first, then the view-wide listener, then the default
				// animator's own handling.
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onAnimationStarted();
				}
				// The field is read on each callback, so a listener set later through
				// setItemAnimatorListener applies to animations that start afterwards.
				if (mItemAnimatorListener != null) {
					mItemAnimatorListener.onAnimationStarted();
				}
				super.onAnimationStarted(item);
			}

			@Override
			public void onAnimationFinished(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onAnimationFinished();
				}
				if (mItemAnimatorListener != null) {
					mItemAnimatorListener.onAnimationFinished();
				}
				super.onAnimationFinished(item);
			}

			@Override
			public void onChangeFinished(ViewHolder item, boolean oldItem) {
				// Change events reach only the binder, not the ItemAnimatorListener; oldItem tells
				// whether this holder is the outgoing side of a change.
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onChangeFinished(oldItem);
				}
				super.onChangeFinished(item, oldItem);
			}

			@Override
			public void onChangeStarting(ViewHolder item, boolean oldItem) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onChangeStarting(oldItem);
				}
				super.onChangeStarting(item, oldItem);
			}

			@Override
			public void onAddStarting(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onAddStarting();
				}
				super.onAddStarting(item);
			}
			
			@Override
			public void onAddFinished(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onAddFinished();
				}
				super.onAddFinished(item);
			}

			@Override
			public void onRemoveFinished(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onRemoveFinished();
				}
				super.onRemoveFinished(item);
			}
			
			@Override
			public void onRemoveStarting(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onRemoveStarting();
				}
				super.onRemoveStarting(item);
			}

			@Override
			public void onMoveFinished(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onMoveFinished();
				}
				super.onMoveFinished(item);
			}

			@Override
			public void onMoveStarting(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				if (binder instanceof ChatHistoryView.AnimationListener) {
					((ChatHistoryView.AnimationListener)binder).onMoveStarting();
				}
				super.onMoveStarting(item);
			}

			@Override
			public boolean animateAdd(ViewHolder holder) {
				MessageBinder binder = getAttachedBinder(holder);
				// A binder returning true has taken over the add, so false is returned and the
				// default animator schedules nothing for this holder. The animator itself is
				// passed in so the binder can work with it.
				if ((binder instanceof ChatHistoryView.AnimationListener) && ((ChatHistoryView.AnimationListener)binder).animateAdd(holder, this)) {
					return false;
				}
				return super.animateAdd(holder);
			}

			@Override
			public void endAnimation(ViewHolder item) {
				MessageBinder binder = getAttachedBinder(item);
				// Default handling runs when the binder does not implement AnimationListener or
				// when its endAnimation returns false.
				if (!(binder instanceof ChatHistoryView.AnimationListener) || !((ChatHistoryView.AnimationListener)binder).endAnimation(item, this)) {
					//binder may have handled the end of the animation
					super.endAnimation(item);
				}
			}
		};
		// With change animations off, a changed item rebinds the ViewHolder it already has instead
		// of cross-fading between an old and a new holder.
		itemAnimator.setSupportsChangeAnimations(false);
		setItemAnimator(itemAnimator);
	}
    
    /**
     * Per-holder animator hooks that a MessageBinder can implement. A true return from animateAdd
     * or endAnimation means the binder handled that step, and the default one is skipped.
     */
    public interface AnimationListener {
    	void onMoveStarting();
    	void onMoveFinished();
    	void onRemoveStarting();
    	void onRemoveFinished();
    	void onAddStarting();
    	void onAddFinished();
    	void onChangeStarting(boolean oldItem);
    	void onChangeFinished(boolean oldItem);
    	void onAnimationStarted();
    	void onAnimationFinished();

		boolean animateAdd(ViewHolder holder, DefaultItemAnimator defaultItemAnimator);

		boolean endAnimation(ViewHolder item, DefaultItemAnimator defaultItemAnimator);
    }

    /**
     * View-wide start and finish events, delivered for every animated holder whatever its binder.
     */
    public interface ItemAnimatorListener{
        void onAnimationStarted();
        void onAnimationFinished();
    }

	/**
	 * Null means no external listener is notified.
	 */
	@Nullable
	private ItemAnimatorListener mItemAnimatorListener;

	@Override
	public void setAdapter(Adapter adapter) {
		// Blocked because setChatHistoryAdapter must also configure the layout manager, scroll
		// listener and animation flag.
		throw new UnsupportedOperationException("Please use setChatHistoryAdapter");
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		throw new IllegalStateException("Please call setChatHistoryAdapter, it will build the LayoutManager");
	}

	public void setItemAnimatorListener(ItemAnimatorListener itemAnimatorListener) {
		mItemAnimatorListener = itemAnimatorListener;
	}

	/**
	 * Binds a ChatHistoryAdapter to the list view
	 */
	public void setChatHistoryAdapter(ChatHistoryAdapter adapter) {
		// Removes the outgoing adapter's scroll listener, so it stops receiving this view's scroll
		// events once replaced.
		if (getAdapter() != null && getAdapter().getOnScrollListener() != null) {
			removeOnScrollListener(getAdapter().getOnScrollListener());
		}

		// The only layout manager this class installs is a LinearLayoutManager; this is null
		// before the first call.
		LinearLayoutManager oldLayoutManager = (LinearLayoutManager) super.getLayoutManager();

		final boolean stackFromEndWantedValue;
		final boolean reverseLayout;
		// A null adapter is treated like a reverse-layout one. Reverse layout puts position 0 at
		// the bottom; otherwise stackFromEnd fills from the bottom, so the last position sits
		// there.
		if (adapter == null || adapter.isReverseLayout()) {
			reverseLayout = true;
			stackFromEndWantedValue = false;
		} else {
			reverseLayout = false;
			stackFromEndWantedValue = true;
		}

		// The existing manager is reused when the reverse setting is unchanged; only its flags are
		// reset below.
		if (oldLayoutManager == null || oldLayoutManager.getReverseLayout() != reverseLayout) {
			// Build a new LayoutManager when there is none or the reverse setting changed.
            LinearLayoutManager newLayoutManager = new LinearLayoutManager(getContext(), VERTICAL, reverseLayout) {
                @Override
                public void onLayoutChildren(Recycler recycler, State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                        handleLayoutException(e);
                    }
                }
            };
            // Calls super because this class's own setLayoutManager override throws.
            super.setLayoutManager(newLayoutManager);
		}
		((LinearLayoutManager) super.getLayoutManager()).setReverseLayout(reverseLayout);
		((LinearLayoutManager) super.getLayoutManager()).setStackFromEnd(stackFromEndWantedValue);
		// Added here and removed again when the next adapter is set.
		if (adapter != null && adapter.getOnScrollListener() != null) {
			addOnScrollListener(adapter.getOnScrollListener());
		}
		if (adapter != null) {
			// True unless the item animator was cleared with setItemAnimator(null).
			adapter.setAnimated(getItemAnimator() != null);
		}
		// The adapter is attached last, so the layout manager and its flags are in place before
		// its first layout.
		super.setAdapter(adapter);
	}
	
	/**
	 * Access current adapter as ChatHistoryAdapter rather then generic RecyclerView.Adapter
	 */
	@Override
	public ChatHistoryAdapter getAdapter() {
		return (ChatHistoryAdapter) super.getAdapter();
	}
	
	/**
	 * Access current LayoutManager as LinearLayoutManager rather then generic instance
	 */
	@Override
	public LinearLayoutManager getLayoutManager() {
		// Throws rather than returning null. A non-null adapter implies setChatHistoryAdapter has
		// run, so callers that check the adapter first never hit this.
		if (super.getLayoutManager() == null ) {
			throw new IllegalStateException("Please call setChatHistoryAdapter to build the LayoutManager");
		}
		return (LinearLayoutManager) super.getLayoutManager();
	}

	/**
	 * Scroll to the bottom (most recent item) if the user is already at the bottom (most recent
	 * item), and the window has focus.
	 * @return True if scrolled to the bottom
	 */
	public boolean autoscrollIfNecessary() {
		// A missing or empty adapter returns false without scrolling.
		boolean scrolledToMostRecent = getAdapter() != null && getAdapter().getItemCount() > 0;
		if (scrolledToMostRecent) {
			if (getLayoutManager().getReverseLayout()) {
                // In reverse layout the most recent item is position 0. It scrolls only if
                // position 0 is visible and the window has focus.
                scrolledToMostRecent = getLayoutManager().findFirstVisibleItemPosition() == 0 &&
                							hasWindowFocus();
				if (scrolledToMostRecent) {
					scrollToPosition(0);
				}
			} else {
				// The count-2 threshold allows one item of slack. With 10 items, a last visible
				// position of 8 or 9 qualifies and scrolls to 9, so a freshly appended item is
				// followed.
				scrolledToMostRecent = (getLayoutManager().findLastVisibleItemPosition() >= 
												getAdapter().getItemCount() - 2) &&
													hasWindowFocus();
				if (scrolledToMostRecent) {
					scrollToPosition(getAdapter().getItemCount() - 1);
				}
			}
		}
		return scrolledToMostRecent;
	}

	public void scrollToBottom() {
		// Unlike autoscrollIfNecessary, this scrolls without checking visibility or window focus.
		if (getAdapter() != null && getAdapter().getItemCount() > 0) {
			if (getLayoutManager().getReverseLayout()) {
				scrollToPosition(0);
			} else {
				scrollToPosition(getAdapter().getItemCount() - 1);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Index errors raised during layout get the same reporting as those raised inside the
		// layout manager.
		try {
			super.onLayout(changed, l, t, r, b);
		} catch (IndexOutOfBoundsException e) {
			handleLayoutException(e);
		}
	}

	/**
	 * This method never returns normally; it adds diagnostics and then rethrows the same
	 * exception.
	 */
	private void handleLayoutException(IndexOutOfBoundsException e) throws IndexOutOfBoundsException {
		// Prefers an Activity found in the context chain for the report, falling back to the
		// view's own context.
		Context activityContext = ContextUtils.getContextRoot(getContext(), Activity.class);
		if (activityContext == null) {
			activityContext = getContext();
		}

		// A mismatch between the actual count and the last notified count is recorded so the
		// report shows how far the adapter drifted from what RecyclerView was told.
		final int actualItemCount = getAdapter().getItemCount();
		final int lastNotifyItemCount = getAdapter().getItemCountLastNotify();
		final String exceptionMessage = "actual count: " + getAdapter().getItemCount() +
				", last notified count: " + getAdapter().getItemCountLastNotify() +
				", last action " + getAdapter().getLastNotifyAction() +
				", context " + activityContext;
		// Each diagnostic is stored as crash extra data on the client and also appended to the
		// logged message.
		ChatHistory.getClient().addCrashExtraData("actual_count",
				String.valueOf(actualItemCount));
		ChatHistory.getClient().addCrashExtraData("notified_count",
				String.valueOf(lastNotifyItemCount));
		ChatHistory.getClient().addCrashExtraData("last_action",
				String.valueOf(getAdapter().getLastNotifyAction()));
		ChatHistory.getClient().addCrashExtraData("context",
				String.valueOf(activityContext));
		String trimmedExceptionMessage = exceptionMessage;
		// The payload is included only when the last notification was notifyMessageChangedPayload.
		if (getAdapter().getLastNotifyAction() ==
				ChatHistoryAdapter.LastNotifyAction.notifyMessageChangedPayload) {
			ChatHistory.getClient().addCrashExtraData("last_payload",
					String.valueOf(getAdapter().getLastPayload()));
			trimmedExceptionMessage += ", last payload: " + getAdapter().getLastPayload();
		}
		// The position is included for every action except notifyMessageSetChanged, which refers
		// to no single position.
		if (getAdapter().getLastNotifyAction() !=
				ChatHistoryAdapter.LastNotifyAction.notifyMessageSetChanged) {
			ChatHistory.getClient().addCrashExtraData("last_position",
					String.valueOf(getAdapter().getLastPosition()));
			trimmedExceptionMessage += ", last position: " + getAdapter().getLastPosition();
		}
		Widgets.Log.e(TAG, trimmedExceptionMessage, e);
		// Rethrown so the failure still surfaces, with the extra data already attached.
		throw e;
	}
}
