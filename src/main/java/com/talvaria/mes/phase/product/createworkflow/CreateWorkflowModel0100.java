package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * The model for the create workflow phase.
 */
public class CreateWorkflowModel0100 extends AbstractPhaseModel0200<MESRtPhaseDataCreateWorkflow0100, MESRtPhaseOutputCreateWorkflow0100> {

	/**
	 * These are the only two values written as the creation result of the phase output.
	 */
	private static final String RESULT_SKIPPED = "SKIPPED";
	private static final String RESULT_CREATED = "CREATED";
	/**
	 * Looked up once when the class loads, and shared by every model instance.
	 */
	private static final IS88WorkflowOrderService WORKFLOW_ORDER_SERVICE = ServiceFactory.getService(IS88WorkflowOrderService.class);
	private ProcessOrderItem workflowOrder;
	private MasterRecipe effectiveMasterWorkflow;

	/**
	 * Each constant reads and writes the context property whose name is the constant's own name,
	 * taken from toString().
	 */
	enum Property {
	    //@formatter:off
		ERROR_STATE_MSG {
            
            @SuppressWarnings("unchecked")
            @Override
            <T> T getValue(CreateWorkflowModel0100 model) {
                return (T)getErrorStateMsg(model.getContext(), toString());
            }

            private String getErrorStateMsg(RtPhaseContext context, String property) {
                // A preset default may exist only as a raw property. It is copied into the typed
                // property so that this read and later reads see it. The raw value must be a
                // String, or the cast throws ClassCastException.
                if (!context.hasProperty(property)) {
                    // def value may be stored as raw property, if it is preset
                    Object rawValue = context.getRawProperty(property);
                    if (rawValue!=null) {
                        context.setProperty(property, (String)rawValue);
                    }
                }
                return (String)context.getProperty(property);
            }
            
            <T> void setValue(CreateWorkflowModel0100 model, final T value) {
                setErrorStateMsg(model.getContext(), (String) value);
            }

            // Both the raw and the typed property are written, so the fallback in getErrorStateMsg
            // and direct readers always agree.
            private void setErrorStateMsg(RtPhaseContext context, String value) {
                context.setRawProperty(toString(), value);
                context.setProperty(toString(), value);
            }
        };
        //@formatter:on
		abstract <T> T getValue(CreateWorkflowModel0100 model);

		abstract <T> void setValue(CreateWorkflowModel0100 model, T value);
	}

	/**
	 * Creates a new CreateWorkflowModel0100 .
	 * 
	 * @param theExecutor
	 *            the rt phase executor
	 */
	protected CreateWorkflowModel0100(AbstractPhaseExecutor0200 theExecutor) {
		super(theExecutor);
	}

	/**
	 * Initialize this phase.
	 */
	public boolean init() {
		// The identifier is copied only while the phase is active. In other states the phase data
		// is left untouched.
		if (IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
		    String workflowDefinitionIdentifier = getWorkflowDefinitionIdentifier(); 
            if (!StringUtils.isEmpty(workflowDefinitionIdentifier)) {
                // workflow identifier actually comes from the workflow definition, just copy it from there.
                getRtPhaseData().setWorkflowId(workflowDefinitionIdentifier);
                // Saved at once so the copied identifier is persisted before anything else runs.
                saveRtPhase();
            }
		}
		return true;
	}

	private RtPhaseContext getContext() {
	    return getExecutor().getRtPhaseContext();
	}

	/**
     * Determine {@link #getEffectiveMasterWorkflow()} and refresh the view, if it was not yet determined
     */
    public void initMasterWorkflowAndIdentifier() {
        // The workflow is resolved only once per model instance. If the service returns null, the
        // field stays null and a later call tries again.
        if (effectiveMasterWorkflow==null) {
            effectiveMasterWorkflow = determineEffectiveMasterWorkflow();
            if (effectiveMasterWorkflow!=null) {
                String identifier = createWorkflowOrderIdentifier(effectiveMasterWorkflow);
                // The phase data changes here but is not saved. It persists only with a later
                // save.
                getRtPhaseData().setWorkflowId(identifier);
                // asynchronously refresh the view
                SwingUtilities.invokeLater(()-> getExecutor().getView().refresh());
            }
        }
    }

    private MasterRecipe determineEffectiveMasterWorkflow() {
        final String paramMasterWorkflow = getParamMasterWorkflow();
        return WORKFLOW_ORDER_SERVICE.getEffectiveMasterWorkflow(paramMasterWorkflow);
    }

    private String createWorkflowOrderIdentifier(MasterRecipe effectiveMasterWorkflow) {
        String workflowIdentifier = getWorkflowDefinitionIdentifier();
        // A non-empty definition identifier wins. The service generates an identifier only when
        // that one is null or "".
        return StringUtils.isEmpty(workflowIdentifier) ? WORKFLOW_ORDER_SERVICE.createWorkflowOrderIdentifier(effectiveMasterWorkflow) : workflowIdentifier;
    }

	/**
	 * Sets the create workflow order.
	 * 
	 * @param theWorkflowOrder
	 *            the workflow order.
	 */
	public void setWorkflowOrder(ProcessOrderItem theWorkflowOrder) {
		workflowOrder = theWorkflowOrder;
		// Persisted immediately. A null order stores false, the same value a skip stores.
		setAndSaveCreationResultOnPhaseData(isWorkflowCreated());
	}

