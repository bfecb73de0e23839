/*
 * Declares conversion of runtime unit procedure assignments into AssignedRtUnitProcedureType
 * objects, either as a list for a whole ProcessOrderItem or for one IMESOrderToRtUnitProcedure at
 * a time.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;

public interface IAssignedRtUnitProcedureConverter extends IDataConverter
{
  public List<AssignedRtUnitProcedureType> convert(final ProcessOrderItem processOrderItem);

  public AssignedRtUnitProcedureType convert(final IMESOrderToRtUnitProcedure rtUnitProcedure);
}
