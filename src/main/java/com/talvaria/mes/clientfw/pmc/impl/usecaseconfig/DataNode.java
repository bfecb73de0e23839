package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.action.LabelWithDataGenerator;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.PMCLockingState;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;
import com.talvaria.mes.clientfw.pmc.impl.DataExplosionManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCObjectLockManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.validation.Validation;
import com.talvaria.validation.ValidationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Tree node of a use case configuration, holding one data object, its template, views, actions,
 * child nodes and per-node state for locking, validation and record counts. Equality is by
 * identity, so two nodes with the same data are still different nodes.
 */
public class DataNode implements IDataNode {
    /** The data. */
    private Object data;

    /** the context specific values */
    private Map<String, Object> actionContext = new HashMap<>();

    /** The parent. */
    private IDataNode parent;

    /** The children. */
    private List<IDataNode> children;

    /** The data handler of the dataNode. */
    private IDataHandler dataHandlerInstance;

    /**
     * Fixed at construction.
     */
    private final boolean administrativeTask;

    /** The actions. */
    private Map actions;

    /** The view assigned to the data node. */
    private IView[] views;

    private boolean enabled;

    /** The templates of the dataNode. */
    private DataTemplate template;

    /**
     * UNKNOWN makes the first query fetch the real state.
     */
    private PMCLockingState currentLockingState = PMCLockingState.UNKNOWN;

    private User lockOwner;

    private boolean disabledBecauseOfVersionControl;

    /**
     * Derived from the privilege check whenever a non-null data handler is set.
     */
    private boolean disabledBecauseOfAccessRight;

    private boolean childrenNeedRefresh;

    private boolean expanded;

    private String displayedValue;

    /**
     * Marks a node without an object key.
     */
    private static final int NO_OBJECT_KEY = -1;

    private long dataObjectKey = NO_OBJECT_KEY;

    /**
     * Empty by default. A non-empty array makes refreshData reload through the data handler.
     */
    private Object[] arrayData = new Object[0];

    /** Caption to show the number of all records of this DataNode. */
    private long nrOfAllRecords = -1L;

    /** Caption to show the number of found records of this DataNode. */
    private long nrOfFoundRecords = -1L;

    /**
     * value for icon overlay, not persistent.
     */
    private boolean highlighted;

    /** the validation status per control name */
    private Map<String, Integer> validationStatus = new HashMap<>();

    /** The validation objects */
    private Map<String, Validation> validationObjects = new HashMap<>();

    /**
     * Default constructor.
     */
    public DataNode() {
        // Delegates for the empty collections. The node has no template or parent, so it is a root
        // without configuration.
        this(false);
        enabled = true;
        template = null;
        parent = null;
    }

    /**
     * Constructor.
     * @param dataTemplate
     * @param parentNode
     */
    public DataNode(final DataTemplate dataTemplate, final IDataNode parentNode) {
        this(dataTemplate, parentNode, false);
    }

    /**
     * Constructor.
     *
     * @param dataTemplate
     * @param parentNode
     * @param isAdministrative true if this dataNode is related to an administrative single use case, false for a standard single use case
     */
    public DataNode(final DataTemplate dataTemplate, final IDataNode parentNode, final boolean isAdministrative) {
        // Enabled comes from the template's editable flag, so the template must not be null.
        this(isAdministrative);
        enabled = dataTemplate.getEditable();
        template = dataTemplate;
        parent = parentNode;
    }

    /**
     * @param isAdministrative true if this dataNode is related to an administrative single use case, false for a standard single use case
     */
    private DataNode(final boolean isAdministrative) {
        // Actions, views and children always start non-null and empty. The public constructors
        // then set template, parent and enabled.
        actions = new Hashtable<>();
        views = new IView[0];
        children = new ArrayList<>();
        administrativeTask = isAdministrative;
    }

    /**
     * Constructor for a root data node
     * @param useCaseConfig the use case config for the root data node
     */
    public DataNode(final UseCaseConfig useCaseConfig) {
        // Parent stays null, so isRootNode is true. The template is built from the use case
        // settings.
        this();
        enabled = true;
        template = createTemplateFromUseCase(useCaseConfig);
    }

