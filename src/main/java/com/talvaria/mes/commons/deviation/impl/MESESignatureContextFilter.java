/*
 * Filter over e-signature context rows that adds ordering by creation time through a shared
 * sorting helper. The no-argument constructor leaves server setup to the generated parent.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter;
import com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContextFilter;

/**
 * Implementation of {@link IMESESignatureContextFilter}
 */
public class MESESignatureContextFilter extends MESGeneratedESignatureContextFilter implements IMESESignatureContextFilter {

  private static final long serialVersionUID = 1L;

  public MESESignatureContextFilter(Server server) {
    super(server);
  }

  public MESESignatureContextFilter() {
  }

  @Override
  public void addOrderByCreationTime(short position) {
    // The position is passed unchanged to the helper, which decides how it ranks among other sort
    // terms.
    FilterWithSortingHelper.addOrderByCreationTime(this, position);
  }
}
