/*
 * Acquires OSILocks for a group of order step inputs as one unit and releases them as an
 * AutoCloseable. The constructor reduces the inputs to distinct master OSIs, sorts them by
 * ascending key and locks them one at a time. If any lock fails, the locks already taken are
 * released in reverse order and the failure is rethrown. close releases everything in reverse
 * order as well.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OSILockCollection implements AutoCloseable {

	private static final Log	LOGGER	= LogFactory.getLog(OSILockCollection.class);

	private List<OSILock>		theLocks;

	
	public OSILockCollection(Collection<OrderStepInput> theOSIs, IMESATObject rtPhase) {
		theLocks = new ArrayList<>();
		// Locks should always be acquired in same sequence. This prevents deadlock situations.
		try {
			// A fixed ascending-key order means two collections locking overlapping masters always
			// request them in the same sequence.
			for (OrderStepInput osi : getSortedMasterOSIsToLock(theOSIs)) {
				theLocks.add(new OSILock(osi, rtPhase));
			}
		} catch (Exception e) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Could not acquire all locks of collection. Releasing already locked locks.");
			}
			// If releasing fails too, cancelLocking throws MESRuntimeException, and that exception
			// propagates instead of e.
			cancelLocking();
			theLocks.clear();
			throw e;
		}
	}

	private List<OrderStepInput> getSortedMasterOSIsToLock(final Collection<OrderStepInput> theOSIs) {
		LinkedHashSet<OrderStepInput> masterOSIsToLock = new LinkedHashSet<OrderStepInput>(theOSIs.size());
		// Several OSIs with the same master give one entry, so each master is locked only once.
		// Duplicates are judged by OrderStepInput equality.
		theOSIs.forEach(osi -> masterOSIsToLock.add(OSILock.getMasterOsi(osi)));
		List<OrderStepInput> list = new ArrayList<OrderStepInput>(masterOSIsToLock);
		// Long.compare avoids the overflow of subtracting keys. For example, master keys 42, 7 and
		// 15 are locked in the order 7, 15, 42.
		list.sort((Comparator<Keyed>) (o1, o2) -> Long.compare(o1.getKey(), o2.getKey()));
		return list;
	}

	private void cancelLocking() {
		try {
			releaseLocks();
		} catch (OSILock.LockException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	@Override
	public void close() throws OSILock.LockException {
		releaseLocks();
	}

	private void releaseLocks() throws OSILock.LockException {
		// release locks in inverse locking order
		Exception first = null;
		// Walks from the end to the start. Every lock is closed even when an earlier close fails.
		for (ListIterator<OSILock> it = theLocks.listIterator(theLocks.size()); it.hasPrevious();) {
			OSILock lock = it.previous();
			try {
				lock.close();
			} catch (OSILock.LockException | RuntimeException e) {
				if (first == null) {
					// The first failure is kept, and each later one is attached to it as
					// suppressed, so none is lost.
					first = e;
				} else {
					first.addSuppressed(e);
				}
			}
		}
		if (first instanceof OSILock.LockException) {
			throw (OSILock.LockException) first;
		} else if (first != null) {
			// Only LockException and RuntimeException are caught above, so this cast cannot fail.
			throw (RuntimeException) first;
		}
	}

	public List<OSILock> getLocks() {
		// A read-only view backed by theLocks, not a copy.
		return Collections.unmodifiableList(theLocks);
	}
	
	/**
	 * Returns true as soon as one lock reports an owner change; an empty collection gives false.
	 */
	public final Boolean isOwnerChange() {
		for (OSILock lock : theLocks) {
			if (lock.isOwnerChange()) {
				return true;
			}
		}
		return false;
	}
}
