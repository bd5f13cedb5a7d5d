/*
 * Base type for entries in a social feed list. Each item keeps the FeedKey of the feed it came
 * from. Subclasses state which ItemAction values they support through canPerform and carry them
 * out in perform. perform gets what it needs from an ActionHost, which supplies the lifecycle
 * owner, activity, feed manager, gallery listener and contact source. The defaults are a "default"
 * label, no expansion and no saved state.
 */
package com.prisatro.app.social;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.FeedViewKey;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.corefacade.util.ContactDetailPayload;

public abstract class FeedItem {

	private FeedKey source;

	protected FeedItem(FeedKey source) {
	    this.source = source;
	}

	public FeedKey getSource() {
		return source;
	}

    /**
     * The key pairs the source with getLabel, so a subclass that overrides the label changes the
     * key.
     */
    public FeedViewKey createActionContext() {
        return new FeedViewKey(getSource(), getLabel());
	}
	
	/**
	 * The id is the int hashCode widened to long, so it follows the subclass's hashCode, and
	 * distinct items can share an id.
	 */
	public long getId() {
	    return hashCode();
	}

	public enum ItemAction {
		DELETE,
		SHARE_ON_FACEBOOK,
		SAVE,
		SAVE_ITEM,
		FORWARD,
		REPOST,

		BLOCK,
		REPORT,
		HIDE_USER,

		UNBLOCK,
		UNHIDE_USER,
	}

    public static interface ActionHost {

        public LifecycleOwner getLifecycleOwner();

        public FragmentActivity getActivity();

        public SocialFeedManager getHost();

        public GalleryMediaListener getScreen();
        
        public ContactDetailPayload.Source getContactSource();
    }

    public abstract void perform(ItemAction action, ActionHost host);

    public abstract boolean canPerform(ItemAction action);

    public String getLabel() {
        return "default";
    }

	public boolean isExpandable() {
		return false;
	}

	public void onDetach() {
	}

	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state) {
	}

}
