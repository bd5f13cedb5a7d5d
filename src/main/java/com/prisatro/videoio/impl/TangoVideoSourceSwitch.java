/*
 * Sits between the capturer and whichever source is registered, remembering the capturer's surface
 * texture and listener so it can hand them to a source whenever both exist. Registering a new
 * source first detaches the previous one through beforeSurfaceTextureDestroyed, then attaches the
 * new one at once if a surface is held. Surface destruction likewise detaches the current source
 * before the surface is forgotten, and all state changes happen under the object's monitor.
 */
package com.prisatro.videoio.impl;

import android.graphics.SurfaceTexture;

import com.prisatro.videoio.VideoSource;

/**
  * This class maintains a single source switch.
*/
class TangoVideoSourceSwitch implements VideoSource
{
    private VideoSource m_source;
    private SurfaceTexture m_surface;
    private Listener m_listener;

    void registerSource(VideoSource source) {
        if (source != null) {
            synchronized(this) {
                if (m_source != source) {
                    // This is a reentrant call on the same monitor, and with no previous source it
                    // does nothing because null is ignored.
                    unregisterSource(m_source);
                    m_source = source;
                    if (m_surface != null) {
                        m_source.afterSurfaceTextureCreated(m_surface, m_listener);
                    }
                }
            }
        }
    }

    void unregisterSource(VideoSource source) {
        if (source != null) {
            synchronized(this) {
                if (m_source == source) {
                    if (m_surface != null) {
                        m_source.beforeSurfaceTextureDestroyed(m_surface);
                    }
                    m_source = null;
                }
            }
        }
    }

    @Override
    public void afterSurfaceTextureCreated(SurfaceTexture surface, Listener listener) {
        if (surface != null) {
            synchronized(this) {
                // A second surface arriving while one is held is ignored, and
                // beforeSurfaceTextureDestroyed only acts for the held surface.
                if (m_surface == null) {
                    m_surface = surface;
                    m_listener = listener;
                    if (m_source != null) {
                        m_source.afterSurfaceTextureCreated(m_surface, m_listener);
                    }
                }
            }
        }
    }

    @Override
    public void beforeSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surface != null) {
            synchronized(this) {
                if (m_surface == surface) {
                    if (m_source != null) {
                        m_source.beforeSurfaceTextureDestroyed(m_surface);
                    }
                    m_surface = null;
                    m_listener = null;
                }
            }
        }
    }
}
