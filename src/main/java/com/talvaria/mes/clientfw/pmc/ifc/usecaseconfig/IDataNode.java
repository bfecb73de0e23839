package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.validation.Validation;

import java.util.List;
import java.util.Map;

/**
 * Used by all classes that implement the IDataNode functionality.
 */
public interface IDataNode extends IMESObject {
    /**
     * The key used in the actionContext to identify the GlobalActions defined as collection of IAction.
     */
    public static final String GLOBAL_ACTIONS_KEY = "globalActions";

    /**
     * The line break to use.
     */
    public static final String EOL = StringConstants.LINE_BREAK;

    /**
     * Constant for "no record".
     */
    long NO_RECORD = -1;

    /**
     * Returns the template for this node. It is used to store configuration.
     * @return the template for this node
     */
    DataTemplate getTemplate();

    /**
     * Sets the template for this node. The template is used to store the configuration of this node.
     * @param template the template to set
     */
    void setTemplate(DataTemplate template);
    
    /**
     * Returns the data of this node. Might also be an array.
     * @return the data of this node. Might also be an array
     */
    Object getData();

    /**
     * Sets the data of this node. Might also be an array.
     * @param data the data to set (might also be an array)
     */
    void setData(final Object data);

    /**
     * Gets the context value for the specified key. Usually the object registered for a specific IView is used for this
     * but in some cases there is a need to use objects from other IViews. These are stored in the dataNode from where
     * they can be retrieved with the same key.
     * @param key the key to identify the view
     * @return the context object for the specified key. Usually the object registered for a specific IView
     */
    Object getActionContextValue(final String key);

    /**
     * Adds a context value for the specified key. Usually the object registered for a specific IView is used for this
     * but in some cases there is a need to use objects from other IViews. These are stored in the dataNode from where
     * they can be retrieved with the same key.
     * @param key the key that identifies the context object to store
     * @param object the object to store
     */
    void addActionContextValue(final String key, final Object object);

    /**
     * Gets the bean data of this node. This might be either data of one bean or an array of beans.
     * @return the bean data of this node (might also be an array)
     */
    Object getBeanData();
    
    /**
     * Returns the parent node of this node.
     * @return the parent node of this node
     */
    IDataNode getParent();

    /**
     * Sets the parent node of this node.
     * @param _parent the parent node to set
     */
    void setParent(final IDataNode _parent);

    /**
     * Returns all children of this node.
     * @return all children of this node
     */
    List<IDataNode> getChildren();

    /**
     * Returns the child of this node for the given object.
     * @param _dependentObject the dependent object to get the children for
     * @return the child of this node for the given object
     */
    IDataNode getChild(final Object _dependentObject);

    /**
     * Sets the children of this node.
     * @param children the children of this node
     */
    void setChildren(final List children);

    /**
     * Returns the data handler instance that was assigned to this node.
     * @return the data handler instance
     */
    IDataHandler getDataHandlerInstance();

    /**
     * Sets the dataHandler that shall be used for this node. The data handler contains the business logic.
     * @param toSet the data handler instance to set
     */
    void setDataHandlerInstance(final IDataHandler toSet);

    /**
     * Returns <code>true</code> in case this node is an administrative task.
     * @return <code>true</code> in case it's an administrative task
     */
    boolean isAdministrativeTask();

    /**
     * Supplies an array of actions assigned to the muliple record state.
     * @return the array of action instances available.
     */
    IAction[] getAvailableActions();

    /**
     * Supplies an array of actions assigned to the given <code>view</code> state.
     * @param _viewConfig the <code>IView</code> holding the actions.
     * @return the array of action instances available, might be <code>null</code>.
     */
    IAction[] getAvailableActions(final View _viewConfig);

    /**
     * Sets the available actions.
     * @param thisActions the map of available actions
     */
    void setAvailableActions(final Map thisActions);

    /**
     * Returns all available views.
     * @return all available views
     */
    IView[] getViews();

    /**
     * Sets the available views.
     * @param views the views to set
     */
    void setViews(final IView[] views);
    
