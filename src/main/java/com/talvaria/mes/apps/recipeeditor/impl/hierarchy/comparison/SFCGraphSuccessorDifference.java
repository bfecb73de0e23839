/*
 * Holds one mismatch between the successors of a matched vertex pair in two SFC graphs. For each
 * side it keeps the predecessor, the successor non-branching points, the graph model that resolves
 * their names, and the branching type of the successors. The display methods join the localized
 * successor names with a localized branching label, either comma-separated on one line or one name
 * per line. equals and hashCode compare localized names and branch types rather than vertex
 * objects, and they ignore successor order, so differences built from separate graph instances
 * with the same names count as equal.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.ISFCGraphSuccessorDifference;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages.ComparisonMessage;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Single structural difference between the successors of a vertex in two SFC graphs. */
public class SFCGraphSuccessorDifference implements ISFCGraphSuccessorDifference
{
	/**
	 * Used only to look up localized vertex names, so each vertex is resolved in the graph it came
	 * from.
	 */
	private final ISFCReadableGraphModel leftGraphModel, rightGraphModel;
	private final ISFCNonBranchingPoint leftPredecessor, rightPredecessor;

	private final List<ISFCNonBranchingPoint> leftSuccessors;
	private final List<ISFCNonBranchingPoint> rightSuccessors;
	/**
	 * May be null; the display methods pass useSequenceForNull false, so a null type adds no label
	 * at all.
	 */
	private final BranchingPointType leftSuccessorBranchType, rightSuccessorBranchType;

	/**
	 * Parameters come grouped by side (predecessor, successors, model for left, then the same for
	 * right), with the two branch types last; successor lists must not be null because the copy
	 * calls isEmpty on them.
	 */
	public SFCGraphSuccessorDifference(ISFCNonBranchingPoint predecessorLeft, List<ISFCNonBranchingPoint> successorsLeft,
			ISFCReadableGraphModel graphModelLeft, ISFCNonBranchingPoint predecessorRight, List<ISFCNonBranchingPoint> successorsRight,
			ISFCReadableGraphModel graphModelRight, BranchingPointType successorBranchTypeLeft, BranchingPointType successorBranchTypeRight)
	{
		this.leftGraphModel = graphModelLeft;
		this.rightGraphModel = graphModelRight;

		this.leftPredecessor = predecessorLeft;
		this.rightPredecessor = predecessorRight;

		this.leftSuccessors = createUnmodifiableCopy(successorsLeft);
		this.rightSuccessors = createUnmodifiableCopy(successorsRight);

		this.leftSuccessorBranchType = successorBranchTypeLeft;
		this.rightSuccessorBranchType = successorBranchTypeRight;
	}

	/**
	 * An empty input yields the shared immutable empty list, and any other input yields a new
	 * wrapped ArrayList.
	 */
	private <E> List<E> createUnmodifiableCopy(List<E> list)
	{
		// Return a read-only copy so later changes to the passed list do not affect this object.
		return list.isEmpty() ? Collections.<E>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
	}

	public ISFCNonBranchingPoint getLeftPredecessorNonBranchingPoint()
	{
		return this.leftPredecessor;
	}

	public ISFCNonBranchingPoint getRightPredecessorNonBranchingPoint()
	{
		return this.rightPredecessor;
	}

	public List<ISFCNonBranchingPoint> getLeftSuccessorNonBranchingPoints()
	{
		return this.leftSuccessors;
	}

	public List<ISFCNonBranchingPoint> getRightSuccessorNonBranchingPoints()
	{
		return this.rightSuccessors;
	}

	public BranchingPointType getLeftSuccessorForkType()
	{
		return this.leftSuccessorBranchType;
	}

	public BranchingPointType getRightSuccessorForkType()
	{
		return this.rightSuccessorBranchType;
	}

	private ISFCReadableGraphModel getLeftGraphModel()
	{
		return this.leftGraphModel;
	}

	private ISFCReadableGraphModel getRightGraphModel()
	{
		return this.rightGraphModel;
	}

	/**
	 * Names are resolved on every call and are not cached, so equals and hashCode repeat these
	 * lookups each time they run.
	 */
	public String getLocalizedLeftPredecessorNonBranchingPointName()
	{
		return SFCGraphModelComparator.getLocalizedVertexName(getLeftGraphModel(), getLeftPredecessorNonBranchingPoint());
	}

	public String getLocalizedRightPredecessorNonBranchingPointName()
	{
		return SFCGraphModelComparator.getLocalizedVertexName(getRightGraphModel(), getRightPredecessorNonBranchingPoint());
	}

	public List<String> getLocalizedLeftSuccessorNonBranchingPointNames()
	{
		return SFCGraphModelComparator.getListOfVertexNames(getLeftGraphModel(), getLeftSuccessorNonBranchingPoints());
	}

	public List<String> getLocalizedRightSuccessorNonBranchingPointNames()
	{
		return SFCGraphModelComparator.getListOfVertexNames(getRightGraphModel(), getRightSuccessorNonBranchingPoints());
	}

	@Override
	public String getLocalizedLeftValue()
	{
		return getLocalizedVerticesWithBranchingPointType(getLocalizedLeftSuccessorNonBranchingPointNames(), getLeftSuccessorForkType(), false);
	}

