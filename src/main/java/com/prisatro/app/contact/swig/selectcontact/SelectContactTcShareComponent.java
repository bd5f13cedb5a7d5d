package com.prisatro.app.contact.swig.selectcontact;

/**
 * Subcomponent and builder types used to inject SelectContactActivitySWIGTcShare.
 */
public abstract class SelectContactTcShareComponent {
    public interface SelectContactTcShareSubcomponent extends b.a.b_2<SelectContactActivitySWIGTcShare> {
        abstract class SelectContactTcShareSubcomponentBuilder extends b.a.b_2.a_2<SelectContactActivitySWIGTcShare> {}
    }
}
