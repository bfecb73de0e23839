package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.ProcessParameterIdentifierMapping;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateful parameter component mapper of the recipe structure comparer.
 */
public class RecipeStructureParameterMapper {
    /**
     * Sentinel bucket key for right-side process parameters displaced by an identifier remapping.
     * Left keys are never this object, so nothing in this bucket is paired, and it ends up
     * reported as unmapped on the RIGHT side.
     */
    private static final Object                        UNUSED_KEY = new Object();
    private final IMappingCollector<IParameter>        parameterMappingCollector;
    /**
     * Defaults to true, so the ambiguity check only throws after this is set to false.
     */
    private boolean                                    allowAmbiguitiesForNonMaterialResourceParameters = true;

    public RecipeStructureParameterMapper(IMappingCollector<IParameter> parameterMappingCollector) {
        this.parameterMappingCollector = parameterMappingCollector;
    }

    public boolean areAmbiguitiesAllowedForNonMaterialResourceParameters() {
        return this.allowAmbiguitiesForNonMaterialResourceParameters;
    }

    public void setAllowAmbiguitiesForNonMaterialResourceParameters(boolean allow) {
        this.allowAmbiguitiesForNonMaterialResourceParameters = allow;
    }

    /**
     * Each parameter type is mapped on its own, so parameters of different types are never paired
     * with each other.
     */
    public void mapParameters(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
        for (final ParameterType parameterType : ParameterType.values()) {
            mapParameters(parameterType, leftRecipeElement, rightRecipeElement);
        }
    }

