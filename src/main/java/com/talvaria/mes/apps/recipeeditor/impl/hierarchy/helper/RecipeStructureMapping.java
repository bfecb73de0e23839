/*
 * Builds a correspondence between a source and a target recipe structure, each wrapped in a
 * mapping root, and keeps it in four maps: recipe elements, SFC transitions, parameters and MFC
 * elements. Elements are matched first, with the external mapper reporting pairs through
 * RecipeElementMappingCollector. Parameters are then matched for each mapped element pair, and MFC
 * inputs, outputs, switches, confluences and links are matched through their mapped material
 * parameters. Transitions are matched through the graphs of mapped elements, or by child name when
 * a root is a group. Each stage reads maps filled by earlier ones, and the element pass clears
 * every map first.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IMappingCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IRecipeStructureMappingRoot;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeElementMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeStructureParameterMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.SFCGraphModelMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RecipeStructureMapping {

	/** Never <code>null</code>. */
	private final IRecipeStructureMappingRoot sourceMappingRoot;

	/** Never <code>null</code>. */
	private final IRecipeStructureMappingRoot targetMappingRoot;

	/**
	 * Source element to target element. It is filled only through
	 * RecipeElementMappingCollector.addMapping during buildRecipeElementMappingByMatchingNames,
	 * and its key set drives both the parameter pass and the graph-based transition pass.
	 */
	private final Map<IRecipeElement, IRecipeElement> elementMapping = new HashMap<IRecipeElement, IRecipeElement>();

	/**
	 * Filled by SFCNonBranchingPointMappingCollector for transitions inside the graphs of mapped
	 * elements, and by mapNamedTransitionsInMappableRoots for transitions matched by name. Entries
	 * stay until the next clear().
	 */
	private final Map<TransitionInRecipeStructure, TransitionInRecipeStructure> transitionMapping = new HashMap<>();
	
	/**
	 * Filled by ParameterMappingCollector; the MFC pass reads it to find target material
	 * parameters.
	 */
	private final Map<IParameter, IParameter> parameterMapping = new HashMap<>();

	/**
	 * Defaults to true and is copied into the parameter mapper at the start of each mapParameters
	 * run, so a change affects only mappings built afterwards.
	 */
	private boolean allowAmbiguitiesForNonMaterialResourceParameters = true;

	/**
	 * Holds only pairs where both sides are non-null, because put(IMFCElement, IMFCElement) drops
	 * the rest; it is read through getTargetMFCElement.
	 */
	private final Map<IMFCElement, IMFCElement> mfcMapping = new HashMap<>();


	/** Builds an empty mapping */
	public RecipeStructureMapping(IRecipeStructureModel sourceModel, IRecipeStructureModel targetModel) {
		Objects.requireNonNull(sourceModel);
		Objects.requireNonNull(targetModel);
		final HierarchyLevel sourceLevel = sourceModel.getRootLevel();
		final HierarchyLevel targetLevel = targetModel.getRootLevel();
		// With equal root levels the two roots can be compared directly.
		if (sourceLevel == targetLevel) {
			this.sourceMappingRoot = createMappingRoot(sourceModel.getRootElement());
			this.targetMappingRoot = createMappingRoot(targetModel.getRootElement());
		} else {
			// Otherwise both sides are cut down to the level chosen by HierarchyLevel.min, and
			// each model must hold exactly one element there to act as its mapping root. Zero
			// elements or two elements on that level make construction throw.
			final HierarchyLevel commonLevel = HierarchyLevel.min(sourceLevel, targetLevel);
			final List<IRecipeElement> elementOnCommonLevelInSourceModel = sourceModel.getAllElements(commonLevel);
			if (elementOnCommonLevelInSourceModel.size() != 1) {
				throw new MESRuntimeException("not exactly one element in source model on level " + commonLevel);
			}
			this.sourceMappingRoot = createMappingRoot(elementOnCommonLevelInSourceModel.get(0));
			final List<IRecipeElement> elementOnCommonLevelInTargetModel = targetModel.getAllElements(commonLevel);
			if (elementOnCommonLevelInTargetModel.size() != 1) {
				throw new MESRuntimeException("not exactly one element in target model on level " + commonLevel);
			}
			this.targetMappingRoot = createMappingRoot(elementOnCommonLevelInTargetModel.get(0));
		}
	}

	/** Builds an empty mapping */
	public RecipeStructureMapping(IRecipeElementOrGroup sourceRoot, IRecipeElementOrGroup targetRoot) {
		// createMappingRoot picks the root subclass from the runtime type of each argument.
		this(createMappingRoot(sourceRoot), createMappingRoot(targetRoot));
	}

	/** Builds an empty mapping */
	public RecipeStructureMapping(IRecipeStructureMappingRoot sourceRoot, IRecipeStructureMappingRoot targetRoot) {
		Objects.requireNonNull(sourceRoot);
		Objects.requireNonNull(targetRoot);
		this.sourceMappingRoot = sourceRoot;
		this.targetMappingRoot = targetRoot;
	}

	public IRecipeStructureModel getSourceModel() {
		return sourceMappingRoot.getRecipeStructureModel();
	}

	public IRecipeStructureModel getTargetModel() {
		return targetMappingRoot.getRecipeStructureModel();
	}

	public boolean areAmbiguitiesAllowedForNonMaterialResourceParameters() {
		return allowAmbiguitiesForNonMaterialResourceParameters;
	}

	public void setAllowAmbiguitiesForNonMaterialResourceParameters(boolean allowAmbiguitiesForNonMaterialResourceParameters) {
		this.allowAmbiguitiesForNonMaterialResourceParameters = allowAmbiguitiesForNonMaterialResourceParameters;
	}

	/**
	 * Removes all mappings.
	 */
	protected void clear() {
		// Only the four maps are emptied here.
		elementMapping.clear();
		transitionMapping.clear();
		parameterMapping.clear();
		mfcMapping.clear();
	}


	public Collection<IRecipeElement> getMappedSourceElements() {
		// This is a read-only view of the live key set, so it reflects later changes to the map.
		return Collections.unmodifiableSet(elementMapping.keySet());
	}

	public Collection<IRecipeElement> getMappedTargetElements() {
		return CollectionUtility.createUnmodifiableCollection(elementMapping.values());
	}

	public IRecipeElement getMappedElement(IRecipeElement sourceElement) {
		// Null gives null, and an unmapped source element also gives null.
		return (sourceElement != null) ? elementMapping.get(sourceElement) : null;
	}

	public IRecipeElementContainer getMappedContainer(IRecipeElementContainer sourceContainer) {
		// Looks the container up in the element map and casts the result, so a mapped target that
		// is not a container raises ClassCastException.
		return (sourceContainer != null) ? (IRecipeElementContainer) elementMapping.get(sourceContainer) : null;
	}

	public TransitionInRecipeStructure getMappedTransition(TransitionInRecipeStructure sourceTransitionInStructure) {
		// Gives null for an unmapped transition. Lookup relies on equals and hashCode of
		// TransitionInRecipeStructure, because the matching passes store newly created wrapper
		// objects.
		return transitionMapping.get(sourceTransitionInStructure);
	}

	public Map<TransitionInRecipeStructure, TransitionInRecipeStructure> getTransitionMapping() {
		return Collections.unmodifiableMap(transitionMapping);
	}

	/**
	 * Because of erasure the cast is not checked inside this method; a target of another type
	 * shows up as ClassCastException where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public <ParamType extends IParameter> ParamType getMappedParameter(ParamType sourceParameter) {
		if (sourceParameter == null) {
			return null;
		} else {
			// we assume that we have the right type
			return (ParamType) parameterMapping.get(sourceParameter);
		}
	}

	public <ParamType extends IParameter> List<ParamType> getMappedParameters(List<ParamType> sourceParameters) {
		// Unmapped and null entries are dropped, so the result can be shorter than the input while
		// keeping its order. For example, [a, b, c] with only b unmapped gives [a', c'].
		List<ParamType> targetParameters = new ArrayList<>();
		for (ParamType sourceParameter : sourceParameters) {
			ParamType targetParameter = getMappedParameter(sourceParameter);
			if (targetParameter != null) {
				targetParameters.add(targetParameter);
			}
		}
		return targetParameters;
	}


	/**
	 * Convenience method, equivalent to {@link #buildMFCStructureMappingByMatchingElementNames()} and {@link #mapNamedTransitions()}.
	 */
	public void buildFullMappingByMatchingElementNames() {
		buildMFCStructureMappingByMatchingElementNames();
		// Transition matching reads only the element map, which the MFC pass rebuilt at its start.
		mapNamedTransitions();
	}

	/**
	 * Calls {@link #buildRecipeElementMappingByMatchingNames()}, then maps the parameters through {@link #mapParameters()}, then
	 * maps the MFC structures.
	 */
	public void buildMFCStructureMappingByMatchingElementNames() {
		buildRecipeElementMappingByMatchingNames();
		mapParameters();
		mapMFCStructures();
	}

	/**
	 * Calls {@link #buildRecipeElementMappingByMatchingNames()} and {@link #mapNamedTransitions()}.
	 */
	public void buildRecipeElementAndTransitionMappingByMatchingNames() {
		buildRecipeElementMappingByMatchingNames();
		mapNamedTransitions();
	}

	public void buildRecipeElementMappingByMatchingNames() {
		// Emptying every map first makes each build start fresh, so transition, parameter and MFC
		// pairs from an earlier run cannot survive.
		clear();
		// The mapper walks both roots and their descendants and reports each matched pair through
		// RecipeElementMappingCollector, which writes into elementMapping. Unmatched elements are
		// ignored.
		new RecipeElementMapper(new RecipeElementMappingCollector()).mapMappingRootsAndDescendants(sourceMappingRoot, targetMappingRoot);
	}

	private void put(IRecipeElement sourceElement, IRecipeElement targetElement) {
		elementMapping.put(sourceElement, targetElement);
	}

	private void mapParameters() {
		final RecipeStructureParameterMapper parameterMapper = new RecipeStructureParameterMapper(new ParameterMappingCollector());
		parameterMapper.setAllowAmbiguitiesForNonMaterialResourceParameters(areAmbiguitiesAllowedForNonMaterialResourceParameters());
		// Parameters are only matched between elements that are already paired, so this must run
		// after the element pass. Elements without a partner contribute no parameters.
		for (IRecipeElement sourceElement : getMappedSourceElements()) {
			IRecipeElement targetElement = getMappedElement(sourceElement);
			parameterMapper.mapParameters(sourceElement, targetElement);
		}
	}

	private void mapMFCStructures() {
		// Kept in fields rather than locals because every MFC helper reads them, and subclasses
		// read them through the protected getters.
		sourceMFCStructure = sourceMappingRoot.getRecipeStructureModel().getMFCStructure();
		targetMFCStructure = targetMappingRoot.getRecipeStructureModel().getMFCStructure();
		// If either model has no MFC structure the MFC map stays empty, while the fields keep
		// whatever was read.
		if (sourceMFCStructure == null || targetMFCStructure == null) {
			// Oops, no mapping possible for one side
			return;
		}
		// Each MFC kind is matched only through parameterMapping, so mapParameters has to run
		// first. The order of these five calls does not matter, because none of them reads
		// mfcMapping.
		mapMFCInputs();
		mapMFCOutputs();
		mapMFCSwitches();
		mapMFCConfluences();
		mapMFCLinks();
	}

	/** Source MFC structure */
	private IMFCStructure sourceMFCStructure;
	/** Target MFC structure */
	private IMFCStructure targetMFCStructure;

	private void mapMFCInputs() {
		for (IMFCInput sourceMFCInput : sourceMFCStructure.getInputs()) {
			// An input is paired only when its main material parameter is mapped and the target
			// structure has an input for that mapped parameter.
			IMFCInput targetMFCInput = determineCorrespondingMFCInput(sourceMFCInput);
			put(sourceMFCInput, targetMFCInput);
		}
	}

	private IMFCInput determineCorrespondingMFCInput(IMFCInput sourceMFCInput) {
		// Map the main material parameter to the corresponding one or return null if unavailable
		IMaterialParameter sourceMainMaterialParameter = sourceMFCInput.getMainMaterialParameter();
		// getMappedParameter also returns null for a null main parameter, so such an input stays
		// unmapped.
		IMaterialParameter targetMainMaterialParameter = getMappedParameter(sourceMainMaterialParameter);
		if (targetMainMaterialParameter == null) {
			return null;
		}
		return targetMFCStructure.getInput(targetMainMaterialParameter);
	}

	private void put(IMFCElement sourceMFCElement, IMFCElement targetMFCElement) {
		// Skipping null pairs keeps unmatched source elements out of mfcMapping, so
		// getTargetMFCElement yields null for them.
		if (sourceMFCElement == null || targetMFCElement == null) {
			return;
		}
		mfcMapping.put(sourceMFCElement, targetMFCElement);
	}

	private void mapMFCOutputs() {
		for (IMFCOutput sourceMFCOutput : sourceMFCStructure.getOutputs()) {
			// Outputs follow the same rule as inputs and are keyed by the mapped main material
			// parameter.
			IMFCOutput targetMFCOutput = determineCorrespondingMFCOutput(sourceMFCOutput);
			put(sourceMFCOutput, targetMFCOutput);
		}
	}

	private IMFCOutput determineCorrespondingMFCOutput(IMFCOutput sourceMFCOutput) {
		// Map the main material parameter to the corresponding one or return null if unavailable
		IMaterialParameter sourceMainMaterialParameter = sourceMFCOutput.getMainMaterialParameter();
		IMaterialParameter targetMainMaterialParameter = getMappedParameter(sourceMainMaterialParameter);
		if (targetMainMaterialParameter == null) {
			return null;
		}
		return targetMFCStructure.getOutput(targetMainMaterialParameter);
	}

	private void mapMFCSwitches() {
		for (IMFCSwitch sourceIMFCSwitch : sourceMFCStructure.getSwitches()) {
			// Switches are likewise found through the mapped main material parameter.
			IMFCSwitch targetMFCSwitch = determineCorrespondingSwitch(sourceIMFCSwitch);
			put(sourceIMFCSwitch, targetMFCSwitch);
		}
	}

	private IMFCSwitch determineCorrespondingSwitch(IMFCSwitch sourceIMFCSwitch) {
		// Map the main material parameter to the corresponding one or return null if unavailable
		IMaterialParameter sourceMainMaterialParameter = sourceIMFCSwitch.getMainMaterialParameter();
		IMaterialParameter targetMainMaterialParameter = getMappedParameter(sourceMainMaterialParameter);
		if (targetMainMaterialParameter == null) {
			return null;
		}
		return targetMFCStructure.getSwitch(targetMainMaterialParameter);

	}

	private void mapMFCConfluences() {
		for (IMFCConfluence sourceMFCConfluence : sourceMFCStructure.getConfluences()) {
			IMFCConfluence targetMFCConfluence = determineCorrespondingConfluence(sourceMFCConfluence);
			put(sourceMFCConfluence, targetMFCConfluence);
		}
	}

	private IMFCConfluence determineCorrespondingConfluence(IMFCConfluence sourceMFCConfluence) {
		// A confluence joins several material parameters, so all of them must be mapped and the
		// mapped ones must lie on one target confluence. For example, source parameters p1 and p2
		// map to q1 and q2: if getConfluence gives C for both, C is returned, and if q2 lies on D
		// instead, the result is null. An empty parameter list returns null.
		List<IMaterialParameter> sourceMFCConfluenceMaterialParameters = sourceMFCStructure.getAllParameters(sourceMFCConfluence);
		IMFCConfluence targetConfluence = null;
		for (IMaterialParameter sourceMaterialParameter : sourceMFCConfluenceMaterialParameters) {
			IMaterialParameter targetMaterialParameter = getMappedParameter(sourceMaterialParameter);
			// Missing mapped parameter means missing mapped confluence
			if (targetMaterialParameter == null) {
				return null;
			}
			// First parameter found sets the general mapped confluence
			if (targetConfluence == null) {
				targetConfluence = targetMFCStructure.getConfluence(targetMaterialParameter);
			} else {
				// All other parameters in the source confluence must be associated to the same confluence for a valid mapping
				IMFCConfluence sameConfluenceOfOtherParameter = targetMFCStructure.getConfluence(targetMaterialParameter);
				if (!targetConfluence.equals(sameConfluenceOfOtherParameter)) {
					return null;
				}
			}
		}
		return targetConfluence;
	}

	private void mapMFCLinks() {
		for (IMFCLink sourceMFCLink : sourceMFCStructure.getLinks()) {
			IMFCLink targetMFCLink = determineCorrespondingLink(sourceMFCLink);
			put(sourceMFCLink, targetMFCLink);
		}
	}

	private IMFCLink determineCorrespondingLink(IMFCLink sourceMFCLink) {
		// A link is paired only when both of its endpoint parameters are mapped and the target
		// structure has a link between exactly those two mapped parameters.
		IMaterialParameter sourceMFCLinkSourceParameter = sourceMFCLink.getSourceParameter();
		IMaterialParameter sourceMFCLinkTargetParameter = sourceMFCLink.getTargetParameter();
		IMaterialParameter targetSourceParameter = getMappedParameter(sourceMFCLinkSourceParameter);
		IMaterialParameter targetTargetParameter = getMappedParameter(sourceMFCLinkTargetParameter);
		if (targetSourceParameter == null || targetTargetParameter == null) {
			return null;
		}
		// Returns null if no matching link is available
		return targetMFCStructure.getLink(targetSourceParameter, targetTargetParameter);
	}

	private void mapNamedTransitions() {
		// Graph-based matching runs first. The name-based pass acts only when at least one root is
		// a group.
		mapNamedTransitionsInGraphsOfMappedElements();
		mapNamedTransitionsInMappableRoots();
	}

	private void mapNamedTransitionsInGraphsOfMappedElements() {
		for (IRecipeElement sourceElement : getMappedSourceElements()) {
			// Black-box elements on either side are skipped because their graph models are not
			// compared, so their transitions stay unmapped.
			if (sourceElement.isBlackBox()) {
				// cannot map current node
				continue;
			}
			IRecipeElement targetElement = getMappedElement(sourceElement);
			if (targetElement.isBlackBox()) {
				// cannot map corresponding target node
				continue;
			}
			// A new collector is made for each pair so it can carry the two parent elements, and
			// each mapped transition is wrapped with the element that owns its graph.
			final SFCNonBranchingPointMappingCollector graphModelMappingCollector = new SFCNonBranchingPointMappingCollector(sourceElement, targetElement);
			new SFCGraphModelMapper(graphModelMappingCollector).mapGraphs(sourceElement.getGraphModel(), targetElement.getGraphModel());
		}
	}

	/**
	 * Receives node pairs from SFCGraphModelMapper and stores them in transitionMapping, each
	 * wrapped with its parent element. Unmatched nodes are ignored.
	 */
	private class SFCNonBranchingPointMappingCollector implements IMappingCollector<ISFCNonBranchingPoint> {

		/** Never <code>null</code>. */
		private final IRecipeElement sourceParent;

		/** Never <code>null</code>. */
		private final IRecipeElement targetParent;

		private SFCNonBranchingPointMappingCollector(IRecipeElement sourceParent, IRecipeElement targetParent) {
			this.sourceParent = sourceParent;
			this.targetParent = targetParent;
		}

		@Override
		public void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side, Collection<? extends ISFCNonBranchingPoint> unmappedComponents) {
			// nothing to do
		}

		@Override
		public void addMapping(ISFCNonBranchingPoint sourceNonBranchingPoint, ISFCNonBranchingPoint targetNonBranchingPoint) {
			// Only pairs where both nodes are transitions are kept; a transition matched to
			// another kind of node is dropped.
			if (sourceNonBranchingPoint instanceof ISFCTransition && targetNonBranchingPoint instanceof ISFCTransition) {
				final TransitionInRecipeStructure sourceTransition = new TransitionInRecipeStructure((ISFCTransition) sourceNonBranchingPoint, sourceParent);
				final TransitionInRecipeStructure targetTransition = new TransitionInRecipeStructure((ISFCTransition) targetNonBranchingPoint, targetParent);
				RecipeStructureMapping.this.put(sourceTransition, targetTransition);
			}
		}
	}

	private void put(TransitionInRecipeStructure sourceTransition, TransitionInRecipeStructure targetTransition) {
		transitionMapping.put(sourceTransition, targetTransition);
	}

	private void mapNamedTransitionsInMappableRoots() {
		// Returns early only when both roots are elements. If either root is a group, transitions
		// directly under the roots are matched by child name.
		if (sourceMappingRoot.getMappableRootElement() != null && targetMappingRoot.getMappableRootElement() != null) {
			// transitions of two mappable roots are mapped via their graphs
			return;
		}
		// If target child names repeat, the last one listed wins; for example, with target
		// transitions T1 and T2 both named "a", the map keeps T2. A source name with no match is
		// skipped, and two source transitions with the same name map to the same target.
		final Map<String, TransitionInRecipeStructure> nameToTransitionMapInTarget = new HashMap<>();
		for (TransitionInRecipeStructure transition : targetMappingRoot.getChildTransitions()) {
			// Names come from each root's getChildName, so a root subclass can match by something
			// other than the current name.
			nameToTransitionMapInTarget.put(targetMappingRoot.getChildName(transition), transition);
		}
		for (TransitionInRecipeStructure sourceTransition : sourceMappingRoot.getChildTransitions()) {
			final TransitionInRecipeStructure targetTransition = nameToTransitionMapInTarget.get(sourceMappingRoot.getChildName(sourceTransition));
			if (targetTransition != null) {
				put(sourceTransition, targetTransition);
			}
		}
	}
	
	/**
	 * Creates a recipe element mapping collector as inner class of {@link RecipeStructureMapping}.
	 */
	private class RecipeElementMappingCollector implements IMappingCollector<IRecipeElement> {

		private RecipeElementMappingCollector() {
		}

		@Override
		public void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side, Collection<? extends IRecipeElement> unmappedComponents) {
			// nothing to do
		}

		@Override
		public void addMapping(IRecipeElement sourceElement, IRecipeElement targetElement) {
			// Goes to the outer put overload for elements, which stores the pair as given.
			RecipeStructureMapping.this.put(sourceElement, targetElement);
		}
	}

	/**
	 * Parameter mapping collector.
	 */
	private class ParameterMappingCollector implements IMappingCollector<IParameter> {

		private ParameterMappingCollector() {
		}

		@Override
		public void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side, Collection<? extends IParameter> unmappedComponents) {
			// nothing to do
		}

		@Override
		public void addMapping(IParameter sourceParameter, IParameter targetParameter) {
			// Resolves to the inner private put, which writes into the outer parameterMapping.
			put(sourceParameter, targetParameter);
		}

		private void put(IParameter sourceParameter, IParameter targetParameter) {
			parameterMapping.put(sourceParameter, targetParameter);
		}
	}

	protected IRecipeStructureMappingRoot getSourceRootMappingRoot() {
		return sourceMappingRoot;
	}

	protected IRecipeStructureMappingRoot getTargetMappingRoot() {
		return targetMappingRoot;
	}

	protected IMFCStructure getSourceMFCStructure() {
		// Reflects the last mapMFCStructures run and is null before any run.
		return sourceMFCStructure;
	}

	protected IMFCStructure getTargetMFCStructure() {
		return targetMFCStructure;
	}

	protected IMFCElement getTargetMFCElement(IMFCElement sourceMFCElement) {
		// Null for source elements that have no stored target.
		return mfcMapping.get(sourceMFCElement);
	}

	public static IRecipeStructureMappingRoot createMappingRoot(IRecipeElementOrGroup elementOrGroup) {
		// Any argument that is not an IRecipeElement is cast to a group, so an object of another
		// type fails with ClassCastException.
		if (elementOrGroup instanceof IRecipeElement) {
			return createMappingRoot((IRecipeElement) elementOrGroup);
		} else {
			return createMappingRoot((IRecipeElementGroup) elementOrGroup);
		}
	}

	public static IRecipeStructureMappingRoot createMappingRoot(IRecipeElementGroup group) {
		return new RecipeStructureMappingRootForGroup(group);
	}

	public static IRecipeStructureMappingRoot createMappingRoot(IRecipeElement rootOfSubStructure) {
		return new RecipeStructureMappingRootForRecipeElement(rootOfSubStructure);
	}

	public static IRecipeStructureMappingRoot createMappingRoot(IRecipeStructureModel recipeStructureModel) {
		// Roots the mapping at the model's root element, which gives an element root whatever its
		// level.
		return new RecipeStructureMappingRootForRecipeElement(recipeStructureModel.getRootElement());
	}

}
