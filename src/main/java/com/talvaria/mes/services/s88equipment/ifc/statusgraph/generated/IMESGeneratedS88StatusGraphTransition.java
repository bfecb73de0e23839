/*
 * Defines a status graph transition record that references a from-state, a to-state and a trigger,
 * and carries condition text as a description, a script condition, a UI condition and
 * used-condition references. Constants name the AT definition and its table, and for each property
 * give the bean name, the typed SQL column and the bare column name. The accessors read and write
 * those same properties.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

public interface IMESGeneratedS88StatusGraphTransition extends IMESATObject
{
    public static final String ATDEFINITION_NAME                            = "X_S88StatusGraphTransition";
    /**
     * The table name is the definition name with an AT_ prefix, so the two must be kept in step if
     * one is renamed.
     */
    public static final String SQL_TABLE_NAME	                            = "AT_X_S88StatusGraphTransition";
	public static final String PROP_NAME_CONDITIONDESCRIPTION 				= "conditionDescription";
	/**
	 * The SQL column adds a type suffix to the bare column name: _S for the String properties
	 * here, and _64 for the state and trigger references, as the types of the paired accessors
	 * show.
	 */
	public static final String SQL_COL_NAME_CONDITIONDESCRIPTION 			= "X_conditionDescription_S";
	public static final String COL_NAME_CONDITIONDESCRIPTION 				= "X_conditionDescription";
	public static final String PROP_NAME_FROMSTATE 							= "fromState";
	public static final String SQL_COL_NAME_FROMSTATE 						= "X_fromState_64";
	public static final String COL_NAME_FROMSTATE 							= "X_fromState";
	/**
	 * Identifier, next action id and status graph have only a bare column name here; no property
	 * name, SQL column or accessor is declared for them in this interface.
	 */
	public static final String COL_NAME_IDENTIFIER 							= "X_identifier";
	public static final String COL_NAME_NEXTACTIONID 						= "X_nextActionId";
	public static final String PROP_NAME_PNUTSCONDITION 					= "pnutsCondition";
	public static final String SQL_COL_NAME_PNUTSCONDITION 					= "X_pnutsCondition_S";
	public static final String COL_NAME_PNUTSCONDITION 						= "X_pnutsCondition";
	public static final String COL_NAME_STATUSGRAPH 						= "X_statusGraph";
	public static final String PROP_NAME_TOSTATE 							= "toState";
	public static final String SQL_COL_NAME_TOSTATE 						= "X_toState_64";
	public static final String COL_NAME_TOSTATE 							= "X_toState";
	public static final String PROP_NAME_TRIGGER 							= "trigger";
	public static final String SQL_COL_NAME_TRIGGER 						= "X_trigger_64";
	public static final String COL_NAME_TRIGGER 							= "X_trigger";
	public static final String PROP_NAME_UICONDITION 						= "uiCondition";
	public static final String SQL_COL_NAME_UICONDITION 					= "X_uiCondition_S";
	public static final String COL_NAME_UICONDITION 						= "X_uiCondition";
	public static final String PROP_NAME_USEDCONDITIONREFS 					= "usedConditionRefs";
	public static final String SQL_COL_NAME_USEDCONDITIONREFS 				= "X_usedConditionRefs_S";
	public static final String COL_NAME_USEDCONDITIONREFS 					= "X_usedConditionRefs";
 	String getConditionDescription();
 	void setConditionDescription(String arg);
 	IMESS88StatusGraphState getFromState();
 	void setFromState(IMESS88StatusGraphState arg);
 	String getPnutsCondition();
 	void setPnutsCondition(String arg);
 	IMESS88StatusGraphState getToState();
 	void setToState(IMESS88StatusGraphState arg);
 	IMESS88StatusGraphTrigger getTrigger();
 	void setTrigger(IMESS88StatusGraphTrigger arg);
 	String getUiCondition();
 	void setUiCondition(String arg);
 	String getUsedConditionRefs();
 	void setUsedConditionRefs(String arg);
}
