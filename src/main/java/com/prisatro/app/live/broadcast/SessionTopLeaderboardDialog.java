/*
 * Dialog listing a session's top gifters, with the work delegated to an injected
 * SessionTopGiftersBase. onAttach injects the dialog, finds the LeaderboardPresenter through the
 * hosting LeaderboardComponent, and initialises gifters with the context and presenter. It also
 * registers gifters as a lifecycle observer. The inflated view is bound in onViewCreated, gifters
 * are loaded in onActivityCreated, and gifters is told about detach before the fragment detaches.
 */
package com.prisatro.app.live.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

import dagger.android.support.AndroidSupportInjection;

public class SessionTopLeaderboardDialog extends DialogFragment{
    public interface LeaderboardPresenter extends  SessionTopGiftersBase.GifterPresenter {
    }

    public interface LeaderboardComponent {
        LeaderboardPresenter getPresenter();
    }

    /**
     * The session id is stored in the arguments under "session_id", and theme is applied with no
     * title bar.
     */
    public static SessionTopLeaderboardDialog newInstance(String sessionId, int theme)
    {
        SessionTopLeaderboardDialog dialog = new SessionTopLeaderboardDialog();
        dialog.setStyle(STYLE_NO_TITLE, theme);
        dialog.setArguments(createArgs(sessionId));
        return dialog;
    }

    protected static Bundle createArgs(String sessionId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        // Must come before the gifters calls below; gifters is assigned only by injection, as
        // LeaderboardDialogInjector.injectGifters shows.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        presenter = TangoUtils.findHostRequired(this, LeaderboardComponent.class).getPresenter();

        // Needs both the injected gifters and the presenter found on the previous line.
        gifters.init(context, presenter);
        // From here on, gifters receives this fragment's lifecycle events.
        getLifecycle().addObserver(gifters);
    }

    @Override
    public void onDetach() {
        // Called before super.onDetach, while the fragment is still attached.
        gifters.onDetach();
        super.onDetach();
    }

    /**
     * Called when we need to create the UI
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_session_top_leaderboard_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding happens here, before onActivityCreated triggers loading, so the loaded gifters
        // have a view to fill.
        gifters.bindView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gifters.loadGifters();
    }

    protected LeaderboardPresenter presenter;
    /**
     * Package-visible so the injector can assign it. It stays null until onAttach injects the
     * dialog.
     */
    SessionTopGiftersBase gifters;
}