    /**
     * @param useCaseConfig
     * @return the data template for the top level data node corresponding to the use case
     */
    private DataTemplate createTemplateFromUseCase(final UseCaseConfig useCaseConfig) {
        // Copies the view and handler settings of the use case into a template, so a root node is
        // read like any other node.
        DataTemplate template = new DataTemplate();
        template.setAction(useCaseConfig.getAction());
        template.setDataHandler(useCaseConfig.getDataHandler());
        template.setDataTemplate(useCaseConfig.getDataTemplate());
        template.setEmbeddedFormView(useCaseConfig.getEmbeddedFormView());
        template.setId(useCaseConfig.getId());
        template.setLayoutView(useCaseConfig.getLayoutView());
        template.setNavigationPane(useCaseConfig.getNavigationPane());
        template.setPropertyPane(useCaseConfig.getPropertyPane());
        template.setStatusBarView(useCaseConfig.getStatusBarView());
        template.setTaskPane(useCaseConfig.getTaskPane());
        template.setTransactionPanel(useCaseConfig.getTransactionPanel());
        template.setWorkflowView(useCaseConfig.getWorkflowView());
        return template;
    }

    /**
     * @return the DataTemplate object describing this dataNode
     */
    @Override
    public DataTemplate getTemplate() {
        return template;
    }

    /**
     * Set the data template configuration for the tree node
     * @param dataTemplate the data template configuration
     */
    public void setTemplate(final DataTemplate dataTemplate) {
        template = dataTemplate;
    }

