/*
 * Lists the user's cloud accounts, read from the user info service into a vector when the adapter
 * is constructed. Each row is inflated from a layout once, and its four child views are looked up
 * and kept in a holder attached with TangoUtils.setTag. getView reuses recycled rows and only
 * rebinds the name, phone, email and picture. The phone and email lines are hidden when their
 * values are empty.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.accountinfo.CloudAccount;
import com.prisatro.corefacade.accountinfo.CloudAccountVec;

import me.tango.android.widget.SmartImageView;

public class CloudAccountAdapter extends BaseAdapter {

    /**
     * Read once, at construction; getCount, getAccountAt and getView all index into this same
     * vector.
     */
    CloudAccountVec cloudAccounts = AppServices.getInstance().getUserInfoService().getCloudAccounts();
    Context context;
    LayoutInflater inflater;
    
    static class CloudAccountViewHolder {
        SmartImageView imageView;
        TextView       nameView;
        TextView       phoneView;
        TextView       emailView;
    }

    public CloudAccountAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return (int) cloudAccounts.size();
    }
    
    public CloudAccount getAccountAt(int i) {
        return cloudAccounts.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getAccountAt(i);
    }
    
    @Override
    public long getItemId(int i) {
        // The row index doubles as the id that hasStableIds declares stable, so the ids hold only
        // while the vector keeps its order.
        return i;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.register_cloud_account_item, parent, false);
        CloudAccountViewHolder viewHolder = new CloudAccountViewHolder();

        viewHolder.imageView = (SmartImageView) view.findViewById(R.id.cloud_account_image);
        viewHolder.nameView  = (TextView) view.findViewById(R.id.cloud_account_name);
        viewHolder.phoneView = (TextView) view.findViewById(R.id.cloud_account_phone);
        viewHolder.emailView = (TextView) view.findViewById(R.id.cloud_account_email);

        // Stored on the row so that getView can skip the findViewById lookups when the row is
        // recycled.
        TangoUtils.setTag(view, viewHolder);
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Recycled rows already carry a holder from createView, so only new rows are inflated.
        if (view == null) {
            view = createView(parent);
        }

        CloudAccount cloudAccount = cloudAccounts.get(i);
        
        CloudAccountViewHolder viewHolder = (CloudAccountViewHolder) TangoUtils.getTag(view);
        viewHolder.nameView.setText(cloudAccount.getDisplay_name());
        // An empty or null number hides the line with GONE so it takes no space. Visibility is set
        // on every bind because a recycled row may have been hidden for an earlier account.
        if(!TextUtils.isEmpty(cloudAccount.getPhone_number())) {
            viewHolder.phoneView.setText(cloudAccount.getPhone_number());
            viewHolder.phoneView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.phoneView.setVisibility(View.GONE);
        }
        
        if(!TextUtils.isEmpty(cloudAccount.getEmail())) {
            viewHolder.emailView.setText(cloudAccount.getEmail());
            viewHolder.emailView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.emailView.setVisibility(View.GONE);
        }
        
        // Image loading from the profile URL is left to SmartImageView.
        viewHolder.imageView.smartSetImageUri(cloudAccount.getProfile_url());
        
        return view;
    }
    
}
