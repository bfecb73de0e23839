package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel;

/**
 * This class provides the interface to the row data of the Exception Dashboard
 */
public interface IExceptionReviewTableRowModel extends IBasicExceptionTableRowModel
{
   /** Name of the reference property in a basic table row model. */
   public static final String PROPERTY_NAME_REFERENCE = "reference";

   /** name of communicationStatus property in a basic request table row model. */
   public static final String PROPERTY_NAME_COMMUNICATION_STATUS_VALUE = "communicationStatusAsValue";

   /** Name of the externalID property in a basic table row model. */
   public static final String PROPERTY_NAME_EXTERNAL_ID = "externalID";

   /**@return The reference of this exception*/
   public String getReference();
   /**@return the communication status of this exception*/
   public Long getCommunicationStatusAsValue();

   /**@return the external ID of this exception*/
   public String getExternalID();

   /**
    * @return the comment table model for this exception
    */
   public ExceptionReviewCommentTableModel getCommentTableModel();

}
