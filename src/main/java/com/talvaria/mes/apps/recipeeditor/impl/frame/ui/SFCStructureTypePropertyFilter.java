package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport.IPropertyFilter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.services.s88.ifc.EnumS88StructureTypeVisiblity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Property filter that accepts data dictionary elements depending on a required visibility context,
 * derived from the structure type of an IRecipeStructureModel or from a bulk change request.
 */
public class SFCStructureTypePropertyFilter implements IPropertyFilter {

    /**
     * Every element here must be set in a data dictionary element's usage context. An empty
     * collection applies no context restriction.
     */
    private final Collection<IMESChoiceElement> visibilityContext;

    private final boolean mustBeVisibleInSetList;

    private SFCStructureTypePropertyFilter(Collection<IMESChoiceElement> requiredVisibilityContext, boolean visibleInSetlist) {
        visibilityContext = requiredVisibilityContext;
        mustBeVisibleInSetList = visibleInSetlist;

    }

    @Override
    public String getId() {
        // For two context elements with meanings A and B and the set-list check on, the id is
        // "structureType#A#B#visibleInSetlist:true". Different configurations therefore give
        // different ids.
        StringBuilder builder = new StringBuilder();
        builder.append("structureType");
        if (!visibilityContext.isEmpty()) {
            for (IMESChoiceElement element : visibilityContext) {
                builder.append("#").append(element.getMeaning());
            }
        }
        builder.append("#visibleInSetlist:").append(mustBeVisibleInSetList);
        return builder.toString();
    }

    @Override
    public boolean accept(DataDictionaryElement ddElement) {
        // The set-list check runs first, so it applies even when the context is empty or the
        // element has no usage context.
        if (mustBeVisibleInSetList) {
            if (!isVisibleInSetList(ddElement)) {
                return false;
            }
        }

        if (visibilityContext.isEmpty()) {
            return true;
        }
        Long usageContext = MESNamedUDADataDictionaryElement.getUsageContext(ddElement);
        // An element with no usage bits set counts as visible in every context.
        if (MESChoiceListHelper.isEmptySet(usageContext)) {
            return true;
        }
        boolean visible = true;
        // All context bits are required (AND). A control recipe filter therefore needs both its
        // processing type bit and the control recipe bit.
        for (IMESChoiceElement element : visibilityContext) {
            visible = visible && MESChoiceListHelper.isElementInBitSet(element, usageContext);
        }
        return visible;
    }

    private boolean isVisibleInSetList(DataDictionaryElement ddElement) {
        return SFCVisibleInSetListPropertyFilter.INSTANCE.accept(ddElement);
    }

    /**
     * Creates and returns an IPropertyFilter that filters according to the
     * structure type of the given {@code recipeStructureModel}
     */
    public static IPropertyFilter createStructureTypeDependentFilter(IRecipeStructureModel recipeStructureModel) {
        return createStructureTypeDependentFilter(recipeStructureModel, true);
    }

    /**
     * Creates and returns an {@link IPropertyFilter} that filters according to the
     * structure type of the given {@code recipeStructureModel}
     * @param mustBeVisibleInSetList additional filter criteria (visibleInSetList attribute needs to be "true")
     */
    public static IPropertyFilter createStructureTypeDependentFilter(IRecipeStructureModel recipeStructureModel, boolean mustBeVisibleInSetList) {
        if (recipeStructureModel == null) {
            throw new IllegalArgumentException("recipeStructureModel must not be null");
        }
        // Master recipe and workflow use one context element, and control recipe uses two. Every
        // other structure type gets no context restriction.
        switch (recipeStructureModel.getStructureType()) {
            case MASTER_RECIPE:
            case WORKFLOW:
            {
                return new SFCStructureTypePropertyFilter(Collections.singleton(getVisibilityContextForProcessingType(recipeStructureModel)), mustBeVisibleInSetList);
            }
            case CONTROL_RECIPE: {
                List<IMESChoiceElement> contextList = Arrays.asList(getVisibilityContextForProcessingType(recipeStructureModel),EnumS88StructureTypeVisiblity.USAGE_IN_CONTROL_RECIPE);
                return new SFCStructureTypePropertyFilter(contextList, mustBeVisibleInSetList);
            }
            default:
                // null means "no filter at all", so callers must accept a null result.
                if (!mustBeVisibleInSetList) {
                    //everything
                    return null;
                } else {
                    //if no specific filter criteria are required, then
                    //still only allow objects that are flagged as "visibleInSetlist"
                    return new SFCStructureTypePropertyFilter(Collections.<IMESChoiceElement>emptyList(), mustBeVisibleInSetList);
                }
        }
    }

    private static IMESChoiceElement getVisibilityContextForProcessingType(IRecipeStructureModel recipeStructureModel) {
        return determineVisibilityContext(recipeStructureModel.getStructureCategory().getS88ProcessingType());
    }

    private static IMESChoiceElement determineVisibilityContext(S88ProcessingType s88ProcessingType) {
        // Only BATCH and WORKFLOW are mapped; any other value throws MESRuntimeException. A null
        // value throws NullPointerException from the switch.
        switch (s88ProcessingType) {
        case BATCH:
            return EnumS88StructureTypeVisiblity.USAGE_IN_BATCH_RECIPE_STRUCTURE;
        case WORKFLOW:
            return EnumS88StructureTypeVisiblity.USAGE_IN_WORKFLOW_STRUCTURE;
        default:
            // should not arrive here, if s88ProcessingType iterates over all existing types 
            throw new MESRuntimeException("unknown S88 processing type "+s88ProcessingType);
        }
    }

    /**
     * Creates a filter according to the S88 processing type of the given bulk change request.
     * @param bulkChangeRequest the describing bulk change request
     */
    public static IPropertyFilter createProcessingTypeDependentFilter(IMESBulkChangeRequest bulkChangeRequest) {
        if (bulkChangeRequest == null) {
            throw new IllegalArgumentException("bulkChangeRequest must not be null");
        }
        IMESChoiceElement visibilityContext = determineVisibilityContext(bulkChangeRequest.getS88ProcessingType());
        // Unlike the structure type filters, this one never requires the set-list flag.
        return new SFCStructureTypePropertyFilter(Collections.singleton(visibilityContext), false);

    }
}
