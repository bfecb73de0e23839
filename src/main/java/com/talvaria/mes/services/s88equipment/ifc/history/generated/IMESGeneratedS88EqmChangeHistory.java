/*
 * Declares the contract for one change-history record. Each record stores the before and after
 * value of one changed attribute, with a separate typed field for each supported value type, plus
 * who made the change, a signature and reference fields. For each property it fixes three names
 * that must stay in step: the bean property name, the logical column name made by putting X_ in
 * front, and the physical SQL column name made by adding a type suffix. Accessors come in get/set
 * pairs over reference types only, so any getter can return null. Implementations also inherit the
 * common object contract of IMESATObject.
 */
package com.talvaria.mes.services.s88equipment.ifc.history.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.math.BigDecimal;

/**
 * Only constants and abstract accessors are declared here, so all state lives in implementing
 * classes. Every property in this file follows the same pattern: a set of name constants plus a
 * matching get/set pair.
 */
public interface IMESGeneratedS88EqmChangeHistory extends IMESATObject
{
   /**
    * The SQL table name below is this definition name with AT_ in front, so the two should change
    * together to keep that relation.
    */
   public static final String ATDEFINITION_NAME = "X_S88EqmChangeHistory";
   public static final String SQL_TABLE_NAME = "AT_X_S88EqmChangeHistory";
   /**
    * Worked example of the naming rule used throughout: the property affectedObject gives the
    * logical column X_affectedObject, which is X_ plus the property name. It also gives the SQL
    * column X_affectedObject_S, which is the logical column plus a suffix for the Java type, here
    * S for String.
    */
   public static final String PROP_NAME_AFFECTEDOBJECT = "affectedObject";
   public static final String SQL_COL_NAME_AFFECTEDOBJECT = "X_affectedObject_S";
   public static final String COL_NAME_AFFECTEDOBJECT = "X_affectedObject";
   public static final String PROP_NAME_ATTRIBUTENAME = "attributeName";
   public static final String SQL_COL_NAME_ATTRIBUTENAME = "X_attributeName_S";
   public static final String COL_NAME_ATTRIBUTENAME = "X_attributeName";
   public static final String PROP_NAME_ATTRIBUTENAMELOCALIZED = "attributeNameLocalized";
   public static final String SQL_COL_NAME_ATTRIBUTENAMELOCALIZED = "X_attributeNameLocalized_S";
   public static final String COL_NAME_ATTRIBUTENAMELOCALIZED = "X_attributeNameLocalized";
   public static final String PROP_NAME_CHANGETYPE = "changeType";
   public static final String SQL_COL_NAME_CHANGETYPE = "X_changeType_I";
   public static final String COL_NAME_CHANGETYPE = "X_changeType";
   /**
    * The creation sequence index has only a logical column name. Unlike the properties around it,
    * it has no property-name or SQL-column constant and no get/set pair in this interface.
    */
   public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
   public static final String PROP_NAME_DATATYPE = "dataType";
   public static final String SQL_COL_NAME_DATATYPE = "X_dataType_I";
   public static final String COL_NAME_DATATYPE = "X_dataType";
   public static final String PROP_NAME_INFORMATION = "information";
   public static final String SQL_COL_NAME_INFORMATION = "X_information_S";
   public static final String COL_NAME_INFORMATION = "X_information";
   /**
    * Like the creation sequence index, the locale language tag is declared only by its logical
    * column name and has no accessor here.
    */
   public static final String COL_NAME_LOCALEASLANGUAGETAG = "X_localeAsLanguageTag";
   public static final String PROP_NAME_NEWBOOLEANVALUE = "newBooleanValue";
   /**
    * Boolean columns take the suffix Y; oldBooleanValue below uses the same letter.
    */
   public static final String SQL_COL_NAME_NEWBOOLEANVALUE = "X_newBooleanValue_Y";
   public static final String COL_NAME_NEWBOOLEANVALUE = "X_newBooleanValue";
   public static final String PROP_NAME_NEWDATETIMEVALUE = "newDatetimeValue";
   /**
    * The two datetime columns are the only SQL constants whose Java name ends in _UTC. Their
    * suffix is a lowercase u rather than the uppercase type letter used by the other columns.
    */
   public static final String SQL_COL_NAME_NEWDATETIMEVALUE_UTC = "X_newDatetimeValue_u";
   public static final String COL_NAME_NEWDATETIMEVALUE = "X_newDatetimeValue";
   public static final String PROP_NAME_NEWDECIMALVALUE = "newDecimalValue";
   public static final String SQL_COL_NAME_NEWDECIMALVALUE = "X_newDecimalValue_D";
   public static final String COL_NAME_NEWDECIMALVALUE = "X_newDecimalValue";
   public static final String PROP_NAME_NEWFLOATVALUE = "newFloatValue";
   public static final String SQL_COL_NAME_NEWFLOATVALUE = "X_newFloatValue_F";
   public static final String COL_NAME_NEWFLOATVALUE = "X_newFloatValue";
   public static final String PROP_NAME_NEWLONGVALUE = "newLongValue";
   public static final String SQL_COL_NAME_NEWLONGVALUE = "X_newLongValue_I";
   public static final String COL_NAME_NEWLONGVALUE = "X_newLongValue";
   public static final String PROP_NAME_NEWMEASUREDVALUE = "newMeasuredValue";
   public static final String SQL_COL_NAME_NEWMEASUREDVALUE = "X_newMeasuredValue_V";
   public static final String COL_NAME_NEWMEASUREDVALUE = "X_newMeasuredValue";
   public static final String PROP_NAME_NEWOBJECTDISPLAYNAME = "newObjectDisplayName";
   public static final String SQL_COL_NAME_NEWOBJECTDISPLAYNAME = "X_newObjectDisplayName_S";
   public static final String COL_NAME_NEWOBJECTDISPLAYNAME = "X_newObjectDisplayName";
   public static final String PROP_NAME_NEWOBJECTKEY = "newObjectKey";
   /**
    * An object reference in a change is stored as a Long key under suffix I, next to a separate
    * display-name string. This lets a record keep a readable name alongside the key.
    */
   public static final String SQL_COL_NAME_NEWOBJECTKEY = "X_newObjectKey_I";
   public static final String COL_NAME_NEWOBJECTKEY = "X_newObjectKey";
   public static final String PROP_NAME_NEWSTRINGVALUE = "newStringValue";
   public static final String SQL_COL_NAME_NEWSTRINGVALUE = "X_newStringValue_S";
   public static final String COL_NAME_NEWSTRINGVALUE = "X_newStringValue";
   public static final String PROP_NAME_NEWVALUE = "newValue";
   public static final String SQL_COL_NAME_NEWVALUE = "X_newValue_S";
   public static final String COL_NAME_NEWVALUE = "X_newValue";
   public static final String PROP_NAME_NEWVALUELOCALIZED = "newValueLocalized";
   public static final String SQL_COL_NAME_NEWVALUELOCALIZED = "X_newValueLocalized_S";
   public static final String COL_NAME_NEWVALUELOCALIZED = "X_newValueLocalized";
   public static final String PROP_NAME_NEWVALUENOTLOCALIZED = "newValueNotLocalized";
   public static final String SQL_COL_NAME_NEWVALUENOTLOCALIZED = "X_newValueNotLocalized_S";
   public static final String COL_NAME_NEWVALUENOTLOCALIZED = "X_newValueNotLocalized";
   public static final String PROP_NAME_OLDBOOLEANVALUE = "oldBooleanValue";
   public static final String SQL_COL_NAME_OLDBOOLEANVALUE = "X_oldBooleanValue_Y";
   public static final String COL_NAME_OLDBOOLEANVALUE = "X_oldBooleanValue";
   public static final String PROP_NAME_OLDDATETIMEVALUE = "oldDatetimeValue";
   public static final String SQL_COL_NAME_OLDDATETIMEVALUE_UTC = "X_oldDatetimeValue_u";
   public static final String COL_NAME_OLDDATETIMEVALUE = "X_oldDatetimeValue";
   public static final String PROP_NAME_OLDDECIMALVALUE = "oldDecimalValue";
   public static final String SQL_COL_NAME_OLDDECIMALVALUE = "X_oldDecimalValue_D";
   public static final String COL_NAME_OLDDECIMALVALUE = "X_oldDecimalValue";
   public static final String PROP_NAME_OLDFLOATVALUE = "oldFloatValue";
   public static final String SQL_COL_NAME_OLDFLOATVALUE = "X_oldFloatValue_F";
   public static final String COL_NAME_OLDFLOATVALUE = "X_oldFloatValue";
   public static final String PROP_NAME_OLDLONGVALUE = "oldLongValue";
   public static final String SQL_COL_NAME_OLDLONGVALUE = "X_oldLongValue_I";
   public static final String COL_NAME_OLDLONGVALUE = "X_oldLongValue";
   public static final String PROP_NAME_OLDMEASUREDVALUE = "oldMeasuredValue";
   public static final String SQL_COL_NAME_OLDMEASUREDVALUE = "X_oldMeasuredValue_V";
   public static final String COL_NAME_OLDMEASUREDVALUE = "X_oldMeasuredValue";
   public static final String PROP_NAME_OLDOBJECTDISPLAYNAME = "oldObjectDisplayName";
   public static final String SQL_COL_NAME_OLDOBJECTDISPLAYNAME = "X_oldObjectDisplayName_S";
   public static final String COL_NAME_OLDOBJECTDISPLAYNAME = "X_oldObjectDisplayName";
   public static final String PROP_NAME_OLDOBJECTKEY = "oldObjectKey";
   public static final String SQL_COL_NAME_OLDOBJECTKEY = "X_oldObjectKey_I";
   public static final String COL_NAME_OLDOBJECTKEY = "X_oldObjectKey";
   public static final String PROP_NAME_OLDSTRINGVALUE = "oldStringValue";
   public static final String SQL_COL_NAME_OLDSTRINGVALUE = "X_oldStringValue_S";
   public static final String COL_NAME_OLDSTRINGVALUE = "X_oldStringValue";
   public static final String PROP_NAME_OLDVALUE = "oldValue";
   public static final String SQL_COL_NAME_OLDVALUE = "X_oldValue_S";
   public static final String COL_NAME_OLDVALUE = "X_oldValue";
   public static final String PROP_NAME_OLDVALUELOCALIZED = "oldValueLocalized";
   public static final String SQL_COL_NAME_OLDVALUELOCALIZED = "X_oldValueLocalized_S";
   public static final String COL_NAME_OLDVALUELOCALIZED = "X_oldValueLocalized";
   public static final String PROP_NAME_OLDVALUENOTLOCALIZED = "oldValueNotLocalized";
   public static final String SQL_COL_NAME_OLDVALUENOTLOCALIZED = "X_oldValueNotLocalized_S";
   public static final String COL_NAME_OLDVALUENOTLOCALIZED = "X_oldValueNotLocalized";
   public static final String PROP_NAME_PROPERTYNAME = "propertyName";
   public static final String SQL_COL_NAME_PROPERTYNAME = "X_propertyName_S";
   public static final String COL_NAME_PROPERTYNAME = "X_propertyName";
   /**
    * refKey uses the Long suffix I, while refType is a String column with suffix S.
    */
   public static final String PROP_NAME_REFKEY = "refKey";
   public static final String SQL_COL_NAME_REFKEY = "X_refKey_I";
   public static final String COL_NAME_REFKEY = "X_refKey";
   public static final String PROP_NAME_REFTYPE = "refType";
   public static final String SQL_COL_NAME_REFTYPE = "X_refType_S";
   public static final String COL_NAME_REFTYPE = "X_refType";
   public static final String PROP_NAME_SIGNATURE = "signature";
   /**
    * The signature and user SQL columns end in numeric suffixes, 64 and 48, instead of the type
    * letters used elsewhere. Copy them exactly wherever these columns are named.
    */
   public static final String SQL_COL_NAME_SIGNATURE = "X_signature_64";
   public static final String COL_NAME_SIGNATURE = "X_signature";
   public static final String PROP_NAME_SIGNATURECOMMENT = "signatureComment";
   public static final String SQL_COL_NAME_SIGNATURECOMMENT = "X_signatureComment_S";
   public static final String COL_NAME_SIGNATURECOMMENT = "X_signatureComment";
   public static final String PROP_NAME_SIGNATUREIDENTIFIER = "signatureIdentifier";
   public static final String SQL_COL_NAME_SIGNATUREIDENTIFIER = "X_signatureIdentifier_S";
   public static final String COL_NAME_SIGNATUREIDENTIFIER = "X_signatureIdentifier";
   public static final String PROP_NAME_USER = "user";
   public static final String SQL_COL_NAME_USER = "X_user_48";
   public static final String COL_NAME_USER = "X_user";
   public static final String PROP_NAME_USERIDENTIFIER = "userIdentifier";
   public static final String SQL_COL_NAME_USERIDENTIFIER = "X_userIdentifier_S";
   public static final String COL_NAME_USERIDENTIFIER = "X_userIdentifier";
   
