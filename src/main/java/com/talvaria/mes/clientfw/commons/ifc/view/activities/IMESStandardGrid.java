package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import java.util.List;

/**
 * <code>IMESStandardGrid</code> is the interface of standard grids with arbitrary row objects.<p/>
 */
public interface IMESStandardGrid extends IMESCommonStandardGrid<Object>
{

	/**
	 * Sets the row objects that are reflected by the underlying standard grid table. 
	 * 
	 * @param rowObject the new table contents or null to create an empty table. 
	 */
	public void setObjects( List rowObject );
}
