package com.talvaria.mes.commons.base.impl.choicelist;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListFilter;
import com.talvaria.mes.commons.base.impl.choicelist.generated.MESGeneratedChoiceListFilter;

/**
 * Concrete FilterClass used for the ADAPI Interface.
 */
public class MESChoiceListFilter extends MESGeneratedChoiceListFilter implements IMESChoiceListFilter
{
  private static final long serialVersionUID = 1L;

  /**
   * Creates a filter for the given server.
   */
  public MESChoiceListFilter(Server server)
  {
    super(server);
  }

  /**
   * Creates a filter for the default server.
   */
  public MESChoiceListFilter()
  {
    super();
  }

  public void sortByColumn(String columnName)
  {
    final int sortOrder = 1;
    addOrderBy(columnName, (short)7, (short)sortOrder);
  }

  public void sortByName()
  {
    // Sorts on the list name column X_name.
    sortByColumn("X_name");
  }

  public IMESChoiceListFilter forKeyEqualTo(long dbKey)
  {
    // The cast requires the inherited call to return an object that implements
    // IMESChoiceListFilter.
    return (IMESChoiceListFilter)forATRowKeyEqualTo(dbKey);
  }

}
