/*
 * Wraps a native friend-request list derived from SocialCallBackDataType, whose contents are read
 * or replaced as a FriendRequestVec. The no-argument constructor creates a new native object, the
 * copy constructor builds one from another list, and delete frees this class's object before the
 * base part.
 */
package com.prisatro.corefacade.social;

public class FriendRequestList extends SocialCallBackDataType {
	private transient long swigCPtr;

	public FriendRequestList(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.FriendRequestList_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FriendRequestList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_FriendRequestList(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public FriendRequestList() {
		this(socialJNI.new_FriendRequestList__SWIG_0(), true);
	}

	public FriendRequestList(FriendRequestList in) {
		// A null source passes pointer 0 to the native copy constructor.
		this(socialJNI.new_FriendRequestList__SWIG_1(FriendRequestList.getCPtr(in), in), true);
	}

	public String getType() {
		return socialJNI.FriendRequestList_getType(swigCPtr, this);
	}

	public FriendRequestVec data() {
		long cPtr = socialJNI.FriendRequestList_data(swigCPtr, this);
		// data and constData each return a new owning vector wrapper, or null for a 0 pointer.
		return (cPtr == 0) ? null : new FriendRequestVec(cPtr, true);
	}

	public FriendRequestVec constData() {
		long cPtr = socialJNI.FriendRequestList_constData(swigCPtr, this);
		return (cPtr == 0) ? null : new FriendRequestVec(cPtr, true);
	}

	public void setData(FriendRequestVec data) {
		socialJNI.FriendRequestList_setData(swigCPtr, this, FriendRequestVec.getCPtr(data), data);
	}

	private transient boolean swigCMemOwnDerived;
}
