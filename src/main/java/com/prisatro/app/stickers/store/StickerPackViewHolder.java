/*
 * Shows one sticker pack as a row in a recycler list. bind fills the name, the optional company
 * name, the description and the icon, and sets the toggle to whether the drawer manager already
 * holds the pack. Clicks on the toggle, its container or the row all reach one onClick. It first
 * clears any badge, then either adds or removes the pack and logs the change, or opens the pack
 * dialog. onClick acts on the pack from the latest bind, so bind must run before any click.
 */
package com.prisatro.app.stickers.store;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.StoreCollectionAndDrawerManager;

import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.SmartImageView;

public class StickerPackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private StoreCollectionAndDrawerManager storeManager;
    private StickersPack stickerPack;
    private SmartImageView icon;
    private TextView nameText;
    private TextView companyText;
    private TextView descriptionText;
    private ToggleButton ctaToggle;
    /**
     * Built once per holder and reused by every bind that shows the featured badge.
     */
    private Drawable badgeDrawable;

    public StickerPackViewHolder(View itemView, StoreCollectionAndDrawerManager storeManager) {
        super(itemView);

        this.storeManager = storeManager;

        icon = (SmartImageView)itemView.findViewById(R.id.sticker_pack_icon);
        nameText = (TextView) itemView.findViewById(R.id.sticker_pack_name);
        companyText = (TextView) itemView.findViewById(R.id.sticker_pack_company_name);
        descriptionText = (TextView) itemView.findViewById(R.id.sticker_pack_description);

        ctaToggle = (ToggleButton) itemView.findViewById(R.id.sticker_pack_cta);

        // Container, toggle and whole row share this listener; onClick tells them apart by view
        // id.
        itemView.findViewById(R.id.sticker_pack_cta_container).setOnClickListener(this);
        ctaToggle.setOnClickListener(this);

        itemView.setOnClickListener(this);

        // setCompoundDrawables draws using the drawable's own bounds, so the badge is given a
        // square size here (stickers_pack_badge_size on each side); without bounds it would not
        // show.
        badgeDrawable = nameText.getResources().getDrawable(R.drawable.stickers_featured_pack);
        badgeDrawable.setBounds(0, 0,
                (int) nameText.getResources().getDimension(R.dimen.stickers_pack_badge_size),
                (int) nameText.getResources().getDimension(R.dimen.stickers_pack_badge_size));
    }

    public void bind(StickersPack stickersPack, int position) {
        stickerPack = stickersPack;

        nameText.setText(stickersPack.getName());

        companyText.setText(stickersPack.getCompanyName());
        // Hidden with GONE on a null or empty company name, so the row takes no space for it.
        companyText.setVisibility(!TextUtils.isEmpty(stickersPack.getCompanyName()) ? View.VISIBLE : View.GONE);

        descriptionText.setText(stickersPack.getDescription());

        // Packs already in the drawer never show the badge; only packs not yet added can, and only
        // when the stickers service reports one.
        if (storeManager.getDrawerManager().exists(stickerPack)) {
            showAdded();
            // Holders are recycled, so a badge left by an earlier binding must be cleared
            // explicitly.
            resetBadge();
        } else {
            showNotAdded();
            if (stickersPack.hasBadge(AppServices.getInstance().getStickersService())) {
                nameText.setCompoundDrawablePadding(((int) nameText.getResources().getDimension(R.dimen.stickers_pack_badge_padding)));
                nameText.setCompoundDrawables(null, null, badgeDrawable, null);
            } else {
                resetBadge();
            }
        }
        // Asks for an image URL sized to the store icon dimension, used for both width and height.
        icon.smartSetImageUri(stickersPack.getImageUrl((int)icon.getResources().getDimension(R.dimen.stickers_store_icon_size),
                (int)icon.getResources().getDimension(R.dimen.stickers_store_icon_size)));
    }

    private void resetBadge() {
        nameText.setCompoundDrawablePadding(0);
        nameText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        BaseActivity baseActivity = ContextUtils.getContextRoot(v.getContext(), BaseActivity.class);
        // The whole click, badge reset included, is dropped when no BaseActivity is found, it is
        // not post-resumed, or it is finishing.
        if (baseActivity == null || !baseActivity.isPostResumed() || Activity.class.cast(baseActivity).isFinishing()) {
            return;
        }

        // Any click clears the badge, both in the stickers service and on this row.
        if (stickerPack.hasBadge(AppServices.getInstance().getStickersService())) {
            stickerPack.resetBadge(AppServices.getInstance().getStickersService());
            resetBadge();
        }
        // The toggle and its container flip the pack: current drawer membership decides whether it
        // is added or removed.
        if ((v.getId() == R.id.sticker_pack_cta) || (v.getId() == R.id.sticker_pack_cta_container)) {
            // add or remove the pack
            if (!storeManager.getDrawerManager().exists(stickerPack)) {
                storeManager.getDrawerManager().add(stickerPack);
                AppServices.getInstance().getStickersService().getBIEventsLogger().StickerPackAdd(stickerPack);
                showAdded();
            } else {
                storeManager.getDrawerManager().remove(stickerPack);
                AppServices.getInstance().getStickersService().getBIEventsLogger().StickerPackRemove(stickerPack);
                showNotAdded();
            }
        } else {
            // A click elsewhere on the row opens the pack details dialog, keyed by the pack's
            // placement id.
            StickerPackDialog.showPack(baseActivity.getSupportFragmentManager(), stickerPack.getPlacementId());
        }
    }

    private void showAdded() {
        ctaToggle.setChecked(true);
    }

    private void showNotAdded() {
        ctaToggle.setChecked(false);
    }
}
