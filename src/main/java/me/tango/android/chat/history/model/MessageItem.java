package me.tango.android.chat.history.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;

import me.tango.android.chat.history.binder.MessageBinder;

/**
 * Base type of every row in the chat history.
 */
public interface MessageItem {

	/**
	 * Use to differentiate one {@link MessageItem} from another. This also helps in finding changes in the list of items.
	 * 
	 * If two {@link MessageItem} objects represent the same item, then they should have same id.<br>
	 * <b>NOTE:</b> This id is not used for persisting the items list across restarts.
	 * 
	 * @return A unique id.
	 */
    public long getId();

    /**
     * @return class which can bind this item
     */
    public Class<? extends MessageBinder> getBinder();

    public boolean isMessageClickable();

    /**
     * @param v message view
     */
    public void onMessageClicked(@NonNull View v, @NonNull MessageBinder binder);

	public void onContextItemSelected(Context context, MenuItem menuItem);
}
