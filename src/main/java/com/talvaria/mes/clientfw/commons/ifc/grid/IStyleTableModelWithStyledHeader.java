/*
 * JIDE style table model that also supplies an MES cell style for each header column.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.StyleTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;

public interface IStyleTableModelWithStyledHeader extends StyleTableModel {
   MESCellStyle getHeaderStyleAt(int columnIndex);
}
