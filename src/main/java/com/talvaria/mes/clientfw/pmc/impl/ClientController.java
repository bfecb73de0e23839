/*
 * Runs one session of the production-management client: the constructor registers the shutdown
 * hook, the property editors and the lock and help managers, and sets up the form.
 * showUseCaseSelection checks startup conditions and then selects the use-case selection node.
 * loadUiUseCaseConfig loads a use case, either fresh or from stored modifications, builds its root
 * node and selects it. Each selection goes from setSelectedDataNode through lock handling,
 * selectDataNode, drawViews and setFocusedDataNode, down to setFocusedObject, which decides
 * editability and object locks. Every state change first fires the inherited vcs veto event, then
 * the pcs change event. updatePendingWork stores the old use case's modified nodes by name before
 * another use case is loaded.
 */
package com.talvaria.mes.clientfw.pmc.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.plantops.property.editor.ListPropertyEditor;
import com.datasweep.plantops.property.editor.MeasuredValuePropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.ShutDownHookThread;
import com.talvaria.mes.clientfw.commons.ifc.grid.RegisterJideEditorsAndConverters;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESExtendedEditorSettings;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ICachedFormLoader;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IPMCObjectLockManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.AlignType;
import com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener;
import com.talvaria.mes.clientfw.pmc.impl.action.OpenHelpAction;
import com.talvaria.mes.clientfw.pmc.impl.action.RefreshView;
import com.talvaria.mes.clientfw.pmc.impl.manager.CachedClassLoader;
import com.talvaria.mes.clientfw.pmc.impl.manager.ModifiedObjectsManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCHelpManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCObjectLockManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.ViewManager;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.DataNode;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.UiUseCaseConfigChecker;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.UseCaseConfigManager;
import com.talvaria.mes.clientfw.pmc.impl.view.TaskPaneImpl;
import com.talvaria.mes.clientfw.pmc.impl.view.ValidationListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.RegisterJideTools;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.UnexpectedRuntimeExceptionHandler;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;

import java.beans.PropertyEditorManager;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for interface {@link IClientController}
 */
public class ClientController extends ClientControllerListenerBase implements IClientController {

    /**
     * Shared by all instances; used for debug and error output only.
     */
    private static final Log LOGGER = LogFactory.getLog(ClientController.class);

    /**
     * After every full selection this holds the selected node, which is focused without allocating
     * an object lock; the public setFocusedDataNode can replace it.
     */
    private IDataNode focusedDataNode;
    private Object focusedObject;
    private boolean focusedObjectEditable;
    /**
     * Null until a use case is loaded and again after flushCaches or deinitialize; while it is
     * null, updatePendingWork stores nothing.
     */
    private UseCaseConfig loadedUseCaseConfig;
    /**
     * Keeps per-use-case-name records of modified nodes, the config and the last selected node, so
     * a use case can be reopened with its pending work.
     */
    private ModifiedObjectsManager modifiedObjects = new ModifiedObjectsManager();
    /**
     * Root of the loaded use case tree; setSelectedDataNode compares against it to skip computing
     * available actions for the root.
     */
    private IDataNode root;
    /**
     * Current selection; redrawNavigationView and updatePendingWork read it without a null check,
     * so they need a selection to exist.
     */
    private IDataNode selectedDataNode;

    /**
     * Contains the node that is currently locked.
     */
    private IDataNode lockedSelectedDataNode;
    /**
     * Created in showUseCaseSelection and registered there as a vetoable listener; null before
     * that call.
     */
    private IValidationListener validationListener;
    /**
     * Looked up by action class name in the loaded use case; null when the use case has no refresh
     * action.
     */
    private Action refreshAction;
    /**
     * Null when the loaded use case has no help action; getHelpAction then builds and caches a
     * default one.
     */
    private Action helpAction;

    /**
     * True only while loadUiUseCaseConfig selects the new root; during that time expandDataNode
     * explodes children instead of selecting each expanded node.
     */
    private boolean inAutoExpandMode = false;
    /**
     * Contains the attributes of the users preferred display values, window layouts, etc.
     */
    private MESExtendedEditorSettings userSettings;

