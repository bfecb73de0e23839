package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.SortableTableHeaderMouseListener;
import com.jidesoft.utils.SystemInfo;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Extends {@link HierarchicalTableEx} for the sole reason to add a 'select all' checkbox
 * to the first column.
 */
public class UsageListTable extends HierarchicalTableEx
{
	private static final long serialVersionUID = 1L;

	/** 
	 * For the handling of the check box in the header.
	 */
	private transient final UsageListUI usageListUI;
	
	/** 
	 * This listener implements the sorting of columns by clicking on the header. 
	 * If the select column has been added we have to ignore, that the user clicks
	 * on the column containing the checkboxes to avoid execution of the sorting.
	 */
	private transient SortableTableHeaderMouseListener mouseListenerForSelectColumn;
	
	/**
	 * Constructor
	 * 
	 * @param theUsageListUI
	 */
	@SuppressWarnings("javadoc")
	public UsageListTable(UsageListUI theUsageListUI)
	{
		usageListUI = theUsageListUI;
	}
	
	/**
	 * {@inheritDoc}<br><br>
	 * 
	 * If no select checkbox is used, the base class implementation is taken over. Otherwise the enhanced {@link SortableTableHeaderMouseListener}
	 * is taken over.
	 */	
	@Override
	public SortableTableHeaderMouseListener getSortableHeaderMouseListener()
	{
		// Without a header checkbox the base listener is used. Otherwise one listener is created
		// on first use and reused.
		if (usageListUI.getSelectAllCheckBox() == null)
		{
			// Base class standard behavior
			return super.getSortableHeaderMouseListener();
		}
		else if (mouseListenerForSelectColumn == null)
		{
			mouseListenerForSelectColumn = new SortableTableHeaderWithSelectColumnMouseListener();
		}
		
		return mouseListenerForSelectColumn;
	}

	@SuppressWarnings("javadoc")
	private class SortableTableHeaderWithSelectColumnMouseListener extends SortableTableHeaderMouseListener
	{

		/* (non-Javadoc)
		 * @see com.jidesoft.grid.SortableTableHeaderMouseListener#mouseClicked(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseClicked(MouseEvent mouseEvent)
		{
			// ignore consumed events.
			if (mouseEvent.isConsumed())
			{
				return;
			}
			// Only plain left clicks are handled. Other clicks never reach the base listener, so
			// they neither sort nor toggle.
			if (SwingUtilities.isLeftMouseButton(mouseEvent) && !mouseEvent.isShiftDown() && !mouseEvent.isAltDown())
			{
				// On macOS a control-click is a context click and is ignored.
				if (SystemInfo.isMacOSX() && mouseEvent.isControlDown())
				{
					return;
				}
		
				Object source = mouseEvent.getSource();
				if (!(source instanceof JTableHeader))
				{
					return;
				}
		
				JTableHeader header = (JTableHeader) source;
				Cursor cursor = header.getCursor();
				// A click while the resize cursor shows is a column-border drag, not a sort or
				// toggle.
				if (cursor == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
				{
					return;
				}
		
				// Ignore header if disabled.
				if (!header.getTable().isEnabled())
				{
					return;
				}
		
				// All columns but the select column keep the base sorting behaviour.
				int columnIndex = header.columnAtPoint(mouseEvent.getPoint());
				if (columnIndex != UsageListUI.SELECT_COLUMN)
				{
					// Normal handling (probably just sort)
					super.mouseClicked(mouseEvent);
				}
				else
				{
					// User clicked in the select column
		
					if (usageListUI.isBulkChangeEditable())
					{
						// Switch selection for all rows
						boolean allAreSelected = usageListUI.getSelectAllCheckBox().isSelected();
		
						// The wait cursor covers the bulk change. try-with-resources restores it
						// even when the change throws.
						try(AutoWaitCursor autoWaitCursor = new AutoWaitCursor(usageListUI.getMainPanel()))
						{
							if (allAreSelected)
							{
								usageListUI.setAllRowObjectsDeSelected();
							}
							else
							{
								usageListUI.setAllRowObjectsSelected();
							}
						}
					}
		
					// Here we neither consume the event nor call sort
				}
		
				// The event is left unconsumed.
				return;
			}
		}
		
	}
}
