/*
 * Declares the data contract for an order definition change history record. It gives the
 * definition and table names, and for each property a property name, a column name and a SQL
 * column name, plus a typed getter and setter. Quantities, potency and tolerances are
 * MeasuredValue; the item key and weighing type are Long; material identifier, material position
 * and replaced are String. The signature is IMESSignature, the timestamp is Time, and eventType is
 * a choice element. The three name forms of a property must stay consistent with each other and
 * with its accessor pair.
 */
package com.talvaria.mes.services.order.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedOrderDefChangeHistory extends IMESATObject{

	/**
	 * SQL_TABLE_NAME is this definition name with an AT_ prefix: X_OrderDefChangeHistory becomes
	 * AT_X_OrderDefChangeHistory.
	 */
	public static final String ATDEFINITION_NAME = "X_OrderDefChangeHistory";
	public static final String SQL_TABLE_NAME = "AT_X_OrderDefChangeHistory";
	/**
	 * Each property has three names: the property name, the column name (X_ plus the property
	 * name) and the SQL column name, which adds a suffix. For eventType these are eventType,
	 * X_eventType and X_eventType_I.
	 */
	public static final String PROP_NAME_EVENTTYPE = "eventType";
	public static final String SQL_COL_NAME_EVENTTYPE = "X_eventType_I";
	public static final String COL_NAME_EVENTTYPE = "X_eventType";
	public static final String PROP_NAME_NEWLOWERTOLERANCE = "newLowerTolerance";
	/**
	 * The SQL suffixes follow the accessor types in this interface: _I for the Long and choice
	 * properties, _V for MeasuredValue, and _S for String.
	 */
	public static final String SQL_COL_NAME_NEWLOWERTOLERANCE = "X_newLowerTolerance_V";
	public static final String COL_NAME_NEWLOWERTOLERANCE = "X_newLowerTolerance";
	public static final String PROP_NAME_NEWLOWERTOLERANCEABS = "newLowerToleranceAbs";
	public static final String SQL_COL_NAME_NEWLOWERTOLERANCEABS = "X_newLowerToleranceAbs_V";
	public static final String COL_NAME_NEWLOWERTOLERANCEABS = "X_newLowerToleranceAbs";
	public static final String PROP_NAME_NEWMATERIALIDENTIFIER = "newMaterialIdentifier";
	public static final String SQL_COL_NAME_NEWMATERIALIDENTIFIER = "X_newMaterialIdentifier_S";
	public static final String COL_NAME_NEWMATERIALIDENTIFIER = "X_newMaterialIdentifier";
	public static final String PROP_NAME_NEWMATERIALPOSITION = "newMaterialPosition";
	public static final String SQL_COL_NAME_NEWMATERIALPOSITION = "X_newMaterialPosition_S";
	public static final String COL_NAME_NEWMATERIALPOSITION = "X_newMaterialPosition";
	public static final String PROP_NAME_NEWPLANNEDPOTENCY = "newPlannedPotency";
	public static final String SQL_COL_NAME_NEWPLANNEDPOTENCY = "X_newPlannedPotency_V";
	public static final String COL_NAME_NEWPLANNEDPOTENCY = "X_newPlannedPotency";
	public static final String PROP_NAME_NEWPLANNEDQTY = "newPlannedQty";
	public static final String SQL_COL_NAME_NEWPLANNEDQTY = "X_newPlannedQty_V";
	public static final String COL_NAME_NEWPLANNEDQTY = "X_newPlannedQty";
	public static final String PROP_NAME_NEWUPPERTOLERANCE = "newUpperTolerance";
	public static final String SQL_COL_NAME_NEWUPPERTOLERANCE = "X_newUpperTolerance_V";
	public static final String COL_NAME_NEWUPPERTOLERANCE = "X_newUpperTolerance";
	public static final String PROP_NAME_NEWUPPERTOLERANCEABS = "newUpperToleranceAbs";
	public static final String SQL_COL_NAME_NEWUPPERTOLERANCEABS = "X_newUpperToleranceAbs_V";
	public static final String COL_NAME_NEWUPPERTOLERANCEABS = "X_newUpperToleranceAbs";
	public static final String PROP_NAME_NEWWEIGHINGTYPE = "newWeighingType";
	public static final String SQL_COL_NAME_NEWWEIGHINGTYPE = "X_newWeighingType_I";
	public static final String COL_NAME_NEWWEIGHINGTYPE = "X_newWeighingType";
	public static final String PROP_NAME_PROCESSORDERITEMKEY = "processOrderItemKey";
	public static final String SQL_COL_NAME_PROCESSORDERITEMKEY = "X_processOrderItemKey_I";
	public static final String COL_NAME_PROCESSORDERITEMKEY = "X_processOrderItemKey";
	public static final String PROP_NAME_REPLACED = "replaced";
	public static final String SQL_COL_NAME_REPLACED = "X_replaced_S";
	public static final String COL_NAME_REPLACED = "X_replaced";
	public static final String PROP_NAME_SIGNATURE = "signature";
	/**
	 * The signature's SQL column ends in _64 rather than one of the type letters used above.
	 */
	public static final String SQL_COL_NAME_SIGNATURE = "X_signature_64";
	public static final String COL_NAME_SIGNATURE = "X_signature";
	public static final String PROP_NAME_TIMESTAMP = "timestamp";
	/**
	 * Only the timestamp's SQL constant carries UTC in its name, and its column ends in _u, while
	 * its plain column name stays X_timestamp.
	 */
	public static final String SQL_COL_NAME_TIMESTAMP_UTC = "X_timestamp_u";
	public static final String COL_NAME_TIMESTAMP = "X_timestamp";

	/**
	 * eventType can be read and written in three forms (choice element, meaning string or Long
	 * value), yet only one SQL column, X_eventType_I, is declared for it.
	 */
	public IMESChoiceElement getEventType();
	public String getEventTypeAsMeaning();
	public Long getEventTypeAsValue();
	public void setEventType(IMESChoiceElement eventType);
	public void setEventTypeAsMeaning(String eventTypeAsMeaning);
	public void setEventTypeAsValue(Long eventTypeAsValue);
	/**
	 * The lower and upper tolerances each have a plain and an Abs property, and each of the four
	 * has its own _V column.
	 */
	public MeasuredValue getNewLowerTolerance();
	public void setNewLowerTolerance(MeasuredValue newLowerTolerance);
	public MeasuredValue getNewLowerToleranceAbs();
	public void setNewLowerToleranceAbs(MeasuredValue newLowerToleranceAbs);
	public String getNewMaterialIdentifier();
	public void setNewMaterialIdentifier(String newMaterialIdentifier);
	public String getNewMaterialPosition();
	public void setNewMaterialPosition(String newMaterialPosition);
	public MeasuredValue getNewPlannedPotency();
	public void setNewPlannedPotency(MeasuredValue newPlannedPotency);
	public MeasuredValue getNewPlannedQty();
	public void setNewPlannedQty(MeasuredValue newPlannedQty);
	public MeasuredValue getNewUpperTolerance();
	public void setNewUpperTolerance(MeasuredValue newUpperTolerance);
	public MeasuredValue getNewUpperToleranceAbs();
	public void setNewUpperToleranceAbs(MeasuredValue newUpperToleranceAbs);
	/**
	 * newWeighingType is a plain Long with no choice-element or meaning accessors, unlike
	 * eventType.
	 */
	public Long getNewWeighingType();
	public void setNewWeighingType(Long newWeighingType);
	/**
	 * The process order item is exposed here only as a Long key, not as an object reference.
	 */
	public Long getProcessOrderItemKey();
	public void setProcessOrderItemKey(Long processOrderItemKey);
	public String getReplaced();
	public void setReplaced(String replaced);
	/**
	 * The signature is exchanged as an IMESSignature and is backed by the _64 column.
	 */
	public IMESSignature getSignature();
	public void setSignature(IMESSignature signature);
	/**
	 * The timestamp uses the platform Time type and is backed by the _u column.
	 */
	public Time getTimestamp();
	public void setTimestamp(Time timestamp);
}
