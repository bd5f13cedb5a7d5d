/*
 * A subtype of FrameState that adds no fields or behavior.
 */
package com.evdedex.tracker.bean;

public class LatestFrameState extends FrameState {


}
