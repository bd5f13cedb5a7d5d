/*
 * Base class for expandable selector lists. While loading is visible, it adds one extra loading
 * group after the real groups. Subclasses supply group and child counts, child items, child views
 * and group titles. The final methods here send each position either to the subclass or to the
 * loading row. getGroupType sorts group views into three kinds: a loading layout, a bare View for
 * groups without content, and an inflated title row with an indicator.
 */
package com.prisatro.call_base.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.call_base.widget.TargetProvider;
import com.prisatro.call_base.widget.VideomailEventListener;

public abstract class SelectorListAdapter extends BaseExpandableListAdapter {

	protected View spacerView;
	
	protected Context m_context;
	protected LayoutInflater inflater;
	protected VideomailEventListener itemSource;
	protected TargetProvider widgetConfig;
	
	private boolean loadingVisible = false;
	
	public SelectorListAdapter(Context context, TargetProvider widgetConfig, VideomailEventListener itemSource) {
		m_context = context;
		this.widgetConfig = widgetConfig;
		this.itemSource = itemSource;
		inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		spacerView = new View(m_context);
	}

	/**
	 * With 3 subclass groups and loading visible, this returns 4, and position 3 is the loading
	 * row.
	 */
	public final int getGroupCount() {
		return getGroupItemCount() + (loadingVisible ? 1 : 0);
	}

	protected abstract int getGroupItemCount();
	
	protected abstract boolean hasGroupContent(int groupPosition);
	
	/**
	 * The loading row reports no children, so subclasses are never asked about children at a
	 * position past their last group.
	 */
	public final int getChildrenCount(int groupPosition) {
		if (isLoadingPosition(groupPosition)) {
			return 0;
		} else {
			return getChildItemCount(groupPosition);
		}
	}
	
	protected abstract int getChildItemCount(int groupPosition);

	public final Object getChild(int groupPosition, int childPosition) {
		if (isLoadingPosition(groupPosition)) {
			return null;
		} else {
			return getChildItem(groupPosition, childPosition);
		}
	}

	protected abstract Object getChildItem(int groupPosition, int childPosition);
	
	/**
	 * Ids are plain positions, and hasStableIds is false, so an id does not follow an item when
	 * the data changes.
	 */
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
	}
	
	protected abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	public final int getChildTypeCount() {
		return getBaseChildTypeCount() + (loadingVisible ? 1 : 0);
	}
	
	protected abstract int getBaseChildTypeCount();

	// group types: 1 = loading, 2 = empty spacer, 3 = content
	public final int getGroupType(int groupPosition) {
		if (isLoadingPosition(groupPosition)) {
			return 1;
		} else if (!hasGroupContent(groupPosition)) {
			return 2;
		} else {
			return 3;
		}
	}
	
	/**
	 * getGroupType returns only 1 to 3. All of these are below this count, which the list requires
	 * of view types.
	 */
	public final int getGroupTypeCount() {
		return 4;
	}

	public final Object getGroup(int groupPosition) {
		return null;
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The list recycles views by group type, so a non-null convertView here already fits its
		// case.
		switch(getGroupType(groupPosition)) {
		case 1:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.content_selector_loading_list_item, parent, false);
			}
			break;
		case 2:
			// Each empty group gets its own plain View, reused through the recycler.
			if (convertView == null) {
				convertView = new View(m_context);
			}
			break;
		default:
			return createGroupView(groupPosition, isExpanded, convertView, parent);
		}
		return convertView;
	}

	/**
	 * A holder is stored on the view with TangoUtils.setTag the first time the row is inflated,
	 * and read back each time the view is reused.
	 */
	protected View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			final int layoutId;

			// The layout is chosen only at inflation. A recycled view keeps its layout even if the
			// target type changes later.
			if (widgetConfig.getTargetType() == WidgetTypes.Destination.STORE) {
				layoutId = R.layout.content_selector_list_group_context_store;
			} else {
				layoutId = R.layout.content_selector_list_group_context_default;
			}

			// The view is inflated with no parent, so the layout params of the layout's root
			// element are not applied.
			convertView = inflater.inflate(layoutId, null);
			GroupViewHolder holder = new GroupViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.content_selector_list_group_title);
			holder.indicatorView = (ImageView) convertView.findViewById(R.id.content_selector_list_group_indicator);
			TangoUtils.setTag(convertView, holder);
		}

		GroupViewHolder holder = (GroupViewHolder) TangoUtils.getTag(convertView);
		holder.titleView.setText(getGroupTitle(groupPosition));
		// The indicator's selected state follows isExpanded, so the indicator can be styled as
		// expanded or collapsed.
		holder.indicatorView.setSelected(isExpanded);
		return convertView;
	}

	protected abstract String getGroupTitle(int groupPosition);

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public final boolean hasStableIds() {
		return false;
	}
	
	/**
	 * Any position at or past the subclass group count is treated as loading. With 3 groups,
	 * position 3 is loading.
	 */
	private final boolean isLoadingPosition(int groupPosition) {
		return groupPosition >= getGroupItemCount();
	}
	
	/**
	 * Returns true only when the flag actually changes, so callers can tell when a refresh is
	 * needed. The adapter itself never notifies the list.
	 */
	protected boolean setLoadingVisible(boolean value) {
		if (loadingVisible == value) {
			return false;
		}
		
		loadingVisible = value;
		return true;
	}
	
	/**
	 * Holds the title and indicator views of a content group row, so they are looked up only once
	 * per inflated view.
	 */
	public static class GroupViewHolder {
		public TextView titleView;
		public ImageView indicatorView;
	}

}
