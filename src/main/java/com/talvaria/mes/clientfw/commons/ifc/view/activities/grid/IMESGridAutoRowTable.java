package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

/**
 * Auto row table based on the MES specific table model.
 */
public interface IMESGridAutoRowTable {

	/**
	 * Sets whether enabling or disabling the table is ignored.
	 *
	 * @param enableIgnored
	 *            - true to ignore enabling/disabling of the table.
	 */
	public void setEnableIgnored(boolean enableIgnored);
	
}
