package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.Collection;
import java.util.List;

/**
 * Callback interface for the collection of results of a recipe-structure comparison.
 *
 * <p>
 * A comparison should produce the results as a series of calls on this interface.
 *
 * </p>
 */
public interface IRecipeStructureComparisonResultsCollector {

	/**
	 * Interface fields are implicitly public static final, so these modifiers add nothing. The
	 * value is a compile-time constant, so classes that use it copy it in when they compile.
	 * Changing the text therefore needs those classes to be recompiled.
	 */
	public static final String PROCESS_PARAMETER_EXPRESSION_DESCRIPTION_MARKER = ".EXPR_DESCR";

	/**
	 * Collect a pair of recipe-elements considered to be "the same" between both sides to be compared.
	 * 
	 * @param leftElement
	 *            the recipe-element considered to be the master of the comparison.
	 * @param rightElement
	 *            the recipe-element considered the counterpart to the master.
	 */
	void addRecipeElementMapping(IRecipeElement leftElement, IRecipeElement rightElement);

	/**
	 * Collect for a pair of recipe-elements a difference between a property belonging to the recipe-element or its header.
	 *
	 * @param leftElement
	 *            the recipe-element considered to be the master of the comparison.
	 * @param rightElement
	 *            the recipe-element considered the counterpart to the master.
	 * @param propertyKind
	 *            the kind of recipe element property which differs:
	 *            <ul>
	 *            <li>{@link RecipeElementPropertyKind#HEADER} for header of the recipe element</li>
	 *            <li>{@link RecipeElementPropertyKind#ELEMENT} for the recipe-element itself.</li>
	 *            <li>{@link RecipeElementPropertyKind#SOURCE} for a stored text of an element</li>
	 *            </ul>
	 * @param propertyDifference
	 *            a {@link IPropertyDifference} representing the difference.
	 */
	void addRecipeElementPropertyDifference(IRecipeElement leftElement, IRecipeElement rightElement, RecipeElementPropertyKind propertyKind, IPropertyDifference propertyDifference);

	/**
	 * Collect a pair of phases/operations on lowest level considered to be "the same" between both sides to be compared.
	 *
	 * @param leftNonBranchingPoint
	 *            the phase/operation on lowest level considered to be the master of the comparison.
	 * @param rightNonBranchingPoint
	 *            the phase/operation on lowest level considered the counterpart to the master.
	 * @param leftElement
	 *            the recipe-element of level above which contains the master phase/operation.
	 * @param rightElement
	 *            the recipe-element of level above which contains the base phase/operation.
	 */
	void addNonBranchingPointMapping(ISFCNonBranchingPoint leftNonBranchingPoint, ISFCNonBranchingPoint rightNonBranchingPoint, IRecipeElement leftElement, IRecipeElement rightElement);

	/**
	 * Collect unmatched phases/operations on lowest level (left or right).
	 *
	 * @param side
	 *            the side (left or right) for which unmatched phases/operations on lowest level exists.
	 * @param recipeElement
	 *            the recipe-element of higher level which contains the phases/operations.
	 * @param unmatchedNonBranchingPoints
	 *            the unmatched phases/operations on lowest level.
	 * @param leftElement
	 *            the recipe-element of level above which contains the master phases/operations.
	 * @param rightElement
	 *            the recipe-element of level above which contains the base phases/operations.
	 */
	void addUnmappedNonBranchingPoints(Side side, IRecipeElement recipeElement, Collection<? extends ISFCNonBranchingPoint> unmatchedNonBranchingPoints, IRecipeElement leftElement, IRecipeElement rightElement);

	/**
	 * Collect for a pair of transitions a difference between a property.
	 *
	 * @param leftTransition
	 *            the transition considered to be the master of the comparison.
	 * @param rightTransition
	 *            the transition considered the counterpart to the master.
	 * @param leftParentElement
	 *            the recipe-element containing the left transition.
	 * @param rightParentElement
	 *            the recipe-element containing the right transition.
	 * @param propertyDifference
	 *            a {@link IPropertyDifference} representing the difference.
	 */
	void addTransitionPropertyDifference(ISFCTransition leftTransition, ISFCTransition rightTransition, IRecipeElement leftParentElement, IRecipeElement rightParentElement, IPropertyDifference propertyDifference);

	/**
	 * Collect for a pair of phases/operations on lowest level a difference between their succession.
	 *
	 * @param leftNonBranchingPoint
	 *            the phase/operation considered to be the master of the comparison.
	 * @param rightNonBranchingPoint
	 *            the phase/operation considered the counterpart to the master.
	 * @param leftParentElement
	 *            the recipe-element containing the left phase/operation.
	 * @param rightParentElement
	 *            the recipe-element containing the right phase/operation.
	 * @param graphSuccessorDifference
	 *            the difference in successors of the both phases/operations.
	 */
	void addStructuralDifference(ISFCNonBranchingPoint leftNonBranchingPoint, ISFCNonBranchingPoint rightNonBranchingPoint, IRecipeElement leftParentElement, IRecipeElement rightParentElement,
			ISFCGraphSuccessorDifference graphSuccessorDifference);

	/**
	 * Collect as matching a pair of parameters considered to be "the same" between both sides to be compared.
	 *
	 * @param leftParameter
	 *            the parameter considered to be the master of the comparison.
	 * @param rightParameter
	 *            the parameter considered the counterpart to the master.
	 */
	void addParameterMapping(IParameter leftParameter, IParameter rightParameter);

