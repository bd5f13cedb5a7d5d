/*
 * Renders the header of a group chat: up to five member avatars, an overflow area, a people
 * counter and an inline editor for naming an unnamed group. onCreateView inflates the layout and
 * wires one shared click listener, an editor action listener, a text watcher and a focus listener;
 * onBind casts the item to ConversationSummaryItem and fills the views in bindGroupSummary. A
 * typed name goes to the attached item's openConversation, and tapping the avatars or the people
 * counter goes to its openDetails. onCreateView must run before any bind, since every bind and
 * every listener reads the views it found.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.bubble.ConversationSummaryItem;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.xmpp.SessionMessages.GroupConversationStatus;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class GroupChatHeaderBinder2 extends MessageBinder {

    /**
     * Slot views for the first members, in display order; its length of 5 sets how many members
     * appear before the overflow counter takes over.
     */
    private static final int[] AVATARS_ID = new int[] {
            R.id.avatar_0,
            R.id.avatar_1,
            R.id.avatar_2,
            R.id.avatar_3,
            R.id.avatar_4,
    };

    /**
     * Root of the inflated header; getContext reads its context, so it is usable only after
     * onCreateView.
     */
    private View mRoot;

    private final RoundedAvatarDraweeView[] avatarViews = new RoundedAvatarDraweeView[AVATARS_ID.length];
    private RoundedAvatarDraweeView lastAvatar;

    private View nameContainer;
    private View nameSeparator;
    private EditText groupNameEdit;
    private ImageView clearNameButton;
    private View avatarsContainer;
    private View moreAvatarsContainer;
    private TextView moreCounterText;
    private TextView peopleText;

    public GroupChatHeaderBinder2(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext ctx) {
        bindGroupSummary((ConversationSummaryItem) item, ctx);
    }

    /**
     * Shared by the clear button, the people counter and the avatars container, and tells them
     * apart by identity. Clearing empties the field and gives focus back to it so a new name can
     * be typed right away.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == clearNameButton) {
                groupNameEdit.setText("");
                groupNameEdit.requestFocus();
            } else if (v == peopleText || v == avatarsContainer) {
                // The attached message can be null while the view is not bound, and then the tap
                // is ignored.
                ConversationSummaryItem item = (ConversationSummaryItem) getAttachedMessage();
                if (item != null) {
                    item.openDetails(v, GroupChatHeaderBinder2.this);
                }
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done, an unspecified action, or any key-up event counts as submitting the name; the
            // event is consumed only when onNameSubmitted handed a name on.
            if (    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                    (event != null && event.getAction() == KeyEvent.ACTION_UP)
                ) {
                return onNameSubmitted(v);
            }
            return false;
        }
    };

    /**
     * Passes the field's current text to the attached item as the group name, whatever it holds,
     * including an empty string. Returns false when no message is attached, so the caller does not
     * treat the action as handled.
     */
    private boolean onNameSubmitted(TextView v) {
        final ConversationSummaryItem item = (ConversationSummaryItem) getAttachedMessage();

        if (item != null && v.getText() != null) {
            item.openConversation(v, v.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    private TextWatcher nameTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // DO NOTHING
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including the setText in bindGroupSummary, so the clear button
            // follows changes made in code too.
            updateClearButtonVisibility();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // DO NOTHING
        }
    };

    /**
     * Shows the clear button only while the field has text; with no attached message the button
     * keeps whatever visibility it had.
     */
    private void updateClearButtonVisibility() {
        final ConversationSummaryItem item = (ConversationSummaryItem) getAttachedMessage();
        if (item != null) {
            if (TextUtils.isEmpty(groupNameEdit.getText().toString())) {
                clearNameButton.setVisibility(View.GONE);
            } else {
                clearNameButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        mRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_group_chat_header, parent, false);

        nameContainer = mRoot.findViewById(R.id.change_group_name_container);
        nameSeparator = mRoot.findViewById(R.id.change_group_name_separator);
        groupNameEdit = (EditText)mRoot.findViewById(R.id.change_group_name_text);
        groupNameEdit.setOnEditorActionListener(editorActionListener);
        groupNameEdit.addTextChangedListener(nameTextWatcher);

        clearNameButton = (ImageView)mRoot.findViewById(R.id.change_group_name_close);
        clearNameButton.setOnClickListener(mClickListener);

        avatarsContainer = mRoot.findViewById(R.id.avatars_container);
        for (int ix = 0; ix < AVATARS_ID.length; ++ix) {
            avatarViews[ix] = (RoundedAvatarDraweeView) mRoot.findViewById(AVATARS_ID[ix]);
        }
        lastAvatar = (RoundedAvatarDraweeView) mRoot.findViewById(R.id.last_avatar);

        moreAvatarsContainer = mRoot.findViewById(R.id.avatar_more_container);
        moreCounterText = ((TextView)mRoot.findViewById(R.id.avatar_more_counter));

        peopleText = ((TextView)mRoot.findViewById(R.id.people));

        // Leaving the field also submits the name, so a rename is not lost when the user taps
        // elsewhere instead of pressing Done.
        groupNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onNameSubmitted(groupNameEdit);
                }
            }
        });

       return mRoot;
    }

    /**
     * Reads the root view, so it must not be called before onCreateView.
     */
    @Override
    public Context getContext() {
        return mRoot.getContext();
    }

    /**
     * Left empty so header rows get no context menu.
     */
    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        // DO NOTHING
    }

    public void bindGroupSummary(@NonNull ConversationSummaryItem item, @NonNull ChatHistoryAdapter.MessageItemContext ctx) {
        final TCDataConversationSummary summary = item.getConversationSummary();

        // The user has left the group.
        final boolean hasLeftGroup = summary.getGroupConversationStatus() == GroupConversationStatus.GC_LEFT;
        // A left group with no members shows just a zero counter; the avatars and name editor are
        // hidden.
        if (hasLeftGroup && summary.getGroupMembers().size() == 0) {
            avatarsContainer.setVisibility(View.GONE);
            nameContainer.setVisibility(View.GONE);
            nameSeparator.setVisibility(View.GONE);

            peopleText.setText(peopleText.getResources().getQuantityString(R.plurals.tc_group_member_counter, 0, 0));
        } else {
            avatarsContainer.setVisibility(View.VISIBLE);
            // The name is written even when the editor stays hidden, which keeps the field in step
            // with the latest summary when a recycled view is bound again.
            groupNameEdit.setText(summary.getGroupName());

            // The name editor appears only while the user is in the group and its name is null or
            // empty.
            if (!hasLeftGroup && (summary.getGroupName() == null || summary.getGroupName().length() <= 0)) {
                nameContainer.setVisibility(View.VISIBLE);
                nameSeparator.setVisibility(View.VISIBLE);
            } else {
                nameContainer.setVisibility(View.GONE);
                nameSeparator.setVisibility(View.GONE);
            }

            // While the user is in the group, the first slot left free by members shows the user's
            // own avatar, and only once.
            boolean addSelf = false;
            // Example with 2 members while in the group: slots 0 and 1 show members, slot 2 shows
            // self, slots 3 and 4 are hidden. After leaving, slots 2 to 4 are all hidden.
            for (int ix = 0; ix < avatarViews.length; ++ix) {

                if (ix < summary.getGroupMembers().size()) {
                    TCDataContact member = summary.getGroupMembers().get(ix);
                    avatarViews[ix].setVisibility(View.VISIBLE);
                    avatarViews[ix].setContact(member);
                }
                else {
                    if (!addSelf && !hasLeftGroup) {
                        avatarViews[ix].setVisibility(View.VISIBLE);
                        avatarViews[ix].setContact(AppServices.getInstance().getTCService().getSelfInfo());
                        addSelf = true;
                    }
                    else {
                        avatarViews[ix].setVisibility(View.GONE);
                    }
                }
            }

            // Members beyond the five slots, plus one for self while in the group. With 7 members
            // in the group, 7 - 5 + 1 = 3 gives "+3". With 5 members the result is exactly 1, so
            // self goes into lastAvatar. With 3 members after leaving the result is -2 and the
            // overflow is hidden.
            int moreCounter = (int)summary.getGroupMembers().size() - avatarViews.length;
            if (!hasLeftGroup) {
                moreCounter += 1;
            }

            // With 6 members in the group the counter is 6 - 5 + 1 = 2, so this branch is skipped
            // and the overflow shows "+2"; lastAvatar gets a contact only in this branch.
            if (moreCounter == 1 && !hasLeftGroup) {
                // Show the last avatar
                lastAvatar.setContact(AppServices.getInstance().getTCService().getSelfInfo());
                moreCounterText.setVisibility(View.GONE);
                moreAvatarsContainer.setVisibility(View.VISIBLE);
            }
            else if (moreCounter > 0) {
                moreAvatarsContainer.setVisibility(View.VISIBLE);
                moreCounterText.setVisibility(View.VISIBLE);
                moreCounterText.setText("+" + moreCounter);
            }
            else {
                // Clearing the text leaves no old "+N" behind when a recycled view is reused for a
                // smaller group.
                moreAvatarsContainer.setVisibility(View.GONE);
                moreCounterText.setText("");
            }

            // Self is counted while in the group, so 2 members show as 3 people.
            final int peopleCounter = (int)summary.getGroupMembers().size() + (hasLeftGroup ? 0 : 1);

            // The same count chooses the plural form and fills in the number, so one person and
            // several people each get their own wording from the resource.
            peopleText.setText(peopleText.getResources().getQuantityString(R.plurals.tc_group_member_counter, peopleCounter, peopleCounter));
        }

        // Details open only while the user is in the group. Listeners are cleared after leaving
        // because the view may be rebound.
        if (hasLeftGroup) {
            avatarsContainer.setOnClickListener(null);
            peopleText.setOnClickListener(null);
        } else {
            avatarsContainer.setOnClickListener(mClickListener);
            peopleText.setOnClickListener(mClickListener);
        }
        // Runs after setText so the clear button matches the name just written, also on paths
        // where no text change fired.
        updateClearButtonVisibility();
    }
}
