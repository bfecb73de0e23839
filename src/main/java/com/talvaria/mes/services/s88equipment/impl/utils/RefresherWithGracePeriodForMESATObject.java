/*
 * Adapts the grace-period refresher to IMESATObject instances: the log label shows the key, new or
 * changed objects are skipped, and all others are refreshed directly.
 */
package com.talvaria.mes.services.s88equipment.impl.utils;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

class RefresherWithGracePeriodForMESATObject extends AbstractRefresherWithGracePeriod<IMESATObject>
{
  public RefresherWithGracePeriodForMESATObject(final IMESATObject atObject)
  {
    super(atObject);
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
    getObjectToRefresh().refresh();
  }
}
