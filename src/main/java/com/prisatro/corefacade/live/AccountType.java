/*
 * Wraps a native account record and exposes its fields as getter/setter pairs, each passing the
 * stored handle to liveJNI. The no-argument constructor allocates a record the wrapper owns, while
 * the (long, boolean) constructor adopts an existing handle. delete frees the record at most once
 * when owned, and finalize calls delete as a fallback.
 */
package com.prisatro.corefacade.live;

public class AccountType {
	/**
	 * Native address of the record; it is 0 after delete, and getCPtr also reports 0 for a null
	 * wrapper.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public AccountType(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AccountType obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Clears the owner flag before the native free and zeroes the pointer after it, so a second
	 * call, or finalize after an explicit delete, frees nothing. synchronized keeps two threads
	 * from freeing the same record.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_AccountType(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public void setEncryptedAccountId(String value) {
		liveJNI.AccountType_encryptedAccountId_set(swigCPtr, this, value);
	}

	public String getEncryptedAccountId() {
		return liveJNI.AccountType_encryptedAccountId_get(swigCPtr, this);
	}

	public void setFirstName(String value) {
		liveJNI.AccountType_firstName_set(swigCPtr, this, value);
	}

	public String getFirstName() {
		return liveJNI.AccountType_firstName_get(swigCPtr, this);
	}

	public void setLastName(String value) {
		liveJNI.AccountType_lastName_set(swigCPtr, this, value);
	}

	public String getLastName() {
		return liveJNI.AccountType_lastName_get(swigCPtr, this);
	}

	public void setProfilePictureUrl(String value) {
		liveJNI.AccountType_profilePictureUrl_set(swigCPtr, this, value);
	}

	public String getProfilePictureUrl() {
		return liveJNI.AccountType_profilePictureUrl_get(swigCPtr, this);
	}

	/**
	 * Gender crosses as its int swigValue, so a null value throws NullPointerException before
	 * native code is reached.
	 */
	public void setGender(Gender value) {
		liveJNI.AccountType_gender_set(swigCPtr, this, value.swigValue());
	}

	public Gender getGender() {
		return Gender.swigToEnum(liveJNI.AccountType_gender_get(swigCPtr, this));
	}

	public void setProfileThumbnailUrl(String value) {
		liveJNI.AccountType_profileThumbnailUrl_set(swigCPtr, this, value);
	}

	public String getProfileThumbnailUrl() {
		return liveJNI.AccountType_profileThumbnailUrl_get(swigCPtr, this);
	}

	public void setIsTop(boolean value) {
		liveJNI.AccountType_isTop_set(swigCPtr, this, value);
	}

	public boolean getIsTop() {
		return liveJNI.AccountType_isTop_get(swigCPtr, this);
	}

	public AccountType() {
		this(liveJNI.new_AccountType(), true);
	}

}
