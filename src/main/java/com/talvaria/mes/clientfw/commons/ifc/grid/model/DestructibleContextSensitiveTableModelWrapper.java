package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.grid.ContextSensitiveTableModel;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * Context sensitive table model wrapper that can be destructed.
 * 
 * Destruction destructs the wrapped model (if it is destructible) and disconnects this wrapper from it.
 * The wrapper is not to be used further on; after destruction it reports a row count of 0.
 */
public abstract class DestructibleContextSensitiveTableModelWrapper<TableModelType extends ContextSensitiveTableModel>
                                                                   extends ContextSensitiveTableModelWrapper<TableModelType>
                                                                   implements IDestructible {

    /**
     * Creates an instance that forwards to some wrapped table model.
     * In this constructor table model events created in the wrapped model will not be exchanged with
     * table model events collated in here - the wrapping model remains a "proxy".
     *
     * @param modelToWrap
     *            The table model which is forwarded to.
     * @see #DestructibleContextSensitiveTableModelWrapper(TableModelType, boolean)
     */
    public DestructibleContextSensitiveTableModelWrapper(TableModelType modelToWrap) {
        super(modelToWrap);
    }

    /**
     * Constructor that allows you to decide which object is the source of the fired table model events.
     *
     * @param modelToWrap
     *            The table model which is forwarded to.
     * @param exchangeSourceOfChangeEvents
     *            If <tt>true</tt> then event source will be this and not source table model!
     *            If <tt>false</tt> then source will be the wrapped table model.
     */
    public DestructibleContextSensitiveTableModelWrapper(TableModelType modelToWrap,
                                                boolean exchangeSourceOfChangeEvents) {
        super(modelToWrap, exchangeSourceOfChangeEvents);
    }
    
    /**
     * @return 0 after destruction, otherwise the row count of the wrapped model.
     */
    @Override
    public int getRowCount() {
        // After destruction, views that still query the wrapper see an empty table instead of
        // reaching the null wrapped model.
        if (wasDestructed()) {
            return 0;
        }
        return super.getRowCount();
    }

    @Override
    public void destruct() {
        // Repeated calls do nothing, so setNullWrappedTableModel() runs at most once.
        if (!wasDestructed()) {
            TableModelType underlying = getWrappedTableModel();
            // The wrapped model is destructed while it is still connected; only then is this
            // wrapper detached from it.
            if (underlying instanceof IDestructible) {
                ((IDestructible) underlying).destruct();
            }
            // properly disconnect me
            setNullWrappedTableModel();
        }
    }

    public boolean wasDestructed() {
        // A null wrapped model marks destruction, so a wrapper constructed with null also reports
        // itself as destructed.
        return getWrappedTableModel() == null;
    }
}
