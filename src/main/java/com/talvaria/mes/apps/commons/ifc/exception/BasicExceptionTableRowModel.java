package com.talvaria.mes.apps.commons.ifc.exception;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.ImageIcon;

/**
 * Implements the {@link IBasicExceptionTableRowModel} interface and wraps an exception record or an exception comment.
 *
 */
public abstract class BasicExceptionTableRowModel extends ListenableModel
  implements IBasicExceptionTableRowModel, IMESPropertyChangeSupport
{
  /**
   * Exactly one of these two is set, depending on the constructor used. Most getters below fall
   * back from one to the other.
   */
  private IMESExceptionComment exceptionComment = null;
  private IMESExceptionRecord exceptionRecord = null;
  private static final String BOOKMARK_IMAGE = "ExceptionFlag";
  
  /**
   * Ensures this row registers on the wrapped object at most once, however many listeners are
   * added.
   */
  private boolean thisAsListenerAdded = false;

  /**
   * construct a row model from an exception comment
   * 
   * @param eComment the exceptioncomment referenced by the row model
   */
  public BasicExceptionTableRowModel(IMESExceptionComment eComment)
  {
    super();
    exceptionComment = eComment;
  }
  
  /**
   * construct a row model from an exception record
   * 
   * @param eRecord exception record referenced by the row model
   */
  public BasicExceptionTableRowModel(IMESExceptionRecord eRecord)
  {
    super();
    exceptionRecord = eRecord;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#isBookmark()
   */
  @Override
  public boolean isBookmark()
  {    
    // The null check must come first because the Boolean is unboxed below. Comment rows are never
    // bookmarks.
    if (exceptionRecord == null || exceptionRecord.getBookmark() == null)
    {
      return false;
    }
   
    return exceptionRecord.getBookmark();
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getBookmarkImage()
   */
  @Override
  public ImageIcon getBookmarkImage()
  {
    if (isBookmark())
    {
      // The image is looked up on every call; nothing is cached.
      return PCContext.getFunctions().getDsImage(BOOKMARK_IMAGE).getImage();
    }
    else
    {
      return null;
    }
  }

  @Override
  public IMESExceptionComment getExceptionComment()
  {
    return exceptionComment;
  }
  
  @Override
  public IMESExceptionRecord getExceptionRecord()
  {
    return exceptionRecord;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getDescription()
   */
  @Override
  public String getDescription()
  {
    if(exceptionRecord != null)
    {
      return exceptionRecord.getDescription();
    }
    
    if(exceptionComment != null)
    {
      return exceptionComment.getComment();
    }
    
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getExceptionCategoryAsValue()
   */
  @Override
  public Long getExceptionCategoryAsValue()
  {
    // Comments do not implement this property. Only exception
    // records have a category, so return null in case of a comment
    return exceptionRecord != null 
      ? exceptionRecord.getExceptionCategoryAsValue()
      : null;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getExcClassificationAsValue()
   */
  @Override
  public Long getExcClassificationAsValue()
  {
    if (exceptionComment != null)
    {
      return exceptionComment.getExcClassificationAsValue();
    }
    
    // otherwise use the exception record
    if (exceptionRecord != null)
    {
      return exceptionRecord.getExcClassificationAsValue();
    }
    
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getIdentifier()
   */
  @Override
  public String getIdentifier()
  {
    if(exceptionComment != null)
    {
      return exceptionComment.getIdentifier();
    }
    
    if(exceptionRecord != null)
    {
      return exceptionRecord.getIdentifier();
    }
  
    // A row wrapping neither object shows a single space, not null.
    return " ";
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getRiskClassAsValue()
   */
  @Override
  public Long getRiskClassAsValue()
  {
    if (exceptionComment != null)
    {
      return exceptionComment.getRiskClassAsValue();
    }
    
    // otherwise use the exception record
    if (exceptionRecord != null)
    {
      return exceptionRecord.getRiskClassAsValue();
    }
    
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getStatusAsValue()
   */
  @Override
  public Long getStatusAsValue()
  {
    // Status can be implied from both Comments and from
    // Records.
    
    if (exceptionComment != null)
    {
      return exceptionComment.getStatusAsValue();
    }
    
    // otherwise use the exception record
    if (exceptionRecord != null)
    {
      return exceptionRecord.getStatusAsValue();
    }
    
    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getSignatures()
   */
  @Override
  public String getSignatures()
  {
    if (exceptionComment != null)
    {
      return getDisplayString(exceptionComment);
    }
    else if (exceptionRecord != null)
    {
      return getDisplayString(exceptionRecord);
    }
    
    // Empty string when neither object is wrapped. The comment case is checked first.
    return "";
  }

  @Override
  public String getCapaId()
  {
    // prefer the CAPA id of the comment, if a comment is wrapped
    if (exceptionComment != null)
    {
      return exceptionComment.getCapaId();
    }
    
    if (exceptionRecord != null)
    {
      return exceptionRecord.getCapaId();
    }
    
    return "";
  }
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#getExceptionResultAsValue()
   */
  @Override
  public Long getExceptionResultAsValue()
  {
    if (exceptionComment != null)
    {
      return exceptionComment.getExceptionResultAsValue();
    }
    // otherwise use the exception record
    if (exceptionRecord != null)
    {
      return exceptionRecord.getExceptionResultAsValue();
    }
    
    return null;
  } 
  
  /**
   * returns the signature display string for a exceptionComment.
   * 
   * @param excComment the exception comment
   * @return the display string associated with the eSignatur of the exception comment or not 
   *         applicable
   */
  public static String getDisplayString(final IMESExceptionComment excComment) 
  {
    // get the signature
    final IMESSignature eSignature = excComment.getESignature();
    
    // generate the string depending on the existence of a signature
    if (eSignature == null)
    {
      return getDisplayStringForCommentWithoutSignature(excComment);
    }
    else
    { // build string with the existing signature
      return getDisplayString(eSignature);
    }
  }
  
  /**
   * returns the signature display string for a exceptionRecord.
   * 
   * @param excRecord the exception record
   * @return the display string associated with the eSignature of the exception record or not 
   *         applicable
   */
  private static String getDisplayString(final IMESExceptionRecord excRecord) 
  {
    // get the signature
    final IMESSignature eSignature = excRecord.getESignature();
    
    // Only a record without a signature counts as system triggered. A record that has no signature
    // but is not system triggered shows the not-applicable label.
    final boolean systemTriggeredException = eSignature == null && excRecord.isSystemTriggered();
    
    // generate the string depending on the existence of a signature
    if (systemTriggeredException)
    {
      return getDisplayStringForSystemTriggeredException(excRecord);
    }
    else
    { // build string with the existing signature
      return getDisplayString(eSignature);
    }
  }
  
  /**
   * returns the display string of the signature, or the not applicable label if there is no signature.
   * 
   * @param eSignature the signature, may be null
   * @return the signature display string
   */
  private static String getDisplayString(final IMESSignature eSignature)
  {
    // Null signature yields the not-applicable label without a creation time.
    if (eSignature == null)
    {
      return I18NHelper.getNALabel();
    }
    else
    {
      return SignatureUtil.convertToDisplayString(eSignature);
    }
  }
  
  /** 
   * returns the signature display for the system triggered exception case.
   * 
   * @param excRecord
   *          the system triggered exception
   * @return the signature display string when System Triggered is true.
   */
  private static String getDisplayStringForSystemTriggeredException(
                                                                final IMESExceptionRecord excRecord)
  {
   
    return getDisplayStringWithoutSignature(excRecord);
  }
  
  /** 
   * returns the signature display for the case when no signature is present.
   * 
   * @param excComment
   *          the exception comment, which has no signature
   * @return the signature display string when no signature is provided.
   */
  private static String getDisplayStringForCommentWithoutSignature(
                                                                final IMESExceptionComment excComment)
  {
    return getDisplayStringWithoutSignature(excComment);
  }
  
  /**
   * generates the display string out of the entity excEntity by looking up
   * the creation time and combining it with the not applicable text.
   * 
   * @param excEntity Exception Entity, either comment or record in this case
   * @return the display String.
   */
  private static String getDisplayStringWithoutSignature(final IMESATObject excEntity)
  {
    // NA text
    final String naText = I18nMessageUtility.getLocalizedMessage("PS-BatchReport", 
        "NotApplicable_Text");
    
    // add the NA text to the signature
    return SignatureUtil.getDisplayStringOfSystemSignature(naText, excEntity.getCreationTime());
  }

  @Override
  public ATDefinition getATDefinition()
  {
    if(exceptionComment != null)
    {
      return exceptionComment.getATDefinition();
    }
    else if(exceptionRecord != null)
    {
      return exceptionRecord.getATDefinition();
    }
    return null;
  }

  @Override
  public ATRow getATRow()
  {
    if(exceptionComment != null)
    {
      return exceptionComment.getATRow();
    }
    else if(exceptionRecord != null)
    {
      return exceptionRecord.getATRow();
    }
    return null;
  }

  @Override
  public long getKey()
  {
    if(exceptionComment != null)
    {
      return exceptionComment.getKey();
    }
    else if(exceptionRecord != null)
    {
      return exceptionRecord.getKey();
    }
    // 0 when neither object is wrapped.
    return 0L;
  }
  
  
  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel#isSelectable()
   */
  @Override
  public boolean isSelectable()
  {
    // only existing exception records can be selected, no comments
    return exceptionRecord != null;
  }
  
  /*
   * @see
   * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent
   * )
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    String propertyName = evt.getPropertyName();
    Object newValue = evt.getNewValue();
    Object oldValue = evt.getOldValue();
    
    // A change to the wrapped bookmark flag is re-published as a bookmarkImage change, with the
    // images as old and new values. The old image is set only if the old flag was TRUE.
    if (propertyName.equals(IBasicExceptionTableRowModel.PROPERTY_NAME_BOOKMARK))
    {
      propertyName = IBasicExceptionTableRowModel.PROPERTY_NAME_BOOKMARK_IMAGE;
      newValue = getBookmarkImage();
      oldValue = (evt.getOldValue() !=null && (Boolean)evt.getOldValue())
          ? PCContext.getFunctions().getDsImage(BOOKMARK_IMAGE).getImage() : null;
    }
    // Argument order here is new value first, then old, unlike PropertyChangeEvent.
    firePropertyChangeEvent(propertyName, newValue, oldValue);

  }

  protected void firePropertyChangeEvent(final String propertyName, final Object newValue, final Object oldValue)
  {
    // The source of the event is this row, not the wrapped object.
    propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
  }
  
  /**
   * @see com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel#addPropertyChangeListener(java.beans.PropertyChangeListener)
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // The row listens to the wrapped object only once it has listeners of its own, so its changes
    // can be forwarded.
    addListenerToWrappedObject();
    super.addPropertyChangeListener(listener);
  }

  /**
   * @see com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel#removePropertyChangeListener(java.beans.PropertyChangeListener)
   */
  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    // Detaches from the wrapped object once no listeners remain. A later add attaches it again.
    super.removePropertyChangeListener(listener);
    if (propertyChangeSupport.getPropertyChangeListeners().length == 0)
    {
      removeListenerFromWrappedObject();
    }
  }

  private void addListenerToWrappedObject()
  {
    if(!thisAsListenerAdded)
    {
      if(exceptionRecord != null)
      {
        exceptionRecord.addPropertyChangeListener(this);
      }
      else if (exceptionComment != null)
      {
        exceptionComment.addPropertyChangeListener(this);
      }
      thisAsListenerAdded = true;
    }
  }
  
  private void removeListenerFromWrappedObject()
  {
    if(thisAsListenerAdded)
    {
      if(exceptionRecord != null)
      {
        exceptionRecord.removePropertyChangeListener(this);
      }
      else if (exceptionComment != null)
      {
        exceptionComment.removePropertyChangeListener(this);
      }
      thisAsListenerAdded = false;
    }
  }
  
  /**
   * Built from the same two fields as equals. The context is not part of it.
   */
  @Override
  public int hashCode()
  {
    return Objects.hash(exceptionRecord, exceptionComment);
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Rows of different subclasses are never equal, even when they wrap the same object.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    BasicExceptionTableRowModel other = (BasicExceptionTableRowModel) obj;
    // Equality ignores context. contains and indexOf rely on this when they compare against probe
    // rows.
    return Objects.equals(this.exceptionComment, other.exceptionComment) && Objects.equals(this.exceptionRecord,
      other.exceptionRecord);
  }
  
  @Override
  public String toString()
  {
    if(exceptionRecord != null)
    {
      return "ExceptionRecord: " + exceptionRecord.getIdentifier();
    }
    else if(exceptionComment != null)
    {
      return "ExceptionComment: " + exceptionComment.getIdentifier();
    }
    return super.toString();
  }
}
