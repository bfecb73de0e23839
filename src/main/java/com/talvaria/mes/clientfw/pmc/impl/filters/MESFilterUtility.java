package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.UseCaseConfigUtils;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.impl.GridRowSelectionListener;
import com.talvaria.mes.clientfw.pmc.impl.manager.DataHandlerManager;
import com.talvaria.mes.clientfw.pmc.impl.view.FormLocking;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.FastLaneReaderGridActivity;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.FastLaneReaderGridBeanUtility;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.FastLaneReaderUserFilterActivity;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.GridDataDictActivity;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.UserFilterActivity;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.util.Enumeration;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that wire user filter forms to grid and filter activities and resolve bound
 * classes and data handlers from the data node tree. All methods are static and the class cannot
 * be instantiated.
 */
public class MESFilterUtility
{
    private static final Log LOGGER = LogFactory.getLog(MESFilterUtility.class);

    private MESFilterUtility()
    {
        // nothing to do
    }

    public static IMESUserFilterService getUserFilterService()
    {
        return ServiceFactory.getService(IMESUserFilterService.class);
    }

    /**
     * Returns the user filter which is the underlying data object for the given user filter form.
     * 
     * @param theForm - form in which the user filter is displayed
     * @return user filter object instance
     */
    private static IMESUFUserFilter getUserFilter(Form theForm)
    {
        // The form's "Model" property must hold an IMESUFUserFilter, or the cast fails.
        return (IMESUFUserFilter) theForm.getProperty("Model");
    }

    /**
     * Returns the selected IDataNode object of the given user filter form.
     * 
     * @param theForm - user filter form from which the selected data node is returned
     * @return current selected data node for the given user filter form, or null if the form has no
     *         controller
     */
    public static IDataNode getSelectedDataNode(Form theForm)
    {
        IClientController controller = (IClientController) theForm.getProperty("Controller");

        if (controller == null)
        {
            return null;
        }

        return controller.getSelectedDataNode();
    }

    private static IDataNode getFirstChildOfDataNode(IDataNode parentDataNode)
    {
        IDataNode node = null;

        // Only the first child is used; an empty child list yields null.
        List childs = parentDataNode.getChildren();

        if (childs.size() > 0)
        {
            node = (IDataNode) childs.get(0);
        }

        return node;
    }

    /**
     * Returns the first child template of the given passed data node or the data template of the
     * given data node if no child templates exist.
     * 
     * @param theDataNode - given data node for which the first child template will be returned
     * @return first child template or data template belonging to the given data node
     */
    private static DataTemplate getFirstChildTemplateOfDataNode(IDataNode theDataNode)
    {
        DataTemplate template = null;

        DataTemplate parentTemplate = theDataNode.getTemplate();

        // Only the first nested template is looked at; when there is none, the node's own template
        // is used, so the result is null only if the node has no template.
        Enumeration enumeration = parentTemplate.enumerateDataTemplate();

        if (enumeration.hasMoreElements())
        {
            template = (DataTemplate) enumeration.nextElement();
        }

        if (template == null)
        {
            template = parentTemplate;
        }

        return template;
    }

    private static DataTemplate getDataTemplateOfFirstChild(IDataNode theDataNode)
    {
        DataTemplate template = null;

        // A null data node gives a null template, which callers treat as "no template
        // configuration".
        if (theDataNode != null)
        {
            IDataNode firstChildOfDataNode = getFirstChildOfDataNode(theDataNode);

            if (firstChildOfDataNode != null)
            {
                template = firstChildOfDataNode.getTemplate();
            }
            else
            {
                // if there is no 'real' first child, try to retrieve the virtual first child
                template = getFirstChildTemplateOfDataNode(theDataNode);
            }
        }

        return template;
    }

    private static DataHandler getDataHandlerConfigOfTemplate(DataTemplate theDataTemplate)
    {
        DataHandler dataHandler = null;

        // Only the first configured data handler is considered; further entries are ignored.
        if (theDataTemplate != null && theDataTemplate.getDataHandlerCount() > 0)
        {
            dataHandler = theDataTemplate.getDataHandler(0);
        }

        return dataHandler;
    }

