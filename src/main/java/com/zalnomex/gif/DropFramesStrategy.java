package com.zalnomex.gif;

/**
 * How a frame sequence source lets its player drop frames.
 */
public interface DropFramesStrategy {
}
