package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

/**
 * An item of type AT_X_BulkChangeDefinition
 */
public interface IMESGeneratedBulkChangeDefinition extends IMESATObject {

  /**
   * The table name is the definition name prefixed with "AT_".
   */
  public static final String ATDEFINITION_NAME = "X_BulkChangeDefinition";
  public static final String SQL_TABLE_NAME = "AT_X_BulkChangeDefinition";

  /**
   * Each property has up to three names. PROP_NAME is the meta model property, COL_NAME adds the
   * "X_" prefix, and SQL_COL_NAME adds a suffix to that. For example, "position" becomes
   * "X_position" and then "X_position_I".
   */
  public static final String PROP_NAME_BULKCHANGEREQUEST = "bulkChangeRequest";
  /**
   * Each SQL column suffix corresponds to the SQL type given in the accessor docs. _64 and _98 go
   * with VARCHAR(64) and VARCHAR(98), _I goes with INTEGER, and _S goes with VARCHAR.
   */
  public static final String SQL_COL_NAME_BULKCHANGEREQUEST = "X_bulkChangeRequest_64";
  public static final String COL_NAME_BULKCHANGEREQUEST = "X_bulkChangeRequest";
  /**
   * A reference property. The accessors exchange an AccessPrivilege, while the column holds a
   * VARCHAR(98) reference.
   */
  public static final String PROP_NAME_NEWACCPRVCONFIDENTOBJ = "newAccPrvConfidentObj";
  public static final String SQL_COL_NAME_NEWACCPRVCONFIDENTOBJ = "X_newAccPrvConfidentObj_98";
  public static final String COL_NAME_NEWACCPRVCONFIDENTOBJ = "X_newAccPrvConfidentObj";
  /**
   * Only the COL_NAME form is declared for this property. No PROP_NAME or SQL_COL_NAME constant
   * exists, although the accessors use a Long.
   */
  public static final String COL_NAME_NEWALLOWEDUSAGETYPES = "X_newAllowedUsageTypes";
  /**
   * Key properties are INTEGER columns exchanged as Long, so the setter also accepts null.
   */
  public static final String PROP_NAME_NEWBBKEY = "newBBKey";
  public static final String SQL_COL_NAME_NEWBBKEY = "X_newBBKey_I";
  public static final String COL_NAME_NEWBBKEY = "X_newBBKey";
  /**
   * String properties map to VARCHAR columns with the _S suffix. The filter offers prefix and
   * substring matching on them.
   */
  public static final String PROP_NAME_NEWBBNAME = "newBBName";
  public static final String SQL_COL_NAME_NEWBBNAME = "X_newBBName_S";
  public static final String COL_NAME_NEWBBNAME = "X_newBBName";
  public static final String PROP_NAME_NEWBBREVISION = "newBBRevision";
  public static final String SQL_COL_NAME_NEWBBREVISION = "X_newBBRevision_S";
  public static final String COL_NAME_NEWBBREVISION = "X_newBBRevision";
  public static final String PROP_NAME_NEWBBSTATUS = "newBBStatus";
  public static final String SQL_COL_NAME_NEWBBSTATUS = "X_newBBStatus_S";
  public static final String COL_NAME_NEWBBSTATUS = "X_newBBStatus";
  /**
   * The old* constants mirror the new* ones name for name, with the same prefixes and suffixes.
   */
  public static final String PROP_NAME_OLDACCPRVCONFIDENTOBJ = "oldAccPrvConfidentObj";
  public static final String SQL_COL_NAME_OLDACCPRVCONFIDENTOBJ = "X_oldAccPrvConfidentObj_98";
  public static final String COL_NAME_OLDACCPRVCONFIDENTOBJ = "X_oldAccPrvConfidentObj";
  /**
   * As with the new allowed usage types, only the COL_NAME form is declared here.
   */
  public static final String COL_NAME_OLDALLOWEDUSAGETYPES = "X_oldAllowedUsageTypes";
  public static final String PROP_NAME_OLDBBKEY = "oldBBKey";
  public static final String SQL_COL_NAME_OLDBBKEY = "X_oldBBKey_I";
  public static final String COL_NAME_OLDBBKEY = "X_oldBBKey";
  public static final String PROP_NAME_OLDBBNAME = "oldBBName";
  public static final String SQL_COL_NAME_OLDBBNAME = "X_oldBBName_S";
  public static final String COL_NAME_OLDBBNAME = "X_oldBBName";
  public static final String PROP_NAME_OLDBBREVISION = "oldBBRevision";
  public static final String SQL_COL_NAME_OLDBBREVISION = "X_oldBBRevision_S";
  public static final String COL_NAME_OLDBBREVISION = "X_oldBBRevision";
  public static final String PROP_NAME_OLDBBSTATUS = "oldBBStatus";
  public static final String SQL_COL_NAME_OLDBBSTATUS = "X_oldBBStatus_S";
  public static final String COL_NAME_OLDBBSTATUS = "X_oldBBStatus";
  /**
   * An INTEGER column exchanged as Long. The filter supports equality and range bounds on it.
   */
  public static final String PROP_NAME_POSITION = "position";
  public static final String SQL_COL_NAME_POSITION = "X_position_I";
  public static final String COL_NAME_POSITION = "X_position";

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "bulkChangeRequest"</h3>
   * <p><b>External Name:</b> bulkChangeRequest</p>
   * <p><b>Internal Name:</b> bulkChangeRequest</p>
   * <p><b>SQL Type:</b> VARCHAR(64)</p>
   * <p><b>Description:</b> Information entity to reference another information entity of the ATPERSISTENCE model</p>
   * <p><b>Accepts instances of:</b> AT_X_BulkChangeRequest</p>
   *
   * @return {@link IMESBulkChangeRequest}
   */
  public IMESBulkChangeRequest getBulkChangeRequest();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "bulkChangeRequest"</h3>
   * <p><b>External Name:</b> bulkChangeRequest</p>
   * <p><b>Internal Name:</b> bulkChangeRequest</p>
   * <p><b>SQL Type:</b> VARCHAR(64)</p>
   * <p><b>Description:</b> Information entity to reference another information entity of the ATPERSISTENCE model</p>
   * <p><b>Accepts instances of:</b> AT_X_BulkChangeRequest</p>
   *
   * @param bulkChangeRequest Parameter of type {@link IMESBulkChangeRequest}
   */
  public void setBulkChangeRequest(IMESBulkChangeRequest bulkChangeRequest);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newAccPrvConfidentObj"</h3>
   * <p><b>External Name:</b> newAccPrvConfidentObj</p>
   * <p><b>Internal Name:</b> newAccPrvConfidentObj</p>
   * <p><b>SQL Type:</b> VARCHAR(98)</p>
   * <p><b>Description:</b> Information entity to reference another information entity of the ATPERSISTENCE model</p>
   * <p><b>Accepts instances of:</b> ACCPRVCONFIDENTOBJ</p>
   *
   * @return {@link AccessPrivilege}
   */
  public AccessPrivilege getNewAccPrvConfidentObj();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newAccPrvConfidentObj"</h3>
   * <p><b>External Name:</b> newAccPrvConfidentObj</p>
   * <p><b>Internal Name:</b> newAccPrvConfidentObj</p>
   * <p><b>SQL Type:</b> VARCHAR(98)</p>
   * <p><b>Description:</b> Information entity to reference another information entity of the ATPERSISTENCE model</p>
   * <p><b>Accepts instances of:</b> ACCPRVCONFIDENTOBJ</p>
   *
   * @param newAccPrvConfidentObj Parameter of type {@link AccessPrivilege}
   */
  public void setNewAccPrvConfidentObj(AccessPrivilege newAccPrvConfidentObj);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newAllowedUsageTypes"</h3>
   * <p><b>External Name:</b> newAllowedUsageTypes</p>
   * <p><b>Internal Name:</b> newAllowedUsageTypes</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @return {@link Long}
   */
  public Long getNewAllowedUsageTypes();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newAllowedUsageTypes"</h3>
   * <p><b>External Name:</b> newAllowedUsageTypes</p>
   * <p><b>Internal Name:</b> newAllowedUsageTypes</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @param newAllowedUsageTypes Parameter of type {@link Long}
   */
  public void setNewAllowedUsageTypes(Long newAllowedUsageTypes);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBKey"</h3>
   * <p><b>External Name:</b> newBBKey</p>
   * <p><b>Internal Name:</b> newBBKey</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @return {@link Long}
   */
  public Long getNewBBKey();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBKey"</h3>
   * <p><b>External Name:</b> newBBKey</p>
   * <p><b>Internal Name:</b> newBBKey</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @param newBBKey Parameter of type {@link Long}
   */
  public void setNewBBKey(Long newBBKey);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBName"</h3>
   * <p><b>External Name:</b> newBBName</p>
   * <p><b>Internal Name:</b> newBBName</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @return {@link String}
   */
  public String getNewBBName();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBName"</h3>
   * <p><b>External Name:</b> newBBName</p>
   * <p><b>Internal Name:</b> newBBName</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @param newBBName Parameter of type {@link String}
   */
  public void setNewBBName(String newBBName);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBRevision"</h3>
   * <p><b>External Name:</b> newBBRevision</p>
   * <p><b>Internal Name:</b> newBBRevision</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @return {@link String}
   */
  public String getNewBBRevision();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBRevision"</h3>
   * <p><b>External Name:</b> newBBRevision</p>
   * <p><b>Internal Name:</b> newBBRevision</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @param newBBRevision Parameter of type {@link String}
   */
  public void setNewBBRevision(String newBBRevision);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBStatus"</h3>
   * <p><b>External Name:</b> newBBStatus</p>
   * <p><b>Internal Name:</b> newBBStatus</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @return {@link String}
   */
  public String getNewBBStatus();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "newBBStatus"</h3>
   * <p><b>External Name:</b> newBBStatus</p>
   * <p><b>Internal Name:</b> newBBStatus</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @param newBBStatus Parameter of type {@link String}
   */
  public void setNewBBStatus(String newBBStatus);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldAccPrvConfidentObj"</h3>
   * <p><b>External Name:</b> oldAccPrvConfidentObj</p>
   * <p><b>Internal Name:</b> oldAccPrvConfidentObj</p>
   * <p><b>SQL Type:</b> VARCHAR(98)</p>
   * <p><b>Description:</b> Information entity to reference another information entity of the ATPERSISTENCE model</p>
   * <p><b>Accepts instances of:</b> ACCPRVCONFIDENTOBJ</p>
   *
   * @return {@link AccessPrivilege}
   */
  public AccessPrivilege getOldAccPrvConfidentObj();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldAccPrvConfidentObj"</h3>
   * <p><b>External Name:</b> oldAccPrvConfidentObj</p>
   * <p><b>Internal Name:</b> oldAccPrvConfidentObj</p>
   * <p><b>SQL Type:</b> VARCHAR(98)</p>
   * <p><b>Description:</b> Information entity to reference another information entity of the ATPERSISTENCE model</p>
   * <p><b>Accepts instances of:</b> ACCPRVCONFIDENTOBJ</p>
   *
   * @param oldAccPrvConfidentObj Parameter of type {@link AccessPrivilege}
   */
  public void setOldAccPrvConfidentObj(AccessPrivilege oldAccPrvConfidentObj);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldAllowedUsageTypes"</h3>
   * <p><b>External Name:</b> oldAllowedUsageTypes</p>
   * <p><b>Internal Name:</b> oldAllowedUsageTypes</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @return {@link Long}
   */
  public Long getOldAllowedUsageTypes();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldAllowedUsageTypes"</h3>
   * <p><b>External Name:</b> oldAllowedUsageTypes</p>
   * <p><b>Internal Name:</b> oldAllowedUsageTypes</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @param oldAllowedUsageTypes Parameter of type {@link Long}
   */
  public void setOldAllowedUsageTypes(Long oldAllowedUsageTypes);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBKey"</h3>
   * <p><b>External Name:</b> oldBBKey</p>
   * <p><b>Internal Name:</b> oldBBKey</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @return {@link Long}
   */
  public Long getOldBBKey();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBKey"</h3>
   * <p><b>External Name:</b> oldBBKey</p>
   * <p><b>Internal Name:</b> oldBBKey</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @param oldBBKey Parameter of type {@link Long}
   */
  public void setOldBBKey(Long oldBBKey);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBName"</h3>
   * <p><b>External Name:</b> oldBBName</p>
   * <p><b>Internal Name:</b> oldBBName</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @return {@link String}
   */
  public String getOldBBName();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBName"</h3>
   * <p><b>External Name:</b> oldBBName</p>
   * <p><b>Internal Name:</b> oldBBName</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @param oldBBName Parameter of type {@link String}
   */
  public void setOldBBName(String oldBBName);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBRevision"</h3>
   * <p><b>External Name:</b> oldBBRevision</p>
   * <p><b>Internal Name:</b> oldBBRevision</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @return {@link String}
   */
  public String getOldBBRevision();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBRevision"</h3>
   * <p><b>External Name:</b> oldBBRevision</p>
   * <p><b>Internal Name:</b> oldBBRevision</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @param oldBBRevision Parameter of type {@link String}
   */
  public void setOldBBRevision(String oldBBRevision);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBStatus"</h3>
   * <p><b>External Name:</b> oldBBStatus</p>
   * <p><b>Internal Name:</b> oldBBStatus</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @return {@link String}
   */
  public String getOldBBStatus();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "oldBBStatus"</h3>
   * <p><b>External Name:</b> oldBBStatus</p>
   * <p><b>Internal Name:</b> oldBBStatus</p>
   * <p><b>SQL Type:</b> VARCHAR</p>
   *
   * @param oldBBStatus Parameter of type {@link String}
   */
  public void setOldBBStatus(String oldBBStatus);

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "position"</h3>
   * <p><b>External Name:</b> position</p>
   * <p><b>Internal Name:</b> position</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @return {@link Long}
   */
  public Long getPosition();

  /**
   * <h3>The data type of the Entity Data Manager's Meta Model element property "position"</h3>
   * <p><b>External Name:</b> position</p>
   * <p><b>Internal Name:</b> position</p>
   * <p><b>SQL Type:</b> INTEGER</p>
   *
   * @param position Parameter of type {@link Long}
   */
  public void setPosition(Long position);
}
