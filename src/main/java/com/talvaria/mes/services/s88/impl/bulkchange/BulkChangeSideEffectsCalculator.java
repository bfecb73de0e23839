/*
 * Works out which structures are indirectly affected when a set of target structures changes, and
 * which referenced building blocks could not be resolved. Usages are grouped by the structure that
 * contains them. Each original target's indirect usages are followed, recursively, to the
 * structure named by their ancestor CBB reference, and these structures are collected as
 * side-effect targets. References with no matching structure are recorded per target and copied up
 * to the structure that reached them. getResult reads whatever state the calculations have left.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.MultiSet;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeSideEffectCalculationResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class BulkChangeSideEffectsCalculator {
	/**
	 * Usages keyed by their using structure; the key set is also the pool in which ancestor
	 * references are resolved.
	 */
	private final MultiMap<IS88StructureHeader, IBuildingBlockUsage> usagesInStructure = new MultiMap<>();
	private final Set<IS88StructureHeader> originalTargets = new HashSet<>();
	/**
	 * Structures reached through indirect usages; this also acts as the visited set that stops
	 * repeated recursion into one structure. Unlike the other two collections it is never cleared,
	 * so it accumulates across calls.
	 */
	private final Set<IS88StructureHeader> sideEffectTargets = new HashSet<>();
	/**
	 * For each target descriptor, the descriptors of referenced building blocks that appear
	 * nowhere as a using structure.
	 */
	private final MultiSet<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectsForTarget = new MultiSet<>();

	public void calculateSideEffects(Collection<IS88StructureHeader> originalTargetStructures, Collection<IBuildingBlockUsage> usages) {
		originalTargets.clear();
		originalTargets.addAll(originalTargetStructures);
		// Grouping must come first, because both the usage lookup and the ancestor resolution read
		// usagesInStructure.
		groupUsagesByUsingStructure(usages);
		calculateSideEffects();
	}

	private void groupUsagesByUsingStructure(Collection<IBuildingBlockUsage> usages) {
		usagesInStructure.clear();
		usages.forEach(usage -> usagesInStructure.add(usage.getUsingStructureHeader(), usage));
	}

	private void calculateSideEffects() {
		originalTargets.forEach(header -> {
			if (!hasUsages(header)) {
				// Every original target must appear as a using structure in the supplied usages,
				// otherwise the whole calculation aborts.
				throw new MESRuntimeException("no usages for " + header);
			} else if (!isKnownSideEffect(header)) {
				calculateSideEffects(header);
			}
		});
	}

	private boolean hasUsages(IS88StructureHeader usingStructure) {
		return usagesInStructure.containsKey(usingStructure);
	}

	private boolean isKnownSideEffect(IS88StructureHeader target) {
		return sideEffectTargets.contains(target);
	}

	private void calculateSideEffects(IS88StructureHeader target) {
		usagesInStructure.get(target).forEach(usage -> {
			// Only indirect usages carry an ancestor CBB whose own structure is affected; direct
			// usages add nothing.
			if (!usage.isDirect()) {
				IBuildingBlockUsage.ICBBReference ancestorCBBReference = usage.getAncestorCBBReference();
				IS88StructureHeader header = findStructureHeaderForReferenceInUsages(ancestorCBBReference);
				// Example: target A has an indirect usage whose ancestor is CBB C, and no usage
				// names C as its using structure, so C is recorded as missing for A.
				if (header == null) {
					reportMissingSideEffect(target, ancestorCBBReference);
				} else {
					if (!isKnownSideEffect(header)) {
						// The header is marked before recursing, so a cycle of references stops at
						// the isKnownSideEffect check.
						sideEffectTargets.add(header);
						calculateSideEffects(header);
					}
					// Copies what is missing for the ancestor into the target: if B lacks C and A
					// reaches B, A also lacks C.
					takeoverMissingSideEffects(target, header);
				}
			}
		});
	}

	private IS88StructureHeader findStructureHeaderForReferenceInUsages(IBuildingBlockUsage.ICBBReference cbbReference) {
		return findStructureHeaderForReference(cbbReference, usagesInStructure.keySet());
	}

	/**
	 * Linear scan that returns the first header the reference matches, or null when none matches.
	 */
	private IS88StructureHeader findStructureHeaderForReference(IBuildingBlockUsage.ICBBReference cbbReference, Collection<IS88StructureHeader> structureHeaders) {
		for (IS88StructureHeader header : structureHeaders) {
			if (cbbReference.referencesStructure(header)) {
				return header; // found match
			}
		}
		return null; // reference did not match any available structure
	}

	private void reportMissingSideEffect(IS88StructureHeader target, IBuildingBlockUsage.ICBBReference cbbReference) {
		S88StructureDescriptorByNameAndVersion missingSideEffect = cbbReference.getDescriptorOfReferencedBB().getNormalizedDescriptorByNameAndRevision();
		missingSideEffectsForTarget.add(target.getNormalizedDescriptorByNameAndRevision(), missingSideEffect);
	}

	private void takeoverMissingSideEffects(IS88StructureHeader target, IS88StructureHeader usedCBB) {
		S88StructureDescriptorByNameAndVersion usedCBBDescriptor = usedCBB.getNormalizedDescriptorByNameAndRevision();
		missingSideEffectsForTarget.addAll(target.getNormalizedDescriptorByNameAndRevision(), missingSideEffectsForTarget.get(usedCBBDescriptor));
	}

	public BulkChangeSideEffectCalculationResult getResult() {
		return new BulkChangeSideEffectCalculationResult(sideEffectTargets, missingSideEffectsForTarget);
	}
}
