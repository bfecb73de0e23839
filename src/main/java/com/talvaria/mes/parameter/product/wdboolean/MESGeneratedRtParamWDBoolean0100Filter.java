package com.talvaria.mes.parameter.product.wdboolean;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * <p>Do not modify this file! This class was automatically generated.</p>
 */
public class MESGeneratedRtParamWDBoolean0100Filter extends MESGeneratedParamWDBoolean0100Filter {

  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Default version ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * This must match the constant in MESRtParamWDBoolean0100, so filter results belong to the
   * runtime definition.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParWDBoolean0100";

  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public MESGeneratedRtParamWDBoolean0100Filter(Server dgtServer) {
    // Passing this name through the protected parent constructor makes the inherited RS_Enabled
    // criteria query RS_RtParWDBoolean0100 instead of RS_ParamWDBoolean0100.
    super(dgtServer, ATDEFINITION_NAME);
  }

  /**
   * Creates a filter based on the current Server instance within the PCContext.
   */
  public MESGeneratedRtParamWDBoolean0100Filter () {
    // This binds the filter to the PCContext server that is current at construction.
    this(PCContext.getServerImpl());
  }

  // /////////////////////////////////////////////////////////////////////////////////////////
  // FILTER METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////

  // filter methods are derived from super class
    

  @Override
  public List<MESParamWDBoolean0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamWDBoolean0100.class); 
  }
}
