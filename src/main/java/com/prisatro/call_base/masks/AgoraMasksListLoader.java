/*
 * Turns the loaded masks collection into grid items. createLoader supplies an
 * AgoraMasksCollectionLoader, and fillData appends one AgoraMaskItem per mask to the given list,
 * in collection order.
 */
package com.prisatro.call_base.masks;

import android.content.Context;

import com.prisatro.call_base.avatar.AsyncListLoader;
import com.prisatro.corefacade.avatars.AgoraMask;
import com.prisatro.corefacade.avatars.AgoraMasksCollection;

import java.util.List;

public class AgoraMasksListLoader extends AsyncListLoader {
    /**
     * This context is kept to build each item, which reads its thumbnail size from resources.
     */
    private final Context mContext;

    public AgoraMasksListLoader(Context context, int dataSetId) {
        super(dataSetId);
        mContext = context;
    }

    @Override
    protected android.support.v4.content.Loader<AgoraMasksCollection> createLoader(Context context) {
        return new AgoraMasksCollectionLoader(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void fillData(Object data, List list) {
        AgoraMasksCollection masksCollection = (AgoraMasksCollection) data;
        addMaskItems(masksCollection, list);
    }

    protected void addMaskItems(AgoraMasksCollection masksCollection, List<AgoraMaskItem> items) {
        // A null collection is treated as empty, so no items are added. A long index is used to
        // match the collection's size() and at().
        long size = masksCollection == null ? 0 : masksCollection.size();
        for (long i = 0; i < size; ++i) {
            final AgoraMask entry = masksCollection.at(i);
            items.add(AgoraMaskItem.create(mContext, entry));
        }
    }
}
