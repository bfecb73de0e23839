package com.talvaria.mes.shared.phase.ghsdata;

/**
 * Grid binding bean for a GHS hazard statement.
 */
public class GHSHazardStatementDataBean0100 extends AbstractGHSStatementDataBean100 {
  
  /**
   * Constructor expecting the data.
   *
   * @param theGhsIdentifierAndText GHS identifier and text.
   */
  public GHSHazardStatementDataBean0100(final String theGhsIdentifierAndText) {
    // A separate class, so the grid and createStatementDataBean can tell hazard rows apart.
    super(theGhsIdentifierAndText);
  }
}
