/*
 * Locks an order step input for a runtime phase by passing an OSIObjectWrapper to
 * InProcessObjectLock. The wrapper and both static helpers first resolve the master OSI, so every
 * OSI that shares a master maps to the same key triple. That triple is the master's order step
 * key, the master's key and OSI_TYPE. close narrows ObjectLockException to the nested
 * LockException so callers can catch one specific type.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.OrderStepInputUtility;

public class OSILock extends InProcessObjectLock {

	/**
	 * Computed once and shared by the constructor, isOsiLocked and forceReleaseLockOfOsi, so they
	 * all use the same type string.
	 */
	private static final String		OSI_TYPE	= getLockObjectType(com.datasweep.compatibility.client.OrderStepInput.class);

	public OSILock(final OrderStepInput osi, final IMESATObject rtPhase) {
		super(rtPhase, new OSIObjectWrapper(osi, OSI_TYPE));
	}

	@Override
	protected String getPrefixThreadName() {
		return "OSI";
	}

	public static OrderStepInput getMasterOsi(final OrderStepInput osi) {
		return OrderStepInputUtility.getMasterOSIForOSI(osi);
	}

	@Override
	public void close() throws LockException {
		try {
			super.close();
		} catch (ObjectLockException e) {
			// Only the message moves to the new exception; the original cause and stack trace are
			// not attached.
			throw new LockException(e.getMessage());
		}
	}

	public static class LockException extends ObjectLockException {

		private static final long	serialVersionUID	= 1L;

		public LockException(String message) {
			super(message);
		}
	}

	public static boolean isOsiLocked(final OrderStepInput osi) {
		OrderStepInput masterOsi = getMasterOsi(osi);
		// Uses the same triple the wrapper reports, so this checks the lock the constructor would
		// take for any OSI with this master.
		return isLocked(masterOsi.getOrderStep().getKey(), masterOsi.getKey(), OSI_TYPE);
	}

	/**
	 * Force the release of the lock of the master of the given order step
	 * input.
	 * 
	 * @param osi
	 *            the order step input which was locked
	 * @return the result of the forced release
	 */
	public static Long forceReleaseLockOfOsi(final OrderStepInput osi) {
		OrderStepInput masterOsi = getMasterOsi(osi);
		// Targets the master, just as locking does; a non-master OSI cannot have a lock of its own
		// here.
		return InProcessObjectLock.forceReleaseLockOfObject(masterOsi.getOrderStep().getKey(), masterOsi.getKey(), OSI_TYPE);
	}

}
