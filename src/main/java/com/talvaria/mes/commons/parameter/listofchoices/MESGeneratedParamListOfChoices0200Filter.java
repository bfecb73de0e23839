/*
 * Builds queries over the RS_ParamListOfChoices0200 table by giving the base filter a server and a
 * table name, then adding conditions on the RS_ChoiceItems column. The for* methods each add a
 * condition and return the filter so calls chain, and getFilteredObjects runs the collected query.
 * The constructors differ only in where the server and table name come from.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamListOfChoices0200Filter extends MESATObjectFilter {

  private static final long serialVersionUID = 1L;

  private static final String ATDEFINITION_NAME = "RS_ParamListOfChoices0200";

  public MESGeneratedParamListOfChoices0200Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedParamListOfChoices0200Filter() {
    // With no server argument the server is taken from PCContext when the filter is built.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Lets a subclass aim the same RS_ChoiceItems conditions at a different table while reusing
   * every for* method.
   */
  protected MESGeneratedParamListOfChoices0200Filter(Server server, String atDefinitionName) {
    super(server, atDefinitionName);
  }

  /**
   * Results are built as MESParamListOfChoices0200; the runtime filter overrides this.
   */
  public List<MESParamListOfChoices0200> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESParamListOfChoices0200.class);
  }
  /**
   * Each method adds one condition on RS_ChoiceItems and casts the result to
   * MESGeneratedParamListOfChoices0200Filter for chaining.
   */
  public MESGeneratedParamListOfChoices0200Filter forChoiceItemsEqualTo(String value) throws DatasweepException{
     return (MESGeneratedParamListOfChoices0200Filter) forColumnNameEqualTo("RS_ChoiceItems", value);
  }
  public MESGeneratedParamListOfChoices0200Filter forChoiceItemsNotEqualTo(String value) throws DatasweepException{
     return (MESGeneratedParamListOfChoices0200Filter) forColumnNameNotEqualTo("RS_ChoiceItems", value);
  }
  public MESGeneratedParamListOfChoices0200Filter forChoiceItemsContaining(String value) throws DatasweepException{
     return (MESGeneratedParamListOfChoices0200Filter) forColumnNameContaining("RS_ChoiceItems", value);
  }
  public MESGeneratedParamListOfChoices0200Filter forChoiceItemsStartingWith(String value) throws DatasweepException{
     return (MESGeneratedParamListOfChoices0200Filter) forColumnNameStartingWith("RS_ChoiceItems", value);
  }
}
