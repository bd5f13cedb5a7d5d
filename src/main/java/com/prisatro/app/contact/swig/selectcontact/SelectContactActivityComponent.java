package com.prisatro.app.contact.swig.selectcontact;

/**
 * Subcomponent and builder types used to inject SelectContactActivitySWIG.
 */
public abstract class SelectContactActivityComponent {
    public interface SelectContactActivitySubcomponent extends b.a.b_2<SelectContactActivitySWIG> {
        abstract class SelectContactActivitySubcomponentBuilder extends b.a.b_2.a_2<SelectContactActivitySWIG> {}
    }
}
