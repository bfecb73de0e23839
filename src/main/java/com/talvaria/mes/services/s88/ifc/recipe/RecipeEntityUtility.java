/*
 * Saves recipe entities level by level, from the highest hierarchy level down, and looks up
 * privilege parameters on phases and recipe entities by their usage. The save walks the level
 * chain through getLevelBelow, so every higher level is written before any level below it. The two
 * lookups scan a parameter list in order and return the first match, or null if none matches.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RecipeEntityUtility {

    /**
     * Five property names in an unmodifiable list, so callers cannot add, remove or replace
     * entries.
     */
    public static final List<String> PROPERTY_NAMES_SOURCE_CBB = Collections.unmodifiableList(Arrays.asList("derivedFromCustom", "revisionOfCustomBB", "shortDescrOfCustomBB", "derivedFromTimestamp",  "bbStatusOfCustomBB"));

    public static final List<String> PROPERTY_NAMES_GROUP = Collections.unmodifiableList(Arrays.asList("groupName", "groupRevision", "groupShortDescription", "groupTimestamp", "groupBBStatus"));

    private static final Log LOGGER = LogFactory.getLog(RecipeEntityUtility.class);

    public static void saveRecipeEntitiesByLevel(MultiMap<HierarchyLevel,IRecipeEntity> recipeEntitiesByLevel)
            throws DatasweepException
    {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Saving recipe entities by level...");
        }
        // The loop ends when getLevelBelow returns null. Each level is saved in its own bulk call
        // before the next lower level is touched.
        for (HierarchyLevel level = HierarchyLevel.HIGHEST; level != null; level = level.getLevelBelow())
        {
            Collection<IRecipeEntity> entities = recipeEntitiesByLevel.get(level);
            // Expects get to yield a collection, possibly empty, for each level. Empty levels are
            // skipped, so no bulk save is issued for them.
            if ( !entities.isEmpty() )
            {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Saving " + entities.size() + " " + level.nameCamelCase() + "(s)");
                }
                BulkDatabaseOperationSupportForMESATObject.saveOptimized(entities);
            }
        }
    }

    /**
     * Uses the order returned by getPrivilegeParameters: whichever of PHASE_COMPLETION or
     * SEQUENTIAL_PHASE_COMPLETION comes first wins. The result is null when the phase has neither.
     */
    public static IMESPrivilegeParameter getPhaseCompletionPrivilegeParameter(IMESPhase phase)
    {
        return phase.getPrivilegeParameters().stream()
            .filter(privilegeParameter -> PrivilegeUsage.PHASE_COMPLETION == privilegeParameter.getPrivilegeUsage()
                        || PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION == privilegeParameter.getPrivilegeUsage())
            .findFirst().orElse(null);
    }

    /**
     * A parameter matches only if its usage is a risk usage and its risk class is the same
     * constant as riskClass. The result is null when nothing matches.
     */
    public static IMESPrivilegeParameter getPrivilegeParameterForRiskClass(IRecipeEntity recipeEntity, IMESExceptionRecord.RiskClass riskClass)
    {
        return recipeEntity.getPrivilegeParameters().stream()
            .filter(privilegeParameter -> privilegeParameter.getPrivilegeUsage().isRisk()
                        && riskClass == privilegeParameter.getPrivilegeUsage().getRiskClass())
            .findFirst().orElse(null);
    }
}
