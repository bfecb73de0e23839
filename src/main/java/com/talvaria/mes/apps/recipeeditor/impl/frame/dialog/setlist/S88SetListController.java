package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListButtonPanel.SetListButton;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListButtonPanel.WorkflowButtonBarState;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType.ParameterSubType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller or implementation class for the set list
 */
class S88SetListController extends AbstractSetListController {

	private static final Log LOGGER = LogFactory.getLog(S88SetListController.class);

	/**
	 * C'tor.
	 * @param setList
	 */
	public S88SetListController(SetList setList) {
		super(setList);
	}

	/*
	 * parameter management
	 */

	/**
	 * Returns a (non-null) recipe element if it can actually store the type of parameter
	 * to which we want to add. Otherwise, <code>null</code> is returned.
	 * @return recipe element to add parameter to (cannot be <code>null</code>)
	 */
	private IRecipeElement checkRecipeElement() {
		IRecipeElement currentRecipeElement = getSelectedRecipeElement();
		// Both a missing element and one whose parameters are not editable yield null. Callers
		// must check for null before adding parameters.
		if (currentRecipeElement == null) { // no element selected?
			LOGGER.info("no (suitable) recipe element selected");
			return null;
		}

		if (!currentRecipeElement.areParametersEditable()) { // parameters must not be edited?
			LOGGER.info("not allowed to edit parameters for selected recipe element");
			return null;
		}

		return currentRecipeElement;
	}

	/**
	 * Returns the <code>ParameterSubType</code> corresponding to the pressed button in
	 * "material" state.
	 * @return
	 */
	private ParameterSubType getMaterialParameterSubtype() { // throws NullPointerException
		// Material handling
		ParameterSubType matParamSubType;
		// Any state other than IN or OUT throws MESRuntimeException. A null state fails with a
		// NullPointerException from the switch.
		switch (getButtonPanel().getMaterialButtonBarState()) {
		case IN:
			matParamSubType = ParameterType.ParameterSubType.IN;
			break;
		case OUT:
			matParamSubType = ParameterType.ParameterSubType.OUT;
			break;
		default:
			throw new MESRuntimeException();
		}
		return matParamSubType;
	}

	/**
	 * Determines whether a (new) material parameter of the given subtype can be added to
	 * the given element.
	 * @param recipeElement potential parameter holder (may be <code>null</code>)
	 * @param matParamSubType desired parameter subtype
	 * @return
	 */
	private boolean canAddMaterialParameter(
			IRecipeElement recipeElement, ParameterSubType matParamSubType) {
		if (recipeElement == null) {
			return false;
		}
		// Strict comparison: with 2 parameters of this subtype and a maximum of 2, no further one
		// is added. The same rule drives canAddMaterial, so the IN and OUT buttons agree with what
		// partSelected and erpBomItemSelected accept.
		return recipeElement.getParameterCount(ParameterType.MATERIAL, matParamSubType) <
				recipeElement.getParameterMaximumCount(ParameterType.MATERIAL, matParamSubType);
	}

	/**
	 * Determines whether a (new) parameter of the given type can be added to the given recipe.
	 * @param currentRecipeElement potential parameter holder (may be <code>null</code>)
	 * @param paramType desired parameter type (no subtypes for material parameters)
	 * @return
	 */
	private boolean canAddParameter(IRecipeElement currentRecipeElement,
			ParameterType paramType) {
		if (currentRecipeElement == null) {
			return false;
		}
		return currentRecipeElement.getParameterCount(paramType) <
				currentRecipeElement.getParameterMaximumCount(paramType);
	}

	/*
	 * input handling
	 */

	@Override
	public void partSelected(Part selectedPart) {
		IRecipeElement currentRecipeElement = checkRecipeElement();
		if (currentRecipeElement == null) {
			return;
		}

		// Whether the part becomes an input or an output depends on the material button state, not
		// on the part itself.
		ParameterSubType matParamSubType = getMaterialParameterSubtype();
		if (canAddMaterialParameter(currentRecipeElement, matParamSubType)) {
			currentRecipeElement.addMaterialParameter(matParamSubType, selectedPart);
		}
	}

	@Override
	public void erpBomItemSelected(IMESERPBomItem selectedBomItem) {
		IRecipeElement currentRecipeElement = checkRecipeElement();
		if (currentRecipeElement == null) {
			return;
		}

		ParameterSubType matParamSubType = getMaterialParameterSubtype();
		if (canAddMaterialParameter(currentRecipeElement, matParamSubType)) {
			currentRecipeElement.addMaterialParameter(matParamSubType, selectedBomItem);
		}
	}

