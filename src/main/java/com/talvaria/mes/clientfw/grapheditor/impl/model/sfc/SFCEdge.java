/*
 * Edge type of the chart, adding nothing to EdgeBase beyond implementing the ISFCEdge interface.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.impl.model.EdgeBase;

public class SFCEdge extends EdgeBase implements ISFCEdge {

    private static final long serialVersionUID = 4258124441850500076L;
}
