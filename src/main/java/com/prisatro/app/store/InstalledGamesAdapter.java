/*
 * RecyclerView adapter listing games, each as a 100 by 100 image with a new badge that shows until
 * the game is marked launched. A tap hands the game, the MyGames location and the holder's current
 * position to the GameActionListener, then marks an unlaunched game launched and rebinds all rows
 * so its badge hides. setGames copies the given games into the adapter's own list and refreshes.
 */
package com.prisatro.app.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.corefacade.games.ActionLocation;
import com.prisatro.corefacade.games.SDKGame;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.tango.android.widget.SmartImageView;

/**
 * Adapter for installed games.
 */
class InstalledGamesAdapter extends RecyclerView.Adapter {
    private final List<SDKGame> games;
    private StorePageFragment.GameActionListener itemListener;

    InstalledGamesAdapter(StorePageFragment.GameActionListener itemListener) {
        this.itemListener = itemListener;
        games = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameViewHolder(parent, viewType);
    }

    public GameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_page_games_installed_item, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GameViewHolder instances.
        bindGame((GameViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void bindGame(final GameViewHolder holder, int position) {
        final SDKGame game = games.get(position);
        final String imageUrl = game.getImageUrl(100, 100);
        holder.imageView.smartSetImageUri(imageUrl);
        // Badge visibility is decided at bind time from the launched flag; it changes only when
        // the rows are rebound.
        final boolean is_not_launched = !game.isLaunched();
        holder.newBadge.setVisibility(is_not_launched ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time rather than captured at bind time, so
                // it reflects moves since binding; during a pending layout update it can be
                // RecyclerView.NO_POSITION.
                itemListener.onGameSelected(game, ActionLocation.MyGames, holder.getAdapterPosition());
                // The listener is told first; the launched flag and the rebind that hides the
                // badge follow, and only for a first launch.
                if (!game.isLaunched()) {
                    game.setLaunched(true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    void setGames(Collection<SDKGame> games) {
        this.games.clear();
        // The adapter keeps its own list, so later changes to the caller's collection are not seen
        // until setGames is called again.
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    protected static class GameViewHolder extends RecyclerView.ViewHolder {
        protected SmartImageView imageView;
        protected View newBadge;

        public GameViewHolder(View itemView) {
            super(itemView);
            newBadge = itemView.findViewById(R.id.new_badge);
            imageView = (SmartImageView) itemView.findViewById(R.id.image);
        }
    }
}
