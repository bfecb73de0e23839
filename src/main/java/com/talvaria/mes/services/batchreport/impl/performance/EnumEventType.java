/*
 * Maps dotted property paths of a batch event to hand-written getters, so each constant both names
 * a path through getAccessPath and reads that value from a SingleEventType. Plain lists such as
 * descriptions and message texts are read through their first entry, giving null when the list is
 * empty. Typed sub-objects for exception records, exception comments and order changes come from
 * user attributes. getAttributeValue finds the attribute by its ID, and small helpers unwrap the
 * matching typed object or return null. The only state is each constant's fixed path string.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchrecord.ifc.converter.IExceptionCommentEventUserAttributeIDTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IExceptionEventUserAttributeIDTypeConverter;
import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Date;
import java.util.List;

import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.SingleEventType;
import org.mesa.xml.b2MMLV0600.TextType;
import org.mesa.xml.b2MMLV0600.UserAttributeType;
import org.mesa.xml.b2MMLV0600.ValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionCommentEventTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionRecordEventTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.NameType;
import org.mesa.xml.b2MMLV0600AllExtensions.OrderChangeEventTypeType;

public enum EnumEventType implements IFastBeanPropertyAccessor<SingleEventType>
{
   /**
    * Reads the first description entry, the same value DESCRIPTION_STRING_VALUE returns; only the
    * path differs.
    */
   IDENTIFIER_STRING_VALUE("Identifier.stringValue")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         return getDescription(currentBean);
      }
   },
   IDENTIFIER_FOR_SORT_LONG_VALUE("IdentifierForSort.longValue")
   {
      @Override
      public Long getPropertyValue(SingleEventType currentBean)
      {
         // Missing or non-numeric identifiers sort last
         Long result;
         String identifierStringValue = getDescription(currentBean);
         if (identifierStringValue == null) {
            result = Long.MAX_VALUE;
         } else {
            try {
            	// Example: "42" gives 42, while "A-7", " 42" with a leading space, or
            	// "9223372036854775808" (one past the long range) all throw NumberFormatException
            	// and fall back to Long.MAX_VALUE, like a missing description.
            	result = Long.parseLong(identifierStringValue);
            } catch (NumberFormatException e) {
            	result = Long.MAX_VALUE;
            }
         }
         
         return result;
      }
   },
   DESCRIPTION_STRING_VALUE("description.stringValue")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         return getDescription(currentBean);
      }
   },
   /**
    * Dereferences the entry ID without a check, so the event must carry one.
    */
   ID_STRING_VALUE("ID.stringValue")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         return currentBean.getEntryID().getStringValue();
      }
   },
   /**
    * Reads the first message text, as MESSAGE_TEXT_STRING_VALUE also does; null when the event has
    * no message text.
    */
   COMMENT_TEXT("commentText")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         return getMessageText(currentBean);
      }
   },
   MESSAGE_TEXT_STRING_VALUE("messageText.stringValue")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         return getMessageText(currentBean);
      }
   },
   /**
    * The four eventSubType constants read status, risk, result and classification from the
    * exception record attribute, giving null when the event carries no such attribute.
    */
   EVENT_SUB_TYPE_STATUS("eventSubType.status")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionRecordEventTypeType exceptionitemType = getExceptionRecordEventType(currentBean);
         return exceptionitemType == null ? null : exceptionitemType.getStatus();
      }
   },
   EVENT_SUB_TYPE_RISK("eventSubType.risk")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionRecordEventTypeType exceptionitemType = getExceptionRecordEventType(currentBean);
         return exceptionitemType == null ? null : exceptionitemType.getRisk();
      }
   },
   EVENT_SUB_TYPE_RESULT("eventSubType.result")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionRecordEventTypeType exceptionitemType = getExceptionRecordEventType(currentBean);
         return exceptionitemType == null ? null : exceptionitemType.getResult();
      }
   },
   EVENT_SUB_TYPE_CLASSIFICATION("eventSubType.classification")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionRecordEventTypeType exceptionitemType = getExceptionRecordEventType(currentBean);
         return exceptionitemType == null ? null : exceptionitemType.getClassification();
      }
   },
   /**
    * The four recommended constants read from the exception comment attribute instead, again
    * giving null when that attribute is absent.
    */
   RECOMMENDED_EVENT_STATUS("recommendedEventStatus")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionCommentEventTypeType exceptionCommenitemType = getExceptionCommentEventType(currentBean);
         return exceptionCommenitemType == null ? null : exceptionCommenitemType.getRecommendedEventStatus();
      }
   },
   RECOMMENDED_EVENT_RISK("recommendedEventRisk")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionCommentEventTypeType exceptionCommenitemType = getExceptionCommentEventType(currentBean);
         return exceptionCommenitemType == null ? null : exceptionCommenitemType.getRecommendedEventRisk();
      }
   },
   RECOMMENDED_EVENT_RESULT("recommendedEventResult")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionCommentEventTypeType exceptionCommenitemType = getExceptionCommentEventType(currentBean);
         return exceptionCommenitemType == null ? null : exceptionCommenitemType.getRecommendedEventResult();
      }
   },
   RECOMMENDED_EVENT_CLASSIFICATION("recommendedEventClassification")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ExceptionCommentEventTypeType exceptionCommenitemType = getExceptionCommentEventType(currentBean);
         return exceptionCommenitemType == null ? null : exceptionCommenitemType.getRecommendedEventClassification();
      }
   },
   /**
    * Finds the attribute with ID "CategoryChoice"; once it is found, its first value must hold a
    * category choice, because getCategoryChoice() is dereferenced without a check.
    */
   CATEGORY("category")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         ValueType valueType = getAttributeValue(currentBean, "CategoryChoice");
         return valueType == null ? null : valueType.getCategoryChoice().getLocalized();
      }
   },
   RECIPE_ELEMENT_TYPE("recipeElementType")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         return getRecipeElementType(currentBean);
      }
   },
   /**
    * Returns only the first procedural element reference, or null when the list is empty; any
    * further references are ignored.
    */
   PROCEDURAL_ELEMENT_REFERENCE_STRING_VALUE("proceduralElementReference.stringValue")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         List<IdentifierType> pelist = currentBean.getProceduralElementReferenceList();
         return pelist.isEmpty()?null : pelist.get(0).getStringValue();
      }
   },
   /**
    * The time stamp is dereferenced without a check, so every event read through this constant
    * must carry one.
    */
   TIME_STAMP_DATE_VALUE("timeStamp.dateValue")
   {
      @Override
      public Date getPropertyValue(SingleEventType currentBean)
      {
         return currentBean.getTimeStamp().getDateValue();
      }
   },
   /**
    * Localized text of the order change type, or null when the event has no "Order Change Event
    * Type" attribute.
    */
   EVENT_SUB_TYPE_ORDERCHANGE_TYPE("eventSubType.orderChangeType")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         final OrderChangeEventTypeType orderChangeEventType = getOrderChangeEventType(currentBean);
         return orderChangeEventType == null ? null : orderChangeEventType.getOrderChangeTypeChoice().getLocalized();
      }
   },
   /**
    * Takes the second entry of the order change's name list. With names [a, b] it returns b's
    * string value; with a single name it returns null, as it does when the attribute is missing.
    */
   PERSON_FULL_NAME_STRING_VALUE("personFullName.stringValue")
   {
      @Override
      public String getPropertyValue(SingleEventType currentBean)
      {
         final OrderChangeEventTypeType orderChangeEventType = getOrderChangeEventType(currentBean);
         return orderChangeEventType == null || orderChangeEventType.getNameList().size() < 2
            ? null : orderChangeEventType.getNameList().get(1).getStringValue();
      }
   };

   /**
    * Dotted path this constant stands for, fixed at construction and returned by getAccessPath.
    */
   private final String accessPath;

   private EnumEventType(String bmlAccessPath)
   {
      accessPath = bmlAccessPath;
   }

   @Override
   public String getAccessPath()
   {
      return accessPath;
   }

   /**
    * String value of the first description, or null for an empty list; the list itself is used
    * without a null check.
    */
   private static String getDescription(
      SingleEventType currentBean)
   {
      List<DescriptionType> descriptionList =
         currentBean.getDescriptionList();
      return descriptionList.isEmpty()?null : descriptionList.get(0).getStringValue();
   }

   /**
    * Same first-entry rule as getDescription, applied to the message text list.
    */
   private static String getMessageText(
      SingleEventType currentBean)
   {
      List<TextType> messageTextList = currentBean.getMessageTextList();
      return messageTextList.isEmpty()?null : messageTextList.get(0).getStringValue();
   }

   /**
    * Looks up the attribute whose ID equals the toString of the ExceptionRecordEventType converter
    * constant and unwraps its exception record object; null when no such attribute exists.
    */
   private static ExceptionRecordEventTypeType getExceptionRecordEventType(SingleEventType exceptionRecord)
   {
      final ValueType valueType = getAttributeValue(exceptionRecord,
         IExceptionEventUserAttributeIDTypeConverter.Enum.ExceptionRecordEventType.toString());
      return valueType == null ? null : valueType.getExceptionRecordEventType();
   }

   /**
    * Same lookup keyed by the ExceptionCommentEventType converter constant, unwrapping the
    * exception comment object instead.
    */
   private static ExceptionCommentEventTypeType getExceptionCommentEventType(SingleEventType exceptionRecord)
   {
      final ValueType valueType = getAttributeValue(exceptionRecord,
         IExceptionCommentEventUserAttributeIDTypeConverter.Enum.ExceptionCommentEventType.toString());
      return valueType == null ? null : valueType.getExceptionCommentEventType();
   }

   /**
    * Same lookup with the literal ID "Order Change Event Type", unwrapping the order change
    * object.
    */
   private static OrderChangeEventTypeType getOrderChangeEventType(SingleEventType exceptionRecord)
   {
      final ValueType valueType = getAttributeValue(exceptionRecord, "Order Change Event Type");
      return valueType == null ? null : valueType.getOrderChangeEventType();
   }

   /**
    * Scans the user attributes in order and returns the first value of the first attribute whose
    * ID string equals attributeId, so with duplicate IDs the earliest wins; null when none
    * matches. A matching attribute must have at least one value, since get(0) on an empty list
    * throws IndexOutOfBoundsException.
    */
   private static ValueType getAttributeValue(SingleEventType exceptionRecord, String attributeId)
   {
      List<UserAttributeType> userAttributeList =
         exceptionRecord.getUserAttributeList();
      for (UserAttributeType userAttributeType : userAttributeList) {
         if (attributeId.equals(userAttributeType.getAttributeID().getStringValue())) {
            return userAttributeType.getValueList().get(0);
         }
      }
      return null;
   }

   /**
    * Public, unlike the other helpers, and used by RECIPE_ELEMENT_TYPE; returns the value string
    * of the "RecipeElementType" attribute, or null when that attribute is absent.
    */
   public static String getRecipeElementType(SingleEventType exceptionRecord) {
      ValueType valueType = getAttributeValue(exceptionRecord, "RecipeElementType");
      return valueType == null ? null : valueType.getValueString().getStringValue();
   }
}
