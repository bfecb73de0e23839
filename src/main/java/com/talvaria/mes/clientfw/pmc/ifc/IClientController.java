package com.talvaria.mes.clientfw.pmc.ifc;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.beans.PropertyVetoException;
import java.util.List;

/**
 * Interface of the class managing the PMC.
 * <p>
 * Only one instance is used.
 * <p/>
 */
public interface IClientController extends IMESService, IClientControllerListenerBase {
    /**
     * Property identifier to modify or retrieve a loaded use case config.
     */
    public static final String LOADED_USE_CASE_CONFIG = "LoadedUseCaseConfig";

    /**
     * Property identifier to modify or retrieve selected data node.
     */
    public static final String SELECTED_DATA_NODE = "SelectedDataNode";

    /**
     * Property identifier to modify or retrieve selected object.
     */
    public static final String SELECTED_OBJECT = "SelectedObject";

    /**
     * Property identifier to modify or retrieve focused object.
     */
    public static final String FOCUSED_OBJECT = "FocusedObject";

    /**
     * Property identifier to modify or retrieve focused object.
     */
    public static final String FOCUSED_OBJECT_EDITABLE = "FocusedObjectEditable";

    /**
     * This key is used to store the list of modified objects.
     */
    public static final String MODIFIED_OBJECTS = "ModifiedObjects";

    /**
     * Main screen
     */
    public static final String PMC_MAIN_FORM = "ApplicationStart_ProductionManagementClient";

    /**
     * Name of the message pack with the accelerator keys
     */
    public static final String PMC_ACCELERATOR_KEYS_MESSAGE_PACK = "pmc_AcceleratorKeys";

    // //////////////////////////////////////////////////////////////////////////////////////// //
    // Control
    // //////////////////////////////////////////////////////////////////////////////////////// //

    /**
     * Flushes persistent caches (messages pack & incrementer).
     */
    public void flushCaches();

    /**
     * If the latest view specification contains no required objects that will be displayed, the method will fail with an exception any view.
     * <p>
     * TODO representation class for invalid objects
     * 
     * @param configName
     * @throws PropertyVetoException
     */
    public void loadUiUseCaseConfig(final String configName) throws PropertyVetoException;

    /**
     * 
     * TODO: may be within the dataNode
     * @return the loaded use case config
     */
    public abstract UseCaseConfig getLoadedUseCaseConfig();

    /**
     * TODO This might set up ActionHelpers & TemplateTable for each UiUseCaseConfig.
     * 
     * @see loadUiUseCaseConfig
     * 
     * @param configName
     * @throws PropertyVetoException
     */
    public void loadUiUseCaseConfigFWithModifications(final String configName) throws PropertyVetoException;

    /**
     * Changes caused by the modification of a view configuration may be verified in the configuration itself.
     * 
     * @param configName
     * @return a List of String[3], entries are: Name of the DataNode (object key), Name of the UseCaseConfig and reason (localized Message)
     */
    public abstract List<String[]> checkUiUseCaseConfig(final String configName);

    /**
     * The PCLauncher mechanism will be replaced into a core feature (replacement for QITemplate).
     * <p>
     * The mentioned core feature will have a special data node registered to force the 'first' data node within a tree to be a UiCaseConfigSelection data node. The action selecting the
     * UiUseCaseConfiguration may call this method. An absent pre-registered layout for this action means a default layout will be used (a headline containing a name for the entity and a single
     * simple table).
     * 
     * @throws PropertyVetoException
     */
    public void showUseCaseSelection() throws PropertyVetoException;

    // //////////////////////////////////////////////////////////////////////////////////////// //
    // Selection
    // //////////////////////////////////////////////////////////////////////////////////////// //

    /**
     * Sets a new selected data node.
     * <p>
     * {@link IClientController#setFocusedDataNode(IDataNode, boolean)}
     * <p>
     * Sets focus to true.
     * 
     * @param newSelectedDataNode
     *            the data node to select. Must not be null!
     * @throws PropertyVetoException
     *             if setting the node was vetoed from any listener.
     */
    public void setSelectedDataNode(IDataNode newSelectedDataNode) throws PropertyVetoException;

