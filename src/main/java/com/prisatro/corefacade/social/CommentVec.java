/*
 * Wraps a native vector of Comment objects behind a Java handle. Each method passes the stored
 * pointer to socialJNI. delete, called directly or from finalize, frees the native vector only if
 * this wrapper owns it.
 */
package com.prisatro.corefacade.social;

public class CommentVec {

    /**
     * True only while this wrapper must free the native vector; delete clears it before the native
     * free, so that free runs at most once.
     */
    private transient boolean swigCMemOwn;

    private transient long    swigCPtr;

    public CommentVec(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CommentVec obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                socialJNI.delete_CommentVec(swigCPtr);
            }

            // The pointer is zeroed even when nothing was freed, so a second delete or the later
            // finalize does nothing.
            swigCPtr = 0;
        }
    }

    public CommentVec() {
        this(socialJNI.new_CommentVec__SWIG_0(), true);
    }

    public CommentVec(long n) {
        this(socialJNI.new_CommentVec__SWIG_1(n), true);
    }

    public long size() {
        return socialJNI.CommentVec_size(swigCPtr, this);
    }

    public long capacity() {
        return socialJNI.CommentVec_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        socialJNI.CommentVec_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return socialJNI.CommentVec_isEmpty(swigCPtr, this);
    }

    public void clear() {
        socialJNI.CommentVec_clear(swigCPtr, this);
    }

    public void add(Comment x) {
        socialJNI.CommentVec_add(swigCPtr, this, Comment.getCPtr(x), x);
    }

    public Comment get(int i) {
        long cPtr = socialJNI.CommentVec_get(swigCPtr, this, i);
        // Each call wraps the returned pointer in a new Comment marked as owning it; a 0 pointer
        // yields null.
        return (cPtr == 0) ? null : new Comment(cPtr, true);
    }

    public void set(int i, Comment val) {
        socialJNI.CommentVec_set(swigCPtr, this, i, Comment.getCPtr(val), val);
    }

}
