package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.util.List;

/**
 * interface to be used for classes which want to aggregate the results of the ping calls and get a status out of it
 *
 */
public interface IServerNodesPingRequestor {
  /**
   * to be called to detect if this is running in a cluster and which nodes are reachable.
   *
   * @return a list of {@link com.talvaria.mes.commons.messaging.ifc.IServerPingMessage} which represents the server state.
   * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESException
   */
  List<IServerPingMessage> ping() throws MESException;

  /**
   * Indicate if the any of existing server are ready to process any request.
   *
   * @return NULL if the server are ready to process any request. Error message is returned otherwise.
   */
  String areServersAvailable();
}