    /**
     * Sets a new selected data node and expands it if there are childs.
     * <p>
     * TODO Notify controller listeners except the focus
     * 
     * @param selectedDataNode
     *            the data node to select. Must not be null!
     * @param forceLoad
     *            allows to force a backend call.
     * @throws PropertyVetoException
     *             if setting the node was vetoed from any listener.
     */
    public void setSelectedDataNode(IDataNode selectedDataNode, boolean forceLoad) throws PropertyVetoException;

    /**
     * Gets the currently selected data node. May return <code>null</code> .
     * 
     * @return data node.
     */
    public IDataNode getSelectedDataNode();

    /**
     * Expands a tree.
     * <p>
     * TODO Notify controller listeners except the focus
     * 
     * @param expandedDataNode
     *            data node which is expanded.
     * @throws PropertyVetoException
     *             if setting the node was vetoed from any listener.
     */
    public void expandDataNode(IDataNode expandedDataNode) throws PropertyVetoException;

    /**
     * Sets the focus on a new {@link IDataNode}.
     * 
     * @param newFocusedDataNode
     *            the data node to set focus on. Can be null.
     * @param editable
     *            if true lets the editor be editable if possible otherwise readonly , throws PropertyVetoException if edit is not possible but editable is true
     * @throws PropertyVetoException
     *             if setting focus was vetoed from any listener.
     */
    public void setFocusedDataNode(final IDataNode newFocusedDataNode, final boolean editable) throws PropertyVetoException;

    /**
     * Sets the focus on a new object which is represented by a {@link IDataNode}.
     * 
     * @param newFocusedObject
     *            the object whose node is selected.
     * @throws PropertyVetoException
     *             if setting focus was vetoed from any listener.
     */
    public void setFocusedObject(final Object newFocusedObject) throws PropertyVetoException;

    /**
     * Sets the focus on a new object which is represented by a {@link IDataNode}.
     * 
     * @param newFocusedObject
     *            the object whose node is selected.
     * @param editable
     *            if true lets the editor be editable if possible otherwise readonly
     * @throws PropertyVetoException
     *             if setting focus was vetoed from any listener.
     */
    public void setFocusedObject(final Object newFocusedObject, final boolean editable) throws PropertyVetoException;

    /**
     * Sets the focus on a new object which is represented by a {@link IDataNode}.
     * 
     * @param newFocusedObject
     *            the object whose node is selected.
     * @param editable
     *            if true lets the editor be editable if possible otherwise readonly
     * @param activateNodeForm
     *            if true activates the node form, otherwise the current visible form remains active
     * @throws PropertyVetoException
     *             if setting focus was vetoed from any listener.
     */
    public void setFocusedObject(final Object newFocusedObject, final boolean editable, final boolean activateNodeForm) throws PropertyVetoException;

    /**
     * Gets the currently focused data node. May return <code>null</code> .
     * 
     * @return data node.
     */
    public IDataNode getFocusedDataNode();

    /**
     * Gets the currently focused object.
     * 
     * @return current object.
     */
    public Object getFocusedObject();

    /**
     * Returns true if focused object is in editable state (not readonly)
     * 
     * @return true if in edit mode
     */
    public boolean isEditableFocusedObject();

    /**
     * Sets the focused object into readonly or edit mode
     * 
     * @param editable
     *            if true set edit mode otherwise readonly mode
     */
    public void setEditableFocusedObject(boolean editable) throws PropertyVetoException;

    /**
     * Inserts a new data node under a subtree (parent).
     * <p>
     * The new data node also is selected.
     * <p>
     * TODO Notify controller listeners except the focus
     * 
     * @param newTemplate
     *            template of the new data node
     * @param parentDataNode
     *            in the tree to insert this node under.
     * @param dataObject
     *            data object of the new data node
     * @return inserted data node.
     */
    public IDataNode insertDataNode(DataTemplate newTemplate, IDataNode parentDataNode, Object dataObject);

    /**
     * Removes a data node from the tree.
     * <p>
     * OBJ_REMOVE behaviour
     * <p>
     * TODO Notify controller listeners except the focus
     * 
     * @param newDataNode
     *            data node which is removed.
     * @throws PropertyVetoException
     *             is thrown if the approval has been denied.
     */
    public void removeDataNode(IDataNode newDataNode) throws PropertyVetoException;

