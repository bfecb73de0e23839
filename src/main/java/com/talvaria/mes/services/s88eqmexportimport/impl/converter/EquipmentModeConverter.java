/*
 * Maps an equipment's mode choice element to the B2MML mode enum through a static lookup table,
 * returning null when no mode is set and failing the export for a mode without an entry.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentModeConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentMode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.HashMap;
import java.util.Map;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentModeType;

public class EquipmentModeConverter implements IEquipmentModeConverter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EquipmentModeType.Enum convert(IMESS88Equipment s88Equipment) throws EquipmentExportException {
		IMESChoiceElement equipmentMode = s88Equipment.getMode();
		if (equipmentMode == null) {
			return null;
		}

		// Only the manual and automatic elements have entries, so any other mode ends in the
		// exception below.
		EquipmentModeType.Enum returnValue = FieldHolder.map.get(equipmentMode);
		if (returnValue == null) {
			throw new EquipmentExportException("Equipment Mode could not be mapped. Key=" + equipmentMode);
		}

		return returnValue;
	}

	/**
	 * Nested holder, so the table is filled by its static initializer on the first lookup only.
	 */
	private static class FieldHolder {
		private static Map<IMESChoiceElement, EquipmentModeType.Enum> map = new HashMap<IMESChoiceElement, EquipmentModeType.Enum>();

		static {
			map.put(EnumEquipmentMode.CE_MANUAL, EquipmentModeType.MANUAL);
			map.put(EnumEquipmentMode.CE_AUTOMATIC, EquipmentModeType.AUTOMATIC);
		}
	}

}
