package com.talvaria.mes.services.eto.impl.server.connector.base;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedETOException;

/** base class for message listener implementations */
public abstract class AbstractETOMessageListener<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageListener<MT> {

  protected final ITOMFacade connector;

  /**
   * @param messageTemplate
   * @param conn
   */
  public AbstractETOMessageListener(MT messageTemplate, ITOMFacade conn) {
    super(messageTemplate);
    connector = conn;
  }

  /** calls the process method and catches thrown exceptions if any */
  protected final String processMessage(final MT message) {
    // Only InvalidActionOnCompletedETOException and MESException become an error text; runtime
    // exceptions propagate to onMessage. A null return means success, and the reply listeners
    // store it as the reply error message.
    try {
      process(message);
    } catch (InvalidActionOnCompletedETOException e) {
      return e.getLocalizedMessage();
    } catch (MESException e) {
      return e.getLocalizedMessage();
    }
    return null;
  }

  /**
   * minimal processing of the supplied message
   * 
   * @param message
   *          the message to be processed
   * @throws MESException
   *           if processing the message fails for some reason
   */
  protected abstract void process(final MT message) throws MESException;

}
