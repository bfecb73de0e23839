package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Manager for creating {@link IDataHandler} based on the {@link DataHandler} contained in the use case configuration.
 * 
 */
public interface IDataHandlerCreator extends ObjectFactory.ISingleton {

  /**
   * Creates an instance of {@link IDataHandler} based an the passed {@link DataHandler}.
   * 
   * @param dataHandler - data handler configuration
   * @return the created data handler
   */
  public IDataHandler createDataHandler(DataHandler dataHandler);

  /**
   * Creates an instance of {@link IDataHandler} for the passed data context and the passed user filter.
   *
   * @param dataContextClassName
   *          - class name of the data context where the data handler will be used
   * @param dataContext
   *          - context to connect with handler
   * @param userFilter
   *          - filter for user right check
   * @return the created data handler
   */
  public IDataHandler createDataHandler(String dataContextClassName, String dataContext, IMESUFUserFilter userFilter);

}
