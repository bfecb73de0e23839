/*
 * Declares the runtime side of S88 recipe execution: creating, finding, filtering and counting
 * runtime procedures, unit procedures, operations, operation templates and phases, and creating
 * and starting, completing and cancelling runtime unit procedures. Several lookups come in pairs,
 * one taking a loaded object and one taking a numeric pkid or key. Filter objects come from the
 * create...Filter factories, and the phase and operation filters are passed back to the matching
 * count methods. Runtime activity sets are linked to runtime procedures and unit procedures
 * through set, reset, lookup and reactivation methods.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;
import java.util.Map;

public interface IS88ExecutionService extends IMESService {

	public void clearATRowCacheRtProcedure(IMESRtProcedure rtProcedure);
	
	public void clearATRowCacheRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);

	/**
	 * Overload of the unit procedure row-cache clearing that takes only the pkid, for callers
	 * holding the ID but not the loaded object.
	 */
	public void clearATRowCacheRtUnitProcedure(long rtUnitProcedureID);
	
	public void clearATRowCacheRtOperation(IMESRtOperation rtOperation);

	public IMESRtPhase createRtPhase(IMESPhase phase, IMESRtOperation rtOperation);

	/**
	 * Factory for the filter that getFilteredRtPhaseCount takes, which returns a long count rather
	 * than the matching phases.
	 */
	public IMESRtPhaseFilter createRtPhaseFilter();
	
	public long getFilteredRtPhaseCount(IMESRtPhaseFilter filter);
	
	public IMESRtOperationFilter createRtOperationFilter();
	
	public IMESRtUnitProcedureFilter createRtUnitProcedureFilter();

	public IMESOperationRtTemplate createOperationRtTemplate(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);
	
	/**
	 * Unlike createOperationRtTemplate, takes only the recipe operation and no runtime unit
	 * procedure.
	 */
	public IMESOperationRtTemplate createTransientOperationRtTemplate(IMESOperation operation);
	
	public IMESOperationRtTemplateFilter createOperationRtTemplateFilter();
	
	public IMESOperationRtTemplate getOperationRtTemplate(Long oprtID);
	
	/**
	 * Batch form of getOperationRtTemplate: takes a list of Long IDs instead of one and returns a
	 * list of templates.
	 */
	public List<IMESOperationRtTemplate> getOperationRtTemplates(final List<Long> oprtTemplateIDs);
	
	public IMESOperationRtTemplate getActiveOperationRtTemplate(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);

	public List<IMESRtPhase> getAllRtPhases(IMESRtOperation rtOperation);

	public List<IMESRtPhase> getVisibleRtPhases(IMESRtOperation rtOperation);

	/**
	 * The boolean chooses whether hidden phases are included when the youngest runtime phase is
	 * queried; the single-argument overload above offers no such choice.
	 */
	public List<IMESRtPhase> getVisibleRtPhases(IMESRtOperation rtOperation, boolean includeHiddenPhasesWhenQueryingYoungestRtPhase);

	public String getRtPhaseString(IMESRtPhase rtPhase);
	
	public long getNrRtPhases(IMESPhase phase, IMESRtProcedure rtProcedure);
	
	public String getExceptionRecordContextString(IS88ExceptionRecordContext recordContext);
	
	/**
	 * Mirrors getExceptionRecordContextString by type: that method turns a context into one
	 * String, this one takes a String and returns a String array.
	 */
	public String[] splitExceptionRecordContextString(String exceptionRecordContextString);
	
	public List<IMESRtPhase> getAllCompletedRtPhases(IMESRtOperation rtOperation);
	
	public List<IMESRtPhase> getAllCompletedRtPhasesForStation(IMESRtOperation rtOp, Station station);

	public List<IMESRtPhase> getAllCompletedRtPhases(IMESRtUnitProcedure rtUnitProcedure, WorkCenter workCenter);

	public List<IMESRtPhase> getAllActiveRtPhases(IMESRtOperation rtOperation);

	public IMESRtPhase getLastActiveRtPhases(IMESRtOperation rtOperation);

	public boolean isYoungestRtPhase(IMESRtPhase rtPhase);
	
	/**
	 * The remote phase is located by the key of the runtime procedure plus the names of its unit
	 * procedure, operation and phase.
	 */
	public IMESRtPhase getReferencedRemoteRtPhase(long rtProcedureKey, String unitProcedureName, String operationName, String phaseName);
	
	/**
	 * Returns the general IRuntimeEntity type because isTemplate chooses between an operation and
	 * a template, so callers must check the concrete type before casting.
	 */
	public IRuntimeEntity getReferencedRtOperationOrTemplate(long rtOpPkid, String procedureID, String unitProcedureID, boolean isTemplate);
	
	public List<IMESRtOperation> getAllRtOperations(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);
	
	public long getFilteredRtOperationCount(IMESRtOperationFilter filter);

	/**
	 * The overloads below return Long keys instead of loaded control recipe objects; the second
	 * narrows them by a load balancing configuration.
	 */
	@Deprecated
	/**
	 * @return All control recipies, which are not completed, cancelled, etc.
	 */
	public List<IMESControlRecipe> getRunningControlRecipies();
	
	/**
	 * @return Keys of all active control recipies.
	 */
	public List<Long> getKeysOfRunningControlRecipes();
	
	/**
	 * @param config - uses {@link LoadBalancingConfiguration}
	 * @return Keys of all active control recipies mapped to the Load Balancing Job. 
	 */
	public List<Long> getKeysOfRunningControlRecipes(LoadBalancingConfiguration config);

	/**
	 * Keyed by the general IRuntimeEntity with RuntimeActivitySet values, while getActivitySets
	 * keys by IMESRtProcedure with ActivitySet values; both take the same runtime procedure pkid.
	 */
	public Map<IRuntimeEntity, RuntimeActivitySet> getRuntimeActivitySets(long rtProcedurePkid);
	
	public Map<IMESRtProcedure, ActivitySet> getActivitySets(long rtProcedurePkid);
	
	public void setRuntimeActivitySet(IMESRtProcedure rtProcedure, RuntimeActivitySet runtimeActivitySet);

	/**
	 * The caller passes the S88RuntimeEntityState that the reset uses.
	 */
	public void resetRuntimeActivitySet(IMESRtProcedure rtProcedure, S88RuntimeEntityState state);

	/**
	 * Declares the checked DatasweepException, so callers must catch or propagate it.
	 */
	public IMESRtOperation createRtOperationForActivitySetStep(IMESRtUnitProcedure rtUnitProcedure, RuntimeActivitySetStep rtActivitySetStep) throws DatasweepException;

	public IMESRtPhase getRtPhase(long pkid);

	public IMESRtOperation getRtOperation(long pkid);

	public IMESControlRecipe getControlRecipe(long pkid);

	public IMESSignature getCompletionSignatureForRtPhase(IMESRtPhase rtPhase);

	public IMESRtStation getRtStation();

	public boolean isInterruptible(IMESRtUnitProcedure rtUnitProcedure);

	public InterruptibleInfo getInterruptibleInformation(IMESRtUnitProcedure rtUnitProcedure);

	public IMESRtStation createAndSaveRtStation();

	public void updateOutputValuesInDataContext(IMESRtPhase rtPhase);

	public IMESUnitProcedure newUnitProcedure(long unitProcedurePkid);

	public IMESOperation getOperation(IMESUnitProcedure unitProcedure, RuntimeActivitySetStep rtActivitySetStep);

	/**
	 * Builds a runtime operation from an operation template; the overload further down builds one
	 * from a recipe operation plus its runtime unit procedure.
	 */
	public IMESRtOperation createRtOperation(IMESOperationRtTemplate operationRtTemplate);
	
	public void markOperationRtTemplatesAsTerminated(List<IMESRtUnitProcedure> rtUnitProcedures);

	public IMESRtUnitProcedure createRtUnitProcedure(IMESUnitProcedure unitProcedure, IMESRtProcedure rtProcedure);

	public IMESRtUnitProcedure getYoungestRtUnitProcedure(OrderStep orderStep);
	
	public List<IMESRtUnitProcedure> getYoungestRtUnitProcedures(IMESRtProcedure rtProcedure);

	/**
	 * Like the held unit procedure queries below, declares DatasweepException; this one is
	 * narrowed to the given work center.
	 */
	public List<IMESRtUnitProcedure> getRunningAndPausedRtUnitProcedures(WorkCenter currentWorkcenter) throws DatasweepException;

	public List<IMESRtUnitProcedure> getHeldRtUnitProcedures() throws DatasweepException;

	public List<IMESRtUnitProcedure> getHeldRtUnitProcedures(IMESRtProcedure rtProcedure) throws DatasweepException;

	public IMESRtUnitProcedure getRtUnitProcedure(long pkid);

	public IMESRtOperation createRtOperation(IMESOperation operation, IMESRtUnitProcedure rtUnitProcedure);

	public IMESRtProcedure getRtProcedure(long pkid);

	public List<IMESRtProcedure> getRtProceduresForOs(OrderStep orderStep) throws DatasweepException;

	/**
	 * Creates and starts in one call, with the caller choosing the RtOperationAttachmentMode and
	 * the current work center.
	 */
	public IMESRtUnitProcedure createAndStartRtUnitProcedure(IMESUnitProcedure unitProcedure, IMESRtProcedure rtProcedure, WorkCenter currentWorkcenter, RtOperationAttachmentMode attachmentMode);
	
	public void completeRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException;

	public void cancelRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException;
	
	public IMESRtUnitProcedure getReactivatedRtUnitProcedureForRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet);
	
	public RuntimeActivitySet getRuntimeActivitySetForActiveRtUnitProcedure(IMESRtUnitProcedure activeRtUnitProcedure);
	
	public Map<IMESRtUnitProcedure, RuntimeActivitySet> getReactivatedRtUnitProcedures(IMESRtProcedure rtProcedure);

	/**
	 * Resolves a reference from the runtime phase plus a reference type and a reference name, both
	 * given as Strings.
	 */
	public PhaseDataReference determinePhaseDataReference(IMESRtPhase rtPhase, String dataReferenceType, String dataReferenceName);

	/**
	 * The caller supplies the instance count (the runtime iteration number) of the new runtime procedure.
	 */
	public IMESRtProcedure createRtProcedure(IMESProcedure proc, IMESControlRecipe controlRecipe, long instanceCount);

	public List<IMESRtUnitProcedure> getRtUnitProcedures(long pkidCtrlRc);	

	public IMESRtProcedure getSingleRtProcedure(ProcessOrderItem orderItem);
	
	public IMESRtProcedure getSingleRtProcedure(IMESControlRecipe controlRecipe);

	/**
     * @return <b>true</b> if all <code>IRtUnitProcedure</code>s of the <code>IControlRecipe</code> are completed or cancelled, 
     * 		   <b>false</b> otherwise
     */
	public boolean isControlRecipeCompleted(IMESControlRecipe controlRecipe);
	
	/**
	 * Pkid overload of the completion check, for callers without a loaded control recipe.
	 */
	public boolean isControlRecipeCompleted(long controlRecipePkid);

	public IMESUnitProcedure getUnitProcedureForOrderStep(IMESRtProcedure rtProcedure, OrderStep orderStep) throws DatasweepException;

	public List<IMESRtUnitProcedure> getRtUnitProceduresForOrderStep(OrderStep orderStep);

	/**
	 * The orderLevel flag selects the scope over which sibling phase data is collected.
	 */
	public List<? extends IMESRtPhaseData> getAllSiblingsRtPhaseData(IMESRtPhase rtPhase, boolean orderLevel);

	public List<IMESRtProcedure> getAllRtProcedures(long pkidCtrlRc);

	public DsList getOperatorExceptionTexts(IRuntimeEntity activeRuntimeIngredient);

	public DsList getReviewerExceptionTexts(IRuntimeEntity rtEntity);

	//returns the last completed runtime unit procedure
    public IMESRtUnitProcedure getLastCompletedRtUnitProcedure(ProcessOrderItem procOrderItem);

    /**
     * Returns the runtime phases of the given runtime operation that this detach exception query
     * selects.
     */
    public List<IMESRtPhase> getRtPhasesForDetachException(IMESRtOperation rtOperation);
	
}
