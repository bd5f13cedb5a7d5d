/*
 * A single-method callback that receives a Bundle of arguments.
 */
package com.prisatro.app;

import android.os.Bundle;

public interface BundleConsumer {
    public void accept(Bundle arguments);
}
