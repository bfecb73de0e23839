/*
 * Creates, saves and looks up exception records, their comments and the links between a record and
 * the plant objects it concerns. Saving a record gives it an identifier from a configured sequence
 * if it has none, saves it, then saves each context object that is new or changed and writes one
 * relation row holding that object's context name and key. A context name is the class type for
 * Categorical objects and "ATRow#" plus the AT definition name for AT rows. Lookups filter
 * relation rows on that same name and key, and getContextObjects turns the name back into an
 * object manager. Checked persistence errors are rethrown as MESRuntimeException.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESComparableExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.MESExceptionComment;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.MESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.MESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.MESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.MESExceptionRecord;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.MESExceptionRecordFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of {@link IExceptionRecordingService}
 *
 */
public class ExceptionRecordingService implements IExceptionRecordingService {

  private static final Log LOGGER = LogFactory.getLog(ExceptionRecordingService.class);

  /**
   * Prefix of generated record identifiers; its length counts toward the configured total
   * identifier length.
   */
  private static final String GENERIC_EXCEPTION_PREFIX = "EXC";

  private static final String SEQUENCER_NAME = "MESExceptionRecordSequence";
  /**
   * Digits after the prefix when no length is configured, so the default total is 3 + 6 = 9.
   */
  private static final long DEFAULT_EXCEPTION_IDENTIFIER_LENGTH = 6;

  private static final String ATROW_CONTEXT_NAME_PREFIX = "ATRow#";

  /**
   * One shared comparator that orders the records returned by getExceptionRecords.
   */
  private static final Comparator<IMESComparableExceptionRecord> EXCEPTION_RECORD_COMPARATOR = new MESExceptionRecordComparator();

  protected String createExceptionRecordIdentifier() {
    // Each call takes the next value of the named sequence, built with the total configured
    // length, zero padding, the EXC prefix and the builder's extend-on-overflow option.
    return new Sequence.Builder(SEQUENCER_NAME, getExceptionIdentifierLength())//
      .prefix(GENERIC_EXCEPTION_PREFIX)//
      .leadingZeroes(true)//
      .extendOnOverflow()//
      .build()//
      .getNextValue();
  }

  // the configured length includes the prefix
  protected int getExceptionIdentifierLength() {
    // The long configuration value is cast to int; the default passed is 3 + 6 = 9, together with
    // a description of the setting.
    return (int) MESConfiguration.getMESConfiguration().getLong("LibraryHolder/commons-deviation-impl.jar/ExceptionSequencerLength",//
                                                          GENERIC_EXCEPTION_PREFIX.length() + DEFAULT_EXCEPTION_IDENTIFIER_LENGTH,//
                                                          "The length for generic exception record identifier");
  }

  protected String createExceptionCommentIdentifier(IMESExceptionComment exceptionComment) {
    // Delegates to the record overload, so the comment must already be attached to its record.
    return createExceptionCommentIdentifier(exceptionComment.getExceptionRecord());
  }

  @Override
  public String createExceptionCommentIdentifier(IMESExceptionRecord exceptionRecord) {
    // The result is "<record identifier>-NN", where NN is the current comment count plus one,
    // padded to at least two digits and never grouped: a record EXC000042 with 4 comments gives
    // EXC000042-05, and one with 120 comments gives EXC000042-121.
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setGroupingUsed(false);
    decimalFormat.setMinimumIntegerDigits(2);
    String identifier = exceptionRecord.getIdentifier() + "-" + decimalFormat.format(exceptionRecord.getExceptionCommentsCount() + 1);
    return identifier;
  }