   /**
    * affectedObject is a single string with no key or type beside it, unlike the refKey and
    * refType pair further down.
    */
   public String getAffectedObject();
   public void setAffectedObject(String affectedObject);
   
   public String getAttributeName();
   public void setAttributeName(String attributeName);
   
   public String getAttributeNameLocalized();
   public void setAttributeNameLocalized(String attributeNameLocalized);
   
   /**
    * The change type is exposed three ways: as a choice element, as its String meaning and as its
    * Long value, each with its own setter. All three forms share the single set of changeType name
    * constants above.
    */
   public IMESChoiceElement getChangeType();
   public String getChangeTypeAsMeaning();
   public Long getChangeTypeAsValue();
   public void setChangeType(IMESChoiceElement changeType);
   public void setChangeTypeAsMeaning(String changeTypeAsMeaning);
   public void setChangeTypeAsValue(Long changeTypeAsValue);
   
   /**
    * The data type is a raw Long rather than a choice element, so this interface does not express
    * its allowed values.
    */
   public Long getDataType();
   public void setDataType(Long dataType);
   
   public String getInformation();
   public void setInformation(String information);
   
   /**
    * Each value type has its own new and old pair (Boolean, Time, BigDecimal, Float, Long,
    * MeasuredValue and String), so each typed value gets its own column.
    */
   public Boolean getNewBooleanValue();
   public void setNewBooleanValue(Boolean newBooleanValue);
   
