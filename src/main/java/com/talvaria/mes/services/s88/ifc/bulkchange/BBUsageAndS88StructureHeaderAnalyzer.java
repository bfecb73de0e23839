package com.talvaria.mes.services.s88.ifc.bulkchange;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Ranks bulk-change targets by whether their structure is an ancestor CBB reached through some
 * group usage.
 */
public class BBUsageAndS88StructureHeaderAnalyzer {
  /*
   * The purpose of this class is to provide information about "special BBs"
   * from the given set of Usages to determine the execution priority of
   * Bulk-Change targets.
   */

  private static final int LATER = 0;
  /**
   * EARLIER is the greater value, so a higher priority means earlier execution.
   */
  private static final int EARLIER = 1;

  /*
   * Normalized descriptors of the ancestor BBs that are referenced by a group usage.
   */
  private final Set<IS88StructureDescriptorByNameAndVersion> groupUsageApprovedAncestors;

  public BBUsageAndS88StructureHeaderAnalyzer(final List<IBuildingBlockUsage> allUsages) {
    // Usages without an ancestor CBB reference are skipped. The set collapses duplicate ancestors
    // reached by several usages.
    groupUsageApprovedAncestors = allUsages.stream().filter(u -> u.getAncestorCBBReference() != null)
        .filter(u -> u.getAncestorCBBReference().isGroupUsage())
        .map(u -> u.getAncestorCBBReference().getDescriptorOfReferencedBB().getNormalizedDescriptorByNameAndRevision())
        .collect(Collectors.toSet());
  }

  public long getExecutionPriority(final IS88StructureHeader targetHeader) {
    // Matching uses normalized name and revision descriptors on both sides.
    return groupUsageApprovedAncestors.contains(targetHeader.getNormalizedDescriptorByNameAndRevision()) ? EARLIER
        : LATER;
  }

}
