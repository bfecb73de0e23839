package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetVariable;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.ebr.ifc.activities.EBRASStepControlActivity;
import com.talvaria.mes.apps.ebr.ifc.activities.PhaseExecutorActivity;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionEvalPersistenceClass;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IActivitySetConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetLink;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.eto.ifc.server.EventTriggeredOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Responsible to configure an {@link ActivitySet} instance after mapping <br>
 * SFC nodes have been mapped to AS steps <br>
 * SFC edges have been mapped to AS links
 *
 */
public class ActivitySetConfigurator implements IActivitySetConfigurator {

	private static final Log LOGGER = LogFactory.getLog(ActivitySetConfigurator.class);
	private final IRecipeStructureModel recipeStructureModel;

	private IRecipeElement currentElement;
	private SFCGraphToActivitySetMapping currentMapping;

	private Map<IRecipeElementOutput, String> currentOutputsMapping = new HashMap<IRecipeElementOutput, String>();

	public ActivitySetConfigurator(IRecipeStructureModel model) {
		this.recipeStructureModel = model;
	}

	/**
	 * @return reference on model
	 */
	public IRecipeStructureModel getRecipeStructureModel() {
		return this.recipeStructureModel;
	}

	@Override
	public void configureActivitySet(IRecipeElement element, SFCGraphToActivitySetMapping mapping) {
		// initialize current parameters
		this.currentElement = element;
		this.currentMapping = mapping;
		// The configurator is reused per element, so mappings left over from the previous element
		// must not reach this element's transition transformer.
		this.currentOutputsMapping.clear();

		// set unique names to AS steps
		renameActivitySetSteps();

		// configure AS steps and links
		configureActivitySetForCurrentElement();
	}

	/**
	 * Names the non-terminal AS steps continuously s0, s1, ... in top-down, left-to-right order
	 */
	private void renameActivitySetSteps() {
		// The sort works in place, so it runs on a copy of the mapped steps.
		List<ISFCStep> steps = new ArrayList<ISFCStep>(this.currentMapping.getMappedSteps());
		GraphSortUtil.sortTopDownLeftToRight(steps, this.currentMapping.getGraphModel());

		int curSuffix = 0;
		// Terminal steps get no name and use no suffix. For example, the order terminal, A, B,
		// terminal gives A=s0 and B=s1.
		for (ISFCStep step : steps) {
			if (step.isTerminal()) {
				continue;
			}
			ActivitySetStep activitySetStep = this.currentMapping.getASStepForSFCStep(step);
			String name = "s" + curSuffix; //$NON-NLS-1$
			activitySetStep.setName(name);
			curSuffix++;
		}
	}

	/**
	 * Configures AS steps with suitable activity class names
	 */
	private void configureActivitySetForCurrentElement() {
		HierarchyLevel currentElementLevel = this.currentElement.getLevel();
		if (currentElementLevel == HierarchyLevel.PROCEDURE) {
			configureActivitySetForProcedureElement(this.currentElement, this.currentMapping);
		} else if (currentElementLevel == HierarchyLevel.UNIT_PROCEDURE) {
			configureActivitySetStepsForUnitProcedureElement(this.currentElement, this.currentMapping);
		} else if (currentElementLevel == HierarchyLevel.OPERATION) {
			configureActivitySetStepsForOperationElement(this.currentElement, this.currentMapping);
		} else {
			// other levels: no activity set configuration
		}
		// This runs after the level-specific configuration because, for operations, the
		// transformer reads the outputs mapping filled by createPhaseOutputMapping during that
		// pass.
		configureTransitionConditions();
	}

