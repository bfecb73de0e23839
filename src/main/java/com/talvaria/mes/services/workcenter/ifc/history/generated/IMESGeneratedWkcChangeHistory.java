/*
 * Declares the stored form of one change-history record. For each property it gives a property
 * name, a plain column name, a typed SQL column name and a getter/setter pair. The definition and
 * table names are stated once at the top. Most properties come in old/new pairs (object key,
 * object display name, localized and non-localized value), so one record holds both sides of a
 * change, along with a change-type choice value and a user. The filter and PNuts interfaces in
 * this package work over the same set of properties.
 */
package com.talvaria.mes.services.workcenter.ifc.history.generated;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Implementers must supply every accessor listed here in addition to whatever IMESATObject
 * declares.
 */
public interface IMESGeneratedWkcChangeHistory
    extends IMESATObject
{
    final static String ATDEFINITION_NAME = "X_WkcChangeHistory";
    /**
     * The table name is the definition name with an AT_ prefix: X_WkcChangeHistory becomes
     * AT_X_WkcChangeHistory.
     */
    final static String SQL_TABLE_NAME = "AT_X_WkcChangeHistory";

    final static String PROP_NAME_AFFECTEDOBJECT = "affectedObject";
    /**
     * Each SQL column name is the COL_NAME value plus a suffix that depends on the value type.
     * String properties take _S, Long and choice-list properties take _I, and the User reference
     * takes _48. So X_affectedObject is stored as X_affectedObject_S and X_refKey as X_refKey_I.
     */
    final static String SQL_COL_NAME_AFFECTEDOBJECT = "X_affectedObject_S";
    final static String COL_NAME_AFFECTEDOBJECT = "X_affectedObject";
    String getAffectedObject();
    void setAffectedObject(String value);

    final static String PROP_NAME_ATTRIBUTENAME = "attributeName";
    final static String SQL_COL_NAME_ATTRIBUTENAME = "X_attributeName_S";
    final static String COL_NAME_ATTRIBUTENAME = "X_attributeName";
    String getAttributeName();
    void setAttributeName(String value);

    final static String PROP_NAME_ATTRIBUTENAMELOCALIZED = "attributeNameLocalized";
    final static String SQL_COL_NAME_ATTRIBUTENAMELOCALIZED = "X_attributeNameLocalized_S";
    final static String COL_NAME_ATTRIBUTENAMELOCALIZED = "X_attributeNameLocalized";
    String getAttributeNameLocalized();
    void setAttributeNameLocalized(String value);

    final static String PROP_NAME_CHANGETYPE = "changeType";
    /**
     * Only one column is declared for the change type, yet three accessor pairs follow: as an
     * IMESChoiceElement, as its meaning string and as its Long value. The filter interfaces select
     * on the Long form.
     */
    final static String SQL_COL_NAME_CHANGETYPE = "X_changeType_I";
    final static String COL_NAME_CHANGETYPE = "X_changeType";
    IMESChoiceElement getChangeType();
    void setChangeType(IMESChoiceElement value);
    String getChangeTypeAsMeaning();
    void setChangeTypeAsMeaning(String value);
    Long getChangeTypeAsValue();
    void setChangeTypeAsValue(Long value);

    /**
     * Creation sequence index has only a column name here, with no property name, SQL column name
     * or accessors, so callers cannot read or set it through this interface.
     */
    final static String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";

    final static String PROP_NAME_DATATYPE = "dataType";
    final static String SQL_COL_NAME_DATATYPE = "X_dataType_I";
    final static String COL_NAME_DATATYPE = "X_dataType";
    Long getDataType();
    void setDataType(Long value);

    /**
     * Like the creation sequence index, the locale language tag has a column name but no property
     * name, SQL column name or accessors in this interface.
     */
    final static String COL_NAME_LOCALEASLANGUAGETAG = "X_localeAsLanguageTag";

    /**
     * The old and new objects are each described twice, by a String display name and by a Long key
     * in its own _I column, so either form can be set without the other.
     */
    final static String PROP_NAME_NEWOBJECTDISPLAYNAME = "newObjectDisplayName";
    final static String SQL_COL_NAME_NEWOBJECTDISPLAYNAME = "X_newObjectDisplayName_S";
    final static String COL_NAME_NEWOBJECTDISPLAYNAME = "X_newObjectDisplayName";
    String getNewObjectDisplayName();
    void setNewObjectDisplayName(String value);

    final static String PROP_NAME_NEWOBJECTKEY = "newObjectKey";
    final static String SQL_COL_NAME_NEWOBJECTKEY = "X_newObjectKey_I";
    final static String COL_NAME_NEWOBJECTKEY = "X_newObjectKey";
    Long getNewObjectKey();
    void setNewObjectKey(Long value);

    /**
     * Each side of the change stores its value twice, localized and not localized, in separate
     * String columns with separate setters.
     */
    final static String PROP_NAME_NEWVALUELOCALIZED = "newValueLocalized";
    final static String SQL_COL_NAME_NEWVALUELOCALIZED = "X_newValueLocalized_S";
    final static String COL_NAME_NEWVALUELOCALIZED = "X_newValueLocalized";
    String getNewValueLocalized();
    void setNewValueLocalized(String value);

    final static String PROP_NAME_NEWVALUENOTLOCALIZED = "newValueNotLocalized";
    final static String SQL_COL_NAME_NEWVALUENOTLOCALIZED = "X_newValueNotLocalized_S";
    final static String COL_NAME_NEWVALUENOTLOCALIZED = "X_newValueNotLocalized";
    String getNewValueNotLocalized();
    void setNewValueNotLocalized(String value);

    final static String PROP_NAME_OLDOBJECTDISPLAYNAME = "oldObjectDisplayName";
    final static String SQL_COL_NAME_OLDOBJECTDISPLAYNAME = "X_oldObjectDisplayName_S";
    final static String COL_NAME_OLDOBJECTDISPLAYNAME = "X_oldObjectDisplayName";
    String getOldObjectDisplayName();
    void setOldObjectDisplayName(String value);

    final static String PROP_NAME_OLDOBJECTKEY = "oldObjectKey";
    final static String SQL_COL_NAME_OLDOBJECTKEY = "X_oldObjectKey_I";
    final static String COL_NAME_OLDOBJECTKEY = "X_oldObjectKey";
    Long getOldObjectKey();
    void setOldObjectKey(Long value);

    final static String PROP_NAME_OLDVALUELOCALIZED = "oldValueLocalized";
    final static String SQL_COL_NAME_OLDVALUELOCALIZED = "X_oldValueLocalized_S";
    final static String COL_NAME_OLDVALUELOCALIZED = "X_oldValueLocalized";
    String getOldValueLocalized();
    void setOldValueLocalized(String value);

    final static String PROP_NAME_OLDVALUENOTLOCALIZED = "oldValueNotLocalized";
    final static String SQL_COL_NAME_OLDVALUENOTLOCALIZED = "X_oldValueNotLocalized_S";
    final static String COL_NAME_OLDVALUENOTLOCALIZED = "X_oldValueNotLocalized";
    String getOldValueNotLocalized();
    void setOldValueNotLocalized(String value);

    final static String PROP_NAME_PROPERTYNAME = "propertyName";
    final static String SQL_COL_NAME_PROPERTYNAME = "X_propertyName_S";
    final static String COL_NAME_PROPERTYNAME = "X_propertyName";
    String getPropertyName();
    void setPropertyName(String value);

    final static String PROP_NAME_REFKEY = "refKey";
    final static String SQL_COL_NAME_REFKEY = "X_refKey_I";
    final static String COL_NAME_REFKEY = "X_refKey";
    Long getRefKey();
    void setRefKey(Long value);

    final static String PROP_NAME_REFTYPE = "refType";
    final static String SQL_COL_NAME_REFTYPE = "X_refType_S";
    final static String COL_NAME_REFTYPE = "X_refType";
    String getRefType();
    void setRefType(String value);

    final static String PROP_NAME_USER = "user";
    /**
     * The user is held both as a User reference in the _48 column and as the separate
     * userIdentifier string below. Each has its own setter.
     */
    final static String SQL_COL_NAME_USER = "X_user_48";
    final static String COL_NAME_USER = "X_user";
    User getUser();
    void setUser(User u);

    final static String PROP_NAME_USERIDENTIFIER = "userIdentifier";
    final static String SQL_COL_NAME_USERIDENTIFIER = "X_userIdentifier_S";
    final static String COL_NAME_USERIDENTIFIER = "X_userIdentifier";
    String getUserIdentifier();
    void setUserIdentifier(String value);

}
