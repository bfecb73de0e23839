/*
 * Declares the nullable lock and lock-freeze accessors that AbstractS88Parameter wraps in boolean
 * and LockFreezeLevelAndDepth views.
 */
package com.talvaria.mes.services.s88.impl.recipe;

interface IS88ParameterGenerated {

  Boolean getLocked();

  void setLocked(Boolean isLockedBool);

  Long getLockFrozen();

  void setLockFrozen(Long lockFrozenLong);

}
