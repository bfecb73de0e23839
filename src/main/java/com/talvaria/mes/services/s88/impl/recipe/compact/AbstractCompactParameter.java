/*
 * Links a compact parameter to its owning recipe tree node, for all compact parameter subclasses.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

public abstract class AbstractCompactParameter implements ICompactParameterImpl
{
  private static final long serialVersionUID = 8562807068017379494L;

  /**
   * Transient, so serialization skips it and it reads back null until setParent runs again.
   */
  private transient ICompactRecipeEntityTreeNode parent;

  public final ICompactRecipeEntityTreeNode getParent()
  {
    return this.parent;
  }

  @Override
  public final void setParent(ICompactRecipeEntityTreeNode parent)
  {
    this.parent = parent;
  }

}
