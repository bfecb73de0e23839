/*
 * Extends the generated bulk change definition with the structure headers of the old and new
 * building block and with setters for each one's allowed usage types.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.Set;

public interface IMESBulkChangeDefinition extends IMESGeneratedBulkChangeDefinition {

  public IBBStructureHeader getStructureHeaderForOldBB();
  public IBBStructureHeader getStructureHeaderForNewBB();

  public void setNewAllowedUsageTypesSet(Set<BuildingBlockUsageType> allowedUsageTypes);

  public void setOldAllowedUsageTypesSet(Set<BuildingBlockUsageType> allowedUsageTypes);

}
