/*
 * Shows quick actions in rows inflated from one layout, where each action holds an icon resource,
 * a title resource, a priority and flags. getView shows the icon and the title only when the
 * resource id is nonzero and the matching flag bit is set. It left-aligns a row that shows a title
 * and centers a row with only an icon or nothing. addAction lets subclasses build the list, and
 * getPriorityAt reports the priority of the action at a position.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;

import java.util.List;

public class QuickActionAdapter extends ArrayAdapter<QuickActionAdapter.QuickAction> {
    public static class QuickAction {
        private final int icon;
        private final int titleResId;
        private int priority;
        private final int flags;
        
        /**
         * Bit flags that are combined in the flags field; 0x03 shows both icon and title.
         */
        public static int SHOW_ICON  = 0x01;
        public static int SHOW_TITLE = 0x02;

        public QuickAction(int icon, int titleResId, int priority, int flags) {
            this.icon       = icon;
            this.titleResId = titleResId;
            this.priority   = priority;
            this.flags      = flags;
        }
        
        public int getIcon() {
            return icon;
        }
        
        public int getTitle() {
            return titleResId;
        }
        
        public int getPriority() {
            return priority;
        }
        public int getFlags() {
            return flags;
        }
    }

    protected LayoutInflater mInflater;

    public QuickActionAdapter(Context context, List<QuickAction> items) {
        super(context, R.layout.quick_action_item, items);
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.quick_action_item, parent, false);
        } else {
            view = convertView;
        }

        ImageView iconImageView = (ImageView)view.findViewById(R.id.action_icon);
        TextView titleTextView  = (TextView)view.findViewById(R.id.action_title);
        
        QuickAction action   = getItem(position);
        int icon   = action.getIcon();
        int title  = action.getTitle();
        int flags  = action.getFlags();
        
        // Both views are hidden first so that a recycled row does not keep the previous action's
        // icon or title.
        iconImageView.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);
        
        // A title needs a nonzero resource id and the SHOW_TITLE bit, so flags 0x01 hide the title
        // even when a title id is set.
        boolean hasTitle = (title != 0 && (flags & QuickAction.SHOW_TITLE) != 0);
        boolean hasIcon  = (icon  != 0 && (flags & QuickAction.SHOW_ICON)  != 0);
        
        if (hasTitle) {
            titleTextView.setVisibility(View.VISIBLE); 
            titleTextView.setText(title);
        }
        
        if (hasIcon) {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageResource(icon);
        }  
        
        if (hasTitle) {
            // The row root is cast to RelativeLayout, so the item layout's root must be one. A
            // shown title aligns the content to the start, while an icon alone is centered.
            RelativeLayout layout = (RelativeLayout) view;
            layout.setGravity(Gravity.START);
        } else {
            RelativeLayout layout = (RelativeLayout) view;
            layout.setGravity(Gravity.CENTER);
        }
        
        return view;
    }

    protected static void addAction(List<QuickAction> actions, int imageResourceId, int titleResourceId, int priority, int flags) {
        QuickAction quickAction = new QuickAction(imageResourceId, titleResourceId, priority, flags);
        actions.add(quickAction);
    }

    /**
     * Reads the priority of the action at that adapter position.
     */
    public int getPriorityAt(int pos) {
        QuickAction action = getItem(pos);

        return action.getPriority();
    }
}
