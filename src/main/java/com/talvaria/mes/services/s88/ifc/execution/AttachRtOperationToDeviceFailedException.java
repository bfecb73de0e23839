package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * This exception is thrown, when attaching an IMESRtOperation to a device
 * entity fails.
 */
public class AttachRtOperationToDeviceFailedException extends MESException
{
   /** for serialVersionUID */
   private static final long serialVersionUID = 1L;

   /** Reference to the failed operation */
   private final IMESRtOperation rtOperation;

   /** Identifier of the device */
   private final String deviceIdentifier;

   /**
    * Constructs a new AttachRtOperationToDeviceFailedException instance.
    *
    * @param theRtOperation the reference to the failed rtOperation
    * @param theDeviceIdentifier the reference to the device identifier
    */
   public AttachRtOperationToDeviceFailedException( final IMESRtOperation theRtOperation, final String theDeviceIdentifier )
   {
      // No message or cause goes to the superclass; both message getters build their text from
      // these two fields.
      rtOperation = theRtOperation;
      deviceIdentifier = theDeviceIdentifier;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getLocalizedMessage()
   {
      // Operation and device identifier are passed, in this order, as arguments of the localized
      // message.
      return I18nMessageUtility.getLocalizedMessage( "pec_ExceptionMessage", "attachRtOperationToDeviceFailed_ErrorMsg", new Object[] { rtOperation, deviceIdentifier } );
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getMessage()
   {
      // Fixed English text, independent of the user locale.
      return "Attaching rtOperation: " + rtOperation + " to device: " + deviceIdentifier + " not possible.";
   }
}
