/*
 * Immutable-key value object that describes one object assigned for display, such as a property or
 * a status graph shown on a tile. It carries an optional identifier and short description, a UI
 * category and sort position used for ordering, a preformatted internal-values string with
 * optional styling, and the database key of the assigned object. Instances are created only within
 * this package through a chain of constructors that all end in the full one.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.jidesoft.swing.StyleRange;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class EqmAssignedObjectDescription {
  private final String identifier;
  private String shortDescription;
  private final String uiCategory;
  private final int uiSortPosition;
  private final String uiInternalValues;
  private final StyleRange uiInternalValuesFormatting;
  private final long assignedObjectKey;

  EqmAssignedObjectDescription(final String category, final int position, final String internalValues, final long assignedObjKey) {
    // Delegates with no formatting. Through the next constructor this also leaves the identifier
    // and short description null.
    this(category, position, internalValues, assignedObjKey, null);
  }

  EqmAssignedObjectDescription(final String category, final int position, final String internalValues, final long assignedObjKey,
      final StyleRange formatting) {
    // Category-only descriptions carry no identifier or short description, so both are passed as
    // null.
    this(null, null, category, position, internalValues, assignedObjKey, formatting);
  }

  EqmAssignedObjectDescription(String theIdentifier, String theShortDescription,
      final String category, final int position, final String internalValues, final long assignedObjKey) {
    this(theIdentifier, theShortDescription, category, position, internalValues, assignedObjKey, null);
  }

  /**
   * Every other constructor ends here. Any field not supplied by the caller is therefore null
   * rather than left unset.
   */
  EqmAssignedObjectDescription(String theIdentifier, String theShortDescription,
      final String category, final int position, final String internalValues, final long assignedObjKey,
      final StyleRange formatting) {
    identifier = theIdentifier;
    shortDescription = theShortDescription;
    uiCategory = category;
    uiSortPosition = position;
    uiInternalValues = internalValues;
    uiInternalValuesFormatting = formatting;
    assignedObjectKey = assignedObjKey;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public String getUiCategory() {
    return uiCategory;
  }

  public int getUiSortPosition() {
    return uiSortPosition;
  }

  public String getUiInternalValues() {
    return uiInternalValues;
  }

  @SuppressFBWarnings("EI_EXPOSE_REP")
  public StyleRange getUiInternalValuesFormatting() {
    // Returns the stored StyleRange instance itself, which is why the exposure warning is
    // suppressed. A caller that mutates it changes this description's formatting.
    return uiInternalValuesFormatting;
  }

  public long getAssignedObjectKey() {
    return assignedObjectKey;
  }
}
