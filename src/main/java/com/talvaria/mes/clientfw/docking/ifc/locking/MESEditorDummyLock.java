package com.talvaria.mes.clientfw.docking.ifc.locking;

/**
 * {@link IMESEditorLock} that does nothing on lock release.
 *
 */
public class MESEditorDummyLock implements IMESEditorLock {

	/**
	 * Shared stateless instance; release does nothing, so it may be called any number of times.
	 */
	public final static IMESEditorLock INSTANCE = new MESEditorDummyLock();

	/**
	 * Do nothing!
	 *
	 * @see com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock#release()
	 */
	@Override
	public void release() {
		// empty
	}

}