	/**
	 * Translates transition conditions of current element to activity set expressions <br>
	 * and, for operations, creates AS variables for the locally used outputs
	 */
	private void configureTransitionConditions() {
		TransitionConditionsTransformer transitionConditionsTransformer =
			new TransitionConditionsTransformer(this.currentElement, this.currentMapping, this.currentOutputsMapping);
		boolean transformedSuccessfully = transitionConditionsTransformer.run();
		// If any transition condition cannot be translated, the whole element fails instead of
		// saving a partial activity set.
		if (!transformedSuccessfully) {
			throw new MESRuntimeException("Could not translate transition conditions properly " //$NON-NLS-1$
				+ this.currentElement);
		}

		// Create AS variable for local output and assign it to AS step
		if (this.currentElement.getLevel() == HierarchyLevel.OPERATION) {
			Collection<IRecipeElementOutput> localUsedOutputs = transitionConditionsTransformer.getUsedLocalOutputs();
			IRecipeElementOutput output;
			for (Iterator<IRecipeElementOutput> it = localUsedOutputs.iterator(); it.hasNext();) {
				output = it.next();
				// The variable goes on the AS step of the phase that owns the output. Its name is
				// the one recorded for that output in createPhaseOutputMapping.
				createAndMapASVariableForPhaseOutput(output,
					this.currentMapping.getASStepForSFCStep(output.getParent().getStepInParent()), this.currentOutputsMapping.get(output));
			}
		}
	}

	/**
	 * Configures AS objects for procedure elements by <br>
	 * configuring AS steps with sequence number <br>
	 * adding expression evaluation support with input mapping to the AS steps
	 * 
	 * @param procedureElement of current element
	 * @param asMapping of current element
	 */
	private void configureActivitySetForProcedureElement(IRecipeElement procedureElement, SFCGraphToActivitySetMapping asMapping) {
		LOGGER.debug("configureActivitySetForProcedureElement " + procedureElement.getName()); //$NON-NLS-1$

		// AS nodes/steps
		final Collection<ISFCStep> mappedSteps = asMapping.getMappedSteps();

		// Procedures and unit procedures use persistence type 3, and operations use 1.
		asMapping.getActivitySet().setPersistenceType(3);

		// sequence numbers
		List<ISFCStep> sortedSteps = new ArrayList<ISFCStep>(mappedSteps);
		// Sequence numbers use left-to-right, top-down order, unlike step naming, which is
		// top-down, left-to-right. Only regular steps are counted, starting at 0.
		GraphSortUtil.sortLeftToRightTopDown(sortedSteps, asMapping.getGraphModel());
		long nextSequenceNumber = 0;

		for (ISFCStep step : sortedSteps) {
			if (step.isRegular()) {
				MESNamedUDAActivitySetStep.setSequenceNumber(asMapping.getASStepForSFCStep(step), nextSequenceNumber);
				nextSequenceNumber++;
			}
		}

		// input mapping for expression evaluation variable
		ActivitySetVariable expEvalOutVar = addExpressionEvaluationSupport();

		createInputMappingForASVariableInProcedureAS(expEvalOutVar);
	}

	/**
	 * Creates input mapping for the variable {@link ActivitySetVariable} to AS steps of type 4
	 * 
	 * @param var variable of activity set
	 */
	private void createInputMappingForASVariableInProcedureAS(ActivitySetVariable var) {
		String name = var.getName();
		Class<?> dataType = var.getDataType();

		ItemDescriptor input = new ItemDescriptor(name, ActivitySetContainer.class, dataType);

		// input mapping: all steps of type 4
		for (ActivitySetStep activitySetStep : (Collection<ActivitySetStep>) (Collection) this.currentMapping.getMappedASSteps()) {
			// Only steps of type 4 get the expression evaluation variable as input.
			if (activitySetStep.getType() == 4) {
				activitySetStep.setInputMapping(input, var);
			}
		}
	}

