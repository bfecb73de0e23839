/*
 * Tags an equipment master data object with one of five kinds and offers a boolean check for each.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;

public interface IEquipmentObjectType extends IMasterDataObjectType {

	/**
	 * The five kinds matched by the default checks below.
	 */
	enum Type {
		PROPERTY_TYPE,
		ENTITY,
		CLASS,
		TEMPLATE_ENTITY,
		STATUS_GRAPH
	}

	Type getType();

	/**
	 * Each check compares enum constants with ==, so a null from getType makes every check return
	 * false instead of throwing.
	 */
	default boolean isEntity() {
		return Type.ENTITY == getType();
	}

	default boolean isTemplateEntity() {
		return Type.TEMPLATE_ENTITY == getType();
	}

	default boolean isClass() {
		return Type.CLASS == getType();
	}

	default boolean isStatusGraph() {
		return Type.STATUS_GRAPH == getType();
	}

	default boolean isPropertyType() {
		return Type.PROPERTY_TYPE == getType();
	}

}
