package com.prisatro.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * RecyclerView that easily creates ContextMenu
 * Use with ChildContextMenuInfo object.
 */
public class BetterRecyclerView extends RecyclerView {

    public static class ChildContextMenuInfo implements ContextMenu.ContextMenuInfo {
        /**
         * When the context menu for a particular view is created, this is the
         * position that view is in.
         */
        final public int position;

        /**
         * The row id of the item for which the context menu is being displayed.
         */
        final public long id;

        public ChildContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }
    }

    private ChildContextMenuInfo contextMenuInfo;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the info stored by the most recent showContextMenuForChild that found a position,
     * and null before that.
     */
    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View view) {

        View itemView = view;
        try {
            // Walks up from the pressed view to the direct RecyclerView child, identified by its
            // RecyclerView.LayoutParams. If it reaches a parent that is not a View, the cast fails
            // and no menu is shown.
            while (!(itemView.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                itemView = (View) itemView.getParent();
            }
        } catch (ClassCastException e) {
            return false;
        }

        final int pos = getChildPosition(itemView);
        // A negative position means the child is not bound to an adapter item. The previously
        // stored menu info is then left as it was.
        if (pos >= 0) {
            final long id = getAdapter().getItemId(pos);
            contextMenuInfo = new ChildContextMenuInfo(pos, id);
            return super.showContextMenuForChild(itemView);
        }

        return false;
    }
}