	/**
	 * Configures AS objects for unit procedures by <br>
	 * configuring AS steps with activity class name and sequence number <br>
	 * adding expression evaluation support
	 * 
	 * @param unitProcedureElement of current element
	 * @param asMapping of current element
	 */
	private void configureActivitySetStepsForUnitProcedureElement(IRecipeElement unitProcedureElement, SFCGraphToActivitySetMapping asMapping) {
		final Collection<ISFCStep> mappedSteps = asMapping.getMappedSteps();

		asMapping.getActivitySet().setPersistenceType(3);

		// sorted steps
		List<ISFCStep> sortedSteps = new ArrayList<ISFCStep>(mappedSteps);
		GraphSortUtil.sortLeftToRightTopDown(sortedSteps, asMapping.getGraphModel());
		long nextSequenceNumber = 0;

		for (ISFCStep step : sortedSteps) {
			if (step.isRegular()) {
				ActivitySetStep activitySetStep = asMapping.getASStepForSFCStep(step);
				IRecipeElement opIElem = unitProcedureElement.getAttachedRecipeElement(step);
				// Steps with no attached operation keep their activity class but still receive a
				// sequence number.
				if (opIElem != null) {
					IMESOperation operation = (IMESOperation) EntityAccessor.getEntity(opIElem);
					// An operation with event-triggered capability runs under the event-triggered
					// step activity. All other operations run under the step control activity.
					if (operation.getEventTriggeredCapability() != null) {
						activitySetStep.setActivityClassName(EventTriggeredOperationASStepActivity.class.getName());
					} else {
						activitySetStep.setActivityClassName(EBRASStepControlActivity.class.getName());
					}
				}

				MESNamedUDAActivitySetStep.setSequenceNumber(activitySetStep, nextSequenceNumber);
				nextSequenceNumber++;
			}
		}

		addExpressionEvaluationSupport();
	}

	/**
	 * Configures AS objects for operation elements by <br>
	 * configuring AS steps with executor class name and sequence number <br>
	 * marking loop links
	 * 
	 * @param operationElement of current element
	 * @param asMapping of current element
	 */
	private void configureActivitySetStepsForOperationElement(IRecipeElement operationElement, SFCGraphToActivitySetMapping asMapping) {
		// Mapped steps
		final Collection<ISFCStep> mappedSteps = asMapping.getMappedSteps();

		// Persistence type
		asMapping.getActivitySet().setPersistenceType(1);

		// Sorted steps
		List<ISFCStep> sortedSteps = new ArrayList<ISFCStep>(mappedSteps);
		GraphSortUtil.sortLeftToRightTopDown(sortedSteps, asMapping.getGraphModel());
		long nextSequenceNumber = 0;

		for (ISFCStep step : sortedSteps) {
			if (step.isRegular()) {
				ActivitySetStep activitySetStep = asMapping.getASStepForSFCStep(step);
				IRecipeElement phase = operationElement.getAttachedRecipeElement(step);
				if (phase != null) {
					IMESPhase phaseEntity = ((IMESPhase) EntityAccessor.getEntity(phase));
					configureActivityClassNameOfActivitySetStepInOperation(activitySetStep, phaseEntity);
					String phaseGUID = phaseEntity.getName();
					// The phase entity name serves as the phase GUID. A blank name aborts the
					// whole configuration instead of writing an empty "phase" item.
					if (StringUtils.isBlank(phaseGUID)) {
						throw new MESRuntimeException("No GUID for phase " + phase.getName()); //$NON-NLS-1$
					}
					activitySetStep.setConfigurationItem("phase", phaseGUID); //$NON-NLS-1$

					// This fills the outputs mapping with names built from this step's name, so it
					// relies on the earlier renaming.
					createPhaseOutputMapping(activitySetStep, phase);
				}

				// Regular steps without an attached phase still use up a sequence number.
				MESNamedUDAActivitySetStep.setSequenceNumber(activitySetStep, nextSequenceNumber);
				nextSequenceNumber++;
			}
		}

		markLoopEdgesForCurrentElement();

		addExpressionEvaluationSupport();
	}

	/**
	 * Configures properties of activitySetStep (Especially: ClassNameOfExecutor)
	 * 
	 * @param activitySetStep
	 * @param phaseEntity
	 */
	private void configureActivityClassNameOfActivitySetStepInOperation(ActivitySetStep activitySetStep, IMESPhase phaseEntity) {
		activitySetStep.setActivityClassName(PhaseExecutorActivity.class.getName());

		// Both executor class names come from the phase's library entry.
		activitySetStep.setConfigurationItem("classNameOfExecutor", phaseEntity.getPhaseLib().getExecutorClassName()); //$NON-NLS-1$
		activitySetStep.setConfigurationItem("classNameOfRtPhaseOutput", phaseEntity.getPhaseLib() //$NON-NLS-1$
			.getRtPhaseOuputClassName());
	}