    /**
     * Constructs the client controller instance.
     */
    public ClientController() {
        // If there is no current user, the shutdown hook gets an empty message; otherwise the
        // message holds the user's unique name, first name and last name.
        User currentUser = PCContext.getFunctions().getCurrentUser();
        String userMessage = currentUser != null ? I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "LoggedInUser_Text", new Object[] {currentUser.getUniqueName(), currentUser.getFirstName(), currentUser.getLastName()}) : "";
        Runtime.getRuntime().addShutdownHook(new ShutDownHookThread("PMC", userMessage, PCContext.getFunctions().getStation()));
        // register property editors to use the DataSweep property editors instead the Java ones
        PropertyEditorManager.registerEditor(MeasuredValue.class, MeasuredValuePropertyEditor.class);
        // Lists are edited with the DataSweep ListPropertyEditor, the same way MeasuredValue is
        // registered above.
        PropertyEditorManager.registerEditor(List.class, ListPropertyEditor.class);
        // Starts as editable, even though nothing is focused yet; the first focus change
        // recomputes it.
        focusedObjectEditable = true;
        LOGGER.debug("ClientController created");

        // Both managers start before the unit-test check, so they run in unit-test mode too;
        // showUseCaseSelection starts the lock manager again only if it reports not started.
        PMCObjectLockManager.INSTANCE.startup(this);
        PMCHelpManager.INSTANCE.startup(this);
        // Boolean.getBoolean reads the system property of that name. When it is "true", all form
        // and JIDE setup is skipped and userSettings stays null, so getUserSettings returns null.
        if (Boolean.getBoolean("ClientControllerUnitTestMode")) {
            return;
        }
        // The same active form gets the menu lock and the main icon below.
        final Form activeForm = PCContext.getFunctions().getActiveDsForm();

        // hide aim menu
        boolean hideMenu = MESConfiguration.getMESConfiguration().getBoolean("Form/ApplicationStart_ProductionManagementClient/hideMenu", true, "if false we do a exit, if true we do a logout");
        // Configured with a default of true; when false, the menu is left as it is.
        if (hideMenu) {
            // lock or hide form menu
            GUIHelper.lockMenu(activeForm);
        }

        // main menu icon
        GUIHelper.setMainIcon(activeForm);

        //JIDE JTools customizing
        RegisterJideTools.registerJideTools();

        //JIDE Editors
        RegisterJideEditorsAndConverters.doRegister();

        //Register converters and applying workarounds
        PCWorkaroundHelper.registerConverters();

