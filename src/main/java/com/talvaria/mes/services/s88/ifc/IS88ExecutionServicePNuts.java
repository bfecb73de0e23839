/*
 * Script-facing counterpart of IS88ExecutionService: each method takes the parameter types of the
 * same-named service method, but the payload comes back inside a Response. Callers must therefore
 * cast whatever the Response carries to the type the service declares, such as a List, a Map, a
 * boolean or a long. The later list queries are in alphabetical order, and so are the operations
 * whose service versions return void. New methods fit best in the matching block.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 * Mirrors IS88ExecutionService, but every method returns a Response, including the ones that are
 * void in the service. None declares a checked exception, even where the service method throws
 * DatasweepException.
 */
public interface IS88ExecutionServicePNuts extends IMESServicePNuts {

	/**
	 * The service returns a plain boolean, true only when every runtime unit procedure of the
	 * recipe is completed or cancelled, so the Response must be unwrapped and cast before it can
	 * be tested.
	 */
	public Response isControlRecipeCompleted(IMESControlRecipe control);

	/**
	 * The key is a primitive long, so unlike getOperationRtTemplate this overload cannot receive a
	 * null key.
	 */
	public Response isControlRecipeCompleted(long pkidCtrlRc);

	public Response isInterruptible(IMESRtUnitProcedure rtUnitProcedure);

	public Response isYoungestRtPhase(IMESRtPhase rtPhase);

	/**
	 * The service version yields a DsList of texts; the argument is the common IRuntimeEntity, so
	 * an entity of any runtime level can be passed.
	 */
	public Response getOperatorExceptionTexts(IRuntimeEntity rtEntity);
	
	public Response getReviewerExceptionTexts(IRuntimeEntity rtEntity);

	public Response getRuntimeActivitySetForActiveRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);

	public Response getCompletionSignatureForRtPhase(IMESRtPhase rtPhase);
	
	public Response getInterruptibleInformation(IMESRtUnitProcedure unitProcedure);

	/**
	 * This binds the new template to a runtime unit procedure, while
	 * createTransientOperationRtTemplate below takes only the operation.
	 */
	public Response createOperationRtTemplate(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);
	
	public Response createTransientOperationRtTemplate(IMESOperation operation);
	
	/**
	 * Takes the same operation and runtime unit procedure pair as createOperationRtTemplate.
	 */
	public Response getActiveOperationRtTemplate(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);
	
	/**
	 * Boxed Long key, as in the service, so null compiles here too.
	 */
	public Response getOperationRtTemplate(Long pkidOperationRtTemplate);  
	
	public Response createOperationRtTemplateFilter();
	
	public Response createRtOperation(IMESOperationRtTemplate operationRtTemplate);
	
	public Response createRtOperation(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);

	/**
	 * The service method declares DatasweepException for this call; here no exception is declared,
	 * so any failure has to surface through the Response.
	 */
	public Response createRtOperationForActivitySetStep(IMESRtUnitProcedure rtUnitProcedure, RuntimeActivitySetStep rtActivitySetStep);

	public Response getRtOperation(long pkidRtOperation);

	public Response createRtOperationFilter();

	public Response createRtPhase(IMESPhase phase, IMESRtOperation rtOperation);

	public Response getLastActiveRtPhases(IMESRtOperation rtOperation);

	public Response getReferencedRemoteRtPhase(long rtProcedureKey, String unitProcedureName, String operationName, String phaseName);

	public Response getRtPhase(long pkid);

	public Response createRtPhaseFilter();
	
	/**
	 * The instance count is a primitive long and is passed through in the same position as in the
	 * service.
	 */
	public Response createRtProcedure(IMESProcedure proc, IMESControlRecipe controlRecipe, long instanceCount);
	
	public Response getRtProcedure(long pkid);

	public Response getSingleRtProcedure(ProcessOrderItem po);
	
	public Response getSingleRtProcedure(IMESControlRecipe controlRecipe);
	
	public Response createAndSaveRtStation();	
	
	public Response getRtStation();

	/**
	 * Unlike createRtUnitProcedure, this also takes the current work center and an attachment
	 * mode, matching the service's create-and-start variant.
	 */
	public Response createAndStartRtUnitProcedure(IMESUnitProcedure unitProcedure, IMESRtProcedure rtProcedure, WorkCenter currentWorkcenter, RtOperationAttachmentMode attachmentMode);

	public Response createRtUnitProcedure(IMESUnitProcedure unitProcedure, IMESRtProcedure rtProcedure);

	public Response getLastCompletedRtUnitProcedure(ProcessOrderItem orderItem);

	public Response getReactivatedRtUnitProcedureForRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet);

	public Response getRtUnitProcedure(long pkid);

	public Response getYoungestRtUnitProcedure(OrderStep os);
	
	public Response createRtUnitProcedureFilter();
	
	/**
	 * Same argument order as the service method: key, two String identifiers, then the template
	 * flag.
	 */
	public Response getReferencedRtOperationOrTemplate(long pkid, String systemName, String unitName, boolean isTemplate);

	public Response determinePhaseDataReference(IMESRtPhase rtPhase, String dataReferenceType, String dataReferenceName);
	
	public Response getControlRecipe(long pkid);

	public Response getOperation(IMESUnitProcedure unitProcedure, RuntimeActivitySetStep rtActivitySetStep);
	
	/**
	 * Another call whose service version throws DatasweepException.
	 */
	public Response getUnitProcedureForOrderStep(IMESRtProcedure rtProcedure, OrderStep os);
	
	public Response newUnitProcedure(long pkidUnitProcedure);
	
	public Response getExceptionRecordContextString(IS88ExceptionRecordContext S88ExceptionRecordContext);
	
	public Response getRtPhaseString(IMESRtPhase rtPhase);	
	
	/**
	 * In the service the result is a String array, so the Response payload has to be cast to
	 * String[].
	 */
	public Response splitExceptionRecordContextString(String exceptionRecordContextString);
	
	public Response getAllActiveRtPhases(IMESRtOperation rtOperation);
	
	public Response getAllCompletedRtPhases(IMESRtOperation rtOperation);
	
	public Response getAllCompletedRtPhases(IMESRtUnitProcedure rtUnitProcedure, WorkCenter workCenter);
	
	public Response getAllCompletedRtPhasesForStation(IMESRtOperation rtOperation, Station station);
	
	public Response getAllRtOperations(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);
	
	public Response getAllRtPhases(IMESRtOperation rtOperation);

	public Response getAllRtProcedures(long pkidCtrlRc);

	/**
	 * The service declares List<? extends IMESRtPhaseData>, so the elements should be read as
	 * phase data and not added to.
	 */
	public Response getAllSiblingsRtPhaseData(IMESRtPhase rtPhase, boolean orderLevel);
		
	/**
	 * The service version throws DatasweepException; this signature declares nothing.
	 */
	public Response getHeldRtUnitProcedures();
	
	public Response getHeldRtUnitProcedures(IMESRtProcedure rtProcedure);
	
	/**
	 * The payload is a list of Long keys, not loaded control recipe objects.
	 */
	public Response getKeysOfRunningControlRecipes();
	
	public Response getKeysOfRunningControlRecipes(LoadBalancingConfiguration config);

	/**
	 * Raw List, so the Long element type that the service expects is not checked at compile time.
	 */
	public Response getOperationRtTemplates(final List operationRtTemplatePkids);
	
	public Response getRtPhasesForDetachException(IMESRtOperation rtOperation);
	
	/**
	 * Declares no exception, although the service method throws DatasweepException.
	 */
	public Response getRtProceduresForOs(OrderStep os);
	
	public Response getRtUnitProcedures(long pkidCtrlRc);	

	public Response getRtUnitProceduresForOrderStep(OrderStep orderStep);
		
	/**
	 * Also throws DatasweepException in the service but declares nothing here.
	 */
	public Response getRunningAndPausedRtUnitProcedures(WorkCenter workCenter);
	
	/**
	 * Deprecated in the service but not marked deprecated here.
	 */
	public Response getRunningControlRecipies();

	public Response getVisibleRtPhases(IMESRtOperation rtOperation);

	public Response getVisibleRtPhases(IMESRtOperation rtOperation, boolean includeHiddenPhasesWhenQueryingYoungestRtPhase);
	
	public Response getYoungestRtUnitProcedures(IMESRtProcedure proc);	

	/**
	 * The argument is named pkidCtrlRc here, while the service calls it rtProcedurePkid. It is the
	 * same long in the same position.
	 */
	public Response getActivitySets(long pkidCtrlRc);	

	/**
	 * The service returns a Map from runtime unit procedure to RuntimeActivitySet.
	 */
	public Response getReactivatedRtUnitProcedures(IMESRtProcedure rtProcedure);

	/**
	 * The service's map here is keyed by IRuntimeEntity, whereas getActivitySets maps runtime
	 * procedures to ActivitySet.
	 */
	public Response getRuntimeActivitySets(long pkidCtrlRc);

	/**
	 * The service returns a long count, which the Response carries boxed.
	 */
	public Response getFilteredRtOperationCount(IMESRtOperationFilter filter);

	public Response getFilteredRtPhaseCount(IMESRtPhaseFilter filter);
	
	public Response getNrRtPhases(IMESPhase phase, IMESRtProcedure rtProcedure);
	
	/**
	 * Void or exception-throwing in the service; here the outcome comes back through the Response.
	 */
	public Response cancelRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);
	
	/**
	 * The four cache-clearing calls cover operation, procedure and unit procedure; only the unit
	 * procedure also has an overload by key.
	 */
	public Response clearATRowCacheRtOperation(IMESRtOperation rtOperation);
	
	public Response clearATRowCacheRtProcedure(IMESRtProcedure rtProcedure);
	
	public Response clearATRowCacheRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);

	public Response clearATRowCacheRtUnitProcedure(long rtUnitProcedureKey);
	
	/**
	 * The service version is void and throws DatasweepException.
	 */
	public Response completeRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);
	
	/**
	 * Raw List. The service expects List<IMESRtUnitProcedure>, but that element type is not
	 * enforced here.
	 */
	public Response markOperationRtTemplatesAsTerminated(final List rtUnitProcedures);
	
	/**
	 * Takes a target state rather than an activity set.
	 */
	public Response resetRuntimeActivitySet(IMESRtProcedure rtProcedure, S88RuntimeEntityState state);
	
	public Response setRuntimeActivitySet(IMESRtProcedure rtProcedure, RuntimeActivitySet runtimeActivitySet);

	/**
	 * Void in the service, like the other operations in this block.
	 */
	public Response updateOutputValuesInDataContext(IMESRtPhase rtPhase);
	
}
