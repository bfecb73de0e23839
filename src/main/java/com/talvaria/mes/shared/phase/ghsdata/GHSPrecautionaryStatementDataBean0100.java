package com.talvaria.mes.shared.phase.ghsdata;

/**
 * Grid binding bean for a GHS precautionary statement.
 */
public class GHSPrecautionaryStatementDataBean0100 extends AbstractGHSStatementDataBean100 {
  
  /**
   * Constructor expecting the data.
   *
   * @param theGhsIdentifierAndText GHS identifier and text.
   */
  public GHSPrecautionaryStatementDataBean0100(final String theGhsIdentifierAndText) {
    // A separate class, so the grid and createStatementDataBean can tell precautionary rows apart.
    super(theGhsIdentifierAndText);
  }

}
