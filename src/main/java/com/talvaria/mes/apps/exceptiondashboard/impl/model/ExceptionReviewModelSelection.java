package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;

/**
 * Determines what is selected
 */
public enum ExceptionReviewModelSelection {

    /** nothing selected */
    NOTHING,
    /** a process order */
    PROCESS_ORDER,
    /** an attached workflow */
    ATTACHED_WORKFLOW,
    /** the first row in a runtime unit procedure item */
    RUNTIME_UNIT_PROCEDURE_FIRST_ROW,
    /** the second row in a runtime unit procedure item */
    RUNTIME_UNIT_PROCEDURE_SECOND_ROW;

    /** the current order which is selected */
    private IProcessOrderItemModel orderModel;

    /** the currently selected unit procedure */
    private RtUnitProcedureModel unitProcedure;

    /**
     * Set the selected orders
     * @param theOrderModel the new current orders
     */
    void setSelectedOrder(final IProcessOrderItemModel theOrderModel) {
        // The selection data lives on the enum constant, which is a single shared instance. Every
        // holder of the constant sees the same order and unit procedure until they are set again,
        // and only code in this package can set them.
        this.orderModel = theOrderModel;
    }

    /**
     * Set the selected unit procedure
     * @param theUnitProcedure the new current selected unit procedure
     */
    void setSelectedUnitProcedure(final RtUnitProcedureModel theUnitProcedure) {
        this.unitProcedure = theUnitProcedure;
    }

    /**
     * Get the current selected order model
     * @return the current order model
     */
    public IProcessOrderItemModel getSelectedOrder() {
        return orderModel;
    }

    /**
     * Get the selected unit procedure
     * @return the selected unit procedure
     */
    public RtUnitProcedureModel getSelectedUnitProcedure() {
        return unitProcedure;
    }
}