    /**
     * Get the view configurations for the tree node
     * @return An array of View objects, describing all views related to this data node
     */
    @Override
    public View[] getViewConfigurations() {
        // Views come in a fixed order: embedded forms, task panes, layout, property panes,
        // workflow, then navigation pane, status bar and transaction panel. The last three are
        // included only when set.
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < template.getEmbeddedFormViewCount(); i++) {
            list.add(template.getEmbeddedFormView(i));
        }
        for (int i = 0; i < template.getTaskPaneCount(); i++) {
            list.add(template.getTaskPane(i));
        }
        for (int i = 0; i < template.getLayoutViewCount(); i++) {
            list.add(template.getLayoutView(i));
        }
        for (int i = 0; i < template.getPropertyPaneCount(); i++) {
            list.add(template.getPropertyPane(i));
        }
        for (int i = 0; i < template.getWorkflowViewCount(); i++) {
            list.add(template.getWorkflowView(i));
        }
        if (template.getNavigationPane() != null) {
            list.add(template.getNavigationPane());
        }
        if (template.getStatusBarView() != null) {
            list.add(template.getStatusBarView());
        }
        if (template.getTransactionPanel() != null) {
            list.add(template.getTransactionPanel());
        }
        return list.toArray(new View[list.size()]);
    }

    /**
     * Get the data for the tree node
     * @return The object containing the data
     */
    @Override
    public Object getData() {
        return data;
    }

    /**
     * Gets the real UF object. If 'data' is an IDataNodeFastBeanModel then its beanObject will be returned,
     * otherwise the data object is returned directly.
     * @return the bean object or the data itself
     */
    @Override
    public Object getBeanData() {
        Object data = this.data;
        // Unwraps fast bean models, so callers compare and inspect the underlying object.
        if (data instanceof IDataNodeFastBeanModel) {
            data = ((IDataNodeFastBeanModel)data).getBeanObject();
        }
        return data;
    }

    /**
     * Change the data for the tree node
     * @param data the object containing the data
     */
    @Override
    public void setData(final Object data) {
        this.data = data;
    }

    /**
     * Gets a value of the action context by its key.
     */
    public Object getActionContextValue(final String key) {
        return actionContext.get(key);
    }

    /**
     * Sets a value of the action context for a given key.
     *
     * @param key The key under which the value should be stored in the action context.
     * @param value Value associated with the given key.
     */
    @Override
    public void addActionContextValue(final String key, final Object value) {
        actionContext.put(key, value);
    }

    /**
     * Get the parent tree node
     * @return The parent tree node object
     */
    @Override
    public IDataNode getParent() {
        return parent;
    }

    /**
     * Set the parent tree node for the current node
     * @param parent The parent tree node object
     */
    public void setParent(final IDataNode parent) {
        this.parent = parent;
    }

    /**
     * get a list of the children (List of IDataNode objects for this UI node)
     * @return the List of the child nodes
     */
    @Override
    public List<IDataNode> getChildren() {
        return children;
    }

    /**
     * finds the child node with the given data (UF object or bean)
     * @param childData the child data to search for
     * @return the found child node
     */
    public IDataNode getChild(final Object childData) {
        for (IDataNode node : children) {
            // Matches either the stored data or the unwrapped bean, and the first match in child
            // order wins. A null argument matches a child without data.
            if (Objects.equals(node.getData(), childData) || Objects.equals(node.getBeanData(), childData)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Set the children tree nodes for the current node
     * @param theChildren List IDataNode objects for this node
     */
    @Override
    public void setChildren(final List theChildren) {
        // The list is stored as given, so later changes by the caller show up here.
        this.children = theChildren;
    }

    /**
     * Check if the current node is a root node.
     *
     * @return boolean, true if it's a top node
     */
    public boolean isRootNode() {
        return parent == null;
    }

    /**
     * get the data handlers for the current node
     * @return the data handler instance object
     */
    @Override
    public IDataHandler getDataHandlerInstance() {
        return dataHandlerInstance;
    }

    /**
     * set the data handlers for the current node
     * @param dataHandler the data handler object
     */
    @Override
    public void setDataHandlerInstance(final IDataHandler dataHandler) {
        dataHandlerInstance = dataHandler;
        // A null handler leaves the access-right flag as it was.
        if (dataHandler != null) {
            disabledBecauseOfAccessRight =
                !com.talvaria.mes.clientfw.pmc.impl.SecurityManager.hasPrivilegeToExecute(dataHandler);
        }
    }

    /**
     * It indicates whether this dataNode belongs to a single use case with configuration that marks it as administrative
     */
    @Override
    public boolean isAdministrativeTask() {
        return administrativeTask;
    }

    /**
     * Get the array of global actions (actions that can be execute in any view) assigned to the tree node
     * @return An array of Action objects containing the actions
     */
    @Override
    @SuppressWarnings("nls")
    public IAction[] getAvailableActions() {
        // Global actions live in the same map as per-view actions, under the string key
        // "globalActions". A missing entry gives a fresh empty array.
        if (actions.get("globalActions") != null) {
            return (IAction[])actions.get("globalActions");
        }
        return new IAction[0];
    }

    /**
     * Get the array of actions for a specific view assigned to the tree node
     * @param view a View object
     * @return An array of Action objects containing the actions for the specific view
     */
    @Override
    public IAction[] getAvailableActions(final View view) {
        // With the default Hashtable, a null view throws, since Hashtable rejects null keys.
        Object o = actions.get(view);
        if (o != null) {
            return (IAction[])o;
        }
        return new IAction[0];
    }

    /**
     * Set the actions for the tree node
     * @param value If global actions should be retrieved, than value must be a Map object with
     * key "globalActions" mapping to an array of actions. The actions array will be returned later
     * by getAvailableActions().<br>
     * If actions for specific views should be retrieved, than value must be a Map object with
     * key View and an array of actions which can be executed in into this view as a value.
     */
    @Override
    public void setAvailableActions(final Map value) {
        // The map is stored as given, not copied, and replaces the default table.
        actions = value;
    }

    /**
     * Get the views assigned to the tree node
     * @return array of views
     */
    public IView[] getViews() {
        // Returns a copy so callers cannot change the stored array, and null stays null.
        return views == null ? null : views.clone();
    }

    /**
     * Set the views for the tree node
     * @param theViews An array of View objects or null. A copy of the array is stored.
     */
    @Override
    public void setViews(final IView[] theViews) {
        // Stores a copy so later changes to the caller's array do not reach this node.
        views = theViews == null ? null : theViews.clone();
    }

    /**
     *
     * @return true is the dataNode is editable (not locked by others and not disabled by versioning or roles).
     */
    @Override
    public boolean isEditable() {
        // All four conditions must hold: configured as enabled, not locked elsewhere, not blocked
        // by versioning and not blocked by access rights.
        return isEnabled() && !isLockedByOtherSession() && !isDisabledBecauseOfVersionControl()
            && !isDisabledBecauseOfAccessRight();
    }

    /**
     * This method indicates whether a node is enabled through configuration. The node can be disabled because of
     * other cases, for example because of versioning.
     * @return value of property isEnabled
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled value of isEnabled
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Identity comparison, as defined by Object.
     * @param obj - the object to compare with
     * @return true - if both are the same instance, false otherwise
     */
    @Override
    public boolean equals(final Object obj) {
        // Kept as identity. equalDataNode is the content comparison.
        return super.equals(obj);
    }

    /**
     * Returns a hash code value for the object.
     * @return - a hash code value for this object
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns all data for the current data node
     * @param nodeModified returns the data for the current node
     */
    @Override
    public void getModifiedObjectsForNode(final List nodeModified) {
        // Children are collected before the node itself, so descendants come first in the list.
        for (IDataNode node : children) {
            node.getModifiedObjectsForNode(nodeModified);
        }
        if (hasChangedData() || hasNewData()) {
            nodeModified.add(this);
        }
    }

    /**
     * Checks if the current data node has changed data
     * @return True if data has changed otherwise False
     */
    @Override
    public boolean hasChangedData() {
        Object data = getData();
        boolean result = false;
        // The order of the type checks decides which flag is read for an object matching several
        // types. Dependent wins over AbstractClient, and an unmatched type counts as unchanged.
        if (data instanceof Dependent) {
            Dependent dependent = (Dependent)data;
            result = dependent.getParent().isChanged();
        } else if (data instanceof AbstractClient) {
            AbstractClient client = (AbstractClient)data;
            result = client.isChanged();
        } else if (data instanceof IDataForNode) {
            IDataForNode dataForNode = (IDataForNode)data;
            result = dataForNode.isChanged();
        } else if (data instanceof MESATObject) {
            MESATObject object = (MESATObject)data;
            result = object.isChanged();
        }
        return result;
    }

    /**
     * Checks if the data in current data node is new
     * @return True is data node is new otherwise False
     */
    @Override
    public boolean hasNewData() {
        Object data = getData();
        boolean result = false;
        // A dependent object is reported through its parent's change flag.
        if (data instanceof Dependent) {
            Dependent dependent = (Dependent)data;
            result = dependent.getParent().isChanged();
        } else if (data instanceof AbstractClient) {
            AbstractClient client = (AbstractClient)data;
            result = client.isNew();
        } else if (data instanceof IDataForNode) {
            IDataForNode dataForNode = (IDataForNode)data;
            result = dataForNode.isNew();
        } else if (data instanceof MESATObject) {
            MESATObject object = (MESATObject)data;
            // A temporary user filter never counts as new, even when its object is new.
            result = (object instanceof IMESUFUserFilter && ((IMESUFUserFilter)object).getTemp()) ? false : object
                .isNew();
        }
        return result;
    }

    /**
     * Refreshes the current data node
     * @return true if the refresh has been performed for the current data node, false otherwise
     */
    @Override
    @SuppressWarnings("nls")
    public boolean refreshData() {
        // A node without data cannot be refreshed and reports false.
        Object data = getData();
        if (data == null) {
            return false;
        }
        if (data instanceof Categorical) {
            try {
                ((Categorical)data).refresh();
            } catch (DatasweepException e) {
                // The checked datasweep exception is rethrown unchecked, with the object's name in
                // the message.
                throw new MESRuntimeException("Problem when refreshing the object: " + ((Categorical)data).getName(),
                    e);
            }
            return true;
        } else if (data instanceof IDataForNode) {
            ((IDataForNode)data).refresh();
            return true;
        } else if (data instanceof MESATObject) {
            ((MESATObject)data).refresh();
            return true;
        } else if ((data instanceof List || arrayData.length > 0) && dataHandlerInstance != null) {
            // list or array display - reloaded through the data handler
            Object res = dataHandlerInstance.executeHandler();
            if (res instanceof Object[]) {
                arrayData = (Object[])res;
            } else {
                setData(res);
            }
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#refreshDisplayedValue(boolean)
     */
    @Override
    public void refreshDisplayedValue(final boolean refreshDependentNodes) {
        setDisplayedValue(LabelWithDataGenerator.getCaption(this));
        if (refreshDependentNodes) {
            refreshLabelsOfChildren(this);
        }
    }

    /**
     * Refreshes the captions of all descendants whose data depends on the data of this node.
     * @param nodeToBeRefreshed the node whose children are checked
     */
    @SuppressWarnings("unchecked")
    private void refreshLabelsOfChildren(final IDataNode nodeToBeRefreshed) {
        // The bean data of this node, not of the node being walked, is the parent tested at every
        // level. Every descendant is visited, but only those depending on this node's data get a
        // new caption.
        Object beanData = this.getBeanData();
        for (IDataNode node : nodeToBeRefreshed.getChildren()) {
            if (node.hasDependentObject(beanData)) {
                // Passes false so a refreshed descendant does not start its own walk over its
                // children.
                node.refreshDisplayedValue(false);
            }
            refreshLabelsOfChildren(node); // recursion
        }
    }

    @Override
    public void setLockingState(final PMCLockingState lockingState, final User lockHolder) {
        this.currentLockingState = lockingState;
        this.lockOwner = lockHolder;
    }

    @Override
    public void clearLockingState() {
        setLockingState(PMCLockingState.UNKNOWN, null);
    }

    @Override
    public boolean isLockedByOtherSession() {
        return getLockingState() == PMCLockingState.LOCKED_BY_OTHER_SESSION;
    }

    @Override
    public boolean isLockedByCurrentSession() {
        PMCLockingState lockingState = getLockingState();
        // NEEDS_NO_LOCK counts as held by this session, so such nodes behave as if the lock were
        // already owned.
        return lockingState == PMCLockingState.LOCKED_BY_CURRENT_SESSION
            || lockingState == PMCLockingState.NEEDS_NO_LOCK;
    }

    @Override
    public PMCLockingState getLockingState() {
        // The locking state is looked up lazily: UNKNOWN or null asks the lock manager once and
        // caches the result with its owner. clearLockingState therefore forces a new lookup on the
        // next query, and isEditable can trigger that lookup.
        if (currentLockingState == PMCLockingState.UNKNOWN || currentLockingState == null) {
            Pair<PMCLockingState, User> dataNodeLockInfo = PMCObjectLockManager.INSTANCE.getDataNodeLockInfo(this);
            setLockingState(dataNodeLockInfo.getFirst(), dataNodeLockInfo.getSecond());
        }
        return currentLockingState;
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#getLockOwner()
     */
    @Override
    public User getLockOwner() {
        return lockOwner;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#isDisabledBecauseOfVersionControl
     * ()
     */
    @Override
    public boolean isDisabledBecauseOfVersionControl() {
        return disabledBecauseOfVersionControl;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#setDisabledBecauseOfVersionControl
     * (boolean)
     */
    @Override
    public void setDisabledBecauseOfVersionControl(final boolean disabledBecauseOfVersionControl) {
        this.disabledBecauseOfVersionControl = disabledBecauseOfVersionControl;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#getChildrenNeedRefresh()
     */
    @Override
    public boolean getChildrenNeedRefresh() {
        return this.childrenNeedRefresh;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#setChildrenNeedRefresh(boolean)
     */
    @Override
    public void setChildrenNeedRefresh(final boolean value) {
        this.childrenNeedRefresh = value;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#isExpanded()
     */
    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#isDisabledBecauseOfAccessRight()
     */
    @Override
    public boolean isDisabledBecauseOfAccessRight() {
        return disabledBecauseOfAccessRight;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#getValidationStatus()
     */
    @Override
    public int getValidationStatus() {
        // The highest stored status wins, starting from 0 when no control has one. Dependent
        // descendants are then folded in the same way, so with statuses 1 and 2 here and 3 on a
        // dependent child, the result is 3.
        int result = 0;
        for (Integer validationResult : validationStatus.values()) {
            result = Math.max(result, validationResult);
        }
        return getValidationStatusForDependentObjs(this.getBeanData(), this, result);
    }

    /**
     * Gets the validation status of all dependent dataNode objects including the current referenced dataNode
     *
     * @param parentObj the parent object
     * @param dataNode current data Node
     * @param status currently collected status
     * @return the validation status
     */
    @SuppressWarnings("unchecked")
    private int getValidationStatusForDependentObjs(final Object parentObj, final IDataNode dataNode, final int status) {
        int result = status;
        for (IDataNode currentDN : dataNode.getChildren()) {
            // Each dependent child's own status already includes its dependents. The recursion
            // below still visits every descendant, dependent or not.
            if (currentDN.getData() != null && currentDN.hasDependentObject(parentObj)) {
                result = Math.max(result, currentDN.getValidationStatus());
            }
            result = getValidationStatusForDependentObjs(parentObj, currentDN, result);
        }
        return result;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#setValidationStatus(java.lang.String, int)
     */
    @Override
    public void setValidationStatus(final String controlName, final int value) {
        // A new status for the same control replaces the old one.
        this.validationStatus.put(controlName, Integer.valueOf(value));
    }

    /**
     * Gets the validation status stored for the given control.
     * @param controlName the control name
     * @return the stored status, 0 if none is stored
     */
    public int getValidationStatus(final String controlName) {
        // Controls without a stored status count as 0.
        if (this.validationStatus.containsKey(controlName)) {
            return this.validationStatus.get(controlName).intValue();
        }
        return 0;
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#setValidationObject(java.lang.String,
     *      com.talvaria.validation.Validation)
     */
    @Override
    public void setValidationObject(final String controlName, final Validation validation) {
        // A new validation for the same control replaces the old one.
        validationObjects.put(controlName, validation);
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#getValidationMessages(int)
     */
    @Override
    public String getValidationMessages(final int severity) {
        StringBuilder result = new StringBuilder();
        for (Validation validation : validationObjects.values()) {
            for (Object validationMsg : validation.getValidationMessages()) {
                // Entries that are not ValidationMessage objects are skipped.
                if (validationMsg != null && validationMsg instanceof ValidationMessage) {
                    ValidationMessage vmsg = (ValidationMessage)validationMsg;
                    // The duplicate check is a substring search over everything collected so far.
                    // A message contained in an earlier one is skipped: "Value missing" is dropped
                    // once "Value missing in batch" is already there.
                    if (vmsg.getSeverity() == severity && result.indexOf(vmsg.getMessage()) == -1) {
                        appendMessage(result, vmsg.getMessage());
                    }
                }
            }
        }
        // Messages of dependent descendants follow this node's own messages.
        getValidationMsgForDependentObjs(this.getBeanData(), this, result, severity);
        return result.toString();
    }

    /**
     * Builds the list of messages from the dependent objects
     *
     * @param parentObj the parent object
     * @param dataNode current data Node
     * @param resMsg the already collected messages
     * @param severity the severity of the messages to be included
     */
    @SuppressWarnings({ "nls", "unchecked" })
    private void getValidationMsgForDependentObjs(final Object parentObj, final IDataNode dataNode,
        final StringBuilder resMsg, final int severity) {
        for (IDataNode currentDN : dataNode.getChildren()) {
            String vMsg = currentDN.getValidationMessages(severity);
            Object obj = currentDN.getBeanData();
            // A descendant is reported only if it has bean data, depends on the parent object, has
            // a non-zero status and yields messages.
            if (obj != null && currentDN.hasDependentObject(parentObj)
                && currentDN.getValidationStatus() != 0 && !StringUtils.isEmpty(vMsg)) {
                StringBuilder sb = new StringBuilder();
                // The entry reads "<SimpleClassName> '<displayed value>': ", a line break, then
                // the child's messages.
                sb.append(obj.getClass().getSimpleName()).append(" '").append(currentDN.getDisplayedValue())
                .append("': ").append(EOL).append(vMsg);
                appendMessage(resMsg, sb.toString());
            }
            getValidationMsgForDependentObjs(parentObj, currentDN, resMsg, severity);
        }
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#getDisplayedValue()
     */
    @Override
    public String getDisplayedValue() {
        return displayedValue;
    }

    @Override
    public void setDisplayedValue(final String displayedValue) {
        this.displayedValue = displayedValue;
    }

    /**
     * @return data object keys
     */
    @Override
    public long getDataObjectKey() {
        return dataObjectKey;
    }

    @Override
    public void setDataObjectKey(final long key) {
        this.dataObjectKey = key;
    }

    public Object[] getArrayData() {
        // Returns a copy, and null stays null.
        return arrayData == null ? null : arrayData.clone();

    }

    @Override
    public void setArrayData(final Object[] aData) {
        // Stores a copy, and null stays null.
        this.arrayData = aData == null ? null : aData.clone();
    }

    /**
     * Adds a new message to existing ones.
     *
     * @param toMsg the messages already collected
     * @param whatMsg the message to be added
     */
    public static void appendMessage(final StringBuilder toMsg, final String whatMsg) {
        // Null or empty messages are ignored, and each added message ends with EOL.
        if (!StringUtils.isEmpty(whatMsg)) {
            toMsg.append(whatMsg).append(EOL);
        }
    }

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#hasDependentObject(java.lang.Object)
     */
    @Override
    public boolean hasDependentObject(final Object parentObject) {
        // Nothing depends on null or on a user filter. This also keeps isChildOfParent from
        // calling equals on null.
        if (parentObject == null || parentObject instanceof IMESUFUserFilter) {
            return false;
        }
        Object mainObject = getBeanData();
        if (mainObject == null) {
            return false;
        }
        if (isChildOfParent(mainObject, parentObject)) {
            return true;
        }
        if (mainObject instanceof IDataForNode) {
            // The lockable keyed object of node data is the second candidate for a dependent of
            // the parent.
            Object lockableKeyed = ((IDataForNode)mainObject).getLockableKeyed();
            if (isChildOfParent(lockableKeyed, parentObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the given child is a dependent object whose parent equals the given parent object
     * @param child the child object
     * @param parentObject the parent object
     * @return true if the child depends on the parent object
     */
    private boolean isChildOfParent(final Object child, final Object parentObject) {
        // Only Dependent objects can match, by equals against their parent.
        if (child instanceof Dependent && parentObject.equals(((Dependent)child).getParent())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Gets the nrOfAllRecords.
     * @return the nrOfAllRecords
     */
    public long getNrOfAllRecords() {
        return nrOfAllRecords;
    }

    /**
     * Sets the nrOfAllRecords.
     * @param nrOfAllRecords the nrOfAllRecords to set
     */
    public void setNrOfAllRecords(final long nrOfAllRecords) {
        this.nrOfAllRecords = nrOfAllRecords;
    }

    /**
     * Gets the nrOfFoundRecords.
     * @return the nrOfFoundRecords
     */
    @Override
    public long getNrOfFoundRecords() {
        return nrOfFoundRecords;
    }

    /**
     * Sets the nrOfFoundRecords.
     * @param nrOfFoundRecords the nrOfFoundRecords to set
     */
    public void setNrOfFoundRecords(final long nrOfFoundRecords) {
        this.nrOfFoundRecords = nrOfFoundRecords;
    }

    /**
     * @return the string representation of the data node
     */
    @Override
    @SuppressWarnings("nls")
    public String toString() {
        // Format is "dataNode_<template id>", followed by " (<data>)" when data is set.
        if (template != null) {
            StringBuilder sb = new StringBuilder("dataNode_");
            sb.append(template.getId());
            if (data != null) {
                sb.append(" (").append(data.toString()).append(")");
            }
            return sb.toString();
        }
        return super.toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#deepCopy()
     */
    @Override
    public IDataNode deepCopy() {
        // The template must not be null, because the constructor reads its editable flag. The copy
        // keeps template, parent, array data, handler, key and views. Data, actions, action
        // context, validation, flags and locking state start fresh, and enabled comes from the
        // template again.
        IDataNode newNode = new DataNode(getTemplate(), getParent());
        newNode.setArrayData(getArrayData());
        // Setting the handler recomputes the access-right flag for the copy.
        newNode.setDataHandlerInstance(getDataHandlerInstance());
        newNode.setDataObjectKey(getDataObjectKey());
        newNode.setViews(getViews());

        // copy the children
        List<IDataNode> newChildren = new ArrayList<>();
        for (IDataNode child : getChildren()) {
            newChildren.add(child);
            child.deepCopy();
        }
        newNode.setChildren(newChildren);
        return newNode;
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#equalDataNode()
     */
    @Override
    public boolean equalDataNode(final IDataNode otherDataNode) {
        // For the configuration and data compare we have two parts:
        // 1. Compare the the node structure
        // 2. Compare the node data

        // Compare the nodes
        if (DataExplosionManager.compareDataNodes(this, otherDataNode)) {
            // A structural match is enough. Otherwise the nodes are equal only through a real
            // object key, and two nodes both without a key (-1) never match.
            return true;
        }

        if (getDataObjectKey() == NO_OBJECT_KEY) {
            return false;
        }
        return getDataObjectKey() == otherDataNode.getDataObjectKey();
    }

    @Override
    public NavigationPane getNavigationPane() {
        // Fails if no template is set.
        return getTemplate().getNavigationPane();
    }

    @Override
    public boolean showCount() {
        NavigationPane navigationPane = getNavigationPane();
        // No navigation pane means no count.
        return navigationPane != null && navigationPane.getShowCount();
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode#changeCount(long)
     */
    @Override
    public void changeCount(final long diff) {
        // Counts change only where the navigation pane shows them. Both counters move by the same
        // diff, so 10 and 7 with diff -1 become 9 and 6, and the caption is rebuilt.
        if (showCount()) {
            setNrOfAllRecords(nrOfAllRecords + diff);
            setNrOfFoundRecords(nrOfFoundRecords + diff);
            // update the displayed value to refresh the caption
            refreshDisplayedValue(false);
        }
    }
}
