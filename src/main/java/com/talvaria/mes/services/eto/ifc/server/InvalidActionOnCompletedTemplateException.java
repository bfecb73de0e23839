package com.talvaria.mes.services.eto.ifc.server;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Exception thrown when an action is requested for an ETO template that has already completed.
 *
 **/
public class InvalidActionOnCompletedTemplateException extends MESException
{
   private static final long serialVersionUID = 1L;

   public InvalidActionOnCompletedTemplateException(final String message)
   {
      super(message);
   }

   /**
    * The message pack name, ID and arguments are kept for later localisation. The unlocalised text
    * built from them serves as the plain exception message.
    */
   public InvalidActionOnCompletedTemplateException(final String aMessagePackName, final String aMessageID, final Object[] messArgs)
   {
      super(aMessagePackName, aMessageID, messArgs, I18nMessageUtility.getUnLocalizedMessage(aMessagePackName, aMessageID, messArgs));
   }
}
