/*
 * A change history reader whose history owner is a status graph; it declares no members of its
 * own.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

public interface IS88StatusGraphChangeHistoryReader extends IMESChangeHistoryReader<IMESS88StatusGraph>
{
}
