/*
 * Shows a list of partner games under one recommended-games header, using two row types described
 * by the PartnerGameViewType enum. setGames turns the games into PartnerGameItem entries and marks
 * the last game so its divider hides. getView inflates the layout named by an item's view type,
 * fills one shared holder with whatever views that layout has, and lets the enum's bind method
 * populate it. Each game row's action icon comes from PartnerGameAction, chosen from install state
 * and the game's flags.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.store.StoreGameUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.games.SDKGame;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.widget.SmartImageView;

public class PartnerGameListAdapter extends BaseAdapter {
    private static enum PartnerGameAction {
        DOWNLOAD(R.drawable.ic_game_download),
        PLAY(R.drawable.ic_game_play);

        final int resourceId;

        PartnerGameAction(int resourceId) {
            this.resourceId = resourceId;
        }

        /**
         * PLAY only when the game's open URL is installed and the game is sticky in recommended;
         * every other case returns DOWNLOAD, and a channel with a deeplink also trips a
         * non-production assertion.
         */
        private static PartnerGameAction resolveAction(Context context, SDKGame game) {
            if (StoreGameUtils.isInstalled(context, game.getOpenUrl())
                    && game.isStickyInRecommended()){
                return PLAY;
            }
            if (!game.isChannelwithDeeplink()) {
                return DOWNLOAD;
            }
            TangoUtils.assertOnlyWhenNonProduction(false, "Shouldn't be here");
            return DOWNLOAD;
        }

    }

    /**
     * One holder type serves both layouts; fields whose views the inflated layout lacks stay null,
     * and each bind touches only its own layout's fields except dividerView, which
     * updateDividerVisibility uses for every row.
     */
    private static class PartnerGameViewHolder {
        View cardView;
        View badgeView;
        SmartImageView gameAssetView;
        TextView nameView;
        TextView description;
        ImageView downloadIconView;

        // for sub list header
        TextView headerView;
        View dividerView;
    }

    private static class PartnerGameItem {
        /**
         * Exactly one of headerTextResId and game is set, depending on which constructor built the
         * item.
         */
        final Integer headerTextResId; // null for game items
        final SDKGame game; // header item doesn't show game
        final PartnerGameViewType viewType;

        /**
         * Set by setGames on the final game so its divider is hidden; headers keep false.
         */
        boolean isLastItem = false;

        PartnerGameItem(int headerTextResId, PartnerGameViewType viewType) {
            this.headerTextResId = headerTextResId;
            this.viewType = viewType;
            this.game = null;
        }

        PartnerGameItem(SDKGame game, PartnerGameViewType viewType) {
            this.headerTextResId = null;
            this.game = game;
            this.viewType = viewType;
        }
    }

    /**
     * Each constant names its layout and binds its own fields; its ordinal serves as the ListView
     * view type, which keeps it below getViewTypeCount.
     */
    private enum PartnerGameViewType {
        HEADER_VIEW_TYPE(R.layout.store_page_sublist_header) {
            @Override
            void bind(PartnerGameItem item, PartnerGameViewHolder holder, View rootView) {
                holder.headerView.setText(item.headerTextResId);
            }
        },
        ITEM_VIEW_TYPE(R.layout.content_selector_partner_games_list_item) {
            @Override
            void bind(PartnerGameItem item, PartnerGameViewHolder holder, View rootView) {
                final SDKGame game = item.game;
                // Tags the row view with its game under store_item_tag_game.
                TangoUtils.setViewTag(rootView, R.id.store_item_tag_game, item.game);
                // INVISIBLE keeps the badge's space in the layout, whereas an empty caption uses
                // GONE and removes the description's space.
                holder.badgeView.setVisibility(game.hasBadge() ? View.VISIBLE : View.INVISIBLE);
                holder.nameView.setText(game.getName());
                String caption = game.getCaption();
                if (!TextUtils.isEmpty(caption)) {
                    holder.description.setText(caption);
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }
                holder.downloadIconView.setImageResource(
                        PartnerGameAction.resolveAction(rootView.getContext(), game).resourceId);
                // Requests a 100 by 100 image URL for the asset view.
                holder.gameAssetView.smartSetImageUri(game.getImageUrl(100, 100));
            }
        };

        final int layoutResId;

        private PartnerGameViewType(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        abstract void bind(PartnerGameItem item, PartnerGameViewHolder holder, View rootView);
    }

    private final List<PartnerGameItem> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PartnerGameItem state = getItemAt(position);
        PartnerGameViewHolder holder;
        // A recycled convertView is reused without reinflating; ListView only passes one that came
        // from the same getItemViewType, so the layout matches the item.
        if (convertView == null) {
            int layoutResId = state.viewType.layoutResId;
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new PartnerGameViewHolder();
            holder.cardView = convertView.findViewById(R.id.partner_game_card);
            holder.badgeView = convertView.findViewById(R.id.badge);
            holder.gameAssetView = (SmartImageView) convertView.findViewById(R.id.partner_game_card_game_asset);
            holder.nameView = (TextView) convertView.findViewById(R.id.partner_game_card_name);
            holder.description = (TextView) convertView.findViewById(R.id.partner_game_description);
            holder.downloadIconView = (ImageView) convertView.findViewById(R.id.game_download);
            holder.headerView = (TextView) convertView.findViewById(R.id.sublist_header);
            holder.dividerView = convertView.findViewById(R.id.divider);

            TangoUtils.setTag(convertView, holder);
        } else {
            holder = (PartnerGameViewHolder) TangoUtils.getTag(convertView);
        }
        state.viewType.bind(state, holder, convertView);
        updateDividerVisibility(position, holder);
        return convertView;
    }

    /**
     * Looks the item up again by position; headers and every game but the last show the divider.
     */
    private void updateDividerVisibility(int position, PartnerGameViewHolder holder) {
        PartnerGameItem state = getItemAt(position);
        holder.dividerView.setVisibility(state.isLastItem ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PartnerGameItem getItemAt(int position) {
        return items.get(position);
    }

    public void setGames(List<SDKGame> games) {
        items.clear();
        // An empty list yields no header and no rows; otherwise a header sits at position 0, so
        // game i is at position i + 1.
        if (!games.isEmpty()) {
            items.add(new PartnerGameItem(R.string.store_recommended_games, PartnerGameViewType.HEADER_VIEW_TYPE));
        }
        for (int i=0; i<games.size(); i++){
            SDKGame game = games.get(i);
            final PartnerGameItem item = new PartnerGameItem(game, PartnerGameViewType.ITEM_VIEW_TYPE);
            items.add(item);
            // With three games, only the third, at position 3, gets isLastItem.
            if (i == games.size() - 1) {
                item.isLastItem = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return PartnerGameViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).viewType.ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers cannot be clicked; only game rows are enabled.
        return getItemAt(position).viewType == PartnerGameViewType.ITEM_VIEW_TYPE;
    }
}
