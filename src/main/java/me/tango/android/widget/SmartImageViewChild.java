package me.tango.android.widget;

/**
 * A child image view that a {@link SmartImageView.External} may create in place of the default Fresco one.
 */
public interface SmartImageViewChild {
}
