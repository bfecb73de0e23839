package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.MessagesHolder;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.impl.manager.DataHandlerManager;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class to fill a UserFilterData object with constraints
 * and sort criteria.
 * 
 */
public abstract class UserFilterBaseActivity extends MESActivityControl implements PropertyChangeListener {

    /**
     * Entries from this class are logged under the ReferenceSelector category.
     */
    private static final Log LOGGER = LogFactory.getLog(ReferenceSelector.class);

    /** Activity name in Datasweep Panacea controller. */
    private static final String ACTIVITY_NAME = "UserFilterActivity";

    /** Message pack. */
    private MessagesHolder msgPackUiFilters;

    /** Name of the data handler class name. */
    protected String dataHandlerClassName = null;

    /** Name of the bound class name. */
    private String boundClassName = null;

    /** The filter shown by this activity. */
    private IMESUFUserFilter userFilter;


    public static final String CHANGED_SIZE = "changedSize";
    
    /** Constructor. */
    public UserFilterBaseActivity() {
        setActivityName(ACTIVITY_NAME);
        msgPackUiFilters = new MessagesHolder(this);
        msgPackUiFilters.setMessagesName("ui_Filters");
    }

    /**
     * @return the exception handler
     */
    protected static IExceptionHandler getExceptionHandler() {
        // The service is looked up on every call, not cached.
        return ServiceFactory
                .getService(IExceptionHandler.class);
    }


	/**
     *
     * Set internationzalized messages.
     *
     *************************************************************************/
	public void setInternationalizedMessage(final String message, final CControl control)
	{
		final MessageIdHolder messageIdHolder = new MessageIdHolder(message, control);
		// The message text serves both as the holder argument and as the message ID, resolved from
		// the ui_Filters pack.
		messageIdHolder.setMessageId(message);
		control.setTextId(messageIdHolder);
		control.setMessages(msgPackUiFilters);
	}

    /**
     * Register the listener of this instance recursively for this component and
     * all its subcomponents (i18n).
     * 
     * @param newValue
     *            this component will get scriptlistener of this instance and all
     *            subcomponents will be updated recursively
     */
    protected void propagateScriptListener(final CComponent newValue) {
        try {
            newValue.setScriptListener(getScriptListener());
        } catch (Exception e) {
            LOGGER.error("Error when starting components of the embedded activity", e);
        }
        final CComponent[] subcomponents = newValue.getControls();
        // Recursion follows the whole component tree. A failure on one component is logged and its
        // children are still visited.
        for (int i = 0; i < subcomponents.length; i++) {
            propagateScriptListener(subcomponents[i]);
        }
    }

    /**
     * Load all the sub filters from the search constraints of <code>ofUserFilter</codE>::getSearchConstraints.
     * @param ofUserFilter
     * @return the list of sub filters at the search constraints of ofUserFilter.
     */
    protected List<IMESUFUserFilter> getSubFilterList(final IMESUFUserFilter ofUserFilter) {
        final List<IMESUFUserFilter> result = new ArrayList<IMESUFUserFilter>();
        final List<IMESUFSearchConstraints> searchConstraints = ofUserFilter.getSearchConstraints();
        for (final IMESUFSearchConstraints searchConstraint : searchConstraints) {
            // Only direct sub filters are collected; nested ones are not visited. The result is
            // empty when no constraint has a sub filter.
            if (null != searchConstraint.getSubFilter()) {
                result.add(searchConstraint.getSubFilter());
            }
        }
        return result;
    }

