/*
 * Reads change history whose owner is a status graph; all reading logic lives in the base reader,
 * and this class only fixes the owner reference type.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.s88equipment.ifc.history.IS88StatusGraphChangeHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

public class S88StatusGraphChangeHistoryReader extends AbstractEqmChangeHistoryReader<IMESS88StatusGraph> implements IS88StatusGraphChangeHistoryReader
{

  public S88StatusGraphChangeHistoryReader()
  {
    super(EqmChangeHistoryOwnerRefType.REF_TYPE_STATUS_GRAPH);
  }

}
