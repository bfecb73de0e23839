package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.Set;

/**
 * BB version of an {@link IS88StructureHeader}. Additionally provides the allowed usage types of the BB.
 */
public interface IBBStructureHeader extends IS88StructureHeader {

  Set<BuildingBlockUsageType> getAllowedUsageTypes();

  /**
   * Headers are placed in hash sets, so implementations need consistent equals and hashCode.
   */
  @Override
  public boolean equals(Object other);

}
