/*
 * Walks two recipe structures side by side and reports every difference it finds to an
 * IRecipeStructureComparisonResultsCollector. Mappers pair up recipe elements, then the parameters
 * of each pair, then the children of each parameter pair, and call back into the inner collector
 * classes here, which compare each mapped pair and forward results. While a pair is being
 * compared, its elements are held in the current* fields so that the property and graph collectors
 * can attach the right containers to each difference. MFC-relevant material parameter pairs
 * gathered during that walk are then used to check whether the two MFC structures are equivalent.
 * The static areEqual methods run the same walk with a collector that only records whether
 * anything relevant differed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector.RecipeElementPropertyKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector.Side;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.ISFCGraphSuccessorDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.BidirectionalMapping;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IMappingCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeElementMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeStructureParameterChildrenMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeStructureParameterMapper;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.IPropertyDifferencesCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.ParameterPropertyComparator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.RecipeElementPropertyComparator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;
import java.util.List;

/**
 * Instances hold per-comparison state in their current* fields and in the accumulated MFC mapping,
 * so one instance should not compare two model pairs at the same time.
 */
public class RecipeStructureComparator {

    private final IRecipeStructureComparisonResultsCollector comparisonResultsCollector;
    /**
     * Set only while compareMappedRecipeElements runs, so the graph, property and parameter
     * collectors can name the containers of what they report; null otherwise.
     */
    private IRecipeElement currentLeftRecipeElement;
    private IRecipeElement currentRightRecipeElement;
    /**
     * Set only while compareMappedParameters runs; it stays set during the child mapping so that
     * unmapped children can be reported with their parent parameters.
     */
    private IParameter currentLeftParameter;
    private IParameter currentRightParameter;
    /**
     * Set only while compareMappedParameterChildren runs, for
     * ParameterChildPropertyDifferencesCollector.
     */
    private IParameterChild currentLeftParameterChild;
    private IParameterChild currentRightParameterChild;
    /**
     * Filled by ParameterMappingCollector as parameters are mapped and read by
     * compareMFCStructures; it is never cleared, so pairs from earlier calls on the same instance
     * stay in it.
     */
    private final BidirectionalMapping<IMaterialParameter, IMaterialParameter> mfcRelevantMaterialParameterMapping = new BidirectionalMapping<>();

    public RecipeStructureComparator(IRecipeStructureComparisonResultsCollector resultsCollector) {
        this.comparisonResultsCollector = resultsCollector;
    }

    /**
     * The recipe walk must run before compareMFCStructures, because only that walk fills
     * mfcRelevantMaterialParameterMapping; if the order were swapped the MFC check would see an
     * empty mapping.
     */
    public void compareRecipeStructureModels(IRecipeStructureModel leftRecipeStructureModel, IRecipeStructureModel rightRecipeStructureModel) {
        compareRecipeSubStructures(leftRecipeStructureModel.getRootElement(), rightRecipeStructureModel.getRootElement());
        compareMFCStructures(leftRecipeStructureModel, rightRecipeStructureModel);
        // Runs last, after all built-in differences have been reported to the same collector.
        RecipeStructureComparisonExtensionHelper.applyComparisonExtensionIfConfigured(leftRecipeStructureModel,
                rightRecipeStructureModel, comparisonResultsCollector);
    }

    /**
     * Compares two subtrees whose roots must sit on the same hierarchy level; a mismatch throws
     * IllegalArgumentException before anything is reported.
     */
    public void compareRecipeSubStructures(IRecipeElement leftSubStructureRoot, IRecipeElement rightSubStructureRoot) {
        if (leftSubStructureRoot.getLevel() != rightSubStructureRoot.getLevel()) {
            throw new IllegalArgumentException("hierarchy levels do not match");
        }
        mapAndCompareDescendants(leftSubStructureRoot, rightSubStructureRoot);
    }

    /**
     * RecipeElementMapper reports each matched element pair through the collector, and each of
     * those callbacks runs the full comparison of that pair, so all comparison work happens inside
     * mapRecipeElements.
     */
    private void mapAndCompareDescendants(IRecipeElement leftSubStructureRoot, IRecipeElement rightSubStructureRoot) {
        RecipeElementMappingCollector collector = new RecipeElementMappingCollector();
        new RecipeElementMapper(collector).mapRecipeElements(leftSubStructureRoot, rightSubStructureRoot);
    }

