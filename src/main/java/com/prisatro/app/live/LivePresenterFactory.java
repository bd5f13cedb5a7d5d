/*
 * Dagger factory that builds a fresh MessageInputTunnel on every get. It pulls a text submit
 * listener and two lazy app providers, one for the live session and one for the bottom panel, from
 * three injected javax providers.
 */
package com.prisatro.app.live;

public final class LivePresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<LiveBottomPanel.TextSubmitListener> textSubmitListenerProvider;

  /**
   * Yields a provider rather than a session, so the session itself is not resolved when the tunnel
   * is built.
   */
  private final javax.inject.Provider<com.prisatro.app.util.Provider<LiveStreamSession<?>>> sessionProvider;

  private final javax.inject.Provider<com.prisatro.app.util.Provider<LiveBottomPanel>> bottomPanelProvider;

  @Override
  public Object get() {
    // The raw Factory type makes get return Object; each call builds a new instance and nothing is
    // cached.
    return newPresenter();
  }

  public LivePresenterFactory(javax.inject.Provider<LiveBottomPanel.TextSubmitListener> textSubmitListenerProvider, javax.inject.Provider<com.prisatro.app.util.Provider<LiveStreamSession<?>>> sessionProvider, javax.inject.Provider<com.prisatro.app.util.Provider<LiveBottomPanel>> bottomPanelProvider) {
    this.textSubmitListenerProvider = textSubmitListenerProvider;
    this.sessionProvider = sessionProvider;
    this.bottomPanelProvider = bottomPanelProvider;
  }

  public MessageInputTunnel newPresenter() {
    return newInstance(textSubmitListenerProvider, sessionProvider, bottomPanelProvider);
  }

  public static MessageInputTunnel newInstance(javax.inject.Provider<LiveBottomPanel.TextSubmitListener> textSubmitListenerProvider, javax.inject.Provider<com.prisatro.app.util.Provider<LiveStreamSession<?>>> sessionProvider, javax.inject.Provider<com.prisatro.app.util.Provider<LiveBottomPanel>> bottomPanelProvider) {
    // Each javax provider is asked once per instance; the inner app providers are passed on
    // unresolved.
    return new MessageInputTunnel(textSubmitListenerProvider.get(), sessionProvider.get(), bottomPanelProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static LivePresenterFactory create(javax.inject.Provider<LiveBottomPanel.TextSubmitListener> textSubmitListenerProvider, javax.inject.Provider<com.prisatro.app.util.Provider<LiveStreamSession<?>>> sessionProvider, javax.inject.Provider<com.prisatro.app.util.Provider<LiveBottomPanel>> bottomPanelProvider) {
    return new LivePresenterFactory(textSubmitListenerProvider, sessionProvider, bottomPanelProvider);
  }
}