    /**
     * Search the bound class name in the data node tree of the current selected tree node.
     * <p/>
     * If the data handler of the first child template is configured to use the bound class of the
     * data node in the grid, the data class of that template is used. Otherwise the bound class
     * configured for the named filter is returned.
     * 
     * @param theDataNode - current DataNode for which the bound class will be searched.
     * @param theNamedFilter - named filter
     * @return the bound class name
     */
    public static String findBoundClassNameInTree(IDataNode theDataNode, NamedFilter theNamedFilter)
    {
        String boundClassName = null;

        DataTemplate dataTemplateOfFirstChild = getDataTemplateOfFirstChild(theDataNode);

        // check if the data template has been configured with a data handler
        if (dataTemplateOfFirstChild != null && dataTemplateOfFirstChild.getDataHandlerCount() > 0)
        {
            DataHandler dataHandlerConfigOfTemplate = getDataHandlerConfigOfTemplate(dataTemplateOfFirstChild);

            if (dataHandlerConfigOfTemplate != null)
            {
                String parameter = UseCaseConfigUtils.getParameter(dataHandlerConfigOfTemplate,
                        "UseBoundClassOfDataNodeInGrid");

                // The comparison is exact and case-sensitive, so only the literal "true" switches
                // to the template's data class.
                if ("true".equals(parameter))
                {
                    boundClassName = dataTemplateOfFirstChild.getDataClass();
                }
            }
        }

        // This also covers the case where the template's data class is empty, so the named filter
        // always supplies the class when the tree gives none.
        if (StringUtils.isEmpty(boundClassName))
        {
            IMESUserFilterService userFilterService = getUserFilterService();

            boundClassName = userFilterService.getBoundClassForNamedFilter(theNamedFilter);
        }

        return boundClassName;
    }

    // get the bound class name of the container (not from the last container child)
    private static String getResultBoundClassName(IDataNode theDataNode, NamedFilter theNamedFilter)
    {
        // A "ResultBoundClassName" parameter on the selected node itself overrides the named
        // filter's bound class.
        String boundClassName = UseCaseConfigUtils.getParameter(theDataNode, "ResultBoundClassName");

        if (StringUtils.isEmpty(boundClassName))
        {
            IMESUserFilterService userFilterService = getUserFilterService();

            boundClassName = userFilterService.getBoundClassForNamedFilter(theNamedFilter);
        }

        return boundClassName;
    }

    // get the datahandler class name of the container (not from the last container child)
    private static String getResultDataHandlerClassName(IDataNode theDataNode, NamedFilter theNamedFilter)
    {
        // A "ResultDataHandlerClassName" parameter on the selected node overrides the named
        // filter's data handler class.
        String dataHandlerClassName = UseCaseConfigUtils.getParameter(theDataNode, "ResultDataHandlerClassName");

        if (StringUtils.isEmpty(dataHandlerClassName))
        {
            IMESUserFilterService userFilterService = getUserFilterService();

            dataHandlerClassName = userFilterService.getDataHandlerClassForNamedFilter(theNamedFilter);
        }

        return dataHandlerClassName;
    }

    // get the data handler instance of the first child in the data tree
    private static IDataHandler getResultDataHandlerInstance(IDataNode theDataNode, String boundClassName,
            IMESUFUserFilter theUserFilter)
    {
        IDataHandler dataHandler = null;

        DataTemplate dataTemplateOfFirstChild = getDataTemplateOfFirstChild(theDataNode);

        DataHandler dataHandlerConfigOfTemplate = getDataHandlerConfigOfTemplate(dataTemplateOfFirstChild);

        // Without a data handler entry on the first child template this returns null, and
        // executeFilter then runs the user filter through the service.
        if (dataHandlerConfigOfTemplate != null)
        {
            String parameter = UseCaseConfigUtils.getParameter(dataHandlerConfigOfTemplate,
                    "UseDataHandlerOfDataNodeInGrid");

            if ("true".equals(parameter))
            {
                // An existing handler of a real first child is reused; a handler is only created
                // from the template's handler class when no real child exists.
                IDataNode firstChildOfDataNode = getFirstChildOfDataNode(theDataNode);

                if (firstChildOfDataNode != null)
                {
                    dataHandler = UseCaseConfigUtils.getDataHandlerOfDataNode(firstChildOfDataNode);
                }
                else
                {
                    String handlerClassName = dataHandlerConfigOfTemplate.getHandlerClass();

                    if (!StringUtils.isEmpty(handlerClassName))
                    {
                        dataHandler = DataHandlerManager.createDataHandler(handlerClassName, boundClassName,
                                theUserFilter);
                    }
                }
            }

            // Fallback order: the "DataHandlerClassNameInGrid" parameter first, then the named
            // filter's data handler class; if both are empty the result stays null.
            if (dataHandler == null)
            {
                String handlerClassName = UseCaseConfigUtils.getParameter(dataHandlerConfigOfTemplate,
                        "DataHandlerClassNameInGrid");

                if (StringUtils.isEmpty(handlerClassName))
                {
                    IMESUserFilterService userFilterService = getUserFilterService();

                    handlerClassName = userFilterService.getDataHandlerClassForNamedFilter(theUserFilter
                            .getNamedFilter());
                }

                if (!StringUtils.isEmpty(handlerClassName))
                {
                    dataHandler = DataHandlerManager.createDataHandler(handlerClassName, boundClassName,
                            theUserFilter);
                }
            }
        }

        return dataHandler;
    }