	private void setAndSaveCreationResultOnPhaseData(boolean isWorkflowCreated) {
		getRtPhaseData().setCreationResult(isWorkflowCreated);
		saveRtPhase();
	}

	private void saveRtPhase() {
		try {
			getRtPhase().save();
		} catch (DatasweepException e) {
			// Logged, then rethrown unchecked, so callers of the save helpers need no checked
			// handling.
			LOGGER.error(e.getMessage(), e);
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Gets the workflow order.
	 * 
	 * @return the workflow order.
	 */
	public ProcessOrderItem getWorkflowOrder() {
		return workflowOrder;
	}

	/**
	 * Determines whether the workflow has successfully been created or not
	 * 
	 * @return true if workflow is successfully created
	 */
	public boolean isWorkflowCreated() {
		return workflowOrder != null;
	}

	/**
	 * Gets the workflow identifier.
	 * 
     * @return the workflow identifier stored in the phase data
	 */
	public String getWorkflowIdentifier() {
		return getRtPhaseData().getWorkflowId();
	}

    /**
     * Gets the workflow identifier from parameter.
     * 
     * @return the identifier of the workflow definition parameter
     */
    public String getWorkflowDefinitionIdentifier() {
        return getExecutor().getParamWorkflowDefinition().getIdentifier();
    }

	/**
	 * Gets the executor
	 * 
	 * @return the executor
	 */
	public RtPhaseExecutorCreateWorkflow0100 getExecutor() {
		// Requires the executor given to the constructor to be an
		// RtPhaseExecutorCreateWorkflow0100. Otherwise this throws ClassCastException.
		return (RtPhaseExecutorCreateWorkflow0100) this.executor;
	}

	/**
	 * Creates the phase specific output.
	 */
	public void createPhaseoutput() {
		MESRtPhaseOutputCreateWorkflow0100 rtPhaseOutput = getRtPhaseOutput();
		rtPhaseOutput.setWorkflowId(getWorkflowIdentifier());
		// Derived from the in-memory order, not from the persisted creation result in the phase
		// data.
		rtPhaseOutput.setCreationResult(isWorkflowCreated() ? RESULT_CREATED : RESULT_SKIPPED);
		rtPhaseOutput.setDetailInfo(getDetailInformation());
		rtPhaseOutput.setPlannedStart(getPlannedStartDate());
		rtPhaseOutput.setPlannedEnd(getPlannedEndDate());
	}

	/**
	 * Gets the instruction text of the phase.
	 * 
	 * @return the instruction text.
	 */
	public String getInstructionText() {
		return getExecutor().getInstructionText();
	}

    public MasterRecipe getEffectiveMasterWorkflow() {
        return effectiveMasterWorkflow;
    }

    public String getParamMasterWorkflow() {
        return getExecutor().getParamMasterWorkflow();
    }

	/**
	 * Gets the append workflow flag.
	 * 
	 * @return the append workflow flag.
	 */
	public Boolean isAppendWorkflowEnabled() {
		return getExecutor().isAppendWorkflowEnabled();
	}

	/**
	 * Gets the start workflow flag.
	 * 
	 * @return the start workflow flag.
	 */
	public Boolean isStartWorkflowEnabled() {
		return getExecutor().isStartWorkflowEnabled();
	}

	/**
	 * Gets the planned end date.
	 * 
	 * @return the planned end date.
	 */
	public Time getPlannedEndDate() {
		return getExecutor().getPlannedEndDate();
	}

	/**
	 * Gets the planned start date.
	 * 
	 * @return the planned start date.
	 */
	public Time getPlannedStartDate() {
		return getExecutor().getPlannedStartDate();
	}

	/**
	 * Gets the detail information.
	 * 
	 * @return the detail information.
	 */
	public String getDetailInformation() {
		return getExecutor().getDetailInformation();
	}

	/**
	 * sets the error, which causes this phase to switch to error mode
	 * 
	 * @param errorMsg
	 *            error message
	 */
	public void setErrorStateMode(String errorMsg) {
	    final String oldErrorMsg = Property.ERROR_STATE_MSG.getValue(this);
	    // Messages accumulate, separated by a carriage return. For example, "A" then "B" stores
	    // "A\rB". The first message is stored as given.
	    final String newErrorMsg = oldErrorMsg==null ? errorMsg : oldErrorMsg + "\r" + errorMsg;
		
		Property.ERROR_STATE_MSG.setValue(this, newErrorMsg);
		
		// The context is saved so the accumulated error survives beyond this session.
		getExecutor().saveRtPhaseContext();
	}

	/**
	 * gets the error msg, received from the attempt to create a workflow
	 */
	public String getErrorStateMsg() {
		return Property.ERROR_STATE_MSG.getValue(this);
	}

	/**
	 * Sets the create workflow order to be skipped.
	 */
	public void setSkippedCreationOfWorkflow() {
		// Clears any earlier order, so isWorkflowCreated() returns false afterwards.
		workflowOrder = null;
		setAndSaveCreationResultOnPhaseData(false);
	}

	/**
	 * Determines whether the workflow creation has been skipped or not.
	 * 
	 * @return true if workflow is skipped.
	 */
	public boolean isSkippedWorkflow() {
		Boolean isSkipping = getRtPhaseData().getCreationResult();
		// Only an explicit false counts as skipped. A null result, never set, does not.
		return Boolean.FALSE.equals(isSkipping);
	}

}
