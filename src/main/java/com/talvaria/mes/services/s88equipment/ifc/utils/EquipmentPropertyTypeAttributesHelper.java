package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyTypePurposeValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.technical.EquipmentPropertyTypeAttributeDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Helper class for work with attributes of {@link IMESEquipmentPropertyType}
 *
 */
public class EquipmentPropertyTypeAttributesHelper {

    /** Default attribute identifier */
    public static final String DEFAULT_ATTRIBUTE_IDENTIFIER = "value";

    private EquipmentPropertyTypeAttributesHelper() {
	// utility class, not to be instantiated
    }

    /**
     * Returns identifier(s) for each attribute related to specific equipment property type.
     * <p>
     * Identifier is used as a key for accessing particular attribute of an object.
     *
     * @param equipmentPropertyType
     *            equipment property type for which the attribute identifiers should be obtained
     *
     * @return list with attribute identifiers
     */
    public static List<String> getAttributeIdentifiers(final IMESEquipmentPropertyType equipmentPropertyType) {
        // Identifiers come from the technical type, which is handed the property type itself.
        return equipmentPropertyType.getTechnicalEquipmentPropertyType().getAttributeIdentifiers(equipmentPropertyType);
    }

    /**
     * Returns <code>true</code> if default attribute identifier is used for this object.
     *
     * @param equipmentPropertyType
     *            equipment property type to be inspected
     */
    public static boolean isDefaultAttributeIdentifierAvailable(final IMESEquipmentPropertyType equipmentPropertyType) {
        // Flexible attribute types report false even if their identifiers happen to include
        // "value".
        if (isFlexibleAttributeType(equipmentPropertyType)) {
            // default identifier unavailable for flexible attributes
            return false;
        }
        return getAttributeIdentifiers(equipmentPropertyType).contains(DEFAULT_ATTRIBUTE_IDENTIFIER);
    }

    private static boolean isFlexibleAttributeType(final IMESEquipmentPropertyType equipmentPropertyType) {
        return equipmentPropertyType.getTechnicalEquipmentPropertyType() instanceof FlexibleAttributeEquipmentPropertyType;
    }

    /**
     * Returns descriptor of attribute for given identifier.
     *
     * @param equipmentPropertyType
     *            equipment property type
     * @param attributeIdentifier
     *            attribute identifier
     *
     * @return descriptor for given type and identifier
     * @throws S88UnknownAttribute
     *             thrown when unknown identifier is given
     */
    public static EquipmentPropertyTypeAttributeDescriptor getAttributeDescriptor(
            final IMESEquipmentPropertyType equipmentPropertyType, final String attributeIdentifier) throws S88UnknownAttribute {
        return equipmentPropertyType.getTechnicalEquipmentPropertyType().getAttributeDescriptor(equipmentPropertyType, attributeIdentifier);
    }

    /**
     * Returns list of {@link EquipmentPropertyTypeAttributeDescriptor} descriptors of valid attributes for given
     * equipment property type.
     *
     * @param equipmentPropertyType
     *            equipment property type
     *
     * @return list of valid attribute descriptors
     */
    public static List<EquipmentPropertyTypeAttributeDescriptor> getAttributeDescriptors(
        final IMESEquipmentPropertyType equipmentPropertyType) {
        return equipmentPropertyType.getTechnicalEquipmentPropertyType().getAttributeDescriptors(equipmentPropertyType);
    }

    /**
     * Returns attribute descriptors for all fixed attributes of objects with given purpose.
     * <p>
     * If there is no configuration for the purpose, an empty list is returned.
     *
     * @param propertyPurposeAsMeaning
     *            purpose identifier (meaning in {@link IMESChoiceElement} form)
     *
     * @return list with fixed {@link EquipmentPropertyTypeAttributeDescriptor} descriptors
     */
    public static List<EquipmentPropertyTypeAttributeDescriptor> getAttributeDescriptorsForPurpose(
            final String propertyPurposeAsMeaning) {

        // An unconfigured purpose yields an empty list rather than an exception.
        final Pair<IMESChoiceElement, IMESChoiceElement> technicalTypeAndPropertyPurpose = EquipmentPropertyTypePurposeValidator.getInstance()
                .getConfigurationForPurpose(propertyPurposeAsMeaning);

        if (technicalTypeAndPropertyPurpose == null) {
            return Collections.emptyList();
        }
        // The pair's first element selects the technical type, and its second is the purpose
        // passed on for the fixed descriptors.
        final AbstractTechnicalEquipmentPropertyType technicalType = AbstractTechnicalEquipmentPropertyType
                .getTechnicalEquipmentPropertyTypeByTechnicalType(technicalTypeAndPropertyPurpose.getFirst());
        return technicalType.getFixedAttributeDescriptors(technicalTypeAndPropertyPurpose.getSecond());
    }

