package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.NamedFilterFilter;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IReferenceSelector;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter.IReferenceAssignmentDialogConfigurator;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter.IReferenceSelectorValidator;
import com.talvaria.mes.clientfw.pmc.impl.manager.DataHandlerManager;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The activity implementing this is intended for selecting one and only one business object
 * to be passed using output flow to next activity
 */
public abstract class ReferenceBaseSelector
    extends MESActivityControl
    implements IReferenceSelector {

   private static final Log LOGGER = LogFactory.getLog(ReferenceBaseSelector.class);

   /**
    * The configurable item that should reflect to the bean to meant with the reference.
    * <p>
    * The class name must be there cause its used for finding the handler and its
    * needed in many points in the code.
    * <p>
    * Please note that the filter settings may require a different bean type.
    */
   public static final String CONFIG_REFERENCE_TYPE = "ReferenceType";

   /**
    * This configuration item replaces the reference type bean for getting the items but
    * allows changing the bean without changing the edit dialog. If used, the filter pnuts
    * text must then be used for detecting the selected object.
    * <p>
    * This must be the class name of a IDataHandler type.
    */
   public static final String CONFIG_DATA_HANDLER = "DataHandler";

   /**
    * Allows specifying the named filter name (match code) to be used for loading the
    * summaries. Etiher a filter or a data handler should be used.
    * <p>
    * If a filter is configured the reference type must meet the filter object type.
    * <p>
    * If both, a filter and a data handler are defined, the configured data handler
    * is used to load the data. The filter is used for the dialog and the input fields.
    */
   public static final String CONFIG_FILTER = "Filter";

   /**
    * A vector of strings defining the columns of the popup table.
    */
   public static final String CONFIG_POPUP_TABLE_COLUMNS = "TableColumns";

   /**
    * This property controls the behaviour for the automatic execution of the filter
    * when the popup window is opened.
    * <p>
    * The value type is boolean.
    */
   public static final String CONFIG_EXECUTE_FILTER_AT_STARTUP = "ExecuteFilterAtStartup";

   protected static final String EVENT_VALUE_CHANGING =
      "ValueChanging"; //$NON-NLS-1$

   protected static final String EVENT_VALUE_CHANGED =
      "ValueChanged"; //$NON-NLS-1$

   /**
    * Defines the key values for the values that are passed to the called components.
    * <p>
    * This is used to transport the filter name entered/selected on the activity to the
    * called GUI element.
    */
   public static final String INPUT_DATAHANDLER_PARAMETERS =
      "Runtime data handler parameters(Use any key)"; //$NON-NLS-1$

   // this is from ItemDescriptor the marker for the default values.
   // must be defined locally because it should be accessible from outside.
   public static final String ITEM_DESCR_DEFAULT_VALUE = "FTPSDefaultValue"; //$NON-NLS-1$

   /**
    * The data handler returns the list of objects to be presented in the dialog
    */
   private IDataHandler dataHandler = null;

   /**
    * Counter for the initialised configuration items
    */
   private int noConfigurationItems = -1;

   /**
    * This is the property name used for communication between dialog and event handler of the root
    * component using the DIA form macros.
    * The object list loaded by the data handler is set using this property
    */
   public static final String OBJECTS_PROPERTY = "OBJECTS";

   /**
    * This is the property name used for communication between dialog and event handler of the root
    * component using the DIA form macros.
    * The data handler used for loading the object list is set with this property name
    */
   public static final String DATA_HANDLER_PROPERTY = "DATA_HANDLER";

   /**
    * This is the property name used for communication between dialog and event handler of the root
    * component using the DIA form macros.
    * The column definitions defined on the activity are set with this property name
    */
   public static final String COLUMNS_PROPERTY = "COLUMNS";

   /**
    * This is the property name used for communication between dialog and event handler of the root
    * component using the DIA form macros.
    * The reference type defined on the activity is set to the dialog form property bundle with this property name
    */
   public static final String REFERENCE_TYPE_PROPERTY = "REFERENCE_TYPE";

   /**
    * This is the property name used for communication between dialog and event handler of the root
    * component using the DIA form macros.
    * The execute filter at startup configuration defined on the activity is set to the dialog form property
    * bundle with this property name
    */
   public static final String EXECUTE_FILTER_AT_STARTUP_PROPERTY = "EXECUTE_FILTER_AT_STARTUP";

   /**
    * If assigned, this object must validate the reference assignment;
    * if not, the received object gets validated against the given runtime data/type configuration
    */
   public static final String ASSIGNMENT_VALIDATOR_PROPERTY = "ASSIGNMENT_VALIDATOR";

   /**
    * If assigned, this object customizes reference assignment dialogs before they are displayed.
    */
   public static final String DIALOG_CONFIGURATOR_PROPERTY = "DIALOG_CONFIGURATOR";

   private IReferenceSelectorValidator assignmentValidator;
   private IReferenceAssignmentDialogConfigurator dialogConfigurator;

   protected ReferenceBaseSelector() {
      super();
   }

   /**
    * Initialises the configuration items with the default values of the standard configuration
    * descriptors, if not yet set. Runs only once.
    */
   protected void initConfigurationItems() {
      // The counter doubles as the done flag, and -1 means the defaults have not been applied yet.
      if (noConfigurationItems >= 0) {
         return;
      }

      // The base stdConfDescriptors returns an empty list, so only subclasses contribute defaults.
      List stdConfigs = stdConfDescriptors(true);
      // The counter is set before the loop, so a call that reaches this method again while
      // defaults are being applied returns at once.
      noConfigurationItems = stdConfigs.size();

      String confName = null;
      Object defaultValue = null;

      for (Iterator iter = stdConfigs.iterator(); iter.hasNext();) {
         ItemDescriptor stdDicDescr = (ItemDescriptor) iter.next();

         confName = stdDicDescr.getName();
         defaultValue = stdDicDescr.getValue(ITEM_DESCR_DEFAULT_VALUE);

         // Only items that are still null receive the default. Items that are already configured,
         // including ones set to false, are kept.
         if (getConfigurationItem(confName) == null) {
            setConfigurationItem(confName, defaultValue);
         }
      }
   }

   /**
    * Each reference selector implementation must implement this abstract method.
    * <p>
    * The method does the check for validating the object assignment.
    * 
    * @param   clearListCache     Pass true to clear the object list cache
    */
   protected abstract boolean validateInput(boolean clearListCache);

   public String[] getActivityEvents() {
      String[] events =

      new String[] {
         EVENT_VALUE_CHANGING,
         EVENT_VALUE_CHANGED};

      return events;
   }

   /**
    * Returns the configuration item as string value.
    * 
    * @param   confName
    * @param   notNull Pass true if the config item must be set, false to allows configuration to be null
    * @return  The configuration item value
    */
   protected String getConfiguration(String confName, boolean notNull) {
      // A configuration item that is not a String throws ClassCastException here, before the null
      // check runs.
      String value = (String) getConfigurationItem(confName);

      if (notNull && (value == null)) {
         RuntimeException rte =
            new RuntimeException(
               "The configuration item '" + confName + "' must not be null.");
         LOGGER.error(rte.getLocalizedMessage(), rte);
         throw rte;
      }

      return value;
   }

   /**
    *  Returns the configuration item as string value, not allowing returning null value.
    * 
    */
   protected String getConfiguration(String confName) {
      return getConfiguration(confName, true);
   }

   /**
    * Gets a loaded configuration item; if not available a default value false is returned, if
    * the item is not set at all.
    *
    * @param       confName The configuration key to be loaded
    * @return  The loaded booleam configuration entry
    */
   protected boolean getBooleanConfiguration(String confName) {
      // A non-Boolean item throws ClassCastException. An unset item reads as false.
      Boolean returnValue = (Boolean) getConfigurationItem(confName);
      if (null == returnValue) {
         returnValue = Boolean.FALSE;
      }

      return returnValue.booleanValue();
   }

   /** 
    * When a configuration item was set with setConfigurationItem method,
    * this method will be invoked with the key and its respective object.
    * 
    * @param   key
    * @param   value
    */
   protected void configurationItemSet(String key, Object value) {
      return;
   }

   /**
    * When the desolver finishes parsing the configuration, this method will be called. It is useful
    *  if after parsing the configuration it is needed to perform some initialization tasks.
    *  
    */
   protected void configurationLoaded() {
      return;
   }

   /**
    * Creates and returns an item descriptor for this bean. This method does all relatively
    * to getClass(). So all required parameters must be passed to the method.
    * 
    * @param   propName
    * @param   propType
    * @param   object
    * @param   propDefaultValue    The default value. This value is the default to be set
    *                  as configured value on the descriptor.
    * @return  A new structured item descriptor
    */
   protected ItemDescriptor createItemDescriptor(
      String propName,
      Class propType,
      Object[] object,
      Object propDefaultValue) {
      ItemDescriptor descriptor =
         ItemDescriptor.createItemDescriptor(getClass(), propName, propType, object);

      // A null default is not stored, so the descriptor carries no default marker.
      if (propDefaultValue != null) {
         descriptor.setValue(ITEM_DESCR_DEFAULT_VALUE, propDefaultValue);
      }

      return descriptor;
   }

   /**
    * Returns a list of descriptors for the input items.
    * <p>
    * Default values are set on the descriptors as 'default value', so a GUI environment
    * can find this value in case the value to be communicated is missing or null.
    * 
    * @return     list of descriptors for the input items.
    */
   protected List<ItemDescriptor> stdInputDescriptors() {
      Vector<ItemDescriptor> descriptors = new Vector<ItemDescriptor>();

      descriptors.add(
         createItemDescriptor(
            INPUT_DATAHANDLER_PARAMETERS,
            java.lang.Object.class,
            new Object[] {
               "shortDescription",
                  "All input items are passed to the data handler as runtime parameters. You can use any key for the inputs." },
            null));

      return descriptors;
   }

   /**
    * The array keeps the order of the descriptor list.
    */
   public ItemDescriptor[] inputDescriptors() {
      List<ItemDescriptor> stdDescriptors = stdInputDescriptors();
      ItemDescriptor[] descriptors = new ItemDescriptor[stdDescriptors.size()];
      stdDescriptors.toArray(descriptors);

      return descriptors;
   }

   /**
    * Here we validate all the input attributes before they can be used for setting the configuration
    * items. For this purpose we make the object assignment validation using simply a virtual 
    * 'check' button.
    * 
    * @param   inputItem
    * @param   object
    */
   protected void inputItemSet(String inputItem, Object object) {
      // Every input change revalidates with a cleared cache, so the data handler runs again each
      // time. The inputItem and object values are not used here.
      validateInput(true);
   }

   /**
    * This activity declares no output items.
    */
   public ItemDescriptor[] outputDescriptors() {
      return new ItemDescriptor[] {
      };
   }

   /**
    * Returns the configuration descriptors; sub classes add the necessary configuration items.
    * <p>
    * The configuration items must be returned in same order as they are described in the concrete
    * implementation.
    * 
    */
   protected List<ItemDescriptor> stdConfDescriptors(boolean defaultValues) {
      return new Vector<ItemDescriptor>();
   }

   public ItemDescriptor[] configurationDescriptors() {
      List<ItemDescriptor> stdDescriptors = stdConfDescriptors(false);

      ItemDescriptor[] descriptors = new ItemDescriptor[stdDescriptors.size()];
      stdDescriptors.toArray(descriptors);

      return descriptors;
   }

   /**
    * Method which will be invoked when the activity is run. Returns an empty response.
    */
   public Response activityExecute() {

      return new Response();
   }

   /**
    * The method is called each time the activity is started. It may be possible that the
    * activity starts cyclic (and the startup method must differ in the logic carried
    * out using the state of the activity control) or that the activity is started only
    * once.<br/>
    * Simple implementations using the object cache only once per desolver start should start with
    * adding a logical statement like this:
    * <pre>
      if (null != PROCESS_SUMMARY_CACHE){
          return;
      }
      </pre>
    *  where PROCESS_SUMMARY_CACHE is the logical cache variable.<br/>
    *  The called sub methods may change the cache.
    */
   protected void startup() {
   }

   /**
    * Called when the activity shuts down. The default implementation does nothing.
    * <p>
    * Simple implementations, using the object cache only once during the activity live time, should add
    * this method carrying something like this:
    * <pre>
      PROCESS_SUMMARY_CACHE = null;
      </pre>
    *  for their cache variable. The called sub methods may change the cache then again (outside
    *  this method).<br/>
    */
   protected void shutdown() {
   }

   /**
    * This method can be used to update the visual
    * representation of the current selected object after the user chooses the object.
    * <p>
    * This task is delegated to all sub classes like the reference selector or the tree
    * selector.
    */
   protected void updateAfterExecute() {
   }

   /**
    *  Method which creates an array of Strings for the columns of the popup table.
    * 
    */
   protected String[] createColumnDefinitions(String configItem) {
      // The item must be a Vector or null, otherwise the cast throws.
      Vector colDef = (Vector) getConfigurationItem(configItem);
      // An unset item gives null, while a configured empty Vector gives an empty array.
      // getConfiguredGridColumns treats both as not configured.
      if (colDef == null)
         return null;

      String[] cols = new String[colDef.size()];
      for (int i = 0; i < colDef.size(); i++) {
         // Every element must be a String, otherwise ClassCastException is thrown.
         cols[i] = (String) colDef.get(i);
      }
      return cols;
   }

   //  The reference type need not be set if there is a filter defined. So the
   // implementation is widened with boolean parameter mustNotBeNull
   public String getBoundClassName() {
      return getBoundClassName(true);
   }

   public String getBoundClassName(boolean mustNotBeNull) {
      return getConfiguration(ReferenceBaseSelector.CONFIG_REFERENCE_TYPE, mustNotBeNull);
   }

   /**
    * Static method that retrieves class for a given bean name.
    * 
    *
    */

   public static final Class getBeanClass(String className) {
      // A null or empty name returns null without logging. An unknown class is logged and also
      // returns null, so callers cannot tell the two cases apart.
      if (StringUtils.isEmpty(className))
         return null;

      try {
         // Class.forName loads and initialises the class with the class loader of this class.
         Class wClass = Class.forName(className);
         return wClass;
      } catch (ClassNotFoundException ex) {
         LOGGER.error(
            new StringBuilder().append("Configured class '").append(className).append("' not found!").append(
               StringConstants.LINE_BREAK).append(ex.getLocalizedMessage()).toString(),
            ex);

         return null;
      }
   }

   /**
     * This method should be called before showing the dialog.
     * The validation of the session is done using the form context.
     * 
     * @return   True if the PMC2 session is valid
     */
   public static boolean isSessionValid() {
      FormEnvironment form = null;

      // Check whether PMCFramework is properly initialised. This is done by checking for
      // form environment. In case the form environment is not available, we assume that the
      // session is not valid.
      form = MESGlobalSettingsHelper.getFormEnvironment();
      if (form == null) {
         return false;
      }

      // Now we also must check whether a form has been initialised on the recipe creation
      // plant situation. We would get null if we work on recipe creation level.
      if (form.getCurrentForm() == null) {
         return false;
      }

      return true;
   }

   /**
    * Returns a reference to the user filter service.
    * 
    * @return  Reference to user filter service
    */
   protected IMESUserFilterService getUserFilterService() {
      IMESUserFilterService userFilterService =
         ServiceFactory.getService(IMESUserFilterService.class);
      return userFilterService;
   }

   /**
    * Retrieves a reference to the exception handler service.
    * 
    * @return     The exception handler
    */
   protected static IExceptionHandler getExceptionHandler() {
      IExceptionHandler exceptionHandler = null;

      // Look up the service factory to get the service instance
      exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
      return exceptionHandler;
   }

   /**
    * Creates a user filter from the passed filter object. This may be done using the 
    * user filter service.
    * 
    * @param     forFilter   The named filter
    * @return     The new user filter, or null if the creation failed
    */
   private IMESUFUserFilter createUserFilterForNamedFilter(NamedFilter forFilter) {
      IMESUFUserFilter newUserFilter = null;
      // If the service fails, the exception handler is notified and null is returned, so callers
      // must accept null.
      try {
         // Call the service method to create the filter
         newUserFilter = getUserFilterService().createUserFilter(forFilter);
      } catch (DatasweepException ex) {
         getExceptionHandler().handleUnexpectedProblem(ex);
      }

      return newUserFilter;
   }

   /**
    * Creates a temporary user filter from the passed filter object. This may be done using the 
    * user filter service.
    * <p>
    * The user filter is intended for example for checking the defined filter constraints then.
    * 
    * @param     forFilter   The named filter
    * @return     The new temporary user filter, or null if the creation failed
    */
   protected IMESUFUserFilter createTmpUserFilterForNamedFilter(NamedFilter forFilter) {
      IMESUFUserFilter newUserFilter = null;
      // If the service fails, the exception handler is notified and null is returned.
      try {
         // Call the method in the service which realizes the creation of a temp filter
         newUserFilter = getUserFilterService().createTmpUserFilter(forFilter);
      } catch (DatasweepException ex) {
         getExceptionHandler().handleUnexpectedProblem(ex);
      }

      return newUserFilter;
   }

   /**
    * Creates a user filter from the so-called 'match code', this is the filter name to be searched for.
    * 
    * @param      filName    The match code
    * @return     The new user filter, or null if the name is empty or unknown
    */
   protected IMESUFUserFilter createUserFilter(String filName) {
      // An empty name and an unknown name both yield null with a warning, so createDataHandler
      // continues as if no filter were configured.
      if (StringUtils.isEmpty(filName)) {
         LOGGER.warn("Empty filter name");
         return null;
      }

      NamedFilter myFilter = PCContext.getFunctions().getFilterByName(filName);

      if (null == myFilter) {
         LOGGER.warn("Unknown filter name: '" + filName + "'");
         return null;
      }

      return createUserFilterForNamedFilter(myFilter);
   }

   /**
    * Creates a data handler for this object.
    *
    * The method is intended to be called only one time and the result reference should be stored in
    * a local member. The getDataHandler method is basically the way for retrieveing the
    * data handler.
    * <p>
    * 
    * @return  The loaded data handler
    */
   protected IDataHandler createDataHandler() {
      // The reference type is mandatory here even when a filter is configured. If it is null,
      // getConfiguration throws RuntimeException.
      String boundClassName = getBoundClassName();

      String filterName = getConfiguration(ReferenceBaseSelector.CONFIG_FILTER, false);
      IMESUFUserFilter uFilter = null;

      // An empty filter name, an unknown name or a service error all leave uFilter null. That
      // makes the data handler setting mandatory below.
      if (!StringUtils.isEmpty(filterName)) {
         // get filter with this name (match-code) from server
         uFilter = createUserFilter(filterName);
      }

      // get the data handler name from the configuration
      boolean isFilterDefined = uFilter != null;
      // "DataHandler" is the same key as CONFIG_DATA_HANDLER. It is required only when no user
      // filter could be created.
      String dataHandlerName = getConfiguration("DataHandler", !isFilterDefined);

      // if the filter is defined and there is no dataHandler name defined, 
      // the data handler must be the default for the filter
      if (StringUtils.isEmpty(dataHandlerName) && isFilterDefined) {
         // When a filter exists and no handler is configured, the filter's default handler class
         // is used. A configured handler takes precedence, and the filter is then only passed
         // along.
         dataHandlerName = getUserFilterService().getDataHandlerClassForNamedFilter(uFilter.getNamedFilter());
      }

      // Get the data handler using the DataHandlerManager: data handler name, bound class name, filter
      IDataHandler tmpDataHandler =
         DataHandlerManager.createDataHandler(dataHandlerName, boundClassName, uFilter);

      // Now we've the value handler and set the runtime parameters. This is the way from the DIA
      // view macro to the property bag and then the model and the data handler which later uses them.
      tmpDataHandler.setRuntimeInputParameters(inputItems);

      return tmpDataHandler;
   }

   /**
    * Returns the data handler, creating it on first use.
    */
   protected IDataHandler getDataHandler() {
      // The handler is created on the first call and reused afterwards. This field is assigned
      // nowhere else, so later configuration changes do not rebuild it.
      if (dataHandler == null) {
         dataHandler = createDataHandler();
      }

      return dataHandler;
   }

   /**
    * Returns the filter to be used with this data handler.<br/>
    * The default implementation returns the data of the data handler's data node as
    * IMESUFUserFilter. Sub classes using any other filter implementation
    * must override this method.<br/>
    *
    * @return  The IMESUFUserFilter that is used by the configured data handler
    */
   protected IMESUFUserFilter getUserFilter() {
      // The cast throws ClassCastException if the data node holds another type. Null data gives
      // null.
      return (IMESUFUserFilter) getDataHandler().getDataNode().getData();
   }

   /**
    * This method supports the feature for auto executing the filter when opening the object
    * assignment dialog.
    */
   public boolean getExecuteFilterAtStartup() {

      // get the internal value
      Object itemObject = getConfigurationItem(ReferenceBaseSelector.CONFIG_EXECUTE_FILTER_AT_STARTUP);

      // return the boolean value which is default false if not explicitly set.
      if (null != itemObject && itemObject instanceof Boolean) {
         // Only a Boolean counts, and null or any other type falls through to false. Unlike
         // getBooleanConfiguration, a wrong type does not throw here.
         return ((Boolean) itemObject).booleanValue();
      }

      return false;
   }

   /**
    * DataSweep framework call back method for setting the autoExecute value. 
    * 
    * @param  autoExecute  				pass true for enabling auto execute of filter
    */
   public void setExecuteFilterAtStartup(Boolean autoExecute) {
      // autoExecute must not be null. The value is stored only when it differs from the effective
      // value, so passing FALSE for an unset item leaves it unset, where it still reads as false.
      if (!autoExecute.equals(Boolean.valueOf(getExecuteFilterAtStartup()))) {
         // If the value has been changed, store it
         setConfigurationItem(
            ReferenceBaseSelector.CONFIG_EXECUTE_FILTER_AT_STARTUP,
            autoExecute);
      }
   }

   public void setAssignmentValidator(IReferenceSelectorValidator validator) {
      this.assignmentValidator = validator;
   }

   protected IReferenceSelectorValidator getAssignmentValidator() {
      return assignmentValidator;
   }

   public void setDialogConfigurator(IReferenceAssignmentDialogConfigurator validator) {
      this.dialogConfigurator = validator;
   }

   protected IReferenceAssignmentDialogConfigurator getDialogConfigurator() {
      return dialogConfigurator;
   }

   /**
    * Returns the configured columns for the data grid.
    * 
    *   1) columns presented by the passed reference selector 
    *   configuration item,   
    *   2) if not available, columns defined within named filter.
    *  
    * @return     The String array of the grid column names.
    */
   protected String[] getConfiguredGridColumns(String configItem) {
      String[] columnDefinitions = null;

      columnDefinitions = createColumnDefinitions(configItem);
      // Both a null and an empty column configuration fall back to the columns defined in the
      // filter.
      if (columnDefinitions == null || columnDefinitions.length == 0) {
         //columns not configured, so take columns from filter              
         IMESUFUserFilter myFilter = getUserFilter();

         if (myFilter != null) {
            try {
               NamedFilter myNamedFilter = myFilter.getNamedFilter();
               columnDefinitions = getUserFilterService().getDefinedGridColumnsForNamedFilter(myNamedFilter);
            } catch (Exception ex) {
               // On failure, the error goes to the exception handler and the value computed before
               // is returned, which is either null or an empty array.
               getExceptionHandler().handleUnexpectedProblem(ex);
            }
         }
      }
      return columnDefinitions;
   }

   /**
    * 
    * Static method which returns an array with the names of the available named filters 
    * (match-code) 
    * 
    * 
    * @param     srv    the connected (logged in) server instance to be used
    * @return     the array with the filter names or null if no filters are avaialble
    */
   public static String[] getNamedFilterList(ServerImpl srv) {
      if (null == srv) {
         return null;
      }

      String[] names = null;

      try {

         NamedFilterFilter filter = new NamedFilterFilter(srv);
         List result = srv.getNamedFilterManager().getObjects(filter);
         if (null != result) {

            // A null result leaves names null. An empty result gives a zero-length array, not
            // null. Names keep the order returned by the manager.
            names = new String[result.size()];

            int i = 0;
            for (Iterator iter = result.iterator(); iter.hasNext();) {
               NamedFilter element = (NamedFilter) iter.next();
               names[i] = element.getName();
               i++;
            }
         }

      } catch (DatasweepException e) {
         // After a DatasweepException, null is returned.
         LOGGER.error(e.getLocalizedMessage(), e);
      }

      return names;
   }

   /**
    * This is -1 until initConfigurationItems has run, and afterwards the number of standard
    * configuration descriptors.
    */
   public int getNoConfigurationItems() {
      return noConfigurationItems;
   }
}
