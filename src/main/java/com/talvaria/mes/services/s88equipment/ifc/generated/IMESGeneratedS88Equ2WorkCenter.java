package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

/**
 * This interface represents the data model of AT X_S88Equ2WorkCenter. AT is auto-generated.
 */
public interface IMESGeneratedS88Equ2WorkCenter extends IMESATObject 
{

	/**
	 * AT definition name.
	 */
	String	ATDEFINITION_NAME											= "X_S88Equ2WorkCenter";

	/**
	 * Table behind the X_S88Equ2WorkCenter definition; each object holds one equipment property
	 * and one work center.
	 */
	String	SQL_TABLE_NAME												= "AT_X_S88Equ2WorkCenter";

	String	PROP_NAME_EQUIPMENTPROPERTY									= "equipmentProperty";

	/**
	 * Differs from COL_NAME_EQUIPMENTPROPERTY only by the trailing suffix; change both together.
	 */
	String	SQL_COL_NAME_EQUIPMENTPROPERTY								= "X_equipmentProperty_64";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_EQUIPMENTPROPERTY									= "X_equipmentProperty";

	String	PROP_NAME_WORKCENTER										= "workCenter";

	String	SQL_COL_NAME_WORKCENTER										= "X_workCenter_51";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_WORKCENTER											= "X_workCenter";

	/**
	 * Returns value of 'equipmentProperty'
	 * @return The value of 'equipmentProperty'
	 */
	IMESEquipmentProperty getEquipmentProperty ();

	/**
	 * Sets the value of 'equipmentProperty'
	 * @param objEquipmentProperty The new value of equipmentProperty
	 */
	void setEquipmentProperty (IMESEquipmentProperty objEquipmentProperty);

	/**
	 * Returns value of 'workCenter'
	 * @return The value of 'workCenter'
	 */
	WorkCenter getWorkCenter ();

	/**
	 * Sets the value of 'workCenter'
	 * @param objWorkCenter The new value of workCenter
	 */
	void setWorkCenter (WorkCenter objWorkCenter);

}