	/**
	 * Maps names of AS variables to local phase outputs for access during {@link ActivitySetStep} execution
	 * Creates and maps AS variables of the instance count output
	 * 
	 * @param activitySetStep
	 * @param phase
	 */
	private void createPhaseOutputMapping(ActivitySetStep activitySetStep, IRecipeElement phase) {
		for (IRecipeElementOutput output : (List<IRecipeElementOutput>) (List) phase.getOutputs()) {
			String asVarName;
			// instanceCount outputs always get a variable. Other outputs get one only if their
			// descriptor allows mapping to an AS variable.
			if (!output.getDescriptor().getName().equals("instanceCount")) { //$NON-NLS-1$
				asVarName = createASVariableNameForPhaseOutput(output, activitySetStep);
			} else {
				asVarName = createAndMapInstanceCountVariableForPhaseOutput(output, activitySetStep);
			}

			// A null name means the output has no AS variable, so it is left out of the mapping
			// the transition transformer reads.
			if (asVarName != null) {
				// maps name to AS variable name
				this.currentOutputsMapping.put(output, asVarName);
			}
		}
	}

	private String createASVariableNameForPhaseOutput(IRecipeElementOutput output, ActivitySetStep activitySetStep) {
		IBuildingBlockOutputDescriptor outputDesc = output.getDescriptor();
		boolean needASVariable = outputDesc.canOutputBeMappedToActivitySetVariable();
		if (!needASVariable) {
			return null;
		}

		return getVariableNameForOutput(activitySetStep, output);
	}

	/**
	 * Creates and maps AS variables of a locally used phase output
	 * 
	 * @param output output of a phase
	 * @param activitySetStep where needs variable for
	 * @param varName name of the variable
	 */
	private void createAndMapASVariableForPhaseOutput(IRecipeElementOutput output, ActivitySetStep activitySetStep, String varName) {
		// The instanceCount variable is already created and mapped in
		// createAndMapInstanceCountVariableForPhaseOutput, so creating it here would add a second
		// one with the same name.
		if (output.getDescriptor().getName().equals("instanceCount")) { //$NON-NLS-1$
			return;
		}

		IBuildingBlockOutputDescriptor outputDesc = output.getDescriptor();
		boolean needASVariable = outputDesc.canOutputBeMappedToActivitySetVariable();
		if (!needASVariable) {
			return;
		}

		LOGGER.info("creating AS variable named <" + varName + "> for local output <" + output + ">"); //$NON-NLS-1$ //$NON-NLS-2$

		ActivitySet as = this.currentMapping.getActivitySet();

		// AS Variable for phase output
		Class<?> varClass = outputDesc.getDataType();
		ActivitySetVariable asVar = as.addVariable(varClass);
		asVar.setName(varName);
		asVar.setDescription("Output mapping variable for phase: " + output.getParent().getName()); //$NON-NLS-1$
		Class<?> customPersisClass = outputDesc.getCustomPersistenceClass();
		// A custom persistence class forces persistence type 3. Without one, a variable whose
		// default persistence type is 1 cannot be stored, so configuration stops.
		if (customPersisClass != null) {
			asVar.setPersistenceType(3);
			asVar.setCustomPersistenceClass(customPersisClass.getName());
		} else {
			if (asVar.getPersistenceType() == 1) {
				throw new MESRuntimeException("need custom persistence class for output " //$NON-NLS-1$
					+ output.getDescriptor().getName() + " of phase " + output.getParent().getName() + //$NON-NLS-1$
					" / type " + varClass); //$NON-NLS-1$
			}
		}

		// Map AS variable to step
		ItemDescriptor id = SandBoxPhaseExecutor.createItemDescriptorForOutputDescriptor(
			(IMESPhaseLib) output.getParent().getAssignedLibraryEntity(), output.getDescriptor());
		// Each phase output maps to exactly one AS variable.
		activitySetStep.setOutputMapping(id, Collections.singletonList(asVar));
	}

