/*
 * Declares the record side of an equipment change history entry: a getter and a setter per stored
 * field, each returning a Response. A change keeps paired Old and New values in one field per data
 * type (boolean, datetime, decimal, float, long, object key, string, measured value). It also
 * keeps free-text and localized value forms, the user and user identifier, signature data, a
 * reference key and type, and the affected object and attribute names. Every stored field except
 * the choice-element and meaning forms of change type has a matching criterion in the filter
 * interface.
 */
package com.talvaria.mes.services.s88equipment.ifc.history.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.math.BigDecimal;

public abstract interface IMESGeneratedS88EqmChangeHistoryPNuts extends IMESATObjectPNuts
{
  public abstract Response getChangeType();

  /**
   * The data type is a separate Long field written through setDataType, declared independently of
   * the typed Old and New setters.
   */
  public abstract Response getDataType();

  public abstract Response getNewBooleanValue();

  public abstract Response getOldBooleanValue();

  public abstract Response getNewDatetimeValue();

  public abstract Response getOldDatetimeValue();

  public abstract Response getNewDecimalValue();

  public abstract Response getOldDecimalValue();

  public abstract Response getNewFloatValue();

  public abstract Response getOldFloatValue();

  public abstract Response getNewLongValue();

  public abstract Response getNewObjectKey();

  public abstract Response getOldLongValue();

  public abstract Response getOldObjectKey();

  public abstract Response getRefKey();

  public abstract Response getAffectedObject();

  public abstract Response getAttributeName();

  public abstract Response getAttributeNameLocalized();

  public abstract Response getInformation();

  public abstract Response getNewObjectDisplayName();

  public abstract Response getNewStringValue();

  /**
   * These text forms of the new value are distinct fields from the typed New values above, each
   * with its own getter and setter.
   */
  public abstract Response getNewValue();

  public abstract Response getNewValueLocalized();

  public abstract Response getNewValueNotLocalized();

  public abstract Response getOldObjectDisplayName();

  public abstract Response getOldStringValue();

  public abstract Response getOldValue();

  public abstract Response getOldValueLocalized();

  public abstract Response getOldValueNotLocalized();

  public abstract Response getPropertyName();

  public abstract Response getRefType();

  public abstract Response getSignatureComment();

  public abstract Response getSignatureIdentifier();

  public abstract Response getUserIdentifier();

  /**
   * Change type is exposed in three forms: a choice element via setChangeType, a meaning string
   * and a Long value; only the Long form has filter criteria.
   */
  public abstract Response getChangeTypeAsMeaning();

  public abstract Response getChangeTypeAsValue();

  public abstract Response getSignature();

  public abstract Response getNewMeasuredValue();

  public abstract Response getOldMeasuredValue();

  public abstract Response getUser();

  /**
   * Setters return a Response like the getters do, so the outcome of a write is carried in that
   * object rather than in a void return.
   */
  public abstract Response setAffectedObject(String value);

  public abstract Response setAttributeName(String value);

  public abstract Response setAttributeNameLocalized(String value);

  /**
   * Takes the change type as an IMESChoiceElement, while the two setters after it take the same
   * change type as a meaning String or a Long value.
   */
  public abstract Response setChangeType(IMESChoiceElement changeType);

  public abstract Response setChangeTypeAsMeaning(String value);

  public abstract Response setChangeTypeAsValue(Long value);

  public abstract Response setDataType(Long value);

  public abstract Response setInformation(String value);

  public abstract Response setNewBooleanValue(Boolean value);

  public abstract Response setNewDatetimeValue(Time value);

  public abstract Response setNewDecimalValue(BigDecimal value);

  public abstract Response setNewFloatValue(Float value);

  public abstract Response setNewLongValue(Long value);

  public abstract Response setNewObjectDisplayName(String value);

  public abstract Response setNewObjectKey(Long value);

  public abstract Response setNewStringValue(String value);

  public abstract Response setNewValue(String value);

  public abstract Response setNewValueLocalized(String value);

  public abstract Response setNewValueNotLocalized(String value);

  public abstract Response setOldBooleanValue(Boolean value);

  public abstract Response setOldDatetimeValue(Time value);

  public abstract Response setOldDecimalValue(BigDecimal value);

  public abstract Response setOldFloatValue(Float value);

  public abstract Response setOldLongValue(Long value);

  public abstract Response setOldObjectDisplayName(String value);

  public abstract Response setOldObjectKey(Long value);

  public abstract Response setOldStringValue(String value);

  public abstract Response setOldValue(String value);

  public abstract Response setOldValueLocalized(String value);

  public abstract Response setOldValueNotLocalized(String value);

  public abstract Response setPropertyName(String value);

  public abstract Response setRefKey(Long value);

  public abstract Response setRefType(String value);

  public abstract Response setSignatureComment(String value);

  public abstract Response setSignatureIdentifier(String value);

  public abstract Response setUserIdentifier(String value);

  /**
   * Signature, measured values and user are written as whole objects, and the filter interface
   * compares these only for equality.
   */
  public abstract Response setSignature(IMESSignature signature);

  public abstract Response setNewMeasuredValue(MeasuredValue value);

  public abstract Response setOldMeasuredValue(MeasuredValue value);

  public abstract Response setUser(User user);
}
