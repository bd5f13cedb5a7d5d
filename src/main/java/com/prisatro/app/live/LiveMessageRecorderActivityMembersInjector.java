/*
 * Writes injected dependencies into LiveMessageRecorderActivity fields: the effect controller goes
 * into introHelper, and two untyped objects go into sessionFactory and handlerFactory after a
 * cast.
 */
package com.prisatro.app.live;

import com.prisatro.call_base.EffectController;

public final class LiveMessageRecorderActivityMembersInjector {

    public static void injectCallContext(LiveMessageRecorderActivity instance, EffectController effectController) {
        instance.introHelper = effectController;
    }

    public static void injectViewState(LiveMessageRecorderActivity instance, Object viewState) {
        // The cast throws ClassCastException for an object of another type, while null passes
        // through.
        instance.sessionFactory = (LiveMessageRecorderActivity.PublisherSessionFactory) viewState;
    }

    public static void injectControllerState(LiveMessageRecorderActivity instance, Object viewState) {
        instance.handlerFactory = (LiveMessageRecorderActivity.ConversationHandlerFactory) viewState;
    }
}
