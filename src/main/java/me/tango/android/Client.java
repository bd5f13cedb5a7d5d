package me.tango.android;

/**
 * What the app supplies to the widget, chat drawer and chat history libraries through their initWith calls.
 */
public interface Client {

    void addCrashExtraData(String key, String value);

    void reportException(Throwable throwable);

    boolean isProductionBuild();

    interface Logger {
        void d(String tag, String text);

        void d(String tag, String text, Throwable t);

        void i(String tag, String text);

        void i(String tag, String text, Throwable t);

        void w(String tag, String text);

        void w(String tag, String text, Throwable t);

        void e(String tag, String text);

        void e(String tag, String text, Throwable t);
    }
}