	/**
	 * Creates and maps AS variables of the instance count of a specific phase
	 * 
	 * @param output output of a phase
	 * @param activitySetStep where needs variable for
	 * @return name of the variable
	 */
	private String createAndMapInstanceCountVariableForPhaseOutput(IRecipeElementOutput output, ActivitySetStep activitySetStep) {
		String name;

		Class<?> asVarClass = output.getDescriptor().getDataType();

		// Create AS variable for output
		ActivitySetVariable asVar = this.currentMapping.getActivitySet().addVariable(asVarClass);
		name = getVariableNameForOutput(activitySetStep, output);
		asVar.setName(name);
		// The counter starts at "0". The same variable is mapped as both input and output, so the
		// executor reads the current count and writes the new one back.
		asVar.setDefaultValue("0");
		asVar.setDescription("Instance count of phase: " + output.getParent().getName()); //$NON-NLS-1$

		// Map AS variable to step
		ItemDescriptor id = new ItemDescriptor("instanceCount", PhaseExecutorActivity.class, asVarClass); //$NON-NLS-1$
		activitySetStep.setInputMapping(id, asVar);
		activitySetStep.setOutputMapping(id, Collections.singletonList(asVar));

		return name;
	}

	/**
	 * Marks the AS links of the loop edges of the current element as loop links
	 */
	private void markLoopEdgesForCurrentElement() {
		Long isOneValue = MesClassUtility.LONG_TRUE;
		List<ISFCEdge> loopEdges = (List<ISFCEdge>) GraphUtil.getLoopEdges(this.currentMapping.getGraphModel());

		for (ISFCEdge edge : loopEdges) {
			ActivitySetLink link = this.currentMapping.getASLinkForSFCEdge(edge);
			// Loop edges with no mapped AS link are skipped.
			if (link != null) {
				MESNamedUDAActivitySetLink.setIsLoop(link, isOneValue);
			}
		}
	}

	/**
	 * Each call adds one more variable named "e", as an input variable with default "CHECK". Each
	 * configuration of a procedure, unit procedure or operation calls this once.
	 */
	private ActivitySetVariable addExpressionEvaluationSupport() {
		ActivitySetVariable expEvalOutVar = this.currentMapping.getActivitySet().addVariable(IExpressionEval.class);
		expEvalOutVar.setName("e"); //$NON-NLS-1$
		expEvalOutVar.setDescription("Transition condition evaluation support"); //$NON-NLS-1$
		expEvalOutVar.setPersistenceType(3);
		expEvalOutVar.setCustomPersistenceClass(ExpressionEvalPersistenceClass.class.getName());
		expEvalOutVar.setInputVariable(true);
		expEvalOutVar.setDefaultValue("CHECK"); //$NON-NLS-1$

		return expEvalOutVar;
	}

	/**
	 * Returns the name of the {@link ActivitySetVariable} associated with the output with the rule <br>
	 * AS step name + "_" + name of the output
	 * 
	 * @param activitySetStep for which the output has been created for
	 * @param output the output for which an variable name will be created for
	 * @return adapted {@link ActivitySetVariable} variable name
	 */
	public static String getVariableNameForOutput(ActivitySetStep activitySetStep, IRecipeElementOutput output) {
		// Depends on renameActivitySetSteps having already run. For example, step "s3" and output
		// "weight" give "s3_weight".
		StringBuilder name = new StringBuilder(activitySetStep.getName()).append("_").append(output.getDescriptor().getName());
		return name.toString();
	}

	/**
	 * Returns the name of an {@link ActivitySetVariable} that was created as dummy variable for the given output
	 * 
	 * @param output
	 * @return dummy variable name
	 */
	public static String getDummyVariableNameForOutput(IRecipeElementOutput output) {
		// The "s99_" prefix is fixed and not taken from any step name. For example, output
		// "weight" always gives "s99_weight".
		return "s99_" + output.getDescriptor().getName(); //$NON-NLS-1$
	}
}
