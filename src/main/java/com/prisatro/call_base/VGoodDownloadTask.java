/*
 * Contract for a download task that can be started, cancelled and checked for completion.
 * VGoodDescriptor copies the path, type and kind from a VGoodInfo when it is constructed.
 */
package com.prisatro.call_base;

import com.prisatro.corefacade.vgood.VGoodInfo;
import com.prisatro.corefacade.vgood.VGoodKind;
import com.prisatro.corefacade.vgood.VGoodType;

public interface VGoodDownloadTask {

    void start();

    void cancel();

    boolean isFinished();

    class VGoodDescriptor {
        public final String uri;
        public final VGoodType type;
        public final VGoodKind kind;

        public VGoodDescriptor(VGoodInfo info) {
            this.uri = info.getPath();
            this.type = info.getType();
            this.kind = info.getKind();
        }
    }

}
