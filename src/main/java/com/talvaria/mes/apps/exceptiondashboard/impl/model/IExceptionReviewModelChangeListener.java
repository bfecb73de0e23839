package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;

import java.util.EventListener;

/**
 * EventListener is a marker interface with no methods, and none of these hooks has a default body.
 * Every implementation must provide all of them, and any added hook must be implemented by every
 * listener.
 */
public interface IExceptionReviewModelChangeListener extends EventListener
{
   /**
    * Hook related to model AddDataListener method, allowing establishing of new model data
    * @param hasbasicexceptiondata Whether basic exception data is available
    */
   public void newModelData(final boolean hasbasicexceptiondata);
   /**
    * Hook related to model change, called when a process order item was added.
    * @param processOrderItem Process order which was added
    */
   public void addProcessOrderItem(final IProcessOrderItemModel processOrderItem);
   /**
    * Hook related to model change, called when change is made
    * @param processOrderItem Process order which was updated
    */
   public void updateProcessOrderItem(final IProcessOrderItemModel processOrderItem);
   /**
    * Hookk related to model change, called when WorkflowOrderModel has changed and
    * tree must be updated
    * @param unitProcedure the related unit procedure
    */
   public void updateWorkflowOrder(RtUnitProcedureModel unitProcedure);
   /**
    * Hook related to model change, called when a unit procedure was added.
    * @param unitProcedure Unit procedure which was added
    */
   public void addRtUnitProcedure(final RtUnitProcedureModel unitProcedure);
   /**
    * Hook related to model change, called when a unit procedure was removed.
    * @param unitProcedure Unit procedure which was removed
    */
   public void removeRtUnitProcedure(final RtUnitProcedureModel unitProcedure);
   /**
    * Hook related to model change, called when a process order item was removed.
    * @param processOrder Process order which was removed
    */
   public void removeProcessOrderItem(final IProcessOrderItemModel processOrder);
   /**
    * Sets statistics for selected unit procedures
    * @param statistics the statistics of the selected unit procedures
    */
   public void changeUnitProcedureStatistics(final UnitProcedureStatistics statistics);

   /**
    * Hook method for selection change
    * @param selection the new selection
    */
   public void selectionChanged(final boolean forceSync, final boolean forceMulti, boolean addToHistory, ExceptionReviewModelSelection selection);

}