    /**
     * Retrieve control from Datasweep Panacea Controller. Create empty
     * component if it does not exist.
     * 
     * @param klass
     *            the class of the component to find. If not found, a component
     *            of this class will be instantiated
     * @param name
     *            the name of the component to retrieve
     * 
     * @return an instance of a component of the specified class
     */
    public CComponent getActivityControl(final Class klass, final String name) {
        CComponent result;
        result = findActivityControl(name);
        // An existing control is returned as found. Otherwise a new instance gets the name as both
        // name and activity name.
        if (null == result) {
            try {
                // klass needs an accessible no-argument constructor. If instantiation fails, the
                // error is logged and null is returned.
                result = (CComponent) klass.newInstance();
                result.setName(name);
                result.setActivityName(name);
            } catch (InstantiationException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            } catch (IllegalAccessException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
        }
        return result;
    }
           
    public Response activityExecute() {
        return new Response();
    }

    protected void configurationItemSet(final String id, final Object val) {
    }

    protected void configurationLoaded() {
    }

    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[0];
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED_NO_SIDE_EFFECT")
    protected void inputItemSet(final String id, final Object val) {
        // Any input item triggers execution; id and value are ignored, and so is the returned
        // Response.
        activityExecute();
    }

    public ItemDescriptor[] outputDescriptors() {
        return new ItemDescriptor[0];
    }

    protected void shutdown() {
    }

    protected void startup() {
    }

    protected void updateAfterExecute() {
    }

    
    public String[] getActivityEvents() {
        // The only activity event. Its script is stored and read under the same key by the two
        // methods below.
        return new String[] { CHANGED_SIZE };
    }

    @Override
    public void propertyChange(final PropertyChangeEvent arg0) {
    }

    public ItemDescriptor[] configurationDescriptors() {
        final List<ItemDescriptor> configurationItems = new Vector<ItemDescriptor>();
        // Declares the single configuration item read by getExecuteFilterAtStartup.
        configurationItems
                .add(ItemDescriptor
                        .createItemDescriptor(
                                this.getClass(),
                                CONFIG_EXECUTE_FILTER_AT_STARTUP,
                                Boolean.class,
                                new Object[] {
                                        "displayName",
                                        "Automatically execute filter at startup?",
                                        "shortDescription",
                                        "Execute filter when filter activity comes up? Default: FALSE" }));
        final ItemDescriptor[] disp = new ItemDescriptor[configurationItems
                .size()];
        configurationItems.toArray(disp);
        return disp;
    }
    
    public static final String CONFIG_EXECUTE_FILTER_AT_STARTUP = 
        "ExecuteFilterAtStartup";
    
    /**
     * Returns whether to execute the filter at startup as a boolean.
     * @return whether to execute the filter at startup as a boolean.
     */
    public boolean getExecuteFilterAtStartup() {
        final Object rawValue = getConfigurationItem(CONFIG_EXECUTE_FILTER_AT_STARTUP);
        // A missing or non-Boolean value reads as false.
        if ((null != rawValue) && (rawValue instanceof Boolean)) {
            return ((Boolean)rawValue).booleanValue();
        }
        return false;
    }
    
    /**
     * Sets whether to execute the filter at startup as a boolean.
     * @param executeFilterAtStartup whether to execute the filter at startup as a boolean.
     */
    public void setExecuteFilterAtStartup(final Boolean executeFilterAtStartup) {
        // The argument must not be null. A value equal to the current reading is not stored; for
        // example, FALSE on an unset item writes nothing, because unset already reads false.
        if (! executeFilterAtStartup.equals(getExecuteFilterAtStartup())) {
            setConfigurationItem(
                CONFIG_EXECUTE_FILTER_AT_STARTUP, 
                executeFilterAtStartup);
        }
    }
    
    /** activity description. */
    private static final String DESCRIPTION = "This activity shows user filter properties.";
    
    @Override
    public String getActivityDescription() {
        return DESCRIPTION;
    }
    

    /**
     * Create all necessary controls for the activity.
     * 
     * @param createData
     *            indicates whether the data rows for each search constraint
     *            shall be created
     * @param columnNames
     *            names of all columns that shall be added to the Grid Panel
     */
    public abstract void setUpActivityControl(final boolean createData, final String[] columnNames);

    /**
     * Adds a filter that clients can retrieve.
     * 
     * @param newUserFilterObject
     *            the newly instanciated user filter object
     * @param createData
     *            whether data rows for each search constraint shall be created
     * @return a response
     */
    public Response setUserFilterObject(
            final IMESUFUserFilter newUserFilterObject, 
            final boolean createData) {
        return this.setUserFilterObject(newUserFilterObject, createData, null);
    }

    /**
     * Adds a filter that clients can retrieve.
     * 
     * @param newUserFilterObject
     *            the newly instanciated user filter object
     * @param createData
     *            whether data rows for each search constraint shall be created
     * @param columnNames
     *            names of all columns that shall be added to the Grid Panel
     * @return a response
     */
    public Response setUserFilterObject(
            final IMESUFUserFilter newUserFilterObject, 
            final boolean createData, 
            final String[] columnNames) {
        // Assigned before setup so that setUpActivityControl sees the new filter. The assignment
        // stays even if setup fails.
        userFilter = newUserFilterObject;
        try {
            // Setup failures are logged and returned as an error Response rather than thrown, so
            // callers must inspect the Response.
            setUpActivityControl(createData, columnNames);
            return new Response();
        } catch (Exception e) {
            LOGGER.error(e.getLocalizedMessage(), e);
            final ServerImpl tmpServer = PCContext.getServerImpl();
            final com.datasweep.compatibility.client.Error tmpError =
                    new com.datasweep.compatibility.client.Error(e, tmpServer);
            return new Response(tmpError);
        }
    }

    /**
    * get the user filter object.
    * 
    * @return A User Filter.
    */
    protected IMESUFUserFilter getUserFilterObject() {
        return userFilter;
    }

    /**
     * Returns the user filter object.
     *
     * @return the user filter object.
     */
    public IMESUFUserFilter getUserFilter() {
        return this.getUserFilterObject();
    }

    /**
     * Returns the reference query's data handler class name if it exists.
     * @return the dataHandlerClassName to be used if any or null otherwise
     */
    public String getDataHandlerClassName() {
        return dataHandlerClassName;
    }

    /**
     * Sets the reference query's data handler class name to be used.
     * @param pDataHandlerClassName the dataHandlerClassName to set
     */
    public void setDataHandlerClassName(final String pDataHandlerClassName) {
        this.dataHandlerClassName = pDataHandlerClassName;
    }

    /**
     * get the name of the class this query is bound.
     * @return the boundClassName
     */
    public String getBoundClassName() {
        // Resolved once from the named filter and cached. Later filter changes do not update it
        // unless setBoundClassName is called. Requires a user filter to be set.
        if (null == boundClassName) {
            final IMESUserFilterService filterService = getFilterService();
            boundClassName = filterService.getBoundClassForNamedFilter(getUserFilterObject().getNamedFilter());
        }
       return boundClassName;
    }

    /**
     * set the name of the class this query is bound to.
     * @param pBoundClassName the boundClassName to set
     */
    public void setBoundClassName(final String pBoundClassName) {
        this.boundClassName = pBoundClassName;
    }

    /**
     * Get the user filter service.
     * @return the user filter service
     */
    public IMESUserFilterService getFilterService() {
        return ServiceFactory
                .getService(IMESUserFilterService.class);
    }
    
    /**
     * Executes the user filter represented by the user filter object and 
     * returns a list of objects implementing the bound class filtered by
     * the filter.
     *
     * @return list of objects of the bound class
     * @throws DatasweepException for problems such as wrong attribute names
     * @throws MESException if executing the data handler is not possible.
     */
    public List executeUserFilter() throws DatasweepException, MESException {
        List data = null;
        // A null or empty handler name uses the filter service. Otherwise the handler gets the
        // bound class name resolved from the named filter, unless it was set earlier.
        if (StringUtils.isEmpty(dataHandlerClassName)) {
            data = getFilterService().executeUserFilter(userFilter);
        } else {
            final Object result = DataHandlerManager
                .createDataHandler(dataHandlerClassName, getBoundClassName(), userFilter).executeHandler();
            // A null result is allowed and returned as null. Any non-list result is logged and
            // thrown as a RuntimeException.
            if ((null != result) && (! (result instanceof List))) {
                final RuntimeException e = new RuntimeException("The result of the data handler must be a list.");
                LOGGER.error(e.getLocalizedMessage(), e);
                throw e;
            }
            data = (List) result;
        }
        return data;
    }


	/** Script for Change Size Event. */
	public String getChangedSizeScript() {
		return retrieve(CHANGED_SIZE);
	}

	/** Script for Change Size Event. */
	public void getChangedSizeScript(final String script) {
		// Stores the script under the same key that getChangedSizeScript() reads.
		put(CHANGED_SIZE, script);
	}
    
    
}