    /**
     * Sets the current element pair for the collectors, compares properties, SFC graphs and
     * parameters in that order, then clears the pair again.
     */
    private void compareMappedRecipeElements(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
        this.currentLeftRecipeElement = leftRecipeElement;
        this.currentRightRecipeElement = rightRecipeElement;
        comparePropertiesOfCurrentRecipeElements();
        compareGraphStructureOfCurrentRecipeElements();
        mapAndCompareParametersOfCurrentRecipeElements();
        this.currentLeftRecipeElement = null;
        this.currentRightRecipeElement = null;
    }

    /**
     * Two roots are compared as HEADER properties, any other pair as ELEMENT properties; for
     * example, when compareRecipeSubStructures starts at non-root elements, even its top pair uses
     * ELEMENT.
     */
    private void comparePropertiesOfCurrentRecipeElements() {
        if (this.currentLeftRecipeElement.isRootElement() && this.currentRightRecipeElement.isRootElement()) {
            compareRecipeElementProperties(RecipeElementPropertyKind.HEADER);
        } else {
            compareRecipeElementProperties(RecipeElementPropertyKind.ELEMENT);
        }
        // Only the left element's level is checked; elements below the RECIPE level also get their
        // SOURCE properties compared, which is the kind the strictness levels may filter.
        if (this.currentLeftRecipeElement.getLevel().isBelow(HierarchyLevel.RECIPE)) {
            compareRecipeElementProperties(RecipeElementPropertyKind.SOURCE);
        }
    }

    /**
     * A fresh differences collector is built per call so that every difference it forwards is
     * tagged with this property kind.
     */
    private void compareRecipeElementProperties(RecipeElementPropertyKind propertyKind) {
        new RecipeElementPropertyComparator(new RecipeElementPropertyDifferencesCollector(propertyKind))
                .compareProperties(propertyKind, this.currentLeftRecipeElement, this.currentRightRecipeElement);
    }

    private void compareGraphStructureOfCurrentRecipeElements() {
        // When either side is a black box, no graph comparison is done at all, so no node mappings
        // or graph differences are reported for that pair.
        if (!this.currentLeftRecipeElement.isBlackBox() && !this.currentRightRecipeElement.isBlackBox()) {
            ISFCGraphModel leftGraphModel = this.currentLeftRecipeElement.getGraphModel();
            ISFCGraphModel rightGraphModel = this.currentRightRecipeElement.getGraphModel();
            new SFCGraphModelComparator(new SFCGraphStructureDifferencesCollector()).compareGraphModels(leftGraphModel, rightGraphModel);
        }
    }

    private void mapAndCompareParametersOfCurrentRecipeElements() {
        // The parent elements are passed in so that parameters found on only one side can be
        // reported together with both owning elements.
        ParameterMappingCollector collector = new ParameterMappingCollector(this.currentLeftRecipeElement,
                this.currentRightRecipeElement);
        new RecipeStructureParameterMapper(collector).mapParameters(this.currentLeftRecipeElement, this.currentRightRecipeElement);
    }

    /**
     * The right parameter is cast without its own check, so this relies on the mapper pairing only
     * parameters of the same kind; the children are mapped while the current parameter pair is
     * still set.
     */
    private void compareMappedParameters(IParameter leftParameter, IParameter rightParameter) {
        this.currentLeftParameter = leftParameter;
        this.currentRightParameter = rightParameter;
        comparePropertiesOfCurrentParameters();
        if (leftParameter instanceof IHierarchicalParameter) {
            mapAndCompareParameterChildren((IHierarchicalParameter) leftParameter, (IHierarchicalParameter) rightParameter);
        }
        this.currentLeftParameter = null;
        this.currentRightParameter = null;
    }

    /**
     * Differences found here reach the results collector through
     * ParameterPropertyDifferencesCollector, which reads the current parameter pair.
     */
    private void comparePropertiesOfCurrentParameters() {
        new ParameterPropertyComparator(new ParameterPropertyDifferencesCollector())
                .compareProperties(this.currentLeftParameter, this.currentRightParameter);
    }

    /**
     * Each matched child pair is compared via ParameterChildrenMappingCollector.addMapping;
     * unmapped children are reported with the current parameter pair as their parents.
     */
    private void mapAndCompareParameterChildren(IHierarchicalParameter leftParameter, IHierarchicalParameter rightParameter) {
        ParameterChildrenMappingCollector collector = new ParameterChildrenMappingCollector();
        new RecipeStructureParameterChildrenMapper(collector).mapParameterChildren(leftParameter, rightParameter);
    }

