/*
 * Shows the actions a feed item accepts, either as a list dialog or as an anchored quick-action
 * popup, and passes the chosen one back to the item. Both menus keep only the actions for which
 * the item's canPerform returns true. Every selection, and every performAction call, goes through
 * dispatchAction, which turns DELETE into a yes/no confirmation before the item's perform runs.
 * The action host and anchor rectangle are shared state set from outside. The host's activity is
 * read when the list dialog is built and whenever an action is dispatched, and the rectangle
 * bounds the popup.
 */
package com.prisatro.app.social.feeds;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.FeedItem.ActionHost;
import com.prisatro.app.social.FeedItem.ItemAction;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.widget.AnchoredPopup;
import com.prisatro.app.widget.QuickActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostActionMenu {
    /**
     * In this array every entry except DELETE has a title in actionTitles, and DELETE is the only
     * entry with an icon in actionIcons.
     */
    public static final ItemAction[] QUICK_ACTIONS = {
        ItemAction.HIDE_USER,
        ItemAction.UNHIDE_USER,
        ItemAction.BLOCK,
        ItemAction.UNBLOCK,
        ItemAction.REPORT,
        ItemAction.DELETE
    };
    /**
     * Maps each action to a drawable. showPopupMenu unboxes this lookup for every icon-style
     * action, so any such action it shows must have an entry here; the list dialog instead treats
     * a missing entry as no icon.
     */
    public static final Map<ItemAction, Integer> actionIcons = new HashMap<>();
    /**
     * Maps each action to a string resource. The same rule applies: the text-labelled popup
     * actions (block, unblock, hide, unhide and report) are unboxed from this map and need an
     * entry.
     */
    public static final Map<ItemAction, Integer> actionTitles;

    static {
        actionIcons.put(ItemAction.DELETE, R.drawable.delete_cta);
        actionIcons.put(ItemAction.FORWARD, R.drawable.forward_cta);
        actionIcons.put(ItemAction.SHARE_ON_FACEBOOK, R.drawable.facebook_cta);
        actionIcons.put(ItemAction.SAVE, R.drawable.download_cta);
        actionIcons.put(ItemAction.SAVE_ITEM, R.drawable.download_cta);
        actionIcons.put(ItemAction.REPOST, R.drawable.repost_cta);

        actionTitles = new HashMap<>();
        actionTitles.put(ItemAction.HIDE_USER, R.string.social_menu_hide);
        actionTitles.put(ItemAction.UNHIDE_USER, R.string.social_menu_unhide);
        actionTitles.put(ItemAction.BLOCK, R.string.social_menu_block);
        actionTitles.put(ItemAction.UNBLOCK, R.string.social_menu_unblock);
        actionTitles.put(ItemAction.REPORT, R.string.social_menu_report);
        actionTitles.put(ItemAction.FORWARD, R.string.social_menu_forward);
        actionTitles.put(ItemAction.REPOST, R.string.social_menu_repost);
        actionTitles.put(ItemAction.SAVE, R.string.social_menu_save);
        actionTitles.put(ItemAction.SAVE_ITEM, R.string.social_menu_save);
        actionTitles.put(ItemAction.SHARE_ON_FACEBOOK, R.string.social_menu_share_on_facebook);
    }

    private ActionHost actionHost;
    private Rect anchorRect;

    public void setAnchorRect(Rect anchorRect) {
        this.anchorRect = anchorRect;
    }

    public void setActionHost(ActionHost actionHost) {
        this.actionHost = actionHost;
    }

    /**
     * Filters the actions through item.canPerform, keeping their order, and shows them in an
     * AlertDialog list. The filtered list is captured by the click listener, so a tapped row index
     * maps straight back to its action. The dialog is shown even when no action passes the filter.
     */
    public void showMenuDialog(ItemAction[] actions, final FeedItem item) {
        final ArrayList<ItemAction> menuItems = new ArrayList<>();
        for (ItemAction action: actions) {
            if (item.canPerform(action)) {
                menuItems.add(action);
            }
        }
        final Activity activity = actionHost.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogInterface.OnClickListener onItemClick = (dialog, which) -> onDialogItemSelected(menuItems, activity, item, dialog, which);
        // Resource id 0 is passed because getView is overridden and inflates quick_action_item
        // itself.
        builder.setAdapter(new ArrayAdapter<ItemAction>(activity, 0, menuItems) {
            @Override
            public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ItemAction action = getItem(position);
                ViewGroup row = (ViewGroup)convertView;
                // Only a freshly inflated row gets its gravity set; a recycled row already has it.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    row = (ViewGroup)inflater.inflate(R.layout.quick_action_item, parent, false);
                    ((RelativeLayout)row).setGravity(Gravity.START);
                }
                ImageView icon = (ImageView)row.findViewById(R.id.action_icon);
                TextView title = (TextView)row.findViewById(R.id.action_title);
                Integer iconRes = actionIcons.get(action);
                Integer titleRes = actionTitles.get(action);
                // A missing icon falls back to resource 0 and a missing title falls back to an
                // empty string. This way a recycled row never keeps the previous action's image or
                // text.
                icon.setImageResource(iconRes != null ? iconRes : 0);
                if (titleRes != null) {
                    title.setText(titleRes);
                } else {
                    title.setText("");
                }
                return row;
            }
        }, onItemClick);

        builder.show();
    }

    private void onDialogItemSelected(ArrayList<ItemAction> menuItems, Activity activity, FeedItem item, DialogInterface dialogInterface, int i) {
        dispatchAction(activity, item, menuItems.get(i));
    }

    /**
     * Adds one row per action the item accepts, keyed by the action's ordinal, so the click index
     * can be turned back into the action through ItemAction.values(). It returns without showing
     * anything when no action passes the filter.
     */
    public void showPopupMenu(ItemAction[] actions, final FeedItem item, View anchor, AnchoredPopup.HorizontalAlign horizontalAlign, AnchoredPopup.VerticalPosition verticalPosition) {
        Context context = anchor.getContext();
        QuickActionDialog dialog = new QuickActionDialog(context);
        boolean addedItem = false;
        boolean loggedMenu = false;
        int itemWidth = 0;
        for(ItemAction action: actions) {
            if (item.canPerform(action)) {
                ViewGroup actionView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.menu_quick_action_item, dialog.getContainer(), false);
                dialog.addItem(action.ordinal(), actionView);
                // The analytics event fires at most once per popup, when the first BLOCK or REPORT
                // row is added.
                if ((action == ItemAction.BLOCK || action == ItemAction.REPORT) && !loggedMenu) {
                    SocialAnalytics.logMenuShown();
                    loggedMenu = true;
                }
                // The five user-moderation actions are shown as text titles and every other action
                // as an icon only. For example, DELETE shows delete_cta with its title hidden,
                // while REPORT shows social_menu_report with its icon hidden.
                boolean useTextIcon = action != ItemAction.BLOCK && action != ItemAction.REPORT && action != ItemAction.HIDE_USER && action != ItemAction.UNBLOCK && action != ItemAction.UNHIDE_USER;
                ImageView icon = (ImageView)actionView.findViewById(R.id.action_icon);
                TextView title = (TextView)actionView.findViewById(R.id.action_title);
                if (useTextIcon) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(actionIcons.get(action));
                    title.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText(actionTitles.get(action));
                }
                // Measuring with an UNSPECIFIED spec lets each row report its natural width. The
                // widest row sets the width of all rows: rows of 80 and 120 px give itemWidth 120.
                int width = View.MeasureSpec.UNSPECIFIED;
                actionView.measure(width, width);
                itemWidth = Math.max(itemWidth, actionView.getMeasuredWidth());
                addedItem = true;
            }
        }
        if (!addedItem) {
            return;
        }
        dialog.setItemWidth(itemWidth);
        dialog.setOnItemClickListener((dialog1, which) -> onPopupItemSelected(context, item, dialog1, which));
        dialog.setBounds(anchorRect);
        dialog.showAt(anchor, 0, horizontalAlign, verticalPosition);
    }

    private void onPopupItemSelected(Context context, FeedItem item, DialogInterface dialogInterface, int i) {
        // i is the ordinal that addItem recorded, so values()[i] is the tapped action.
        dispatchAction(context, item, ItemAction.values()[i]);
    }

    public void performAction(FeedItem item, ItemAction action) {
        dispatchAction(actionHost.getActivity(), item, action);
    }

    /**
     * DELETE is diverted to confirmDelete; every other action goes straight to the item with the
     * shared host.
     */
    private void dispatchAction(Context context, FeedItem item, ItemAction action) {
        if (action == ItemAction.DELETE) {
            confirmDelete(item, context);
        } else {
            item.perform(action, actionHost);
        }
    }

    /**
     * Both buttons share one listener, and onDeleteConfirmed acts only on the positive button.
     * Choosing "no" or dismissing the dialog therefore deletes nothing.
     */
    public void confirmDelete(final FeedItem item, Context context) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            onDeleteConfirmed(item, dialog, which);
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.social_post_delete_titile)
               .setMessage(R.string.social_picture_delete_prompt)
               .setPositiveButton(R.string.social_option_yes, listener)
               .setNegativeButton(R.string.social_option_no, listener).show();
    }

    private void onDeleteConfirmed(FeedItem item, DialogInterface dialogInterface, int option) {
        if (option == DialogInterface.BUTTON_POSITIVE) {
            item.perform(ItemAction.DELETE, actionHost);
        }
    }
}