    /**
     * Returns all available view configs. The view configs are used to configure the view.
     * @return all available view configs
     */
    View[] getViewConfigurations();
    
    /**
     * Returns <code>true</code> in case this node is enabled.
     * @return <code>true</code> in case this node is enabled
     */
    boolean isEnabled();

    /**
     * Sets whether this node is enabled.
     * @param enabled the enabled flag to set
     */
    void setEnabled(final boolean enabled);
    
    /**
     * Adds the keys of all objects that have changed or are new to the given list.
     * @param changedKeys the list with keys of all objects that have changed or are new
     */
    void getModifiedObjectsForNode(final List changedKeys);
    
    /**
     * Returns <code>true</code> in case there is some changed data on this node.
     * @return <code>true</code> in case there is some changed data on this node
     */
    boolean hasChangedData();
    
    /**
     * Returns <code>true</code> in case there is some new data on this node.
     * @return <code>true</code> in case there is some new data on this node
     */
    boolean hasNewData();
    
    /**
     * Refreshes the data present at this node.
     * @return <code>true</code> in case the node might have changed; otherwise <code>false</code>
     */
    boolean refreshData();
    
    /**
     * Refreshed the displayed value. In case <code>cascadeUpwards</code> is <code>true</code> it refreshes the value
     * up the tree.
     * @param cascadeUpwards whether to cascade the refresh upwards
     */
    void refreshDisplayedValue(final boolean cascadeUpwards);
    
    /**
     * Returns <code>true</code> in case this node is disabled because of version control.
     * @return <code>true</code> in case this node is disabled because of version control
     */
    boolean isDisabledBecauseOfVersionControl();
    
    /**
     * Sets whether this node is disabled because of version control.
     * @param disabled the disabled flag to set
     */
    void setDisabledBecauseOfVersionControl(final boolean disabled);

    /**
     * Sets the locking state and the object that owns the lock.
     * @param lockingState PMCLockingState
     * @param lockUser User
     */
    void setLockingState(final PMCLockingState lockingState, final User lockUser);

    /**
     * Clears the locking state and the object that owns the lock.
     */
    void clearLockingState();

    /**
     * Returns the locking state of this node.
     * @return the locking state of this node
     */
    PMCLockingState getLockingState();
    
    /**
     * Returns <code>true</code> in case this node is locked by another session.
     * @return <code>true</code> in case this node is locked by another session
     */
    boolean isLockedByOtherSession();
    
    /**
     * Returns <code>true</code> in case this node is locked by the current session.
     * @return <code>true</code> in case this node is locked by the current session
     */
    boolean isLockedByCurrentSession();

    /**
     * Returns the user that locked this node. Returns <code>null</code> in case nobody locked this node.
     * @return the user that locked this node
     */
    User getLockOwner();

    /**
     * Sets the flag <code>childrenNeedRefresh</code>.
     * @param _refreshChildren the new value for childrenNeedRefresh. TRUE: children of this node need a refresh.
     */
    void setChildrenNeedRefresh(final boolean _refreshChildren);

    /**
     * Gets, if the chilren of this node need a refresh.
     * @return true: children need a refresh
     */
    boolean getChildrenNeedRefresh();

    /**
     * Set the node to expanded/collapsed.
     * @param _isExpanded the expansion status
     */
    void setExpanded(final boolean _isExpanded);

    /**
     * Check the expansion status of the node.
     * @return <code>true</code> whether the node is currently expanded
     */
    boolean isExpanded();

    /**
     * Understands if the data of <code>this</code> node are changeable.
     * The logic is depending on the parts responsible for checking the right
     * to change the contents, e.g. isLockedByOtherSession() etc.
     * @return <code>true</code> if the node is currently responsible for changes.
     */
    boolean isEditable();

    /**
     * Checks whether this node has a disabled wrapper element or not.
     * @return <code>true</code> in case the flag &lt;disabledBecauseOfAccessRight&gt; was set.
     */
    boolean isDisabledBecauseOfAccessRight();

    /**
     * Returns the current validation status of this node.
     * @return the validation status of this node, being either
     * <code>Validation.VALID</code>, <code>Validation.ERROR</code> or
     * <code>Validation.INVALID</code>.
     */
    int getValidationStatus();

