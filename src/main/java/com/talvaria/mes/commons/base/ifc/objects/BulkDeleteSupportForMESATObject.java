package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class allows optimized bulk deletions of atrows.
 * The ATRows of the objects are marked for deletion ({@link ATRow#delete()})
 * and then saved in bulks.
 */
public class BulkDeleteSupportForMESATObject {

    /**
     * private constructor to avoid instantiation of the class.
     */
    private BulkDeleteSupportForMESATObject() {
        // nothing to do
    }

    /**
     * Delete the given objects (invokes {@code deleteOptimized}). It will be executed within a transaction,
     * using the default access privilege.
     * 
     * @param mesATObjectsWithCommonATDef The objects to be deleted, in the form of a Collection. Their AT
     * definitions should be the same.
     * @throws DatasweepException in case something went wrong
     */
    public static void deleteOptimized(final Collection<? extends IMESATObject> mesATObjectsWithCommonATDef)
            throws DatasweepException {
        // The two null arguments are time and comment. Passing a null time leaves the save without
        // a calendar.
        deleteOptimized(mesATObjectsWithCommonATDef, null, null, PCContext.getDefaultAccessPrivilege());
    }

    /**
     * Delete the given objects using the passed values. It will be executed within a transaction.
     * 
     * @param mesATObjectsWithCommonATDef A Collection of all objects to be processed. Their AT definitions should
     * be the same.
     * @param time       The time used for the bulk save, may be <tt>null</tt>.
     * @param comment    The comment used for the bulk save.
     * @param accessPrivilege The access privilege used for the bulk save.
     * @throws DatasweepException in case something went wrong
     */
    public static void deleteOptimized(final Collection<? extends IMESATObject> mesATObjectsWithCommonATDef,
            final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {

        try {
            class BulkDeleteInTransaction implements Callable<Void> {

                @Override
                public Void call() throws DatasweepException {

                    // The empty check runs inside the callable, so a transaction is still opened
                    // for an empty collection.
                    if (mesATObjectsWithCommonATDef.isEmpty()) {
                        return null;
                    }

                    List<ATRow> wrappedATRows = new ArrayList<>(mesATObjectsWithCommonATDef.size());
                    for (IMESATObject mesATObject : mesATObjectsWithCommonATDef) {
                        wrappedATRows.add(mesATObject.getATRow());
                    }

                    // Every row is marked for deletion before the bulk save, so saving the rows
                    // deletes them.
                    for (ATRow wrappedATRow : wrappedATRows) {
                        wrappedATRow.delete();
                    }

                    BulkSaveableMESATObject.bulkSaveATRows(wrappedATRows, time, comment, accessPrivilege);

                    // update the cache
                    for (IMESATObject mesATObject : mesATObjectsWithCommonATDef) {
                        // The cache is updated only after the bulk save has returned without
                        // throwing.
                        ((MESATObjectCache) MESATObjectManager.getObjectCache(mesATObject.getClass())).modifyAfterDelete(
                                /* primaryKey */ mesATObject.getKey(),
                                mesATObject);
                    }
                    return null;
                }
            }

            TransactionInterceptor.callInTransactionImpl(new BulkDeleteInTransaction());

        } catch (DatasweepException | RuntimeException e) {
            // Checked DatasweepException and runtime exceptions pass through unchanged. Any other
            // exception from the transaction call is wrapped below.
            throw e;
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }
}