        // Editor settings for this client type; deinitialize saves and destroys them.
        this.userSettings = new MESExtendedEditorSettings("PMC",
            PharmaSuiteClientType.PRODUCTION_MANAGEMENT, "pmc");
    }

    /**
     * Private helper to check if the specified dataTemplate is set in the dataNode or one of its
     * children.
     */
    private boolean checkContainsTemplate(IDataNode dataNode, DataTemplate dt) {
        // Compares by identity (==) against the data templates declared directly in this node's
        // own template; child nodes are searched by insertDataNode's recursion, not here. The loop
        // does not stop at the first match.
        boolean match = false;
        for (Enumeration<?> e = dataNode.getTemplate().enumerateDataTemplate(); e.hasMoreElements();) {
            DataTemplate template = (DataTemplate) e.nextElement();
            if (template == dt) {
                match = true;
            }
        }
        return match;
    }

    /**
     * Delegates the check of the named use case to UiUseCaseConfigChecker and returns its rows
     * unchanged.
     */
    public List<String[]> checkUiUseCaseConfig(String useCaseName) {
        return UiUseCaseConfigChecker.check(useCaseName);
    }

    @Override
    public void drawViews(IDataNode selNode) {
        // Views come from the selected node's configuration; normal views are drawn before any
        // layout view.
        View[] views = selNode.getViewConfigurations();
        // we build the view in 2 loops: at first we want to build the "normal" views
        // unassigned layoutviews are ignored
        // and create a set of all layoutviews that are referenced at least once
        // then we build all those layoutviews that have been referenced
        Set<LayoutView> layoutViewsToBuild = new java.util.HashSet<LayoutView>();
        // First pass: draws each non-layout view and collects the layout views they reference.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            // Layout views are skipped here; a layout view that no view references is never drawn.
            if (LayoutView.class.isInstance(view)) {
                continue;
            }

            // remove previous gui components and create and add new ones
            ViewManager.getView(view, this, selNode).draw();
            // as soon as a layoutview is referenced by any regular view, it is considered and gets
            // built later
            if (view.getLayoutRef() != null && view.getLayoutRef() instanceof LayoutView) {
                // The set removes duplicates, so a layout view referenced by several views is
                // drawn only once in the second pass.
                layoutViewsToBuild.add((LayoutView)view.getLayoutRef());
            }
        }
        // now only build all layoutviews that have been referenced at least once...
        for (LayoutView lv : layoutViewsToBuild) {
            // remove previous gui components and create and add new ones
            ViewManager.getView(lv, this, selNode).draw();
        }
    }

    /**
     * Runs the action under a wait cursor unless the action opts out. A veto goes to handleVeto, a
     * deleted object is reported by the lock manager, and any other exception goes to
     * handleUnexpectedProblem, so nothing propagates to the caller.
     */
    public void executeAction(IAction action) {
        try {
            // automatically set the wait cursor in the frame panel of page panel
            if (action.supressWaitCursor()) {
                ActionExecutor.executeAction(action, this);
            }
            else {
                // try-with-resources restores the cursor even when the action throws.
                try (AutoWaitCursor cursor = new AutoWaitCursor()) {
                    ActionExecutor.executeAction(action, this);
                }
            }
        }
        catch (PropertyVetoException ex) {
            getExceptionHandler().handleVeto(ex);
        }
        catch (MESObjectDeletedException ex) {
            PMCObjectLockManager.INSTANCE.displayObjectDeleted(ex.getDeletedObject());
        }
        catch (Exception ex) {
            getExceptionHandler().handleUnexpectedProblem(ex);
        }
    }

    /**
     * Synchronized with loadUiUseCaseConfig, so an expansion cannot interleave with a use-case
     * load on the same controller.
     */
    @Override
    public synchronized void expandDataNode(IDataNode parentNode) throws PropertyVetoException {
        try (AutoWaitCursor cursor = new AutoWaitCursor()) {
            parentNode.setExpanded(true);

            // Set by loadUiUseCaseConfig while the root is being selected.
            if (inAutoExpandMode) {
                // if we are in auto-expansion mode, we expand all children without selecting
                // them
                DataExplosionManager.explodeChildren(parentNode, this);
            }
            else {
                // Normal expansion selects the expanded node with force, so selectDataNode also
                // calls refreshData on it.
                selectDataNode(parentNode, true);
            }
            // Redraws only the navigation pane views of the current selection.
            redrawNavigationView();
        }
    }

    /**
     * Matches by use case name against the stored modification records.
     */
    public boolean existInModifiedObjectsMap(String ucType) {
        return modifiedObjects.contains(ucType);
    }

    /**
     * Clears the class and form caches, the stored modifications, the loaded config and the
     * listeners. Since the loaded config is now null, the next updatePendingWork call stores
     * nothing.
     */
    public void flushCaches() {
        CachedClassLoader.getInstance().flush();
        modifiedObjects.clearCache();
        loadedUseCaseConfig = null;
        ObjectFactory.getInstance().getSingletonInstance(ICachedFormLoader.class).flush();
        this.cleanListeners();
    }

    @Override
    public void loadDataNodeObjectByKey(IDataNode node) {
        // A node without a data handler is left as it is.
        if (node.getDataHandlerInstance() != null) {
            node.getDataHandlerInstance().loadDataByKey(node);
        }
    }

    @Override
    public synchronized void loadUiUseCaseConfig(String useCaseName) throws PropertyVetoException {
        try (AutoWaitCursor cursor = new AutoWaitCursor()) {
            UseCaseConfig useCase = null;
            // A use case with stored modifications is rebuilt from its saved config and its last
            // selected node; any other use case is read fresh.
            if (!existInModifiedObjectsMap(useCaseName)) {
                try {
                    useCase = UseCaseConfigManager.getInstance().getUseCaseConfig(useCaseName);
                    // root is replaced here, before the veto event below is fired.
                    root = new DataNode(useCase);
                }
                catch (MESException e) {
                    // If the lookup fails, the error is logged and the method returns without
                    // firing events or changing the loaded config.
                    LOGGER.error("UI-use-case-configuration '" + useCaseName + "' not found.", e);
                    return;
                }
            }
            else {
                useCase = modifiedObjects.getUseCaseConfig(useCaseName);
                // The root is found by walking up from the node that was selected when the
                // modifications were stored.
                root = DataExplosionManager.getRootNode(modifiedObjects.getSelectedDataNode(useCaseName));
            }

            // Both lookups return null when the use case has no action of that class.
            refreshAction = retrieveActionByClassName(useCase, RefreshView.class.getName());
            helpAction = retrieveActionByClassName(useCase, OpenHelpAction.class.getName());

            UseCaseConfig oldUseCase = loadedUseCaseConfig;
            UseCaseConfig newUseCase = useCase;
            // Listeners can veto the switch; a PropertyVetoException then leaves the method before
            // any pending work is stored.
            vcs.fireVetoableChange("LoadedUseCaseConfig",
                    oldUseCase, newUseCase);
            // Runs while loadedUseCaseConfig still refers to the old use case, so the old use
            // case's modifications are stored under its own name.
            updatePendingWork();
            // Set before the root is selected and reset in finally, so a veto during selection
            // cannot leave auto-expand mode on.
            inAutoExpandMode = true;
            try {
                // collapse and refresh the navigation pane
                setSelectedDataNode(root);
            }
            finally {
                inAutoExpandMode = false;
            }
            // Assigned only after the root is selected, which keeps the old config in place for
            // anything that runs during that selection.
            loadedUseCaseConfig = newUseCase;
            pcs.firePropertyChange("LoadedUseCaseConfig",
                    oldUseCase, newUseCase);
        }
    }

    @Override
    public void loadUiUseCaseConfigFWithModifications(String useCaseName) throws PropertyVetoException {
        UseCaseConfig oldUseCase = loadedUseCaseConfig;
        UseCaseConfig newLoadedUseCase = modifiedObjects.getUseCaseConfig(useCaseName);
        vcs.fireVetoableChange("LoadedUseCaseConfig",
                oldUseCase, newLoadedUseCase);
        // As in loadUiUseCaseConfig, the old use case's work is stored before loadedUseCaseConfig
        // is switched.
        updatePendingWork();
        loadedUseCaseConfig = newLoadedUseCase;

        List<IDataNode> listOfModifiedObjects = modifiedObjects.getModifiedObjects(useCaseName);
        // Each modified node is selected with force, which sets it expanded and repeats locking
        // and drawing for it, before the stored last selection is restored.
        for (IDataNode node : listOfModifiedObjects) {
            setSelectedDataNode(node, true);
        }
        IDataNode lastSelectedObject = modifiedObjects.getSelectedDataNode(useCaseName);
        // set the root node, in case we refresh in the future
        root = DataExplosionManager.getRootNode(lastSelectedObject);
        setSelectedDataNode(lastSelectedObject);
        pcs.firePropertyChange("LoadedUseCaseConfig",
                oldUseCase, newLoadedUseCase);
    }

    @Override
    public void logoutChecks() {
        // Stores the current use case's pending work first, so the logout results include it.
        updatePendingWork();
        modifiedObjects.showLogoutCheckResults(selectedDataNode, this);
    }

    @Override
    public IMESUiUsecaseConfiguration[] getAdminstrativeUserUseCaseConfigs(boolean sorted) {
        // true asks the manager for the administrative use cases; the non-administrative variant
        // passes false.
        return UseCaseConfigManager.getInstance().getUserUseCaseConfigs(true, sorted);
    }

    public List<List<String>> getChangedObjectsForUser() {
        return modifiedObjects.getChangedObjsList();
    }

    @Override
    public IExceptionHandler getExceptionHandler() {
        // Looked up from ServiceFactory on every call; nothing is cached.
        return ServiceFactory.getService(IExceptionHandler.class);
    }

    @Override
    public IDataNode getFocusedDataNode() {
        return focusedDataNode;
    }

    @Override
    public Object getFocusedObject() {
        return focusedObject;
    }

    @Override
    public UseCaseConfig getLoadedUseCaseConfig() {
        return loadedUseCaseConfig;
    }

    @Override
    public List<IDataNode> getModifiedObjects() {
        // The modification list is computed relative to the current selection.
        return modifiedObjects.getCurrentListOfModifiedObjects(selectedDataNode);
    }

    public List<List<String>> getNewObjectsForUser() {
        return modifiedObjects.getNewObjsList();
    }

    @Override
    public IMESUiUsecaseConfiguration[] getNonAdminstrativeUserUseCaseConfigs(boolean sorted) {
        return UseCaseConfigManager.getInstance().getUserUseCaseConfigs(false, sorted);
    }

    /**
     * Size of the stored modification list for the given use case name.
     */
    public int getNumberOfModifiedObjects(String lastStartedUseCase) {
        return modifiedObjects.getSizeOfModificationsList(lastStartedUseCase);
    }

    @Override
    public Action getRefreshAction() {
        return refreshAction;
    }

    @Override
    public Action getHelpAction() {
        // The default is built only once and then cached in helpAction, so later calls return the
        // same instance until a use case with its own help action is loaded or deinitialize clears
        // it.
        if (helpAction == null) {
            helpAction = new Action();
            helpAction.setActionClass(OpenHelpAction.class.getName());
            helpAction.setAlign(AlignType.RIGHT);
            helpAction.setIcon("Help_16");
            helpAction.setMessagePack("ui_Common");
            helpAction.setTooltipId("Help");
        }
        return helpAction;
    }

    @Override
    public IDataNode getRootNode() {
        return root;
    }

    @Override
    public IDataNode getSelectedDataNode() {
        return selectedDataNode;
    }

    @Override
    public IValidationListener getValidationListener() {
        return validationListener;
    }

    @Override
    public IDataNode insertDataNode(DataTemplate dataTemplate, IDataNode parentNode, Object insertValue) {
        IDataNode newNode = null;
        if (checkContainsTemplate(parentNode, dataTemplate)) {
            newNode = DataExplosionManager.insertDataNode(dataTemplate, parentNode, insertValue, this);

            // if the template data is a List, we also update the template data and redraw
            // the navigation view
            Object templateData = parentNode.getData();
            // The template's data class name is resolved through the cached class loader, so the
            // check below uses the configured class.
            String templateDataClassName = parentNode.getTemplate().getDataClass();
            Class<?> templateDataClass = CachedClassLoader.getInstance().getClass(templateDataClassName);

            // When the parent's data is a list and the value fits the template class, the value is
            // added only if it is not already present, so the list and the tree agree.
            if (templateData instanceof List && templateDataClass.isInstance(insertValue)) {
                List<Object> lst = (List<Object>) templateData;
                if (!lst.contains(insertValue)) {
                    lst.add(insertValue);
                }
                // issue update...
                redrawNavigationView();
            }
        }
        else {
            // Every child is searched, even after a match.
            for (IDataNode childDataNode : parentNode.getChildren()) {
                IDataNode childResult = insertDataNode(dataTemplate, childDataNode, insertValue);
                if (childResult != null) {
                    newNode = childResult;
                }
            }
        }
        return newNode;
    }

    @Override
    public boolean isEditableFocusedObject() {
        return focusedObjectEditable;
    }

    @Override
    public void redrawNavigationView() {
        // Redraws only the NavigationPane views of the current selection and skips layout views;
        // other views keep their current contents.
        View[] listOfViews = selectedDataNode.getViewConfigurations();
        for (int i = 0; i < listOfViews.length; i++) {
            View view = listOfViews[i];
            if (LayoutView.class.isInstance(view)) {
                continue;
            }
            if (NavigationPane.class.isInstance(view)) {
                // remove previous gui components and create and add new ones
                ViewManager.getView(view, this, selectedDataNode).draw();
            }
        }
    }

    @Override
    public void refreshChildren(IDataNode startNode) throws PropertyVetoException {
        // Rebuilds the children below startNode, redraws navigation, then selects startNode, which
        // also relocks it and redraws its views.
        DataExplosionManager.refreshChildren(startNode, this, true);

        redrawNavigationView();
        setSelectedDataNode(startNode);
    }

    @Override
    public void removeDataNode(IDataNode dataNode) throws PropertyVetoException {
        // The parent is taken before removal, because the removed node may no longer know it
        // afterwards.
        IDataNode parentNode = dataNode.getParent();
        DataExplosionManager.removeDataNode(dataNode);
        // The parent is selected with force, so it is marked as expanded.
        setSelectedDataNode(parentNode, true);
    }

    private Action retrieveActionByClassName(UseCaseConfig useCaseConfig, String actionClassString) {
        // Returns the first action whose class name matches exactly, or null if none does.
        for (Action action : useCaseConfig.getAction()) {
            if (action.getActionClass().equals(actionClassString)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Fires the veto event first; the field is set only if no listener objects. Children are
     * exploded after the field is set, data is reloaded only when force is true, and the change
     * event is fired last.
     */
    private void selectDataNode(final IDataNode dn, boolean force) throws PropertyVetoException {
        IDataNode oldValue = selectedDataNode;
        vcs.fireVetoableChange("SelectedDataNode", oldValue, dn);
        selectedDataNode = dn;
        DataExplosionManager.explodeChildren(dn, this);
        if (force) {
            dn.refreshData();
        }
        dn.refreshDisplayedValue(false);

        pcs.firePropertyChange("SelectedDataNode", oldValue, dn);
    }

    /**
     * A vetoed change throws and leaves the old flag and fires no change event.
     */
    public void setEditableFocusedObject(boolean editable) throws PropertyVetoException {
        boolean oldEditable = focusedObjectEditable;
        vcs.fireVetoableChange("FocusedObjectEditable",
                oldEditable, editable);
        focusedObjectEditable = editable;
        pcs.firePropertyChange("FocusedObjectEditable",
                oldEditable, editable);

    }

    /**
     * Public entry point; object locks are allocated, unlike the internal call from
     * setSelectedDataNode.
     */
    public void setFocusedDataNode(IDataNode focusedDataNode, boolean editable) throws PropertyVetoException {
        setFocusedDataNode(focusedDataNode, editable, true);
    }

    private void setFocusedDataNode(IDataNode focusedDataNode, boolean editable, boolean allocateObjectLock)
            throws PropertyVetoException {
        // Focusing the node that is already focused does nothing, even if a different editable
        // flag is passed.
        if (Objects.equals(focusedDataNode, this.focusedDataNode)) {
            return;
        }

        IDataNode oldFocusedDataNode = this.focusedDataNode;
        // A null node clears the focused node but leaves the focused object as it is.
        this.focusedDataNode = focusedDataNode;
        if (focusedDataNode != null) {
            // The object can only be editable when both the caller and the node allow it; the old
            // node is passed so its lock can be released.
            setFocusedObject(focusedDataNode.getData(), oldFocusedDataNode, editable && focusedDataNode.isEditable(), allocateObjectLock);
        }
    }

    public void setFocusedObject(Object focusedObject) throws PropertyVetoException {
        setFocusedObject(focusedObject, true);
    }

    /**
     * Uses the current focused node as the "old" node when checking which lock to release.
     */
    @Override
    public void setFocusedObject(Object focusedObject, boolean editable) throws PropertyVetoException {
        setFocusedObject(focusedObject, editable, true);
    }

    @Override
    public void setFocusedObject(Object focusedObject, boolean editable, boolean allocateObjectLock)
            throws PropertyVetoException {
        setFocusedObject(focusedObject, focusedDataNode, editable, allocateObjectLock);
    }

    private void setFocusedObject(Object focusedObjectToSet, IDataNode oldFocusedDataNode, boolean editable,
            boolean allocateObjectLock) throws PropertyVetoException {
        try (AutoWaitCursor cursor = new AutoWaitCursor()) {
            Object oldFocusedObject = focusedObject;
            // Lists become null and fast-bean wrappers are unwrapped before listeners see the
            // value.
            Object newFocusedObject = getNewFocusedObject(focusedObjectToSet);
            // A veto here leaves focus, locks and editability unchanged.
            vcs.fireVetoableChange("FocusedObject", oldFocusedObject,
                    newFocusedObject);

            // Locks are released only when this call also allocates locks and there is a selection
            // to compare against.
            if (allocateObjectLock && selectedDataNode != null) {
                unlockOldFocusedDataNode(oldFocusedDataNode, oldFocusedObject, newFocusedObject);
            }

            // Computed before the focused object is assigned, so any lock for the new object is
            // allocated before listeners hear of the change.
            boolean newEditable = isFocusedObjectEditable(editable, allocateObjectLock, newFocusedObject);
            focusedObject = newFocusedObject;
            pcs.firePropertyChange("FocusedObject", oldFocusedObject,
                    newFocusedObject);
            // The editability event comes after the FocusedObject event, so listeners can read the
            // new object when editability changes.
            setEditableFocusedObject(newEditable);
        }
    }

    /**
     * Returns false unless editable is true. A null object stays editable, and so does a versioned
     * object that is editable when no lock is requested. When a lock is requested, the object is
     * editable unless the allocation returns FAILURE; for example, editable true, a lock requested
     * and a FAILURE result give false.
     */
    private boolean isFocusedObjectEditable(boolean editable, boolean allocateObjectLock, Object newFocusedObject) {
        boolean newEditable;
        if (editable) {
            if (newFocusedObject == null) {
                newEditable = editable;
            }
            else if (FSMHelper.isVersionObjectEditable(newFocusedObject)) {
                if (allocateObjectLock) {
                    newEditable = PMCObjectLockManager.INSTANCE.allocateObjectLock(newFocusedObject) != IPMCObjectLockManager.PMCObjectLockResult.FAILURE;
                }
                else {
                    newEditable = editable;
                }
            }
            else {
                newEditable = false;
            }
        }
        else {
            newEditable = false;
        }
        return newEditable;
    }

    /**
     * A null or List value gives no focused object, a fast-bean model gives its wrapped bean, and
     * any other value is used as it is.
     */
    private Object getNewFocusedObject(Object focusedObjectToSet) {
        Object newFocusedObject;
        if (focusedObjectToSet == null) {
            newFocusedObject = null;
        }
        else if (focusedObjectToSet instanceof List) {
            newFocusedObject = null;
        }
        else if (focusedObjectToSet instanceof IDataNodeFastBeanModel) {
            newFocusedObject = ((IDataNodeFastBeanModel)focusedObjectToSet).getBeanObject();
        }
        else {
            newFocusedObject = focusedObjectToSet;
        }
        return newFocusedObject;
    }

    private void unlockOldFocusedDataNode(IDataNode oldFocusedDataNode, Object oldFocusedObject, Object newFocusedObject) {
        // Releases the old node's lock if the lock manager says it is needed. Otherwise, and only
        // if the focused object really changes, it checks the old object itself.
        if (PMCObjectLockManager.INSTANCE.needsUnlock(oldFocusedDataNode, selectedDataNode)) {
            PMCObjectLockManager.INSTANCE.releaseObjectLock(oldFocusedDataNode);
        }
        else if (!ObjectUtilsEx.areEqual(oldFocusedObject, newFocusedObject)) {
            if (PMCObjectLockManager.INSTANCE.needsUnlock(oldFocusedObject, selectedDataNode)) {
                PMCObjectLockManager.INSTANCE.releaseObjectLock(oldFocusedObject);
            }
        }
    }

    @Override
    public void setSelectedDataNode(IDataNode selNode, boolean force) throws PropertyVetoException {
        // force decides the node's expanded state before selecting; passing false marks it
        // collapsed.
        selNode.setExpanded(force);
        setSelectedDataNode(selNode);
    }

    @Override
    public void setSelectedDataNode(IDataNode newSelectedDataNode) throws PropertyVetoException {
        // Reselecting the node that already holds the selection lock skips locking, events and
        // focus, and only redraws its views.
        if (Objects.equals(newSelectedDataNode, lockedSelectedDataNode)) {
            // already selected and locked: only redraw the views
            drawViews(newSelectedDataNode);
            return;
        }
        // The wait cursor is placed on the frame component for the whole selection.
        try (AutoWaitCursor cursor = new AutoWaitCursor(WaitCursor.getFrameComponentForWaitCursor())) {
            Object oldSelectedObject = selectedDataNode != null  ? selectedDataNode.getData() : null;
            Object newSelectedObject = newSelectedDataNode.getData();
            // Releases the previous node's lock when the lock manager decides the new selection no
            // longer needs it, and forgets that node.
            if (PMCObjectLockManager.INSTANCE.needsUnlock(lockedSelectedDataNode, newSelectedDataNode)) {
                PMCObjectLockManager.INSTANCE.releaseObjectLock(lockedSelectedDataNode);
                lockedSelectedDataNode = null;
            }
            // Available actions are computed once for each non-root node, only while it has none.
            if (!Objects.equals(newSelectedDataNode, root) && newSelectedDataNode.getAvailableActions().length == 0) {
                DataExplosionManager.setNodeAvailableActions(newSelectedDataNode, this);
            }
            final IPMCObjectLockManager.PMCObjectLockResult result = PMCObjectLockManager.INSTANCE.allocateDataNodeLockOrDisplayInfo(newSelectedDataNode);
            // Every result other than FAILURE counts as locked, NO_LOCK_NEEDED included; that node
            // becomes lockedSelectedDataNode.
            boolean dataNodeLocked = result != IPMCObjectLockManager.PMCObjectLockResult.FAILURE;
            if (dataNodeLocked) {
                lockedSelectedDataNode = newSelectedDataNode;
                // A locked node is marked disabled when its data is a versioned object that is not
                // editable; a node with null data is never marked.
                newSelectedDataNode.setDisabledBecauseOfVersionControl(newSelectedObject != null && !FSMHelper.isVersionObjectEditable(newSelectedObject));
            }
            newSelectedDataNode.refreshDisplayedValue(false);
            // Data is reloaded only when no lock was needed.
            selectDataNode(newSelectedDataNode, result == IPMCObjectLockManager.PMCObjectLockResult.NO_LOCK_NEEDED);
            drawViews(newSelectedDataNode);
            pcs.firePropertyChange("SelectedObject", oldSelectedObject,
                    newSelectedObject);
            // The node is focused without allocating locks, because its lock was handled above; it
            // is editable only if the lock succeeded.
            setFocusedDataNode(newSelectedDataNode, dataNodeLocked, false);
        }
    }

    public void showUseCaseSelection() throws PropertyVetoException {
        // Set for the whole JVM, not only for this controller.
        Thread.setDefaultUncaughtExceptionHandler(new UnexpectedRuntimeExceptionHandler());
        // Failed startup checks log the client out, and nothing else in this method runs.
        if (!new PMCStartupChecks().requiredStartupChecks()) {
            GUIHelper.performLogout("ApplicationStart_ProductionManagementClient");
            return;
        }
        // if not started already we start the PMCObjectLockManger
        if (!PMCObjectLockManager.INSTANCE.isStarted()) {
            PMCObjectLockManager.INSTANCE.startup(this);
        }
        AWTComponentOrientationAdapter.startUp(PCContext.getFunctions().getActiveDsForm());

        // The use-case selection config is wrapped in a fresh node and selected like any other
        // node.
        UseCaseConfig useCaseSelection = TaskPaneImpl.getUseCaseSelection();
        // Set the use case selection as selected
        IDataNode selectedNode = new DataNode(useCaseSelection);
        setSelectedDataNode(selectedNode);
        // The validation listener is registered after the first selection, so it does not see the
        // veto events of that selection.
        this.validationListener = new ValidationListener(this);
        addVetoableChangeListener(validationListener);
        GUIHelper.maximizeWindow(PCContext.getFunctions().getActiveDsForm());
    }

    /**
     * Stores the modified objects of the currently loaded use case configuration.
     */
    private void updatePendingWork() {
        // Nothing is stored before the first use case is loaded or after flushCaches.
        if (loadedUseCaseConfig == null) {
            return;
        }
        IDataNode node = selectedDataNode;
        // A selected node without a navigation pane is stored as its parent.
        if (node.getNavigationPane() == null) {
            node = selectedDataNode.getParent();
        }
        String useCaseName = loadedUseCaseConfig.getId();
        final List<IDataNode> listOfModifiedObjects = getModifiedObjects();
        // An existing record is updated when there are modifications and removed when there are
        // none. The check below then adds a new record whenever none is left, so a use case with
        // an empty list still ends up with a record holding an empty list.
        if (existInModifiedObjectsMap(useCaseName)) {
            if (!listOfModifiedObjects.isEmpty()) {
                modifiedObjects.updateModifiedObjects(useCaseName, listOfModifiedObjects, node);
            }
            else {
                modifiedObjects.removeModifiedObjects(useCaseName);
            }
        }
        if (!existInModifiedObjectsMap(useCaseName)) {
            modifiedObjects.addModifiedObjects(useCaseName, loadedUseCaseConfig, listOfModifiedObjects, node);
        }
    }

    /**
     * Clears every selection, focus and action reference. The user settings are saved before they
     * are destroyed, and the component orientation adapter started in showUseCaseSelection is shut
     * down.
     */
    public void deinitialize() {
        focusedDataNode = null;
        focusedObject = null;
        loadedUseCaseConfig = null;
        root = null;
        selectedDataNode = null;
        lockedSelectedDataNode = null;
        validationListener = null;
        refreshAction = null;
        helpAction = null;
        userSettings.save();
        userSettings.destruct();
        userSettings = null;

        AWTComponentOrientationAdapter.shutDown();
    }

    /**
     * Returns the settings created in the constructor; null in unit-test mode or after
     * deinitialize.
     */
    public IMESEditorSettings getUserSettings() {
        return userSettings;
    }

    /**
     * Helper class for PMC startup checks.
     */
    private static class PMCStartupChecks extends StartupChecks {
        /**
         * @return true if the checks are ok
         */
        private boolean requiredStartupChecks() {
            // The checks run in this order and stop at the first failure, because &&
            // short-circuits.
            return doCommonStandardChecks(true) && checkEventDispatchThread(true) && checkConfigurableStartupChecks("ApplicationStart_ProductionManagementClient");
        }
    }
}