  @Override
  public IMESExceptionRecord createExceptionRecord(IMESExceptionRecord.ExceptionCategory exceptionCategory) {
    // The new record starts open and not sent; it is not stored until
    // saveExceptionRecordWithMultiContext is called.
    IMESExceptionRecord exceptionRecord = new MESExceptionRecord();
    exceptionRecord.setExceptionCategory(exceptionCategory.getChoiceElement());
    exceptionRecord.setStatus(IMESExceptionRecord.Status.open.getChoiceElement());
    exceptionRecord.setCommunicationStatus(IMESExceptionRecord.ExceptionCommunicationStatus.notSent.getChoiceElement());
    // The guard skips building the toString text when debug logging is off.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("createExceptionRecord() returns " + exceptionRecord.toString());
    }
    return exceptionRecord;
  }

  @Override
  public IMESExceptionRecordFilter createExceptionRecordFilter() {
    return new MESExceptionRecordFilter();
  }

  /**
   * Writes one relation row linking the record to a context name and key; both callers run it only
   * after the record itself has been saved.
   */
  protected void addExceptionObjectRelation(IMESExceptionRecord exceptionRecord, String ctxName, Long ctxKey) {
    MESExceptionObjectRelation objectRelation = new MESExceptionObjectRelation();
    objectRelation.setExceptionRecord(exceptionRecord);
    objectRelation.setCtxName(ctxName);
    objectRelation.setCtxKey(ctxKey);
    try {
      // A null timestamp and comment are passed; the checked DatasweepException is wrapped in a
      // runtime exception.
      objectRelation.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Save of associated exception object failed.", e);
    }
  }

  protected void addCategoricalExceptionObjectRelation(IMESExceptionRecord exceptionRecord, Categorical keyedObject) {
    // A new or changed object is saved through check-out/check-in first, so the relation points at
    // a stored object and its key.
    if (keyedObject.isNew() || keyedObject.isChanged()) {
      PCContext.getFunctions().saveWithCheckOutCheckIn(keyedObject, null, null, PCContext.getDefaultAccessPrivilege());
    }
    addExceptionObjectRelation(exceptionRecord, getCategoricalContextName(keyedObject), keyedObject.getKey());
  }

  protected void addAtRowExceptionObjectRelation(IMESExceptionRecord exceptionRecord, ATRow keyedObject) {
    if (keyedObject.isNew() || keyedObject.isChanged()) {
      // AT rows report save errors through the Response, not by throwing, so the first error
      // message is turned into an exception here.
      Response response = keyedObject.save(null, null, PCContext.getDefaultAccessPrivilege());
      if (response.isError()) {
        throw new MESRuntimeException(response.getFirstErrorMessage());
      }
    }
    addExceptionObjectRelation(exceptionRecord, getATRowContextName(keyedObject), keyedObject.getKey());
  }

  @Transactional
  @Override
  public void saveExceptionRecordWithMultiContext(IMESExceptionRecord exceptionRecord, Keyed... contextObjects) {
    // An identifier is assigned only when it is empty, so saving the record again keeps its
    // existing identifier.
    if (StringUtils.isEmpty(exceptionRecord.getIdentifier())) {
      exceptionRecord.setIdentifier(createExceptionRecordIdentifier());
    }
    try {
      exceptionRecord.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Save of exception record failed.", e);
    }
    // A null array skips linking entirely; toggleBookmark relies on this by passing no context
    // objects, which saves only the record.
    if (contextObjects != null) {
      for (Keyed keyedObject : contextObjects) {
        if (keyedObject instanceof Categorical) {
          addCategoricalExceptionObjectRelation(exceptionRecord, (Categorical) keyedObject);
        } else if (keyedObject instanceof ATRow) {
          addAtRowExceptionObjectRelation(exceptionRecord, (ATRow) keyedObject);
        } else {
          // A null element or an unsupported type fails only after the record and any earlier
          // relations in the array have already been saved.
          throw illegalKeyedException(keyedObject);
        }
      }
    }
  }

  /**
   * Returns the exception rather than throwing it so callers can write "throw"; the message tells
   * a null object apart from an unsupported type.
   */
  private MESRuntimeException illegalKeyedException(Keyed keyedObject) {
    return keyedObject == null ? //
      new MESRuntimeException("Object to associate with exception record must not be null") : //
      new MESRuntimeException("Cannot associate object of type " + keyedObject.getClass().getSimpleName() + " with exception record");
  }

  @Override
  public IMESExceptionRecord getExceptionRecord(long key) {
    // Wraps the key in a new record object; nothing in this method checks that the key exists.
    return new MESExceptionRecord(key);
  }

  @Override
  public List<IMESExceptionRecord> getExceptionRecords(Keyed contextObject) {
    // Each matching relation row yields its record, and the list is then sorted with the shared
    // comparator.
    IMESExceptionObjectRelationFilter exceptionRecordFilter = getExceptionRecordFilter(contextObject);

    List<IMESExceptionRecord> exceptionRecords = new ArrayList<IMESExceptionRecord>();
    for (IMESExceptionObjectRelation exceptionObjectRelation : exceptionRecordFilter.getFilteredObjects()) {
      exceptionRecords.add(exceptionObjectRelation.getExceptionRecord());
    }
    Collections.sort(exceptionRecords, EXCEPTION_RECORD_COMPARATOR);
    if (LOGGER.isDebugEnabled()) {
      // contextObject cannot be null here, because building the filter already rejected null.
      LOGGER.debug("getExceptionRecords(" + contextObject.getTypeString() + ";key=" + contextObject.getKey() + "), returns: " + exceptionRecords);
    }
    return exceptionRecords;
  }

  @Override
  public long getExceptionRecordCount(Keyed contextObject) {
    IMESExceptionObjectRelationFilter exceptionRecordFilter = getExceptionRecordFilter(contextObject);
    try {
      // This counts matching relation rows, and it uses the same filter that getExceptionRecords
      // lists.
      return exceptionRecordFilter.getCount();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when retrieving exception record count for object " + contextObject, e);
    }
  }

  /**
   * Shared by the list and count lookups; it rejects null and unsupported types the same way
   * saving does.
   */
  private IMESExceptionObjectRelationFilter getExceptionRecordFilter(Keyed contextObject) {
    IMESExceptionObjectRelationFilter exceptionRecordFilter = new MESExceptionObjectRelationFilter();
    try {
      if (contextObject instanceof Categorical) {
        exceptionRecordFilter.forCtxNameEqualTo(getCategoricalContextName((Categorical) contextObject));
      } else if (contextObject instanceof ATRow) {
        exceptionRecordFilter.forCtxNameEqualTo(getATRowContextName((ATRow) contextObject));
      } else {
        throw illegalKeyedException(contextObject);
      }
      exceptionRecordFilter.forCtxKeyEqualTo(contextObject.getKey());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when creating filter for object relations of exception record for object " + contextObject, e);
    }
    return exceptionRecordFilter;
  }

  // if you change the contextName be aware to scan existing ones and restore them
  protected String getCategoricalContextName(Categorical contextObject) {
    // The stored name is later mapped back with DataTypeMapper.getObjectTypeByClassName in
    // getObjectManager, so the two must stay compatible.
    return contextObject.getClassType();
  }

  protected String getATRowContextName(ATRow contextObject) {
    // For an AT definition named "Batch" the context name is "ATRow#Batch".
    return getContextName(contextObject.getATDefinition().getName());
  }

  @Override
  public String getContextName(String atDefinitionName) {
    // Public, so callers can build the context name from a definition name without having an
    // ATRow.
    return ATROW_CONTEXT_NAME_PREFIX + atDefinitionName;
  }

  @Override
  public IMESExceptionComment createExceptionComment(IMESExceptionRecord exceptionRecord) {
    // The comment is not saved here; its identifier is assigned when saveExceptionComment stores
    // it.
    IMESExceptionComment result = new MESExceptionComment();
    result.setExceptionRecord(exceptionRecord);
    return result;
  }

  @Override
  public IMESExceptionComment getExceptionComment(long key) {
    return new MESExceptionComment(key);
  }

  @Override
  public void saveExceptionComment(IMESExceptionComment exceptionComment) {
    if (StringUtils.isEmpty(exceptionComment.getIdentifier())) {
      // The suffix comes from the parent record's comment count at the moment of saving.
      exceptionComment.setIdentifier(createExceptionCommentIdentifier(exceptionComment));
    }
    try {
      exceptionComment.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Save of exception comment failed.", e);
    }
  }

  @Override
  public void toggleBookmark(IMESExceptionRecord exceptionRecord) {
    // The check comes before invert, so a null record fails with IllegalArgumentException instead
    // of a NullPointerException.
    validate(exceptionRecord);
    exceptionRecord.setBookmark(invert(exceptionRecord.getBookmark()));
    saveExceptionRecordWithMultiContext(exceptionRecord);
  }

  protected void validate(IMESExceptionRecord exceptionRecord) {
    if (exceptionRecord == null) {
      throw new IllegalArgumentException("exceptionRecord must not be null.");
    }
  }

  protected Boolean invert(Boolean value) {
    // null becomes TRUE, TRUE becomes FALSE and FALSE becomes TRUE, so an unset bookmark is
    // switched on by the first toggle.
    return value != null ? !value : Boolean.TRUE;
  }

  @Override
  public int getMaxLengthExceptionDescription() {
    return MESExceptionRecord.getMaxLengthDescription();
  }

  @Override
  public int getMaxLengthCommentText() {
    return MESExceptionComment.getMaxLengthComment();
  }

  @Override
  public List<? extends Keyed> getContextObjects(IMESExceptionRecord exceptionRecord) {
    List<Keyed> result = new ArrayList<Keyed>();

    List<IMESExceptionObjectRelation> objRelations = getObjectRelations(exceptionRecord);
    // Relations are grouped by context name so that each name is resolved through one object
    // manager with a single fetch; the result order follows the map's key order, not the order of
    // the relations.
    MultiMap<String, IMESExceptionObjectRelation> objRelsGroupedByContextName = new MultiMap<>();
    for (IMESExceptionObjectRelation objRelation : objRelations) {
      objRelsGroupedByContextName.add(objRelation.getCtxName(), objRelation);
    }
    for (String contextName : objRelsGroupedByContextName.keySet()) {
      result.addAll(getKeyed(contextName, objRelsGroupedByContextName.getValuesAsList(contextName)));
    }

    return result;
  }

  private List<IMESExceptionObjectRelation> getObjectRelations(IMESExceptionRecord exceptionRecord) {
    IMESExceptionObjectRelationFilter filter = new MESExceptionObjectRelationFilter();
    try {
      // Selects every relation row of this record, whatever its context type.
      filter.forExceptionRecordEqualTo(exceptionRecord);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when filtering object relations of exception record", e);
    }
    return filter.getFilteredObjects();
  }

  private Collection<? extends Keyed> getKeyed(String contextName, List<IMESExceptionObjectRelation> objRelations) {
    ObjectManager objectManager = getObjectManager(contextName);

    // fetch all objects of one context with a single call
    long[] keys = getKeysAsLongArray(objRelations);
    try {
      return objectManager.getObjects(keys);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when reading related keyed object of exception record", e);
    }
  }

  private long[] getKeysAsLongArray(List<IMESExceptionObjectRelation> objRelations) {
    // Keys are copied in relation order, one array slot per relation.
    long[] keys = new long[objRelations.size()];
    int keysAdded = 0;
    for (IMESExceptionObjectRelation objectRelation : objRelations) {
      keys[keysAdded++] = objectRelation.getCtxKey();
    }
    return keys;
  }

  private ObjectManager getObjectManager(String contextName) {
    ObjectManager objectManager;
    // Reverses the naming scheme: "ATRow#Batch" becomes "Batch", that AT definition is looked up,
    // and its AT manager is used; any other name is treated as a class type and mapped to an
    // object type.
    if (isATRowContext(contextName)) {
      String atDefName = StringUtils.removeStart(contextName, ATROW_CONTEXT_NAME_PREFIX);
      ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(atDefName);
      objectManager = (ObjectManager) PCContext.getServerImpl().getATManager(atDefinition);
    } else {
      objectManager = PCContext.getServerImpl().getObjectManager(DataTypeMapper.getObjectTypeByClassName(contextName));
    }
    return objectManager;
  }

  private boolean isATRowContext(String ctxName) {
    // Names without the prefix count as Categorical class types.
    return StringUtils.startsWith(ctxName, ATROW_CONTEXT_NAME_PREFIX);
  }

  @Override
  public IMESExceptionCommentFilter createExceptionCommentFilter() {
    // Returns a new, unconfigured comment filter for callers to set up.
    return new MESExceptionCommentFilter();
  }

  @Override
  public IMESExceptionObjectRelationFilter createExceptionObjectRelationFilter() {
    // Returns a new, unconfigured relation filter; getExceptionRecordFilter and getObjectRelations
    // use the same class internally.
    return new MESExceptionObjectRelationFilter();
  }
}