    private void mapParameters(final ParameterType parameterType, IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
        // extract parameters and map them according to a key type depending on the parameter type
        final MultiMap<Object, IParameter> leftParameterKeyMapping = browseParameters(parameterType, leftRecipeElement);
        final MultiMap<Object, IParameter> rightParameterKeyMapping = browseParameters(parameterType, rightRecipeElement);

        // Must run before the pairing loop so that remapped right parameters already sit under the
        // left identifier when keys are compared.
        applyKeyMappingToRightMapping(parameterType, leftRecipeElement, rightRecipeElement, leftParameterKeyMapping, rightParameterKeyMapping);

        // map the parameters with the same key
        for (Object key : new ArrayList<Object>(leftParameterKeyMapping.keySet())) {
            // Runs before pairing, while the bucket counts are still complete.
            checkForAmbiguity(key, parameterType, leftParameterKeyMapping, rightParameterKeyMapping, leftRecipeElement, rightRecipeElement);
            // Pairs values in bucket order until one side runs out. For example, three left and
            // two right values under one key give two mappings and one unmapped left parameter.
            while (leftParameterKeyMapping.containsKey(key) && rightParameterKeyMapping.containsKey(key)) {
                final IParameter leftParameter = leftParameterKeyMapping.removeFirstValue(key);
                final IParameter rightParameter = rightParameterKeyMapping.removeFirstValue(key);
                this.parameterMappingCollector.addMapping(leftParameter, rightParameter);
            }
        }

        // add the components without partner to the result collector
        if (!leftParameterKeyMapping.isEmpty()) {
            // Whatever is left, including the UNUSED_KEY bucket on the right, is reported as
            // having no partner.
            this.parameterMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.LEFT, leftParameterKeyMapping.values());
        }
        if (!rightParameterKeyMapping.isEmpty()) {
            this.parameterMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.RIGHT, rightParameterKeyMapping.values());
        }
    }

    private void applyKeyMappingToRightMapping(final ParameterType parameterType, IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement,
            final MultiMap<Object, IParameter> leftParameterKeyMapping, final MultiMap<Object, IParameter> rightParameterKeyMapping) {
        // Only process parameters have an identifier mapping between library entities. Other types
        // keep their natural keys.
        if (parameterType != ParameterType.PROCESS) {
            return;
        }
        for (Map.Entry<String, String> mappingFromLeftKeyToRightKey : getNonDefaultProcessParameterIdentifierMapping(leftRecipeElement, rightRecipeElement).entrySet()) {
            final String leftKey = mappingFromLeftKeyToRightKey.getKey();
            // Right buckets are only rearranged when the left side actually uses the source
            // identifier.
            if (leftParameterKeyMapping.containsKey(leftKey)) {
                // move right key parameters to unused bucket
                rightParameterKeyMapping.addAll(UNUSED_KEY, rightParameterKeyMapping.removeAndGet(leftKey));
                // move right alternative key parameters to left key bucket
                rightParameterKeyMapping.addAll(leftKey, rightParameterKeyMapping.removeAndGet(mappingFromLeftKeyToRightKey.getValue()));
            }
        }
    }

    /**
     * Returns an empty map, so no remapping happens, unless both elements have an assigned library
     * entity.
     */
    private Map<String, String> getNonDefaultProcessParameterIdentifierMapping(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
        final ILibraryEntity assignedLibraryEntity1 = leftRecipeElement.getAssignedLibraryEntity();
        final ILibraryEntity assignedLibraryEntity2 = rightRecipeElement.getAssignedLibraryEntity();
        if (assignedLibraryEntity1 != null && assignedLibraryEntity2 != null) {
            return ProcessParameterIdentifierMapping.getNonDefaultParameterMappingFromSourceToTarget(assignedLibraryEntity1.getName(), assignedLibraryEntity2.getName());
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Check that the given key is not ambiguous since we do not want to allow several mappings with the same key. Material parameters, and all other
     * parameters if ambiguities are allowed, are not checked.
     */
    private void checkForAmbiguity(Object key, final ParameterType parameterType, final MultiMap<Object, IParameter> leftParameterKeyMapping,
            final MultiMap<Object, IParameter> rightParameterKeyMapping, IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement) {
        // Material parameters are never checked, whatever the flag says.
        if (parameterType == ParameterType.MATERIAL || areAmbiguitiesAllowedForNonMaterialResourceParameters()) {
            // material parameters may have several ways to map on the other side
            return;
        } else {
            final int leftMappingCount = leftParameterKeyMapping.getValueCount(key);
            final int rightMappingCount = rightParameterKeyMapping.getValueCount(key);
            // A key present on only one side has nothing to pair, so it cannot be ambiguous. With
            // counts of left 1 and right 2, this throws.
            if (leftMappingCount != 0 && rightMappingCount != 0) {
                if (leftMappingCount > 1 || rightMappingCount > 1) {
                    throw new ParameterMappingAmbiguityException(leftRecipeElement, rightRecipeElement, parameterType, key);
                }
            }
        }
    }

    /**
     * Create a MultiMap with the given parameters as values. The key types determine whether or not an entry with the same key is unique or not!
     */
    private MultiMap<Object, IParameter> browseParameters(final ParameterType parameterType, IRecipeElement recipeElement) {
        MultiMap<Object, IParameter> mappingKeyParameterMultiMap = new MultiMap<Object, IParameter>();
        for (IParameter parameter : recipeElement.getParameters(parameterType)) {
            Object mappingKey = determineMappingKeyForParameter(parameter);
            mappingKeyParameterMultiMap.add(mappingKey, parameter);
        }
        return mappingKeyParameterMultiMap;
    }

    /**
     * Determines a key for the given parameter such that two parameter have the same key iff they are candidates for matching. The returned key may not be
     * unique, ie. several parameter with the same key may result in several possible matchings.
     */
    private Object determineMappingKeyForParameter(IParameter parameter) {
        // Every type needs a key rule here. Any other type aborts the whole comparison.
        final ParameterType parameterType = parameter.getType();
        switch (parameterType) {
            case MATERIAL:
                return determineMappingKeyForMaterialParameter((IMaterialParameter)parameter);
            case PROCESS:
                return ((IProcessParameter)parameter).getInternalIdentifier();
            case PRIVILEGE:
                // FIXME Why is the equipment level not part of the identifier?
                return ((IPrivilegeParameter)parameter).getPrivilegeUsage();
            case EQUIPMENT:
                return ((IEquipmentParameter)parameter).getIdentifier();
            case EQUIPMENT_REQUIREMENT:
                return determineMappingKeyForEquipmentRequirementParameter((IEquipmentRequirementParameter)parameter);
            case CAPABILITY:
                return ((ICapabilityParameter)parameter).getInternalIdentifier();
            default:
                throw new MESRuntimeException("Unsupported parameter type " + parameterType);
        }
    }

    /**
     * Determines the mapping key for the given material parameter. If the MFC position for mapping is set,
     * this is favored over all other properties
     */
    private Object determineMappingKeyForMaterialParameter(IMaterialParameter materialParameter) {
        // Blank counts as unset, so a whitespace-only MFC position falls back to the material
        // identifier key.
        if (StringUtils.isBlank(materialParameter.getMFCPosition())) {
            // The subtype is part of the key, so the same material under different subtypes never
            // pairs.
            return new MaterialParameterKeyBasedOnMaterialID(materialParameter);
        } else {
            return new MaterialParameterKeyBasedOnMFCPosition(materialParameter);
        }
    }

    /**
     * Determines the mapping key for the given equipment requirement parameter.
     * If the Position of the BOE for mapping is set,  this is favored over all other properties,
     * while EquipmentClass is only used if the Position is not set
     */
    private Object determineMappingKeyForEquipmentRequirementParameter(IEquipmentRequirementParameter eqmReqParameter) {
        // Blank BOE position falls back to the equipment class, so requirements without a position
        // pair by class.
        if (StringUtils.isBlank(eqmReqParameter.getBOEPosition())) {
            return eqmReqParameter.getEquipmentClass();
        } else {
            return eqmReqParameter.getBOEPosition();
        }
    }

    /**
     * Exception class for cases where a parameter ambiguity has been detected.
     */
    public static class ParameterMappingAmbiguityException extends MESRuntimeException {
        private static final long serialVersionUID = 1L;
        private final IRecipeElement leftElement;
        private final IRecipeElement rightElement;
        private final ParameterType parameterType;
        private final Object ambiguousMappingKey;
        /**
         * Carries both elements, the type and the key, so callers can report which key was
         * ambiguous.
         */
        public ParameterMappingAmbiguityException(IRecipeElement leftRecipeElement, IRecipeElement rightRecipeElement, ParameterType parameterType,
                Object ambiguousMappingKey) {
            super("ambiguous mapping key");
            this.leftElement = leftRecipeElement;
            this.rightElement = rightRecipeElement;
            this.parameterType = parameterType;
            this.ambiguousMappingKey = ambiguousMappingKey;
        }
        public IRecipeElement getLeftElement() {
            return leftElement;
        }
        public IRecipeElement getRightElement() {
            return rightElement;
        }
        /**
         * Source and target are aliases of left and right.
         */
        public IRecipeElement getSourceElement() {
            return leftElement;
        }
        public IRecipeElement getTargetElement() {
            return rightElement;
        }
        public ParameterType getParameterType() {
            return parameterType;
        }
        public Object getAmbiguousMappingKey() {
            return ambiguousMappingKey;
        }
    }

    private static class MaterialParameterKeyBasedOnMaterialID extends Pair<ParameterType.ParameterSubType, String> {
        private MaterialParameterKeyBasedOnMaterialID(IMaterialParameter materialParameter) {
            // Same subtype plus same material identifier makes two parameters match candidates.
            super(materialParameter.getSubType(), materialParameter.getMaterialIdentifier());
        }
    }

    private static class MaterialParameterKeyBasedOnMFCPosition extends Pair<ParameterType.ParameterSubType, String> {
        private MaterialParameterKeyBasedOnMFCPosition(IMaterialParameter materialParameter) {
            super(materialParameter.getSubType(), materialParameter.getMFCPosition());
        }
    }
}