   /**
    * The datetime value uses the compatibility Time type, and its SQL column is the one with the
    * _UTC constant name.
    */
   public Time getNewDatetimeValue();
   public void setNewDatetimeValue(Time newDatetimeValue);
   
   public BigDecimal getNewDecimalValue();
   public void setNewDecimalValue(BigDecimal newDecimalValue);
   
   public Float getNewFloatValue();
   public void setNewFloatValue(Float newFloatValue);
   
   public Long getNewLongValue();
   public void setNewLongValue(Long newLongValue);
   
   /**
    * Measured values use the MeasuredValue type from the compatibility client and map to the
    * V-suffixed column.
    */
   public MeasuredValue getNewMeasuredValue();
   public void setNewMeasuredValue(MeasuredValue newMeasuredValue);
   
   public String getNewObjectDisplayName();
   public void setNewObjectDisplayName(String newObjectDisplayName);
   
   /**
    * The new object key pairs with newObjectDisplayName above, the same way the old key pairs with
    * the old display name further down.
    */
   public Long getNewObjectKey();
   public void setNewObjectKey(Long newObjectKey);
   
   public String getNewStringValue();
   public void setNewStringValue(String newStringValue);
   
   /**
    * Besides the typed fields, the new value also has a generic String form in three variants:
    * plain, localized and not localized. Each variant has its own S-suffixed column.
    */
   public String getNewValue();
   public void setNewValue(String newValue);
   