    private static Object executeFilter(IDataNode theDataNode, String boundClassName,
            IMESUFUserFilter theUserFilter)
    {
        Object result = null;

        IDataHandler dataHandler = getResultDataHandlerInstance(theDataNode, boundClassName,
                theUserFilter);

        // A resolved data handler takes precedence over direct execution of the user filter.
        if (dataHandler != null)
        {
            result = dataHandler.executeHandler();
        }
        else
        {
            IMESUserFilterService userFilterService = getUserFilterService();

            try
            {
                result = userFilterService.executeUserFilter(theUserFilter);
            }
            catch (DatasweepException ex)
            {
                // Failures are logged and passed to the exception handler instead of being thrown,
                // so the caller gets null and the grid stays empty.
                String exceptionMessage = MESRuntimeException.buildMessage("Failed executing the user filter '"
                        + theUserFilter.getUserFilterName() + "'.", ex);

                LOGGER.error(exceptionMessage, ex);
                IExceptionHandler exceptionHandler = ServiceFactory
                        .getService(IExceptionHandler.class);
                exceptionHandler.handleUnexpectedProblem(ex);
            }
            catch (MESException ex)
            {
                LOGGER.error("Failed executing the user filter '" + theUserFilter.getUserFilterName() + "'.", ex);
                IExceptionHandler exceptionHandler = ServiceFactory
                        .getService(IExceptionHandler.class);
                exceptionHandler.handleError(ex.getLocalizedMessage(), null, null, -1, ex);
            }
        }

        return result;
    }

    public static Object executeDataHandler(IDataHandler theDataHandler, IMESUFUserFilter theUserFilter)
    {
        IDataNode dataNode = theDataHandler.getDataNode();
        IDataNode parentDataNode = dataNode.getParent();
        // The handler reads the user filter from the parent of its data node, so this must be set
        // before executing. The handler's node must have a parent.
        parentDataNode.setData(theUserFilter);

        return theDataHandler.executeHandler();
    }

    /**
     * Returns the columns, which are configured in the grid definition for the given named filter.
     * If no grid definition exist, only the 'name' column will be returned.
     * 
     * @param theNamedFilter - named filter for which the configured column names are returned or
     *            only the 'name' column if no grid definition exist for the given filter
     * @return string array with all column names
     */
    public static String[] getColumnNames(NamedFilter theNamedFilter)
    {
        IMESUserFilterService userFilterService = getUserFilterService();

        String[] columnNames;

        try
        {
            columnNames = userFilterService.getDefinedGridColumnsForNamedFilter(theNamedFilter);

            // An empty column array is treated like a missing grid definition.
            if (columnNames.length > 0)
            {
                return columnNames;
            }
        }
        catch (DatasweepException ex)
        {
            LOGGER.info("No columns configured yet for named filter '" + theNamedFilter.getName() + "'.");
        }

        // Default for both an empty definition and a lookup failure, so the grid always has at
        // least one column.
        columnNames = new String[] { "name" };

        return columnNames;
    }

    public static void setupUserFilterActivity(Form theForm, UserFilterActivity theUserFilterActivity)
    {
        IMESUFUserFilter userFilter = getUserFilter(theForm);

        IDataNode selectedDataNode = getSelectedDataNode(theForm);

        NamedFilter namedFilter = userFilter.getNamedFilter();

        String boundClassName = getResultBoundClassName(selectedDataNode, namedFilter);

        String dataHandlerClassName = getResultDataHandlerClassName(selectedDataNode, namedFilter);

        theUserFilterActivity.setBoundClassName(boundClassName);
        theUserFilterActivity.setDataHandlerClassName(dataHandlerClassName);
        theUserFilterActivity.setUserFilterObject(userFilter, true);

        // Controls follow the form's lock state; when the form is locked they stay disabled.
        GUIHelper.enableAllControls(theUserFilterActivity, FormLocking.isFormEnabled(theForm), true);

        IClientController controller = (IClientController) theForm.getProperty("Controller");

        // add custom row selection listener
        theUserFilterActivity.addCComponentEventListener(new GridRowSelectionListener(controller));

        // add control to DataNode so it can be found from action
        if (selectedDataNode != null)
        {
            // The result grid is registered, not the filter activity itself, so an export action
            // works on the displayed rows.
            selectedDataNode.addActionContextValue("gridToExport", theUserFilterActivity.getResultGridActivity());
        }
    }