    // //////////////////////////////////////////////////////////////////////////////////////// //
    // Refresh during runtime
    // //////////////////////////////////////////////////////////////////////////////////////// //

    /**
     * Invokes refresh on the node.
     * <p>
     * In case of expanded data nodes their descendants are refreshed.
     * 
     * @param dataNode
     * @throws PropertyVetoException
     */
    public void refreshChildren(IDataNode dataNode) throws PropertyVetoException;

    /**
     * Invokes refresh on the navigation panel.
     * (equivalent to ClientController.setSelectedDataNode(ClientController.getFocusedDataNode(), false))
     */
    public void redrawNavigationView();

    /**
     * All actions are executed within this wrapping method. The wrapping methods provide standardized exception handling, progress view and vetoing.
     * 
     * @param action
     */
    public void executeAction(IAction action);

    // //////////////////////////////////////////////////////////////////////////////////////// //
    // Data Storage
    // //////////////////////////////////////////////////////////////////////////////////////// //

    /**
     * Retrieves the list of data nodes whose objects were modified within the current session.
     * 
     * @return list of modified data nodes
     */
    public List<IDataNode> getModifiedObjects();

    // //////////////////////////////////////////////////////////////////////////////////////// //
    // Helper
    // //////////////////////////////////////////////////////////////////////////////////////// //

    /**
     * Retrieves all {@link IMESUiUsecaseConfiguration} implementations which indicate isAdministrativeOnly() == false and which should be present either in the 'Administration' or 'User' menu of the
     * CA frontend.
     * 
     * @param sorted
     *            Indicates if the list should be sorted or not.
     * @return the use case configurations
     */
    public IMESUiUsecaseConfiguration[] getNonAdminstrativeUserUseCaseConfigs(final boolean sorted);

    /**
     * Retrieves all {@link IMESUiUsecaseConfiguration} implementations which indicate isAdministrativeOnly() == true and which should be present either in the 'Administration' or 'User' menu of the
     * CA frontend.
     * 
     * @param sorted
     *            Indicates if the list should be sorted or not.
     * @return the use case configurations
     */
    public IMESUiUsecaseConfiguration[] getAdminstrativeUserUseCaseConfigs(final boolean sorted);

    /**
     * Checks if the entry with the key existst in the map.
     * 
     * @param key
     *            {@link String}
     * @return boolean if entry exist.
     */
    public boolean existInModifiedObjectsMap(String key);

    /**
     * Returns the number of modified objects for the given key.
     * 
     * @param key
     *            {@link String}
     * @return number of modified objects
     */
    public int getNumberOfModifiedObjects(String key);

    /**
     * Notifies all active listeners that a logout is called and the listeners should veto if there are unsaved changes.
     */
    public void logoutChecks();

    /**
     * Gets the child data object for this node and sets it to the node.
     * 
     * @param dataNode
     */
    public void loadDataNodeObjectByKey(IDataNode dataNode);

    /**
     * Returns a list of unsaved/changed mes objects, the list contains a list of Strings[listSize]
     */
    public List<List<String>> getChangedObjectsForUser();

    /**
     * Returns a list of new/unsaved mes objects, the list contains a list of Strings[listSize]
     */
    public List<List<String>> getNewObjectsForUser();

    /**
     * Returns the root data node
     * 
     * @return the root data node
     */
    public IDataNode getRootNode();

    /**
     * returns the global exception handler
     * 
     * @return the global exception handler
     */
    public IExceptionHandler getExceptionHandler();

    /**
     * returns the global validation Listener.
     * 
     * @return the global validation Listener.
     */
    public IValidationListener getValidationListener();

    /**
     * Returns a refresh Action. Is used to inject this action to all forms
     * 
     * @return refresh action
     */
    public Action getRefreshAction();

    /**
     * Returns the online help action
     * 
     * @return online help action
     */
    public Action getHelpAction();

    /**
     * Loads and draws the views of a data node
     * 
     * @param dataNode
     */
    public void drawViews(IDataNode dataNode);

    /**
     * Deinitializes the instance
     */
    public void deinitialize();

    /**
     * Getter to access to the user settings
     * 
     * @return the current user settings
     */
    public IMESEditorSettings getUserSettings();
}
