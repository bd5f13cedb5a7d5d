package me.tango.android.widget;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * A postprocessor applied to the decoded image before a {@link SmartImageView} shows it.
 */
public abstract class SmartImageViewPostprocessor extends BasePostprocessor {
}