    public static void setupFLRUserFilterActivity(final Form theForm,
            final FastLaneReaderUserFilterActivity theFLRUserFilterActivity)
    {
        IMESUFUserFilter userFilter = getUserFilter(theForm);

        IDataNode selectedDataNode = getSelectedDataNode(theForm);

        NamedFilter namedFilter = userFilter.getNamedFilter();

        String boundClassName = getResultBoundClassName(selectedDataNode, namedFilter);

        String dataHandlerClassName = getResultDataHandlerClassName(selectedDataNode, namedFilter);

        // The form's View config must carry at least one parameter; the value of the first one is
        // used as the SQL.
        View config = (View) theForm.getProperty("Config");
        String sql = config.getParameter()[0].getValue();

        theFLRUserFilterActivity.setSql(sql);
        theFLRUserFilterActivity.setBoundClassName(boundClassName);
        theFLRUserFilterActivity.setDataHandlerClassName(dataHandlerClassName);
        // The user filter is set last, after SQL, bound class and handler class are in place.
        theFLRUserFilterActivity.setUserFilterObject(userFilter, true);
    }

    public static void setupGridActivity(Form theForm, GridDataDictActivity theGridActivity)
    {
        IMESUFUserFilter userFilter = getUserFilter(theForm);

        NamedFilter namedFilter = userFilter.getNamedFilter();

        IDataNode selectedDataNode = getSelectedDataNode(theForm);

        String boundClassName = findBoundClassNameInTree(selectedDataNode, namedFilter);

        // Cleared first so that no stale rows remain when there is no bound class or the filter
        // does not return a List.
        theGridActivity.clear();

        if (!StringUtils.isEmpty(boundClassName))
        {
            Object result = executeFilter(selectedDataNode, boundClassName, userFilter);

            // A null result, for example after a failed execution, or any non-List result leaves
            // the grid empty.
            if (result instanceof List)
            {
                List objects = (List) result;

                String[] columnNames = getColumnNames(namedFilter);

                theGridActivity.setBoundClassName(boundClassName);
                theGridActivity.setColumnNames(columnNames);
                theGridActivity.setObjects(objects);
            }
        }

        // add control to DataNode so it can be found from action
        if (selectedDataNode != null)
        {
            // Registered even when no rows were loaded, so the export action always finds the grid
            // of the current node.
            selectedDataNode.addActionContextValue("gridToExport", theGridActivity);
        }
    }

    public static void setupFLRGridActivity(Form theForm, FastLaneReaderGridActivity theFLRGridActivity)
    {
        // Cleared before anything else, so a missing bound class or a failed fetch leaves an empty
        // grid.
        theFLRGridActivity.clear();

        IMESUFUserFilter userFilter = getUserFilter(theForm);

        NamedFilter namedFilter = userFilter.getNamedFilter();

        String boundClassName = findBoundClassNameInTree(getSelectedDataNode(theForm), namedFilter);

        if (!StringUtils.isEmpty(boundClassName))
        {
            String[] columnNames = getColumnNames(namedFilter);

            theFLRGridActivity.setBoundClassName(boundClassName);

            ExtendedBeanInfo beanInfo = theFLRGridActivity.getExtendedBeanInfo(DataDictionaryClass
                    .getClassId(boundClassName));

            FastLaneReaderGridBeanUtility flrBeanUtility = new FastLaneReaderGridBeanUtility(beanInfo);

            // Column descriptors must be set before fetching, because the fetched rows are mapped
            // onto them.
            theFLRGridActivity.setFastLaneReaderColumnDescriptors(flrBeanUtility
                    .buildFastLaneReaderColumnDescriptors(boundClassName, columnNames,
                            theFLRGridActivity.getUseShortLabels()));

            View config = (View) theForm.getProperty("Config");
            String sql = config.getParameter()[0].getValue();

            theFLRGridActivity.setSQL(sql);

            String keyColumnName = (String) DataDictionaryUtility.getUdaOfDataDictionaryClass(boundClassName,
                    "X_keyColumnName");

            // The key column is only changed when the bound class defines "X_keyColumnName";
            // otherwise the grid keeps its current key.
            if (keyColumnName != null)
            {
                theFLRGridActivity.setKeyName(keyColumnName);
            }

            try
            {
                IMESUserFilterService userFilterService = getUserFilterService();

                theFLRGridActivity.setObjects(theFLRGridActivity.fetchData(userFilterService
                        .createPCFilter(userFilter)));
            }
            catch (DatasweepException e)
            {
                // Only logged; the grid keeps the empty state from the clear above.
                String message = MESRuntimeException.buildMessage(
                        "Could not create filter for user filter '" + userFilter.getUserFilterName() + "'.", e);

                LOGGER.error(message, e);
            }
        }
    }

    /**
     * Adds a descending order by the given column name to the row filter.
     */
    public static void orderByColumn(ATRowFilter atFilter, String colName)
    {
        short kDescending = 7;
        short kSortBehaviorOrdinal = 1;
        atFilter.addOrderBy(colName, kDescending, kSortBehaviorOrdinal);
    }
}
