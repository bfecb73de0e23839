/*
 * Static factory for the symbols on both sides of a replacement: the building block to be replaced
 * ("old") and the one replacing it ("new"). Each side comes either as a real template symbol or as
 * an empty placeholder carrying a localized hint. Every component gets a base name built from a
 * fixed prefix for its side plus the given bcr file name. The public methods only choose the hint
 * and prefix, then delegate to one private creator per kind.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

public class BuildingBlockElementComponentFactory {

    private static final String EMPTY_BB_TO_BE_REPLACED_HINT = "BulkChange_EmptyBuildingBlock_ToBeReplaced_Hint";
    private static final String EMPTY_BB_REPLACING_ANOTHER_ONE_HINT = "BulkChange_EmptyBuildingBlock_ReplacingAnotherOne_Hint";

    // Prefixes of the base names given to the building block components
    private static final String MARATHON_BASE_NAME_PREFIX = "BuildingBlock_";
    /**
     * For example, a bcrFileName of "a.bcr" gives the old-side base name "BuildingBlock_Old_a.bcr"
     * and the new-side name "BuildingBlock_New_a.bcr".
     */
    private static final String MARATHON_BASE_NAME_OLD_CBB = MARATHON_BASE_NAME_PREFIX + "Old_";
    private static final String MARATHON_BASE_NAME_NEW_CBB = MARATHON_BASE_NAME_PREFIX + "New_";

    /**
     * The hint is looked up from the resources on every call, so it follows the current
     * localization.
     */
    public static AbstractBuildingBlockElementComponent createEmptyBuildingBlockToBeReplaced(final String bcrFileName) {
        return createEmptyBuildingBlock(SFCEditorResources.getInstance().getLocalizedMessage(
                EMPTY_BB_TO_BE_REPLACED_HINT), MARATHON_BASE_NAME_OLD_CBB + bcrFileName);
    }

    public static AbstractBuildingBlockElementComponent createEmptyReplacingBuildingBlock(final String bcrFileName) {
        return createEmptyBuildingBlock(SFCEditorResources.getInstance().getLocalizedMessage(
                EMPTY_BB_REPLACING_ANOTHER_ONE_HINT), MARATHON_BASE_NAME_NEW_CBB + bcrFileName);
    }

    private static AbstractBuildingBlockElementComponent createEmptyBuildingBlock(final String hint,
            final String baseName) {
        return new EmptyBuildingBlockElementComponent(hint, baseName);
    }

    /**
     * The template may be null; the resulting component then shows no name or revision.
     */
    public static AbstractBuildingBlockElementComponent createBuildingBlockToBeReplaced(
            final IBuildingBlockTemplate buildingBlock, final String bcrFileName) {
        return createBuildingBlock(buildingBlock, MARATHON_BASE_NAME_OLD_CBB + bcrFileName);
    }

    public static AbstractBuildingBlockElementComponent createReplacingBuildingBlock(
            final IBuildingBlockTemplate buildingBlock, final String bcrFileName) {
        return createBuildingBlock(buildingBlock, MARATHON_BASE_NAME_NEW_CBB + bcrFileName);
    }

    private static AbstractBuildingBlockElementComponent createBuildingBlock(
            final IBuildingBlockTemplate buildingBlock, final String baseName) {
        return new BuildingBlockElementComponent(buildingBlock, baseName);
    }
}
