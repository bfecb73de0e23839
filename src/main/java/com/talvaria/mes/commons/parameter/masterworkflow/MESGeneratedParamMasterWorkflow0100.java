/*
 * Wraps one row of the "RS_ParamMasterWorkflow0100" AT definition and exposes its single column,
 * "RS_Identifier", through a getter and a setter that notifies property listeners. The
 * constructors hand an object id, a source object or an existing row to the bulk-saveable base,
 * and saving passes straight through to it.
 */
package com.talvaria.mes.commons.parameter.masterworkflow;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamMasterWorkflow0100 extends BulkSaveableMESATObject {
  protected static final String ATDEFINITION_NAME = "RS_ParamMasterWorkflow0100";
  
  public String getATDefinitionName() {
      return ATDEFINITION_NAME;
  }

  public MESGeneratedParamMasterWorkflow0100(long mesatObjectId)
  {
      super(mesatObjectId);
  }

  public MESGeneratedParamMasterWorkflow0100(MESGeneratedParamMasterWorkflow0100 source)
  {
      super(source);
  }

  public MESGeneratedParamMasterWorkflow0100(ATRow baseDgtATRow)
  {
      super(baseDgtATRow);
  }
  
  public MESGeneratedParamMasterWorkflow0100()
  {
  }

public String getIdentifier()  {
  // The raw column value may be null; MESParamMasterWorkflow0100 turns null into "".
  return  (String)dgtATRow.getValue("RS_Identifier");
}
public void setIdentifier(String value) {
  // This goes through the possibly overridden getter, so for a MESParamMasterWorkflow0100 with no
  // identifier oldValue is "" rather than null.
  String oldValue =  getIdentifier();
  dgtATRow.setValue("RS_Identifier", value) ;
  // Fires only after the row holds the new value, so listeners that read it back see the update.
  pcs.firePropertyChange("identifier", oldValue, value);
}


  
  @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
  public final void Save(Time tTime, String strComment, AccessPrivilege apPrivilege) throws DatasweepException {
    super.Save(tTime, strComment, apPrivilege);
  }
}
