/*
 * Subtype of JIDE's HeaderLineWrapModel that adds no methods of its own.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HeaderLineWrapModel;

public interface IMESHeaderLineWrapModel extends HeaderLineWrapModel {
}
