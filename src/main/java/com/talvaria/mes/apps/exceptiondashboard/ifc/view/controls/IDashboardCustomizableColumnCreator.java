package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import javax.swing.JComponent;

/**
 * Creates one extra grid column component for a given process order item. Implementations must
 * return a component ready to be inserted into the grid.
 */
public interface IDashboardCustomizableColumnCreator {

	
	/**
	 * This method creates a component based on the provided model interface
	 * @param processOrderItem states the source of the data which should be shown within the component
	 * @return a generated component which should be inserted into the grid
	 * 
	 */
	public JComponent createColumnField(IProcessOrderItemModel processOrderItem);
	
}
