/*
 * Reads recipe-related switches and versioning state-model names from MESConfiguration, each with
 * a default and a description. The boolean switches are read again on every call. The two
 * state-model names are read once in the static initializer and kept in final fields. The switches
 * nest: either of the first two switches turns on separation, and separation turns on copying of
 * the S88 structure.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

/**
 * A class for helping to access recipe related configuration values.
 */
public final class RecipeConfiguration {
    /**
     * Set once during class initialization, so later configuration changes are not seen by the
     * getters.
     */
    private static final String BATCH_RECIPE_VERSIONING_FSM_NAME;
    private static final String MASTER_WORKFLOW_VERSIONING_FSM_NAME;

    public static final String SEPARATE_CONTROLRECIPE_FROM_VALID_MASTERRECIPE_KEY = "LibraryHolder/services-order-ifc.jar/createSeparateControlRecipeFromValidMasterRecipe";
    public static final String MASTER_RECIPE_DEFAULT_FSM_NAME = "MESMasterRecipeVersionGraph";
    public static final String MASTER_WORKFLOW_DEFAULT_FSM_NAME = "MESMasterWorkflowVersionGraph";
    public static final String ALLOW_NON_VALID_MASTER_RECIPE_FOR_ORDER = "LibraryHolder/services-order-ifc.jar/allowNonValidMasterRecipeForOrder";
    private static final String COPY_S88_STRUCTURE_OF_MASTERRECIPE_KEY = "LibraryHolder/services-order-ifc.jar/copyS88StructureFromMasterRecipeIntoControlRecipe";


    /**
     * Both state-model name keys are built by appending their own suffix to this prefix.
     */
    private static final String CONFIG_KEY_PREFIX = "LibraryHolder/services-s88-ifc.jar/";

    public static boolean allowNonValidMasterRecipeForOrder() {
        return MESConfiguration.getMESConfiguration().getBoolean(ALLOW_NON_VALID_MASTER_RECIPE_FOR_ORDER, false,
                "If true, orders can be created also for non valid master recipes.");
    }

    public static boolean createSeparateControlRecipeFromValidMasterRecipe() {
        return MESConfiguration.getMESConfiguration().getBoolean(SEPARATE_CONTROLRECIPE_FROM_VALID_MASTERRECIPE_KEY,
                false,
                "If true, the control recipe structure, especially the ActivitySets will be separated by copy from the master recipe structure.");
    }

    public static boolean separateControlRecipeFromMasterRecipe() {
        // For example, allow=false and createSeparate=true gives true.
        return allowNonValidMasterRecipeForOrder() || createSeparateControlRecipeFromValidMasterRecipe();
    }

    /**
     * @return if the S88 recipe structure should be copied from master to control
     *         recipe
     */
    public static boolean copyS88StructuresOfMasterRecipeIntoControlRecipe() {
        // If the direct key is true, separation is not read; if it is false, separation alone
        // still turns copying on.
        return MESConfiguration.getMESConfiguration().getBoolean(COPY_S88_STRUCTURE_OF_MASTERRECIPE_KEY, false,
                "If true, the S88 recipe entities of the master recipes will be copied into the control recipe.")
                || separateControlRecipeFromMasterRecipe();
    }

    public static String getNameOfVersioningFSMForBatchRecipes() {
        return BATCH_RECIPE_VERSIONING_FSM_NAME;
    }

    public static String getNameOfVersioningFSMForMasterWorkflows() {
        return MASTER_WORKFLOW_VERSIONING_FSM_NAME;
    }

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private RecipeConfiguration() {
        /* Private constructor prevents instantiation */
        throw new UnsupportedOperationException();
    }

    static {
        // An unset key falls back to the master recipe default state model, so batch recipes share
        // it by default.
        BATCH_RECIPE_VERSIONING_FSM_NAME = MESConfiguration.getMESConfiguration().getString(
                CONFIG_KEY_PREFIX + "BatchRecipeVersioningFSMName", MASTER_RECIPE_DEFAULT_FSM_NAME,
                "Name of versioning flexible state model used for batch recipes");
        MASTER_WORKFLOW_VERSIONING_FSM_NAME = MESConfiguration.getMESConfiguration().getString(
                CONFIG_KEY_PREFIX + "MasterWorkflowVersioningFSMName", MASTER_WORKFLOW_DEFAULT_FSM_NAME,
                "Name of versioning flexible state model used for master workflows");
    }
}
