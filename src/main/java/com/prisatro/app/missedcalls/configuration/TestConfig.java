/*
 * Base settings for a missed-call notification test: feature state, notification priority,
 * optional content and button actions, declined-call behaviour and an optional icon flag.
 * Subclasses add their own limits and extend equals, hashCode and asCollection by starting from
 * these. The nested serializer stores each config in JSON as its runtime class name plus its
 * fields, so reading it back recreates the concrete subclass rather than a plain TestConfig.
 */
package com.prisatro.app.missedcalls.configuration;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.prisatro.app.missedcalls.MissedCallsConfig.DeclinedCallBehaviour;
import com.prisatro.app.missedcalls.MissedCallsConfig.EnabledState;
import com.prisatro.app.missedcalls.MissedCallsConfig.MissedCallAction;
import com.prisatro.app.missedcalls.MissedCallsConfig.NotificationPriority;
import com.prisatro.corefacade.logger.KeyValueCollection;

import java.lang.reflect.Type;

@Keep
public class TestConfig {

    @NonNull
    public final EnabledState feature;

    @NonNull
    public final NotificationPriority notificationPriority;

    @Nullable
    public final MissedCallAction contentAction;

    @Nullable
    public final MissedCallAction buttonAction;


    /**
     * Not final, unlike the other fields, so setHasNotificationIcon can change it after
     * construction; null means unset, which asCollection leaves out and equals treats as different
     * from false.
     */
    @Nullable
    public Boolean hasNotificationIcon;

    @NonNull
    public final DeclinedCallBehaviour declinedCallBehaviour;

    /**
     * Nothing is checked here, yet asCollection and hashCode dereference notificationPriority and
     * declinedCallBehaviour directly, so these two must be non-null.
     */
    public TestConfig(@NonNull EnabledState feature,
                      @NonNull NotificationPriority notificationPriority,
                      @Nullable MissedCallAction contentAction,
                      @Nullable MissedCallAction buttonAction,
                      @NonNull DeclinedCallBehaviour declinedCallBehaviour,
                      @Nullable Boolean hasNotificationIcon) {

        this.feature = feature;
        this.notificationPriority = notificationPriority;
        this.contentAction = contentAction;
        this.buttonAction = buttonAction;
        this.declinedCallBehaviour = declinedCallBehaviour;
        this.hasNotificationIcon = hasNotificationIcon;
    }

    public void setHasNotificationIcon(boolean hasNotificationIcon) {
        this.hasNotificationIcon = hasNotificationIcon;
    }

    /**
     * Builds a new collection on each call; priority and behaviour go in via toString, actions via
     * their key, and each optional value is left out rather than written empty.
     */
    public KeyValueCollection asCollection() {
        KeyValueCollection collection = KeyValueCollection.create();
        collection.add("declinedCallBehaviour", declinedCallBehaviour.toString());
        collection.add("notificationPriority", notificationPriority.toString());

        if (contentAction != null) {
            collection.add("contentAction", contentAction.key);
        }

        if (buttonAction != null) {
            collection.add("buttonAction", buttonAction.key);
        }

        if (hasNotificationIcon != null) {
            collection.add("hasNotificationIcon", hasNotificationIcon ? "1" : "0");
        }

        return collection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TestConfig config = (TestConfig) o;

        // feature and the icon flag are compared with equals, while priority, both actions and
        // behaviour are compared by reference.
        if (feature != null ? !feature.equals(config.feature) : config.feature != null) return false;
        if (hasNotificationIcon != null ? !hasNotificationIcon.equals(config.hasNotificationIcon) : config.hasNotificationIcon != null)
            return false;
        if (notificationPriority != config.notificationPriority) return false;
        if (contentAction != config.contentAction) return false;
        if (buttonAction != config.buttonAction) return false;
        return declinedCallBehaviour == config.declinedCallBehaviour;

    }

    @Override
    public int hashCode() {

        // Null fields contribute 0, in line with equals treating two nulls as equal.
        int result = feature != null ? feature.hashCode() : 0;
        result = 31 * result + (hasNotificationIcon != null ? hasNotificationIcon.hashCode() : 0);

        result = 31 * result + notificationPriority.hashCode();
        result = 31 * result + (contentAction != null ? contentAction.hashCode() : 0);
        result = 31 * result + (buttonAction != null ? buttonAction.hashCode() : 0);
        result = 31 * result + declinedCallBehaviour.hashCode();

        return result;
    }

    /**
     * Implements both Gson adapter interfaces with raw types, so one instance reads and writes the
     * CLASSNAME/INSTANCE wrapper; serialize casts its input to TestConfig.
     */
    public static class TestConfigSerializer implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeConfig(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeConfig((TestConfig) src, typeOfSrc, context);
        }

        /**
         * Expects an object shaped like {"CLASSNAME": "<class name>", "INSTANCE": {...}}; a
         * missing CLASSNAME ends in a NullPointerException and a non-primitive one in a
         * ClassCastException, both before the try.
         */
        public TestConfig deserializeConfig(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            String className = ((JsonPrimitive) jsonObject.get("CLASSNAME")).getAsString();

            try {
                // only config classes may be instantiated from the stored class name
                Class<?> clazz = Class.forName(className, false, TestConfig.class.getClassLoader());
                if (!TestConfig.class.isAssignableFrom(clazz)) {
                    throw new JsonParseException("Unexpected config class: " + className);
                }
                // The inner object goes back to the context with the resolved concrete class, so
                // subclass fields are filled in too.
                return context.deserialize(jsonObject.get("INSTANCE"), clazz);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
                throw new JsonParseException(ex.getMessage());
            }
        }

        public JsonElement serializeConfig(TestConfig src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();
            // getClass().getName() records the runtime subclass, which deserializeConfig later
            // loads by that name.
            jsonObject.addProperty("CLASSNAME", src.getClass().getName());
            jsonObject.add("INSTANCE", context.serialize(src));
            return jsonObject;
        }
    }

}
