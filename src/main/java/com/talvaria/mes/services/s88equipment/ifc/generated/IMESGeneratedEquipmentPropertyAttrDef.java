/*
 * Describes the definition of one attribute for an equipment property type: its identifier, a sort
 * index and a data type held as a choice-list element. Unlike the other definitions here, it
 * declares no COL_NAME constants, only property names and SQL column names.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public interface IMESGeneratedEquipmentPropertyAttrDef extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_EquipmentPropertyAttrDef";

	public final static String SQL_TABLE_NAME = "AT_X_EquipmentPropertyAttrDef";

	/**
	 * The "_I" suffix pairs with Long, the type that the AsValue accessors take and return.
	 */
	public final static String PROP_NAME_DATATYPE = "dataType";
	public final static String SQL_COL_NAME_DATATYPE = "X_dataType_I";

	public final static String PROP_NAME_EQUIPMENTPROPERTYTYPE = "equipmentPropertyType";
	public final static String SQL_COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType_64";

	public final static String PROP_NAME_IDENTIFIER = "identifier";
	public final static String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";

	public final static String PROP_NAME_SORTINDEX = "sortIndex";
	public final static String SQL_COL_NAME_SORTINDEX = "X_sortIndex_I";


	//
	// "dataType"
	//
	public IMESChoiceElement getDataType();
	/**
	 * The six dataType accessors read or write the one "dataType" property in three forms: as a
	 * choice element, as its Long value or as its String meaning. The Long form is the one that
	 * the filter's forDataType... methods take.
	 */
	public void setDataType(IMESChoiceElement aChoiceElement);
	public Long getDataTypeAsValue();
	public void setDataTypeAsValue(Long aValue);
	public String getDataTypeAsMeaning();
	public void setDataTypeAsMeaning(String aMeaning);
	//
	// "equipmentPropertyType"
	//
	public IMESEquipmentPropertyType getEquipmentPropertyType();
	public void setEquipmentPropertyType(IMESEquipmentPropertyType aEquipmentPropertyType);

	//
	// "identifier"
	//
	public String getIdentifier();
	public void setIdentifier(String aIdentifier);

	//
	// "sortIndex"
	//
	public Long getSortIndex();
	public void setSortIndex(Long aSortIndex);

}
