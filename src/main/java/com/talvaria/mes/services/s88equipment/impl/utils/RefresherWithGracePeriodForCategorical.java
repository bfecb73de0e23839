/*
 * Adapts the grace-period refresher to Categorical objects: it labels them by key, skips new or
 * changed ones and reloads the rest.
 */
package com.talvaria.mes.services.s88equipment.impl.utils;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

class RefresherWithGracePeriodForCategorical<T extends Categorical> extends AbstractRefresherWithGracePeriod<T>
{
  public RefresherWithGracePeriodForCategorical(final T object)
  {
    super(object);
  }

  @Override
  protected String getShortDescriptionOfObjectToRefresh()
  {
    return "key=" + getObjectToRefresh().getKey();
  }

  @Override
  protected boolean isRefreshable()
  {
    return !getObjectToRefresh().isNew() && !getObjectToRefresh().isChanged();
  }

  @Override
  protected void refresh()
  {
    try
    {
      getObjectToRefresh().refresh();
    }
    catch (final DatasweepException e)
    {
      // The Categorical refresh throws a checked exception that the inherited refresh cannot
      // declare, so it is wrapped unchecked and leaves refreshIfNecessary before the grace period
      // is reset.
      throw new MESRuntimeException(e);
    }
  }
}
