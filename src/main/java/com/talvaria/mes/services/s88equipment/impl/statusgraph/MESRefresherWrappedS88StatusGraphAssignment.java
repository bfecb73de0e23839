package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.impl.utils.AbstractRefresherWithGracePeriod;
import com.talvaria.mes.services.s88equipment.impl.utils.IRefresherWithGracePeriod;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;

/**
 * Assignment whose current state and expiry date are read through a refresher, so a stale row can
 * be reloaded before the value is returned. The grace period restarts after every row refresh and
 * every bulk save.
 */
abstract class MESRefresherWrappedS88StatusGraphAssignment extends MESGeneratedS88StatusGraphAssignment implements IMESGeneratedS88StatusGraphAssignment {
    private final IRefresherWithGracePeriod refresher = AbstractRefresherWithGracePeriod.createForMESATObject(this);

    /**
     * Creates a new non persisted object of the given class.
     *
     * @param objectKey the objectKey to set.
     */
    public MESRefresherWrappedS88StatusGraphAssignment(final long objectKey) {
        super(objectKey);
    }

    /**
     * Creates a new non persisted object of the given class.
     *
     * @param source the source
     */
    public MESRefresherWrappedS88StatusGraphAssignment(final MESRefresherWrappedS88StatusGraphAssignment source) {
        super(source);
    }

    /**
     * Creates a new persisted object of the given class. This is DAO
     * internal and should <b>NEVER</b> be called.
     *
     * @param baseATRow the baseATRow to use.
     */
    public MESRefresherWrappedS88StatusGraphAssignment(final ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Creates a new non persisted instance of the given class.
     */
    public MESRefresherWrappedS88StatusGraphAssignment() {
        super();
    }

    @Override
    public IMESS88StatusGraphState getCurrentState() {
        refresher.refreshIfNecessary();
        return super.getCurrentState();
    }

    /**
     * Writes do not refresh; the value goes straight to the generated setter.
     */
    @Override
    public void setCurrentState(final IMESS88StatusGraphState currentState) {
        super.setCurrentState(currentState);
    }

    @Override
    public Time getExpiryDate() {
        refresher.refreshIfNecessary();
        return super.getExpiryDate();
    }

    @Override
    public void setExpiryDate(final Time expiryDate) {
        // The old value comes from the superclass getter, so setting a date never triggers a
        // refresh.
        final Time old = super.getExpiryDate();
        // Writes the column directly, then fires "expiryDate" with the old and new values so
        // listeners see the change.
        dgtATRow.setValue("X_expiryDate", expiryDate);
        firePropertyChange("expiryDate", old, expiryDate);
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
        // Restarting the grace period here stops the next getter from reloading the row that was
        // just refreshed.
        refresher.resetGracePeriod();
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(final Time now, final String comment, final AccessPrivilege privilege) throws DatasweepException {
        BulkDatabaseOperationSupportForMESATObject.saveOptimized(Collections.singletonList(this), now, comment, privilege);
    }

    @Override
    public void afterBulkSave() {
        super.afterBulkSave();
        // After a save the row matches the database, so the grace period starts again.
        refresher.resetGracePeriod();
    }
}
