package com.prisatro.app.social.notifications;

import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * The Message tied to the bound item, or null when there is none.
     */
    private @Nullable Message message;

    public NotificationViewHolder(View itemView) {
        super(itemView);
    }

    public @Nullable Message getMessage() {
        return message;
    }

    public void setMessage(@Nullable Message message) {
        this.message = message;
    }
}
