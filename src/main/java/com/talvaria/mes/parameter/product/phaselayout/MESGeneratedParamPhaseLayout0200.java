/*
 * Wraps one row of the RS_PhaseLayout0200 AT definition named by ATDEFINITION_NAME, whose single
 * parameter is the Long column RS_PhaseLayoutType. The column is read and written through the
 * inherited dgtATRow. Each constructor only hands its row id, ATRow, copy or nothing to
 * BulkSaveableMESATObject. The static helpers create a MESParamPhaseLayout0200Filter, on a given
 * Server or on the default one, and turn a filter's matches into MESParamPhaseLayout0200 objects.
 */
package com.talvaria.mes.parameter.product.phaselayout;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Generated class for the AT definition "RS_ParamPhaseLayout0200".
 */
public class MESGeneratedParamPhaseLayout0200 extends BulkSaveableMESATObject {
  /** The name of the AT definition of this class. */
  protected static final String ATDEFINITION_NAME = "RS_ParamPhaseLayout0200";

  /** Returns the name of the AT definition of this class. */
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamPhaseLayout0200(long atRowId) {
    super(atRowId);
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamPhaseLayout0200(MESGeneratedParamPhaseLayout0200 copy) {
    super(copy);
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamPhaseLayout0200(ATRow row) {
    super(row);
  }

  public MESGeneratedParamPhaseLayout0200() {
    super();
  }

  public static MESParamPhaseLayout0200Filter createFilter(Server server) {
    return new MESParamPhaseLayout0200Filter(server);
  }

  public static MESParamPhaseLayout0200Filter createFilter() {
    return new MESParamPhaseLayout0200Filter();
  }

  public static List<MESParamPhaseLayout0200> getFilteredObjects(MESParamPhaseLayout0200Filter filter) {
    // The element class passed here is always MESParamPhaseLayout0200, unlike the runtime filter's
    // own getFilteredObjects, which builds MESRtParamPhaseLayout0200.
    return MESATObject.getFilteredMESATObjectList(filter, MESParamPhaseLayout0200.class);
  }

  // ############################################################
  // Methods to get and set AT parameters
  // ############################################################

  public Long getPhaseLayoutType() {
    // A null result means the column is unset, and MESParamPhaseLayout0200 relies on that to apply
    // its default.
    return (Long) dgtATRow.getValue("RS_PhaseLayoutType");
  }

  public void setPhaseLayoutType(Long phaseLayoutType) {
    // The old value is read before the overwrite so that listeners get both values, under the
    // property name phaseLayoutType rather than the column name.
    Long oldPhaseLayoutType = getPhaseLayoutType();
    dgtATRow.setValue("RS_PhaseLayoutType", phaseLayoutType);
    pcs.firePropertyChange("phaseLayoutType", oldPhaseLayoutType, phaseLayoutType);
  }
}
