/*
 * Points the inherited RS_ChoiceItems filter methods at the runtime AT definition
 * RS_RtParListOfChoices0200 instead of RS_ParamListOfChoices0200. Both constructors pass that name
 * to the protected parent constructor, and getFilteredObjects builds each row as
 * MESRtParamListOfChoices0200.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same RS_ChoiceItems filter methods, pointed at RS_RtParListOfChoices0200 through the protected
 * parent constructor.
 */
public abstract class MESGeneratedRtParamListOfChoices0200Filter extends MESGeneratedParamListOfChoices0200Filter {

  private static final long serialVersionUID = 1L;

  private static final String ATDEFINITION_NAME = "RS_RtParListOfChoices0200";

  public MESGeneratedRtParamListOfChoices0200Filter(Server server) {
    super(server,ATDEFINITION_NAME);
  }

  public MESGeneratedRtParamListOfChoices0200Filter() {
    // The no-argument form takes its server from PCContext.
    super(PCContext.getServerImpl(),ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamListOfChoices0200> getFilteredObjects() {
    // The class passed here decides what each result row is built as.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamListOfChoices0200.class);
  }
}
