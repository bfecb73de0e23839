/*
 * Runtime template for a recipe operation. It finds its order, station, work center and procedure
 * through its runtime unit procedure, and its name, parameters and escalation durations through
 * the linked operation. A static sequence counter gives each template a creation index on its
 * first save and a new completion index on every setEnded call. Together these give one shared
 * order of both kinds of event across all instances loaded in the same JVM. getAllRtOperations
 * queries the runtime operations bound to this template, sorted by creation time.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedOperationRtTemplate;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class MESOperationRtTemplate extends MESGeneratedOperationRtTemplate
        implements IMESOperationRtTemplate, ProcessParameterizableEntityNoDynamicParametersMixin{

    public MESOperationRtTemplate(final long key) {
        super(key);
    }

    public MESOperationRtTemplate(final MESOperationRtTemplate source) {
        super(source);
    }

    public MESOperationRtTemplate(final ATRow baseATRow) {
        super(baseATRow);
    }

    public MESOperationRtTemplate() {
        super();
    }


    @Override
    public ProcessOrderItem getProcessOrderItem() {
        // Walks unit procedure, then its parent procedure, then the control recipe. Only a missing
        // control recipe is mapped to null, so the unit procedure and its parent must be set.
        ControlRecipe controlRecipe = getRtUnitProcedure().getParent().getControlRecipe();
        if (controlRecipe == null) {
            return null;
        }
        return controlRecipe.getProcessOrderItem();
    }
    
    /**
     * Has no effect for this type; nothing is recorded.
     */
    @Override
    public void markHasExceptionRecords() {
    }

    @Override
    public Station getStation() {
        return getRtUnitProcedure().getStation();
    }

    @Override
    public WorkCenter getWorkCenter() {
        return this.getRtUnitProcedure().getWorkCenter();
    }

    @Override
    public String getExtendedName() {
        // The template count is passed to the helper, which appends it as an instance suffix to
        // the basic name.
        Long templateCount = this.getTemplateCount();
        return RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(this.getBasicName(), templateCount);
    }

    public String getBasicName() {
        IMESOperation operation = getOperation();
        // An empty string when no operation is linked, so getExtendedName can still build a name.
        return (operation != null) ? operation.getName() : "";
    }

    public IRecipeEntity getRecipeEntity() {
        return this.getOperation();
    }

    @Override
    public List<IMESProcessParameterInstance> getParameters() {
        // Unlike getBasicName there is no null check here, so an operation must be linked.
        return this.getOperation().getParameters();
    }


    public List<IMESRtOperation> getAllRtOperations() throws DatasweepException {
        IMESRtOperationFilter filter = new MESRtOperationFilter();

        // Restricts results to runtime operations of this template, then sorts them by creation
        // time with order flag 1.
        filter.forOperationRtTemplateEqualTo(this);
        filter.addOrderByCreationTime((short) 1);

        return filter.getFilteredObjects();
    }


    @Override
    public MESDuration getStartWarningDuration() {
        return getDuration(CapabilityAttributeID.ESCALATION_MNGMT_RUN_WARNING_ATTRIBUTE);
    }

    @Override
    public MESDuration getStartOverdueDuration() {
        return getDuration(CapabilityAttributeID.ESCALATION_MNGMT_RUN_OVERDUE_ATTRIBUTE);
    }

    @Override
    public MESDuration getStartExpiryDuration() {
        return getDuration(CapabilityAttributeID.ESCALATION_MNGMT_RUN_EXPIRED_ATTRIBUTE);
    }

    @Override
    public MESDuration getFinishWarningDuration() {
        return getDuration(CapabilityAttributeID.ESCALATION_MNGMT_FINISH_WARNING_ATTRIBUTE);
    }

    @Override
    public MESDuration getFinishOverdueDuration() {
       return getDuration(CapabilityAttributeID.ESCALATION_MNGMT_FINISH_OVERDUE_ATTRIBUTE);
    }

    /**
     * Shared lookup behind the five escalation getters. It takes the operation's escalation
     * capability, picks the child attribute with the given ID, casts it to an escalation action
     * and returns its auto-execution duration. The result is null if the capability or the
     * attribute is missing. The cast requires every child found for these IDs to be an escalation
     * action.
     */
    private MESDuration getDuration(final CapabilityAttributeID attributeID) {
        IMESCapabilityParameter escalationCapability = getOperation().getEscalationCapability();
        if (escalationCapability == null) {
            return null;
        }
        IMESCapabilityParEscalAction attributeChildByID = (IMESCapabilityParEscalAction) escalationCapability.getAttributeChildByID(attributeID);
        if (attributeChildByID == null) {
            return null;
        }
        return attributeChildByID.getDurationAutoExecutionAsDuration();
    }

    public Long getInstanceCount() {
        return this.getTemplateCount();
    }

    public boolean isCompleted() {
        // Completion is judged only by whether an ended time is set.
        return this.getCompleted() != null;
    }

    public Time getCompleted() {
        return this.getEnded();
    }

    public String getRefType() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    @Override
    public IMESRtProcedure getRtProcedure() {
        return this.getRtUnitProcedure().getParent();
    }
    
    // Shared counter ordering creation and completion events of all instances
    private static final AtomicLong SEQ_INDEX = new AtomicLong(1);
    
    @Override
    protected Response prepareATRowForSave() {

    	// Base preparation runs first. The creation index is assigned only while the object is
    	// new, so saving it again keeps its index. Example: the first new template saved gets 1, a
    	// second gets 2, and a later setEnded call gets 3.
    	Response result = super.prepareATRowForSave();
    	
    	if (isNew()) {			
    		setCreationSeqIndex(SEQ_INDEX.getAndIncrement());
		}
    	return result;
    }
    
    @Override
    public void setEnded(Time value) {
    	
    	// Every call takes a fresh index and overwrites the previous completion index, including
    	// repeated calls and calls with null.
    	setCompletionSeqIndex(SEQ_INDEX.getAndIncrement());	
    	
    	super.setEnded(value);
    }
    
	public Long getCreationSequenceIndex() {
		return getCreationSeqIndex();
	}

	public Long getCompletionSequenceIndex() {
		return getCompletionSeqIndex();
	}

	@Override
    public String getOperationName() {
        return this.getOperation().getOperationName();
    }
    
	@Override
    public String toString() {
		// With no operation the base string is used; otherwise the text is the operation name with
		// the template count in brackets.
		if(getOperation() == null) {
			return "ETO: " + super.toString();
		} else {
			return "ETO: " + getOperation().getName() + "[" + getTemplateCount() + "]";
		}
    }
	
}
