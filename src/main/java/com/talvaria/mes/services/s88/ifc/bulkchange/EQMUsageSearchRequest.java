/*
 * Describes a search for usages of one equipment, identified by name and numeric type; both values
 * are fixed at construction and returned unchanged.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

public class EQMUsageSearchRequest extends UsageSearchRequest {
  private final String eqmIdentifier;
  private final int eqmType;

  public EQMUsageSearchRequest(final String eqmIdentifierParam, final int eqmTypeParam) {
    this.eqmIdentifier = eqmIdentifierParam;
    this.eqmType = eqmTypeParam;
  }

  /** @see IEquipmentUsage#getEquipmentName() */
  public String getUsedEQMIdentifier() {
    return eqmIdentifier;
  }

  /** @see IEquipmentUsage#getEquipmentType() */
  public int getUsedEQMType() {
    return eqmType;
  }
}
