/*
 * Declares conversion of a runtime phase, IMESRtPhase, into a BuildingBlockElementIDType
 * identifier.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;

public interface IBuildingBlockIDTypeConverter extends IDataConverter
{
  public BuildingBlockElementIDType convert(final IMESRtPhase rtPhase);

}
