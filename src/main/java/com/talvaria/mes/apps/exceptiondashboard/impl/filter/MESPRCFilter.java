/*
 * Persists a user's exception-review filter as a database row, storing the filter object as a byte
 * array made with Java serialization and prefixed by a version header. getActualFilter
 * deserializes the stored bytes on first access and caches the result until setActualFilter,
 * resetActualFilter or a row refresh replaces it. Save fills in the current user, serializes the
 * cached filter into the filter criteria field, and then delegates to the superclass save.
 * Deserialized filters can have invalid attributes removed, depending on a static switch that is
 * shared by all instances. A missing type is reported as the overview type.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.EnumPRCFilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.FilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated.MESGeneratedPRCFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.serialization.SerializationHeader;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESPRCFilter extends MESGeneratedPRCFilter implements IMESPRCFilter {

  private static final Log LOGGER = LogFactory.getLog(MESPRCFilter.class);

  /**
   * Written into every header and compared on read; only version 1 is known here, so any other
   * stored value leads to an error log rather than a warning.
   */
  private static final int SERIALIZATION_VERSION = 1;

  /**
   * Holds the cached, deserialized form of the filter criteria bytes; null means it has not been
   * read yet or it was cleared by a refresh.
   */
  private IExceptionReviewFilter actualFilter;

  /**
   * Skip invalid filter attributes in a "loaded" user filter.
   * 
   * If set to <code>false</code>, invalid filter attributes are kept in the deserialized filter.
   */
  private static boolean skipInvalidFilterAttributes = true;

  /**
   * Sets the static switch for every instance; it takes effect only on later deserializations, and
   * filters that are already cached are not checked again.
   */
  public static void skipInvalidFilterAttributes() {
    skipInvalidFilterAttributes = true;
  }

  public static void doNotSkipInvalidFilterAttributes() {
    skipInvalidFilterAttributes = false;
  }

  /**
   * A default constructor.
   */
  public MESPRCFilter() {
    super();
  }

  /**
   * A constructor that takes an ATRow object.
   */
  public MESPRCFilter(ATRow i_ATrow) {
    super(i_ATrow);
  }

  /**
   * A constructor that takes a key.
   */
  public MESPRCFilter(long key) {
    super(key);
  }

  /**
   * A copy constructor.
   */
  public MESPRCFilter(MESPRCFilter source) {
    super(source);
  }
  
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
    // Drops the cache so the next getActualFilter deserializes the refreshed criteria bytes and
    // does not return stale content.
    actualFilter = null;
  }

  public String getUniqueName() {
    return getName();
  }

  @Override
  public IMESChoiceElement getType() {
    IMESChoiceElement type = super.getType();
    // A row with no type stored is treated as an overview filter, which matches how the service
    // loads untyped rows.
    return type == null ? EnumPRCFilterType.OVER_VIEW.getChoiceElement() : type;
  }

  @Override
  public IExceptionReviewFilter getActualFilter() {
    if (actualFilter == null) {
      actualFilter = deserializeFilter();
    }
    return actualFilter;
  }

  @Override
  public void resetActualFilter() {
    // A new filter has no stored criteria yet, so there is nothing to read back and the current
    // cached value is kept.
    if (!isNew()) {
      // re-deserialize the actual filter...
      setActualFilter(deserializeFilter());
    }
    // filter is now NOT changed!
    MESObjectManagerSupport.markUnchanged(getATRow());
  }

  @Override
  public void setActualFilter(IExceptionReviewFilter actualFilter) {
    IExceptionReviewFilter oldActualFilter = this.actualFilter;
    this.actualFilter = actualFilter;
    
    // A change mark and a property event happen only when the value really differs, so setting an
    // equal filter leaves the row unchanged and sends no event.
    if (ObjectUtilsEx.areDifferent(oldActualFilter, actualFilter)) {
      MESObjectManagerSupport.markChanged(getATRow());
      firePropertyChangeEvent("actualFilter", oldActualFilter, actualFilter);
    }
  }

  private void firePropertyChangeEvent(String propName, Object oldValue, Object value) {
    pcs.firePropertyChange(propName, oldValue, value);
  }

  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public void Save(Time i_time_stamp, String i_comment, AccessPrivilege i_access_privilege)
      throws DatasweepException {

    // A filter saved without an owner is assigned to the current user.
    if (getUser() == null) {
      setUser(PCContext.getFunctions().getCurrentUser());
    }
    // Loads the stored filter when nothing was set, so an unmodified existing filter is written
    // back as it was; a new filter with no filter set cannot be saved and throws.
    if (actualFilter == null) {
      getActualFilter();
      if (actualFilter == null) {
        throw new MESRuntimeException("persistent PRC filter has no actual filter");//NOSONAR find other exception type
      }
    }

    boolean mustMarkNew = this.isNew();//must be checked before setting filter criteria: "changed" is always "true" after calling setFilterCriteria, also for new objects!

    // Just serialize the filter, no need to update its DB fields
    setFilterCriteria(serializeFilter());
    if (mustMarkNew) {
      MESObjectManagerSupport.markNew(getATRow());
    }

    super.Save(i_time_stamp, i_comment, i_access_privilege);
  }

  /**
   * Serialize the current filter by using the Java object
   * serialization. Writes class version and the serialized filter into a byte array.
   */
  private byte[] serializeFilter() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      try (ObjectOutputStream out = new ObjectOutputStream(bos)) {

        // write filter class version to use it for compatibility checks when reading it from byte array
        new SerializationHeader(SERIALIZATION_VERSION).write(bos);

        // write serialized filter
        out.writeObject(actualFilter);
      }
    } catch (IOException e) {
      // Serialization failures come out as an unchecked exception, so Save never returns with
      // partial criteria.
      throw new MESRuntimeException(e);
    }
    return bos.toByteArray();
  }

  private IExceptionReviewFilter deserializeFilter() {
    IExceptionReviewFilter filter = null;
    try {
      // Reads from whatever the criteria field holds, so calling this on a filter that was never
      // saved depends on what getFilterCriteria returns for an empty row.
      ByteArrayInputStream bis = new ByteArrayInputStream(getFilterCriteria());
      try (ObjectInputStream in = new ObjectInputStream(bis)) {

        // read filter class version to check for compatibility
        SerializationHeader serializationHeader = SerializationHeader.readFromStream(bis);
        // Checking the header only logs; a missing or unknown version still goes on to read the
        // object.
        checkSerializationHeader(serializationHeader);

        // read serialized filter
        filter = (IExceptionReviewFilter) in.readObject();
      }
    } catch (IOException | ClassNotFoundException e) {
      throw new MESRuntimeException(e);//NOSONAR find other exception type (the specific one)
    }
    
    // With the switch off, the filter is returned exactly as it was stored, including any
    // attributes that would fail validation.
    return skipInvalidFilterAttributes ? checkFilterAttributes(filter) : filter;
  }

  /**
   * Checks if the filter attributes of the deserialized filter are valid and removes them if they are invalid. 
   * Invalid filter attributes are therefore ignored but logged.
   * @param exceptionReviewFilter the deserialized filter
   * @return the filter without invalid filter attributes
   */
  private IExceptionReviewFilter checkFilterAttributes(IExceptionReviewFilter exceptionReviewFilter) {

    IExceptionReviewFilter resultFilter = exceptionReviewFilter;
    List<IFilterAttribute> filterAttributes = resultFilter.getFilterAttributes();
    // Uses getType, so an untyped row is checked as an overview filter; a type that is neither
    // overview nor detailed view makes isDetailedViewAttribute throw.
    EnumPRCFilterType type = EnumPRCFilterType.valueOf(getType());

    boolean isDetailedViewAttribute = isDetailedViewAttribute(type);

    boolean filterChanged = false;
    for (IFilterAttribute attribute : filterAttributes) {
      if (!FilterAttributeConfiguration.isValidFilterAttributeClass(attribute, "de-serialized from DB", isDetailedViewAttribute)) {
        String errorMsg = "Invalid filter attribute in stored filter:" 
                          + StringConstants.LINE_BREAK 
                          + "The filter attribute '" + attribute.getName() + "' contained in filter '" + this + "' for user '" + getUser() + "' is not a valid filter attribute."
                          + StringConstants.LINE_BREAK 
                          + "The filter attribute will not be applied as stored in the saved filter, and it will not be visible (and modifiable) on the filter panel UI!";
        LOGGER.error(errorMsg);
        // The removal result replaces resultFilter, so every invalid attribute found is removed in
        // turn from the filter that is built up.
        resultFilter = resultFilter.removeFilterAttribute(attribute);
        filterChanged = true;
      }
    }
    // Clears the change mark so a load that drops invalid attributes does not make the filter look
    // user-edited and prompt a save.
    if (filterChanged) {
      // Removing invalid filter attributes does not mark the object as changed.
      MESObjectManagerSupport.markUnchanged(getATRow());
    }
    return resultFilter;
  }

  /** Overview filters hold overview attributes, detailed view filters hold detailed view attributes. */
  private boolean isDetailedViewAttribute(EnumPRCFilterType type) {
    switch (type) {
    case OVER_VIEW:
      return false;
    case DETAILED_VIEW:
      return true;
    default:
      throw new MESRuntimeException("Invalid filter type " + getType() + " for filter " + this);
    }
  }


  @SuppressFBWarnings(value = "UC_USELESS_CONDITION", justification="Condition is not useless if constant value of SERIALIZATION_VERSION will be changed - what is expected to be done!")
  private void checkSerializationHeader(SerializationHeader serializationHeader) {
    // A null header is counted as version 0, which falls into the error branch; for example, a
    // stored version 2 also logs an error because it is newer than 1.
    int version = serializationHeader != null ? serializationHeader.getVersion() : 0;

    if (version == SERIALIZATION_VERSION) {
      LOGGER.info("serialization version " + version);
    } else if (version > 0 && version < SERIALIZATION_VERSION) {
      LOGGER.warn("older serialization version " + version + " (current is " + SERIALIZATION_VERSION + ")");
    } else {
      // no header found or a newer version than the current one
      LOGGER.error("expected serialization version " + SERIALIZATION_VERSION + " but found " + version);
    }
  }

  @Override
  public void addKeyedStatusListener(KeyedStatusListener listener) {
    // Listeners are attached to the underlying row, so they observe key status changes of the
    // persisted record, not of the cached filter.
    getATRow().addKeyedStatusListener(listener);
  }

  @Override
  public void removeKeyedStatusListener(KeyedStatusListener listener) {
    getATRow().removeKeyedStatusListener(listener);
  }


  @Override
  public String toString() {
    return getName();
  }
}