    /**
     * Gets the validation state for the passed key. Retrieves {@link Validation#getValidationStatus()}
     * for the {@link Validation} object registered under this key, or the status set by
     * {@link #setValidationStatus(String, int)}.
     * @param key the key of the validation to check
     * @return the validation state.
     */
    int getValidationStatus(final String key);

    /**
     * Register that there is a {@link Validation} to be asked by name for its
     * {@link Validation#getValidationStatus() status}. This must be used by actions
     * catching errors (exceptions), to set the according validation status. Thus it can be
     * shown by a tree cell renderer.
     * @param key the validation key to set the status for
     * @param toSet the validation status to set
     */
    void setValidationStatus(final String key, final int toSet);

    /**
     * Register a {@link Validation} object for a certain validation (key). This
     * is used by {@link IView}s to present modified data. The node itself takes
     * care for validating that data and the {@link Validation object}s
     * applicable.
     * @param key the validation key to set the validation object for
     * @param validation the validation object for the key
     */
    void setValidationObject(final String key, final Validation validation);

    /**
     * Returns the validation messages for the node depending on the status
     * given.
     * @param status the validation status to get the message for
     * @return the validation messages of this node
     */
    String getValidationMessages(final int status);

    /**
     * Returns the displayed string of this node.
     * @return the displayed string of this node
     */
    String getDisplayedValue();

    /**
     * Sets the displayed value.
     * @param displayValue the value to be displayed
     */
    void setDisplayedValue(final String displayValue);

    /**
     * Gets the key of the data object the data of this node is linked to.
     * @return the key of the data object
     */
    long getDataObjectKey();

    /**
     * Sets the key of the data object the data of this node is linked to.
     * @param _key the key of the data object
     */
    void setDataObjectKey(final long _key);

    /**
     * Gets the data of this node and casts them to type Object[].
     * @return the data of this node
     */
    Object[] getArrayData();

    /**
     * Sets the data of this node as Object[].
     * @param data the data to set as Object[]
     */
    void setArrayData(final Object[] data);
    
    /**
     * Returns <code>true</code> in case the given object is a dependent object of this node.
     * @param dependentObject the object to check
     * @return <code>true</code> in case the given object is a dependent object of this node; otherwise <code>false</code>
     */
    boolean hasDependentObject(final Object dependentObject);
    
    /**
     * Sets the highlighted flag.
     * @param _isHighlighted the new value for the highlighted flag
     */
    void setHighlighted(final boolean _isHighlighted);

    /**
     * Returns TRUE in case node should be highlighted.
     * @return boolean
     */
    boolean isHighlighted();

    /**
     * Gets the number of records that have been processed by the node. Remember that may be the content (children) of
     * one node!
     * @return number of records
     */
    long getNrOfAllRecords();

    /**
     * Sets the number of records that have been processed by the node.
     * @param nrRec the number of records
     */
    void setNrOfAllRecords(final long nrRec);

    /**
     * Gets the number of records retrieved from the data source.
     * @return number of records retrieved from the data source
     */
    long getNrOfFoundRecords();

    /**
     * Sets the number of records retrieved from the data source.
     * @param nrRec number of records retrieved from the data source
     */
    void setNrOfFoundRecords(final long nrRec);

    /**
     * Creates of deep copy of this data node.
     * @return the copy of this data node
     */
    IDataNode deepCopy();

    /**
     * Determines the equality of this data node and another data node.
     * @param dataNode the node to compare to
     * @return <code>true</code> if both nodes are logically equal.
     */
    boolean equalDataNode(final IDataNode dataNode);

    /**
     * Returns the navigation pane of this node.
     * @return the navigation pane of this node
     */
    NavigationPane getNavigationPane();

    /**
     * Returns <code>true</code> in case this node shall show a record count.
     * @return <code>true</code> in case this node shall show a record count
     */
    boolean showCount();

    /**
     * Changes the record count that is shown for this node.
     * @param newCount the new record count to show
     */
    void changeCount(final long newCount);

}
