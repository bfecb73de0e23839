/*
 * Reuses every limit condition of the parent filter but points them at the
 * RS_RtParTwoRangeLimit0200 definition through the protected parent constructor. Matching rows
 * come back as MESRtParamTwoRangeLimit0200 objects.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public abstract class MESGeneratedRtParamTwoRangeLimit0200Filter extends MESGeneratedParamTwoRangeLimit0200Filter
{
  private final static long serialVersionUID = 1L;

  private static final String ATDEFINITION_NAME = "RS_RtParTwoRangeLimit0200";

  public MESGeneratedRtParamTwoRangeLimit0200Filter(final Server server)
  {
    super(server, ATDEFINITION_NAME);
  }


  public MESGeneratedRtParamTwoRangeLimit0200Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * The list is typed with the parent element class. The raw cast holds because
   * MESRtParamTwoRangeLimit0200 extends MESParamTwoRangeLimit0200.
   */
  @Override
  public List<MESParamTwoRangeLimit0200> getFilteredObjects()
  {
    return (List) MESATObject.getFilteredMESATObjectList(this, MESRtParamTwoRangeLimit0200.class);
  }
}
