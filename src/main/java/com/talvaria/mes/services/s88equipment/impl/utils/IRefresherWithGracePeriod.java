package com.talvaria.mes.services.s88equipment.impl.utils;

/**
 * The factories may return a no-op instance, so callers never need to check whether refreshing is
 * disabled.
 */
public interface IRefresherWithGracePeriod
{
  /**
   * Decides if the object given at construction of this instance is
   * refreshable and if so, refreshes it unless this instance is still within
   * the grace period started after an earlier refresh; after a refresh the
   * grace period is reset.
   */
  void refreshIfNecessary();

  /**
   * Resets the grace period of this instance.
   */
  void resetGracePeriod();
}
