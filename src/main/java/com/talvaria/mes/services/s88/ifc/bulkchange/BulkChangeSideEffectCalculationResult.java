/*
 * Carries the result of computing bulk change side effects: a set of affected structure headers
 * and a multimap of descriptors for side effect targets that were missing. Both are built in the
 * constructor and stored only as unmodifiable views.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.MultiSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BulkChangeSideEffectCalculationResult {

  private final Set<IS88StructureHeader> sideEffectTargets;
  private final IMultiMap<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectTargets;

  public BulkChangeSideEffectCalculationResult(
      final Collection<IS88StructureHeader> sideEffects,
      final MultiSet<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectTargets
      ) {
    // Copying into a HashSet drops headers that are equal and detaches the set from the caller's
    // collection.
    this.sideEffectTargets = Collections.unmodifiableSet(new HashSet<IS88StructureHeader>(sideEffects));
    this.missingSideEffectTargets =
            CollectionUtility.createUnmodifiableMultiMap(new MultiSet<IS88StructureDescriptorByNameAndVersion,IS88StructureDescriptorByNameAndVersion>(missingSideEffectTargets));
  }

  public Set<IS88StructureHeader> getSideEffectTargets() {
    return sideEffectTargets;
  }

  /**
   * @return unmodifiable multi map of the missing side effect targets
   */
  public IMultiMap<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> getMissingSideEffectTargets() {
    return missingSideEffectTargets;
  }

}
