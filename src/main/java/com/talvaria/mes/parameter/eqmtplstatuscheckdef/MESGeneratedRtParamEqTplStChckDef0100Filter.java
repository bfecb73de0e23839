/*
 * Points the inherited column conditions at the runtime AT definition and builds the query results
 * as runtime objects, while the declared list element type stays the parameter class.
 */
package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Uses the same column conditions as the parameter filter but queries the runtime definition
 * through the protected parent constructor.
 */
public abstract class MESGeneratedRtParamEqTplStChckDef0100Filter
    extends MESGeneratedParamEqTplStChckDef0100Filter
{

  private static final long serialVersionUID = 1L;

  /**
   * Shadows the parent's private constant of the same name, so the parent's definition name is
   * never used by this branch.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParEqTplStChckDef0100";

  public MESGeneratedRtParamEqTplStChckDef0100Filter(final Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedRtParamEqTplStChckDef0100Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * The inherited for-methods still return the generated parameter base type, so chained calls
   * keep this override.
   */
  @Override
  public List<MESParamEqTplStChckDef0100> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamEqTplStChckDef0100.class);
  }
}
