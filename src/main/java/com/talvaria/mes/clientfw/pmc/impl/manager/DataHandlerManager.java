package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IDataHandlerCreator;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * The {@link ObjectFactory} based factory-access for the responsible instance of the {@link IDataHandlerCreator} that
 * holds a static method for the creation process via forwarding to an instance of {@link IDataHandlerCreator}.
 */
public class DataHandlerManager {

    /**
     * The creator is fetched once, at class initialization. A later change of the registered
     * IDataHandlerCreator has no effect here. A failure at this point surfaces as
     * ExceptionInInitializerError on first use.
     */
    private static final IDataHandlerCreator CREATOR =
        ObjectFactory.getInstance().getSingletonInstance(IDataHandlerCreator.class);

    private DataHandlerManager() {
        //static utility is intended, thus empty constructor
    }

    /**
     * Delegator-method to {@link IDataHandlerCreator#createDataHandler(DataHandler)}.
     * 
     * @param configuration the desired configuration of the {@link IDataHandler}
     * @return the new configured {@link IDataHandler}-instance
     */
    public static IDataHandler createDataHandler(DataHandler configuration) {
        return CREATOR.createDataHandler(configuration);
    }

    /** @see IDataHandlerCreator#createDataHandler(String, String, IMESUFUserFilter) */
    public static IDataHandler createDataHandler(final String handlerClassName, final String boundClassName, final IMESUFUserFilter userFilter) {
        return CREATOR.createDataHandler(handlerClassName, boundClassName, userFilter);
    }

}
