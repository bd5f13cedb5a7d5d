package com.zalnomex.core.downloading;

/**
 * The outcome of one feed page download.
 */
public class DownloadResult {
}
