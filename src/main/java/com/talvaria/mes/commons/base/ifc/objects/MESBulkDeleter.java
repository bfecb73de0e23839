package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes many objects with a single bulk save instead of one delete call per object.
 */
public class MESBulkDeleter {
	/**
	 * Removes multiple objects from the DB by marking their AT rows as deleted and bulk saving them using
	 * {@link BulkSaveableMESATObject}, with the default access privilege.
	 * 
	 * @param mesObjects
	 *            the objects to delete
	 * @throws DatasweepException
	 *             if the bulk save fails
	 */
	public static void delete(final List<? extends IMESATObject> mesObjects) throws DatasweepException {
		// Time and comment are left null. Only the default access privilege is supplied.
		delete(mesObjects, null, null, PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Removes multiple objects from the DB by marking their AT rows as deleted and bulk saving them using
	 * {@link BulkSaveableMESATObject}.
	 * 
	 * @param mesObjects
	 *            the objects to delete
	 * @param trxTime
	 *            the transaction time
	 * @param comment
	 *            the transaction comment
	 * @param accessPrivilege
	 *            the access privilege
	 * @throws DatasweepException
	 *             if the bulk save fails
	 */
	public static void delete(final List<? extends IMESATObject> mesObjects, final Time trxTime, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		List rows = new ArrayList<>(mesObjects.size());
		for (IMESATObject mesObject : mesObjects) {
			final ATRow aRow = mesObject.getATRow();
			// This only marks the row as deleted. The database removal happens in the bulk save
			// below.
			aRow.delete();
			rows.add(aRow);
		}
		
		// All marked rows are written in one call, so a failure is reported for the whole batch.
		BulkSaveableMESATObject.bulkSaveATRows(rows, trxTime, comment, accessPrivilege);
	}
}
