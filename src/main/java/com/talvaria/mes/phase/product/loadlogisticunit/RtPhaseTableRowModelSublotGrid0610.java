/*
 * Immutable row model for a sublot grid that holds material, batch and sublot identifiers plus the
 * sublot quantity, with PROPERTYNAME constants naming the bean properties behind the getters. The
 * quantity is kept both as a MeasuredValue and as optional preformatted database text, and
 * getSublotQuantityAsLocalizedString shows whichever is available. Equality and hashing rest on
 * the sublot identifier alone, so rows for the same sublot count as duplicates in sets and maps
 * even when their other fields differ.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseTableRowModelSublotGrid0610 {

  /**
   * The logger for this class
   */
  private static final Log LOGGER = LogFactory.getLog(RtPhaseTableRowModelSublotGrid0610.class);

  /**
   * Each constant equals the property name derived from its getter, e.g.
   * getSublotQuantityAsLocalizedString gives "sublotQuantityAsLocalizedString", so renaming a
   * getter requires changing the matching constant.
   */
  public static final String PROPERTYNAME_MATERIAL_IDENTIFIER = "materialIdentifier";
  public static final String PROPERTYNAME_MATERIAL_SHORT_DESCRIPTION = "materialShortDescription";
  public static final String PROPERTYNAME_BATCH_IDENTIFIER = "batchIdentifier";
  public static final String PROPERTYNAME_SUBLOT_IDENTIFIER = "sublotIdentifier";
  public static final String PROPERTYNAME_SUBLOT_QUANTITY = "sublotQuantity";
  public static final String PROPERTYNAME_SUBLOT_QUANTITY_AS_LOCALIZED_STRING =
      "sublotQuantityAsLocalizedString";

  private final String materialIdentifier;
  private final String materialShortDescription;
  private final String batchIdentifier;
  private final String sublotIdentifier;
  private final MeasuredValue sublotQuantity;
  /**
   * Fallback display text, read only when sublotQuantity is null; it may itself be null.
   */
  private final String databaseSublotQuantity;

  public static final String MSGPACK = "DataDictionary_Default_RtPhaseTableRowModelSublotGrid0610";

  public RtPhaseTableRowModelSublotGrid0610(String theMaterialIdentifier,
      String theMaterialShortDescription, String theBatchIdentifier, String theSublotIdentifier,
      MeasuredValue theSublotQuantity) {

    // Passes a null database quantity, so a null MeasuredValue given here leaves no fallback text
    // and the display shows the not-available label.
    this(theMaterialIdentifier, theMaterialShortDescription, theBatchIdentifier, theSublotIdentifier,
        theSublotQuantity, null);
  }

  public RtPhaseTableRowModelSublotGrid0610(String theMaterialIdentifier,
      String theMaterialShortDescription, String theBatchIdentifier, String theSublotIdentifier,
      MeasuredValue theSublotQuantity, String theDatabaseSublotQuantity) {

    materialIdentifier = theMaterialIdentifier;
    materialShortDescription = theMaterialShortDescription;
    batchIdentifier = theBatchIdentifier;
    sublotIdentifier = theSublotIdentifier;
    sublotQuantity = theSublotQuantity;
    databaseSublotQuantity = theDatabaseSublotQuantity;

    // A null quantity is accepted, not rejected; the warning records the fallback text that will
    // be shown, which may print as "null".
    if (sublotQuantity == null) {
      LOGGER.warn("Quantity of sublot '" + sublotIdentifier + "' as MeasuredValue is null, "
          + "using '" + databaseSublotQuantity + "' instead");
    }
  }

  public String getMaterialIdentifier() {
    return materialIdentifier;
  }

  public String getMaterialShortDescription() {
    return materialShortDescription;
  }

  public String getBatchIdentifier() {
    return batchIdentifier;
  }

  public String getSublotIdentifier() {
    return sublotIdentifier;
  }

  public MeasuredValue getSublotQuantity() {
    return sublotQuantity;
  }

  /**
   * Preference order is the formatted MeasuredValue, then the database text, then the
   * not-available label; e.g. a null quantity with database text "12 kg" returns "12 kg".
   */
  public String getSublotQuantityAsLocalizedString() {
    if (sublotQuantity != null) {
      return MeasuredValueUtilities.toDisplayString(sublotQuantity);
    } else if (databaseSublotQuantity != null) {
      return databaseSublotQuantity;
    } else {
      return I18nMessageUtility.getNALabel();
    }
  }

  @Override
  public int hashCode() {
    // Only sublotIdentifier feeds the hash, matching equals so equal rows hash alike; a null
    // identifier gives 31 * 1 + 0 = 31.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((sublotIdentifier == null) ? 0 : sublotIdentifier.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Uses instanceof rather than a class check, so a subclass instance can compare equal on
    // identifier alone.
    if (!(obj instanceof RtPhaseTableRowModelSublotGrid0610)) {
      return false;
    }
    RtPhaseTableRowModelSublotGrid0610 other = (RtPhaseTableRowModelSublotGrid0610) obj;
    // Two rows that both have a null identifier are equal.
    if (sublotIdentifier == null) {
      if (other.sublotIdentifier != null) {
        return false;
      }
    } else if (!sublotIdentifier.equals(other.sublotIdentifier)) {
      return false;
    }
    return true;
  }

}
