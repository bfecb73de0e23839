package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Default behaviour for hints: no entry icon, always selectable, inserts its display text in place
 * of the positioning text, and does not reopen the hints popup.
 */
public abstract class AbstractIntelliHintDescriptor implements IIntelliHintDescriptor {

	protected static final ImageIcon WARNING_ICON = ExpressionResources.getIcon("IntelliHints_Warning_Icon");

	@Override
	public ImageIcon getEntryIcon() {
		// default: no icon
		return null;
	}

	@Override
	public String getEntryIconToolTipText() {
		// default: no icon
		return null;
	}

	@Override
	public boolean isSelectable() {
		// default: yes, always selectable
		return true;
	}

	/**
	 * Returns true only when the hint was inserted and asks for the popup to be shown again. A
	 * non-selectable hint changes nothing and returns false.
	 */
	@Override
	public boolean insertHint(final IIntelliHintsController intelliHintsController,
		final IIntelliHintsContext context) {
		// in case, this hint should not be replaced
		// (i.e. it's only informational and does not exist really),
		// we should not really replace anything and tell the caller
		// that we don't want it to trigger the IntelliHints again
		if (!isSelectable()) {
			return false;
		}

		// for all replaceable hints, invoke the replacing method
		insertHintIntoTargetComponent(intelliHintsController, context);

		// force the caller to show the IntelliHints immediately again in case it's demanded by this hint
		return shallIntelliHintsBeOfferedAgainImmediately(context);
	}

	protected void insertHintIntoTargetComponent(final IIntelliHintsController intelliHintsController,
		final IIntelliHintsContext context) {
		intelliHintsController.replaceTextBeforeCaretByInsertText(getPositioningContextToReplace(context),
			getInsertText(context));
	}

	/***
	 * Get the string to replace during positioning.
	 * It's by default the string the user already typed that largely represents
	 * the position this hint is intended to insert itself.
	 *
	 * @param context			context holding current user's keyboard input.
	 * @return					part of context string to replace
	 */
	protected String getPositioningContextToReplace(final IIntelliHintsContext context) {
		return context.getPositioningTextToReplace();
	}

	/***
	 * Get the string to insert.
	 * It's by default the hint that's displayed.
	 *
	 * @param context			context holding current user's keyboard input.
	 * @return					string to insert
	 */
	protected String getInsertText(final IIntelliHintsContext context) {
		return getDisplayText();
	}

	protected boolean shallIntelliHintsBeOfferedAgainImmediately(final IIntelliHintsContext context) {
		return false;
	}

	@Override
	public String toString() {
		return getDisplayText();
	}

	public static void sortIntelliHintsByPriority(final List<? extends IIntelliHintDescriptor> hints) {
		// Collections.sort is stable, so hints of equal priority keep their incoming order.
		Collections.sort(hints, IntelliHintsByPriorityComparator.INSTANCE);
	}

	public static void sortIntelliHintsByPriorityAndDisplayText(final List<? extends IIntelliHintDescriptor> hints) {
		Collections.sort(hints, IntelliHintsByPriorityAndDisplayTextComparator.INSTANCE);
	}

	private enum IntelliHintsByPriorityComparator implements Comparator<IIntelliHintDescriptor> {
		INSTANCE;

		@Override
		public int compare(final IIntelliHintDescriptor d1, final IIntelliHintDescriptor d2) {
			// A hint without a section sorts as the lowest possible priority, so it ends up last.
			int priority1 = d1.getSection() != null ? d1.getSection().getPriority() : Integer.MIN_VALUE;
			int priority2 = d2.getSection() != null ? d2.getSection().getPriority() : Integer.MIN_VALUE;
			// Arguments are swapped to sort in descending order. For example, priorities 1, 5 and
			// no section sort as 5, 1, none.
			return Integer.compare(priority2, priority1);
		}
	}

	private enum IntelliHintsByPriorityAndDisplayTextComparator implements Comparator<IIntelliHintDescriptor> {
		INSTANCE;

		@Override
		public int compare(final IIntelliHintDescriptor d1, final IIntelliHintDescriptor d2) {
			// first try priority
			int priority1 = d1.getSection() != null ? d1.getSection().getPriority()
				: Integer.MIN_VALUE;
			int priority2 = d2.getSection() != null ? d2.getSection().getPriority()
				: Integer.MIN_VALUE;
			// The same descending priority order as the priority-only comparator, with sectionless
			// hints last.
			int compare = Integer.compare(priority2, priority1);
			if (compare != 0) {
				return compare;
			}

			// if equal priority, try display text
			String displayText1 = d1.getDisplayText();
			String displayText2 = d2.getDisplayText();
			// Ties on priority are broken alphabetically by display text.
			return StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(displayText1, displayText2);
		}
	}
}