    /**
     * Merges generic indexed attributes between themselves and also with non-indexed attributes (with special
     * identifiers).
     *
     * @param originalDescriptors
     *            original list of descriptors
     *
     * @return list of descriptors (possibly of length 1) of indexable attributes
     */
    public static List<EquipmentPropertyTypeAttributeDescriptor> mergeIndexableAttributes(
            final List<EquipmentPropertyTypeAttributeDescriptor> originalDescriptors) {
        // A fresh merger per call, because it keeps its working state in fields.
        return new IndexableAttributesMerger().mergeIndexableAttributes(originalDescriptors);
    }

    /**
     * Groups and merges attributes into special index-merged descriptors.
     * <p>
     * Looks for attributes which share the base IDs and can be <em>indexated</em> according to
     * {@link EquipmentPropertyTypeAttributeDescriptor#examineAttributeIdentifierForIndexation(String)}. As a result
     * these are merged together to one descriptor.
     * <p>
     * Limitations:
     * <ul>
     * <li>All merged attributes must share the same type and the same 'writeable' property.</li>
     * <li>No relaxed conditions on indexes, e.g. if there are attributes with one base ID, and the complete relation
     * <em>index -> descriptor</em> contains gaps, no merging occurs.</li>
     * </ul>
     *
     */
    private static class IndexableAttributesMerger {

        /**
         * Working state of one merge run. It is rebuilt at the start of each
         * findIndexableAttributeCandidates call.
         */
        private List<EquipmentPropertyTypeAttributeDescriptor> originalDescriptors;
        private MultiMap<String, Integer> baseIdentifierToIndexes;
        private Map<String, EquipmentPropertyTypeAttributeDescriptor> baseIdentifierToDescriptor;

        /**
         * Merges indexable attributes of {@code attributeDescriptors} (see the class description) and returns a new
         * list with merged indexed attributes.
         * <p>
         * If there are no attributes to merge, the original list is returned.
         *
         * @param attributeDescriptors
         *            list of attribute descriptors
         *
         * @return list with both the merged indexed attributes and the rest (non-indexable attributes)
         */
        public List<EquipmentPropertyTypeAttributeDescriptor> mergeIndexableAttributes(
                final List<EquipmentPropertyTypeAttributeDescriptor> attributeDescriptors) {
            // Returns the caller's list instance unchanged when there is nothing to merge.
            originalDescriptors = attributeDescriptors;
            findIndexableAttributeCandidates();
            // Empty when no identifier is indexable, or every indexable base ID ended in conflict.
            if (baseIdentifierToIndexes.isEmpty()) {
                return originalDescriptors;
            }

            createDescriptorsForIndexableAttributes();
            return buildResult();
        }

        /**
         * Maps each base ID to its indexes and to its first-seen descriptor. Already indexed
         * descriptors are skipped. Once a base ID shows a mismatch, it is dropped and every later
         * attribute with it is ignored, so none of them merge.
         */
        private void findIndexableAttributeCandidates() {
            baseIdentifierToIndexes = new MultiMap<>();
            baseIdentifierToDescriptor = new HashMap<>();
            final Set<String> baseIdsInConflict = new HashSet<>();

            for (final EquipmentPropertyTypeAttributeDescriptor descriptor : originalDescriptors) {
                if (descriptor.isIndexed()) {
                    continue;
                }

                // expecting just a single identifier
                final String onlyElement = CollectionUtility.getSingletonElement(descriptor.getAttributeIdentifiers());
                final Pair<String, Integer> indexation = EquipmentPropertyTypeAttributeDescriptor.examineAttributeIdentifierForIndexation(onlyElement);
                if (indexation == null) {
                    // not an indexable attribute
                    continue;
                }
                final String baseId = indexation.getFirst();
                if (baseIdsInConflict.contains(baseId)) {
                    // the base ID is in conflict - no merge will occur
                    continue;
                }
                final Integer index = indexation.getSecond();
                baseIdentifierToIndexes.add(baseId, index);

                if (!baseIdentifierToDescriptor.containsKey(baseId)) {
                    // first occurrence of base ID
                    baseIdentifierToDescriptor.put(baseId, descriptor);
                } else {
                    final EquipmentPropertyTypeAttributeDescriptor existingDescriptor = baseIdentifierToDescriptor.get(baseId);
                    if (existingDescriptor.getValueType() != descriptor.getValueType()
                            || existingDescriptor.isWriteable() != descriptor.isWriteable()) {
                        // the value type (or 'writeable' property) of other attributes with the same base ID does not match
                        // therefore no merging will occur
                        // we clear all data immediately
                        baseIdsInConflict.add(baseId);
                        baseIdentifierToIndexes.remove(baseId);
                        baseIdentifierToDescriptor.remove(baseId);
                    }
                }
            }
        }

