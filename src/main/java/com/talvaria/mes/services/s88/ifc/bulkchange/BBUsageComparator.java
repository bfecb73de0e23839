package com.talvaria.mes.services.s88.ifc.bulkchange;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;

/**
 * An enum for a comparator for {@link IBuildingBlockUsage}s. Order criteria:
 * <ul>
 * <li>using structure, as determined using
 * {@link S88StructureHeaderComparison}
 * <li>indirect usages before direct usages
 * <li>hierarchy level of the ancestor CBB (for indirect usages)
 * <li>path of the used BB
 * </ul>
 */
public enum BBUsageComparator implements Comparator<IBuildingBlockUsage> {

  /**
   * A single constant gives a stateless, shared comparator instance.
   */
  INSTANCE;

  @Override
  public int compare(final IBuildingBlockUsage u1, final IBuildingBlockUsage u2) {
    // The using structure is the primary key; usage attributes only break ties within one
    // structure.
    final int compareUsingStructures = compareUsingStructures(u1, u2);
    if (compareUsingStructures != 0) {
      return compareUsingStructures;
    }
    return compareUsageSpecificAttributes(u1, u2);
  }

  private static int compareUsingStructures(final IUsageInS88Structure u1, final IUsageInS88Structure u2) {
    return S88StructureHeaderComparison.compare(u1.getUsingStructureHeader(), u2.getUsingStructureHeader());
  }

  public static int compareUsageSpecificAttributes(final IBuildingBlockUsage u1, final IBuildingBlockUsage u2) {
    if (u1.isDirect() != u2.isDirect()) {
      // A direct usage sorts after an indirect one.
      return u1.isDirect() ? 1 : -1;
    }

    // Both usages are indirect here, so each must carry a non-null ancestor CBB reference.
    if (!u1.isDirect()) {
      // Ancestor hierarchy level
      final int compareTo = u1.getAncestorCBBReference().getHierarchyLevel()
          .compareTo(u2.getAncestorCBBReference().getHierarchyLevel());
      if (compareTo != 0) {
        return compareTo;
      }
    }

    // ObjectUtils.compare puts a null path before any non-null path.
    return ObjectUtils.compare(u1.getUsedBBReference().getPath(), u2.getUsedBBReference().getPath());
  }

}
