package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;

import java.util.List;

/**
 * Represents the difference in successors for a pair of phases/operations/layouts between two recipe structures.
 * 
 * <p>
 * To retrieve the names of phases/operations/layouts and successors of the master-side from this difference, use the methods
 * {@link #getLocalizedLeftPredecessorNonBranchingPointName()}, {@link #getLeftPredecessorNonBranchingPoint()}, {@link #getLeftSuccessorNonBranchingPoints()},
 * {@link #getLocalizedLeftSuccessorNonBranchingPointNames()}, {@link #getLocalizedLeftValue()}, {@link #getLocalizedLeftValueWordWrapped()} and {@link #getLeftSuccessorForkType()}.
 * </p>
 *
 * <p>
 * To retrieve the names of phases/operations/layouts and successors of the baseline-side from this difference, use the methods
 * {@link #getLocalizedRightPredecessorNonBranchingPointName()}, {@link #getRightPredecessorNonBranchingPoint()}, {@link #getRightSuccessorNonBranchingPoints()},
 * {@link #getLocalizedRightSuccessorNonBranchingPointNames()}, {@link #getLocalizedRightValue()}, {@link #getLocalizedRightValueWordWrapped()} and {@link #getRightSuccessorForkType()}.
 * </p>
 *
 * <p>
 * To show graph-differences with word-wrap use the methods with suffix WordWrapped.
 * </p>
 */
public interface ISFCGraphSuccessorDifference {

	/**
	 * Get the localized name of the predecessor phase/operation/layout on the master-side.
	 * 
	 * @return the localized name of the predecessor phase/operation/layout on the master-side;
	 */
	String getLocalizedLeftPredecessorNonBranchingPointName();

	/**
	 * Get the predecessor phase/operation on the master-side.
	 * 
	 * @return the predecessor phase/operation on the master-side;
	 */
	ISFCNonBranchingPoint getLeftPredecessorNonBranchingPoint();

	/**
	 * Get the successor phases/operations on the master-side.
	 * 
	 * @return the successor phases/operations on the master-side;
	 */
	List<ISFCNonBranchingPoint> getLeftSuccessorNonBranchingPoints();

	/**
	 * Get the localized name of the successor phases/operations on the master side.
	 * 
	 * @return the localized name of the successor phases/operations on the master side.
	 */
	List<String> getLocalizedLeftSuccessorNonBranchingPointNames();

	/**
	 * Get the kind of branch (if any) affected on the master side by the successor(s) of the master-side operation.
	 * 
	 * @return the kind of branch (if any) affected on the master side by the successor(s) of the master-side operation.
	 */
	BranchingPointType getLeftSuccessorForkType();

	/**
	 * Get the localized name of the predecessor phases/operations on the baseline-side.
	 * 
	 * @return the localized name of the predecessor phases/operations on the baseline-side;
	 */
	String getLocalizedRightPredecessorNonBranchingPointName();

	/**
	 * Get the predecessor phase/operation on the baseline-side.
	 * 
	 * @return the predecessor phase/operation on the baseline-side;
	 */
	ISFCNonBranchingPoint getRightPredecessorNonBranchingPoint();

	/**
	 * Get the successor phases/operations on the baseline-side.
	 * 
	 * @return the successor phases/operations on the baseline-side;
	 */
	List<ISFCNonBranchingPoint> getRightSuccessorNonBranchingPoints();

	/**
	 * Get the localized name of the successor phases/operations on the baseline-side.
	 * 
	 * @return the localized name of the successor phases/operations on the baseline-side.
	 */
	List<String> getLocalizedRightSuccessorNonBranchingPointNames();

	/**
	 * Get the kind of branch (if any) affected on the baseline side by the successor(s) of the baseline-side operation.
	 * 
	 * @return the kind of branch (if any) affected on the baseline side by the successor(s) of the baseline-side operation.
	 */
	BranchingPointType getRightSuccessorForkType();

	/**
	 * Get the localized value on the master-side.
	 * 
	 * @return the localized value on the master-side.
	 */
	String getLocalizedLeftValue();

	/**
	 * Get the localized value on the baseline-side.
	 * 
	 * @return the localized value on the right/baseline-side.
	 */
	String getLocalizedRightValue();

	/**
	 * Get the localized value on the master-side with word-wrap.
	 *
	 * @see #getLocalizedLeftValue()
	 * 
	 * @return the localized value on the master-side with word-wrap.
	 */
	String getLocalizedLeftValueWordWrapped();

	/**
	 * Get the localized value on the baseline-side with word-wrap.
	 *
	 * @see #getLocalizedRightValue()
	 * 
	 * @return the localized value on the baseline-side with word-wrap.
	 */
	String getLocalizedRightValueWordWrapped();

}
