package com.talvaria.mes.parameter.product.wdoperationmode;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query base for RS_ParamWDOpMode0100 rows. Subclasses can retarget it to another definition
 * through the protected constructor and still use the mode conditions.
 */
public abstract class MESGeneratedParamWDOpMode0100Filter extends MESATObjectFilter {

  /**
   * Generated overwritten serialVersionUID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Must equal the definition name in MESGeneratedParamWDOpMode0100, or the filter queries a
   * different table than the objects map to.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamWDOpMode0100";

  /**
   * Constructor with the given server instead of using the standard server.
   * @param server The given server
   */
  public MESGeneratedParamWDOpMode0100Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Standard constructor. Uses the standard server (PCContext.getServerImpl()).
   */
  public MESGeneratedParamWDOpMode0100Filter() {
    // The server is resolved once, when the filter is built.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Constructor for subclasses filtering on another AT definition.
   * @param server The given server
   * @param atDefinitionName the name of the AT definition to filter on
   */
  protected MESGeneratedParamWDOpMode0100Filter(Server server, String atDefinitionName) {
    // Used by MESGeneratedRtParamWDOpMode0100Filter to query RS_RtParWDOpMode0100 with the same
    // RS_Mode column.
    super(server, atDefinitionName);
  }

  /**
   * Returns the list of objects that conform to the given filter conditions. The objects
   * don't have to be loaded before.
   * @return the filtered objects.
   */
  public List<MESParamWDOpMode0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESParamWDOpMode0100.class);
  }
  
  /**
   * Constrains the filter to the attribute mode equal to the given value.
   * @param mode the given value.
   * @return the filter object for call chaining.
   */
  public MESGeneratedParamWDOpMode0100Filter forModeEqualTo(Long mode) throws DatasweepException {
    // Compares against the same RS_Mode column that getMode reads, so pass the choice element's
    // long value, for example OWOperationModeChoicelistEnum0100.FLEXIBLE.longValue().
    return (MESGeneratedParamWDOpMode0100Filter) forColumnNameEqualTo("RS_Mode", mode);
  }
  
  /**
   * Constrains the filter to the attribute mode not equal to the given value.
   * @param mode the given value.
   * @return the filter object for call chaining.
   */
  public MESGeneratedParamWDOpMode0100Filter forModeNotEqualTo(Long mode) throws DatasweepException {
    return (MESGeneratedParamWDOpMode0100Filter) forColumnNameNotEqualTo("RS_Mode", mode);
  }
}
