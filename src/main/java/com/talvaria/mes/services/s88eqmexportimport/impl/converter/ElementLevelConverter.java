/*
 * Converts the equipment hierarchy level of a class or entity, held as a choice meaning, into the
 * b2MML element-level string. The lookup uses a static map built once inside a holder class and
 * covers unit, process cell, equipment module and control module. A missing level gives null, and
 * a meaning that is not in the map raises EquipmentExportException.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IElementLevelConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentLevel;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.util.HashMap;
import java.util.Map;

import org.mesa.xml.b2MMLV0600.EquipmentElementLevel1Type;
import org.mesa.xml.b2MMLV0600.EquipmentElementLevelType;

public class ElementLevelConverter implements IElementLevelConverter {

	@Override
	public EquipmentElementLevelType convert(final IEquipmentClassEntityCommons eqmClassOrEntity) throws EquipmentExportException {
		// The element is created before the null check, so it is simply dropped when the entity
		// has no level.
		final EquipmentElementLevelType equipmentLevelXML = EquipmentElementLevelType.Factory.newInstance();

		final String meaning = eqmClassOrEntity.getEquipmentLevelAsMeaning();
		if (meaning == null) {
			// A null return lets the caller leave the level out of the XML.
			return null;
		}

		final String equipmentLevel = FieldHolder.EQM_HIERARCHY_LEVEL_MAP.get(meaning);
		if (equipmentLevel == null) {
			throw new EquipmentExportException("Equipment Hierarchy Level could not be mapped. Key=" + meaning);
		}

		equipmentLevelXML.setStringValue(equipmentLevel);
		return equipmentLevelXML;
	}

	/**
	 * The JVM builds the map when FieldHolder is first used, and class initialization makes that
	 * one-time build safe across threads.
	 */
	private static class FieldHolder {
		private static final Map<String, String> EQM_HIERARCHY_LEVEL_MAP = createEquipmentHierarchyLevelMap();

		private static Map<String, String> createEquipmentHierarchyLevelMap() {
			final Map<String, String> map = new HashMap<>();
			fillMap(map, EnumEquipmentLevel.UNIT, EquipmentElementLevelType.UNIT);
			fillMap(map, EnumEquipmentLevel.PROCESS_CELL, EquipmentElementLevelType.PROCESS_CELL);
			fillMap(map, EnumEquipmentLevel.EQUIPMENT_MODULE, EquipmentElementLevelType.EQUIPMENT_MODULE);
			fillMap(map, EnumEquipmentLevel.CONTROL_MODULE, EquipmentElementLevelType.CONTROL_MODULE);
			return map;
		}

		private static void fillMap(final Map<String, String> eqmLevelMap, final EnumEquipmentLevel levelEnum, final EquipmentElementLevel1Type.Enum levelType) {
			// The key is the choice element meaning and the value is the b2MML enum's string form.
			// For example, the UNIT meaning maps to the string of EquipmentElementLevelType.UNIT.
			eqmLevelMap.put(levelEnum.getChoiceElement().getMeaning(), levelType.toString());
		}
	}

}
