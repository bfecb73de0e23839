/*
 * Defines an unchecked exception for an equipment property type that is in an invalid state to be
 * saved, carrying one of a fixed set of reasons. Each reason holds a message key, and the
 * exception exposes that key so callers can look up the text in the MSG_CAT category.
 */
package com.talvaria.mes.services.s88equipment.ifc;

/**
 * An {@link IllegalStateException} of the Property Type with numerous more detailed type information.
 */
public class IllegalPropertyTypeStateException extends IllegalStateException {

   private static final long serialVersionUID = 1L;

   /**
    * Each constant's javadoc names the message key it carries, and getMessageID returns that key
    * as given at construction.
    */
   public enum PropertyTypeStateExceptionType {

      // @formatter:off
      /**
       Name   Save_TechnicalPropertyTypeMissing_ErrorMsg
       */
      EXCEPTION_SAVE_TECHNICAL_PROPERTY_TYPE_UNDEFINED("Save_TechnicalPropertyTypeMissing_ErrorMsg"),
       
      /**
       Name   Save_FSMAutomaticFSMMissing_ErrorMsg
       */
      EXCEPTION_SAVE_FSM_AUTOMATIC_FSM_UNDEFINED("Save_FSMAutomaticFSMMissing_ErrorMsg"),
       
      /**
       Name   Save_ObjectObjectTypeMissing_ErrorMsg
       */
      EXCEPTION_SAVE_OBJECT_TYPE_UNDEFINED("Save_ObjectObjectTypeMissing_ErrorMsg"), 
      
      /**
       Name   Save_ObjectATDefinitionMissing_ErrorMsg
       */
      EXCEPTION_SAVE_OBJECT_ATDEF_UNDEFINED("Save_ObjectATDefinitionMissing_ErrorMsg"),
      
      /**
       Name   Save_ChoiceListChoiceListMissing_ErrorMsg
       */
      EXCEPTION_SAVE_CHOICELIST_UNDEFINED("Save_ChoiceListChoiceListMissing_ErrorMsg"),
      
      /**
         Name   Save_TagDefinitionsMissing_ErrorMsg
         */
      EXCEPTION_SAVE_NO_TAGDEFINITIONS("Save_TagDefinitionsMissing_ErrorMsg"),   

      /** 
         Name   Save_FlexibleAttributesMissing_ErrorMsg
         */
      EXCEPTION_SAVE_NO_FLEXATTR_DEFINITIONS("Save_FlexibleAttributesMissing_ErrorMsg"),   
      
      /** 
       Name   Save_CleaningRulesMissing_ErrorMsg
       */
         EXCEPTION_SAVE_NO_CLEANING_RULES("Save_CleaningRulesMissing_ErrorMsg");   

      /** Message Category of all elements of {@link PropertyTypeStateExceptionType} */
      public static final String MSG_CAT = "ui_MasterDataEditor"; 
      
      /**
       * The key for this constant; it is final and is set once in the constructor.
       */
      private final String messageID;
      
      PropertyTypeStateExceptionType(final String msgID) {
         messageID = msgID;
      }   
      
      public String getMessageID() {
         return messageID;
      }
      
   };

   /**
    * This is the only state the exception adds; the constructor passes no message to
    * IllegalStateException, so getMessage returns null and callers read the key instead.
    */
   private final PropertyTypeStateExceptionType exceptionType;
   
   public IllegalPropertyTypeStateException(final PropertyTypeStateExceptionType type) {
      exceptionType = type;
   }

   /**
    * Delegates to the stored type, so an exception built with a null type throws
    * NullPointerException here.
    */
   public String getMessageID() {
      return exceptionType.getMessageID();
   }
}
