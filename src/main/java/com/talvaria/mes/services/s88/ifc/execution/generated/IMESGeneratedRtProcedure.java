/*
 * Declares the typed view of one runtime procedure record: definition, table and column name
 * constants, plus accessors for six properties. One of these, state, is a choice-list value that
 * can be read or written in three forms. The constants follow the same pattern as the runtime
 * phase record: an AT_ prefix for the table, an X_ prefix for columns, and a further suffix for
 * SQL column names.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.ui.Time;

public interface IMESGeneratedRtProcedure extends com.talvaria.mes.commons.base.ifc.objects.IMESATObject
{
  
  public static final String ATDEFINITION_NAME    = "X_RtProcedure";
  public static final String SQL_TABLE_NAME       = "AT_X_RtProcedure";

  public static final String PROP_NAME_COMPLETED = "completed";
  public static final String SQL_COL_NAME_COMPLETED_UTC = "X_completed_u";
  public static final String COL_NAME_COMPLETED = "X_completed";

  /**
   * completionSeqIndex and creationSeqIndex have a column name only, with no property constant,
   * SQL column constant or accessor in this interface.
   */
  public static final String COL_NAME_COMPLETIONSEQINDEX = "X_completionSeqIndex";
  public static final String PROP_NAME_CONTROLRECIPE = "controlRecipe";
  public static final String SQL_COL_NAME_CONTROLRECIPE = "X_controlRecipe_113";
  public static final String COL_NAME_CONTROLRECIPE = "X_controlRecipe";

  public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
  public static final String PROP_NAME_INSTANCECOUNT   = "instanceCount";
  public static final String SQL_COL_NAME_INSTANCECOUNT = "X_instanceCount_I";
  public static final String COL_NAME_INSTANCECOUNT   = "X_instanceCount";

  public static final String PROP_NAME_PROCEDURE = "procedure";
  public static final String SQL_COL_NAME_PROCEDURE = "X_procedure_64";
  public static final String COL_NAME_PROCEDURE = "X_procedure";

  public static final String PROP_NAME_RUNTIMEACTIVITYSETKEY = "runtimeActivitySetKey";
  public static final String SQL_COL_NAME_RUNTIMEACTIVITYSETKEY = "X_runtimeActivitySetKey_I";
  public static final String COL_NAME_RUNTIMEACTIVITYSETKEY = "X_runtimeActivitySetKey";

  /**
   * The state column is matched in IMESGeneratedRtProcedureFilter by a Long, the same type as
   * getStateAsValue returns.
   */
  public static final String PROP_NAME_STATE = "state";
  public static final String SQL_COL_NAME_STATE = "X_state_I";
  public static final String COL_NAME_STATE = "X_state";

  public Time getCompleted(); 

  public void setCompleted( Time value ); 

  public ControlRecipe getControlRecipe(); 

  public void setControlRecipe( ControlRecipe value ); 

  public Long getInstanceCount(); 

  public void setInstanceCount( Long value ); 

  public com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure getProcedure(); 

  public void setProcedure( com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure  value ); 

  /**
   * runtimeActivitySetKey is a boxed Long, so null is possible by type.
   */
  public Long getRuntimeActivitySetKey(); 

  public void setRuntimeActivitySetKey( Long value ); 

  /**
   * state is one property, with a single PROP_NAME_STATE, offered three ways: as the choice
   * element itself, as its meaning string, or as its Long value; a caller uses whichever form it
   * already holds rather than setting several.
   */
  public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement  getState(); 

  public String getStateAsMeaning(); 

  public Long getStateAsValue(); 

  public void setState( com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement  value ); 

  public void setStateAsMeaning( String value ); 

  public void setStateAsValue( Long value ); 

}
