/*
 * Runs the recipe editor's File-menu actions that need the recipe model: creating master recipes,
 * workflows and building blocks, replacing a master recipe's material, expanding for execution,
 * statistics, usage lists, export and import, printing and adding to a setlist. Most actions come
 * as a pair: an is...Enabled check reads the S88 file that has focus in the work area, and a
 * perform... method acts on that same file. Both lean on the shared common handler for the editor,
 * dialogs, wait cursors and expansion. Master recipe creation and material replacement both select
 * through a modal material explorer dialog, created lazily and cached per master recipe sub-type.
 * destruct drops the common handler, which marks this handler destructed, and destroys every
 * cached dialog.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel.MasterRecipeSubType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.report.RDPrintReportHelper;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.exportimport.ExportDialog;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.exportimport.ImportDialog;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.AbstractUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCMaterialExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.importexport.RecipeStructureExporter;
import com.talvaria.mes.apps.recipeeditor.impl.importexport.RecipeStructureImporter;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.AttributesForRecipeStructure.RecipeStructureRootType;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.BuildingBlockUsageListDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.DisplayStatisticsDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.SaveAsBuildingBlockDialog;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.printing.PrintPreview;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.JGraphPrintUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

import java.awt.BorderLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

/**
 * All the actions in the RecipeDesigner "File->xyz" menu that require communication with the RecipeMODEL.
 *
 */
public class S88SpecialFileActionHandler implements IDestructible {

    /**
     * Source of the editor, dialogs and wait cursors. It is set to null by destruct, and
     * wasDestructed tests exactly that, so after destruct no method that reaches through it can be
     * used.
     */
    private S88CommonFileActionHandler commonActionHandler;

    // one dialog per perspective, so that each keeps its own filter
    private final Map<MasterRecipeSubType, MaterialExplorerDialog> materialExplorerDialogs = new EnumMap<>( MasterRecipeSubType.class );


    /**
     * Only stores the handler; the dialog map starts empty and is filled lazily.
     */
    public S88SpecialFileActionHandler( S88CommonFileActionHandler handlerForCommonActions ) {
        this.commonActionHandler = handlerForCommonActions;
    }


    // CONVENIENCE
    public final RDEditorInstance getEditor() {
        return this.commonActionHandler.getEditor();
    }

    private RecipeDesignerModel getModel() {
        return getEditor().getModel();
    }


    // FILE
    public IS88File getCurrentS88File() {
        // The file is looked up anew on each call. An enabled check and the perform call that
        // follows see the same file only if focus has not moved in between.
        return WorkAreaFocusManager.getInstance().getFocusedS88File();
    }



    /**
     * The title message ID is computed first and handed to whichever creator runs. Example: RECIPE
     * with MASTER_RECIPE creates a master recipe; WORKFLOW creates a workflow at any level;
     * BUILDING_BLOCK creates one at the given level; MASTER_RECIPE at any level other than RECIPE
     * matches no branch and does nothing.
     */
    public void performNewS88Structure( RecipeStructureType recipeStructureType, HierarchyLevel hierarchyLevel ) {

        final String titleMsgID = S88CommonFileActionHandler.getTitleMessageId( "new", hierarchyLevel, recipeStructureType );

        // MASTERRECIPE: NEW MASTER RECIPE FOR MATERIAL / ERP-BOM
        if ( (hierarchyLevel == HierarchyLevel.RECIPE) && (recipeStructureType == RecipeStructureType.MASTER_RECIPE) ) {
            createNewMasterRecipe( titleMsgID );
        }
        // WORKFLOW
        else if ( recipeStructureType == RecipeStructureType.WORKFLOW ) {
            createNewWorkflow( titleMsgID );
        }
        // BUILDING BLOCK
        else if ( recipeStructureType == RecipeStructureType.BUILDING_BLOCK ) {
            createNewBuildingBlock( hierarchyLevel, titleMsgID );
        }

    }



