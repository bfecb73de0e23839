/*
 * An immutable record of one in-process object lock: the order step key, the locked object's key
 * and type, a lock count, the current and last owner keys, and the locking station and user keys.
 * The constructor sets every field, and the getters only return them. There are no setters, so a
 * changed lock state needs a new instance.
 */
package com.talvaria.mes.commons.base.ifc;

class MESInProcessObjectLockBean {
	private Long osKey;
	private Long objectKey;
	private String objectType;
	private Long lockCount;
	private Long lastOwnerKey;
	private Long ownerKey;
	private Long lockingStationKey;
	private Long lockingUserKey;

	/**
	 * The owner comes before the last owner here, which differs from the field declaration order.
	 * Swapping these two arguments stores them silently in the wrong fields.
	 */
	public MESInProcessObjectLockBean(Long inOsKey, Long inObjectKey, String inObjectType, Long inLockCount, Long owner, Long lastOwner,
			Long station, Long user) {
		osKey = inOsKey;
		objectKey = inObjectKey;
		objectType = inObjectType;
		lockCount = inLockCount;
		ownerKey = owner;
		lastOwnerKey = lastOwner;
		lockingStationKey = station;
		lockingUserKey = user;
	}

	/**
	 * @return the osKey
	 */
	public Long getOsKey() {
		return osKey;
	}

	/**
	 * @return the lockCount
	 */
	public Long getLockCount() {
		return lockCount;
	}

	/**
	 * @return the objectKey
	 */
	public Long getObjectKey() {
		return objectKey;
	}

	/**
	 * @return the objectType
	 */
	public String getObjectType() {
		return objectType;
	}

	/**
	 * @return the ownerKey
	 */
	public Long getOwnerKey() {
		return ownerKey;
	}

	/**
	 * @return the lastOwnerKey
	 */
	public Long getLastOwnerKey() {
		return lastOwnerKey;
	}

	/**
	 * @return the lockingStationKey
	 */
	public Long getLockingStationKey() {
		return lockingStationKey;
	}

	/**
	 * @return the lockingUserKey
	 */
	public Long getLockingUserKey() {
		return lockingUserKey;
	}
	
}
