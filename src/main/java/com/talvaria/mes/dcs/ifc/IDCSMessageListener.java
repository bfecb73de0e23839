package com.talvaria.mes.dcs.ifc;

import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;

/**
 * Message listener that handles the connection to the DCS and awaits messages.
 */
public interface IDCSMessageListener {

  /**
   * Start up receiving messages.
   *
   * @throws DCSCommunicationException
   *           If messages cannot be received due to connection issues.
   */
  void startReceiving() throws DCSCommunicationException;

  /**
   * Shut down receiving messages. Stops processing incoming messages.
   */
  void shutdown();

}
