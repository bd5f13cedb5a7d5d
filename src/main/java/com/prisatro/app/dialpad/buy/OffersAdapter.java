/*
 * Lists credit offers under one header row: position 0 is always the header (view type 0) and each
 * later position is an offer (view type 1), so the item count is offers plus one. setOffers
 * replaces the contents and rebinds everything, and a tap on an offer's button is turned back into
 * its OfferData and passed to the click listener, which is the purchase presenter on the shown
 * screen.
 */
package com.prisatro.app.dialpad.buy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.staging.R;

import java.util.ArrayList;
import java.util.List;

class OffersAdapter extends RecyclerView.Adapter {
    private ArrayList<OfferData> mList = new ArrayList<>();
    private final OnOfferClickListener offerClickListener;

    public OffersAdapter(OnOfferClickListener offerClickListener) {
        this.offerClickListener = offerClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout; any other type gets an offer card.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_credits_header_layout, parent, false));
        } else {
            return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_credits_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding; only offer rows are filled in.
        if (holder.getItemViewType() != 0) {
            OfferViewHolder cardHolder = (OfferViewHolder)holder;
            OfferData card = getOfferAt(position);
            // A positive reward marks a paid offer: reward 100 with bonus 20 uses the with-bonus
            // format with 100 and 20, while reward 100 with bonus 0 uses the plain format with
            // 100; both show the price and the buy label.
            if (card.rewardCredits > 0) {
                if (card.bonusCredits > 0) {
                    String text = cardHolder.rewardText.getContext().getResources().getString(R.string.dialpad_offers_reward_with_bonus);
                    cardHolder.rewardText.setText(String.format(text, card.rewardCredits, card.bonusCredits));
                }
                else {
                    String text = cardHolder.rewardText.getContext().getResources().getString(R.string.dialpad_offers_reward);
                    cardHolder.rewardText.setText(String.format(text, card.rewardCredits));
                }
                cardHolder.priceText.setText(card.price);
                cardHolder.ctaButton.setText(R.string.dialpad_offers_buy_cta);
            }
            else {
                // A reward of 0 or less marks a free offer: only the bonus is formatted, for
                // example 50, the price slot asks to verify the number and the button gets the
                // free label.
                String text = cardHolder.rewardText.getContext().getResources().getString(R.string.dialpad_offers_bonus);
                cardHolder.rewardText.setText(String.format(text, card.bonusCredits));
                cardHolder.priceText.setText(R.string.dialpad_offers_verify_number);
                cardHolder.ctaButton.setText(R.string.dialpad_offers_free_cta);
            }
        }
    }

    // Position 0 is the header, so offers start at position 1.
    private OfferData getOfferAt(int position) {
        // Position 3 maps to list index 2.
        return mList.get(position-1);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still has one row.
        return mList.size() + 1;
    }

    public void setOffers(@Nullable List<OfferData> cards) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen; null leaves it empty.
        mList.clear();
        if(cards != null) {
            mList.addAll(cards);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public static boolean isOfferHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Used by the screen's divider decoration to skip the header.
        return viewHolder.getItemViewType() == 1;
    }

    private class OfferViewHolder extends RecyclerView.ViewHolder {
        private TextView rewardText;
        private TextView priceText;
        private final Button ctaButton;

        public OfferViewHolder(View itemView) {
            super(itemView);

            rewardText = (TextView)itemView.findViewById(R.id.dialpad_credits_reward);
            priceText = (TextView)itemView.findViewById(R.id.dialpad_credits_price);
            ctaButton = (Button)itemView.findViewById(R.id.dialpad_credits_cta);
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClicked(OfferViewHolder.this);
                }
            });
        }
    }

    private void onBuyClicked(@NonNull OfferViewHolder holder) {
        // Uses the holder's current adapter position, so the right offer is found even after rows
        // shift.
        OfferData card = getOfferAt(holder.getAdapterPosition());
        offerClickListener.onOfferSelected(card);
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.dialpad_credits_rates).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    interface OnOfferClickListener {
        void onOfferSelected(OfferData offer);
    }
}
