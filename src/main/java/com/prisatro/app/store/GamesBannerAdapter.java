/*
 * Pager adapter that shows each game as one banner image sized by
 * StoreGameUtils.computeBannerSizes, which it computes once when constructed. Every page view
 * carries a tag holding its game and index, so a click is handed to the listener with both.
 * setGames replaces the list, and because getItemPosition returns POSITION_NONE for every page,
 * the pager rebuilds all pages on each data change.
 */
package com.prisatro.app.store;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.games.SDKGame;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.tango.android.widget.SmartImageView;

class GamesBannerAdapter extends PagerAdapter implements View.OnClickListener {

    private final List<SDKGame> games;
    private final int bannerWidth;
    private final int bannerHeight;
    private final OnBannerClickListener clickListener;

    public interface OnBannerClickListener {
        void onBannerClicked(SDKGame game, int position);
    }

    private static class BannerTag {
        int position;
        SDKGame game;
    }

    GamesBannerAdapter(FragmentActivity activity, OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
        final int[] sizes = StoreGameUtils.computeBannerSizes(activity);
        bannerWidth = sizes[0];
        bannerHeight = sizes[1];
        games = new ArrayList<>();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so a page matches only
        // its own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SDKGame game = games.get(position);
        SmartImageView imageView = (SmartImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.store_page_games_banner_item, container, false);
        imageView.setOnClickListener(this);
        imageView.getLayoutParams().width = bannerWidth;
        imageView.getLayoutParams().height = bannerHeight;
        // The banner URL is requested at the same pixel size the view is laid out to, for example
        // 788 by 409 on a 1080-pixel-wide portrait screen.
        imageView.smartSetImageUri(game.getBannerUrl(bannerWidth, bannerHeight));

        BannerTag tag = new BannerTag();
        tag.game = game;
        tag.position = position;
        // The tag is the only link from a clicked view back to its game and index; onClick depends
        // on it.
        TangoUtils.setTag(imageView, tag);

        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so after setGames no page keeps showing a game from the old list.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        BannerTag tag = (BannerTag)TangoUtils.getTag(v);
        // position is the adapter index the page was built for, which the click listener compares
        // against the pager's current item.
        clickListener.onBannerClicked(tag.game, tag.position);
    }

    void setGames(Collection<SDKGame> games) {
        this.games.clear();
        this.games.addAll(games);
        notifyDataSetChanged();
    }
}
