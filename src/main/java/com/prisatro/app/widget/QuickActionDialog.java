/*
 * Shows a list of tappable action views in an anchored popup, with a divider inflated between
 * neighbouring items. A tap dismisses the popup and reports the tapped view's id to the item
 * listener as the which argument. A PostHideEvent from MessageCenter dismisses the popup while it
 * is shown. The background drawable follows the side of the anchor the popup ends up on. addItem,
 * setItemWidth and showAt use views set in onCreate, so they need it to have run.
 */
package com.prisatro.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.social.events.PostHideEvent;
import com.prisatro.call_base.util.MessageCenter;

import java.util.List;

public class QuickActionDialog extends AnchoredPopup implements DialogInterface, View.OnClickListener {
  private ViewGroup actionContainer;
  private View backgroundView;
  private DialogInterface.OnClickListener itemClickListener;
  private MessageCenter.MessageListener swipeEventListener = new MessageCenter.MessageListener() {
    public void onMessage(MessageCenter.Message2 message) {
      if (actionContainer.isShown()){
        dismiss();
      }
    }

    public void onMessagesReleased(List<MessageCenter.Message2> messages) {
    }
  };

  public QuickActionDialog(final Context context) {
    super(context);

    MessageCenter.getInstance().addListener(
        PostHideEvent.class,
        swipeEventListener,
        0L,
        MessageCenter.DeliveryMode.ignore);
  }

  public void setOnItemClickListener(final DialogInterface.OnClickListener listener) {
    this.itemClickListener = listener;
  }

  @SuppressLint("InflateParams")
  @Override
  protected void onCreate() {
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null root means the layout's root parameters are not applied, which is what the lint
    // suppression covers.
    actionContainer = (ViewGroup) inflater.inflate(R.layout.quick_action, null);
    backgroundView = actionContainer.findViewById(R.id.action_bkgd);

    setContentView(actionContainer);
  }

  public void addItem(final int id, final View view) {
    view.setId(id);
    view.setOnClickListener(this);
    
    final ViewGroup container = getContainer();
    // A divider goes in before every item except the first, so adding a third item leaves five
    // children: item, divider, item, divider, item.
    if (container.getChildCount() > 0) {
    	final View divider = LayoutInflater.from(context).inflate(R.layout.quick_action_item_divider, actionContainer, false);
      container.addView(divider);
    }
    container.addView(view);
    container.requestLayout();
  }
  
  @Override
  public void cancel() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onClick(final View v) {
    dismiss();
    
    if (itemClickListener != null) {
      itemClickListener.onClick(this, v.getId());
    }
  }

  public ViewGroup getContainer() {
    // Items are held in the first child of the inflated root, not in the root itself.
    return (ViewGroup) actionContainer.getChildAt(0);
  }

  public void setItemWidth(int width) {
    final ViewGroup container = getContainer();
    // Every existing child, dividers included, gets the width; items added later keep their own
    // width.
    for (int i = 0; i < container.getChildCount(); ++i) {
      View item = container.getChildAt(i);
      ViewGroup.LayoutParams params = item.getLayoutParams();
      if (params == null) {
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      params.width = width;
      item.setLayoutParams(params);
    }
    container.requestLayout();
  }

  @Override
  public VerticalPosition showAt(View anchor, int yOffset, HorizontalAlign align, VerticalPosition position) {
    final VerticalPosition pos = super.showAt(anchor, yOffset, align, position);
    // Picks the drawable from the position super returns rather than the one requested.
    if (pos == VerticalPosition.ABOVE_TOP) {
      backgroundView.setBackgroundResource(R.drawable.bg_actionsheets);
    } else {
      backgroundView.setBackgroundResource(R.drawable.bg_actionsheets_dropdown);
    }
    return pos;
  }
}
