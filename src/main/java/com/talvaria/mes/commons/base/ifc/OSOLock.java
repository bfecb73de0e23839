package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public class OSOLock extends InProcessObjectLock {

	/**
	 * One type string is shared by the constructor and the static helpers, so all of them address
	 * the same locks.
	 */
	private static final String	OSO_TYPE	= getLockObjectType(com.datasweep.compatibility.client.OrderStepOutput.class);

	public OSOLock(final OrderStepOutput oso, final IMESATObject rtPhase) {
		super(rtPhase, new OSOObjectWrapper(oso, OSO_TYPE));
	}

	@Override
	protected String getPrefixThreadName() {
		return "OSO";
	}
	
	/**
	 * Checks whether the given order step output is locked.
	 * 
	 * @param oso
	 *            the order step output
	 * @return true if locked
	 */
	public static boolean isOsoLocked(final OrderStepOutput oso) {
		// Unlike OSILock, the given output is used directly, with no lookup of a master.
		return isLocked(oso.getOrderStep().getKey(), oso.getKey(), OSO_TYPE);
	}

	/**
	 * Force the release of the lock of the given order step output.
	 * 
	 * @param oso
	 *            the order step output which was locked
	 * @return the result of the forced release
	 */
	public static Long forceReleaseLockOfOso(final OrderStepOutput oso) {
		return InProcessObjectLock.forceReleaseLockOfObject(oso.getOrderStep().getKey(), oso.getKey(), OSO_TYPE);
	}
}
