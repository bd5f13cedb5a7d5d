/*
 * Maps each message type number to the controller that handles taps, actions and activity results
 * for it. All controllers are built eagerly in the constructor from the same context, activity,
 * fragment manager, forwarding helper, host and saved-state bundle. Any controller that restores
 * state therefore does so when the registry is created. Lookup is a plain map read that fails
 * loudly for an unregistered type instead of returning null.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.util.Log;

import java.util.HashMap;

public class MessageControllerRegistry {
    /**
     * Keyed by boxed type number. A second put for the same key would replace the earlier
     * controller, and each key is put only once here.
     */
    private HashMap<Integer, ConversationMessageController> controllers = new HashMap<>();

    public MessageControllerRegistry(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost controllersHost,
            Bundle savedInstanceState
    ) {
        // keys are message types
        controllers.put(60, new NoOpMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        // The picture controller restores its pending editor URI, edited flag and source from
        // savedInstanceState during this construction.
        controllers.put(3, new ConversationMessageControllerPicture(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(0, new TimestampToggleController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(5, new StickerPlayController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(1, new PhotoMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(2, new AudioMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(8, new NoOpMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(6, new VGoodPackController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(30, new MusicMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(33, new SocialPostController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(39, new MiscMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(34, new ProfileMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));

        // One instance serves both 35 and 36, so any state it held would be shared by both types;
        // the same holds for the controllers below that span several keys.
        PlaceholderMessageController unusedPlaceholderMessageController = new PlaceholderMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState);
        controllers.put(35, unusedPlaceholderMessageController);
        controllers.put(36, unusedPlaceholderMessageController);

        ExternalMessageController externalMessageController = new ExternalMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState);
        controllers.put(20, externalMessageController);
        controllers.put(21, externalMessageController);
        controllers.put(22, externalMessageController);

        // Six type numbers share this instance, and its viewMessage tells them apart by the
        // message's own type, not by the key used here.
        SocialFriendsMessageController socialFriendsMessageController = new SocialFriendsMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState);
        controllers.put(13, socialFriendsMessageController);
        controllers.put(11, socialFriendsMessageController);
        controllers.put(12, socialFriendsMessageController);
        controllers.put(14, socialFriendsMessageController);
        controllers.put(61, socialFriendsMessageController);
        controllers.put(67, socialFriendsMessageController);

        controllers.put(15, new ContactCardController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(16, new ContactDetailController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(31, new FallbackMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(58, new ComposeLimitController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));

        // Unlike the shared instances above, 56 and 66 each get their own ShopDisabledController,
        // and 55 and 65 their own ShopDisabledController2, so these pairs share no state.
        controllers.put(56, new ShopDisabledController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(66, new ShopDisabledController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(55, new ShopDisabledController2(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(65, new ShopDisabledController2(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));

        controllers.put(63, new ProductMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        controllers.put(59, new TextMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
        // Type 62 gets the controller that overrides nothing, so tapping it only logs and its
        // action forwards.
        controllers.put(62, new DefaultMessageController(context, activity, fragmentManager, messageActions, controllersHost, savedInstanceState));
    }

    /**
     * Returns the controller registered for type; for example, 3 gives the picture controller. A
     * type with no entry, such as 4, is logged and throws UnsupportedOperationException, so
     * callers must pass only registered types or catch it.
     */
    public ConversationMessageController getController(int type) {
            ConversationMessageController controller = controllers.get(type);

            if (controller == null) {
                Log.e("Tango.ConversationController", "getMessageController: cannot get controller of type=" + type);
                throw new UnsupportedOperationException("Not implemented! Cannot get controller of type=" + type);
            }
            return controller;
    }
}
