package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeListener;

/**
 * This class provides a base implementation to wrap categoricals into
 * {@link IPersistentMESObject persistent MES objects}.<br>
 * Subclasses need to implement
 * {@link #doDelete(Time, String, AccessPrivilege)}.
 * 
 * @param <C>
 *          the wrapped categorical type, {@link Categorical} or one of its
 *          sub-types
 */
public abstract class AbstractPersistentMESObjectWrapperForCategorical<C extends Categorical>
  extends AbstractPersistentMESObject
  implements IMESBasePropertyChangeSupport, INamedMESObject {

  /**
   * The wrapped categorical object.
   */
  private final C wrappedCategorical;

  /**
   * Constructor.
   * 
   * @param objectToWrap
   *          The object to be wrapped. Not explicitly checked for not-null,
   *          but subclasses must ensure that this parameter is valid.
   */
  public AbstractPersistentMESObjectWrapperForCategorical(final C objectToWrap) {
    // No null check here; a null object only fails later, with a NullPointerException in the
    // delegating methods.
    wrappedCategorical = objectToWrap;
  }

  /**
   * Returns wrapped categorical for subclasses.
   * 
   * @return wrapped Categorical. Will be null if constructor was not used
   *         correctly (passing null value).
   */
  protected C getWrappedCategorical() {
    return wrappedCategorical;
  }

  /**
   * Returns the Datasweep keyed object.<br>
   * Equivalent to {@link #getWrappedCategorical()}.
   */
  @Override
  public Keyed getLockableKeyed() {
    return getWrappedCategorical();
  }

  @Override
  public boolean refresh() {
    MESObjectManagerSupport.refreshOrMarkAsDeleted(getLockableKeyed());
    // Always reports true, whatever the refresh found.
    return true;
  }

  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
    throws DatasweepException {
    // Save is final so the public entry point stays fixed; subclasses change saving behaviour by
    // overriding doSave.
    doSave(time, comment, accessPrivilege);
  }

  /**
   * The default implementation delegates the call to the wrapped object.
   * 
   * @see com.talvaria.mes.commons.base.ifc.objects.AbstractPersistentMESObjectWrapperForCategorical#Save(com.datasweep.compatibility.ui.Time,
   *      java.lang.String, com.datasweep.compatibility.client.AccessPrivilege)
   */
  @SuppressWarnings("deprecation")
  protected void doSave(final com.datasweep.compatibility.ui.Time time, final String comment,
                        final com.datasweep.compatibility.client.AccessPrivilege accessPrivilege)
    throws com.datasweep.compatibility.client.DatasweepException {
    wrappedCategorical.Save(time, comment, accessPrivilege);
  }

  /**
   * Call {@link #doDelete(Time, String, AccessPrivilege)} after which the
   * wrapped object is marked as deleted.
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
    throws DatasweepException {
    doDelete(time, comment, accessPrivilege);
    // The object is marked deleted only after doDelete returns normally. If doDelete throws, the
    // wrapped object stays unmarked.
    MESObjectManagerSupport.markDeleted(wrappedCategorical);
  }

  /**
   * Implementors must implement this method with the deletion logic.
   * 
   * @param time
   *          the time for validity of the changes.
   * @param comment
   *          a comment for the history base.
   * @param accessPrivilege
   *          the access privilege for the changes.
   * @throws DatasweepException
   *           in case of Datasweep problems.
   */
  protected abstract void doDelete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
    throws DatasweepException;

  @Override
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    wrappedCategorical.addPropertyChangeListener(listener);
  }

  @Override
  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    wrappedCategorical.removePropertyChangeListener(listener);
  }

  @Override
  public String getUniqueDisplayName() {
    return wrappedCategorical.getName();
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class match, so wrappers of different subclasses are never equal, even around the same
    // categorical.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final AbstractPersistentMESObjectWrapperForCategorical other = (AbstractPersistentMESObjectWrapperForCategorical) obj;
    // Equality follows the wrapped categorical while hashCode uses the key. Both agree only if
    // equal categoricals have equal keys.
    return wrappedCategorical.equals(other.wrappedCategorical);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Folds the 64-bit key into an int by XOR-ing its high and low halves. For example, key
    // 0x100000002 folds to 3, giving 31 + 3 = 34.
    result = prime * result + (int) (getKey() ^ (getKey() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "(" + wrappedCategorical.toString() + ")";
  }

}
