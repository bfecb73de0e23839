/*
 * Wraps an S88 runtime entity as a tree node that tracks whether exceptions were recorded against
 * it, and builds its label, tooltip and report data from the entity. The label joins the entity's
 * extended name with a localized child count and, for phase nodes hidden in the report without
 * exceptions, a hidden marker. Phase counts and cloning both recurse over the children. Subclasses
 * supply the start time and the single-node copy that cloneSubtree builds on.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Abstract tree node representing a runtime object implementing {@link IRuntimeEntity}.
 *
 * @param <T> Type of the runtime object ({@link IRuntimeEntity})
 */
abstract class AbstractS88RuntimeEntityNode<T extends IRuntimeEntity> extends AbstractS88RuntimeObjectNode<T> implements IS88RuntimeEntityNode<T> {
	private static final long serialVersionUID = 1L;

	private final transient T wrappedRtEntity;
	/**
	 * Set at construction and switched to true by addException; nothing here resets it to false.
	 */
	private boolean hasExceptions;

	protected boolean isHiddenInEBReport;

	protected AbstractS88RuntimeEntityNode(final T wrappedRtEntity, final boolean hasExceptions) {
		super(wrappedRtEntity);
		this.wrappedRtEntity = wrappedRtEntity;
		this.hasExceptions = hasExceptions;
		this.isHiddenInEBReport = false;
	}

	protected AbstractS88RuntimeEntityNode(final T wrappedRtEntity, final boolean hasExceptions, final boolean isHiddenInEBReport) {
		super(wrappedRtEntity);
		this.wrappedRtEntity = wrappedRtEntity;
		this.hasExceptions = hasExceptions;
		this.isHiddenInEBReport = isHiddenInEBReport;
	}

	public T getRuntimeEntity() {
		return wrappedRtEntity;
	}

	/**
	 * Matches only when the object implements the given interface and its key equals the wrapped
	 * entity's key, so two distinct instances of the same database entity count as the same node.
	 */
	protected boolean representsWrappedRuntimeEntity(final Object otherObject, final Class<T> rtInterfaceToCheck) {
		if (!rtInterfaceToCheck.isInstance(otherObject)) {
			return false;
		}
		return getRuntimeEntity().getKey() == ((IRuntimeEntity) otherObject).getKey();
	}

	@Override
	public void addException(final IMESExceptionRecordItem exceptionRecord) {
		// The record itself is not stored; only the flag changes.
		this.hasExceptions = true;
	}

	@Override
	public boolean hasExceptions() {
		return hasExceptions;
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder(getLabel());
		result.append(getItemSuffixAsString());
		return result.toString();
	}

	protected String getLabel() {
		return wrappedRtEntity.getExtendedName();
	}

	private String getItemSuffixAsString() {
		String result = "";
		if (getNrOfChildren() > 0) {
			result = PRCEditorMessages.getMessage("treeNodeRuntimeEntity_Suffix", new Object[] { Integer.valueOf(getNrOfChildren()) });
		}
		// Example: a hidden phase node with 3 children and no exceptions gets the child-count
		// suffix, a space, then the hidden suffix; with no children it gets the hidden suffix
		// alone.
		if ((this instanceof S88RtPhaseNode) && isHiddenInEBReport && !hasExceptions) {
			final String hiddenSuffix = PRCEditorMessages.getMessage("treeNodeRuntimeEntity_HiddenSuffix");
			result = result.equals("") ? hiddenSuffix : result + " " + hiddenSuffix;
		}
		return result;
	}

	@Override
	public String getTooltip() {
		return getTooltip(getStarted(), getCompleted());
	}

	protected abstract Time getStarted();

	private Time getCompleted() {
		return wrappedRtEntity.getCompleted();
	}

	@Override
	public IS88ExceptionRecordContext getExceptionRecordContext() {
		if (wrappedRtEntity instanceof IS88ExceptionRecordContext) {
			return (IS88ExceptionRecordContext) wrappedRtEntity;
		}
		return null;
	}

	@Override
	public long getDBKey() {
		return wrappedRtEntity.getKey();
	}

	@Override
	public int getNumberOfRuntimePhases() {
		int result = 0;
		for (int i = 0; i < getChildCount(); i++) {
			result += getChildAt(i).getNumberOfRuntimePhases();
		}
		return result;
	}

	@Override
	protected String getLocalizedRuntimeObjectType() {
		return HierarchyLevelHelper.getLocalizedName(wrappedRtEntity.getRecipeEntity().getHierarchyLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
	}

	@Override
	protected String getRuntimeObjectName() {
		return wrappedRtEntity.getExtendedName();
	}

	protected abstract AbstractS88RuntimeEntityNode<T> cloneNode();

	@Override
	public IS88RuntimeEntityNode<T> cloneSubtree() {
		final AbstractS88RuntimeEntityNode<T> clone = cloneNode();
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final IS88RuntimeObjectNode<?> childNode = getChildAt(i);
			if (childNode instanceof IS88RuntimeEntityNode) {
				clone.add(((IS88RuntimeEntityNode<?>) childNode).cloneSubtree());
			}
		}
		return clone;
	}
}
