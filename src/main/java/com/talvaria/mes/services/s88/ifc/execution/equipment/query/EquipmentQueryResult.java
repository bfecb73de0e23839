package com.talvaria.mes.services.s88.ifc.execution.equipment.query;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;
import java.util.Locale;

/**
 * Contains result data of an equipment query (flat table).
 */
public class EquipmentQueryResult {

   /**
    * Message catalog for all EquipmentQueryItem labels.
    */
   public final static String MESSAGE_CAT = "srv_s88.equipmentquery";
   private final String errorI18nMessage;
   private final String infoI18nMessage;
   private final List<String> headerData;
   private final List<List<String>> rowData;

   /**
    * The lists are kept as passed, not copied, so later changes by the caller show through the
    * getters.
    */
   public EquipmentQueryResult(final String theErrorI18nMessage, final String theInfoI18nMessage,
         final List<String> theHeaderData, final List<List<String>> theRowData) {
      this.errorI18nMessage = theErrorI18nMessage;
      this.infoI18nMessage = theInfoI18nMessage;
      this.headerData = theHeaderData;
      this.rowData = theRowData;
   }

   public String getI18nErrorMessage() {
      return this.errorI18nMessage;
   }

   public String getI18nInfoMessage() {
      return this.infoI18nMessage;
   }
   
   public List<String> getHeaderData() {
      return this.headerData;
   }

   public List<List<String>> getRowData() {
      return this.rowData;
   }

   /**
    * Message IDs of multi-purpose message pattern.
    */
   public static enum EquipmentQueryItem {
      // missing data
      MISSING_GRAPH, MISSING_PROPERTY, MISSING_ATTRIBUTE,
      // Label for properties
      PROPERTY_ATTRIBUTE_FORMAT,
      // Labels for status graphs
      GRAPH_STATUS_FORMAT, GRAPH_EXPIRY_DATE_FORMAT,
      // Caption for equipment identifier
      EQM_IDENTIFIER;

      /**
       * Label message ID of this item
       */
      private final String labelMsgID;


      /**
       * The message ID is the camel-case name with a lower-case first letter, followed by
       * "_Label".
       */
      private EquipmentQueryItem() {
         this.labelMsgID = nameCamelCase() + "_Label";
      }

      public String nameCamelCase() {
         final String camelName = StringUtilsEx.toCamelCase(this.name());
         final String firstChar = camelName.substring(0, 1);
         final String remainder = camelName.substring(1);
         // Locale.US keeps the lower-casing independent of the default locale.
         return firstChar.toLowerCase(Locale.US) + remainder;
      }

      /**
       * Creates text from this execution message.
       * 
       * @param params
       *           message parameters matching the message pattern
       * @return text with parameters inserted
       */
      public String getI18nMessage(final Object[] params) {
         // Callers pass null params for patterns without placeholders.
         return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, this.labelMsgID, params);
      }
   }
}
