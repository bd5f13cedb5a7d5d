package com.prisatro.app.contact.swig;

import com.prisatro.app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.corefacade.contacts.Contact;

/**
 * Conversation list item view with a checkmark that shows whether the item is selected.
 * Clicking on the content of the item toggles the checkmark state.
 */
public class SelectableContactView extends ConversationRowView<SelectableContactView.SelectableContactListener> {

    /**
     * The checkbox's activated state is the selection shown to the user.
     */
    private View checkbox;
    private View contentWrapper;

    public interface SelectableContactListener extends ContactSelection.Selection2 {
        public boolean onSelectionChanged(String conversationId, boolean isSelected);
        public boolean isSelected(String conversationId);
        public void onContactSelected(Contact contact);
        public void onConversationSelected(String conversationId);
    }

    public SelectableContactView(Context context) {
        this(context, null);
    }

    public SelectableContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        checkbox = findViewById(R.id.conversation_list_checkmark);

        contentWrapper = findViewById(R.id.conversation_list_content_wrapper);
        // Only the content wrapper toggles selection; the checkbox itself gets no click listener
        // here.
        contentWrapper.setOnClickListener(new OnClickListener() {        
            @Override
            public void onClick(View v) {

                // The new state is the inverse of what the checkbox currently shows.
                final boolean selected = !checkbox.isActivated();

                checkbox.setActivated(selected);
                toggleSelected(selected);
            }
        });
    }

    @Override
    protected void bind(ConversationSummaryWrapper wrapper) {
        // The state is read from the listener on every bind, since a recycled row still shows the
        // previous row's state. The listener must be set before bind runs.
        checkbox.setActivated(getListener().isSelected(wrapper.getSummary().getConversationId()));
    }

    /**
     * Called when item is clicked
     *
     * @param selected Does this mean the item has been selected or deselected?
     */
    protected void toggleSelected(boolean selected) {

        // Notify the selection set about change
        if (!getListener().onSelectionChanged(getConversationId(), selected)) {

            // Revert current state
            checkbox.setActivated(!selected);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.conversation_list_item_view_selectable;
    }

    /**
     * Hides checkbox or shows it.
     * This method does affect UI only and does not affect logic.
     *
     * @param visible visibility of the checkbox
     */
    public final void setCheckboxVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the checkbox's space, so the row content does not shift
        // when it is hidden.
        checkbox.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
