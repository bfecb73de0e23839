package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.IExceptionRecordingController;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Controller contract shared by the batch record, cockpit and phase exception views.
 */
public interface ICommonExceptionViewController
        extends IExceptionRecordingController, IDependentOnRuntimeEntity
{
    /**
     * Closes the exception view by removing all toggles and elements
     *
     * @param ignoreClosingCheck
     *            this parameter allows the method to ignore not save comments in textAreas during close request
     * @return true iff the exception view was actually closed
     */
    boolean closeExceptionView( final boolean ignoreClosingCheck );

    /**
     * @return {@code true} iff the exception view is currently displayed
     */
    boolean isExceptionViewDisplayed();

    /**
     * Scrolls the document down
     */
    void pageDown();

    /**
     * Scrolls the document up
     */
    void pageUp();

    /**
     * Retrieve the data from the view's context object
     *
     * @return An {@link IS88ExceptionRecordContext} object
     */
    IS88ExceptionRecordContext getS88ContextObject();

    /**
     * Updates the toggle button state
     *
     * @param saved
     */
    void updateSavedToggleBtnState( final boolean saved );

}