	@Override
	public void privilegeSelected(AccessPrivilege privilege) {
		IRecipeElement currentRecipeElement = checkRecipeElement();
		// No separate null check is needed here, because canAddParameter returns false for a null
		// element.
		if (canAddParameter(currentRecipeElement, ParameterType.PRIVILEGE)) {
			currentRecipeElement.addPrivilegeParameter(privilege);
		}
	}

	@Override
	public void equipmentClassSelected(IMESS88EquipmentClass equipmentClass) {
		IRecipeElement currentRecipeElement = checkRecipeElement();
		if (currentRecipeElement == null) {
			return;
		}

		// Equipment classes are only added to PHASE elements. updateVisibleObjectTypes shows that
		// category only on the PHASE level.
		if (currentRecipeElement.getLevel() == HierarchyLevel.PHASE) {
			equipmentClassSelectedAsRequirementParameter(equipmentClass, currentRecipeElement);
		}
	}

	/**
	 * Adds a new EquipmentRequirementParameter for the given EquipmentClass to the given
	 * RecipeElement.
	 * @param equipmentClass
	 * @param currentRecipeElement
	 */
	private void equipmentClassSelectedAsRequirementParameter(
			IMESS88EquipmentClass equipmentClass, IRecipeElement currentRecipeElement) {

		if (canAddParameter(currentRecipeElement, ParameterType.EQUIPMENT_REQUIREMENT)) {
			currentRecipeElement.addEquipmentRequirementParameter(equipmentClass);
		}
	}

	@Override
	public void equipmentPropertyTypeSelected(IMESEquipmentPropertyType equipmentPropType) {
		// currently not handled
	}

	@Override
	public void equipmentSelected(WorkCenter selectedWorkCenter) {
        IRecipeElement currentRecipeElement = checkRecipeElement();
		if ( currentRecipeElement == null ){ return;}
			// Work centers attach only on the UNIT_PROCEDURE level and stations only on OPERATION.
			// These are the same levels on which updateVisibleObjectTypes shows those categories.
			if( currentRecipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE ){
                workCenterSelectedAsEquipmentParameter( selectedWorkCenter, currentRecipeElement );
            }
	}

	@Override
	public void equipmentSelected(Station selectedStation) {
        IRecipeElement currentRecipeElement = checkRecipeElement();
		if ( currentRecipeElement == null ){ return;}
            if( currentRecipeElement.getLevel() == HierarchyLevel.OPERATION ){
                stationSelectedAsEquipmentParameter( selectedStation, currentRecipeElement );
            }
	}

	/**
	 * Adds a new Station as EquipmentParameter for the given RecipeElement of HierarchyLevel OPERATION.
	 * @param selectedStation
	 * @param currentRecipeElement
	 */
	private void stationSelectedAsEquipmentParameter( Station selectedStation, IRecipeElement currentRecipeElement ){
        List<IEquipmentParameter> equipmentParameters = (List) currentRecipeElement.getParameters( ParameterType.EQUIPMENT );
		// A station already held by an equipment parameter is ignored, with only an info log. The
		// duplicate check runs before the capacity check, so a full element still reports the
		// duplicate.
		for ( IEquipmentParameter parm : equipmentParameters ){
			Station parmStation = parm.getStation();
			if ( parmStation != null ){
				if( parmStation.equals( selectedStation )){
					if( LOGGER.isInfoEnabled() ){
						LOGGER.info( "Station '" + selectedStation.getName() + "' already assigned as EquipmentParameter  for the RecipeElement '" + currentRecipeElement.getName() + "'" );
					}
					return;
				}
			}
		}
		if ( canAddParameter( currentRecipeElement, ParameterType.EQUIPMENT )) {
            currentRecipeElement.addEquipmentParameter( selectedStation );
		}
	}

	/**
	 * Adds a new WorkCenter as EquipmentParameter for the given RecipeElement of HierarchyLevel UNIT_PROCEDURE.
	 * @param selectedWorkCenter
	 * @param currentRecipeElement
	 */
	private void workCenterSelectedAsEquipmentParameter( WorkCenter selectedWorkCenter, IRecipeElement currentRecipeElement){
		List<IEquipmentParameter> equipmentParameters = (List) currentRecipeElement.getParameters( ParameterType.EQUIPMENT );
		// A work center already held by an equipment parameter is ignored, with only an info log.
		// Parameters holding no work center are skipped.
		for ( IEquipmentParameter parm : equipmentParameters ){
			WorkCenter parmWC = parm.getWorkCenter();
			if ( parmWC != null  ){
				if( parmWC.equals( selectedWorkCenter )){
					if( LOGGER.isInfoEnabled() ){
						LOGGER.info( "Work Center '" + selectedWorkCenter.getName() + "' already assigned as EquipmentParameter  for the RecipeElement '" + currentRecipeElement.getName() + "'" );
					}
					return;
				}
			}
		}
		if ( canAddParameter( currentRecipeElement, ParameterType.EQUIPMENT )) {
			 currentRecipeElement.addEquipmentParameter( selectedWorkCenter );
		}
	}