	@Override
	public String getLocalizedRightValue()
	{
		return getLocalizedVerticesWithBranchingPointType(getLocalizedRightSuccessorNonBranchingPointNames(), getRightSuccessorForkType(), false);
	}

	@Override
	public String getLocalizedLeftValueWordWrapped()
	{
		return getLocalizedVerticesWithBranchingPointTypeWordWrapped(getLocalizedLeftSuccessorNonBranchingPointNames(), getLeftSuccessorForkType(), false);
	}

	@Override
	public String getLocalizedRightValueWordWrapped()
	{
		return getLocalizedVerticesWithBranchingPointTypeWordWrapped(getLocalizedRightSuccessorNonBranchingPointNames(), getRightSuccessorForkType(), false);
	}

	/**
	 * Produces the joined names, then a space and the label in parentheses, e.g. names A and B
	 * with a non-null type give the joined list followed by " (" plus that type's label plus ")";
	 * with a null type and useSequenceForNull false only the joined list is returned.
	 */
	public static String getLocalizedVerticesWithBranchingPointType(List<String> nonBranchingPointNames, BranchingPointType branchType, boolean useSequenceForNull)
	{
		return StringUtilsEx.buildCommaSeparatedListForUI(nonBranchingPointNames) + getLocalizedBranchingPointType(branchType, " ", useSequenceForNull);
	}

	public static String getLocalizedVerticesWithBranchingPointTypeWordWrapped(List<String> nonBranchingPointNames, BranchingPointType branchType, boolean useSequenceForNull)
	{
		// Uses CRLF both before the label and after it, so the result always ends with a line
		// break, even when no label is added.
		return ComparisonMessage.buildLineBreakSeparatedListForUI(nonBranchingPointNames) + getLocalizedBranchingPointType(branchType, "\r\n", useSequenceForNull) + "\r\n";
	}

	public static String getLocalizedBranchingPointType(BranchingPointType branchType, String separator,
			boolean useSequenceForNull)
	{
		// Returning early also drops the separator, so no stray space or line break is left
		// behind.
		if (branchType == null && !useSequenceForNull)
		{
			return "";
		}

		String typeName = branchType != null ? branchType.nameCamelCase() : "Sequence";
		// The message key is built from the camel-case type name, e.g. "BranchingPointType_" +
		// name + "_Label"; a null type with useSequenceForNull true uses the "Sequence" key.
		return separator + "(" + SFCEditorMessages.getMessage("BranchingPointType_" + typeName + "_Label") + ")";
	}

	@Override
	public int hashCode()
	{
		// Sorted so that the hash does not depend on the order of the successors.
		List<String> leftNonBranchingPointNames = new ArrayList<>(getLocalizedLeftSuccessorNonBranchingPointNames());
		Collections.sort(leftNonBranchingPointNames);

		List<String> rightNonBranchingPointNames = new ArrayList<>(getLocalizedRightSuccessorNonBranchingPointNames());
		Collections.sort(rightNonBranchingPointNames);

		// Combines the same six values that equals compares; the graph models and predecessor
		// objects themselves are not part of the hash.
		return Objects.hash(getLocalizedLeftPredecessorNonBranchingPointName(), getLocalizedRightPredecessorNonBranchingPointName(),
				leftNonBranchingPointNames, rightNonBranchingPointNames, getLeftSuccessorForkType(), getRightSuccessorForkType());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		SFCGraphSuccessorDifference other = (SFCGraphSuccessorDifference)obj;

		// Each check is chained with result &&, so once a field differs the remaining name lookups
		// are skipped.
		boolean result = true;

		result = result && Objects.equals(getLocalizedLeftPredecessorNonBranchingPointName(), other.getLocalizedLeftPredecessorNonBranchingPointName());

		result = result && Objects.equals(getLocalizedRightPredecessorNonBranchingPointName(), other.getLocalizedRightPredecessorNonBranchingPointName());

		// Mutual containsAll compares the successor names without regard to order, e.g. [A, B]
		// matches [B, A]; how often a name repeats is not compared.
		result = result && getLocalizedLeftSuccessorNonBranchingPointNames().containsAll(other.getLocalizedLeftSuccessorNonBranchingPointNames())
				&& other.getLocalizedLeftSuccessorNonBranchingPointNames().containsAll(getLocalizedLeftSuccessorNonBranchingPointNames());

		result = result && getLocalizedRightSuccessorNonBranchingPointNames().containsAll(other.getLocalizedRightSuccessorNonBranchingPointNames())
				&& other.getLocalizedRightSuccessorNonBranchingPointNames().containsAll(getLocalizedRightSuccessorNonBranchingPointNames());

		result = result && Objects.equals(getLeftSuccessorForkType(), other.getLeftSuccessorForkType());

		result = result && Objects.equals(getRightSuccessorForkType(), other.getRightSuccessorForkType());

		return result;
	}

	@Override
	public String toString()
	{
		// Fork types are shown as raw enum values and not localized, and the right predecessor
		// name is not included.
		return "Structural difference [" + getLocalizedLeftPredecessorNonBranchingPointName() + "] " + getLeftSuccessorForkType() + ": "
				+ getLocalizedLeftSuccessorNonBranchingPointNames() + " =!= " + getRightSuccessorForkType() + ": "
				+ getLocalizedRightSuccessorNonBranchingPointNames();
	}
}
