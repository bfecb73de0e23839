package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.List;

/**
 * Helper class to provide state key information of master recipe/workflow fsms
 *
 */
public class FSMMasterRecipeHelper {

    /**
     * Both strings are computed once, during class initialization, and never refreshed. The recipe
     * service and FSM configuration must be available when the class first loads. A missing
     * versioning FSM throws MESRuntimeException at that point, and the class then cannot be used.
     */
    private static final String EFFECTIVE_STATE_IDS_FOR_BATCH_RECIPES = getEffectiveStateIDsString(
            S88ProcessingType.BATCH);
    private static final String EFFECTIVE_STATE_IDS_FOR_MASTER_WORKFLOWS = getEffectiveStateIDsString(
            S88ProcessingType.WORKFLOW);

    private FSMMasterRecipeHelper() {
        // hide constructor
    }

    /**
     * Builds the effective state keys as one comma-separated string with no spaces. For example,
     * keys 101, 102 and 105 give "101,102,105", and an empty state list gives "".
     */
    private static String getEffectiveStateIDsString(S88ProcessingType s88ProcessingType) {
        String masterRecipeClassName = MasterRecipe.class.getSimpleName();

        FlexibleStateModel initialVersioningFSM = getInitialVersioningFSMInternal(s88ProcessingType);
        if (initialVersioningFSM == null) {
            // "Automatic" appears only in this message text. The lookup itself passes only the
            // processing type.
            String msg = String.format(
                    "The FSMConfiguration for '%s' has no configuration item  with relation ship name '%s' and relation ship type '%s'",
                    masterRecipeClassName, VersionControlUtility.VV_RELATION_SHIP, "Automatic");
            throw new MESRuntimeException(msg);
        }

        List<State> effectiveStatesList = VersioningUtility.getEffectiveStates(initialVersioningFSM);
        final StringBuilder stateKeysAsString = new StringBuilder();

        // Commas go before every key except the first, so there is no leading or trailing comma.
        boolean first = true;

        for (final State state : effectiveStatesList) {
            if (!first) {
                stateKeysAsString.append(",");
            } else {
                first = false;
            }

            stateKeysAsString.append(Long.valueOf(state.getKey()).toString());
        }

        return stateKeysAsString.toString();
    }

    private static FlexibleStateModel getInitialVersioningFSMInternal(S88ProcessingType s88ProcessingType) {

        IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);

        FlexibleStateModel initialVersioningFSM = s88RecipeService.getInitialVersioningFlexibleStateModel(s88ProcessingType);

        return initialVersioningFSM;
    }

    /**
     * Returns a string representation of the fsm state keys that represents the effective states for production master
     * recipes <br/>
     *
     * @return a comma separated string of fsm state keys
     */
    public static String getEffectiveStateIdsForBatchRecipes() {
        return EFFECTIVE_STATE_IDS_FOR_BATCH_RECIPES;
    }

    /**
     * Returns a string representation of the fsm state keys that represents the effective states for user
     * procedures/workflows. <br/>
     *
     * @return a comma separated string of fsm state keys
     */
    public static String getEffectiveStateIdsForMasterWorkflows() {
        return EFFECTIVE_STATE_IDS_FOR_MASTER_WORKFLOWS;
    }
}
