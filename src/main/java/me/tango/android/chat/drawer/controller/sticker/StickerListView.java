/*
 * Shows one sticker or emoji pack as a vertical grid. setStickerPack keeps a clone of the pack and
 * works out how many cells fit across the display width. It sets that as the span count, derives a
 * cell padding that spreads the leftover width, and rebinds the built-in adapter. The adapter
 * binds each cell's image and sends clicks and long clicks to the OnStickerClickListener with the
 * pack's emoji flag. refreshViews reloads images of visible cells only, and outside adapters are
 * refused.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.Sticker;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.StickerPack;
import me.tango.android.widget.SmartImageView;

public class StickerListView extends RecyclerView implements IStickerPackView {
    /**
     * The SmartImageView is both the cell's root view and its image.
     */
    private static class StickerListItemViewHolder extends RecyclerView.ViewHolder {
        private SmartImageView mImageView;

        public StickerListItemViewHolder(SmartImageView view) {
            super(view);
            mImageView = view;
        }

        public void setImageUri(Uri uri) {
            mImageView.smartSetImageUri(uri != null ? uri.toString() : null);
        }

        public void refreshImage() {
            mImageView.smartRefreshImage();
        }

        public void setOnClickedListener(OnClickListener clickListener) {
            mImageView.setOnClickListener(clickListener);
        }

        public void setOnLongClickedListener(OnLongClickListener clickLongListener) {
            mImageView.setOnLongClickListener(clickLongListener);
        }
    }

    private class StickerListViewAdapter extends RecyclerView.Adapter<StickerListItemViewHolder> {

        @Override
        public StickerListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SmartImageView view = (SmartImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_list_item, parent, false);

            // Uses the padding from the latest setStickerPack, applied only when a cell is
            // created; recycled cells keep the padding they were created with.
            view.setPadding(mPaddingPixel, mPaddingPixel, mPaddingPixel, mPaddingPixel);

            return new StickerListItemViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(StickerListItemViewHolder holder, int position) {
            // Without a pack the adapter reports zero items, so this guard covers a bind that
            // arrives anyway.
            if (mPack == null)
                return;

            final Sticker sticker = mPack.getStickerAt(position);

            holder.setImageUri(sticker.imageUri);
            // Listeners are recreated on every bind so a recycled cell reports the sticker now at
            // its position.
            holder.setOnClickedListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onStickerClick(v, sticker, mPack.isEmoji());
                }
            });

            holder.setOnLongClickedListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null)
                        return mListener.onStickerLongClick(v, sticker, mPack.isEmoji());
                    else
                        return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            if (mPack == null)
                return 0;

            return mPack.getCount();
        }
    }

    private final StickerListViewAdapter mAdapter = new StickerListViewAdapter();

    private GridLayoutManager            mLayoutManager;

    @Nullable
    private OnStickerClickListener       mListener;

    private StickerPack                  mPack;

    private int                          mPaddingPixel;

    public StickerListView(Context context) {
        super(context);
        initView(context);
    }

    public StickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        super.setAdapter(mAdapter);

        mLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        setLayoutManager(mLayoutManager);

    }

    @Override
    public void setStickerPack(StickerPack pack) {
        // Keeps a clone rather than the caller's instance; the grid reflects the pack as it was
        // when set.
        mPack = pack.clone();

        // Uses the full display width instead of this view's measured width, so the count can be
        // computed before layout.
        int scrollWidth = getResources().getDisplayMetrics().widthPixels;

        int cellWidth = mPack.isEmoji()
            ? getResources().getDimensionPixelSize(R.dimen.drawer_sticker_item_size_emoji)
            : getResources().getDimensionPixelSize(R.dimen.drawer_sticker_item_size_sticker);
        int minimumMargin = getResources()
            .getDimensionPixelSize(R.dimen.drawer_sticker_item_minimum_padding);

        // With a 1080 px display, no view padding, a 120 px cell and an 8 px minimum margin, 1080
        // / 136 gives 7 spans.
        int spanCount = (scrollWidth - getPaddingLeft() - getPaddingRight())
                        / (cellWidth + minimumMargin * 2);

        mLayoutManager.setSpanCount(spanCount);

        if (spanCount <= 1) {
            mPaddingPixel = 0;
        } else if (spanCount > 1) {
            // Continuing the example: 1080 - 7*120 = 240, 240 / 7 = 34, and half of that is 17 px
            // of padding on each side of every cell.
            mPaddingPixel = ((scrollWidth - cellWidth * spanCount) / spanCount) / 2;
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Blocks outside adapters; the grid's own adapter is installed in initView through
     * super.setAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        throw new UnsupportedOperationException(
            "please use setStickerPack and then generate an adapter automatically");
    }

    @Override
    public void setOnStickerClickListener(OnStickerClickListener listener) {
        mListener = listener;
    }

    @Override
    public void refreshViews() {
        // Getting visible children
        int startPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        
        // Just in case
        if (startPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
            return;
        }
        
        // Orders the visible range so the loop runs from the lower position to the higher one even
        // if the two come back reversed.
        Pair<Integer, Integer> minMax = Pair.create(startPosition, lastPosition);
        if (minMax.first > minMax.second) {
            minMax = Pair.create(minMax.second, minMax.first);
        }
                
        for (int i = minMax.first; i <= minMax.second; ++i) {
            View view = mLayoutManager.findViewByPosition(i);
            StickerListItemViewHolder holder = (StickerListItemViewHolder) (getChildViewHolder(view));
            holder.refreshImage();
        }
    }

    @Override
    public View asView() {
        return this;
    }
}
