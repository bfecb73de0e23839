package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.commons.ifc.dialogs.usagelist.AbstractUsageListDialog;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.docking.ifc.ui.AbstractOptionListFilterControl;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageComparator;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage.IBBReference;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage.UsageKind;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureHeaderComparison;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.commons.lang3.StringUtils;

/**
 * Modal dialog used to see the structures that use a certain SBB/CBB.
 *
 */
public class BuildingBlockUsageListDialog extends AbstractUsageListDialog<IBuildingBlockUsage> {
    ///////////////
    // constants //
    ///////////////

    /**
     * UID initialized as default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The help link id of this dialog.
     */
    private static final String HELP_LINK_ID = "UsageList_Dialog";

    /**
     * The window key used to save / restore dialog settings;
     */
    private static final String WINDOW_KEY = "usageListDialog";

    //////////
    // data //
    //////////

    /**
     * The building block model, for which all _direct_ and _indirect_ usages are listed in the dialog.
     */
    private IRecipeStructureModel usedBuildingBlockModel;

    /**
     * The filter control, which allows the selection of the usage kind of some building block.
     */
    private UsageKindFilterControl usageKindFilterControl;

    ////////////
    // static //
    ////////////

    /**
     * Shows a modal dialog containing a simple table requesting usage information the provided SBB/CBB header.
     *
     * @param parent
     * @param s88File
     */
    public static void show(JFrame parent, IS88File s88File) {
        // The class is documented as modal. destruct runs as soon as display returns and clears
        // the model and filter references, so a dialog instance cannot be shown twice.
        BuildingBlockUsageListDialog dialog = new BuildingBlockUsageListDialog(parent, s88File);
        dialog.display();
        dialog.destruct();
    }

    ///////////////////
    // constructors  //
    ///////////////////

    /**
     * Private constructor, used by {@link BuildingBlockUsageListDialog#show(JFrame, IS88File)}.
     *
     * @param parent
     * @param s88File
     * @throws IllegalArgumentException
     *             In case that the building block header does not belong to a building block
     */
    private BuildingBlockUsageListDialog(JFrame parent, IS88File s88File) {
        super(parent, SingletonProviderRecipeDesigner.getDialogSupport(), WINDOW_KEY, HELP_LINK_ID);
        usedBuildingBlockModel = s88File.getRecipeStructureModel();
        // Fails before anything is shown when the file is not a building block, because the usage
        // search is keyed by building block identity.
        if (!usedBuildingBlockModel.isBuildingBlock()) {
            throw new IllegalArgumentException("Usage list can only be provided for building blocks!");
        }
    }

    //////////////////////////////
    // template method overides //
    //////////////////////////////

    protected String getLocalizedMessage(String msgID, Object... args) {
        return SFCEditorMessages.getMessage(msgID, args);
    }

    /**
     * A new control is created and stored on every call. findAndSortUsages and the usage-kind
     * column both read this field, so it must exist before either of them runs.
     */
    protected List<Pair<JComponent, String>> createFilterControls() {
        usageKindFilterControl = new UsageKindFilterControl();
        usageKindFilterControl.setIncludeCaptionInButtonTextAndToolTip(false);
        // The usage-kind filter starts with no option selected.
        usageKindFilterControl.setSelectedOptionValues(Collections.<UsageKind> emptyList());
        // There are two filter controls: usage kind from this class and status category from the
        // base dialog.
        return Arrays.asList(new Pair<JComponent, String>(usageKindFilterControl, usageKindFilterControl.getCaption()), createStatusCategoryFilterControl());
    }

