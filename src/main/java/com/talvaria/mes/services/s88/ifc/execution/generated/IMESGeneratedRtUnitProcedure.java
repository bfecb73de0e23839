/*
 * Defines the stored properties of a runtime unit procedure. These are start and completion times,
 * placement data (work center, initial work center, station, order step), a parent runtime
 * procedure, the recipe unit procedure it runs, a state and several Long values. Each property can
 * have up to three constants: a property name, an SQL column name with a type suffix, and a plain
 * column name without it. Getters and setters work on plain values. The state can be set or read
 * as a choice element, a Long value or a meaning string. A further no-argument method is declared
 * for completed objects.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

public interface IMESGeneratedRtUnitProcedure extends IMESATObject {

	public static final String ATDEFINITION_NAME = "X_RtUnitProcedure";
	/**
	 * Table name is AT_ followed by the definition name, the same pattern as the runtime station
	 * table.
	 */
	public static final String SQL_TABLE_NAME = "AT_X_RtUnitProcedure";
	public static final String PROP_NAME_ATTACHMENTMODELONG = "attachmentModeLong";
	public static final String SQL_COL_NAME_ATTACHMENTMODELONG = "X_attachmentModeLong_I";
	/**
	 * COL_NAME is the SQL column name without its type suffix: X_attachmentModeLong here against
	 * X_attachmentModeLong_I above. Use the form that the consuming query code expects.
	 */
	public static final String COL_NAME_ATTACHMENTMODELONG = "X_attachmentModeLong";
	public static final String PROP_NAME_COMPLETED = "completed";
	/**
	 * Time properties have an SQL column ending in _u, named as the UTC column, while the plain
	 * COL_NAME has no suffix. Started follows the same pattern.
	 */
	public static final String SQL_COL_NAME_COMPLETED_UTC = "X_completed_u";
	public static final String COL_NAME_COMPLETED = "X_completed";
	/**
	 * These two sequence index columns have no property name constant and no accessor in this
	 * interface, so they can be reached only by column name.
	 */
	public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex";
	public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
	public static final String PROP_NAME_INITIALWORKCENTER = "initialWorkCenter";
	public static final String SQL_COL_NAME_INITIALWORKCENTER = "X_initialWorkCenter_51";
	public static final String COL_NAME_INITIALWORKCENTER = "X_initialWorkCenter";
	public static final String PROP_NAME_INSTANCECOUNT = "instanceCount";
	public static final String SQL_COL_NAME_INSTANCECOUNT = "X_instanceCount_I";
	public static final String COL_NAME_INSTANCECOUNT = "X_instanceCount";
	public static final String PROP_NAME_ORDERSTEP = "orderStep";
	public static final String SQL_COL_NAME_ORDERSTEP = "X_orderStep_114";
	public static final String COL_NAME_ORDERSTEP = "X_orderStep";
	public static final String PROP_NAME_PARENT = "parent";
	/**
	 * Parent and unitProcedure columns both end in _64, as does the process parameter reference
	 * column. Keep each suffix exactly as declared.
	 */
	public static final String SQL_COL_NAME_PARENT = "X_parent_64";
	public static final String COL_NAME_PARENT = "X_parent";
	public static final String PROP_NAME_RUNTIMEACTIVITYSETKEY = "runtimeActivitySetKey";
	public static final String SQL_COL_NAME_RUNTIMEACTIVITYSETKEY = "X_runtimeActivitySetKey_I";
	public static final String COL_NAME_RUNTIMEACTIVITYSETKEY = "X_runtimeActivitySetKey";
	public static final String PROP_NAME_STARTED = "started";
	public static final String SQL_COL_NAME_STARTED_UTC = "X_started_u";
	public static final String COL_NAME_STARTED = "X_started";
	public static final String PROP_NAME_STATE = "state";
	/**
	 * The state is stored in an _I column as a number. That matches getStateAsValue and the
	 * filter's Long state comparisons.
	 */
	public static final String SQL_COL_NAME_STATE = "X_state_I";
	public static final String COL_NAME_STATE = "X_state";
	public static final String PROP_NAME_STATION = "station";
	public static final String SQL_COL_NAME_STATION = "X_station_38";
	public static final String COL_NAME_STATION = "X_station";
	public static final String PROP_NAME_UNITPROCEDURE = "unitProcedure";
	public static final String SQL_COL_NAME_UNITPROCEDURE = "X_unitProcedure_64";
	public static final String COL_NAME_UNITPROCEDURE = "X_unitProcedure";
	public static final String PROP_NAME_UPSTARTABLE = "upStartable";
	public static final String SQL_COL_NAME_UPSTARTABLE = "X_upStartable_I";
	public static final String COL_NAME_UPSTARTABLE = "X_upStartable";
	public static final String PROP_NAME_WORKCENTER = "workCenter";
	public static final String SQL_COL_NAME_WORKCENTER = "X_workCenter_51";
	public static final String COL_NAME_WORKCENTER = "X_workCenter";


	public Long getAttachmentModeLong();

	public void setAttachmentModeLong(
		Long attachmentModeLong
	);

	public Time getCompleted();

	public void setCompleted(
		Time completed
	);

	/**
	 * The initial work center and the current work center are two separate properties, each with
	 * its own column, so writing one does not change the other.
	 */
	public WorkCenter getInitialWorkCenter();

	public void setInitialWorkCenter(
		WorkCenter initialWorkCenter
	);

	public Long getInstanceCount();

	public void setInstanceCount(
		Long instanceCount
	);

	public OrderStep getOrderStep();

	public void setOrderStep(
		OrderStep orderStep
	);

	/**
	 * The parent is the runtime procedure this unit procedure belongs to, typed as
	 * IMESRtProcedure.
	 */
	public IMESRtProcedure getParent();

	public void setParent(
		IMESRtProcedure parent
	);

	public Long getRuntimeActivitySetKey();

	public void setRuntimeActivitySetKey(
		Long runtimeActivitySetKey
	);

	public Time getStarted();

	public void setStarted(
		Time started
	);

	/**
	 * The three state getters and three setters offer one state in three forms; the meaning and
	 * value variants work without an IMESChoiceElement in hand.
	 */
	public IMESChoiceElement getState();

	public String getStateAsMeaning();

	public Long getStateAsValue();

	public void setState(
		IMESChoiceElement state
	);

	public void setStateAsMeaning(
		String meaning
	);

	public void setStateAsValue(
		Long value
	);

	public Station getStation();

	public void setStation(
		Station station
	);

	public IMESUnitProcedure getUnitProcedure();

	public void setUnitProcedure(
		IMESUnitProcedure unitProcedure
	);

	/**
	 * upStartable is a plain Long, mapped to an _I column like the other counters.
	 */
	public Long getUpStartable();

	public void setUpStartable(
		Long upStartable
	);

	public WorkCenter getWorkCenter();

	public void setWorkCenter(
		WorkCenter workCenter
	);

	/**
	 * Takes no arguments and returns nothing, so its only effect is on the object it is called on.
	 */
	public void clearReferencesOnCompletedToAllowGarbageCollection();
}
