/*
 * Wraps an OrderStep as a view model with UDA and status support for workflow steps. Getters read
 * from the wrapped step, mostly through MESNamedUDAOrderStep, and setters write through and then
 * fire a property change. The step number serves as identifier, name and unique display name. The
 * status shown is the localized current state of the "orderStepStatus" relationship, and refresh
 * updates the superclass state before the wrapped step.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.model.IObjectWithStatusChoice;
import com.talvaria.mes.clientfw.pmc.ifc.model.IntermediateStatefulObjectWithUDA;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.List;

public class WorkflowStepModel extends IntermediateStatefulObjectWithUDA implements IObjectWithStatusChoice
{
    /**
     * Runs once when the class is initialized, so the UDA mapping is registered before any
     * instance is built or its UDAs are read.
     */
    static
    {
        registerUDASupport();
    }
    
    static public void registerUDASupport()
    {
        // Ties this view model class to OrderStep, so UDA handling for the model resolves against
        // the order step type.
        UDAUtility.registerMappingForViewModelWithUDASupport(WorkflowStepModel.class, OrderStep.class);
    }

    /**
     * The same OrderStep handed to the superclass; every accessor here reads from or writes to
     * this object.
     */
    private OrderStep workflowOrderStep;

    public WorkflowStepModel(OrderStep wfOrderStep, String relationShipName)
    {
        super(wfOrderStep, relationShipName);
        this.workflowOrderStep = wfOrderStep;
    }

    public WorkflowStepModel(OrderStep wfOrderStep)
    {
        // Defaults to "orderStepStatus", the relationship that getLocalizedRelationshipLabel
        // relabels as the workflow step status.
        this(wfOrderStep, "orderStepStatus");
    }

    public String getIdentifier()
    {
        return MESNamedUDAOrderStep.getNumber(workflowOrderStep);
    }

    public String getDescription()
    {
        return workflowOrderStep.getDescription();
    }
    
    public String getComment()
    {
        return MESNamedUDAOrderStep.getComment(workflowOrderStep);
    }
    
    public void setComment(String comment)
    {
        // The old value is read before the write, so listeners receive the before and after pair.
        String oldComment = getComment();
        MESNamedUDAOrderStep.setComment(workflowOrderStep, comment);
        pcs.firePropertyChange("comment", oldComment, comment);
    }
    
    public List<WorkCenter> getWorkCenters()
    {
        return MESNamedUDAOrderStep.getWorkCenters(workflowOrderStep);
    }
    
    public void setWorkCenters(List<WorkCenter> workCenters)
    {
        // As with the comment, the old list is captured before the new one is stored, so the
        // change event carries both values.
        List<WorkCenter> oldWorkCenters = getWorkCenters();
        MESNamedUDAOrderStep.setWorkCenters(workflowOrderStep, workCenters);
        pcs.firePropertyChange("workCenters", oldWorkCenters, workCenters);
    }

    /**
     * Get the state name in the current locale.
     * 
     * @return the localized name of the current order step state
     */
    public String getLocalizedStateName()
    {
        // Always reads the "orderStepStatus" state, even when the model was built with another
        // relationship name.
        return workflowOrderStep.getCurrentState("orderStepStatus").getState().getLocalizedName();
    }

    public OrderStep getOrderStep()
    {
        return workflowOrderStep;
    }
    
    public Time getActualStartDate()
    {
        return MESNamedUDAOrderStep.getActualStartDate(workflowOrderStep);
    }
    
    public Time getActualEndDate()
    {
        return MESNamedUDAOrderStep.getActualFinishDate(workflowOrderStep);
    }
    
    
    @Override
    public String getName()
    {
        // Name and unique display name both come from the step number, so two steps with the same
        // number show the same name.
        return getIdentifier();
    }

    @Override
    public String getUniqueDisplayName()
    {
        return getIdentifier();
    }

    @Override
    public String getStatusName()
    {
        return getLocalizedStateName();
    }

    @Override
    public String getLocalizedRelationshipLabel()
    {
        // the order step status relationship is labelled as workflow step status
        if ("orderStepStatus".equals(getRelationShipName()))
        {
            // Only the "orderStepStatus" relationship gets the workflow label; any other name
            // falls back to the superclass label.
            return getLocalizedRelationshipLabel("workflowStepStatus");
        }
        return super.getLocalizedRelationshipLabel();
    }

    /**
     * @return The typeMsgID ressource bundle ID for this type
     */
    public String getTypeMsgID()
    {
        return "WorkflowStep_Label";
    }


    @Override
    public boolean isChanged()
    {
        // Change tracking comes only from the wrapped step, not from state held in the superclass.
        return workflowOrderStep.isChanged();
    }

    @Override
    public boolean refresh()
    {
        // The superclass refresh runs first; if it returns false, the wrapped step is not
        // refreshed and false is returned.
        boolean refreshed = super.refresh();
        if (!refreshed)
        {
            return false;
        }
        try
        {
            workflowOrderStep.refresh();
            return true;
        }
        catch (DatasweepException e)
        {
            // The checked DatasweepException is wrapped in a runtime exception, so callers of
            // refresh need not declare it.
            throw new MESRuntimeException("Error when refreshing workflow order step", e);
        }
    }

	@Override
	public TransitionReturnData applyStatusTransitionExc(String transitionName, boolean testOnly,
			IESignatureExecutor signatureExecutor) throws MESTransitionFailedException
	{
	    throw new UnsupportedOperationException();
	}

   
}