	@Override
	public void capabilitySelected(IRecipeEntityCapability capability) {
		IRecipeElement currentRecipeElement = checkRecipeElement();
		if (currentRecipeElement == null) {
			return;
		}

		// A capability is added only when it is assignable to the level of the selected element;
		// otherwise the selection is silently ignored.
		if (capability.isAssignableToEntitiesOnLevel(currentRecipeElement.getLevel())) {
			addCapability(currentRecipeElement, capability);
		}

	}

    private void addCapability( IRecipeElement recipeElement, IRecipeEntityCapability capability ){
		List<ICapabilityParameter> capParameters = (List) recipeElement.getParameters( ParameterType.CAPABILITY );
		// Duplicates are detected with equals on the capability. Unlike the other parameter types,
		// capabilities are not checked against a maximum count.
		for ( ICapabilityParameter parm : capParameters ){
			if ( capability.equals( parm.getCapability() )){
				if( LOGGER.isInfoEnabled() ){
					LOGGER.info( "Capability '" + capability.getInternalIdentifier()
							+ "' already assigned as CapabilityParameter for the RecipeElement '" + recipeElement.getName() + "'" );
				}
				return;
			}
		}
        recipeElement.addCapabilityParameter( capability );
    }

	/*
	 * (custom) building block handling
	 */

	@Override
	public void buildingBlockTemplateSelected(IBuildingBlockTemplate bbTemplate, BuildingBlockUsageType usageType) {
		final AbstractS88SubStructureInsertAndMergeHandler subStructureHandler;
		// The dummy check comes first, so a dummy entity never reaches the custom or system
		// handlers. A dummy handler is built from the hierarchy level alone.
		if (isDummyLibraryEntity(bbTemplate)) {
			subStructureHandler = new DummyBuildingBlockHandler(bbTemplate.getHierarchyLevel());
		} else if (bbTemplate.isCustomBuildingBlock()) {
			if (isGroupUsedByItself(bbTemplate, usageType)) {
				return;
			}
			subStructureHandler = new CustomBuildingBlockHandler(bbTemplate, this, usageType);
		} else {
			subStructureHandler = new SystemBuildingBlockHandler(bbTemplate, this);
		}

		performSFCGraphUpdateWithSubStructure(subStructureHandler);
	}

