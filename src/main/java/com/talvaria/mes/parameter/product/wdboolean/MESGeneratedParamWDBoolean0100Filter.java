package com.talvaria.mes.parameter.product.wdboolean;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * <p>Do not modify this file! This class was automatically generated.</p>
 */
public class MESGeneratedParamWDBoolean0100Filter extends ATRowFilter {

  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Default version ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * This must stay equal to the constant in MESGeneratedParamWDBoolean0100, so the filter queries
   * the same definition that the object class represents.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamWDBoolean0100";

  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public MESGeneratedParamWDBoolean0100Filter(Server dgtServer) {
    super(dgtServer, ATDEFINITION_NAME);
  }

  /**
   * Creates a filter based on the current Server instance within the PCContext.
   */
  public MESGeneratedParamWDBoolean0100Filter () {
    // The server is taken from PCContext once, at construction. The filter keeps using that server
    // afterwards.
    this(PCContext.getServerImpl());
  }

  /**
   * Constructor
   */
  protected MESGeneratedParamWDBoolean0100Filter(Server dgtServer, String atDefinitionName) {
    // Subclasses use this constructor to run the same RS_Enabled criteria against another AT
    // definition. The runtime filter relies on it.
    super(dgtServer, atDefinitionName);
  }

  // /////////////////////////////////////////////////////////////////////////////////////////
  // FILTER METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Retrieves a list of objects with the given filter.
   */
  public List<MESParamWDBoolean0100> getFilteredObjects() {
    // Subclass filters also return MESParamWDBoolean0100 instances.
    return MESATObject.getFilteredMESATObjectList(this, MESParamWDBoolean0100.class); 
  }

  /**
   * A filter method for constructing criteria for the RS_Enabled attribute.
   */
  public MESGeneratedParamWDBoolean0100Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
    // The column name must match the one used by getEnabled and setEnabled, or the criterion tests
    // a different attribute.
    return (MESGeneratedParamWDBoolean0100Filter) forColumnNameEqualTo("RS_Enabled", value);
}
  /**
   * A filter method for constructing criteria for the RS_Enabled attribute.
   */
  public MESGeneratedParamWDBoolean0100Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamWDBoolean0100Filter) forColumnNameNotEqualTo("RS_Enabled", value);
}
  
}