	/**
	 * Collect unmatched parameters (left or right).
	 *
	 * @param side
	 *            the side (left or right) for which parameters exist.
	 * @param unmatchedParameters
	 *            the unmatched parameters.
	 * @param leftElement
	 *            the recipe-element containing the master parameters.
	 * @param rightElement
	 *            the recipe-element containing the base parameters.
	 */
	void addUnmappedParameters(Side side, Collection<IParameter> unmatchedParameters, IRecipeElement leftElement, IRecipeElement rightElement);

	/**
	 * Collect a pair of parameters for which a difference in a property is detected.
	 *
	 * @param leftParameter
	 *            the parameter considered to be the master of the comparison.
	 * @param rightParameter
	 *            the parameter considered the counterpart to the master.
	 * @param propertyDifference
	 *            a {@link IPropertyDifference} representing the difference.
	 */
	void addParameterPropertyDifference(IParameter leftParameter, IParameter rightParameter, IPropertyDifference propertyDifference);

	/**
	 * Collect as matching a pair of parameter children considered to be "the same" between both sides to be compared.
	 *
	 * @param leftParameterChild
	 *            the parameter child considered to be the master of the comparison.
	 * @param rightParameterChild
	 *            the parameter child considered the counterpart to the master.
	 */
	void addParameterChildMapping(IParameterChild leftParameterChild, IParameterChild rightParameterChild);

	/**
	 * Collect unmatched parameter children (left or right).
	 *
	 * @param side
	 *            the side (left or right) for which parameter children exist.
	 * @param unmatchedParameterChildren
	 *            the unmatched parameter children.
	 * @param leftParameter
	 *            the parameter containing the master parameter children.
	 * @param rightParameter
	 *            the parameter containing the base parameter children.
	 */
	void addUnmappedParameterChildren(Side side, Collection<IParameterChild> unmatchedParameterChildren, IParameter leftParameter, IParameter rightParameter);

	/**
	 * Collect a pair of parameter children for which a difference in a property is detected.
	 *
	 * @param leftParameterChild
	 *            the parameter child considered to be the master of the comparison.
	 * @param rightParameterChild
	 *            the parameter child considered the counterpart to the master.
	 * @param propertyDifference
	 *            a {@link IPropertyDifference} representing the difference.
	 */
	void addParameterChildPropertyDifference(IParameterChild leftParameterChild, IParameterChild rightParameterChild, IPropertyDifference propertyDifference);

	/**
	 * Collect two mfc-structures for which a structure-difference is detected.
	 *
	 * @param leftMFCStructure
	 *            the mfc-structure considered to be the master of the comparison.
	 * @param rightMFCStructure
	 *            the mfc-structure considered the counterpart to the master.
	 */
	void addMFCStructureDifference(IMFCStructure leftMFCStructure, IMFCStructure rightMFCStructure);

	/**
	 * Collect a pair of simultaneous successors for which a difference in layout is detected.
	 *
	 * @param layoutName
	 *            the non-localized name of the layout name differences
	 * @param leftSimultaneousBranchingPoint
	 *            the simultaneous branching point considered to be the master of the comparison.
	 * @param rightSimultaneousBranchingPoint
	 *            the simultaneous branching point considered the counterpart to the master.
	 * @param leftNonBranchingPointNames
	 *            the localized list of left non-branching points of the layout
	 * @param rightNonBranchingPointNames
	 *            the localized list of right non-branching points of the layout
	 * @param leftParentElement
	 *            the recipe-element containing the left layout.
	 * @param rightParentElement
	 *            the recipe-element containing the right layout.
	 */
	void addLayoutDifference(String layoutName, ISFCSimultaneousBranchingPoint leftSimultaneousBranchingPoint, ISFCSimultaneousBranchingPoint rightSimultaneousBranchingPoint,
			List<String> leftNonBranchingPointNames, List<String> rightNonBranchingPointNames, IRecipeElement leftParentElement, IRecipeElement rightParentElement);

	/** The kind of property «under» an {@link IRecipeElement}. */
	public enum RecipeElementPropertyKind
	{
		/** The property belong to the header of a recipe-element. */
		HEADER,
		/** The properties belong directly to {@link IRecipeElement} itself. */
		ELEMENT,
		/** The property is a text-property of an element. */
		SOURCE
	}

	/**
	 * For a given pair of objects (one of which coming from a master-, the other from a base-side), this enumeration is used:
	 * <ul>
	 * <li>to flag which object (master- or base) supersedes as the object of the collected result, while the other should be ignored.</li>
	 * <li>to recover from a pair the object on that side.</li>
	 * </ul>
	 */
	enum Side {
		/** The master side object. */
		LEFT,
		/** The baseline side object. */
		RIGHT;
		
		/**
		 * Swaps master and base, for example when a result built for one side has to look up its
		 * counterpart. Applying it twice gives back the original side.
		 */
		public Side opposite() {
			// Only two constants exist, so every value other than LEFT counts as LEFT's opposite.
			// If a third constant were added, it would map to LEFT, not to itself.
			return this == LEFT ? RIGHT : LEFT;
		}
		
		/**
		 * Picks the argument that belongs to the given side, so callers need not branch on LEFT
		 * and RIGHT themselves. For example, getComponentOnSide(RIGHT, masterElement, baseElement)
		 * returns baseElement. Both arguments are evaluated before the call, whichever one is
		 * returned.
		 */
		public static <C> C getComponentOnSide(Side side, C leftComponent, C rightComponent) {
			// The test is only against LEFT, so a null side falls through and returns
			// rightComponent instead of throwing.
			return side == LEFT ? leftComponent : rightComponent;
		}
	}
}
