/*
 * Describes one order step output for InProcessObjectLock. It uses the output directly, with no
 * master lookup, and takes the database lock on its order step. The retry count is a static value
 * that can be adjusted within the package.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseLockUtility;

public class OSOObjectWrapper implements InProcessObjectLock.ILockObjectWrapper {

	private OrderStepOutput					oso;
	private Long							objectKey;
	private Long							osKey;
	private String							objectType;
	static final int						RETRY_COUNT		= 10;
	/**
	 * Static and shared by every instance. getAcquireRetryCount reads it on each call, so
	 * setRetryCount also affects wrappers that already exist.
	 */
	private static int	retryCount = RETRY_COUNT;	 

	static void setRetryCount(int retryCount) {
		OSOObjectWrapper.retryCount = retryCount;
	}

	OSOObjectWrapper(final OrderStepOutput inOso, final String inObjectType) {
		oso = inOso;
		// With a null output, osKey and objectKey stay null and acquireDBLocks does nothing.
		if (null != oso) {
			osKey = oso.getOrderStep().getKey();
			objectKey = oso.getKey();
		}
		objectType = inObjectType;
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
		if (null != oso) {
			DataBaseLockUtility.acquireDBLock(oso.getOrderStep());
		}
	}

	@Override
	public int getAcquireRetryCount() {
		return retryCount;
	}

}