        private void createDescriptorsForIndexableAttributes() {
            // only base IDs for which there is at least one attribute with the base ID
            for (final String baseId : baseIdentifierToIndexes.keySet()) {
                // Example: indexes {1,2,3} give 3-1+1 = 3, equal to the size, so they merge as
                // 1..3. Indexes {1,2,4} give 4 against size 3, a gap, so they stay separate.
                final SortedSet<Integer> indexes = new TreeSet<>(baseIdentifierToIndexes.get(baseId));
                final int firstElement = indexes.first();
                final int lastElement = indexes.last();

                if (lastElement - firstElement + 1 != indexes.size()) {
                    // There are deviations from the required 'indices are consecutive' property,
                    // therefore we cannot do the merge.
                    baseIdentifierToDescriptor.remove(baseId);
                    continue;
                }

                // Value type and writeable were already checked equal across this base ID, so the
                // first-seen descriptor stands for all.
                final EquipmentPropertyTypeAttributeDescriptor baseDescriptor = baseIdentifierToDescriptor.get(baseId);
                final EquipmentPropertyTypeAttributeDescriptor indexAttributeDescriptor = EquipmentPropertyTypeAttributeDescriptor
                        .createDescriptorForIndexAttribute(baseId, baseDescriptor.getValueType(), firstElement, lastElement, baseDescriptor.isWriteable());
                // Replaces the first-seen original in the map. From here the base ID resolves to
                // the merged descriptor, while removed base IDs resolve to null.
                baseIdentifierToDescriptor.put(baseId, indexAttributeDescriptor);
            }
        }

        /**
         * Keeps the original order. The merged descriptor takes the place of its first member, and
         * later members are dropped.
         */
        private List<EquipmentPropertyTypeAttributeDescriptor> buildResult() {
            final List<EquipmentPropertyTypeAttributeDescriptor> mergedList = new ArrayList<>();
            final Set<EquipmentPropertyTypeAttributeDescriptor> alreadyAdded = new HashSet<>();

            for (final EquipmentPropertyTypeAttributeDescriptor jobProcedureArgumentDescriptor : originalDescriptors) {
                final EquipmentPropertyTypeAttributeDescriptor indexDescriptor = getIndexAttributeDescriptorFor(jobProcedureArgumentDescriptor);
                if (indexDescriptor == null) {
                    mergedList.add(jobProcedureArgumentDescriptor);
                } else if (!alreadyAdded.contains(indexDescriptor)) {
                    mergedList.add(indexDescriptor);
                    alreadyAdded.add(indexDescriptor);
                }
            }

            return mergedList;
        }

        private EquipmentPropertyTypeAttributeDescriptor getIndexAttributeDescriptorFor(
            final EquipmentPropertyTypeAttributeDescriptor originalDescriptor) {

            // Uses the same identifier check as the candidate search. A base ID that was removed
            // returns null here, so its attributes stay unmerged.
            if (originalDescriptor.isIndexed()) {
                return null;
            }

            final String onlyElement = CollectionUtility.getSingletonElement(originalDescriptor.getAttributeIdentifiers());
            final Pair<String, Integer> indexation = EquipmentPropertyTypeAttributeDescriptor.examineAttributeIdentifierForIndexation(onlyElement);
            if (indexation == null) {
                return null;
            }
            final String baseId = indexation.getFirst();
            return baseIdentifierToDescriptor.get(baseId);
        }

    }

}
