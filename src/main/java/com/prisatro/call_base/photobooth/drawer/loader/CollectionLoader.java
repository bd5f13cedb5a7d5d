/*
 * Fills an EntertainmentAdapter with one kind of Entertainment, using the given activity to create
 * or manage its loading.
 */
package com.prisatro.call_base.photobooth.drawer.loader;

import android.support.v4.app.FragmentActivity;

import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;

public interface CollectionLoader<T extends Entertainment> {
    void load(final EntertainmentAdapter<T> adapter,
              final FragmentActivity fragment);
}
