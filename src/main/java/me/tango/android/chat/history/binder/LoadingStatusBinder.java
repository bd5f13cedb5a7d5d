/*
 * Shows a loading row whose progress or failure view is visible according to the item's state. The
 * item is told, with the row's root view, each time the row is bound and each time it is
 * reattached to the window. onCreateView caches the views and must run before onBind. The adapter
 * listener callbacks other than attach do nothing, and neither does the context-menu hook.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageLoadingStatus;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class LoadingStatusBinder extends MessageBinder<MessageLoadingStatus> implements ChatHistoryAdapter.Listener {
    private View mProgress;
    private View mFailed;
    private View mRoot;

    public LoadingStatusBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        mRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading, parent, false);
        mProgress = mRoot.findViewById(R.id.progress);
        mFailed = mRoot.findViewById(R.id.failed);
        return mRoot;
    }

    @Override
    public void onBind(@NonNull MessageLoadingStatus item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // Any state other than LOADING and FAILED hides both views.
        mProgress.setVisibility(item.getState() == MessageLoadingStatus.LOADING ? View.VISIBLE : View.GONE);
        mFailed.setVisibility(item.getState() == MessageLoadingStatus.FAILED ? View.VISIBLE : View.GONE);
        item.onLoadingIndicatorVisible(mRoot);
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {

    }

    @Override
    public void onViewAttachedToWindow() {
        // This is null until createView has attached a MessageView, and then the item is not
        // notified.
        MessageLoadingStatus item = getAttachedMessage();
        if (item != null) {
            item.onLoadingIndicatorVisible(mRoot);
        }
    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onScrollStateChanged(int newState) {

    }

    @Override
    public void onFailedToRecycleView() {

    }
}
