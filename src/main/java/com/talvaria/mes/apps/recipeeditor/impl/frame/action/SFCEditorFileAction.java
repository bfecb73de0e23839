/*
 * Turns the editor's file-level commands into Swing actions. Each action carries a command name
 * and, when triggered, picks a handler method by that name; the handler object does the actual
 * work. The nested bundle builds every action around one shared handler, so all of them act on the
 * same editor and current file. Its update method asks that handler which commands are allowed,
 * sets each action's enabled state, and passes the current file to many actions, which cache its
 * name and fire a label-context change when the name differs. An exception from any command ends
 * in an error dialog on the editor frame instead of leaving actionPerformed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.report.RecipeStructureModelReportHelper;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.SFCEditorFileActionHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorFileAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionEventWithResult;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * File-specific actions of the SFC Editor.
 * The actual actions performed are delegated to {@link SFCEditorFileActionHandler}.
 * The actions created by {@link AllActions} share one handler instance.
 */
public class SFCEditorFileAction extends SFCEditorAction implements IMESEditorFileAction
{
    private static final long serialVersionUID = -3471973421167030187L;

    /** Log */
    private static final Log LOGGER = LogFactory.getLog(SFCEditorFileAction.class);

    // new
    /**
     * create new master recipe.
     */
    public static final String NAME_NEW_MASTERRECIPE = "newMasterRecipe";
    /**
     * Command name for creating a new workflow; it is dispatched like the master recipe command
     * but with the workflow structure type, at recipe level.
     */
    public static final String NAME_NEW_WORKFLOW = "newWorkflow";

    /**
     * create new recipe structure for procedure LIB.
     */
    public static final String NAME_NEW_PROCEDURE_LIB = "newProcedureLib";

    /**
     * create new recipe structure for unit procedure LIB.
     */
    public static final String NAME_NEW_UNITPROCEDURE_LIB = "newUnitProcedureLib";

    /**
     * create new recipe structure for operation LIB.
     */
    public static final String NAME_NEW_OPERATION_LIB = "newOperationLib";

    /**
     * create new recipe structure for phase LIB.
     */
    public static final String NAME_NEW_PHASE_LIB = "newPhaseLib";

    /**
     * create new BCR.
     */
    public static final String NAME_NEW_BULK_CHANGE_REQUEST = "newBulkChangeRequest";

    /**
     * replace material.
     */
    public static final String NAME_REPLACE_MATEIRAL = "replaceMaterial";

    /**
     * expand master recipe.
     */
    public static final String NAME_EXPAND_MASTER_RECIPE = "expandMR";

    /**
     * expand workflow.
     */
    public static final String NAME_EXPAND_WORKFLOW = "expandWF";

    /**
     * change status of file.
     */
    public static final String NAME_CHANGE_STATUS = "changeStatus";

    /**
     * show version history.
     */
    public static final String NAME_SHOW_VERSION_HISTORY = "showVersionHistory";

    /**
     * close other files.
     */
    public static final String NAME_CLOSEOTHERS = "closeOthers";

    /**
     * print report.
     */
    public static final String NAME_PRINT_REPORT = "printReport";

    /**
     * print report without comparison result.
     */
    public static final String NAME_PRINT_REPORT_WITHOUT_COMPARISON_RESULT = "printReportWithoutComparisonResult";

    /**
     * graph print preview.
     */
    public static final String NAME_GRAPH_PRINT_PREVIEW = "graphPrintPreview";

    /**
     * compile usage list.
     */
    public static final String NAME_COMPILE_USAGE_LIST = "provideUsageList";

    /**
     * display statistics.
     */
    public static final String NAME_DISPLAY_STATISTICS = "displayStatistics";

    /**
     * add building block to setlist.
     */
    public static final String NAME_ADD_CBB_TO_SETLIST = "addToSetlist";

    /**
     * Export.
     */
    public static final String NAME_EXPORT = "export";

    /**
     * Import.
     */
    public static final String NAME_IMPORT = "import";

    /**
     * Command name for reloading the current file, dispatched through doOpenActions to the
     * handler's reload method.
     */
    public static final String NAME_RELOAD = "reload";
    /**
     * Runs once when the class is loaded, before any action of this class exists, so the report
     * helper's preload step has already run when the first report command is dispatched.
     */
    static
    {
        RecipeStructureModelReportHelper.preloadData();
    }

