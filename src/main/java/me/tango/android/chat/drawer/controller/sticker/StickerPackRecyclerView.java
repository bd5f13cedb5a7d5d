/*
 * Draws a horizontal strip of pack icons with an indicator bar under the selected pack, and
 * reports a tapped icon's adapter position to the listener. The constructor fixes its own
 * LinearLayoutManager and inner Adapter and blocks replacing either, so packs enter only through
 * setStickerPacks, which copies them into mPacks. mCurrentPosition, read by every holder through
 * the outer instance, decides which indicator is visible; scrollToPack moves it and redraws the
 * old and new holders directly. refreshImages rebinds with a marker payload, so holders reload
 * their image and indicator without setting the URI again.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.R;
import me.tango.android.widget.SmartImageView;

public class StickerPackRecyclerView extends RecyclerView {
    /**
     * Identity marker; onBindViewHolder takes the light path only when it is the single payload.
     */
    private static final Object RefreshImagePayload = new Object();

    /**
     * view holder full fill
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private SmartImageView imageView;
        private View indicatorBar;

        public ViewHolder(@NonNull ViewGroup container) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.sticker_pack_scroller_item, container, false));

            imageView = (SmartImageView) itemView.findViewById(R.id.stick_pack_scroller_item_image);
            indicatorBar = itemView.findViewById(R.id.stick_pack_scroller_item_bar);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Read at click time; NO_POSITION, seen while an item is being removed or
                        // data changes await layout, drops the click.
                        int position = getAdapterPosition();
                        if(position != NO_POSITION) {
                            mOnItemClickListener.onItemClicked(position);
                        }
                    }
                }
            });
        }

        public void setImage(Uri uri) {
            if (imageView != null) {
                // getPackIconUri must not return null here, since toString is called on it.
                imageView.smartSetImageUri(uri.toString());
            }
        }
        public void refreshImage(){
            if (imageView != null) {
                imageView.smartRefreshImage();
            }
        }

        public void refreshIndicator(){
            if(indicatorBar != null){
                // Exactly one adapter position matches, e.g. with mCurrentPosition 2 only the
                // holder at 2 shows its bar. INVISIBLE keeps the bar's space, so item height stays
                // the same either way.
                if(mCurrentPosition == getAdapterPosition()){
                    indicatorBar.setVisibility(View.VISIBLE);
                }else{
                    indicatorBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClicked(int position);
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Queued payloads can merge; an empty list or any extra payload falls through to a
            // full bind.
            if(payloads.size() == 1 && payloads.contains(RefreshImagePayload)){
                holder.refreshImage();
                holder.refreshIndicator();
            }else{
                onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setImage(mPacks.get(position).getPackIconUri());
            holder.refreshIndicator();
        }

        @Override
        public int getItemCount() {
            return mPacks.size();
        }
    }

    @Nullable
    private OnItemClickListener mOnItemClickListener;
    @NonNull
    private final List<InputControllerSticker.StickerPack> mPacks = new ArrayList<>();
    private int mCurrentPosition = 0;

    public StickerPackRecyclerView(Context context) {
        this(context, null);
    }

    public StickerPackRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerPackRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Calls super because this class's own overrides throw.
        super.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        super.setAdapter(new Adapter());
        // With no item animator, payload rebinds and notifyDataSetChanged take effect at once
        // without change animations.
        this.setItemAnimator(null);
    }


    @Override
    public void setLayoutManager(LayoutManager layout) {
        throw new UnsupportedOperationException("LayoutManager already configured, simply use setStickerPacks methods");
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        throw new UnsupportedOperationException("Adapter already configured, simply use setStickerPacks methods");
    }

    public void setStickerPacks(@Nullable List<InputControllerSticker.StickerPack> packs) {
        // Copying decouples the strip from later edits to the caller's list; null leaves it empty.
        // mCurrentPosition is kept, so the indicator stays on the same index in the new list.
        mPacks.clear();
        if (packs != null) {
            mPacks.addAll(packs);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener  = listener;
    }

    public void scrollToPack(int index, boolean isNext) {
        // Example with 8 packs: moving from 2 to 5 scrolls to min(7, 6) = 6; from 2 to 1 scrolls
        // to max(0, 0) = 0. An unchanged index takes the second branch and targets index - 1.
        final int prePosition = mCurrentPosition;
        mCurrentPosition = index;

        // Holders not on screen come back null; they get the right indicator later because every
        // bind calls refreshIndicator.
        ViewHolder prePackHolder = (ViewHolder) findViewHolderForAdapterPosition(prePosition);
        ViewHolder currentPackHolder = (ViewHolder)findViewHolderForAdapterPosition(mCurrentPosition);

        if(currentPackHolder != null) currentPackHolder.refreshIndicator();
        if(prePackHolder != null) prePackHolder.refreshIndicator();

        // scroll one item past the selected pack in the direction of movement
        int scrollPosition;
        if (mCurrentPosition > prePosition) {
            scrollPosition = Math.min(mPacks.size() - 1, mCurrentPosition + 1);
        }else{
            scrollPosition = Math.max(0, mCurrentPosition - 1);
        }

        // isNext chooses an animated scroll; otherwise the list jumps.
        if(isNext){
            smoothScrollToPosition(scrollPosition);
        }else{
            scrollToPosition(scrollPosition);
        }
    }

    public void refreshImages() {
        // Covers every pack; attached holders rebind with the payload, and off-screen ones are
        // fully bound when they next appear.
        getAdapter().notifyItemRangeChanged(0, mPacks.size(), RefreshImagePayload);
    }

    public int getCurrentPack() {
        // Returns the selected index, not the pack.
        return mCurrentPosition;
    }
}
