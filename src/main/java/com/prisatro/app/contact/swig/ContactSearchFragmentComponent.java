package com.prisatro.app.contact.swig;

public abstract class ContactSearchFragmentComponent {

    /**
     * Nested subcomponent and builder types for ContactSearchFragment; this class has no members
     * of its own.
     */
    public interface ContactSearchFragmentSubcomponent extends b.a.b_2<ContactSearchFragment> {
        abstract class Builder extends b.a.b_2.a_2<ContactSearchFragment> {
        }
    }
}
