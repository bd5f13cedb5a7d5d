/*
 * Collects items in a set and passes each one to the TaskHandler from a Handler. Repeated enqueues
 * of one item before a flush therefore give a single doTask call. The Handler exists only after
 * core initialization. Until then items wait in the set, and the first message sent on creation
 * flushes them.
 */
package com.prisatro.app.util;

import android.os.Handler;
import android.os.Message;

import com.prisatro.call_base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

public class CoalescingTaskQueue<K> {

    public interface TaskHandler<K> {
        void doTask(K item);
    }

    private final Set<K> pendingItems = new HashSet<>();

    public CoalescingTaskQueue(final TaskHandler<K> taskHandler) {
        BaseApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                m_handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Other queued flush messages are dropped because this pass handles every
                        // pending item.
                        removeMessages(0);
                        for (K item : pendingItems) {
                            taskHandler.doTask(item);
                        }
                        pendingItems.clear();
                    }
                };
                m_handler.sendEmptyMessage(0);
            }
        });
    }

    public void enqueue(K item) {
        pendingItems.add(item);
        if (m_handler != null) {
            m_handler.sendEmptyMessage(0);
        }
    }

    public void remove(K item) {
        pendingItems.remove(item);
    }

    private Handler m_handler;
}
