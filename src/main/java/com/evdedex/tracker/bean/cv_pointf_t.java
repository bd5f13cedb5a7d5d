package com.evdedex.tracker.bean;

import android.graphics.PointF;

/**
 * One face landmark as the tracker reports it, in image pixels.
 */
public class cv_pointf_t extends PointF {
}
