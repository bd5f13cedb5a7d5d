/*
 * Java handle for a native directory search result that can also be used as a ProfileList. It
 * keeps its own pointer alongside the upcast pointer held by the base. It exposes the result type
 * and the search type through socialJNI.
 */
package com.prisatro.corefacade.social;

public class DirectorySearchResult extends ProfileList {

    private transient boolean swigCMemOwnDerived;

    private transient long    swigCPtr;

    public DirectorySearchResult(long cPtr, boolean cMemoryOwn) {
        // The base gets the upcast pointer and always owns it, whatever cMemoryOwn says;
        // cMemoryOwn only governs the derived pointer.
        super(socialJNI.DirectorySearchResult_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(DirectorySearchResult obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                socialJNI.delete_DirectorySearchResult(swigCPtr);
            }

            swigCPtr = 0;
        }
        // Runs after the derived pointer is released and zeroed, so the base can release its own
        // handle as well.
        super.delete();
    }

    public String getType() {
        return socialJNI.DirectorySearchResult_getType(swigCPtr, this);
    }

    public SearchTypeEnum searchType() {
        return SearchTypeEnum.swigToEnum(socialJNI.DirectorySearchResult_searchType(swigCPtr, this));
    }

    public void setSearchType(SearchTypeEnum search_type) {
        socialJNI.DirectorySearchResult_setSearchType(swigCPtr, this, search_type.swigValue());
    }

    public DirectorySearchResult() {
        this(socialJNI.new_DirectorySearchResult(), true);
    }

}
