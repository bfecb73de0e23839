/*
 * Keeps the header's select-all checkbox in step with the row selection every time it changes. The
 * box is checked as soon as anything is selected. The intermediate icon is shown when some rows,
 * but not all, are selected. The header is repainted only when the checked state or the icon
 * actually changed. Nothing happens when the UI has no select-all checkbox.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Objects;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class UsageListSynchronizeWithTitleCheckboxListener implements ListSelectionListener
{
	private final UsageListUI usageListUI;

	public UsageListSynchronizeWithTitleCheckboxListener(UsageListUI theUsageListUI)
	{
		usageListUI = theUsageListUI;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		synchronizeWithTitleCheckbox();
	}

	private void synchronizeWithTitleCheckbox()
	{
		if (usageListUI.getSelectAllCheckBox() == null)
		{
			return;
		}

		boolean changed = false;

		boolean nothingSelected = !usageListUI.isSomethingSelected();

		// the checkbox is selected as soon as something is selected
		if (nothingSelected != !usageListUI.getSelectAllCheckBox().isSelected())
		{
			usageListUI.getSelectAllCheckBox().setSelected(nothingSelected ? false : true);
			changed = true;
		}

		// now, synchronize on intermediate state
		boolean allSelected = usageListUI.isAllSelected();

		Icon currentIcon = usageListUI.getSelectAllCheckBox().getIcon();
	
		ImageIcon intermediateCheckbox = null;

		// The icon stays null unless the selection is partial; a null icon makes the checkbox use
		// its default look.
		if (nothingSelected == false && allSelected == false)
		{
			intermediateCheckbox = FieldHolder.CHECKBOX_INTERMEDIATE_STATE_IMAGE;
		}

		// Objects.equals handles a null on either side, so switching between the default icon and
		// the intermediate one works in both directions.
		if (!Objects.equals(intermediateCheckbox, currentIcon))
		{
			usageListUI.getSelectAllCheckBox().setIcon(intermediateCheckbox);
			changed = true;
		}

		if (changed)
		{
			// The checkbox is drawn in the table header, so the header is repainted.
			usageListUI.getUsageListTable().getTableHeader().repaint();
		}
	}

	private static class FieldHolder
	{
		/**
		 * The nested holder class defers loading the image until the first partial selection needs
		 * it.
		 */
		private static final ImageIcon CHECKBOX_INTERMEDIATE_STATE_IMAGE = PCContext.getFunctions().getImage("CheckBoxIntermediateState_13");
	}
}
