/*
 * Turns numeric object-type and data-type codes into localized display names. Each code selects a
 * fixed message key, and that key is looked up in the MESSAGE_PACK bundle through
 * I18nMessageUtility. Codes with no case return an empty string, never null. The class holds no
 * state and exposes only static members.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class ApplicationUtility {
   private final static short OFFSET = 1000;
   /**
    * A private constructor stops anyone creating an instance, since every member is static.
    */
   private ApplicationUtility(){
   }
   /**
    * Maps an object type key to its localized display name.
    * @param key the object type key
    * @return the localized name, or an empty string for unknown types
    */
   public static String getLocalizedValueForObjectType(final Short key) {
      // The switch unboxes the Short, so a null key throws NullPointerException instead of
      // reaching default. For example, key 48 selects "IObjectTypes.TYPE_USER" and key 0 falls
      // through to "". The case order does not matter, but each label must be unique.
      switch(key) {
         case 38:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_STATION");
         case 48:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_USER");
         case 49:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_USERGROUP");
         case 98:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_ACCESSPRIVILEGE");
         case 17:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_LIST");
         case 60:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_ATDEFINITION");
         case 12:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_EQUIPMENT");
         case 117:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_REPORTDESIGN");
         case 123:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_ACTIVITYSET");
         case 18:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_LOCATION");
         case 13:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_FORM");
         case 101:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_LABELDESIGN");
         case 16:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_LIBRARY");
         case 147:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_LIBRARYHOLDER");
         case 87:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_EVENTSHEETHOLDER");
         case 66:
            return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IObjectTypes.TYPE_NAMEDFILTER");
         default:
            return "";
      }
   }
   
   /**
    * Works the same way as the object-type lookup but covers data-type codes. For example, key 9
    * resolves "IDataTypes.TYPE_BOOLEAN" and key 7 returns "". A null key fails on unboxing, just
    * as in the object-type lookup.
    */
   public static String getLocalizedValueForDataType(final Short key) {
      switch (key) {
      case 9:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_BOOLEAN");
      case 4:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_STRING");
      case 5:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_DECIMAL");
      case 3:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_FLOAT");
      case 8:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_OBJECT");
      case 2:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_LONG");
      // this type is displayed as a string
      case 1004:
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, "IDataTypes.TYPE_STRING");
      default:
         return "";
      }
   }
   /**
    * Every lookup in this class resolves its key against this single bundle, so a renamed bundle
    * breaks both methods.
    */
   public static final String MESSAGE_PACK = "DataDictionary_Default_ApplicationRevisionInfoModel";
}
