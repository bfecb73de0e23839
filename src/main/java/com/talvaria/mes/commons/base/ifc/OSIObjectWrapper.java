/*
 * Describes one order step input for InProcessObjectLock. It resolves the master OSI once at
 * construction and reports the master's order step key and key. The database lock goes on that
 * master's order step.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseLockUtility;
import com.talvaria.mes.commons.base.ifc.utility.OrderStepInputUtility;

public class OSIObjectWrapper implements InProcessObjectLock.ILockObjectWrapper {

	private OrderStepInput					masterOsi;
	private Long							objectKey;
	private Long							osKey;
	private String							objectType;
	private static final int				RETRY_COUNT		= 10;

	OSIObjectWrapper(final OrderStepInput osi, final String inObjectType) {
		// A null osi, or a null master, leaves osKey and objectKey null; only objectType is set.
		masterOsi = (null != osi) ? OrderStepInputUtility.getMasterOSIForOSI(osi) : null;
		if (null != masterOsi) {
			osKey = masterOsi.getOrderStep().getKey();
			objectKey = masterOsi.getKey();
		}
		objectType = inObjectType;
	}

	@Override
	public int getAcquireRetryCount() {
		// A fixed value that cannot be changed, unlike OSOObjectWrapper's retry count.
		return RETRY_COUNT;
	}

	@Override
	public Long getOsKey() {
		return osKey;
	}

	@Override
	public Long getObjectKey() {
		return objectKey;
	}

	@Override
	public String getObjectType() {
		return objectType;
	}

	@Override
	public void acquireDBLocks() {
		if (null != masterOsi) {
			// Locks the order step, not the OSI row itself. Nothing is locked when there is no
			// master.
			DataBaseLockUtility.acquireDBLock(masterOsi.getOrderStep());
		}
	}

}
