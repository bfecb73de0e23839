package com.talvaria.mes.parameter.product.wdcheckconfig;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * It is part of the generated base classes, which are used for accessing DATASWeb objects.<BR>
 *<BR>
 * This is the generated filter base class of DATASWeb class {@value #ATDEFINITION_NAME}. <BR>
 *
 * @see ATRowFilter
 *
 */

public class MESGeneratedRtParamWDCheckConfig0100Filter extends MESGeneratedParamWDCheckConfig0100Filter
{

  /** Version number for serialization of class instances. */
  private static final long serialVersionUID = 1L;

  /**
   * Its own private name for the runtime definition. It is handed to the protected parent
   * constructor, so all inherited column filters query RS_RtParWDCheckConfig0100.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParWDCheckConfig0100";

  /** Default constructor for a given server.<br> */
  public MESGeneratedRtParamWDCheckConfig0100Filter(Server serverToUse)
  {
    super(serverToUse, ATDEFINITION_NAME);
  }

  /** Default constructor for the default server.<br> */
  public MESGeneratedRtParamWDCheckConfig0100Filter()
  {
    // The server is resolved from PCContext when the filter is constructed.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamWDCheckConfig0100> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamWDCheckConfig0100.class);
  }
}
