/*
 * Exposes a native contact record as a Contact subclass, answering each query by passing its own
 * handle and itself to a tcJNI function. One object holds two handles: the constructor upcasts the
 * handle for the Contact base, and the base is told it owns that upcast handle, while this class
 * keeps the original handle under its own ownership flag. delete releases the derived handle first
 * and then calls super.delete(), so both layers are torn down in that order.
 */
package com.prisatro.corefacade.tc;

import com.prisatro.corefacade.contacts.Contact;

public class TCDataContact extends Contact { 
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public TCDataContact(long cPtr, boolean cMemoryOwn) {
        // The upcast happens before the derived fields are set because the super call must come
        // first, and the base is passed a literal true for ownership whatever cMemoryOwn says.
        super(tcJNI.TCDataContact_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataContact obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                tcJNI.delete_TCDataContact(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public boolean considerSameAs(TCDataContact themContact) {
        return tcJNI.TCDataContact_considerSameAs(this.swigCPtr, this, TCDataContact.getCPtr(themContact), themContact);
    }

    public boolean hasDeviceContactId() {
        return tcJNI.TCDataContact_hasDeviceContactId(this.swigCPtr, this);
    }

    public boolean hasNamePrefix() {
        return tcJNI.TCDataContact_hasNamePrefix(this.swigCPtr, this);
    }

    public boolean hasFirstName() {
        return tcJNI.TCDataContact_hasFirstName(this.swigCPtr, this);
    }

    public boolean hasMiddleName() {
        return tcJNI.TCDataContact_hasMiddleName(this.swigCPtr, this);
    }

    public boolean hasLastName() {
        return tcJNI.TCDataContact_hasLastName(this.swigCPtr, this);
    }

    public boolean hasNameSuffix() {
        return tcJNI.TCDataContact_hasNameSuffix(this.swigCPtr, this);
    }

    public boolean hasHash() {
        return tcJNI.TCDataContact_hasHash(this.swigCPtr, this);
    }

    public boolean isBlockedToCall() {
        return tcJNI.TCDataContact_isBlockedToCall(this.swigCPtr, this);
    }

    public boolean isTangoOutContact() {
        return tcJNI.TCDataContact_isTangoOutContact(this.swigCPtr, this);
    }

    public boolean hasAccountId() {
        return tcJNI.TCDataContact_hasAccountId(this.swigCPtr, this);
    }
}