    /**
     * Performs every command of this action. It is shared by all actions built in AllActions and
     * owned by this action alone when the protected constructor is used. It is set to null by
     * destruct.
     */
    private SFCEditorFileActionHandler actionHandler;
    /** cached name of the current file */
    private String currentFileName;

    /**
     * Takes the editor from the handler, so the action and its handler refer to the same editor
     * instance; AllActions uses this constructor to share one handler among all its actions.
     */
    private SFCEditorFileAction(String name, SFCEditorFileActionHandler handler)
    {
        super(name, handler.getEditor());
        actionHandler = handler;
    }

    /**
     * Builds a handler for the given editor that belongs to this action only and is not shared
     * with any other action.
     */
    protected SFCEditorFileAction(final String name, final RDEditorInstance editorInstance)
    {
        this(name, new SFCEditorFileActionHandler(editorInstance));
    }

    //
    // action methods
    //

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The name is fixed per action, so each action always dispatches to the same handler
        // method. Any Exception thrown by a command, including runtime exceptions, is caught below
        // and shown in the exception dialog with the editor frame as parent.
        try
        {
            String name = getName();

            if (name.equals("closeAll"))
            {
                // put actionCloseAll in a separate if, because this may return a boolean result
                boolean b = actionHandler.performCloseAll();
                // The boolean from performCloseAll is handed back only when the event is a
                // MESActionEventWithResult; a plain ActionEvent still closes all files, but the
                // result is dropped.
                if (event instanceof MESActionEventWithResult)
                {
                    ((MESActionEventWithResult) event).setResult(b);
                }
            }
            else if (!(doMasterRecipeActions(name) || doProcedureLibActions(name) || doUnitProcedureLibActions(name)
                    || doOperationLibActions(name) || doPhaseLibActions(name) || doChangeActions(name)
                    || doSaveActions(name) || doOpenActions(name)))
            {
                // Reached only when every group returned false. The groups are tried in the order
                // written, and || stops at the first one that handles the name, so a name must be
                // matched in only one group or later groups never see it. An unmatched name is
                // only logged, not reported to the user.
                LOGGER.debug("Action '" + name + "' not handled, is no file action");
            }
        }
        catch (Exception e)
        {
            getDialogs().exceptionDialog(getEditor().getFrame(), null, e);
        }
    }

    /**
     * Each branch calls exactly one handler method and returns true; false tells actionPerformed
     * to try the next group. Both expand commands end in the same method, e.g. expandMR and
     * expandWF each call performExpandStructureForExecution, and the handler decides what to
     * expand.
     */
    private boolean doChangeActions(String name)
    {
        if (name.equals("remove"))
        {
            actionHandler.performRemoveFile();
            return true;
        }
        if (name.equals("rename"))
        {
            actionHandler.performRenameFile();
            return true;
        }
        if (name.equals(NAME_ADD_CBB_TO_SETLIST))
        {
            actionHandler.performAddToSetlist();
            return true;
        }
        if (name.equals(NAME_REPLACE_MATEIRAL))
        {
            actionHandler.performReplaceMaterial();
            return true;
        }
        if (name.equals(NAME_EXPAND_MASTER_RECIPE) || name.equals(NAME_EXPAND_WORKFLOW))
        {
            actionHandler.performExpandStructureForExecution();
            return true;
        }
        if (name.equals(NAME_CHANGE_STATUS))
        {
            actionHandler.performChangeStatus();
            return true;
        }
        if (name.equals(NAME_EXPORT))
        {
            actionHandler.performExport();
            return true;
        }
        if (name.equals(NAME_IMPORT))
        {
            actionHandler.performImport();
            return true;
        }
        return false;
    }

    /**
     * Creates master recipes and workflows as S88 structures at recipe level. It also routes the
     * report, print preview, version history, usage list, statistics and bulk change request
     * commands, and returns false for any other name.
     */
    private boolean doMasterRecipeActions(String name)
    {
        if (name.equals(NAME_NEW_MASTERRECIPE))
        {
            actionHandler.performNewS88Structure(RecipeStructureType.MASTER_RECIPE, HierarchyLevel.RECIPE);
            return true;
        }
        if (name.equals(NAME_NEW_WORKFLOW))
        {
            actionHandler.performNewS88Structure(RecipeStructureType.WORKFLOW, HierarchyLevel.RECIPE);
            return true;
        }
        if (name.equals(NAME_PRINT_REPORT))
        {
            actionHandler.performPrintReport();
            return true;
        }
        if (name.equals(NAME_PRINT_REPORT_WITHOUT_COMPARISON_RESULT))
        {
            actionHandler.performPrintReportWithoutComparisonResult();
            return true;
        }
        if (name.equals(NAME_GRAPH_PRINT_PREVIEW))
        {
            actionHandler.performPrintPreviewCurrentGraph();
            return true;
        }
        if (name.equals(NAME_SHOW_VERSION_HISTORY))
        {
            actionHandler.performShowVersionHistory();
            return true;
        }
        if (name.equals(NAME_COMPILE_USAGE_LIST))
        {
            actionHandler.performCompileUsageList();
            return true;
        }
        if (name.equals(NAME_DISPLAY_STATISTICS))
        {
            actionHandler.performDisplayStatistics();
            return true;
        }
        if (name.equals(NAME_NEW_BULK_CHANGE_REQUEST))
        {
            actionHandler.performNewBulkChangeRequest();
            return true;
        }
        return false;
    }

    /**
     * The four library groups differ only in the hierarchy level passed with the building block
     * type: procedure here, then unit procedure, operation and phase in the next three methods.
     */
    private boolean doProcedureLibActions(String name)
    {
        if (name.equals(NAME_NEW_PROCEDURE_LIB))
        {
            actionHandler.performNewS88Structure(RecipeStructureType.BUILDING_BLOCK, HierarchyLevel.PROCEDURE);
            return true;
        }
        return false;
    }

    private boolean doUnitProcedureLibActions(String name)
    {
        if (name.equals(NAME_NEW_UNITPROCEDURE_LIB))
        {
            actionHandler.performNewS88Structure(RecipeStructureType.BUILDING_BLOCK, HierarchyLevel.UNIT_PROCEDURE);
            return true;
        }
        return false;
    }

    private boolean doOperationLibActions(String name)
    {
        if (name.equals(NAME_NEW_OPERATION_LIB))
        {
            actionHandler.performNewS88Structure(RecipeStructureType.BUILDING_BLOCK, HierarchyLevel.OPERATION);
            return true;
        }
        return false;
    }

    private boolean doPhaseLibActions(String name)
    {
        if (name.equals(NAME_NEW_PHASE_LIB))
        {
            actionHandler.performNewS88Structure(RecipeStructureType.BUILDING_BLOCK, HierarchyLevel.PHASE);
            return true;
        }
        return false;
    }

    /**
     * Groups the save, save-as, save-all, close, close-others and exit commands; closeAll is not
     * matched here because actionPerformed tests it before any group so it can return its result.
     */
    private boolean doSaveActions(String name)
    {
        if (name.equals("saveAll"))
        {
            actionHandler.performSaveAll();
            return true;
        }
        if (name.equals("exit"))
        {
            actionHandler.performExit();
            return true;
        }
        if (name.equals("save"))
        {
            actionHandler.performSaveFile();
            return true;
        }
        if (name.equals("saveAs"))
        {
            actionHandler.performSaveFileAs();
            return true;
        }
        if (name.equals("close"))
        {
            actionHandler.performCloseFile();
            return true;
        }
        if (name.equals(NAME_CLOSEOTHERS))
        {
            actionHandler.performCloseOthers();
            return true;
        }
        return false;
    }

    /**
     * This is the last group tried, so a name it does not match falls through to the debug log in
     * actionPerformed.
     */
    private boolean doOpenActions(String name)
    {
        if (name.equals("open"))
        {
            actionHandler.performOpenFile();
            return true;
        }
        if (name.equals(NAME_RELOAD))
        {
            actionHandler.performReloadFile();
            return true;
        }
        return false;
    }

    //
    // state handling methods
    //

    public List<String> getLabelContext()
    {
        // The context is empty when no file name is cached; otherwise it is a one-element
        // immutable list, e.g. a file named A gives [A].
        if (currentFileName == null)
        {
            return Collections.emptyList();
        }
        else
        {
            return Collections.singletonList(currentFileName);
        }
    }

    /**
     * Sets the current file. Fires a change of the label context if the file name differs from the cached one.
     * 
     * @param newValue the new {@link IRecipeDesignerFile}, refers to this component. May be <code>null</code>.
     */
    protected final void setCurrentFile(IRecipeDesignerFile newValue)
    {
        // Only the name is cached, not the file object, so a later change of the file's name is
        // not seen until setCurrentFile runs again.
        String oldFileName = currentFileName;
        String newFileName = newValue == null ? null : newValue.getFileName();
        // StringUtils.equals treats two nulls as equal. For example, switching from a file named A
        // to null fires labelContext A to null; clearing an already empty action, or switching
        // between two files with the same name, fires nothing and keeps the cache.
        if (!StringUtils.equals(oldFileName, newFileName))
        {
            // state change
            currentFileName = newFileName;
            // Listeners get the old and new names, matching what getLabelContext returned before
            // and returns after this change.
            firePropertyChange("labelContext", oldFileName, newFileName);
        }
    }

    @Override
    public void destruct()
    {
        super.destruct();
        // actionPerformed dereferences the handler, so destruct must be the last call made on this
        // action. The other actions of the same bundle keep their own reference to the shared
        // handler.
        actionHandler = null;
    }

    /**
     * Bundle that creates every file action around one handler built for the editor, exposes them
     * through getActions, and refreshes their enabled state and label context whenever update
     * runs.
     */
    public static class AllActions extends MESEditorActionBundleAdapter
    {
        /**
         * Shared handler; every action field below holds this same instance, so the enabled checks
         * and the commands all see one current file.
         */
        private SFCEditorFileActionHandler actionHandler;

        /**
         * One action per command name. The fields are final, so the set of actions is fixed once
         * the bundle is built.
         */
        private final SFCEditorFileAction actionNewMasterRecipe;
        private final SFCEditorFileAction actionNewWorkflow;
        private final SFCEditorFileAction actionNewProcedureLib;
        private final SFCEditorFileAction actionNewUnitProcedureLib;
        private final SFCEditorFileAction actionNewOperationLib;
        private final SFCEditorFileAction actionNewPhaseLib;
        private final SFCEditorFileAction actionNewBulkChangeRequest;
        private final SFCEditorFileAction actionOpenFile;
        private final SFCEditorFileAction actionReloadFile;
        private final SFCEditorFileAction actionSaveFile;
        private final SFCEditorFileAction actionSaveFileAs;
        private final SFCEditorFileAction actionSaveAll;
        private final SFCEditorFileAction actionRemoveFile;
        private final SFCEditorFileAction actionRenameFile;
        private final SFCEditorFileAction actionAddBuildingBlockToSetlist;
        private final SFCEditorFileAction actionReplaceMaterialRecipe;
        private final SFCEditorFileAction actionExpandMasterRecipe;
        private final SFCEditorFileAction actionExpandWorkflow;
        private final SFCEditorFileAction actionChangeStatus;
        private final SFCEditorFileAction actionShowVersionHistory;
        private final SFCEditorFileAction actionCloseFile;
        private final SFCEditorFileAction actionCloseOthers;
        private final SFCEditorFileAction actionCloseAll;
        private final SFCEditorFileAction actionPrint;
        private final SFCEditorFileAction actionPageSetup;
        private final SFCEditorFileAction actionExportFile;
        private final SFCEditorFileAction actionImportFile;
        private final SFCEditorFileAction actionPrintReport;
        private final SFCEditorFileAction actionPrintReportWithoutComparisonResult;
        private final SFCEditorFileAction actionGraphPrintPreview;
        private final SFCEditorFileAction actionProvideUsageList;
        private final SFCEditorFileAction actionDisplayStatistics;
        private final SFCEditorFileAction actionExit;

        public AllActions(final RDEditorInstance editor)
        {
            // The handler must be created first because each action constructor below takes it.
            actionHandler = new SFCEditorFileActionHandler(editor);

            actionNewMasterRecipe = new SFCEditorFileAction(NAME_NEW_MASTERRECIPE, actionHandler);
            actionNewWorkflow = new SFCEditorFileAction(NAME_NEW_WORKFLOW, actionHandler);

            actionNewProcedureLib = new SFCEditorFileAction(NAME_NEW_PROCEDURE_LIB, actionHandler);
            actionNewUnitProcedureLib = new SFCEditorFileAction(NAME_NEW_UNITPROCEDURE_LIB, actionHandler);
            actionNewOperationLib = new SFCEditorFileAction(NAME_NEW_OPERATION_LIB, actionHandler);
            actionNewPhaseLib = new SFCEditorFileAction(NAME_NEW_PHASE_LIB, actionHandler);

            actionNewBulkChangeRequest = new SFCEditorFileAction(NAME_NEW_BULK_CHANGE_REQUEST, actionHandler);
            // Names without a constant, such as open, save or close, must match the literals
            // tested in the dispatch methods exactly, since equals is case-sensitive.
            actionOpenFile = new SFCEditorFileAction("open", actionHandler);
            actionReloadFile = new SFCEditorFileAction(NAME_RELOAD, actionHandler);
            actionSaveFile = new SFCEditorFileAction("save", actionHandler);
            actionSaveFileAs = new SFCEditorFileAction("saveAs", actionHandler);
            actionSaveAll = new SFCEditorFileAction("saveAll", actionHandler);
            actionRemoveFile = new SFCEditorFileAction("remove", actionHandler);
            actionRenameFile = new SFCEditorFileAction("rename", actionHandler);
            actionAddBuildingBlockToSetlist = new SFCEditorFileAction(NAME_ADD_CBB_TO_SETLIST, actionHandler);
            actionReplaceMaterialRecipe = new SFCEditorFileAction(NAME_REPLACE_MATEIRAL, actionHandler);
            actionExpandMasterRecipe = new SFCEditorFileAction(NAME_EXPAND_MASTER_RECIPE, actionHandler);
            actionExpandWorkflow = new SFCEditorFileAction(NAME_EXPAND_WORKFLOW, actionHandler);
            actionChangeStatus = new SFCEditorFileAction(NAME_CHANGE_STATUS, actionHandler);
            actionShowVersionHistory = new SFCEditorFileAction(NAME_SHOW_VERSION_HISTORY, actionHandler);

            actionCloseFile = new SFCEditorFileAction("close", actionHandler);
            actionCloseOthers = new SFCEditorFileAction(NAME_CLOSEOTHERS, actionHandler);
            actionCloseAll = new SFCEditorFileAction("closeAll", actionHandler);
            actionPrint = new SFCEditorFileAction("print", actionHandler);
            actionPageSetup = new SFCEditorFileAction("pageSetup", actionHandler);
            actionExportFile = new SFCEditorFileAction(NAME_EXPORT, actionHandler);
            actionImportFile = new SFCEditorFileAction(NAME_IMPORT, actionHandler);
            actionPrintReport = new SFCEditorFileAction(NAME_PRINT_REPORT, actionHandler);
            actionPrintReportWithoutComparisonResult = new SFCEditorFileAction(NAME_PRINT_REPORT_WITHOUT_COMPARISON_RESULT,
                    actionHandler);
            actionGraphPrintPreview = new SFCEditorFileAction(NAME_GRAPH_PRINT_PREVIEW, actionHandler);
            actionProvideUsageList = new SFCEditorFileAction(NAME_COMPILE_USAGE_LIST, actionHandler);
            actionDisplayStatistics = new SFCEditorFileAction(NAME_DISPLAY_STATISTICS, actionHandler);

            actionExit = new SFCEditorFileAction("exit", actionHandler);
        }

        @Override
        public SFCEditorAction[] getActions()
        {
            // Returns a new array holding every action field on each call. Its order differs from
            // the field order: print and page setup come before the close actions.
            return new SFCEditorAction[] { actionNewMasterRecipe, actionNewWorkflow, actionNewProcedureLib,
                    actionNewUnitProcedureLib, actionNewOperationLib, actionNewPhaseLib, actionNewBulkChangeRequest,
                    actionOpenFile, actionReloadFile, actionSaveFile, actionSaveFileAs, actionSaveAll, actionRemoveFile,
                    actionRenameFile, actionAddBuildingBlockToSetlist, actionReplaceMaterialRecipe, actionExpandMasterRecipe,
                    actionExpandWorkflow, actionChangeStatus, actionShowVersionHistory, actionPrint, actionPageSetup,
                    actionCloseFile, actionCloseOthers, actionCloseAll, actionExportFile, actionImportFile, actionPrintReport,
                    actionPrintReportWithoutComparisonResult, actionGraphPrintPreview, actionProvideUsageList,
                    actionDisplayStatistics, actionExit };
        }

        /**
         * The container argument is not used; init only runs a first update so the actions start
         * with the handler's current state.
         */
        public void init(IMESDockableContainer dockableContainer)
        {
            // no specific data needed
            update();
        }

        /**
         * Reads the current file once and passes that same object to every group, so all actions
         * updated in one call see a consistent file. Enabled flags are not tracked by the actions
         * themselves and change only when update runs again.
         */
        public void update()
        {
            updateNewActions();
            IRecipeDesignerFile currentFile = actionHandler.getCurrentFile();
            updateFileActions(currentFile);
            actionAddBuildingBlockToSetlist.setEnabled(actionHandler.isAddToSetlistEnabled());
            actionAddBuildingBlockToSetlist.setCurrentFile(currentFile);
            actionReplaceMaterialRecipe.setEnabled(actionHandler.isReplaceMaterialEnabled());
            actionReplaceMaterialRecipe.setCurrentFile(currentFile);
            updateVersioningActions(currentFile);
            updateImportExportActions(currentFile);
            updatePrintingActions(currentFile);
            updateStatisticsActions(currentFile);
        }

        private void updateNewActions()
        {
            // One flag governs all seven creation commands, the new bulk change request included.
            boolean newFileEnabled = actionHandler.isNewFileEnabled();
            actionNewMasterRecipe.setEnabled(newFileEnabled);
            actionNewWorkflow.setEnabled(newFileEnabled);
            actionNewProcedureLib.setEnabled(newFileEnabled);
            actionNewUnitProcedureLib.setEnabled(newFileEnabled);
            actionNewOperationLib.setEnabled(newFileEnabled);
            actionNewPhaseLib.setEnabled(newFileEnabled);
            actionNewBulkChangeRequest.setEnabled(newFileEnabled);
        }

        private void updateFileActions(IRecipeDesignerFile file)
        {
            // Open does not depend on a current file and is set enabled on every update.
            actionOpenFile.setEnabled(true);
            actionReloadFile.setEnabled(actionHandler.isReloadFileEnabled());
            actionReloadFile.setCurrentFile(file);
            actionCloseFile.setEnabled(actionHandler.isCloseFileEnabled());
            actionCloseFile.setCurrentFile(file);
            actionCloseOthers.setEnabled(actionHandler.isCloseOthersEnabled());
            actionCloseOthers.setCurrentFile(file);
            // Close all, save all and exit never receive a current file here, so their cached name
            // stays null and their label context stays empty.
            actionCloseAll.setEnabled(actionHandler.isCloseAllEnabled());
            actionSaveFile.setEnabled(actionHandler.isSaveFileEnabled());
            actionSaveFile.setCurrentFile(file);
            actionSaveFileAs.setEnabled(actionHandler.isSaveFileAsEnabled());
            actionSaveFileAs.setCurrentFile(file);
            actionSaveAll.setEnabled(actionHandler.isSaveAllEnabled());
            actionExit.setEnabled(actionHandler.isExitEnabled());
            actionRemoveFile.setEnabled(actionHandler.isRemoveFileEnabled());
            actionRemoveFile.setCurrentFile(file);
            actionRenameFile.setEnabled(actionHandler.isRenameFileEnabled());
            actionRenameFile.setCurrentFile(file);
        }

        private void updateVersioningActions(IRecipeDesignerFile file)
        {
            // Each expand command has its own enabled flag, although both dispatch to the same
            // handler method.
            actionExpandMasterRecipe.setEnabled(actionHandler.isExpandMasterRecipeEnabled());
            actionExpandMasterRecipe.setCurrentFile(file);
            actionExpandWorkflow.setEnabled(actionHandler.isExpandWorkflowEnabled());
            actionExpandWorkflow.setCurrentFile(file);
            actionChangeStatus.setEnabled(actionHandler.isChangeStatusEnabled());
            actionChangeStatus.setCurrentFile(file);
            actionShowVersionHistory.setEnabled(actionHandler.isShowVersionHistoryEnabled());
            actionShowVersionHistory.setCurrentFile(file);
        }

        private void updatePrintingActions(final IRecipeDesignerFile file)
        {
            actionPrintReport.setEnabled(actionHandler.isPrintReportEnabled());
            actionPrintReport.setCurrentFile(file);
            // The report without comparison result uses the report's flag, so both report actions
            // are always enabled or disabled together.
            actionPrintReportWithoutComparisonResult.setEnabled(actionHandler.isPrintReportEnabled());
            actionGraphPrintPreview.setEnabled(actionHandler.isPrintPreviewCurrentGraphEnabled());
        }

        private void updateImportExportActions(final IRecipeDesignerFile file)
        {
            actionExportFile.setEnabled(actionHandler.isExportEnabled());
            actionExportFile.setCurrentFile(file);
            actionImportFile.setEnabled(actionHandler.isImportEnabled());
        }

        private void updateStatisticsActions(final IRecipeDesignerFile file)
        {
            // Usage list and statistics each get their own flag from the handler and the current
            // file name for their label context.
            actionProvideUsageList.setEnabled(actionHandler.isProvideUsageListEnabled());
            actionProvideUsageList.setCurrentFile(file);
            actionDisplayStatistics.setEnabled(actionHandler.isDisplayStatisticsEnabled());
            actionDisplayStatistics.setCurrentFile(file);
        }
    }
}
