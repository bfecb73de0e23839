/*
 * Declares the typed view of one runtime phase record: constants naming its definition, its table
 * and its columns, plus a getter and setter pair for each of fifteen stored properties. For each
 * property the constants give up to three names that must not be mixed up: the property name used
 * with accessors, the plain column name, and the SQL column name, which carries an extra suffix.
 * Property types range from boxed scalars and Time stamps through byte arrays to references to
 * other records such as the parent operation and the recipe phase.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;

public interface IMESGeneratedRtPhase extends com.talvaria.mes.commons.base.ifc.objects.IMESATObject
{
  
  /**
   * The definition name; SQL_TABLE_NAME below is this same name with an AT_ prefix, so the two
   * must change together.
   */
  public static final String ATDEFINITION_NAME    = "X_RtPhase";
  public static final String SQL_TABLE_NAME       = "AT_X_RtPhase";

  /**
   * Each property follows one pattern: PROP_NAME is the bean-style name, COL_NAME is that name
   * with an X_ prefix, and SQL_COL_NAME adds a further suffix to COL_NAME, so code building SQL
   * text needs the SQL_COL_NAME form rather than COL_NAME.
   */
  public static final String PROP_NAME_AUTOMATIC = "automatic";
  public static final String SQL_COL_NAME_AUTOMATIC = "X_automatic_Y";
  public static final String COL_NAME_AUTOMATIC = "X_automatic";

  public static final String PROP_NAME_COMPLETED = "completed";
  /**
   * For the two Time properties the SQL column constant is named with a UTC marker,
   * SQL_COL_NAME_COMPLETED_UTC rather than SQL_COL_NAME_COMPLETED, so code that derives constant
   * names from the plain pattern will not find it.
   */
  public static final String SQL_COL_NAME_COMPLETED_UTC = "X_completed_u";
  public static final String COL_NAME_COMPLETED = "X_completed";

  /**
   * completionSeqIndex has a column name only, with no property constant, SQL column constant or
   * accessor in this interface; creationSeqIndex, reactivated and terminateReasonChoice are
   * declared the same way.
   */
  public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex";
  public static final String PROP_NAME_COMPLETIONUSER = "completionUser";
  public static final String SQL_COL_NAME_COMPLETIONUSER = "X_completionUser_48";
  public static final String COL_NAME_COMPLETIONUSER = "X_completionUser";

  /**
   * contextData is typed as a raw byte array, as is exceptionState below; nothing in this
   * interface defines how those bytes are laid out.
   */
  public static final String PROP_NAME_CONTEXTDATA = "contextData";
  public static final String SQL_COL_NAME_CONTEXTDATA = "X_contextData_B";
  public static final String COL_NAME_CONTEXTDATA = "X_contextData";

  public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
  public static final String PROP_NAME_DEVICEIDENTIFIER = "deviceIdentifier";
  public static final String SQL_COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier_S";
  public static final String COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier";

  public static final String PROP_NAME_EXCEPTIONSTATE = "exceptionState";
  public static final String SQL_COL_NAME_EXCEPTIONSTATE = "X_exceptionState_B";
  public static final String COL_NAME_EXCEPTIONSTATE = "X_exceptionState";

  public static final String PROP_NAME_HIDDENWITHEXCEPTION = "hiddenWithException";
  public static final String SQL_COL_NAME_HIDDENWITHEXCEPTION = "X_hiddenWithException_Y";
  public static final String COL_NAME_HIDDENWITHEXCEPTION = "X_hiddenWithException";

  public static final String PROP_NAME_HIDEAFTERCOMPLETION = "hideAfterCompletion";
  public static final String SQL_COL_NAME_HIDEAFTERCOMPLETION = "X_hideAfterCompletion_Y";
  public static final String COL_NAME_HIDEAFTERCOMPLETION = "X_hideAfterCompletion";

  public static final String PROP_NAME_INSTANCECOUNT = "instanceCount";
  public static final String SQL_COL_NAME_INSTANCECOUNT = "X_instanceCount_I";
  public static final String COL_NAME_INSTANCECOUNT = "X_instanceCount";

  /**
   * parent and phase are references to other records, an IMESRtOperation and a recipe IMESPhase,
   * rather than scalar values, as the accessors below show.
   */
  public static final String PROP_NAME_PARENT = "parent";
  public static final String SQL_COL_NAME_PARENT = "X_parent_64";
  public static final String COL_NAME_PARENT = "X_parent";

  public static final String PROP_NAME_PHASE = "phase";
  public static final String SQL_COL_NAME_PHASE = "X_phase_64";
  public static final String COL_NAME_PHASE = "X_phase";

  public static final String COL_NAME_REACTIVATED = "X_reactivated";
  /**
   * Despite its name, rtOpStationRef is typed as a Long number, whereas station below is a Station
   * object.
   */
  public static final String PROP_NAME_RTOPSTATIONREF = "rtOpStationRef";
  public static final String SQL_COL_NAME_RTOPSTATIONREF = "X_rtOpStationRef_I";
  public static final String COL_NAME_RTOPSTATIONREF = "X_rtOpStationRef";

  public static final String PROP_NAME_STARTED = "started";
  public static final String SQL_COL_NAME_STARTED_UTC = "X_started_u";
  public static final String COL_NAME_STARTED = "X_started";

  public static final String PROP_NAME_STATION = "station";
  public static final String SQL_COL_NAME_STATION = "X_station_38";
  public static final String COL_NAME_STATION = "X_station";

  public static final String COL_NAME_TERMINATEREASONCHOICE = "X_terminateReasonChoice";
  public static final String PROP_NAME_WORKCENTER = "workCenter";
  public static final String SQL_COL_NAME_WORKCENTER = "X_workCenter_51";
  public static final String COL_NAME_WORKCENTER = "X_workCenter";

  /**
   * Boolean flags are boxed, so the type allows null as well as true and false, and a caller that
   * unboxes to boolean must allow for that.
   */
  public Boolean getAutomatic(); 

  public void setAutomatic(Boolean value); 

  public Time getCompleted(); 

  public void setCompleted(Time value); 

  public User getCompletionUser(); 

  public void setCompletionUser(User value); 

  public byte[] getContextData(); 

  public void setContextData(byte[] value); 

  public String getDeviceIdentifier(); 

  public void setDeviceIdentifier(String value); 

  public byte[] getExceptionState(); 

  public void setExceptionState(byte[] value); 

  public Boolean getHiddenWithException(); 

  public void setHiddenWithException(Boolean value); 

  public Boolean getHideAfterCompletion(); 

  public void setHideAfterCompletion(Boolean value); 

  /**
   * instanceCount is a boxed Long, so null is possible by type, unlike a primitive long.
   */
  public Long getInstanceCount(); 

  public void setInstanceCount(Long value); 

  /**
   * The parent is typed as the execution-package IMESRtOperation, the record one level above a
   * phase.
   */
  public com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation getParent(); 

  public void setParent(com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation value); 

  public com.talvaria.mes.services.s88.ifc.recipe.IMESPhase getPhase(); 

  public void setPhase(com.talvaria.mes.services.s88.ifc.recipe.IMESPhase value); 

  public Long getRtOpStationRef(); 

  public void setRtOpStationRef(Long value); 

  public Time getStarted(); 

  public void setStarted(Time value); 

  public Station getStation(); 

  public void setStation(Station value); 

  public WorkCenter getWorkCenter(); 

  public void setWorkCenter(WorkCenter value); 

}
