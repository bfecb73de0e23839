/*
 * Defines the typed contract for runtime operations stored under X_RtOperation in table
 * AT_X_RtOperation. Each one links a recipe IMESOperation, an IMESOperationRtTemplate and a parent
 * IMESRtUnitProcedure. It also carries a state, a station, a completion time, an instance count, a
 * restart flag and raw context data. Property, column and SQL column names are kept as constants
 * for query and mapping code. The state has three accessor forms (choice element, meaning text and
 * Long value), while only one state column is named.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

 
public interface IMESGeneratedRtOperation extends IMESATObject
{
	/**
	 * The table name is the definition name with an AT_ prefix.
	 */
	public static final String ATDEFINITION_NAME = "X_RtOperation";
	public static final String SQL_TABLE_NAME = "AT_X_RtOperation";
 
	/**
	 * completed has no plain SQL_COL_NAME constant. Its SQL column constant is named
	 * SQL_COL_NAME_COMPLETED_UTC and ends in _u, so code that looks for SQL_COL_NAME_COMPLETED
	 * will not find it.
	 */
	public static final String PROP_NAME_COMPLETED = "completed";
	public static final String SQL_COL_NAME_COMPLETED_UTC = "X_completed_u";
	public static final String COL_NAME_COMPLETED = "X_completed";
 
	/**
	 * completionSeqIndex and creationSeqIndex have only a column name here. This interface gives
	 * them no property name, no SQL column constant and no getter or setter.
	 */
	public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex";
 
	public static final String PROP_NAME_CONTEXTDATA = "contextData";
	public static final String SQL_COL_NAME_CONTEXTDATA = "X_contextData_B";
	public static final String COL_NAME_CONTEXTDATA = "X_contextData";
 
	public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
 
	/**
	 * As in the other definitions, the _Y suffix goes with the Boolean accessor.
	 */
	public static final String PROP_NAME_IGNOREONOESRESTART = "ignoreOnOESRestart";
	public static final String SQL_COL_NAME_IGNOREONOESRESTART = "X_ignoreOnOESRestart_Y";
	public static final String COL_NAME_IGNOREONOESRESTART = "X_ignoreOnOESRestart";
 
	public static final String PROP_NAME_INSTANCECOUNT = "instanceCount";
	public static final String SQL_COL_NAME_INSTANCECOUNT = "X_instanceCount_I";
	public static final String COL_NAME_INSTANCECOUNT = "X_instanceCount";
 
	public static final String PROP_NAME_OPERATION = "operation";
	public static final String SQL_COL_NAME_OPERATION = "X_operation_64";
	public static final String COL_NAME_OPERATION = "X_operation";
 
	public static final String PROP_NAME_OPERATIONRTTEMPLATE = "operationRtTemplate";
	public static final String SQL_COL_NAME_OPERATIONRTTEMPLATE = "X_operationRtTemplate_64";
	public static final String COL_NAME_OPERATIONRTTEMPLATE = "X_operationRtTemplate";
 
	/**
	 * parent links the operation to its IMESRtUnitProcedure. The filter's forParentEqualTo uses it
	 * to select the operations of a single unit procedure.
	 */
	public static final String PROP_NAME_PARENT = "parent";
	public static final String SQL_COL_NAME_PARENT = "X_parent_64";
	public static final String COL_NAME_PARENT = "X_parent";
 
	/**
	 * The state column carries the _I suffix, like the Long instanceCount column.
	 */
	public static final String PROP_NAME_STATE = "state";
	public static final String SQL_COL_NAME_STATE = "X_state_I";
	public static final String COL_NAME_STATE = "X_state";
 
	public static final String PROP_NAME_STATION = "station";
	public static final String SQL_COL_NAME_STATION = "X_station_38";
	public static final String COL_NAME_STATION = "X_station";
 

	/**
	 * This Time is com.datasweep.compatibility.ui.Time, not a java.time type, and it is also the
	 * type the completed filter conditions take.
	 */
	public Time	getCompleted();
	public byte[]	getContextData();
	/**
	 * The type is Boolean, not boolean, so the restart flag can be null as well as true or false.
	 */
	public Boolean	getIgnoreOnOESRestart();
	public Long		getInstanceCount();
	public IMESOperation			getOperation();
	public IMESOperationRtTemplate	getOperationRtTemplate();
	public IMESRtUnitProcedure		getParent();
	/**
	 * The state can be read three ways: as a choice element, as its meaning text, or as its Long
	 * value. The filters match state only by the Long value.
	 */
	public IMESChoiceElement	getState();
	public String	getStateAsMeaning();
	public Long		getStateAsValue();
	public Station	getStation();

	public void	setCompleted(Time completed);
	public void	setContextData(byte[] contextData);
	public void	setIgnoreOnOESRestart(Boolean ignoreOnOESRestart);
	public void	setInstanceCount(Long instanceCount);
	public void	setOperation(IMESOperation operation);
	public void	setOperationRtTemplate(IMESOperationRtTemplate operationRtTemplate);
	public void	setParent(IMESRtUnitProcedure parent);
	/**
	 * The state can be set by choice element, by meaning text or by Long value. The filter's state
	 * conditions take a Long, so setStateAsValue writes state in the same terms that queries use.
	 */
	public void	setState(IMESChoiceElement state);
	public void	setStateAsMeaning(String stateAsMeaning);
	public void	setStateAsValue(Long stateAsValue);
	public void	setStation(Station station);
}
