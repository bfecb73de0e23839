/*
 * Adds a default value and a display string to the generated phase-layout row. Each of the four
 * constructors calls setDefaultValues after super. A row without RS_PhaseLayoutType therefore gets
 * the LAYOUT_THREE_COLUMN value, written through setPhaseLayoutType, which fires a property
 * change.
 */
package com.talvaria.mes.parameter.product.phaselayout;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.ui.basics.PhaseUIConstants;

/*
The layout for the Product Phases
 */
public class MESParamPhaseLayout0200 extends MESGeneratedParamPhaseLayout0200 implements IMESProcessParameterData {
    /**
     * Constructor.
     */
  public MESParamPhaseLayout0200(long atRowId) {
    super(atRowId);
    setDefaultValues();
  }

  /**
   * Constructor.
   */
  public MESParamPhaseLayout0200(MESParamPhaseLayout0200 copy) {
    super(copy);
    setDefaultValues();
  }

  /**
   * Constructor.
   */
  public MESParamPhaseLayout0200(ATRow row) {
    super(row);
    setDefaultValues();
  }

  /**
   * Constructor.
   */
  public MESParamPhaseLayout0200() {
    super();
    setDefaultValues();
  }
  
  public String getDataAsString() {
    return getphaseLayoutType2String(getPhaseLayoutType());
  }
  
  /*
  Mapping between DB Values and UI values
   */
  private static String getphaseLayoutType2String(final Long value) {
    // A null value or a code that ProductPhaseLayoutType does not know yields "", so
    // getDataAsString never fails on such rows.
    if ((value != null) && (PhaseUIConstants.ProductPhaseLayoutType.valueOf(value) != null)) {
      return PhaseUIConstants.ProductPhaseLayoutType.valueOf(value).getLayoutType().getLocalizedMessage();
    }
    return "";
  }
  
  private void setDefaultValues() {
    // Only a missing value is replaced, so a stored or copied layout type is kept.
    if (getPhaseLayoutType() == null) {
      setPhaseLayoutType(PhaseUIConstants.ProductPhaseLayoutType.LAYOUT_THREE_COLUMN.getLayoutType().getValue());
    }
  }

}
