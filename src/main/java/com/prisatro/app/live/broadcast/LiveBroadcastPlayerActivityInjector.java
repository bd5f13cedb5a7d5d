/*
 * Static helpers that write dependencies straight into fields of a LiveBroadcastPlayerActivity,
 * one value per method. The fields must be non-private because this class assigns them directly
 * from the same package. The methods perform no null checks and impose no order among themselves.
 * bindGameDirector is the only one that goes through a method of the activity rather than a field.
 * Several targets differ from the method names, so check the assignment line before relying on a
 * name.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.GameDirector;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;

import me.tango.android.tcnn.presentation.TcnnPresenter;

public final class LiveBroadcastPlayerActivityInjector {
	public static void injectProfileRequestFactory(LiveBroadcastPlayerActivity instance, com.prisatro.call_base.social.profile.ProfileRequestFactory profileRequestFactory) {
		instance.profileRequestFactory = profileRequestFactory;
	}
	
	/**
	 * The activity keeps the Provider wrapper itself, not a ProfileService, and has to call it to
	 * reach the service.
	 */
	public static void injectProfileService(LiveBroadcastPlayerActivity instance, com.prisatro.app.util.Provider<ProfileService> profileServiceProvider) {
		instance.profileServiceProvider = profileServiceProvider;
	}
	
	/**
	 * Like the profile service, the relation service is kept behind a Provider and is not held
	 * directly.
	 */
	public static void injectRelationService(LiveBroadcastPlayerActivity instance, com.prisatro.app.util.Provider<RelationService> relationServiceProvider) {
		instance.relationServiceProvider = relationServiceProvider;
	}
	
	public static void injectExceptionReporter(LiveBroadcastPlayerActivity instance, com.prisatro.call_base.util.ExceptionReporter exceptionReporter) {
		instance.exceptionReporter = exceptionReporter;
	}
	
	/**
	 * Stores a Provider, so the activity does not hold a ContactHelpService instance.
	 */
	public static void injectContactHelpService(LiveBroadcastPlayerActivity instance, com.prisatro.app.util.Provider<ContactHelpService> contactHelpServiceProvider) {
		instance.contactHelpServiceProvider = contactHelpServiceProvider;
	}
	
	/**
	 * Stores a Provider for the gift service, which is separate from the GiftServiceObserver
	 * injected just below.
	 */
	public static void injectGiftService(LiveBroadcastPlayerActivity instance, com.prisatro.app.util.Provider<GiftService> giftServiceProvider) {
		instance.giftServiceProvider = giftServiceProvider;
	}
	
	public static void injectGiftServiceObserver(LiveBroadcastPlayerActivity instance, com.prisatro.app.gifts.service.GiftServiceObserver giftServiceObserver) {
		instance.giftServiceObserver = giftServiceObserver;
	}
	
	/**
	 * The value is a LiveBiLogger even though the method says LiveStreamService and the field is
	 * mLiveStreamService.
	 */
	public static void injectLiveStreamService(LiveBroadcastPlayerActivity instance, com.prisatro.app.live.LiveBiLogger liveStreamService) {
		instance.mLiveStreamService = liveStreamService;
	}
	
	public static void injectGameDirector(LiveBroadcastPlayerActivity instance, GameDirector gameDirector) {
		instance.gameDirector = gameDirector;
	}
	
	/**
	 * The repository ends up in a field named collectionsSource, not one named after its type.
	 */
	public static void injectUserCollectedItemsRepository(LiveBroadcastPlayerActivity instance, com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository userCollectedItemsRepository) {
		instance.collectionsSource = userCollectedItemsRepository;
	}
	
	public static void injectGiftDrawerRepository(LiveBroadcastPlayerActivity instance, com.prisatro.app.live.gift.domain.GiftDrawerRepository giftDrawerRepository) {
		instance.giftDrawerRepository = giftDrawerRepository;
	}
	
	/**
	 * A dagger.Lazy of a ViewModelProvider is stored in viewModelProviderFactory, so the activity
	 * must unwrap it with get() before use.
	 */
	public static void injectLifecycleViewModelProvider(LiveBroadcastPlayerActivity instance, dagger.Lazy<android.arch.lifecycle.ViewModelProvider> lifecycleViewModelProvider) {
		instance.viewModelProviderFactory = lifecycleViewModelProvider;
	}
	
	public static void injectGiftDataViewModelFactory(LiveBroadcastPlayerActivity instance, com.prisatro.app.live.gift.presentation.GiftDataViewModelFactory giftDataViewModelFactory) {
		instance.giftDataViewModelFactory = giftDataViewModelFactory;
	}
	
	/**
	 * Stored in the tcnnPresenterFactory field, not as a presenter. The activity holds the
	 * wrapper handed in here.
	 */
	public static void injectTcnnPresenter(LiveBroadcastPlayerActivity instance, dagger.Lazy<TcnnPresenter> tcnnPresenterProvider) {
		instance.tcnnPresenterFactory = tcnnPresenterProvider;
	}
	
	/**
	 * Unlike the inject methods, this goes through bindGameDirector, so any logic in that method
	 * runs. injectGameDirector puts the same kind of value straight into the field and skips the
	 * setter.
	 */
	public static void bindGameDirector(LiveBroadcastPlayerActivity instance, GameDirector gameDirector) {
		instance.bindGameDirector(gameDirector);
	}
}
