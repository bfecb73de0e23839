/*
 * Decides which recipe elements the output weighing checks apply to. A phase counts only when the
 * name of its assigned library entity appears in a list of phase library names. The list is read
 * once from the MES configuration when the class is initialized, falling back to a built-in
 * default. It is kept in one static field shared by every subclass and every instance. Subclasses
 * inherit this relevance test and add their own parameter checks.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.outputweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;

import java.util.Arrays;
import java.util.List;

/**
 * This base class can be subclassed for detecting phase related problems
 * related to output weighing.
 */
public abstract class AbstractRecipeStructureSingleParameterOutputWeighingCheck
        extends AbstractRecipeStructureSingleParameterCheck
{
    public static final String OUTPUT_WEIGHING_PHASELIBS_CONFIG_KEY =
        "LibraryHolder/apps-recipeeditor-impl.jar/OutputWeighingPhaseLibs";

    private static final String CONFIGURATION_ITEM_DESCRIPTION =
        "List of phase lib names (with revision) relevant for output weighing.";

    /**
     * Entries carry the revision in brackets and matching is by exact string, so a library named
     * "O Weigh (RS) [5.3]" is not relevant under this default.
     */
    private static final List<String> DEFAULT_OUTPUT_WEIGHING_PHASELIBS =
        Arrays.asList("O Weigh (RS) [1.0]",
                "O Weigh (RS) [5.0]",
                "O Weigh (RS) [5.1]",
                "O Weigh (RS) [5.2]",
                "O Weigh (RS) [6.0]");

    private static List<String> outputWeighingPhaseLibNames;

    static {
        initializeOutputWeighingPhaseLibs();
    }

    static void initializeOutputWeighingPhaseLibs() {
        MESConfiguration config = MESConfiguration.getMESConfiguration();

        outputWeighingPhaseLibNames = config.getList(OUTPUT_WEIGHING_PHASELIBS_CONFIG_KEY,
                                                     DEFAULT_OUTPUT_WEIGHING_PHASELIBS,
                                                     CONFIGURATION_ITEM_DESCRIPTION);
    }

    /**
     * Replaces the shared list for all subclasses at once; a null list makes every element
     * irrelevant instead of failing.
     */
    static void setOutputWeighingPhaseLibs(List<String> phaseLibNames) {
        outputWeighingPhaseLibNames = phaseLibNames;
    }

    static final boolean isOutputWeighingPhaseLib(String phaseLibName) {
        return outputWeighingPhaseLibNames != null &&
               outputWeighingPhaseLibNames.contains(phaseLibName);
    }

    @Override
    protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
        if( recipeElement.getLevel() == HierarchyLevel.PHASE ) {
            ILibraryEntity assignedLibraryEntity = recipeElement.getAssignedLibraryEntity();
            // Phases without an assigned library entity are never relevant, and the null check
            // keeps getName from being called on null.
            if( assignedLibraryEntity != null ) {
                return isOutputWeighingPhaseLib(assignedLibraryEntity.getName());
            }
        }
        return false;
    }
}
