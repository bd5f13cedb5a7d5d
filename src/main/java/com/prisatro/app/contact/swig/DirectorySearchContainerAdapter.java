/*
 * Wraps a DirectorySearchAdapter in a MergeAdapter followed by a "more" footer view, which is
 * active only while the delegate reports loading. The container is the delegate's data listener,
 * so each delegate change runs onDataChanged. That method toggles the footer, blinks it on
 * entering loading, records wasLoading and forwards to the outer listener. Filter, reload and
 * pause calls pass to the delegate. getResultType and getItemCount report nothing while the last
 * observed state was loading.
 */
package com.prisatro.app.contact.swig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.corefacade.contacts.ContactTableResultTypeEnum;

import java.util.HashSet;

/**
 * Adapter that adds a footer view below the directory search adapter,
 * shown while the directory search is loading.
 * 
 */
public class DirectorySearchContainerAdapter extends com.commonsware.cwac.merge.MergeAdapter implements ContactAdapterBase.ContactDataListener, ContactListAdapter {

    private DirectorySearchAdapter delegate;
    private ContactAdapterBase.ContactDataListener listener;
    private View moreView;
	/**
	 * The loading state seen at the last onDataChanged, used to detect the switch into loading.
	 */
	private boolean wasLoading = false;

    @SuppressLint("InflateParams")
	public DirectorySearchContainerAdapter(Context context, 
            PositionedContactView.PositionedContactListener rowListener,
            ContactAdapterBase.ContactDataListener dataListener, 
            boolean showSelection, 
            boolean showSectionHeader) {

        // Set up adapters        
        delegate = new DirectorySearchAdapter(context, rowListener, this, showSelection, showSectionHeader);
        this.listener = dataListener;
        // The delegate is added before the footer, so the footer sits below the results.
        addAdapter(delegate);

        // Set up more view
        moreView = LayoutInflater.from(context).inflate(R.layout.contact_list_more_view, null);
        addView(moreView);
        // The footer starts inactive until the delegate reports loading.
        setActive(moreView, false);
    }

    
    @Override
    public void reloadData() {
        delegate.reloadData();
    }

    @Override
    public void prepareRows() {
        // Do nothing
    }

    @Override
    public void setPaused(boolean paused) {
        delegate.setPaused(paused);
    }

    @Override
    public void setFilter(String filter, boolean applyNow, boolean protect) {
        delegate.setFilter(filter, applyNow, protect);
    }

    @Override
    public void refreshFilter() {
        // Only observers are notified; the delegate's filter is not reapplied.
        notifyDataSetChanged();
    }

	/**
	 * Loading is shown through the footer rather than this flag.
	 */
	@Override
    public boolean isLoading() {
        // Adapter itself is never loading
        return false;
    }

    public HashSet<String> getSelectedIds() {
        return delegate.getSelectedIds();
    }

    @Override
    public void onDataChanged() {
        setActive(moreView, delegate.isLoading());
        
        // The blink happens only on the change from not loading to loading.
        if (delegate.isLoading() && !wasLoading) {
        	blinkView(moreView);
        }
        
		wasLoading = delegate.isLoading();
        
        if (listener != null) {
            listener.onDataChanged();
        }
    }


    @Override
    public int findPosition(String conversationId) {
        // A MultiTableAdapter holding this container would pass this exception out of its own
        // findPosition.
        throw new UnsupportedOperationException();
    }
    

    /**
	 * Hides a visible view and shows it again.
	 * @param view
	 */
	private static void blinkView( View view ) {
        // Only a visible view is hidden and shown again, both within this call.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        
		view.setVisibility(View.INVISIBLE);
		view.setVisibility(View.VISIBLE);
	}

    public ContactTableResultTypeEnum getResultType() {
    	// While the last observed state is loading, this returns UNKNOWN rather than the
    	// delegate's type.
    	return wasLoading == false ? delegate.getResultType() : ContactTableResultTypeEnum.CONTACT_TABLE_RESULT_TYPE_UNKNOWN;
    }

    public int getItemCount() {
        // While the last observed state is loading, this returns 0 so stale results are not
        // counted.
        return wasLoading == false ? delegate.getCount() : 0;
    }
}
