package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.talvaria.mes.clientfw.pmc.ifc.action.DataTemplateWithoutHelp;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IDataHandlerCreator;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.DataNode;

/**
 * The default implementation of the {@link IDataHandlerCreator}.<br>
 * It simply creates an instance of the {@link IDataHandler}, while using the {@link CachedClassLoader} and additionally
 * resolves referenced {@link IID reference-Ids} of the provided {@link DataHandler configuration}.
 */
public class DataHandlerCreator implements IDataHandlerCreator {

    /**
     * Creates the {@link IDataHandler} that is specified within the provided <i>configuration</i> via the
     * {@link DataHandler#getHandlerClass() class-name} property.<br>
     * The <i>configuration</i> is accessible via the {@link IDataHandler#getConfiguration() configuration property} of
     * the created {@link IDataHandler}. Additionally, this method resolves referenced {@link IID reference-IDs} of the
     * provided {@link DataHandler configuration}.
     * 
     * @param configuration of the desired {@link IDataHandler}
     */
    @Override
    public IDataHandler createDataHandler(DataHandler configuration) {
        // References must be resolved before the handler class is read, because the class may come
        // only from the referenced DataHandler.
        resolveReferences(configuration);
        final String handlerClass = configuration.getHandlerClass();
        // Each call returns a new handler instance; only the Class is cached.
        final IDataHandler instance = (IDataHandler) CachedClassLoader.getInstance().getInstance(handlerClass);
        instance.setConfiguration(configuration);
        return instance;
    }

    /**
     * Creates a new handler with the specified <code>handlerClassName</code> and initializes
     * its state with a fresh {@link DataNode}. The <code>boundClassName</code>
     * is used for creating a {@link DataTemplate}, as well as the {@link DataNode} which is then
     * linked to the handler via {@link IDataHandler#setDataNode(IDataNode)}.
     * 
     * @param handlerClassName is the class name of the handler
     * @param boundClassName is the name of data class (in the template, {@link DataTemplate#getDataClass()}).
     * @param userFilter is set as data of the node, if not <i>null</i>
     * @return the initialized handler.
     */
    @Override
    public IDataHandler createDataHandler(final String handlerClassName, final String boundClassName,
                                          final IMESUFUserFilter userFilter) {
        // This ad hoc configuration has no reference, so resolution inside createDataHandler
        // changes nothing.
        final DataHandler handler = new DataHandler();
        handler.setHandlerClass(handlerClassName);
        final IDataHandler dataHandler = createDataHandler(handler);
        final DataTemplate template = new DataTemplateWithoutHelp();
        template.setDataClass(boundClassName);
        final DataNode node = new DataNode(template, null);
        // This gives the node a non-null parent without attaching it to any other tree.
        node.setParent(node); //the node is its own parent
        // Without a filter the node's data is left as the DataNode constructor set it.
        if (userFilter != null) {
            node.setData(userFilter);
        }
        // The node is attached only after the handler has received its configuration.
        dataHandler.setDataNode(node);
        return dataHandler;
    }

    /**
     * This follows the same inheritance rule as ActionManager, but only id, class, privilege and
     * parameters are filled. Local values win, chains resolve recursively, and a cyclic reference
     * recurses without end.
     */
    private static void resolveReferences(DataHandler configuration) {
        if (configuration.getIdref() != null && configuration.getIdref() instanceof DataHandler) {
            DataHandler idref = (DataHandler) configuration.getIdref();
            resolveReferences(idref);
            if (configuration.getId() == null) {
                configuration.setId(idref.getId());
            }
            if (configuration.getHandlerClass() == null) {
                configuration.setHandlerClass(idref.getHandlerClass());
            }
            if (configuration.getPrivilege() == null) {
                configuration.setPrivilege(idref.getPrivilege());
            }

            // Parameters are merged by key, and local ones win. Example: local {a=1} with
            // reference {a=2, b=3} gives {a=1, b=3}.
            int parameterCount = idref.getParameterCount();
            for (int i = 0; i < parameterCount; i++) {
                Parameter parameter = idref.getParameter(i);
                if (!foundInParameters(parameter, configuration)) {
                    configuration.addParameter(parameter);
                }
            }
        }
    }

    private static boolean foundInParameters(Parameter param, DataHandler configuration) {
        final int parameterCount = configuration.getParameterCount();
        for (int i = 0; i < parameterCount; i++) {
            // Matching is case-sensitive. A parameter with a null key throws here.
            if (param.getKey().equals(configuration.getParameter(i).getKey())) {
                return true;
            }
        }
        return false;
    }

}
