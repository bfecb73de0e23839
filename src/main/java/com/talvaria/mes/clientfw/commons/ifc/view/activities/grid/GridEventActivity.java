/*
 * Base for grid activities. It stores the script text for each grid event under a fixed key
 * through the inherited put and retrieve methods, leaves the row click handling to subclasses, and
 * ignores property-change events unless a subclass overrides the listener.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

abstract public class GridEventActivity extends MESActivityControl
										implements PropertyChangeListener
{
	/**
	 * These values match the keys used by the rowSingleClicked and rowUnselected script accessors
	 * below.
	 */
	static public final String ROW_SINGLE_CLICKED			= "rowSingleClicked";
	
	static public final String ROW_UNSELECTED				= "rowUnselected";
	
	
	
	abstract protected boolean rowSingleClicked();

	abstract protected boolean rowDoubleClicked();

	
	
	/**
	 * Does nothing. Subclasses that need to react to property changes must override this method.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
	}

	public String getCellChangedScript()
	{
		// Each getter and setter pair shares one literal key. Renaming the key on only one side
		// would make the stored script unreachable.
		return retrieve("cellChanged");
	}

	public void setCellChangedScript(String value)
	{
		put("cellChanged", value);
	}

	public String getCellDoubleClickedScript()
	{
		return retrieve("cellDoubleClicked");
	}

	public void setCellDoubleClickedScript(String value)
	{
		put("cellDoubleClicked", value);
	}

	public String getCellSelectedScript()
	{
		return retrieve("cellSelected");
	}

	public void setCellSelectedScript(String value)
	{
		put("cellSelected", value);
	}

	public String getColumnSelectedScript()
	{
		return retrieve("columnSelected");
	}

	public void setColumnSelectedScript(String value)
	{
		put("columnSelected", value);
	}

	public String getDeletePressedScript()
	{
		return retrieve("deletePressed");
	}

	public void setDeletePressedScript(String value)
	{
		put("deletePressed", value);
	}

	public String getRowDoubleClickedScript()
	{
		return retrieve("rowDoubleClicked");
	}

	public void setRowDoubleClickedScript(String value)
	{
		put("rowDoubleClicked", value);
	}

	public String getRowSelectedScript()
	{
		return retrieve("rowSelected");
	}

	public void setRowSelectedScript(String value)
	{
		put("rowSelected", value);
	}

	public String getRowUnselectedScript()
	{
		return retrieve("rowUnselected");
	}

	public void setRowUnselectedScript(String value)
	{
		put("rowUnselected", value);
	}

	public String getRowSingleClickedScript()
	{
		return retrieve("rowSingleClicked");
	}

	public void setRowSingleClickedScript(String value)
	{
		put("rowSingleClicked", value);
	}

}