	/**
	 * Checks if a custom building block in the same level is used within itself.
	 * @param bbTemplate The building block to set
	 * @param usageType The usage type
	 * @return A value specifying whether a building block in the same level is used by itself
	 */
	private boolean isGroupUsedByItself(IBuildingBlockTemplate bbTemplate, BuildingBlockUsageType usageType) {
		// ENTITY usage never counts as self-use. The error applies only when the focused container
		// holds elements one level below the template, is shown as SFC, lies in a custom building
		// block that allows GROUP usage, and has the same key as the template.
		if (usageType == BuildingBlockUsageType.ENTITY) {
			return false;
		}
		IRecipeElementContainer focusedElementContainer = getFocusedRecipeElementContainer();
		if (focusedElementContainer.getLevelOfContainedElements() == bbTemplate.getHierarchyLevel().getLevelBelow() &&
				focusedElementContainer.getGraphViewType() == IRecipeElementContainer.GraphViewType.SFC_VIEW) {	// correct level?
			IRecipeStructureModel rsm = focusedElementContainer.getRecipeStructureModel();
			if (rsm instanceof IBuildingBlockRecipeStructureModel && // within custom building block?
					((IBuildingBlockRecipeStructureModel)rsm).getAllowedUsageTypes().contains(BuildingBlockUsageType.GROUP)) {
				if (rsm.getKey() == bbTemplate.getKey()) { // the same building block?
					// The error dialog is shown here, so the caller only has to return without
					// inserting anything.
					getDialogSupport().errorDialog(getComponent(), "groupCannotBeUsedByItself_ErrorMsg");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Replaces the selected step or group with the sub-structure of the building block or
	 * adds the sub-structure if no building block was selected.
	 * @param subStructureHandler
	 */
	private void performSFCGraphUpdateWithSubStructure(IS88SubStructureInsertAndMergeHandler subStructureHandler) {
		/*
		 * get current context
		 */
		if (getSelectedStepOrGroup() == null) {
			return;
		}
		IRecipeElementContainer focusedElementContainer = getFocusedRecipeElementContainer();
		if (focusedElementContainer == null) {
			return;
		}

		SetListButtonPanel.WorkflowButtonBarState workflowButtonBarState = getButtonPanel().getWorkflowButtonBarState();
		if (workflowButtonBarState == null) {
			return;
		}

		// The wait cursor is closed by try-with-resources, so it is reset even when the graph
		// operation throws.
		try (AutoWaitCursor cursor = new AutoWaitCursor(getComponent())) {

			manipulateGraphDependingOnWorkflowButtonBarState(
					workflowButtonBarState, focusedElementContainer, subStructureHandler);
		}
	}

	/**
	 * Adds a new step with replaces the given element with a new hierarchy level element
	 * containing the sub-structure of the recipe element.
	 * @param workflowButtonBarState
	 * @param parentElementContainer container of the added sub-structure
	 * @param subStructureHandler the sub-structure to be added (or the locking hierarchy level, resp.)
	 */
	private void manipulateGraphDependingOnWorkflowButtonBarState(
			WorkflowButtonBarState workflowButtonBarState,
			IRecipeElementContainer parentElementContainer,
			IS88SubStructureInsertAndMergeHandler subStructureHandler) {
		/*
		 * create lock hierarchy level for sub-structure if necessary
		 */
		if (!subStructureHandler.prepareInsertOrMergeOfSubStructure(parentElementContainer)) {
			return;
		}

		/*
		 * start graph operation
		 */
		ISFCStepOrGroup newStepOrGroup;

		ISFCGraphBuilder graphBuilder = getGraphBuilder();
		// The modification is opened once here and always closed in the finally block. A
		// RuntimeException first cancels it, then is rethrown, so a half-built graph change is
		// never kept. An abort inside the helpers cancels it there instead and returns null.
		try {
			graphBuilder.beginModification();

			if (!workflowButtonBarState.isReplacementOperation()) {
				newStepOrGroup = performGraphOperationCreatingNewElement(
						workflowButtonBarState, parentElementContainer, subStructureHandler);
			} else {
				newStepOrGroup = performGraphOperationReplacingExistingElement(
						workflowButtonBarState, parentElementContainer, subStructureHandler);
			}

			// postProcess runs only on an element that was actually inserted or merged; aborted
			// operations skip it.
			if (newStepOrGroup != null) {
				newStepOrGroup = subStructureHandler.postProcess(newStepOrGroup, parentElementContainer);
			}

		} catch (RuntimeException re) {
			graphBuilder.cancelModification();
			throw re;

		} finally {
			graphBuilder.endModification();
		}

		// newStepOrGroup is null after any abort, and focusOnElement then does nothing, so the
		// selection stays where it was.
		focusOnElement(newStepOrGroup);
	}

	/**
	 * Adds a new ... according to the selected operation button.
	 * @param workflowButtonBarState
	 * @param subStructureHandler
	 * @return
	 */
	private ISFCStepOrGroup performGraphOperationCreatingNewElement(
			final WorkflowButtonBarState workflowButtonBarState,
			IRecipeElementContainer parentElementContainer,
			IS88SubStructureInsertAndMergeHandler subStructureHandler) {

		ISFCGraphBuilder graphBuilder = getGraphBuilder();

		// The new regular step is created before the branch type is known. If the substructure
		// cannot be set, or the graph operation below fails, the whole pending modification is
		// cancelled rather than just this step.
		final ISFCStepOrGroup newStepOrGroup = setSubStructureForStep(
				graphBuilder.createRegularStep(null, null), parentElementContainer, subStructureHandler, false);
		if (newStepOrGroup == null) { // step modification aborted
			graphBuilder.cancelModification();
			return null;
		}

		final boolean success;
		// Only the four non-replacing states are valid here. Replacement states are routed to
		// performGraphOperationReplacingExistingElement by the caller, and any other state throws.
		switch (workflowButtonBarState) {
		case SEQUENTIAL:
			success = insertTransitionAndStepSequentiallyAtSelectedStep(newStepOrGroup);
			break;
		case XOR:
			success = insertSelectionBranchBesideSelectedStep(newStepOrGroup);
			break;
		case AND:
			success = insertSimultaneousBranchBesideSelectedStep(newStepOrGroup);
			break;
		case JOIN:
			success = joinClosestOpenBranchOfContextStepAndPlaceStepBelowJoin(newStepOrGroup);
			break;
		default:
			throw new MESRuntimeException("Unsupported operation: " + workflowButtonBarState);
		}
		if (!success) { // is NOT correct?
			graphBuilder.cancelModification();
			return null;
		}
		return newStepOrGroup;
	}

	/**
	 * Adds a sequential branch with a new empty step and transition to the selected step.
	 * @param newStepOrGroup
	 * @return
	 */
	private boolean insertTransitionAndStepSequentiallyAtSelectedStep(ISFCStepOrGroup newStepOrGroup) {
		ISFCStepOrGroup selectedStep = getSelectedStepOrGroup();
		// The selected step is the source of the new link unless the inverse button is set. In
		// that case the selected step becomes the target. The same flag feeds
		// canInsertStepSequentiallyAtStep, so the SEQUENTIAL button's enabled state matches what
		// this call will do.
		boolean contextStepIsSource = !isInverseAction();
		Object insertedStepOrGroup = getGraphBuilder().insertStepSequentiallyAtStep(
				newStepOrGroup, selectedStep, contextStepIsSource);
		return insertedStepOrGroup != null;
	}

	private boolean isInverseAction() {
		return getButtonPanel().getGraphGrowsInverse();
	}

	/**
	 * Adds a selection branch with a new empty step to the selected step.
	 * @param newStepOrGroup
	 */
	private boolean insertSelectionBranchBesideSelectedStep(ISFCStepOrGroup newStepOrGroup) {
		ISFCStepOrGroup selectedStep = getSelectedStepOrGroup();
		boolean contextStepIsSource = !isInverseAction();
		return getGraphBuilder().forkSelectionBranchBeside(
				newStepOrGroup, selectedStep, contextStepIsSource);
	}

	/**
	 * Adds a simultaneous branch with a new empty step to the selected step.
	 * @param newStepOrGroup
	 */
	private boolean insertSimultaneousBranchBesideSelectedStep(ISFCStepOrGroup newStepOrGroup) {
		ISFCStepOrGroup selectedStep = getSelectedStepOrGroup();
		boolean contextStepIsSource = !isInverseAction();
		return getGraphBuilder().forkSimultaneousBranchBeside(
				newStepOrGroup, selectedStep, contextStepIsSource);
	}

	/**
	 * Adds a new step at the closest open simultaneous branch following the selected step.
	 * @param newStepOrGroup
	 */
	private boolean joinClosestOpenBranchOfContextStepAndPlaceStepBelowJoin(ISFCStepOrGroup newStepOrGroup) {
		ISFCStepOrGroup selectedStepOrGroup = getSelectedStepOrGroup();
		return getGraphBuilder().joinClosestOpenBranch(newStepOrGroup, selectedStepOrGroup);
	}

	/**
	 * Replaces the selected element with the given recipe element using the given workflow mode.
	 * @param workflowButtonBarState
	 * @param parentElementContainer container of the replaced element
	 * @param subStructureHandler sub-structure that will replace the existing element
	 * @return the new element or <code>null</code> if the process was aborted
	 */
	private ISFCStepOrGroup performGraphOperationReplacingExistingElement(
			final WorkflowButtonBarState workflowButtonBarState,
			IRecipeElementContainer parentElementContainer,
			IS88SubStructureInsertAndMergeHandler subStructureHandler) {

		ISFCGraphBuilder graphBuilder = getGraphBuilder();
		ISFCStepOrGroup existingStepOrGroup = getSelectedStepOrGroup();
		// Declining the confirmation cancels the pending modification so the graph stays
		// unchanged.
		if (!askUserToConfirmReplacementIfNecessary(existingStepOrGroup)) {
			/*
			 * Cancel modification
			 */
			graphBuilder.cancelModification();
			return null;
		}

		// Only SMART_REPLACE merges and keeps the existing parameters of the step or group. A
		// plain REPLACE inserts the substructure fresh.
		final ISFCStepOrGroup newStepOrGroup = setSubStructureForStep(existingStepOrGroup,
				parentElementContainer, subStructureHandler, (workflowButtonBarState == WorkflowButtonBarState.SMART_REPLACE));
		if (newStepOrGroup == null) {
			/*
			 * Cancel modification
			 */
			graphBuilder.cancelModification();
			return null;
		}

		return newStepOrGroup;
	}

	/**
	 * Asks for confirmation if the given element is a group or a step whose recipe element
	 * has a non-empty graph.
	 * @param existingStepOrGroup
	 * @return confirmed or no confirmation necessary
	 */
	private boolean askUserToConfirmReplacementIfNecessary(ISFCStepOrGroup existingStepOrGroup) {
		final boolean confirmationNecessary;
		// Replacing a group always asks for confirmation. Anything that is not a group is treated
		// as a step. A step asks only if it has an attached recipe element that is not a black box
		// and whose graph is not empty.
		if (existingStepOrGroup instanceof ISFCGroup) {
			confirmationNecessary = true;
		} else {
			IRecipeElement recipeElementOfStep = getRecipeElementOfStep((ISFCStep) existingStepOrGroup);
			confirmationNecessary = recipeElementOfStep != null &&
					!recipeElementOfStep.isBlackBox() && !GraphUtil.isEmpty(recipeElementOfStep.getGraphModel());
		}
		if (confirmationNecessary) {
			return getDialogSupport().confirmDialog(
					getComponent(), "assignNewLibToElementWithNonEmptyGraph_Msg");
		}
		return true;
	}

	private static ISFCEditorDialogs getDialogSupport() {
		return SingletonProviderRecipeDesigner.getDialogSupport();
	}

	/**
	 * Adds a new child element with the sub-structure of the recipe element to the given element.
	 * @param step the element to augment
	 * @param focusedElementContainer focused element container (may be <code>null</code>)
	 * @param subStructureHandler
	 * @param keepExistingParameters true to keep the existing parameters of the step and group
	 * @return the new element or <code>null</code> if the process was aborted
	 */
	private ISFCStepOrGroup setSubStructureForStep(ISFCStepOrGroup step,
			IRecipeElementContainer focusedElementContainer,
			IS88SubStructureInsertAndMergeHandler subStructureHandler, boolean keepExistingParameters) {
		final ISFCStepOrGroup newStepOrGroup;
		// A null or non-regular step cannot take a substructure. Returning null makes every caller
		// treat this as an abort.
		if (step == null ||
				step instanceof ISFCStep && !((ISFCStep) step).isRegular()) {	// no step or group or non-regular step?
			return null;
		}
		try {
			if (keepExistingParameters) {
				newStepOrGroup = subStructureHandler.mergeSubStructureAtStepOrGroup(step, focusedElementContainer);
			} else {
				newStepOrGroup = subStructureHandler.insertSubStructureAtStepOrGroup(step, focusedElementContainer);
			}
		} catch (MESException me) {
			getDialogSupport().exceptionDialog(getComponent(), null, me);
			return null;
		}
		return newStepOrGroup;
	}

	/**
	 * Focuses on the given element if it is non-null.
	 * @param newElementToFocusOn
	 */
	private void focusOnElement(ISFCElement newElementToFocusOn) {
		if (newElementToFocusOn == null) {
			return;
		}
		// The cell is scrolled into view before it is selected, so the new element is visible once
		// selected.
		getFocusedGraph().toJGraph().scrollCellToVisible(newElementToFocusOn);
		getFocusedGraph().toJGraph().setSelectionCell(newElementToFocusOn);
	}

	/*
	 * temporary building block
	 */

	@Override
	public void temporaryBuildingBlockForPasteSelected(TemporaryBuildingBlockForPaste buildingBlockForPaste) {
		performSFCGraphUpdateWithSubStructure(new TemporaryBuildingBlockHandler(buildingBlockForPaste));
	}

	/*
	 * Handling of enabled/disabled state
	 */

	@Override
	public void updateEnabledStateOfButtons() {
		ISFCGraph graph = getFocusedGraph();
		// With no focused graph every button is disabled. Otherwise INVERSE is always enabled,
		// whatever the selection.
		if (graph == null) {
			LOGGER.info("no focused graph");
			getButtonPanel().disableAllButtons();
			return;
		}

		ISFCStepOrGroup selectedStepOrGroup = getSelectedStepOrGroup();
		updateEnabledStateOfNonReplacingGraphOperations(graph, selectedStepOrGroup);
		updateEnabledStateOfReplaceButtons(graph, selectedStepOrGroup);
		updateEnabledStateOfMaterialButtons();
		getButtonPanel().setMaterialButtonEnabled(SetListButton.INVERSE, true);
	}

	/**
	 * @param graph focused graph
	 * @param selectedStepOrGroup selected step or group in focused graph or <code>null</code>
	 *   if the graph is not focused or given.
	 */
	private void updateEnabledStateOfNonReplacingGraphOperations(ISFCGraph graph, ISFCStepOrGroup selectedStepOrGroup) {
		ISFCGraphBuilder graphBuilder = graph.getGraphBuilder();

		// The insert, branch and join buttons stay off unless a step or group is selected, the
		// graph is fully editable, and the selection has no parent cell. Elements nested inside a
		// group have a parent, so they cannot take these operations.
		if (selectedStepOrGroup == null || // no step selected?
				!graph.isFullyEditable() || // graph not fully editable?
				graphBuilder.getModel().getParent(selectedStepOrGroup) != null) { // step not in top-level graph?
			getButtonPanel().setWorkflowButtonEnabled(SetListButton.SEQUENTIAL, false);
			getButtonPanel().setWorkflowButtonEnabled(SetListButton.XOR, false);
			getButtonPanel().setWorkflowButtonEnabled(SetListButton.AND, false);
			getButtonPanel().setWorkflowButtonEnabled(SetListButton.JOIN, false);
			return;
		}

		getButtonPanel().setWorkflowButtonEnabled(SetListButton.SEQUENTIAL,
				graphBuilder.canInsertStepSequentiallyAtStep(selectedStepOrGroup, !isInverseAction()));
		getButtonPanel().setWorkflowButtonEnabled(SetListButton.XOR,
				graphBuilder.canForkSelectionBranchBeside(selectedStepOrGroup));
		getButtonPanel().setWorkflowButtonEnabled(SetListButton.AND,
				graphBuilder.canForkSimultaneousBranchBeside(selectedStepOrGroup));
		getButtonPanel().setWorkflowButtonEnabled(SetListButton.JOIN,
				graphBuilder.canJoinClosestOpenBranch(selectedStepOrGroup));
	}

	/**
	 * @param focusedGraph focused graph
	 * @param selectedStep selected step in focused graph or <code>null</code> if the graph is
	 *   not focused or given.
	 */
	private void updateEnabledStateOfReplaceButtons(ISFCGraph focusedGraph, ISFCStepOrGroup selectedStep) {
		// REPLACE and SMART_REPLACE are always enabled or disabled together. They differ only in
		// whether existing parameters are kept.
		final boolean enableReplacement = isReplacementPossible(focusedGraph, selectedStep);
		getButtonPanel().setWorkflowButtonEnabled(SetListButton.REPLACE, enableReplacement);
		getButtonPanel().setWorkflowButtonEnabled(SetListButton.SMART_REPLACE, enableReplacement);
	}


	private void updateEnabledStateOfMaterialButtons() {
		// Set enabled state of the IN button
		getButtonPanel().setMaterialButtonEnabled(
				SetListButton.MATERIAL_IN, canAddMaterial(ParameterType.ParameterSubType.IN) );
		// Set enabled state of the OUT button
		getButtonPanel().setMaterialButtonEnabled(
				SetListButton.MATERIAL_OUT, canAddMaterial(ParameterType.ParameterSubType.OUT) );
	}

	/**
	 * @param focusedGraph focused graph
	 * @param selectedStepOrGroup selected step or group in focused graph or <code>null</code> if the graph is
	 *   not focused or given.
	 * @return
	 */
	private boolean isReplacementPossible(ISFCGraph focusedGraph, ISFCStepOrGroup selectedStepOrGroup) {
		if (selectedStepOrGroup == null) {
			return false;
		}
		// Only steps must be regular; groups need just editable values and a replaceable cell.
		// This matches setSubStructureForStep, which rejects only non-regular steps.
		if (selectedStepOrGroup instanceof ISFCStep) { // is step?
			ISFCStep selectedStep = (ISFCStep) selectedStepOrGroup;
			return selectedStep.isRegular() && // is regular step?
					focusedGraph.areCellValuesEditable() && // graph values are editable?
					GraphConstantsEx.canValueBeReplaced(focusedGraph.getModel(), selectedStep); // value can be replaced?
		} else { // is group?
			return focusedGraph.areCellValuesEditable() && // graph values are editable?
					GraphConstantsEx.canValueBeReplaced(focusedGraph.getModel(), selectedStepOrGroup); // value can be replaced?
		}
	}

	/**
	 * Determines whether a new material of the given type can be added to the selected recipe element.
	 * @param matSubType material parameter subtype
	 * @return
	 */
	private boolean canAddMaterial(ParameterSubType matSubType) {
		IRecipeElement recipeElement = getSelectedRecipeElement();
		if (recipeElement != null && recipeElement.areParametersEditable()) { // there is a relevant recipe element?
			return recipeElement.getParameterCount(ParameterType.MATERIAL, matSubType) <
					recipeElement.getParameterMaximumCount(ParameterType.MATERIAL, matSubType);
		}

		// Not in proper mode, safe to say no
		return false;
	}

	/**
	 * Graph builder of the focused graph
	 */
	private ISFCGraphBuilder getGraphBuilder() {
		return getFocusedGraph().getGraphBuilder();
	}

	/**
	 * Returns the focused graph
	 * @return The graph
	 */
	private ISFCGraph getFocusedGraph() {
		return WorkAreaFocusManager.getInstance().getFocusedSFCGraph();
	}

	/**
	 * Returns the currently as focused recognized container with respect to element management.
	 * @return recipe element container
	 */
	private IRecipeElementContainer getFocusedRecipeElementContainer() {
		return WorkAreaFocusManager.getInstance().getFocusedRecipeElementContainer();
	}

	/**
	 * Return the recipe element of the given step in the determined focused element container.
	 * @param step is possibly <code>null</code> (resulting in <code>null</code>)
	 * @return recipe element or <code>null</code> if no element is selected
	 */
	private IRecipeElement getRecipeElementOfStep(ISFCStep step) {
		IRecipeElementContainer container = getFocusedRecipeElementContainer();
		// A missing container or a null step gives null, which checkRecipeElement then treats as
		// "no element selected".
		if (container == null || step == null) {
			LOGGER.info("nothing focused");
			return null;
		}
		return container.getAttachedRecipeElement(step);
	}

	/**
	 * Return the currently selected recipe element with respect to element management and the
	 * currently selected steps. Note that this method does not check whether any changes to
	 * currently selected element would be possible.
	 * @return recipe element or <code>null</code> if no element is selected
	 * @see #getSelectedStepOrGroup()
	 */
	private IRecipeElement getSelectedRecipeElement() {
		// Parameters are resolved through the selected step rather than the selected step or group
		// used by the graph operations.
		return getRecipeElementOfStep(getSelectedStep());
	}

	/**
	 * Return the selected step or group in the focused graph, that is, the step or group which
	 * was the last to be selected or state changed. There may be multiple steps marked as
	 * "selected", but only one "last selected". Note that this is not necessarily the topmost
	 * element within a branch.
	 * @return step or <code>null</code>
	 */
	private ISFCStepOrGroup getSelectedStepOrGroup() {
		return WorkAreaFocusManager.getInstance().getSelectedStepOrGroupInFocusedSFCGraph();
	}

	/**
	 * Return the selected step in the focused graph, that is, the step which was the last to be
	 * selected or state changed. There may be multiple steps marked as "selected", but only one
	 * "last selected". Note that this is not necessarily the topmost element within a branch.
	 * @return step or <code>null</code>
	 */
	private ISFCStep getSelectedStep() {
		return WorkAreaFocusManager.getInstance().getSelectedStepInFocusedGraph();
	}

	/*
	 * Update of the visibility of categories and their objects in the set list.
	 */

	@Override
	public void updateVisibleObjectTypes() {
		IRecipeElementContainer container =
				WorkAreaFocusManager.getInstance().getFocusedRecipeElementContainer();
		// With no focused container the level is null, so the equipment, work center, station and
		// capability categories are all hidden.
		HierarchyLevel currentLevel = container != null
				? container.getLevelOfContainedElements() : null;
		getSetList().showOrHideObjectsOfType(SetListCategory.EQUIPMENT_CLASS,
				currentLevel == HierarchyLevel.PHASE);
		getSetList().showOrHideObjectsOfType(SetListCategory.WORK_CENTER,
				currentLevel == HierarchyLevel.UNIT_PROCEDURE);
		getSetList().showOrHideObjectsOfType(SetListCategory.STATION,
				currentLevel == HierarchyLevel.OPERATION);
		getSetList().showOrHideObjectsOfType(SetListCategory.RECIPE_ENTITY_CAPABILITY,
				currentLevel != null &&
				HierarchyLevelAndStructureTypeTraits.areCapabilitiesAssignableToRecipeElementsOnLevel(currentLevel));
		getSetList().showOnlyBuildingBlocksOnLevel(currentLevel);
		// Groups are hidden when the container's elements sit on the root level of its structure
		// model.
		if (container != null && container.getRecipeStructureModel().getRootLevel() == currentLevel) {
			getSetList().hideGroupsOnLevel(currentLevel);
		}
	}

}