    @Override
    protected BBUsageIndexRefreshAndFindResult findAndSortUsages(ITaskProgressTrackerHandle progressTracker) throws MESException, DatasweepException {
        IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);
        // The building block is identified by root level, name, revision and the custom flag, so
        // SBB and CBB entries with the same name stay separate.
        BBUsageSearchRequest request = new BBUsageSearchRequest(usedBuildingBlockModel.getRootLevel(), usedBuildingBlockModel.getName(), usedBuildingBlockModel.getRevision(),
                usedBuildingBlockModel.isCustomBuildingBlock());
        // Both filter selections go into the search request, so filtering happens during the
        // search and not in the table.
        request.setUsingStructureStatusCategories(getSelectedVersionStatusCategories());
        request.setAllowedUsageKinds(usageKindFilterControl.getSelectedOptionValues());
        // A single request is sent. The usage index is refreshed before the search, with progress
        // reported through the tracker.
        BBUsageIndexRefreshAndFindResult result = bulkChangeService.refreshUsageIndexAndFindBBUsages(Collections.singleton(request), progressTracker);
        // Sorting happens here on the result, which fixes the row order in the table.
        result.sortFoundUsages(BBUsageComparatorSpecial.INSTANCE);
        return result;
    }

    protected String getNoUsagesFound() {
        // A null revision is replaced with an empty string so the message template never receives
        // null.
        return getLocalizedMessage(usedBuildingBlockModel.isCustomBuildingBlock() ?
                "NoUsageOfCBB_InfoMsg" : "NoUsageOfSBB_InfoMsg",
                HierarchyLevelAndStructureTypeTraits.getLocalizedName(usedBuildingBlockModel.getRootLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE),
                usedBuildingBlockModel.getName(), StringUtils.defaultString(usedBuildingBlockModel.getRevision()));
    }

    protected String getIntroductionForNonEmptyUsageList() {
        return getLocalizedMessage(usedBuildingBlockModel.isCustomBuildingBlock() ?
                "UsagesOfCBBIntro_InfoMsg" : "UsagesOfSBBIntro_InfoMsg",
                HierarchyLevelAndStructureTypeTraits.getLocalizedName(usedBuildingBlockModel.getRootLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE),
                usedBuildingBlockModel.getName(), StringUtils.defaultString(usedBuildingBlockModel.getRevision()));
    }

    @Override
    protected UsagesTableModelForBBUsages createUsagesTableModel(List<IBuildingBlockUsage> usages) {
        return new UsagesTableModelForBBUsages(usages);
    }

    @Override
    public void display() {
        setTitle(getLocalizedMessage("UsageList_Title"));
        super.display();
    }

    @Override
    public void destruct() {
        // Guards against a second destruct, for example after show has already destructed the
        // dialog.
        if (wasDestructed()) {
            return;
        }
        usedBuildingBlockModel = null;
        usageKindFilterControl = null;
        super.destruct();
    }

    //////////////////
    // inner classes //
    //////////////////

    /**
     * The table model used to present the single results, which are {@link IBuildingBlockUsage} objects,
     * in a table.
     *
     */
    private class UsagesTableModelForBBUsages extends UsagesTableModel {

        /**
         * UID initialized as default.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The index of the column containing the result's usage kind.
         */
        private static final int COLUMN_IDX_USAGE_KIND = 2;

        /**
         * The index of the column containing information if the result is a group usage.
         */
        private static final int COLUMN_IDX_USAGE_IS_GROUP = COLUMN_IDX_USAGE_KIND + 1;

        /**
         * The index of the column containing the type of the using structure (e.g. SBB/CBB/Segment).
         */
        private static final int COLUMN_IDX_USING_STRUCTURE_TYPE = COLUMN_IDX_USAGE_IS_GROUP + 1;

        /**
         * The index of the column containing a description like: name V. (status)
         */
        private static final int COLUMN_IDX_USING_STRUCTURE_NAME_VERSION_AND_STATUS = COLUMN_IDX_USING_STRUCTURE_TYPE + 1;

        /**
         * The index of the column containing the location within the path of the using structure where this BB is used.
         */
        private static final int COLUMN_IDX_USAGE_PATH = COLUMN_IDX_USING_STRUCTURE_NAME_VERSION_AND_STATUS + 1;

        /**
         * The total number of columns in this model.
         */
        private static final int NUMBER_OF_COLUMNS = COLUMN_IDX_USAGE_PATH + 1;

        /**
         * Creates a new instance of this class.
         *
         * @param theUsages
         */
        public UsagesTableModelForBBUsages(List<IBuildingBlockUsage> theUsages) {
            // Columns 0 and 1 belong to the base model. This class adds indices 2 to 6 (kind,
            // group, type, name/version/status, path), giving NUMBER_OF_COLUMNS = 7.
            super(theUsages, NUMBER_OF_COLUMNS);
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case COLUMN_IDX_USAGE_KIND:
                    return BuildingBlockUsageListDialog.this.getLocalizedMessage("UsageListHeaderUsageKind_Label");
                case COLUMN_IDX_USAGE_IS_GROUP:
                    return BuildingBlockUsageListDialog.this.getLocalizedMessage("UsageListHeaderUsageAsGroup_Label");
                case COLUMN_IDX_USING_STRUCTURE_TYPE:
                    return BuildingBlockUsageListDialog.this.getLocalizedMessage("UsageListHeaderActualUsageLevel_Label");
                case COLUMN_IDX_USING_STRUCTURE_NAME_VERSION_AND_STATUS:
                    return BuildingBlockUsageListDialog.this.getLocalizedMessage("UsageListHeaderActuallyUsingObjectKeyInfo_Label");
                case COLUMN_IDX_USAGE_PATH:
                    return BuildingBlockUsageListDialog.this.getLocalizedMessage("UsageListHeaderPath_Label");
                default:
                    return super.getColumnName(columnIndex);
            }
        }

        @Override
        protected String getValueAt(IBuildingBlockUsage usage, int columnIndex) {
            // For indirect usages, the type and name/version/status columns describe the ancestor
            // CBB. The path column always uses the used building block reference.
            final IBBReference reference = usage.isDirect() ? usage.getUsedBBReference() : usage.getAncestorCBBReference();
            switch (columnIndex) {
                case COLUMN_IDX_USAGE_KIND: 
                    // Uses the filter control's labels so the table and the filter show the same
                    // text. This fails if the control was never created or has been cleared by
                    // destruct.
                    return usageKindFilterControl.convertOptionValueToDisplayString(usage.getUsageKind());
                case COLUMN_IDX_USAGE_IS_GROUP:
                    return I18nMessageUtility.getI18NValue(Boolean.valueOf(usage.isGroupUsage()));
                case COLUMN_IDX_USING_STRUCTURE_TYPE:
                    return HierarchyLevelAndStructureTypeTraits.getLocalizedName(reference.getHierarchyLevel(), HierarchyLevelHelper.LetterCase.SENTENCE_CASE);
                case COLUMN_IDX_USING_STRUCTURE_NAME_VERSION_AND_STATUS:
                    final String name = reference.getName();
                    final String version = reference.getRevision();
                    final String status = reference.getStatus().getLocalizedRepresentation();
                    // A blank version selects a different template. The version is still passed as
                    // an argument.
                    final String messageKey = StringUtils.isBlank(version) ? "UsageList_NameIncludingRevisionAndStatus_Template" : "UsageList_NameVersionAndStatus_Template";
                    return BuildingBlockUsageListDialog.this.getLocalizedMessage(messageKey, name, version, status);
                case COLUMN_IDX_USAGE_PATH:
                    // An empty path is shown as dashes.
                    return StringUtilsEx.stringOrDashes(usage.getUsedBBReference().getPath());
                default:
                    return super.getValueAt(usage, columnIndex);
            }
        }

    } // end UsagesTableModelForBBUsages

    /**
     * A filter control that allows to select the usage kinds that should be searched for when looking for
     * BB usages.
     *
     */
    private static class UsageKindFilterControl extends AbstractOptionListFilterControl<UsageKind> {

        /**
         * UID initialized as default.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Creates a new instance of this class.
         */
        public UsageKindFilterControl() {
            super(UsageKind.class);
        }

        protected List<UsageKind> createAllOptionValues() {
            return Arrays.asList(UsageKind.values());
        }

        public String getCaption() {
            return getLocalizedMessage("UsageList_FilterControlUsageKind_Label");
        }

        @Override
        public String convertOptionValueToDisplayString(UsageKind value) {
            // The message key is built from the enum value, so a kind whose camel-case name is X
            // needs a message UsageX_Label. Any new UsageKind constant needs a matching entry.
            return getLocalizedMessage("Usage" + value.nameCamelCase() + "_Label");
        }

        /**
         * This static nested class cannot reach the outer instance's getLocalizedMessage, so it
         * keeps its own copy.
         */
        protected String getLocalizedMessage(String msgID, Object... args) {
            return SFCEditorMessages.getMessage(msgID, args);
        }

    } // end UsageKindFilterControl

    /**
     * Sorts the found SBB/CBB usages by their using structures first and then by the usage specific
     * attributes as compared by {@link BBUsageComparator}.
     * <p/>
     * This comparator is used to order the rows within the usage list dialog.
     */
    private static enum BBUsageComparatorSpecial implements Comparator<IBuildingBlockUsage> {

        /**
         * The single comparator instance.
         */
        INSTANCE;

        @Override
        public int compare(IBuildingBlockUsage u1, IBuildingBlockUsage u2) {
            final int compareUsingStructures = compareUsingStructures(u1, u2);
            // The using structure is the primary sort key. Ties fall back to BBUsageComparator's
            // usage-specific attributes.
            if (compareUsingStructures != 0) return compareUsingStructures;
            return BBUsageComparator.compareUsageSpecificAttributes(u1, u2);
        }

        /**
         * This method compares the two using structures of the provided usages by their
         * using structure's level (sbb, cbb, segment, etc.), then by their using structure's name, then
         * by their using structure's version.
         *
         * @param u1
         *            The first usage.
         * @param u2
         *            The second usage.
         * @return A negative integer, zero, or a positive integer as this object is less than, equal to,
         *         or greater than the specified object.
         */
        private static int compareUsingStructures(IBuildingBlockUsage u1, IBuildingBlockUsage u2) {
            return S88StructureHeaderComparison.compareByLevelNameAndVersion(u1.getUsingStructureHeader(), u2.getUsingStructureHeader());
        }

    } // end BBUsageComparatorSpecial

} // end BuildingBlockUsageListDialog
