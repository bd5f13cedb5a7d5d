/*
 * Maps each discovery card type's swig integer value to the factory that builds its view holder,
 * so a caller holding only a type number can get a holder. The static block fills the table once
 * when the class loads, with one shared ErrorCard factory instance per error type. register can
 * add or replace an entry afterwards.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.holder.card.WelcomeCard;
import com.prisatro.corefacade.discovery.DiscoveryCard;

/**
 * Maps discovery card types to the factories creating their holders.
 */
public class CardRegistry {
    private static SparseArray<CardFactory<? extends DiscoveryCardViewHolder>> cardFactories;
    static {
        cardFactories = new SparseArray<>();

        cardFactories.put(DiscoveryCard.Type.WELCOME.swigValue(), WelcomeCard.FACTORY);
        cardFactories.put(DiscoveryCard.Type.GENDER_INFO.swigValue(), GenderInfoCard.FACTORY);
        cardFactories.put(DiscoveryCard.Type.PROFILE.swigValue(), ProfileCard.FACTORY);
        cardFactories.put(DiscoveryCard.Type.OPTIONAL_PROFILE_SETUP.swigValue(), OptionalProfileSetupCard.FACTORY);
        cardFactories.put(DiscoveryCard.Type.LOADING.swigValue(), LoadingCard.FACTORY);
        cardFactories.put(DiscoveryCard.Type.TOO_YOUNG.swigValue(), new ErrorCard.ErrorCardFactory(DiscoveryCard.Type.TOO_YOUNG));
        cardFactories.put(DiscoveryCard.Type.NETWORK_ERROR.swigValue(), new ErrorCard.ErrorCardFactory(DiscoveryCard.Type.NETWORK_ERROR));
        cardFactories.put(DiscoveryCard.Type.OUT_OF_CARDS.swigValue(), new ErrorCard.ErrorCardFactory(DiscoveryCard.Type.OUT_OF_CARDS));
    }

    /**
     * The type must already have a factory, as SparseArray.get returns null for an unknown key; a
     * new holder comes back on every call.
     */
    public static DiscoveryCardViewHolder createCard(int type, @NonNull Context context, CardHost controller, ViewGroup parent) {
        return cardFactories.get(type).
                create(context, controller, parent);
    }

    /**
     * Putting a type that is already present replaces its factory for every later createCard.
     */
    public static void register(DiscoveryCard.Type type, CardFactory<? extends DiscoveryCardViewHolder> factory) {
        cardFactories.put(type.swigValue(), factory);
    }
}