    /**
     * Same set, compare, clear pattern as for elements and parameters, one level further down.
     */
    private void compareMappedParameterChildren(IParameterChild leftParameterChild, IParameterChild rightParameterChild) {
        this.currentLeftParameterChild = leftParameterChild;
        this.currentRightParameterChild = rightParameterChild;
        comparePropertiesOfCurrentParameterChildren();
        this.currentLeftParameterChild = null;
        this.currentRightParameterChild = null;
    }

    private void comparePropertiesOfCurrentParameterChildren() {
        new ParameterPropertyComparator(new ParameterChildPropertyDifferencesCollector())
                .compareProperties(this.currentLeftParameterChild, this.currentRightParameterChild);
    }

    /**
     * Equivalence is judged against the MFC-relevant material parameter pairs collected during the
     * recipe walk; only a non-equivalent result is reported, as one difference holding both whole
     * MFC structures.
     */
    private void compareMFCStructures(IRecipeStructureModel leftRecipeStructureModel,
            IRecipeStructureModel rightRecipeStructureModel) {
        if (!new MFCStructureComparator().areMFCStructuresEquivalent(leftRecipeStructureModel, rightRecipeStructureModel,
                this.mfcRelevantMaterialParameterMapping)) {
            IMFCStructure leftMFCStructure = leftRecipeStructureModel.getMFCStructure();
            IMFCStructure rightMFCStructure = rightRecipeStructureModel.getMFCStructure();
            this.comparisonResultsCollector.addMFCStructureDifference(leftMFCStructure, rightMFCStructure);
        }
    }

    /**
     * Defaults to IGNORE_CUSTOM_BB_SOURCE, so differences in source properties whose names contain
     * "ustomBB" or that are the two copied-on properties do not make the models unequal.
     */
    public static boolean areEqual(IRecipeStructureModel leftRecipeStructureModel,
            IRecipeStructureModel rightRecipeStructureModel) {
        return RecipeStructureComparator.areEqual(leftRecipeStructureModel, rightRecipeStructureModel,
                ComparisonStrictnessLevel.IGNORE_CUSTOM_BB_SOURCE);
    }

    public static boolean areEqual(IRecipeStructureModel leftRecipeStructureModel,
            IRecipeStructureModel rightRecipeStructureModel, ComparisonStrictnessLevel strictnessLevel) {
        // Two models that ObjectUtilsEx.isSame accepts as the same are equal without running any
        // comparison.
        if (ObjectUtilsEx.isSame(leftRecipeStructureModel, rightRecipeStructureModel)) {
			return true;
		}
        // The full walk always runs, even after the first relevant difference; the collector only
        // latches the result.
        HasDifferencesCollector collector = new HasDifferencesCollector(strictnessLevel);
        new RecipeStructureComparator(collector).compareRecipeStructureModels(leftRecipeStructureModel,
                rightRecipeStructureModel);
        return collector.hasNoDifferences;
    }

    /**
     * Answers a yes or no question: the flag starts true and any reported difference sets it to
     * false, except SOURCE property differences that the strictness level marks as not relevant.
     * Mapping callbacks carry no difference and are ignored.
     */
    private static class HasDifferencesCollector implements IRecipeStructureComparisonResultsCollector {

        private final ComparisonStrictnessLevel strictness;
        private boolean hasNoDifferences = true;

        public HasDifferencesCollector(ComparisonStrictnessLevel strictnessLevel) {
            this.strictness = strictnessLevel;
        }

        @Override
        public void addRecipeElementPropertyDifference(IRecipeElement leftElement, IRecipeElement rightElement,
                RecipeElementPropertyKind propertyKind, IPropertyDifference propertyDifference) {
            // Only SOURCE differences are filtered; a HEADER or ELEMENT difference always counts,
            // whatever the strictness level.
            if (propertyKind == RecipeElementPropertyKind.SOURCE
                    && this.strictness.isRecipeElementSourcePropertyDifferenceNotRelevant(propertyDifference)) {
                return;
            }
            this.hasNoDifferences = false;
        }

