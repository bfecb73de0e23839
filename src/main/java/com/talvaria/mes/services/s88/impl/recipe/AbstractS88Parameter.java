/*
 * Base class for recipe parameters. It turns the nullable lock fields of IS88ParameterGenerated
 * into a plain boolean and a LockFreezeLevelAndDepth view. It also decides whether the parameter
 * may change by asking its parent recipe entity. The parent is looked up through IS88RecipeService
 * only when a building block key and type are both set. The save and delete paths inherited from
 * AbstractSaveDelete call assertMutable, so an immutable parent blocks persistence.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractS88Parameter extends AbstractSaveDelete implements IS88Parameter, IS88ParameterGenerated {

  private static final Log LOGGER = LogFactory.getLog(AbstractS88Parameter.class);

  public AbstractS88Parameter(final long key) {
    super(key);
  }

  public AbstractS88Parameter(final AbstractS88Parameter source) {
    super(source);
  }

  public AbstractS88Parameter(final ATRow baseATRow) {
    super(baseATRow);
  }

  public AbstractS88Parameter() {}

  /**
   * A null stored value reads as unlocked, because only Boolean.TRUE counts as locked.
   */
  public boolean isLocked() {
    return Boolean.TRUE.equals(getLocked());
  }


  public void setLocked(final boolean newValue) {
    setLocked(Boolean.valueOf(newValue));
  }

  /**
   * Any non-null stored value counts as frozen, whatever level and depth it encodes.
   */
  public boolean isLockFrozen() {
    return getLockFrozen() != null;
  }

  public LockFreezeLevelAndDepth getLevelAndDepthOfLockFreeze() {
    return LockFreezeLevelAndDepth.fromPersistentValue(getLockFrozen());
  }

  public void setLevelAndDepthOfLockFreeze(final LockFreezeLevelAndDepth lockFreezeLevelAndDepth) {
    LOGGER.debug("Parameter type: " + getParameterType() + ", key: " + getKey());
    LOGGER.debug("OLD FreezeLevelAndDepth: " + getLevelAndDepthOfLockFreeze());
    LOGGER.debug("NEW FreezeLevelAndDepth: " + lockFreezeLevelAndDepth);
    // The enum is stored through its persistent Long form, which getLevelAndDepthOfLockFreeze
    // converts back.
    setLockFrozen(LockFreezeLevelAndDepth.toPersistentValue(lockFreezeLevelAndDepth));
  }

  @Override
  public boolean isMutable() {
    // The parent is fetched from the service on every call, so the result follows the parent's
    // current state.
    IRecipeEntity parentRecipeEntity = getParentRecipeEntity();

    // A parameter with no parent entity is treated as mutable.
    return parentRecipeEntity == null || parentRecipeEntity.isMutable();
  }

  @Override
  public void assertMutable() {
    if (!isMutable()) {
      throw new IllegalStateException(
          String.format("Recipe parameter: %s belongs to immutable recipe.", this));
    }
  }

  private IRecipeEntity getParentRecipeEntity() {
    if (hasParentRecipeEntity()) {
      return ServiceFactory.getService(IS88RecipeService.class).getParentRecipeEntity(this);
    } else {
      return null;
    }
  }

  /**
   * Both parts are required, so a null key, or a null or empty type, means there is no parent to
   * consult.
   */
  private boolean hasParentRecipeEntity() {
    return getBuildingBlockKey() != null && !StringUtils.isEmpty(getBuildingBlockType());
  }
}
