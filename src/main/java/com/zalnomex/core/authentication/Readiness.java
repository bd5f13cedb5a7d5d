/*
 * Reports whether some component is ready; each implementation decides the condition.
 */
package com.zalnomex.core.authentication;

public interface Readiness {
    boolean isReady();
}