        /**
         * Every callback from here to addLayoutDifference reports a real difference and so always
         * sets the flag to false, without any strictness check.
         */
        @Override
        public void addUnmappedNonBranchingPoints(Side side, IRecipeElement containerRecipeElement,
                Collection<? extends ISFCNonBranchingPoint> unmappedVertices, IRecipeElement leftParentElement,
                IRecipeElement rightParentElement) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addTransitionPropertyDifference(ISFCTransition leftVertex, ISFCTransition rightVertex,
                IRecipeElement leftContainer, IRecipeElement rightContainer,
                IPropertyDifference propertyDifference) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addStructuralDifference(ISFCNonBranchingPoint leftPredecessorVertex,
                ISFCNonBranchingPoint rightPredecessorVertex, IRecipeElement leftContainer,
                IRecipeElement rightContainer, ISFCGraphSuccessorDifference successorDifference) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addUnmappedParameters(Side side, Collection<IParameter> unmappedParameters,
                IRecipeElement leftParentElement, IRecipeElement rightParentElement) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addParameterPropertyDifference(IParameter leftParameter, IParameter rightParameter,
                IPropertyDifference propertyDifference) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addUnmappedParameterChildren(Side side, Collection<IParameterChild> unmappedParameterChildren,
                IParameter leftParentParameter, IParameter rightParentParameter) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addParameterChildPropertyDifference(IParameterChild leftParameterChild,
                IParameterChild rightParameterChild, IPropertyDifference propertyDifference) {
            this.hasNoDifferences = false;
        }

        @Override
        public void addMFCStructureDifference(IMFCStructure leftMFCStructure, IMFCStructure rightMFCStructure) {
            this.hasNoDifferences = false;
        }

		@Override
		public void addLayoutDifference(String forkKey, ISFCSimultaneousBranchingPoint leftSimultaneousFork,
				ISFCSimultaneousBranchingPoint rightSimultaneousFork, List<String> leftSuccessorNames,
				List<String> rightSuccessorNames, IRecipeElement leftContainer, IRecipeElement rightContainer) {
            this.hasNoDifferences = false;
		}

		/**
		 * Mappings are not differences, so the mapping callbacks below do nothing.
		 */
		@Override
		public void addRecipeElementMapping(IRecipeElement leftElement, IRecipeElement rightElement) {
		}

		@Override
		public void addNonBranchingPointMapping(ISFCNonBranchingPoint leftVertex, ISFCNonBranchingPoint rightVertex,
				IRecipeElement leftContainer, IRecipeElement rightContainer) {
		}

		@Override
		public void addParameterMapping(IParameter leftParameter, IParameter rightParameter) {
		}

		@Override
		public void addParameterChildMapping(IParameterChild leftParameterChild, IParameterChild rightParameterChild) {
		}

    }

    /**
     * Decides which recipe element SOURCE property differences areEqual may ignore; each level
     * looks only at the property name on the LEFT side.
     */
    public enum ComparisonStrictnessLevel {

        /**
         * Strictest level: no source difference is ever ignored.
         */
        EXACT {
            @Override
            public boolean isRecipeElementSourcePropertyDifferenceNotRelevant(IPropertyDifference sourcePropertyDifference) {
                return false;
            }
        },

        /**
         * Ignores only the two properties named exactly "customBBCopiedOn" or "groupCopiedOn"; any
         * other name, such as a longer one that merely contains either, still counts.
         */
        IGNORE_COPIED_ON {
            @Override
            public boolean isRecipeElementSourcePropertyDifferenceNotRelevant(IPropertyDifference sourcePropertyDifference) {
                String propertyName = sourcePropertyDifference.getPropertyName(Side.LEFT);
                return propertyName.equals("customBBCopiedOn") || propertyName.equals("groupCopiedOn");
            }
        },

        /**
         * Ignores any name containing "ustomBB", which matches both "customBB..." and
         * "CustomBB..." names, and also everything IGNORE_COPIED_ON ignores; for example
         * "groupCopiedOn" is ignored through the delegated check, not through the substring test.
         */
        IGNORE_CUSTOM_BB_SOURCE {
            @Override
            public boolean isRecipeElementSourcePropertyDifferenceNotRelevant(IPropertyDifference sourcePropertyDifference) {
                return sourcePropertyDifference.getPropertyName(Side.LEFT).contains("ustomBB") ||
                        IGNORE_COPIED_ON.isRecipeElementSourcePropertyDifferenceNotRelevant(sourcePropertyDifference);
            }
        };

        /**
         * Returns true when the given SOURCE difference should not count against equality.
         */
        public abstract boolean isRecipeElementSourcePropertyDifferenceNotRelevant(IPropertyDifference sourcePropertyDifference);
    }

    
    // ----------------------------------------------------------------------------
    // Nested types
    // ----------------------------------------------------------------------------

