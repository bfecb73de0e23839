/*
 * Filter over e-signature info rows that adds ordering by creation time through the same shared
 * sorting helper used for context rows.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfoFilter;
import com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureInfoFilter;

/**
 * Implementation of {@link IMESESignatureInfoFilter}
 */
public class MESESignatureInfoFilter extends MESGeneratedESignatureInfoFilter implements IMESESignatureInfoFilter {

  private static final long serialVersionUID = 1L;

  public MESESignatureInfoFilter(Server server) {
    super(server);
  }

  public MESESignatureInfoFilter() {
  }

  @Override
  public void addOrderByCreationTime(short position) {
    // The position is passed unchanged to the helper, which decides how it ranks among other sort
    // terms.
    FilterWithSortingHelper.addOrderByCreationTime(this, position);
  }
}