    /**
     * Picks a material or ERP BOM, resolves it to a fresh instance and derives the material from
     * it. It then suggests an access privilege, asks for the description and only then creates the
     * file under a wait cursor. A cancel in either dialog returns without creating anything.
     */
    private void createNewMasterRecipe( String titleMsgID ) {
        // select a Material (which has a EngineeringBOM) or an ERP-BOM for the new Master recipe
        final ObjectDescriptor od = selectMaterialOrERPBomInMaterialExplorer();
        if ( od == null ) {
            return;
        }

        // The descriptor from the explorer is resolved to a refreshed object instance before its
        // type is checked.
        final Object selectedObject = ObjectDescriptorUtils.getRefreshedObjectInstance( od );

        Part selectedMaterial = null;
        IMESERPBomHeader selectedERPBomHeader = null;

        // A Part leaves the ERP BOM header null. An ERP BOM header supplies both itself and its
        // material, and both values are passed on to createNewMasterRecipeFile.
        if ( selectedObject instanceof Part ) {
            selectedMaterial = (Part) selectedObject;
        } else if ( selectedObject instanceof IMESERPBomHeader ) {
            selectedERPBomHeader = (IMESERPBomHeader) selectedObject;
            selectedMaterial = selectedERPBomHeader.getMaterial();
        }

        // Reached when the selection is of neither type, or when an ERP BOM header returns no
        // material.
        if ( selectedMaterial == null ) {
            throw new MESRuntimeException( "Selected material does not exist" );
        }

        AccessPrivilege suggestedAccessPriv;
        // The ERP BOM's confidential-object privilege wins when one was selected; otherwise the
        // privilege is taken from the material.
        if ( selectedERPBomHeader != null ) {
            suggestedAccessPriv = selectedERPBomHeader.getAccessPrivilegeConfidentialObject();
        } else {
            suggestedAccessPriv = MESNamedUDAPart.getAccPrivConfidentialObject( selectedMaterial );
        }

        // defaultString turns a null part number into an empty string, so the description dialog
        // never gets null.
        final String initialDescription = StringUtils.defaultString( selectedMaterial.getPartNumber() );
        final Pair<String, AccessPrivilege> descriptionAndAccPrivOrCancel = commonActionHandler.enterNewRecipeRootData(
                RecipeStructureRootType.TYPE_MASTER_RECIPE, initialDescription, suggestedAccessPriv, titleMsgID );
        if (descriptionAndAccPrivOrCancel == null) {
            // the user has canceled the "enter description" dialog
            return;
        }

        // try-with-resources closes the wait cursor even if model creation throws.
        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            final MasterRecipeSubType masterRecipeSubType = getMasterRecipeSubTypeForCurrentPerspective();

            // The first element of the pair is the description entered, the second the access
            // privilege chosen.
            getModel().createNewMasterRecipeFile( descriptionAndAccPrivOrCancel.getFirst(),
                    selectedMaterial, selectedERPBomHeader, masterRecipeSubType, descriptionAndAccPrivOrCancel.getSecond() );
        }
    }



    /**
     * This looks for the MasterRecipeSubType for the current perspective.
     *
     * @return the MasterRecipeSubType for the current perspective
     */
    private MasterRecipeSubType getMasterRecipeSubTypeForCurrentPerspective() {
        // Assumes the current perspective is always an RDPerspective.
        final RDPerspective perspective = getEditor().getPerspectiveManager().getCurrentPerspective();
        final MasterRecipeSubType masterRecipeSubType = RDPerspective.getMasterRecipeSubType( perspective );
        return masterRecipeSubType;
    }



    /**
     * Selects the Material or the ERP-BOM (in modal dialog).
     * @return the selected material or null
     */
    private ObjectDescriptor selectMaterialOrERPBomInMaterialExplorer() {
        // The dialog is chosen by the current perspective's sub-type, so each perspective reuses
        // its own explorer with its own filter.
        final MasterRecipeSubType masterRecipeSubType = getMasterRecipeSubTypeForCurrentPerspective();
        final MaterialExplorerDialog materialExplorerDialog = getOrCreateMaterialExplorerDialogOfPerspective(
                masterRecipeSubType );
        final ObjectDescriptor od = materialExplorerDialog.showDialogAndGetSelectedObject();

        return od;
    }



    /**
     * A dialog is built the first time its sub-type is requested and reused until destruct clears
     * the map. Construction builds both panel and window, hence the wait cursor.
     */
    private MaterialExplorerDialog getOrCreateMaterialExplorerDialogOfPerspective( MasterRecipeSubType masterRecipeSubType ) {
        MaterialExplorerDialog dialog = materialExplorerDialogs.get( masterRecipeSubType );
        if ( dialog == null ) {
            try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
                dialog = new MaterialExplorerDialog( masterRecipeSubType, getEditor() );
                materialExplorerDialogs.put( masterRecipeSubType, dialog );
            }
        }
        return dialog;
    }



    /**
     * Workflows need no material, so the root-data dialog starts with an empty description and no
     * suggested privilege.
     */
    private void createNewWorkflow( String titleMsgID ) {
        final Pair<String, AccessPrivilege> descrAndAccPrivOrCancel = commonActionHandler.enterNewRecipeRootData(
                RecipeStructureRootType.TYPE_MASTER_WORK_FLOW, "", null, titleMsgID );
        if ( descrAndAccPrivOrCancel == null ) {
            // the user has canceled
            return;
        }

        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            getModel().createNewWorkflowFile( descrAndAccPrivOrCancel.getFirst(), descrAndAccPrivOrCancel.getSecond() );
        }
    }



    /**
     * The create dialog is given an empty attributes object and a settings key, and its result is
     * read right after the show call returns.
     */
    private void createNewBuildingBlock( HierarchyLevel hierarchyLevel, String titleMsgID ) {
        final SaveAsBuildingBlockDialog buildingBlockDialog = SaveAsBuildingBlockDialog.showCreateNewBuildingBlockDialog(
                getEditor().getFrame(), titleMsgID, hierarchyLevel, new AttributesForCustomLibraryEntity(""), "NewBuildingBlock_Dialog" );

        AttributesForCustomLibraryEntity attributes;
        try {
            // Any result other than OK_OPTION, for example cancel, aborts without creating. The
            // finally block still destructs the dialog.
            if ( buildingBlockDialog.getDialogResult() != JOptionPane.OK_OPTION ) {
                return;
            }
            // The attributes are read before the finally block destructs the dialog that holds
            // them.
            attributes = buildingBlockDialog.getAttributes();
        } finally {
            buildingBlockDialog.destruct();
        }

        // Creation runs after the dialog is destructed and under its own wait cursor.
        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            getModel().createNewBuildingBlockFile( attributes, hierarchyLevel );
        }
    }



    /**
     * Replace master recipe Material
     */
    public boolean isReplaceMaterialEnabled() {
        // Needs a live master recipe that is not read-only.
        final IS88File currentS88File = getCurrentS88File();
        return currentS88File != null && !currentS88File.wasDestructed() && currentS88File.isMasterRecipe() && !currentS88File.isReadOnly();
    }


    public void performReplaceMaterial() {
        // Calls getFileName on the focused file, so it relies on a focused file as
        // isReplaceMaterialEnabled ensures. Confirmation comes before the material selection.
        final boolean doIt = getDialogs().confirmDialog( getEditor().getFrame(), "ReplaceMaterial_ConfirmMsg", new String[] { getCurrentS88File().getFileName() } );
        if ( !doIt ) {
            return;
        }

        // 1. select a Material (which has a EngineeringBOM) or an ERPBOM
        final ObjectDescriptor od = selectMaterialOrERPBomInMaterialExplorer();
        if ( od == null ) {
            return; // the user has canceled
        }

        // The cast relies on the focused file being a master recipe, which the enabled check
        // tests.
        final IMasterRecipeStructureModel masterRecipeModel = (IMasterRecipeStructureModel) getCurrentS88File().getRecipeStructureModel();

        final Object selectedObject = ObjectDescriptorUtils.getRefreshedObjectInstance( od );

        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            // A Part replaces the material produced and an ERP BOM header replaces the ERP BOM. A
            // selection of any other type changes nothing, even after confirmation.
            if ( selectedObject instanceof Part ) {
                final Part selectedMaterial = (Part) selectedObject;
                masterRecipeModel.replaceMaterialProduced( selectedMaterial );
            } else if ( selectedObject instanceof IMESERPBomHeader ) {
                final IMESERPBomHeader selectedERPBomHeader = (IMESERPBomHeader) selectedObject;
                masterRecipeModel.replaceERPBOM( selectedERPBomHeader );
            }
        }
    }





    // EXPAND FOR EXECUTION
    /**
     * Expand for execution
     */
    public boolean isExpandMasterRecipeEnabled() {
        // Shares the common expand check and adds the master recipe type test.
        return isExpandStructureForExecutionEnabled() && getCurrentS88File().isMasterRecipe();
    }

    public boolean isExpandWorkflowEnabled() {
        return isExpandStructureForExecutionEnabled() && getCurrentS88File().isWorkflow();
    }

    private boolean isExpandStructureForExecutionEnabled() {
        final IS88File s88File = getCurrentS88File();
        // Requires a live file that is not yet expanded, is expandable and is locked.
        return (s88File != null && !s88File.wasDestructed()) && !s88File.isExpanded() && s88File.isExpandable()
                && s88File.isLocked();
    }



    public void performExpandStructureForExecution() {
        final IS88File s88File = getCurrentS88File();
        // Checks only for a missing, already expanded or non-expandable file; the locked and
        // destructed conditions appear only in the enabled checks.
        if ( s88File == null || s88File.isExpanded() || !s88File.isExpandable() ) {
            return;
        }

        commonActionHandler.expandStructureForExecution( s88File );
    }


    // STATISTICS
    /**
     * Display Statistics
     */
    public boolean isDisplayStatisticsEnabled() {
        // Needs nothing but a focused file.
        return getCurrentS88File() != null;
    }



    public void performDisplayStatistics() {
        DisplayStatisticsDialog.show( getEditor().getFrame(), getCurrentS88File() );
    }



    /**
     * Building Block Usage List
     */
    public boolean isCompileUsageListEnabled() {
        final IS88File s88File = getCurrentS88File();
        // Usage lists exist only for live building block files.
        return s88File != null && !s88File.wasDestructed() && s88File.isBuildingBlock();
    }



    public void performCompileUsageList() {
        final IS88File focusedS88File = getCurrentS88File();
        final JFrame frame = getEditor().getFrame();

        // If the model holds any saveable file, the list is refused with an error instead of being
        // compiled.
        if ( getModel().containsSaveableS88File() ) {
            // let the user know that right-clicking in the tree won't help, since
            // the BuildingBlockUsageCollector would not know about the new building block version that way
            final IRecipeStructureModel focusedRecipeStructureModel = focusedS88File.getRecipeStructureModel();
            // The message takes three arguments in this order: the root level name in lower case,
            // the structure name and its revision.
            final String level = HierarchyLevelAndStructureTypeTraits.getLocalizedName( focusedRecipeStructureModel.getRootLevel(),
                    HierarchyLevelHelper.LetterCase.LOWER_CASE );
            final String name = focusedRecipeStructureModel.getName();
            final String revision = focusedRecipeStructureModel.getRevision();

            final String message = SFCEditorMessages.getMessage( "CannotProvideUsageListUnsavedChanges_ErrorMsg",
                    new Object[] { level, name, revision } );
            getDialogs().errorDialogWithLocalizedMessage( frame, message );
            return;
        }

        // Reached only when the model holds no saveable file.
        BuildingBlockUsageListDialog.show( frame, focusedS88File );
    }





    // EXPORT / IMPORT
    /**
     * Export
     */
    public boolean isExportEnabled() {
        final IS88File s88File = getCurrentS88File();
        // Export needs the export access right and a focused file without unsaved modifications.
        return RecipeStructureExporter.hasUserAccessRight() && (s88File != null) && !s88File.isModified();
    }



    public void performExport() {
        final IS88File s88File = getCurrentS88File();

        // The wait cursor covers the whole call that shows the export dialog.
        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            ExportDialog.showDialog( getEditor().getFrame(), s88File );
        }
    }



    /**
     * Import
     */
    public boolean isImportEnabled() {
        // Import depends on no focused file, only on the import access right and on edit mode.
        return RecipeStructureImporter.hasUserAccessRight() && getEditor().isEditModeEnabled();
    }



    public void performImport() {
        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            ImportDialog.showDialog( getEditor().getFrame() );
        }
    }



    // PRINT / PREVIEW

    /**
     * Print Recipe Report / Print Engineering Comparison Results
     */
    public boolean isPrintReportEnabled() {
        // The decision rests entirely with RDPrintReportHelper, which also receives a null file.
        return RDPrintReportHelper.canPrintReport( getCurrentS88File() );
    }



    /**
     * Prints the default report of the currently selected S88 file.
     * @param withEngineeringComparison <code>true</code> if Engineering Comparison Results should be printed
     */
    public void performPrintReport( boolean withEngineeringComparison ) {
        // A missing file is skipped silently; the flag only selects whether comparison results are
        // included.
        final IS88File s88File = getCurrentS88File();
        if ( s88File == null ) {
            return;
        }

        // print report of the currently selected S88 file
        try (final AutoWaitCursor waitCursor = commonActionHandler.createAutoWaitCursor() ) {
            RDPrintReportHelper.printDefaultReport( s88File, getEditor(), withEngineeringComparison );
        }
    }



    /**
     * Print Preview Current Graph
     */
    public boolean isPrintPreviewCurrentGraphEnabled() {
        // Requires a live focused file and a focused diagram pane that is not in component view.
        final IS88File currentS88File = getCurrentS88File();
        if ( currentS88File != null && !currentS88File.wasDestructed() ) {
            final SFCEditorDiagramPane sfcDiagramPane = WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane();
            return sfcDiagramPane != null && !sfcDiagramPane.isComponentView();
        }
        return false;
    }


    public void performPrintPreviewCurrentGraph() {
        // Relies on a focused SFC diagram pane, as the enabled check ensures. The pane's graph
        // goes through createIndependentGraph, and the result is shown in a preview dialog.
        final PrintPreview previewDialog = JGraphPrintUtil.createPreviewGraphDialog(
                JGraphPrintUtil.createIndependentGraph( WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane().getGraph() ), true );

        // The "PaginationPreview" string is used both for the help URL lookup and as the last
        // argument of showDialogWithFixHelpURL.
        final String helpURL = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId( previewDialog, "PaginationPreview" );

        getDialogs().showDialogWithFixHelpURL( previewDialog, helpURL, getEditor().getSettings(), "PaginationPreview" );
    }


    /**
     * Add To Setlist
     */
    public boolean isAddToSetlistEnabled() {
        final IS88File currentS88File = getCurrentS88File();
        // Only unmodified custom building blocks qualify.
        return currentS88File != null && !currentS88File.isModified() && (currentS88File.getRecipeStructureModel().isCustomBuildingBlock());
    }

    public void performAddToSetlist() {
        // Repeats the enabled check so that a direct call cannot act on an unsuitable file.
        if ( !isAddToSetlistEnabled() ) {
            return;
        }
        final IS88File currentS88File = getCurrentS88File();
        // Uses the universe model of the current perspective. The file's object type and key
        // locate its entry, which is marked selected and then refreshed.
        final UniverseModelForUniverseExplorer universeModel =
                getEditor().getModelForUniverseExplorer( getEditor().getCurrentPerspective() );
        final IUniverseObjectType currentObjectType = universeModel.getUniverseObjectTypeForFile( currentS88File );
        universeModel.setObjectSelected( currentObjectType, currentS88File.getKey(), true );
        universeModel.refreshObject( currentObjectType, currentS88File.getKey() );
    }


    // CONVENIENCE
    protected final ISFCEditorDialogs getDialogs() {
        return this.commonActionHandler.getDialogs();
    }



    // IDESTRUCTIBLE
    public boolean wasDestructed() {
        // A handler counts as destructed exactly when its common handler reference is null.
        return this.commonActionHandler == null;
    }


    @Override
    public void destruct() {
        // A second call finds the handler null and does nothing.
        if ( !wasDestructed() ) {
            this.commonActionHandler = null;

            // Every cached dialog is destructed before the map is cleared, so none is reused
            // afterwards.
            for ( final MaterialExplorerDialog materialExplorerDialog : this.materialExplorerDialogs.values() ) {
                materialExplorerDialog.destruct();
            }
            this.materialExplorerDialogs.clear();
        }
    }



    /**
     * Pairs a material explorer panel with a modal window that is built once and shown again on
     * each use. A listener hides the window as soon as an object is selected.
     */
    private static class MaterialExplorerDialog implements IDestructible {

        /**
         * Settings key under which showDialog stores this window's state.
         */
        private static final String KEY_SELECTMATERIAL_WINDOW = "materialExplorerWindow";


        private RDEditorInstance editor;

        private JDialog materialExplorerWindow;

        private SFCMaterialExplorer materialExplorerPanel;



        /**
         * The panel must exist before createMaterialExplorerWindow adds it to the window. The
         * listener is attached last because it needs the finished window.
         */
        public MaterialExplorerDialog( MasterRecipeSubType masterRecipeSubType, RDEditorInstance editor ) {
            this.editor = editor;
            this.materialExplorerPanel = new SFCMaterialExplorer( masterRecipeSubType );
            this.materialExplorerWindow = createMaterialExplorerWindow();

            this.materialExplorerPanel.addUniverseListener( new CloseWindowWhenMaterialSelectedListener( materialExplorerWindow ) );
        }


        private JDialog createMaterialExplorerWindow() {
            // A perspective-aware modal dialog owned by the editor frame, titled by message key.
            final JDialog window = SingletonProviderRecipeDesigner.getDialogSupport().createPerspectiveAwareModalDialog(
                    this.editor.getFrame(), "SelectMaterialDialog_Title" );

            window.getContentPane().add( this.materialExplorerPanel, BorderLayout.CENTER );
            // pack sizes the window to the panel it holds.
            window.pack();

            return window;
        }



        /**
         * Shows a modal dialog and returns the selected material.
         * @return the selected Material or null (canceled)
         */
        public ObjectDescriptor showDialogAndGetSelectedObject() {
            // do not open the dialog at the last selected entry
            this.materialExplorerPanel.clearSelectedObject();

            // The selection is read from the panel once showDialog returns.
            SingletonProviderRecipeDesigner.getDialogSupport().showDialog( this.materialExplorerWindow, this.editor.getSettings(),
                    KEY_SELECTMATERIAL_WINDOW );

            final ObjectDescriptor materialOrERPBomHeader = this.materialExplorerPanel.getSelectedObject();

            // Clearing again leaves no selection in the panel between uses.
            this.materialExplorerPanel.clearSelectedObject();

            return materialOrERPBomHeader;
        }


        @Override
        public void destruct() {
            // The window is disposed before the panel is destructed. Only the null panel is what
            // wasDestructed tests.
            this.materialExplorerWindow.dispose();
            this.materialExplorerWindow = null;
            this.materialExplorerPanel.destruct();
            this.materialExplorerPanel = null;
        }

        public boolean wasDestructed() {
            return this.materialExplorerPanel == null;
        }
    }



    /**
     * The "Select Material" dialog just closes when a material is selected.
     */
    private static class CloseWindowWhenMaterialSelectedListener extends AbstractUniverseListener {

        /**
         * The window this listener hides; it is fixed at construction.
         */
        private final JDialog explorerWindowToClose;



        public CloseWindowWhenMaterialSelectedListener( JDialog w ) {
            this.explorerWindowToClose = w;
        }



        @Override
        public void objectSelected( ObjectDescriptor od ) {
            // Hides the window without disposing it, so the cached dialog can be shown again. The
            // chosen object stays in the panel for showDialogAndGetSelectedObject to read.
            explorerWindowToClose.setVisible( false );
        }
    }

}