    private class RecipeElementMappingCollector implements IMappingCollector<IRecipeElement> {

        /**
         * Each matched element pair is first reported as a mapping and then compared right away,
         * so a results collector sees the element mapping before any difference inside it.
         */
        @Override
        public void addMapping(IRecipeElement left, IRecipeElement right) {
            RecipeStructureComparator.this.comparisonResultsCollector.addRecipeElementMapping(left, right);
            compareMappedRecipeElements(left, right);
        }

        /**
         * Elements present on only one side are not forwarded to the results collector.
         */
        @Override
        public void addUnmappedComponents(Side side, Collection<? extends IRecipeElement> unmappedComponents) {
        }
    }

    /**
     * Tags each parameter property difference with the parameter pair currently being compared.
     */
    private class ParameterPropertyDifferencesCollector implements IPropertyDifferencesCollector {

        @Override
        public void addDifference(IPropertyDifference propertyDifference) {
            RecipeStructureComparator.this.comparisonResultsCollector.addParameterPropertyDifference(
                    RecipeStructureComparator.this.currentLeftParameter,
                    RecipeStructureComparator.this.currentRightParameter,
                    propertyDifference);
        }
    }

    private class ParameterMappingCollector implements IMappingCollector<IParameter> {

        private final IRecipeElement leftParentElement;
        private final IRecipeElement rightParentElement;

        public ParameterMappingCollector(IRecipeElement leftParent, IRecipeElement rightParent) {
            this.leftParentElement = leftParent;
            this.rightParentElement = rightParent;
        }

        /**
         * The mapping is reported first, then MFC-relevant material pairs are recorded, and only
         * then is the pair compared.
         */
        @Override
        public void addMapping(IParameter left, IParameter right) {
            RecipeStructureComparator.this.comparisonResultsCollector.addParameterMapping(left, right);
            // Only the left side is type checked; the right side is cast on the assumption that
            // the mapper pairs material parameters with material parameters.
            if (left instanceof IMaterialParameter) {
                IMaterialParameter leftMaterialParameter = (IMaterialParameter) left;
                IMaterialParameter rightMaterialParameter = (IMaterialParameter) right;
                // A pair is recorded only if both sides are MFC-relevant; a pair where only one
                // side is relevant is left out of the MFC mapping.
                if (leftMaterialParameter.isMFCRelevant() && rightMaterialParameter.isMFCRelevant()) {
                    RecipeStructureComparator.this.mfcRelevantMaterialParameterMapping
                            .addMapping(leftMaterialParameter, rightMaterialParameter);
                }
            }
            compareMappedParameters(left, right);
        }

        @Override
        public void addUnmappedComponents(Side side, Collection<? extends IParameter> unmappedComponents) {
            // The unchecked cast narrows the wildcard collection to the type the results collector
            // expects.
            RecipeStructureComparator.this.comparisonResultsCollector
                    .addUnmappedParameters(side, (Collection<IParameter>) unmappedComponents, this.leftParentElement, this.rightParentElement);
        }
    }

    /**
     * Used only inside mapAndCompareParameterChildren, which runs while the current parameter pair
     * is set.
     */
    private class ParameterChildrenMappingCollector implements IMappingCollector<IParameterChild> {

        @Override
        public void addMapping(IParameterChild left, IParameterChild right) {
            RecipeStructureComparator.this.comparisonResultsCollector.addParameterChildMapping(left, right);
            RecipeStructureComparator.this.compareMappedParameterChildren(left, right);
        }

        /**
         * The parents reported here come from the current parameter fields, not from the
         * collector, which is why compareMappedParameters clears them only after the child mapping
         * finishes.
         */
        @Override
        public void addUnmappedComponents(Side side, Collection<? extends IParameterChild> unmappedComponents) {
            RecipeStructureComparator.this.comparisonResultsCollector
                    .addUnmappedParameterChildren(side, (Collection<IParameterChild>) unmappedComponents,
                            RecipeStructureComparator.this.currentLeftParameter,
                            RecipeStructureComparator.this.currentRightParameter);
        }
    }

    /**
     * Tags each child property difference with the child pair currently being compared.
     */
    private class ParameterChildPropertyDifferencesCollector implements IPropertyDifferencesCollector {

