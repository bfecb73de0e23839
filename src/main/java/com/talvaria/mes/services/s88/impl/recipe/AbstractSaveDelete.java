/*
 * Save and Delete each call the subclass's assertMutable before handing the request to
 * BulkSaveableMESATObject. An immutable owner therefore stops the operation with an
 * IllegalStateException before anything is written or removed. The constructors pass their
 * arguments straight to the superclass, and this class holds no state of its own.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IDeleteableMESObject;
import com.talvaria.mes.commons.base.ifc.objects.ISaveableMESObject;
import com.talvaria.mes.services.s88.ifc.IRecipeComponent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Base implementation of {@link com.talvaria.mes.services.s88.ifc.IRecipeComponent
 * IRecipeComponent}.
 * <p>
 * Adds a check in the object lifecycle on whether the object belongs to a mutable recipe before
 * deleting or saving it.
 */
public abstract class AbstractSaveDelete extends BulkSaveableMESATObject
    implements IRecipeComponent, ISaveableMESObject, IDeleteableMESObject {

  public AbstractSaveDelete(final long key) {
    super(key);
  }

  public AbstractSaveDelete(final AbstractSaveDelete source) {
    super(source);
  }

  public AbstractSaveDelete(final ATRow baseATRow) {
    super(baseATRow);
  }

  public AbstractSaveDelete() {}

  /**
   * The capitalized method names are fixed by the superclass being overridden, which is why the
   * naming warning is suppressed.
   */
  @Override
  @SuppressFBWarnings(
      value = "NM_METHOD_NAMING_CONVENTION",
      justification = "super class")
  public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      throws DatasweepException {
    // The check has to run before super.Save; if the order were reversed, a component of an
    // immutable recipe would be persisted before the exception was raised.
    assertMutable();

    super.Save(time, comment, accessPrivilege);
  }

  @Override
  @SuppressFBWarnings(
      value = "NM_METHOD_NAMING_CONVENTION",
      justification = "super class")
  public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      throws DatasweepException {
    // The same ordering applies here: super.Delete runs only if the component still belongs to a
    // mutable recipe.
    assertMutable();

    super.Delete(time, comment, accessPrivilege);
  }

}
