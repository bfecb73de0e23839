/*
 * Builds the element ID for a runtime phase from the name of its phase library entry.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockIDTypeConverter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;

public class BuildingBlockIDTypeConverter implements IBuildingBlockIDTypeConverter
{
	@Override
	public BuildingBlockElementIDType convert(IMESRtPhase rtPhase)
	{
		BuildingBlockElementIDType bbElementIDType = BuildingBlockElementIDType.Factory.newInstance();
		// The ID is the library name itself, so runtime phases from the same library entry get the
		// same ID.
		String phaseLibName = rtPhase.getPhaseLib().getPhaseLibName();
		bbElementIDType.setStringValue(phaseLibName);
		return bbElementIDType;
	}
}
