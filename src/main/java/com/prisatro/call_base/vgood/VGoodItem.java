/*
 * Immutable description of a virtual good, built only through the nested Builder. The Builder can
 * start empty, from an existing item or from a VGoodInfo. build passes whatever fields are set to
 * the constructor without checks, so unset references stay null and an unset price stays 0.
 */
package com.prisatro.call_base.vgood;

import com.prisatro.corefacade.vgood.VGoodInfo;
import com.prisatro.corefacade.vgood.VGoodKind;
import com.prisatro.corefacade.vgood.VGoodType;

public class VGoodItem {
    public final VGoodKind kind;
    public final String name;
    public final VGoodType type;
    public final String path;
    public final String id;
    public final long price;

    /**
     * Creates a surprise-kind item with an empty name and the given id; type and path are null and
     * price is 0.
     */
    public static VGoodItem forId(String id) {
        return new Builder()
                .setKind(VGoodKind.VK_SURPRISE)
                .setName("")
                .setId(id)
                .build();
    }

    /**
     * Use the builder
     */
    private VGoodItem(VGoodKind kind, String name, VGoodType type, String path, String id, long price) {
        this.kind = kind;
        this.name = name;
        this.type = type;
        this.path = path;
        this.id = id;
        this.price = price;
    }

    public static class Builder {
        public VGoodKind kind;
        public String name;
        public VGoodType type;
        public String path;
        public String id;
        public long price;

        public Builder() {
        }

        /**
         * Copies every field, so an existing item can be rebuilt with a few fields changed.
         */
        public Builder(VGoodItem source) {
            kind = source.kind;
            name = source.name;
            type = source.type;
            path = source.path;
            id = source.id;
            price = source.price;

        }

        /**
         * Takes only kind, path and type from the info; name and id stay null and price stays 0
         * unless set afterwards.
         */
        public Builder(VGoodInfo source) {
            setKind(source.getKind())
                    .setPath(source.getPath())
                    .setType(source.getType());
        }

        public Builder setKind(VGoodKind kind) {
            this.kind = kind;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(VGoodType type) {
            this.type = type;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setPrice(long price) {
            this.price = price;
            return this;
        }

        public VGoodItem build() {
            return new VGoodItem(kind, name, type, path, id, price);
        }
    }
}
