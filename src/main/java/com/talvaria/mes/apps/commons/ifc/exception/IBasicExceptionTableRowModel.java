package com.talvaria.mes.apps.commons.ifc.exception;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;

/**
 * Presentation table row model which represents exception records and exception comments. This model can be
 * altered after construction, so consumers can listen to property changes.
 *
 */
public interface IBasicExceptionTableRowModel extends PropertyChangeListener
{
  /**
   * Exception record is object name
   */
  public final static String PROPERTY_NAME_IDENTIFIER = "identifier";

  /**
   * Exception record description name
   */
  public final static String PROPERTY_NAME_DESCRIPTION = "description";

  /**
   * Exception record bookmark attribute--> not changed
   */
  public final static String PROPERTY_NAME_BOOKMARK = "bookmark";

  /**
   * Exception record BookMark image
   */
  public final static String PROPERTY_NAME_BOOKMARK_IMAGE = "bookmarkImage";

  /**
   * Exception record attribute for CAPA Id
   */
  public final static String PROPERTY_NAME_CAPA_ID = "capaId";

  /**
   * Exception record attribute exception category
   */
  public final static String PROPERTY_NAME_EXCEPTION_CATEGORY_VALUE = "exceptionCategoryAsValue";

  /**
   * Exception record attribute exception classification
   */
  public final static String PROPERTY_NAME_EXCEPTION_CLASSIFICTAION_VALUE = "excClassificationAsValue";

  /**
   * Exception record attribute exception result
   */
  public final static String PROPERTY_NAME_EXCEPTION_RESULT_VALUE = "exceptionResultAsValue";

  /**
   * Exception record attribute risk class
   */
  public final static String PROPERTY_NAME_RISK_CLASS_VALUE = "riskClassAsValue";

  /**
   * Exception record attribute status
   */
  public final static String PROPERTY_NAME_STATUS_VALUE = "statusAsValue";

  /**
   * Exception record attribute signatures
   */
  public final static String PROPERTY_NAME_SIGNATURES = "signatures";

  /**
   * If the referenced exception record should be marked as bookmark or not. If the table model
   * contains an exception comment, this field should be ignored. The underlying Exception Record
   * can be never a bookmark, if it is not there.
   * 
   * @return if the referenced exception record should be marked as bookmark or not.
   */
  public abstract boolean isBookmark();

  /**
   * get the image for the bookmark icon, null if there is no bookmark
   * @return the image
   */
  public abstract ImageIcon getBookmarkImage();

  /**
   * The description of the Exception Record or the comment text of the comment.
   * 
   * @return the text
   */
  public abstract String getDescription();

  /**
   * The exception category, or null if unknown. This attribute is only available for Exception
   * Records.
   * 
   * @return the exception category, or null if unknown
   */
  public abstract Long getExceptionCategoryAsValue();

  /**
   * The exception classification, or null if unknown.
   * 
   * @return the exception classification, or null if unknown
   */
  public abstract Long getExcClassificationAsValue();

  /**
   * The identifier referencing the exception for the user.
   * 
   * @return the identifier referencing the exception for the user
   */
  public abstract String getIdentifier();

  /**
   * The risk class, or null if unknown.
   * 
   * @return the risk class, or null if unknown
   */
  public abstract Long getRiskClassAsValue();

  /**
   * The status of the exception, or null if unknown.
   * 
   * @return the status, or null if unknown
   */
  public abstract Long getStatusAsValue();

  /**
   * Returns a string representation of the electronic signatures that have been applies to the
   * exception record or exception comment.
   * 
   * @return the string representation
   */
  public abstract String getSignatures();

  /**
   * Returns a string representation of the CAPA of the exception record or comment.
   * 
   * @return the string representation
   */
  public abstract String getCapaId();
  
  /**
   * Returns the value representation of the exceptionResult
   * 
   * @return the integer value representation
   */
  public abstract Long getExceptionResultAsValue();

  /**
   * Returns the exception comment of the row if any, else null.
   * 
   * @return exception comment of the row if any, else null
   */
  public abstract IMESExceptionComment getExceptionComment();

  /**
   * Returns the exception record of the row if any, else null.
   * 
   * @return exception record of the row if any, else null
   */
  public abstract IMESExceptionRecord getExceptionRecord();

  /**
   * Use precondition {@link #isSelectable()}<br>
   * Returns the DataSweep to represent internal the row if selectable
   * 
   * @return DataSweep AT row
   */
  public abstract ATRow getATRow();

  /**
   * Use precondition {@link #isSelectable()}<br>
   * Returns the DataSweep to represent internal the row if selectable
   * 
   * @return DataSweep AT definition
   */
  public abstract ATDefinition getATDefinition();

  /**
   * Returns key of the represented row's object.
   * 
   * @return the key of the represented row's object
   */
  public abstract long getKey();

  /**
   * Returns true if an Exception Record is contained in the model object. Otherwise false is
   * returned.
   * 
   * @return true if an Exception Record is contained in the model object
   */
  public abstract boolean isSelectable();

  /**
   * The exception record context the row was created with. Row equality does not consider it, and
   * rows built by contains() use a null context.
   */
  public abstract IS88ExceptionRecordContext getReferencedExceptionRecordContext();
}
