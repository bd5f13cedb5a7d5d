/*
 * Builds a card holder of type T for a host and a parent view.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.view.ViewGroup;

public interface CardFactory<T extends Card> {
    T create(Context context, CardHost controller, ViewGroup parent);
}
