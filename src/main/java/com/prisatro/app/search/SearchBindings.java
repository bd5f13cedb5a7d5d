package com.prisatro.app.search;

import b.a.b_2;

public abstract class SearchBindings {
    /**
     * Uses GlobalSearchActivity as the type argument of b_2 and b_2.a_2.
     */
    public interface Component extends b_2<GlobalSearchActivity> {
        abstract class Builder extends b_2.a_2<GlobalSearchActivity> {}
    }
}
