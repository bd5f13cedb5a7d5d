/*
 * Feeds app-index entries from a background IntentService. Static request methods start the
 * service with one of two actions once core initialization has finished, and onHandleIntent sends
 * each action either to fixed-screen indexing or to contact indexing. Every entry point first
 * checks AppIndexUtil.isEnabled, and handling also needs a registered user. Contact indexing runs
 * on an AsyncTask that requests each contact's profile and indexes it from the profile callback. A
 * process-wide listener, registered when the service is created, asks for contact indexing again
 * whenever the contact table reports an update.
 */
package com.prisatro.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.prisatro.app.MainApplication;
import com.prisatro.app.uievent.AbstractEventNotifierSource;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.AppIndexUtil;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.Log;

import java.util.List;

public class AppIndexService extends IntentService {
	private static final String TAG = "AppIndexService";
	
	private static final String ACTION_INDEX_GLOBAL_ITEMS = "com.prisatro.app.AppIndexService.indexGlobalItems";
	private static final String ACTION_CONTACTS_UPD = "com.prisatro.app.AppIndexService.indexContacts";
	
	/**
	 * Static so the listener outlives this service instance. It is created and registered at most
	 * once per process while it stays non-null.
	 */
	static LifecycleEventListener contactsListener;
	
	/**
	 * Non-null while a contact indexing pass is running; indexContacts checks it to avoid starting
	 * a second pass.
	 */
	ContactsIndexTask contactsIndexTask;
	/**
	 * Passed as the request tag for every profile request made by the contact indexing task.
	 */
	ListenerHolder loadCallback = new ListenerHolder();
	
	public AppIndexService() {
		super(TAG);
	}
	
	private static void startServiceSafely(final Context context, final Intent intent) {
		// startService is deferred until core initialization has run. A SecurityException from it
		// is logged and dropped, so callers get no failure signal.
		TangoApplication.getInstance().runAfterCoreInitialization(new java.lang.Runnable() {
			@Override
			public void run() {
				try {
					context.startService(intent);
				} catch (SecurityException e) {
					Log.w(TAG, "Caught Security exception on starting service.", e);
				}
			}
		});
	}

	public static void requestIndexing(Context context) {
		if (!AppIndexUtil.isEnabled()) {
			return;
		}
		
		requestGlobalIndex(context);
		requestContactsIndex(context);
	}
	
	public static void requestGlobalIndex(Context context) {
		Log.v(TAG, "handleIndexGlobalItems");
		if (!AppIndexUtil.isEnabled()) {
			return;
		}
		
		Intent intent = new Intent(context, AppIndexService.class);
		intent.setAction(ACTION_INDEX_GLOBAL_ITEMS);
		startServiceSafely(context, intent);
	}

	public static void requestContactsIndex(Context context) {
		Log.v(TAG, "handleContactUpdate");
		if (!AppIndexUtil.isEnabled()) {
			return;
		}
		 
		Intent intent = new Intent(context, AppIndexService.class);
		intent.setAction(ACTION_CONTACTS_UPD);
		startServiceSafely(context, intent);
	}
	
	@Override
	public void onCreate() {
		Log.v(TAG, "onCreate");
		super.onCreate();
		
		if (!AppIndexUtil.isEnabled()) {
			return;
		}
		
		initContactsListener();
	}
	
	private void initContactsListener() {
		// Keeps a recreated service from registering a second listener.
		if (contactsListener == null) {
			contactsListener = new LifecycleEventListener() {
				@Override
				protected EventSource createSource() {
					return new ContactsUpdateEventSource();
				}

				@Override
				public void onEvent() {
					// Uses the application context because the service instance that created the
					// listener may be gone by the time the event fires.
					requestContactsIndex(MainApplication.getInstance2().getApplicationContext());
				}
			};
			
			contactsListener.register();
		}
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.v(TAG, "onHandleIntent");
		
		if (!AppIndexUtil.isEnabled()) {
			return;
		}
		
		// Nothing is indexed for an unregistered user; the intent is simply dropped.
		if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
			return;
		}
		