   public String getNewValueLocalized();
   public void setNewValueLocalized(String newValueLocalized);
   
   public String getNewValueNotLocalized();
   public void setNewValueNotLocalized(String newValueNotLocalized);
   
   /**
    * The old-value accessors mirror the new-value ones type for type and in the same order, so a
    * change reads as a pair of values of the same type.
    */
   public Boolean getOldBooleanValue();
   public void setOldBooleanValue(Boolean oldBooleanValue);
   
   public Time getOldDatetimeValue();
   public void setOldDatetimeValue(Time oldDatetimeValue);
   
   public BigDecimal getOldDecimalValue();
   public void setOldDecimalValue(BigDecimal oldDecimalValue);
   
   public Float getOldFloatValue();
   public void setOldFloatValue(Float oldFloatValue);
   
   public Long getOldLongValue();
   public void setOldLongValue(Long oldLongValue);
   
   public MeasuredValue getOldMeasuredValue();
   public void setOldMeasuredValue(MeasuredValue oldMeasuredValue);
   
   public String getOldObjectDisplayName();
   public void setOldObjectDisplayName(String oldObjectDisplayName);
   
   public Long getOldObjectKey();
   public void setOldObjectKey(Long oldObjectKey);
   
   public String getOldStringValue();
   public void setOldStringValue(String oldStringValue);
   
   /**
    * The generic old-value strings repeat the plain, localized and not-localized split of the
    * new-value strings.
    */
   public String getOldValue();
   public void setOldValue(String oldValue);
   
   public String getOldValueLocalized();
   public void setOldValueLocalized(String oldValueLocalized);
   
   public String getOldValueNotLocalized();
   public void setOldValueNotLocalized(String oldValueNotLocalized);
   
   /**
    * propertyName is a separate String column from attributeName and its localized form, so all
    * three can be set on one record.
    */
   public String getPropertyName();
   public void setPropertyName(String propertyName);
   
   /**
    * refKey and refType together hold a Long key and a String type name in separate columns.
    */
   public Long getRefKey();
   public void setRefKey(Long refKey);
   
   public String getRefType();
   public void setRefType(String refType);
   
   /**
    * The signature is held as an IMESSignature object, while its comment and identifier are held
    * as plain strings in their own columns.
    */
   public IMESSignature getSignature();
   public void setSignature(IMESSignature signature);
   
   public String getSignatureComment();
   public void setSignatureComment(String signatureComment);
   
   public String getSignatureIdentifier();
   public void setSignatureIdentifier(String signatureIdentifier);
   
   /**
    * The user is held as a User object in the column with the numeric suffix, separate from the
    * string user identifier below.
    */
   public User getUser();
   public void setUser(User user);
   
   /**
    * This last pair follows the same rule as the rest: the property userIdentifier maps to
    * X_userIdentifier and X_userIdentifier_S.
    */
   public String getUserIdentifier();
   public void setUserIdentifier(String userIdentifier);
   
}
