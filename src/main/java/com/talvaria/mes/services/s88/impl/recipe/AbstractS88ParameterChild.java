/*
 * Base for objects owned by a recipe parameter, whose mutability is taken entirely from the
 * parameter that the subclass returns. A save or delete through AbstractSaveDelete therefore fails
 * once that parameter's recipe is immutable.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterChild;

public abstract class AbstractS88ParameterChild extends AbstractSaveDelete implements IS88ParameterChild {

  public AbstractS88ParameterChild(final long key) {
    super(key);
  }

  public AbstractS88ParameterChild(final AbstractS88ParameterChild source) {
    super(source);
  }

  public AbstractS88ParameterChild(final ATRow baseATRow) {
    super(baseATRow);
  }

  public AbstractS88ParameterChild() {}

  @Override
  public void assertMutable() {
    if (!isMutable()) {
      throw new IllegalStateException(
          String.format("Recipe parameter child: %s belongs to immutable recipe.", this));
    }
  }

  public boolean isMutable() {
    IS88Parameter parameter = getParameter();

    // A child with no parameter is treated as mutable, in the same way a parameter with no parent
    // is.
    return parameter == null || parameter.isMutable();
  }

  protected abstract IS88Parameter getParameter();

}
