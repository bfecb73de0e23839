/*
 * Maps one row of the RS_ParamListOfChoices0200 table to a bulk-saveable object whose only column
 * accessor is the choice-items string. The static helpers create a filter for that table and run
 * it to get MESParamListOfChoices0200 instances, so callers create a filter, add conditions, then
 * call getFilteredObjects. Reads and writes go through the row held in dgtATRow, and each write is
 * announced to the listeners held in pcs. The refresh, save-preparation and Save overrides pass
 * straight to the superclass, and Save is final so no subclass can replace it.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

public abstract class MESGeneratedParamListOfChoices0200 extends BulkSaveableMESATObject {

  protected static final String ATDEFINITION_NAME = "RS_ParamListOfChoices0200";

  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamListOfChoices0200(long rowID) {
    super(rowID);
  }

  public MESGeneratedParamListOfChoices0200(MESGeneratedParamListOfChoices0200 atRw) {
    super(atRw);
  }

  public MESGeneratedParamListOfChoices0200(ATRow atRw) {
    super(atRw);
  }

  public MESGeneratedParamListOfChoices0200() {
    super();
  }

  public static MESParamListOfChoices0200Filter createFilter(Server server) {
    return new MESParamListOfChoices0200Filter(server);
  }

  public static MESParamListOfChoices0200Filter createFilter() {
    return new MESParamListOfChoices0200Filter();
  }

  public static List<MESParamListOfChoices0200> getFilteredObjects(MESParamListOfChoices0200Filter filter) {
    return MESATObject.getFilteredMESATObjectList(filter, MESParamListOfChoices0200.class);
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  public String getChoiceItems() {
    return (String)dgtATRow.getValue("RS_ChoiceItems");
  }
  public void setChoiceItems(String value) {
    // The old value is read before the row changes so the property change event can carry both the
    // previous and the new text; the row is written even when the value is unchanged.
    String oldValue = getChoiceItems();
    dgtATRow.setValue("RS_ChoiceItems", value);
    pcs.firePropertyChange("choiceItems", oldValue, value);
  }

  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  @Override
  @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION" ,justification="super class")
  public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException  {
    super.Save(time, comment, accessPrivilege);
  }
}
