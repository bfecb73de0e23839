package com.talvaria.mes.shared.phase.ghsdata;

import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

/**
 * Grid binding bean for a single GHS statement.
 */
public abstract class AbstractGHSStatementDataBean100 {

  /**
   * Holds the identifier and the text as one already formatted string, so the grid shows a single
   * column per statement.
   */
  private String ghsIdentifierAndText;
  
  /**
   * Constructor expecting the data.
   *
   * @param theGhsIdentifierAndText GHS identifier and text.
   */
  public AbstractGHSStatementDataBean100(final String theGhsIdentifierAndText) {
    this.ghsIdentifierAndText = theGhsIdentifierAndText;
  }
  
  /**
   * @return the ghsIdentifierAndText
   */
  public String getGhsIdentifierAndText() {
    return ghsIdentifierAndText;
  }
  
  /**
   * @param ghsIdentifierAndText the ghsIdentifierAndText to set
   */
  public void setGhsIdentifierAndText(final String ghsIdentifierAndText) {
    this.ghsIdentifierAndText = ghsIdentifierAndText;
  }
  
  /**
   * Comparator for IMESGHSStatement, ordering by GHS identifier.
   */
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  static class StatementsComparator implements Comparator<IMESGHSStatement> {
    /**
     * Orders by the natural order of the identifiers; a null identifier on either side throws a
     * NullPointerException.
     */
    @Override
    public int compare(final IMESGHSStatement s1, final IMESGHSStatement s2) {
      return s1.getGhsIdentifier().compareTo(s2.getGhsIdentifier());
    }
  }
}
