package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint;

/**
 * This class represents an object from type X_RSHint.<br>
 * This class is based on the wrapper class for the object type.<br>
 * Do not modify this file, changes will be lost as soon as the file is generated again.
 *
 */
public abstract class MESGeneratedRSHint extends MESATObject implements IMESGeneratedRSHint {

  
  /**
   * Constant to access of the column X_identifier
   */
  public static final String COL_NAME_IDENTIFIER = "X_identifier";
  /**
   * Constant to access of the column X_text
   */
  public static final String COL_NAME_TEXT = "X_text";
  /**
   * Constant to access of the column X_type
   */
  public static final String COL_NAME_TYPE = "X_type";
  
  /**
   * Implementation of method 'getATDefinitionName'.
   *
   * @see AbstractATObject#getATDefinitionName()
   */
  @Override
  public String getATDefinitionName() {
    return "X_RSHint";
  }
  
  /**
   * Implementation of the abstract base constructor.
   *
   * @param key key of the object
   */
  public MESGeneratedRSHint(final long key) {
    super(key);
  }
  
  /**
   * Implementation of "copy constructor".
   *
   * @param source Source object for the copy.
   */
  public MESGeneratedRSHint(final MESGeneratedRSHint source) {
    super(source);
  }

  /**
   * Implementation of the abstract base constructor.
   *
   * @param baseATRow the base {@link ATRow} for the new object. Must not be <code>null</code>.
   */
  public MESGeneratedRSHint(final ATRow baseATRow) {
    super(baseATRow);
  }
  
  /**
   * public constructor for an empty wrapper ojbect.<br>
   *
   */
  public MESGeneratedRSHint() {
    super();
  }
  
  /**
   * Implementation of method "synchronizeAfterATRowRefresh", in order to update the object members after {@link #dgtATRow} has been
   * refreshed.<br>
   *
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh()
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #getIdentifier()
   */
  @Override
  public String getIdentifier() {
    // Reads straight from the row; the cast throws ClassCastException if the column holds anything
    // but a String.
    return ( String )dgtATRow.getValue( COL_NAME_IDENTIFIER );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #setIdentifier(java.lang.String)
   */
  @Override
  public void setIdentifier( final String value ) {
    // The old value is read before the write so that the change event carries the previous value.
    final String oldValue = getIdentifier();
    dgtATRow.setValue( COL_NAME_IDENTIFIER, value );
    pcs.firePropertyChange( "identifier", oldValue, value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #getText()
   */
  @Override
  public String getText() {
    return ( String )dgtATRow.getValue( COL_NAME_TEXT );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #setText(java.lang.String)
   */
  @Override
  public void setText( final String value ) {
    final String oldValue = getText();
    dgtATRow.setValue( COL_NAME_TEXT, value );
    pcs.firePropertyChange( "text", oldValue, value );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #getType()
   */
  @Override
  public IMESChoiceElement getType() {
    // The column stores only the Long value of an element of the "R+SType" choice list; the
    // element is looked up again on every call.
    return MESChoiceListHelper.getChoiceElement( "R+SType", ( Long )dgtATRow.getValue( COL_NAME_TYPE ) );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #getTypeAsMeaning()
   */
  @Override
  public final String getTypeAsMeaning() {
    // Calls getType twice, so the choice list is looked up twice.
    return ( null == getType() ? null : getType().getMeaning() );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #getTypeAsValue()
   */
  @Override
  public final Long getTypeAsValue() {
    return ( null == getType() ? null : getType().getValue() );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #setType(
   * com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement)
   */
  @Override
  public void setType( final IMESChoiceElement newElement ) {
    // All old values are taken before the row is written; after the write getType would already
    // return the new element.
    final IMESChoiceElement oldElement = getType();
    final String oldMeaning = ( oldElement != null ? oldElement.getMeaning() : null );
    final String newMeaning = ( newElement != null ? newElement.getMeaning() : null );
    final Long oldValue = ( oldElement != null ? oldElement.getValue() : null );
    final Long newValue = ( newElement != null ? newElement.getValue() : null );
    // Only the Long value is stored; the meaning and the element are derived from it on read.
    dgtATRow.setValue( COL_NAME_TYPE, newValue );
    // One column backs three properties, so listeners of each view get their own event.
    pcs.firePropertyChange( "type", oldElement, newElement );
    pcs.firePropertyChange( "typeAsMeaning", oldMeaning, newMeaning );
    pcs.firePropertyChange( "typeAsValue", oldValue, newValue );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #setTypeAsMeaning(java.lang.String)
   */
  @Override
  public final void setTypeAsMeaning( final String value ) {
    // Null clears the type; otherwise the element is looked up by meaning in the same "R+SType"
    // list that getType uses.
    setType( null == value ? null : MESChoiceListHelper.getChoiceElement( "R+SType", value ) );
  }
  
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHint
   * #setTypeAsValue(java.lang.Long)
   */
  @Override
  public final void setTypeAsValue( final Long value ) {
    // Same as setTypeAsMeaning, but the lookup is by the stored Long value.
    setType( null == value ? null : MESChoiceListHelper.getChoiceElement( "R+SType", value ) );
  }

  /**
   * Delegates to {@link MESATObject#prepareATRowForSave()}; this object has no reference fields to copy.<br>
   *
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave()
   */
  @Override
  protected Response prepareATRowForSave() {
    // There are no reference handlers here, so the base response is returned unchanged.
    final Response response = super.prepareATRowForSave();
    return response;
  }

  
}
