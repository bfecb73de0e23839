package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.talvaria.mes.commons.audittrail.ifc.IAuditTrail;

import java.util.Arrays;
import java.util.List;

/**
 * Interface for an audit trail of an object.
 *
 */
public interface IObjectAuditTrail extends IAuditTrail {

  /** Event type name when the object gets created. */
  String EVENT_CREATE = "CreateObject";

  /** Event type name when the object gets modified. */
  String EVENT_UPDATE = "UpdateObject";

  /** Event type name when the object gets checked in. */
  String EVENT_CHECKIN = "Checkin";

  /** Event type name when the object gets removed. */
  String EVENT_REMOVE = "RemoveObject";

  /**
   * Sets an object and its key.
   *
   * @param objClass
   *          Class of the object
   * @param key
   *          key of the object
   */
  void setObject(long key, Class objClass);

  /**
   * Sets an object and its key.
   *
   * @param objClass
   *          Class of the object
   * @param key
   *          key of the object
   */
  void setObject(long key, Class objClass, Object objRef);

  /**
   * Creates a new alternate revision.
   *
   * @return The new revision.
   */
  IObjectRevision createRevision();

  /**
   * UPDATE accepts both update and checkin event names.
   */
  enum SystemAccessEntryType {

    CREATE(EVENT_CREATE),
    UPDATE(EVENT_UPDATE, EVENT_CHECKIN),
    DELETE(EVENT_REMOVE),;

    private List<String> trxNames;

    SystemAccessEntryType(final String ...trxNames) {
      this.trxNames = Arrays.asList(trxNames);
    }

    /**
     * The index is the ordinal, so reordering the constants changes every array index.
     */
    public int getArrayIndex() {
      return super.ordinal();
    }
    
    /**
     * Matches names exactly and case-sensitively. Null never matches.
     */
    public boolean represents(final String trxName) {
      return trxNames.contains(trxName);
    }
  }
}
