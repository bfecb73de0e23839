package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.XRefResults;
import com.datasweep.compatibility.manager.ATManager;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.property.util.BeanIntrospector;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract base class for all MESATObject implementations. It wraps an ATRow object, implements save and delete with handling of the
 * MESATObjectManager's object cache and adds the support for bean-property change callbacks (see {@link PropertyChangeSupport}).
 * 
 * <p>
 * When the ATRow object is refreshed, subclasses can update their attributes in {@link #synchronizeAfterATRowRefresh()}.
 */
public abstract class MESATObject extends AbstractPersistentMESObject implements IMESATObject, IMESLockable, INamedMESObject {
  /**
   * refresh() may replace this row, so a row obtained earlier through getATRow() can go stale
   * after a refresh.
   */
  protected ATRow dgtATRow;
  /**
   * Events fired by this support name this object as their source.
   */
  protected final PropertyChangeSupport pcs = new MESPropertyChangeSupport(this);

  /**
   * Constructs an object of a new AT row.
   */
  public MESATObject() {
    super();
    dgtATRow = createNewATRow();
  }

  /**
   * Constructs an object of the AT row with key <code>key</code>.
   * 
   * @param key
   *          key
   */
  public MESATObject(final long key) {
    super();

    // The fetch returns null for an unknown key, and the next check turns that into an exception.
    dgtATRow = fetchATRowByKey(key);

    // Throw an exception if there is no ATRow for the key.
    if (dgtATRow == null) {
      // An unknown key is reported as a deleted object, so no instance ever wraps a null row.
      throw new MESObjectDeletedException("No ATRow object found for key " + key + " in AT table " + getATDefinitionName());
    }
  }

  /**
   * Constructs an object that uses the given <code>baseATRow</code> directly.
   * 
   * @param baseATRow
   *          given {@link ATRow} object
   */
  public MESATObject(final ATRow baseATRow) {
    super();
    dgtATRow = baseATRow;
    // A null row is rejected, so every instance that is constructed holds a row.
    if (baseATRow == null) {
      throw new IllegalArgumentException("Given ATRow object must not be null.");
    }
  }

  /**
   * Constructs an object using a newly created ATRow object of the same AT definition with attribute values copied from <code>source</code>.
   * 
   * @param source
   *          instance of {@link MESATObject}
   */
  public MESATObject(final MESATObject source) {
    super();
    dgtATRow = createNewATRow();
    // Only AT column values are copied. The new row is created separately from the source row, so
    // saving it does not write to the source row.
    copyAllValues(source.dgtATRow, dgtATRow);
  }

  /**
   * Overwrite this method to return in a type-safe manner the name of the AT definition of the corresponding interface.
   * 
   * @return The name of the AT definition for the corresponding interface.
   */
  public abstract String getATDefinitionName();

  /**
   * Gets an ATRow instance for the corresponding key from the DB.
   * 
   * @param key
   *          The key of the ATRow.
   * @return An ATRow instance or null if key is unknown.
   */
  private ATRow fetchATRowByKey(long key) {
    String atDefinitionName = getATDefinitionName();
    try {
      return getATManager().getATRow(key, false);
    } catch (DatasweepException e) {
      // Server errors become an unchecked exception, so the key constructor needs no throws
      // clause.
      throw new MESRuntimeException("Could not fetch the ATRow with key " + key + " from AT definition " + atDefinitionName, e);
    }
  }

  /**
   * Returns the MESATObject's ATManager according to its ATDefinition.
   * 
   * @return the ATManager of the AT definition.
   */
  private ATManager getATManager() {
    // The definition is looked up by name on every call. An unknown name is an
    // IllegalArgumentException.
    ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(getATDefinitionName());
    if (atDefinition == null) {
      throw new IllegalArgumentException("No ATDefinition found with name " + getATDefinitionName());
    }
    return atDefinition.getServerImpl().getATManager(atDefinition);
  }

  /**
   * Returns a new ATRow from the corresponding ATManager defined by its ATDefinition.
   * 
   * @return the new ATRow.
   */
  private ATRow createNewATRow() {
    return getATManager().createATRow(null);
  }

  /**
   * Makes a Java bean property name of a given normalized AT column name by decapitalizing it.
   * 
   * @param normalizedAtColumnName
   *          The normalized version of the AT column name.
   * 
   * @return The property name that corresponds to the given AT column name.
   */
  public static String getPropertyNameForNormalizedATColumnName(final String normalizedAtColumnName) {
    // For example, "OrderStatus" becomes "orderStatus".
    return BeanIntrospector.decapitalize(normalizedAtColumnName);
  }

  /** {@inheritDoc} */
  @Override
  public ATRow getATRow() {
    return dgtATRow;
  }

  /**
   * Returns the dgtATRow attribute.
   * 
   * @return the dgtATRow attribute.
   */
  final ATRow getATRowInternal() {
    return dgtATRow;
  }

  /** {@inheritDoc} */
  @Override
  public ATDefinition getATDefinition() {
    return dgtATRow.getATDefinition();
  }

  /** {@inheritDoc} */
  @Override
  @SuppressFBWarnings(justification = "interface", value = "NM_METHOD_NAMING_CONVENTION")
  public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // The base Save uses the no-arg hook. Any error in the response aborts the save.
    Response response = prepareATRowForSave();
    if (response.isError()) {
      throw new DatasweepException(response);
    }
    saveAndModifyObjectCache(time, comment, accessPrivilege);
  }

  /**
   * This method shall be overwritten by all subclasses that need to perform any logic during a save. This method is invoked from the general Save
   * method. The default implementation reports an error if the name of the ATRow is not set.
   * 
   * @return <code>Response</code> instance. If it reports an error, the Save method throws an exception.
   * 
   * @see #Save(com.datasweep.compatibility.ui.Time, String, AccessPrivilege)
   */
  protected Response prepareATRowForSave() {
    Response response = new Response();
    // StringUtils.isEmpty rejects only null and "". A name made only of spaces passes this check.
    if (StringUtils.isEmpty(dgtATRow.getName())) {
      response.addError(new com.datasweep.compatibility.client.Error(new MESException("Cannot save the AT object " + this + " because the name is not set."), dgtATRow
          .getServer()));
    }
    return response;
  }

  /**
   * Saves the ATRow and updates the MESATObjectManager's object cache. The save is only done if the ATRow is new or has been changed.
   *
   * @param time
   *          time of save.
   * @param comment
   *          comment text.
   * @param accessPrivilege
   *          access privilege.
   * @throws DatasweepException
   *           in exceptional circumstances.
   */
  protected final void saveAndModifyObjectCache(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // A stored row with no changes causes neither a server call nor a cache update.
    if (dgtATRow.isChanged() || dgtATRow.isNew()) {
      // The key is read before saving, so the cache is updated with the key the object had before
      // the save.
      long key = getKey();
      PCContext.getFunctions().Save(dgtATRow, time, comment, accessPrivilege);
      ((MESATObjectCache) MESATObjectManager.getObjectCache(this.getClass())).modifyAfterSave(key, this);
    }
  }

  /**
   * Implements the deletion of this object by delegation to function <code>Delete(ATRow, Time, String, AccessPrivilege)</code> and with an additional
   * handling of the MESATObjectManager's object cache.
   * 
   * @param time
   *          time of deletion.
   * @param comment
   *          comment text.
   * @param accessPrivilege
   *          access privilege.
   * @throws DatasweepException
   *           in exceptional circumstances.
   */
  @Override
  @SuppressFBWarnings(justification = "interface", value = "NM_METHOD_NAMING_CONVENTION")
  public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // The key is captured before the delete, so the cache is updated with the key the row had
    // while it still existed.
    long key = getKey();
    PCContext.getFunctions().Delete(dgtATRow, time, comment, accessPrivilege);
    ((MESATObjectCache) MESATObjectManager.getObjectCache(this.getClass())).modifyAfterDelete(key, this);
  }

  /** {@inheritDoc} */
  @Override
  public boolean refresh() {
    // New rows have nothing stored to reload, and historical rows are left as they are. Both cases
    // return false.
    if (!dgtATRow.isNew() && !dgtATRow.isHistorical()) {
      // Refresh ATRow object.
      dgtATRow = MESATObjectManager.refreshATRow(dgtATRow);
      // Do subclass specific synchronization.
      synchronizeAfterATRowRefresh();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Implement this method to synchronize with changes of the referenced ATRow object.
   */
  protected void synchronizeAfterATRowRefresh() {
    // Default implementation does nothing.
  }

  /**
   * @return Returns the hashcode value derived from the assigned key of the corresponding ATRow object.
   */
  @Override
  public int hashCode() {
    long key = getKey();
    // The upper and lower 32 bits are folded together. For example, key 0x100000002 gives 1 ^ 2 =
    // 3. If the key changes, the hash changes with it.
    return (int) (key ^ (key >>> 32));
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Classes must match exactly, so a subclass instance with the same key is never equal.
    if (getClass() != obj.getClass()) {
      return false;
    }

    MESATObject other = (MESATObject) obj;

    return getKey() == other.getKey();
  }

  /**
   * Converts the given <code>atRowList</code> to a list of objects of the corresponding MESATObject subclass.
   * 
   * @param atRowList
   *          list of ATRows.
   * @param targetClass
   *          the class of which the returned list shall contain objects (subclass of MESATObject)
   * @return The list of MesATObject objects representing ATRow objects.
   */
  public static <T extends IMESATObject> List<T> convertATRowsToMESATObjects(final List<ATRow> atRowList, @SuppressWarnings("rawtypes") final Class targetClass) {
    List synchronizedInstances = MESATObjectManager.getSynchronizedInstances(targetClass, atRowList);
    // The instances come from the object manager, and the list is a new Vector the caller may
    // modify.
    return new Vector<T>(synchronizedInstances);
  }

  /**
   * Returns the list of {@link MESATObject}-based objects of class <code>targetClass</code> that matches the given <code>filter</code>.
   * 
   * @param <T>
   *          the actual type of the objects in the resulting list.
   * @param filter
   *          a {@link ATRowFilter} or its subclass.
   * @param targetClass
   *          the actual class of objects in the resulting list.
   * @return List of MESATObject objects matching the given filter.
   */
  public static <T extends IMESATObject> List<T> getFilteredMESATObjectList(final ATRowFilter filter, @SuppressWarnings("rawtypes") final Class targetClass) {
    List<ATRow> result = PCContext.getFunctions().getFilteredATRows(filter, false);
    return convertATRowsToMESATObjects(result, targetClass);
  }

  /**
   * Returns the count of ATRow objects matching the given instance of ATRowFilter.
   * 
   * @param filter
   *          a {@link ATRowFilter} or its subclass.
   * @return Count of objects matching the given filter.
   */
  public static int getFilteredMESATObjectCount(final ATRowFilter filter) {
    return PCContext.getFunctions().getFilteredATRowCount(filter);
  }

  /**
   * Fires a property change unless both values are equal times.
   * 
   * @param propertyName
   *          The name of the property.
   * @param oldValue
   *          The previous value of the property.
   * @param newValue
   *          The new value of the property.
   */
  protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    // Time must be checked separately for equality
    if (((oldValue != null) && (newValue != null)) && ((oldValue instanceof Time) && (newValue instanceof Time))) {
      Time oldTime = (Time) oldValue;
      Time newTime = (Time) newValue;
      if (oldTime.compareTo(newTime) == 0) {
        return;
      }
    }
    pcs.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Returns the property change support of this object.
   * 
   * @return the {@link IPropertyChangeSupport} instance.
   */
  protected final IPropertyChangeSupport getPropertyChangeSupport() {
    // This cast relies on the support object also implementing IPropertyChangeSupport.
    return (IPropertyChangeSupport) pcs;
  }

  /**
   * Adds a PropertyChangeListener to the listener list. The listener is registered for all properties.
   * 
   * @param listener
   *          The PropertyChangeListener to be added.
   */
  @Override
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  /**
   * Removes a PropertyChangeListener from the listener list. This removes a PropertyChangeListener that was registered for all properties.
   * 
   * @param listener
   *          The PropertyChangeListener to be removed
   */
  @Override
  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  /**
   * Adds a PropertyChangeListener for a specific property.
   * 
   * @param propertyName
   *          The name of the property to listen on.
   * @param listener
   *          the PropertyChangeListener to be added.
   */
  @Override
  public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(propertyName, listener);
  }

  /**
   * Removes a PropertyChangeListener for a specific property.
   * 
   * @param propertyName
   *          The name of the property that was listened on.
   * @param listener
   *          The PropertyChangeListener to be removed.
   */
  @Override
  public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(propertyName, listener);
  }

  /**
   * Returns an array of all the listeners which have been associated with this object.
   *
   * @return All of the <code>PropertyChangeListeners</code> associated with the instance.
   */
  @Override
  public PropertyChangeListener[] getPropertyChangeListeners() {
    return pcs.getPropertyChangeListeners();
  }

  /**
   * Returns an array of all the listeners which have been associated with the named property.
   *
   * @param propertyName
   *          The name of the property to lookup the listeners for.
   * @return All of the <code>PropertyChangeListeners</code> associated with the named property.
   */
  @Override
  public PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
    return pcs.getPropertyChangeListeners(propertyName);
  }

  @Override
  public Keyed getLockableKeyed() {
    return getATRow();
  }

  @Override
  public Time getCreationTime() {
    // A missing timestamp on a stored, unchanged row triggers a refresh. Changed rows are not
    // refreshed, because a refresh would replace the row holding their edits. The result can still
    // be null.
    if (getATRow().getCreationTime() == null && !getATRow().isNew() && !getATRow().isChanged()) {
      refresh();
    }
    return getATRow().getCreationTime();
  }

  @Override
  public Time getLastModifiedTime() {
    // Same rule as for the creation time: only stored, unchanged rows are refreshed to fill a
    // missing timestamp.
    if (getATRow().getLastModifiedTime() == null && !getATRow().isNew() && !getATRow().isChanged()) {
      refresh();
    }
    return getATRow().getLastModifiedTime();
  }

  @Override
  public String toString() {
    // Falls back to "none" when no row is assigned.
    String key = "none";
    ATRow atRow = getATRow();
    if (atRow != null) {
      key = Long.toString(atRow.getKey());
    }
    return getClass().getSimpleName() + '@' + Integer.toHexString(hashCode()) + ";key=" + key;
  }

  @Override
  public String getUniqueDisplayName() {
    return AtDefinitionUtility.getIdentifier(getATRow());
  }

  /**
   * Copies all values from the specified source AT row to the specified target AT row.
   *
   * @param srcATRow
   *          source AT row
   * @param tgtATRow
   *          target AT row
   */
  public static void copyAllValues(final ATRow srcATRow, final ATRow tgtATRow) {
    // Columns come from the source definition. The target row must accept every one of those
    // column names.
    for (ATColumnDefinition atcd : (List<ATColumnDefinition>) (List) srcATRow.getATDefinition().getATColumnDefinitions()) {
      String name = atcd.getName();
      tgtATRow.setValue(name, srcATRow.getValue(name));
    }
  }

  /**
   * Gets an instance of the given class <code>clazz</code> with given key <code>key</code> from the object manager.
   * 
   * @param clazz
   *          given class.
   * @param key
   *          given key.
   * @return the instance.
   */
  public static <T extends IMESATObject> T getInstanceByObjectManager(final Class<T> clazz, final long key) {
    return MESATObjectManager.getInstance(clazz, key);
  }

  /**
   * Cross reference server function on current object.
   *
   * @return Response containing xref.
   */
  public Response xref() {
    Response response = new Response();

    try {
      // Server errors are returned inside the Response instead of being thrown.
      response.setResult(xref_());
    } catch (DatasweepException e) {
      response = e.getResponse();
    }

    return response;
  }

  /**
   * Cross reference server function on current object.
   *
   * @return xref results of current object.
   *
   * @throws DatasweepException
   *           if server reports errors.
   */
  protected synchronized XRefResults xref_() throws DatasweepException {
    // Synchronized on this object, so two xref calls on the same instance do not run at once.
    return getATManager().xref(this.getATRow());
  }
}
