/*
 * Gives empty implementations of the exception review change callbacks, so a listener subclass
 * overrides only the events it reacts to. Being abstract, it cannot be registered without a
 * subclass.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;

/**
 * Adapter for {@link IExceptionReviewModelChangeListener}
 */
public abstract class ExceptionReviewModelChangeListenerAdapter implements IExceptionReviewModelChangeListener {

    @Override
    public void newModelData(final boolean resetFilter) {

    }

    @Override
    public void addProcessOrderItem(final IProcessOrderItemModel processOrderItem) {

    }

    @Override
    public void updateProcessOrderItem(final IProcessOrderItemModel processOrderItem) {

    }

    @Override
    public void updateWorkflowOrder(final RtUnitProcedureModel wfRtUP) {

    }

    @Override
    public void addRtUnitProcedure(RtUnitProcedureModel rtUnitProcedure) {

    }

    @Override
    public void removeRtUnitProcedure(final RtUnitProcedureModel rtUnitProcedure) {

    }

    @Override
    public void removeProcessOrderItem(final IProcessOrderItemModel poi) {

    }

    @Override
    public void changeUnitProcedureStatistics(final UnitProcedureStatistics statistics) {

    }

    /**
     * The three flags tell which part of the selection changed; the default ignores them together
     * with the selection value.
     */
    @Override
    public void selectionChanged(final boolean isPOIChange, final boolean isUPChange, final boolean isUP2ndRowChange, ExceptionReviewModelSelection selectionModel) {

    }

}