		if (intent == null) {
			return;
		}

		// Both checks run, but an intent carries one action, so at most one branch fires.
		if (ACTION_INDEX_GLOBAL_ITEMS.equals(intent.getAction())) {
			indexGlobalItems();
		}
	
		if (ACTION_CONTACTS_UPD.equals(intent.getAction())) {
			indexContacts();
		}
	}
	
	/**
	 * Joins the keyword strings with ", " and then appends " - " and the visible name. For
	 * example, keywords "news" and "updates" with name "Newsfeed" give "news, updates - Newsfeed".
	 * resId needs at least one element, since index 0 is read unconditionally.
	 */
	private String buildKeywords(int[] resId, int visibleName) {
		String allIds = getResources().getString(resId[0]);
		int idx;
		for (idx = 1; idx < resId.length; idx++) {
			allIds = allIds + ", " + getResources().getString(resId[idx]);
		}

		return allIds + " - " + getResources().getString(visibleName);
	}
	
	private void indexGlobalItems() {
		// Each call pairs a keyword string with a screen identifier and passes both to
		// AppIndexUtil.indexView.
		AppIndexUtil.indexView(
				buildKeywords(new int[]{
						R.string.appindex_keyword_news,
						R.string.appindex_keyword_updates
				}, R.string.appindex_tango_newsfeed),
		"timeline");
		
		AppIndexUtil.indexView(
				buildKeywords(new int[]{
						R.string.appindex_keyword_messaging,
						R.string.appindex_keyword_texting
				}, R.string.appindex_tango_chat),
		"conversations");
		
		AppIndexUtil.indexView(
				buildKeywords(new int[]{
						R.string.appindex_keyword_near_me
				}, R.string.appindex_tango_discover),
		"disco2");
		
		AppIndexUtil.indexView(
				buildKeywords(new int[]{
						R.string.appindex_keyword_friends,
						R.string.appindex_keyword_voip,
						R.string.appindex_keyword_video_call
				}, R.string.appindex_tango_free_call_chat),
		"contacts");
	}
	
	synchronized private void indexContacts() {
		Log.v(TAG, "onIndexContacts ");
		// A request that arrives while a pass is running is ignored rather than queued.
		if (contactsIndexTask == null) {
			contactsIndexTask = new ContactsIndexTask();
    			contactsIndexTask.execute();
    		}
    	}

	private class ContactsIndexTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected synchronized void onPostExecute(Void result) {
			// Clears the running-task marker when the task completes, so the next contacts request
			// can start a new pass.
			contactsIndexTask = null;
		}
		
		private void logProfile(Profile profile, boolean success) {
			// The success flag is not consulted; the profile is handed to indexProfileIfEnabled as
			// delivered.
			AppIndexUtil.indexProfileIfEnabled(profile);
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			ContactTable table = AppServices.getInstance().getContactService().getTangoTable();
			
			for (int idx = 0; idx < table.getSize(); idx++) {
				// Local-first requests at data level 1. The listener indexes each profile as it
				// arrives, so indexing can continue after doInBackground returns.
				ProfileRequestBuilder
	    				.forAccountId(table.getContactByIndex(idx).getAccountId())
	    				.setDataLevel(1)
	    				.setProfileListener((profile, success) -> logProfile(profile, success))
	    				.withRequestTag(loadCallback)
	    				.executeLocalFirst();
			}
			
			return null;
		}
	}
	
	static private class ContactsUpdateEventSource extends AbstractEventNotifierSource {
		@Override
		protected List<UIEventNotifier> getNotifiers() {
			// The contact table's update notifier is the only event source, and it drives
			// contactsListener.onEvent.
			return singletonNotifiers(
					AppServices.getInstance().getContactService().getTangoTable().OnContactsUpdateEvent());
		}
	}				
}
