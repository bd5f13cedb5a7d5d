/*
 * Supplies Android Direct Share targets built from the leading message conversations.
 * onGetChooserTargets posts initialization and target building to the main thread, then blocks the
 * calling thread on a latch for up to 500 ms. buildTargets takes up to eight conversation
 * summaries and loads a group or contact avatar for each. Each icon callback stores a
 * ChooserTarget in a fixed slot of a shared holder and decrements a counter, and the callback that
 * reaches zero releases the latch. The slots filled by the end of the wait are returned, so
 * targets whose icons are slow are left out.
 */
package com.prisatro.app.service;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIGTcShare;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.util.image.conversation_thumbnail.ConversationAvatarHelper;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.call_base.util.thumbnail.ThumbnailSpec;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataConversationSummaryVector;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(Build.VERSION_CODES.M)
public class DirectShareService extends ChooserTargetService {
	private static final String TAG = "DirectShareService";

	@Override
	public List<ChooserTarget> onGetChooserTargets(ComponentName targetActivityName, IntentFilter matchedFilter) {
		// Released once: on initialization failure, on an early exit in buildTargets, or when the
		// last icon callback finishes.
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		final ChooserTargetHolder holder = new ChooserTargetHolder();
		Log.d(TAG, "onGetChooserTargets event received");

		Handler handler = new Handler(Looper.getMainLooper());
		final FinishCallback finishCallback = new FinishCallback() {
			@Override
			public void onDone() {
				countDownLatch.countDown();
			}
		};

		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					initialize();
				} catch (VersionMismatchException e) {
					Log.e(TAG, "Initialization failed: " + e.toString());
					finishCallback.onDone();
					return;
				}
				buildTargets(holder, finishCallback);
			}
		});
		try {
			// Returns after 500 ms even if icons are still loading. An interrupt also ends the
			// wait, and later callbacks then fill slots that nobody reads.
			countDownLatch.await(500, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
		}
		// Unfilled slots are skipped, so the list can be shorter than the target count, or empty.
		return holder.getTargets();
	}

	private void initialize() throws VersionMismatchException {
		MainApplication.getInstance2().ensureInitialized();
	}

	private void buildTargets(final ChooserTargetHolder holder, final FinishCallback finishCallback) {
		if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
			finishCallback.onDone();
			return;
		}

		final TCDataConversationSummaryVector allConversations = AppServices.getInstance().getTCService().getSnapshotOfFilteredConversationSummaryTable("", "", 0, false, true, true);
		// At most eight targets are offered, taken from the front of the snapshot.
		final int targetCount = Math.min(8, (int) allConversations.size());
		// No message conversations to share
		if (0 == targetCount) {
			finishCallback.onDone();
			return;
		}
		final Context context = getApplicationContext();

		final ComponentName componentName = new ComponentName(context, SelectContactActivitySWIGTcShare.class);

		//  Calculate the steps (in terms of priority)
		final float step = 1.0f / (targetCount + 1);

		final int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.tc_avatar_large);
		final Icon defaultIcon = createDefaultIcon(context.getResources());
		// The slots must exist before the loop starts, because each icon callback writes into its
		// own index.
		holder.setSize(targetCount);
		// Counts the icons still outstanding; the callback that brings it to zero releases the
		// latch.
		final AtomicInteger count = new AtomicInteger(targetCount);
		for (int index = 0; index < targetCount; index++) {
			final TCDataConversationSummary summary = allConversations.get(index);

			final int finalIndex = index;
			final IconCallback callback = new IconCallback() {
				@Override
				public void onIconLoaded(Icon icon) {
					if (icon == null) {
						// A missing avatar falls back to the circular default contact thumbnail,
						// which is built once per request.
						icon = defaultIcon;
					}
					final Bundle extras = SelectContactActivitySWIG.createDirectShareBundle(summary);
					// Priorities fall in even steps from 1. With three targets the step is 1/4,
					// giving 1.0, 0.75 and 0.5, so earlier conversations rank higher.
					final float priority = 1 - finalIndex * step;
					final ChooserTarget chooserTarget = new ChooserTarget(
							summary.getDefaultDisplayName(),
							icon,
							priority,
							componentName,
							extras);
					// Each target keeps its conversation's position no matter which icon finishes
					// first.
					holder.setTarget(finalIndex, chooserTarget);
					if (count.decrementAndGet() == 0) {
						finishCallback.onDone();
					}
				}
			};

			// Group chats get an avatar built from the conversation's avatar account ids;
			// one-to-one chats load the peer contact's picture.
			final Runnable loader =
					(summary.getIsGroupChat())
							? new ConversationIconLoader(context, summary, avatarSize, callback)
							: new ContactIconLoader(context, summary.getPeer(), callback);

			loader.run();
		}
	}

	private interface IconCallback {
		// May be called with a null icon.
		void onIconLoaded(Icon icon);
	}

	/**
	 * Draws the bitmap through a circular RoundedBitmapDrawable onto a new square ARGB bitmap
	 * whose side is the smaller intrinsic dimension. For example, a 120x90 drawable yields a 90x90
	 * circle.
	 */
	private static Icon createIcon(@NonNull Resources res, @NonNull Bitmap bitmap) {
		final RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(res, bitmap);
		rounded.setCircular(true);
		final int iconSize = Math.min(rounded.getIntrinsicWidth(), rounded.getIntrinsicHeight());
		rounded.setBounds(0, 0, iconSize, iconSize);
		final Bitmap dest = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(dest);
		rounded.draw(canvas);
		return Icon.createWithBitmap(dest);
	}

	private Icon createDefaultIcon(@NonNull Resources res) {
		final Bitmap b = BitmapFactory.decodeResource(res, R.drawable.ic_contact_thumb_default);
		return createIcon(res, b);
	}

	private static final class ConversationIconLoader implements ContactThumbnailLoader.BitmapCallback, Runnable {
		private final Context mContext;
		private final ConversationSummaryWrapper conversationModel;
		private final IconCallback callback;
		private final int avatarSize;

		public ConversationIconLoader(@NonNull Context context, @NonNull TCDataConversationSummary summary, int avatarSize, @NonNull IconCallback callback) {
			mContext = context;
			// The wrapper comes from a shared cache and can be null, which run handles by
			// reporting no icon.
			conversationModel = ConversationWrapperCache.getOrCreate(summary);
			this.callback = callback;
			this.avatarSize = avatarSize;
		}

		@Override
		public void run() {
			// A null model reports a null icon so the counter in the callback still goes down.
			if (conversationModel == null) {
				onFinish(null);
				return;
			}
			List<AccountKey> accountIds = ConversationAvatarHelper.getConversationAvatarIds(conversationModel);
			// Requests a thumbnail avatarSize pixels wide built from the conversation's avatar
			// account ids; the loader then calls onFinish with the result.
			ThumbnailSpec spec = new ThumbnailSpec(accountIds, false, avatarSize, 0, true);
			// Will call onFinish() method.
			ContactThumbnailLoader.fetchBitmapWithSize(mContext, spec, this);
		}

		@Override
		public boolean onFinish(@Nullable Bitmap bitmap) {
			// A null bitmap is passed on as a null icon, which the callback replaces with the
			// default.
			final Icon icon = (bitmap != null) ? createIcon(mContext.getResources(), bitmap) : null;
			callback.onIconLoaded(icon);
			return false;
		}
	}

	private static final class ContactIconLoader implements ContactThumbnailLoader.BitmapCallback, Runnable {
		private final Context mContext;
		private final Contact contact;
		private final IconCallback callback;

		public ContactIconLoader(@NonNull Context context, @NonNull Contact contact, @NonNull IconCallback callback) {
			mContext = context;
			this.contact = contact;
			this.callback = callback;
		}

		@Override
		public void run() {
			ContactThumbnailLoader.fetchContactBitmap(mContext, contact, this, true);
		}

		@Override
		public boolean onFinish(@Nullable Bitmap bitmap) {
			// As in the conversation loader, a null bitmap becomes a null icon and the caller
			// substitutes the default.
			final Icon icon = (bitmap != null) ? createIcon(mContext.getResources(), bitmap) : null;
			callback.onIconLoaded(icon);
			return true;
		}
	}

	private interface FinishCallback {
		void onDone();
	}

	/**
	 * Written by icon callbacks and read by the waiting thread; setTarget and getTargets
	 * synchronize on the holder.
	 */
	private static class ChooserTargetHolder {
		private ChooserTarget[] targets;

		public void setSize(int size) {
			targets = new ChooserTarget[size];
		}

		public synchronized void setTarget(int index, ChooserTarget target) {
			targets[index] = target;
		}

		/**
		 * Returns an empty list if setSize was never called, for example for an unregistered user
		 * or when there are no conversations.
		 */
		public List<ChooserTarget> getTargets() {
			synchronized (this) {
				final List<ChooserTarget> list = new ArrayList<>();
				if (targets != null) {
					for (int i = 0; i < targets.length; i++) {
						if (targets[i] != null) {
							list.add(targets[i]);
						}
					}
				}
				return list;
			}
		}
	}
}
