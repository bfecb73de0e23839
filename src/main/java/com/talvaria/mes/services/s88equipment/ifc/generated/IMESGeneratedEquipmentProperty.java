/*
 * Describes the stored equipment property record. It links to a parent equipment or equipment
 * class, a property type and a tag group, and offers typed value slots (boolean, long, string,
 * measured value) with min and max bounds and a range-validation code. Every accessor pair is
 * backed by three constants: the property name, the logical column made of "X_" plus that name,
 * and the SQL column, which adds a suffix matching the Java type. Some columns have only a logical
 * name and no accessor here.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * The accessors use wrapper types (Long, Boolean) rather than primitives, so a getter can return
 * null, and callers who unbox the result should check for null first.
 */
public interface IMESGeneratedEquipmentProperty extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_EquipmentProperty";

	/**
	 * As in the other definitions here, the SQL table name is "AT_" followed by ATDEFINITION_NAME.
	 */
	public final static String SQL_TABLE_NAME = "AT_X_EquipmentProperty";

	/**
	 * The property name keeps its leading capitals, which gives the getter getOPCUpdateRate and
	 * the logical column "X_OPCUpdateRate".
	 */
	public final static String PROP_NAME_OPCUPDATERATE = "OPCUpdateRate";
	/**
	 * Each suffix pairs with the Java type of its accessor: "_I" with Long, "_Y" with Boolean,
	 * "_S" with String, "_V" with MeasuredValue and "_64" with object references. A new property's
	 * SQL column should take the suffix of its type.
	 */
	public final static String SQL_COL_NAME_OPCUPDATERATE = "X_OPCUpdateRate_I";
	public final static String COL_NAME_OPCUPDATERATE = "X_OPCUpdateRate";

	public final static String PROP_NAME_BOOLEANVALUE = "booleanValue";
	public final static String SQL_COL_NAME_BOOLEANVALUE = "X_booleanValue_Y";
	public final static String COL_NAME_BOOLEANVALUE = "X_booleanValue";

	public final static String PROP_NAME_DATATYPE = "dataType";
	public final static String SQL_COL_NAME_DATATYPE = "X_dataType_I";
	public final static String COL_NAME_DATATYPE = "X_dataType";

	public final static String PROP_NAME_DESCRIPTION = "description";
	public final static String SQL_COL_NAME_DESCRIPTION = "X_description_S";
	public final static String COL_NAME_DESCRIPTION = "X_description";

	public final static String PROP_NAME_EQUIPMENTPROPERTYTYPE = "equipmentPropertyType";
	public final static String SQL_COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType_64";
	public final static String COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType";

	public final static String PROP_NAME_LONGVALUE = "longValue";
	public final static String SQL_COL_NAME_LONGVALUE = "X_longValue_I";
	public final static String COL_NAME_LONGVALUE = "X_longValue";

	/**
	 * longValueMax and longValueMin are separate columns of the same Long type as longValue. This
	 * interface sets no order between them and does not check that the value lies between them.
	 */
	public final static String PROP_NAME_LONGVALUEMAX = "longValueMax";
	public final static String SQL_COL_NAME_LONGVALUEMAX = "X_longValueMax_I";
	public final static String COL_NAME_LONGVALUEMAX = "X_longValueMax";

	public final static String PROP_NAME_LONGVALUEMIN = "longValueMin";
	public final static String SQL_COL_NAME_LONGVALUEMIN = "X_longValueMin_I";
	public final static String COL_NAME_LONGVALUEMIN = "X_longValueMin";

	public final static String PROP_NAME_MEASUREDVALUE = "measuredValue";
	public final static String SQL_COL_NAME_MEASUREDVALUE = "X_measuredValue_V";
	public final static String COL_NAME_MEASUREDVALUE = "X_measuredValue";

	/**
	 * The measured value and its two bounds likewise share the MeasuredValue type and the "_V"
	 * suffix, and they are set independently of one another.
	 */
	public final static String PROP_NAME_MEASUREDVALUEMAX = "measuredValueMax";
	public final static String SQL_COL_NAME_MEASUREDVALUEMAX = "X_measuredValueMax_V";
	public final static String COL_NAME_MEASUREDVALUEMAX = "X_measuredValueMax";

	public final static String PROP_NAME_MEASUREDVALUEMIN = "measuredValueMin";
	public final static String SQL_COL_NAME_MEASUREDVALUEMIN = "X_measuredValueMin_V";
	public final static String COL_NAME_MEASUREDVALUEMIN = "X_measuredValueMin";

	/**
	 * objectIdentifier, objectKeyValue and objectType are plain String and Long columns, not
	 * object references, so unlike parentEquipment they carry no "_64" suffix.
	 */
	public final static String PROP_NAME_OBJECTIDENTIFIER = "objectIdentifier";
	public final static String SQL_COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier_S";
	public final static String COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier";

	public final static String PROP_NAME_OBJECTKEYVALUE = "objectKeyValue";
	public final static String SQL_COL_NAME_OBJECTKEYVALUE = "X_objectKeyValue_I";
	public final static String COL_NAME_OBJECTKEYVALUE = "X_objectKeyValue";

	public final static String PROP_NAME_OBJECTTYPE = "objectType";
	public final static String SQL_COL_NAME_OBJECTTYPE = "X_objectType_I";
	public final static String COL_NAME_OBJECTTYPE = "X_objectType";

	/**
	 * The two parent links are separate reference columns, one to an IMESS88Equipment and one to
	 * an IMESS88EquipmentClass. Nothing in this interface ties them together or requires that only
	 * one be set.
	 */
	public final static String PROP_NAME_PARENTEQUIPMENT = "parentEquipment";
	public final static String SQL_COL_NAME_PARENTEQUIPMENT = "X_parentEquipment_64";
	public final static String COL_NAME_PARENTEQUIPMENT = "X_parentEquipment";

	public final static String PROP_NAME_PARENTEQUIPMENTCLASS = "parentEquipmentClass";
	public final static String SQL_COL_NAME_PARENTEQUIPMENTCLASS = "X_parentEquipmentClass_64";
	public final static String COL_NAME_PARENTEQUIPMENTCLASS = "X_parentEquipmentClass";

	public final static String PROP_NAME_RANGEVALIDATION = "rangeValidation";
	public final static String SQL_COL_NAME_RANGEVALIDATION = "X_rangeValidation_I";
	public final static String COL_NAME_RANGEVALIDATION = "X_rangeValidation";

	/**
	 * X_ranges, X_scaleTestAndCalibr and X_scalesConfiguration have only a logical column name;
	 * this interface gives them no property name, SQL column or accessor.
	 */
	public final static String COL_NAME_RANGES = "X_ranges";

	public final static String COL_NAME_SCALETESTANDCALIBR = "X_scaleTestAndCalibr";

	public final static String COL_NAME_SCALESCONFIGURATION = "X_scalesConfiguration";

	public final static String PROP_NAME_SHORTDESCRIPTION = "shortDescription";
	public final static String SQL_COL_NAME_SHORTDESCRIPTION = "X_shortDescription_S";
	public final static String COL_NAME_SHORTDESCRIPTION = "X_shortDescription";

	public final static String PROP_NAME_STRINGVALUE = "stringValue";
	public final static String SQL_COL_NAME_STRINGVALUE = "X_stringValue_S";
	public final static String COL_NAME_STRINGVALUE = "X_stringValue";

	/**
	 * stringValueRange is a single String column, not a pair of bounds like the long and measured
	 * values.
	 */
	public final static String PROP_NAME_STRINGVALUERANGE = "stringValueRange";
	public final static String SQL_COL_NAME_STRINGVALUERANGE = "X_stringValueRange_S";
	public final static String COL_NAME_STRINGVALUERANGE = "X_stringValueRange";

	/**
	 * tagGroup is a reference to an IMESTagGroup and is stored in a "_64" column, while tagName is
	 * a plain string in an "_S" column.
	 */
	public final static String PROP_NAME_TAGGROUP = "tagGroup";
	public final static String SQL_COL_NAME_TAGGROUP = "X_tagGroup_64";
	public final static String COL_NAME_TAGGROUP = "X_tagGroup";

	public final static String PROP_NAME_TAGNAME = "tagName";
	public final static String SQL_COL_NAME_TAGNAME = "X_tagName_S";
	public final static String COL_NAME_TAGNAME = "X_tagName";

	/**
	 * Like X_ranges above, the four "X_ui..." names exist only as COL_NAME constants, with no
	 * matching accessor here.
	 */
	public final static String COL_NAME_UICATEGORY = "X_uiCategory";

	public final static String COL_NAME_UIDISPLAYONTILE = "X_uiDisplayOnTile";

	public final static String COL_NAME_UIINTERNALVALUES = "X_uiInternalValues";

	public final static String COL_NAME_UIPOSITION = "X_uiPosition";


	//
	// "OPCUpdateRate"
	//
	public Long getOPCUpdateRate();
	/**
	 * Each setter takes the same wrapper type that its getter returns, so null is a value the
	 * signature accepts.
	 */
	public void setOPCUpdateRate(Long aOPCUpdateRate);

	//
	// "booleanValue"
	//
	public Boolean getBooleanValue();
	public void setBooleanValue(Boolean aBooleanValue);

	//
	// "dataType"
	//
	public Long getDataType();
	public void setDataType(Long aDataType);

	//
	// "description"
	//
	public String getDescription();
	public void setDescription(String aDescription);

	//
	// "equipmentPropertyType"
	//
	public IMESEquipmentPropertyType getEquipmentPropertyType();
	public void setEquipmentPropertyType(IMESEquipmentPropertyType aEquipmentPropertyType);

	//
	// "longValue"
	//
	public Long getLongValue();
	public void setLongValue(Long aLongValue);

	//
	// "longValueMax"
	//
	public Long getLongValueMax();
	public void setLongValueMax(Long aLongValueMax);

	//
	// "longValueMin"
	//
	public Long getLongValueMin();
	public void setLongValueMin(Long aLongValueMin);

	//
	// "measuredValue"
	//
	public MeasuredValue getMeasuredValue();
	public void setMeasuredValue(MeasuredValue aMeasuredValue);

	//
	// "measuredValueMax"
	//
	public MeasuredValue getMeasuredValueMax();
	public void setMeasuredValueMax(MeasuredValue aMeasuredValueMax);

	//
	// "measuredValueMin"
	//
	public MeasuredValue getMeasuredValueMin();
	public void setMeasuredValueMin(MeasuredValue aMeasuredValueMin);

	//
	// "objectIdentifier"
	//
	public String getObjectIdentifier();
	public void setObjectIdentifier(String aObjectIdentifier);

	//
	// "objectKeyValue"
	//
	public Long getObjectKeyValue();
	public void setObjectKeyValue(Long aObjectKeyValue);

	//
	// "objectType"
	//
	public Long getObjectType();
	public void setObjectType(Long aObjectType);

	//
	// "parentEquipment"
	//
	public IMESS88Equipment getParentEquipment();
	public void setParentEquipment(IMESS88Equipment aParentEquipment);

	//
	// "parentEquipmentClass"
	//
	public IMESS88EquipmentClass getParentEquipmentClass();
	public void setParentEquipmentClass(IMESS88EquipmentClass aParentEquipmentClass);

	//
	// "rangeValidation"
	//
	public Long getRangeValidation();
	public void setRangeValidation(Long aRangeValidation);

	//
	// "shortDescription"
	//
	public String getShortDescription();
	public void setShortDescription(String aShortDescription);

	//
	// "stringValue"
	//
	public String getStringValue();
	public void setStringValue(String aStringValue);

	//
	// "stringValueRange"
	//
	public String getStringValueRange();
	public void setStringValueRange(String aStringValueRange);

	//
	// "tagGroup"
	//
	public IMESTagGroup getTagGroup();
	public void setTagGroup(IMESTagGroup aTagGroup);

	//
	// "tagName"
	//
	public String getTagName();
	public void setTagName(String aTagName);

}
