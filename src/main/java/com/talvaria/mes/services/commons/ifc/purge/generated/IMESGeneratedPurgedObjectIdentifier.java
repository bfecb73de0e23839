package com.talvaria.mes.services.commons.ifc.purge.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * IMESGeneratedPurgedObjectIdentifier
 * 
 */

public interface IMESGeneratedPurgedObjectIdentifier
    extends IMESATObject
{
  /**
   * The name of the AT definition for this interface.
   */
  public static final String ATDEFINITION_NAME = "X_PurgedObjectIdentifier";

  /**
   * The SQL table name of the AT for this interface.
   */
  public static final String SQL_TABLE_NAME = "AT_X_PurgedObjectIdentifier";

  /**
   * The name of the attribute for the objectDisplayType.
   */
  public static final String PROP_NAME_OBJECTDISPLAYTYPE = "objectDisplayType";

  /**
   * The name of the sql column for the objectDisplayType.
   */
  public static final String SQL_COL_NAME_OBJECTDISPLAYTYPE = "X_objectDisplayType_I";

  /**
   * The name of the column for the objectDisplayType.
   */
  public static final String COL_NAME_OBJECTDISPLAYTYPE = "X_objectDisplayType";

  /**
   * The name of the attribute for the objectIdentifier.
   */
  public static final String PROP_NAME_OBJECTIDENTIFIER = "objectIdentifier";

  /**
   * The name of the sql column for the objectIdentifier.
   */
  public static final String SQL_COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier_S";

  /**
   * The name of the column for the objectIdentifier.
   */
  public static final String COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier";

  /**
   * The name of the attribute for the objectKey.
   */
  public static final String PROP_NAME_OBJECTKEY = "objectKey";

  /**
   * The name of the sql column for the objectKey.
   */
  public static final String SQL_COL_NAME_OBJECTKEY = "X_objectKey_I";

  /**
   * The name of the column for the objectKey.
   */
  public static final String COL_NAME_OBJECTKEY = "X_objectKey";

  /**
   * The name of the attribute for the objectRevision.
   */
  public static final String PROP_NAME_OBJECTREVISION = "objectRevision";

  /**
   * The name of the sql column for the objectRevision.
   */
  public static final String SQL_COL_NAME_OBJECTREVISION = "X_objectRevision_S";

  /**
   * The name of the column for the objectRevision.
   */
  public static final String COL_NAME_OBJECTREVISION = "X_objectRevision";

  /**
   * The name of the attribute for the objectStatus.
   */
  public static final String PROP_NAME_OBJECTSTATUS = "objectStatus";

  /**
   * The name of the sql column for the objectStatus.
   */
  public static final String SQL_COL_NAME_OBJECTSTATUS = "X_objectStatus_S";

  /**
   * The name of the column for the objectStatus.
   */
  public static final String COL_NAME_OBJECTSTATUS = "X_objectStatus";

  /**
   * The name of the attribute for the objectSubtype.
   */
  public static final String PROP_NAME_OBJECTSUBTYPE = "objectSubtype";

  /**
   * The name of the sql column for the objectSubtype.
   */
  public static final String SQL_COL_NAME_OBJECTSUBTYPE = "X_objectSubtype_S";

  /**
   * The name of the column for the objectSubtype.
   */
  public static final String COL_NAME_OBJECTSUBTYPE = "X_objectSubtype";

  /**
   * The name of the attribute for the objectType.
   */
  public static final String PROP_NAME_OBJECTTYPE = "objectType";

  /**
   * The name of the sql column for the objectType.
   */
  public static final String SQL_COL_NAME_OBJECTTYPE = "X_objectType_S";

  /**
   * The name of the column for the objectType.
   */
  public static final String COL_NAME_OBJECTTYPE = "X_objectType";

  /**
   * Get the value of the attribute objectDisplayType.
   * 
   * @return The value of the attribute objectDisplayType.
   * @see #setObjectDisplayType(IMESChoiceElement)
   */
  IMESChoiceElement getObjectDisplayType();

  /**
   * Get the value of the attribute objectDisplayType as Meaning.
   * 
   * @return The value of the attribute objectDisplayType.
   * @see #getObjectDisplayType()
   */
  String getObjectDisplayTypeAsMeaning();

  /**
   * Get the value of the attribute objectDisplayType as Value.
   * 
   * @return The value of the attribute objectDisplayType.
   * @see #getObjectDisplayType()
   */
  Long getObjectDisplayTypeAsValue();

  /**
   * Set the value of the attribute objectDisplayType.
   * 
   * @param objectDisplayType
   *          the new value.
   * @see #getObjectDisplayType()
   */
  void setObjectDisplayType(final IMESChoiceElement objectDisplayType);

  /**
   * Set the value of the attribute objectDisplayType as Meaning.
   * 
   * @param objectDisplayType
   *          the new value.
   * @see #getObjectDisplayTypeAsMeaning()
   */
  void setObjectDisplayTypeAsMeaning(final String objectDisplayType);

  /**
   * Set the value of the attribute objectDisplayType as Value.
   * 
   * @param objectDisplayType
   *          the new value.
   * @see #getObjectDisplayTypeAsValue()
   */
  void setObjectDisplayTypeAsValue(final Long objectDisplayType);

  /**
   * Get the value of the attribute objectIdentifier.
   * 
   * @return The value of the attribute objectIdentifier.
   * @see #setObjectIdentifier(String)
   */
  String getObjectIdentifier();

  /**
   * Set the value of the attribute objectIdentifier.
   * 
   * @param objectIdentifier
   *          the new value.
   * @see #getObjectIdentifier()
   */
  void setObjectIdentifier(final String objectIdentifier);

  /**
   * Get the value of the attribute objectKey.
   * 
   * @return The value of the attribute objectKey.
   * @see #setObjectKey(Long)
   */
  Long getObjectKey();

  /**
   * Set the value of the attribute objectKey.
   * 
   * @param objectKey
   *          the new value.
   * @see #getObjectKey()
   */
  void setObjectKey(final Long objectKey);

  /**
   * Get the value of the attribute objectRevision.
   * 
   * @return The value of the attribute objectRevision.
   * @see #setObjectRevision(String)
   */
  String getObjectRevision();

  /**
   * Set the value of the attribute objectRevision.
   * 
   * @param objectRevision
   *          the new value.
   * @see #getObjectRevision()
   */
  void setObjectRevision(final String objectRevision);

  /**
   * Get the value of the attribute objectStatus.
   * 
   * @return The value of the attribute objectStatus.
   * @see #setObjectStatus(String)
   */
  String getObjectStatus();

  /**
   * Set the value of the attribute objectStatus.
   * 
   * @param objectStatus
   *          the new value.
   * @see #getObjectStatus()
   */
  void setObjectStatus(final String objectStatus);

  /**
   * Get the value of the attribute objectSubtype.
   * 
   * @return The value of the attribute objectSubtype.
   * @see #setObjectSubtype(String)
   */
  String getObjectSubtype();

  /**
   * Set the value of the attribute objectSubtype.
   * 
   * @param objectSubtype
   *          the new value.
   * @see #getObjectSubtype()
   */
  void setObjectSubtype(final String objectSubtype);

  /**
   * Get the value of the attribute objectType.
   * 
   * @return The value of the attribute objectType.
   * @see #setObjectType(String)
   */
  String getObjectType();

  /**
   * Set the value of the attribute objectType.
   * 
   * @param objectType
   *          the new value.
   * @see #getObjectType()
   */
  void setObjectType(final String objectType);
}
// eof
