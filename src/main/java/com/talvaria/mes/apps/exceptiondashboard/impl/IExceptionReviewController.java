package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * This is an interface that represents the interface of the ExceptionReviewController for the S88 model. Incoming
 * events on the production area model are forwarded to methods of this IExceptionReviewController which in turn can
 * change the ExceptionReviewModel according to the specified logic/rules.
 */
public interface IExceptionReviewController {

    /**
     * A control recipe has exploded on some server
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that has exploded
     * @param rtCRKey
     *            The key of the control recipe that has exploded
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeExploded(long, long, S88ProcessingType)
     */

    void controlRecipeExploded(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has been reset on some server
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that was reset
     * @param rtCRKey
     *            The key of the control recipe that was reset
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeReset(long, long, S88ProcessingType)
     */
    void controlRecipeReset(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has started on some server
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that has started
     * @param rtCRKey
     *            The key of the control recipe that has started
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeStarted(long, long, S88ProcessingType)
     */
    void controlRecipeStarted(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has completed on some server
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that has completed
     * @param rtCRKey
     *            The key of the control recipe that has completed
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeCompleted(long, long,
     *      S88ProcessingType)
     */
    void controlRecipeCompleted(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has been cancelled on some server
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that was cancelled
     * @param rtCRKey
     *            The key of the control recipe that was cancelled
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeCancelled(long, long, S88ProcessingType)
     */
    void controlRecipeCanceled(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has been unreleased on some server
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that was unreleased
     * @param rtCRKey
     *            The key of the control recipe that was unreleased
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeUnreleased(long, long, S88ProcessingType)
     */
    void controlRecipeUnreleased(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has been reviewed for production on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that was reviewed for production
     * @param rtCRKey
     *            The key of the control recipe that was reviewed for production
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeProductionReviewed(long, long,
     *      S88ProcessingType)
     */
    void controlRecipeProductionReviewed(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A control recipe has been reviewed on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the recipe that has been reviewed
     * @param rtCRKey
     *            The key of the control recipe that has been reviewed
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#controlRecipeReviewed(long, long, S88ProcessingType)
     */
    void controlRecipeReviewed(long orderKey, final long rtCRKey, S88ProcessingType processingType);

    /**
     * A unit procedure has become 'Ready' on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the UP that has become 'Ready'
     * @param rtUPKey
     *            The key of the UP that has become 'Ready'
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureStartable(long, long, S88ProcessingType)
     */
    void unitProcedureStartable(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * A unit procedure has started on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the UP that has started
     * @param rtUPKey
     *            The key of the UP that has started
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureStarted(long, long, S88ProcessingType)
     */
    void unitProcedureStarted(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * A unit procedure has finished on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the UP that has been completed
     * @param rtUPKey
     *            The key of the UP that has been completed
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureCompleted(long, long, S88ProcessingType)
     */
    void unitProcedureCompleted(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * A unit procedure has been reactivated on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the reactivated UP
     * @param rtUPKey
     *            The key of the UP that has been reactivated
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureReactivated(long, long,
     *      S88ProcessingType)
     */
    void unitProcedureReactivated(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * A unit procedure has been held on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the held UP
     * @param rtUPKey
     *            The key of the UP that has been held
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureHeld(long, long, S88ProcessingType)
     */
    void unitProcedureHeld(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * A unit procedure has been aborted on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the aborted UP
     * @param rtUPKey
     *            The key of the UP that has been aborted
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureAborted(long, long, S88ProcessingType)
     */
    void unitProcedureAborted(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * A unit procedure has been final-aborted on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the aborted UP
     * @param rtUPKey
     *            The key of the UP that has been final-aborted
     * @param processingType
     *            The type of processing for the process order item that has had the state change
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#unitProcedureFinalAborted(long, long,
     *      S88ProcessingType)
     */
    void unitProcedureFinalAborted(long orderKey, long rtUPKey, S88ProcessingType processingType);

    /**
     * An operation has become 'Startable' on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the UP of the startable operation
     * @param rtUPKey
     *            The key of the UP of the startable operation
     * @param rtONodeKey
     *            The key of the operation node that has become 'Startable'
     * @param processingType
     *            The type of processing for the process order item that has had the start event
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#operationStartable(long, long, long, S88ProcessingType)
     */
    void operationStartable(long orderKey, long rtUPKey, long rtONodeKey, S88ProcessingType processingType);

    /**
     * A unit procedure has completed some operation on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the UP that has completed the operation
     * @param rtUPKey
     *            The key of the UP that has completed the operation
     * @param rtONodeKey
     *            The key of the operation node that has been completed
     * @param processingType
     *            The type of processing for the process order item that has had the start event
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#operationCompleted(long, long, long, S88ProcessingType)
     */
    void operationCompleted(long orderKey, long rtUPKey, long rtONodeKey, S88ProcessingType processingType);

    /**
     * A workflow order has been appended on some server.
     *
     * @param orderKey
     *            The key of the process order item that is associated with the appended workflow order
     * @param procedureKey
     *            The key of the appended procedure
     * @param workflowKey
     *            The key of the appended workflow's root-level procedure instance
     * @param asRoot
     *            true if this workflow has been appended as root of the existing booking tree, false if it has been
     *            appended as child of an existing workflow
     *
     * @see com.talvaria.mes.services.s88.ifc.event.IS88EventListener#workflowAppended(long, long, long, boolean)
     */
    void workflowAppended(long orderKey, long procedureKey, long workflowKey, boolean asRoot);

}
