/*
 * Concrete context-data filter whose query conditions all come from the generated superclass; the
 * no-argument form takes its server from that superclass default.
 */
package com.talvaria.mes.services.commons.impl.contextdata;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter;
import com.talvaria.mes.services.commons.impl.contextdata.generated.MESGeneratedContextDataFilter;

public class MESContextDataFilter extends MESGeneratedContextDataFilter implements IMESContextDataFilter {
  private static final long serialVersionUID = 1L;

  public MESContextDataFilter(Server dgtServer) {
    super(dgtServer);
  }

  public MESContextDataFilter() {
    super();
  }

  /**
   * Factory returning a new, empty filter bound to the default server.
   */
  public static IMESContextDataFilter createFilter() {
    return new MESContextDataFilter();
  }
}