        @Override
        public void addDifference(IPropertyDifference propertyDifference) {
            RecipeStructureComparator.this.comparisonResultsCollector.addParameterChildPropertyDifference(
                    RecipeStructureComparator.this.currentLeftParameterChild,
                    RecipeStructureComparator.this.currentRightParameterChild,
                    propertyDifference);
        }
    }

    /**
     * Each instance is bound to one property kind, so HEADER, ELEMENT and SOURCE differences of
     * the same element pair stay distinguishable.
     */
    private class RecipeElementPropertyDifferencesCollector implements IPropertyDifferencesCollector {

        private final RecipeElementPropertyKind propertyKind;

        public RecipeElementPropertyDifferencesCollector(RecipeElementPropertyKind kind) {
            this.propertyKind = kind;
        }

        @Override
        public void addDifference(IPropertyDifference propertyDifference) {
            // Include property kind (header, element, source):
            RecipeStructureComparator.this.comparisonResultsCollector.addRecipeElementPropertyDifference(
                    RecipeStructureComparator.this.currentLeftRecipeElement,
                    RecipeStructureComparator.this.currentRightRecipeElement,
                    this.propertyKind,
                    propertyDifference);
        }
    }

    /**
     * Adapts callbacks from the SFC graph comparison, which knows nothing about recipe elements,
     * by adding the current element pair as the containers of every node, transition and fork it
     * reports.
     */
    private class SFCGraphStructureDifferencesCollector implements ISFCGraphComparisonResultsCollector {

        public SFCGraphStructureDifferencesCollector() {
        }

        @Override
        public void addMapping(ISFCNonBranchingPoint left, ISFCNonBranchingPoint right) {
            // Node mappings are forwarded as well, so a results collector can link matching steps
            // of the two graphs.
            RecipeStructureComparator.this.comparisonResultsCollector.addNonBranchingPointMapping(left, right,
                    RecipeStructureComparator.this.currentLeftRecipeElement,
                    RecipeStructureComparator.this.currentRightRecipeElement);
        }

        @Override
        public void addUnmappedComponents(Side side, Collection<? extends ISFCNonBranchingPoint> unmappedComponents) {
            // The container is the element on the side where the nodes exist; both parents are
            // passed along as well.
            IRecipeElement element = side.equals(Side.LEFT) ?
                    RecipeStructureComparator.this.currentLeftRecipeElement :
                    RecipeStructureComparator.this.currentRightRecipeElement;
            RecipeStructureComparator.this.comparisonResultsCollector.addUnmappedNonBranchingPoints(side, element,
                    unmappedComponents,
                    RecipeStructureComparator.this.currentLeftRecipeElement,
                    RecipeStructureComparator.this.currentRightRecipeElement);
        }

        @Override
        public void addTransitionPropertyDifference(ISFCTransition leftTransition, ISFCTransition rightTransition,
                IPropertyDifference propertyDifference) {
            RecipeStructureComparator.this.comparisonResultsCollector.addTransitionPropertyDifference(leftTransition,
                    rightTransition,
                    RecipeStructureComparator.this.currentLeftRecipeElement,
                    RecipeStructureComparator.this.currentRightRecipeElement,
                    propertyDifference);
        }

        @Override
        public void addStructuralDifference(ISFCNonBranchingPoint leftPredecessorVertex,
                ISFCNonBranchingPoint rightPredecessorVertex, ISFCGraphSuccessorDifference successorDifference) {
            RecipeStructureComparator.this.comparisonResultsCollector.addStructuralDifference(leftPredecessorVertex,
                    rightPredecessorVertex,
                    RecipeStructureComparator.this.currentLeftRecipeElement,
                    RecipeStructureComparator.this.currentRightRecipeElement,
                    successorDifference);
        }

		/**
		 * Fork layout differences are forwarded unchanged, with the current element pair added as
		 * their containers.
		 */
		@Override
		public void addLayoutDifference(String forkKey, ISFCSimultaneousBranchingPoint leftSimultaneousFork,
				ISFCSimultaneousBranchingPoint rightSimultaneousFork, List<String> leftSuccessorNames,
				List<String> rightSuccessorNames) {
			RecipeStructureComparator.this.comparisonResultsCollector.addLayoutDifference(forkKey, leftSimultaneousFork, rightSimultaneousFork, leftSuccessorNames, rightSuccessorNames,
                    RecipeStructureComparator.this.currentLeftRecipeElement,
                    RecipeStructureComparator.this.currentRightRecipeElement);
		}

    }

}
