package com.talvaria.mes.commons.base.impl.choicelist.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/**
 * Implementation of the X_ChoiceElement ATDefinition.
 */
@SuppressWarnings("PMD")
public abstract class MESGeneratedChoiceElement extends MESATObject implements IMESGeneratedChoiceElement
{

  /** Cras column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_CHOICELIST = "X_choiceList";
  /**
   * Handler for the X_choiceList reference, bound to this object; copy, refresh and save all go
   * through it, so a new reference column needs the same hooks.
   */
  private final MESATObjectReferenceFieldHandler<IMESChoiceList> refChoiceList = MESATObjectReferenceFieldHandler
      .<IMESChoiceList> createReferenceFieldHandler(this, IMESChoiceList.class, COL_NAME_CHOICELIST);
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_ISEDITABLE = "X_isEditable";
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_ISSELECTABLE = "X_isSelectable";
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_ISVISIBLE = "X_isVisible";
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_MEANING = "X_meaning";
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_MESSAGEID = "X_messageID";
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_UISORTINDEX = "X_uiSortIndex";
  /** CRAS column name - used in all filter classes */
  @SuppressWarnings("dox")
  public static final String COL_NAME_VALUE = "X_value";

  /**
   * {@inheritDoc}
   */
  @Override
  public String getATDefinitionName()
  {
    // Must match ATDEFINITION_NAME in MESGeneratedChoiceElementFilter.
    return "X_ChoiceElement"; //$NON-NLS-1$
  }

  /**
   * Instantiates a new MESGeneratedChoiceElement using the given key.
   * 
   * @param key the key of the object
   */
  public MESGeneratedChoiceElement(long key)
  {
    super(key);
  }

  /**
   * Instantiates a new MESGeneratedChoiceElement using the attribute values from the given MESChoiceElement object
   * 
   * @param source the object to copy
   */
  public MESGeneratedChoiceElement(MESGeneratedChoiceElement source)
  {
    // The choice list reference is copied separately from the superclass copy.
    super(source);

    // initialize all attributes from this object ..
    refChoiceList.initFromCopyConstructor(source.refChoiceList);
  }

  /**
   * Instantiates a new MESGeneratedChoiceElement using the given ATRow object
   * 
   * @param baseATRow the underlying ATRow
   */
  public MESGeneratedChoiceElement(ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Instantiates a new, empty MESChoiceElement
   */
  public MESGeneratedChoiceElement()
  {
    super();
  }

  /**
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh()
   */
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // Keeps the handler's reference in step with the reloaded row; the superclass attributes
    // follow.
    refChoiceList.synchronizeAfterATRowRefresh();

    // synchronize all attributes from superclass....
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceList getChoiceList()
  {
    return refChoiceList.getReference();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setChoiceList(IMESChoiceList value)
  {
    // Events for this reference use the property name "choiceList", not the column name.
    refChoiceList.setReference(value, pcs, "choiceList"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean getIsEditable()
  {
    // Returns null when the column is unset; the cast fails if the row holds a non-Boolean.
    return (Boolean)dgtATRow.getValue("X_isEditable");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIsEditable(Boolean value)
  {
    // Firing a property change event.
    final Boolean existingValue = getIsEditable();
    // The old value is read first so the event carries both; per java.beans, no event fires when
    // old and new are equal and non-null. Listeners see property names such as "isEditable", not
    // column names.
    dgtATRow.setValue("X_isEditable", value);
    pcs.firePropertyChange("isEditable", existingValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean getIsSelectable()
  {
    return (Boolean)dgtATRow.getValue("X_isSelectable");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIsSelectable(Boolean value)
  {
    // Firing a property change event.
    final Boolean existingValue = getIsSelectable();
    dgtATRow.setValue("X_isSelectable", value);
    pcs.firePropertyChange("isSelectable", existingValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean getIsVisible()
  {
    return (Boolean)dgtATRow.getValue("X_isVisible");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIsVisible(Boolean value)
  {
    // Firing a property change event.
    final Boolean existingValue = getIsVisible();
    dgtATRow.setValue("X_isVisible", value);
    pcs.firePropertyChange("isVisible", existingValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMeaning()
  {
    return (String)dgtATRow.getValue("X_meaning");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setMeaning(String value)
  {
    // Firing a property change event.
    final String existingValue = getMeaning();
    dgtATRow.setValue("X_meaning", value);
    pcs.firePropertyChange("meaning", existingValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageID()
  {
    return (String)dgtATRow.getValue("X_messageID");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setMessageID(String value)
  {
    // Firing a property change event.
    final String existingValue = getMessageID();
    dgtATRow.setValue("X_messageID", value);
    pcs.firePropertyChange("messageID", existingValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Long getUiSortIndex()
  {
    // Null when unset; MESChoiceElement then sorts by the value instead.
    return (Long)dgtATRow.getValue("X_uiSortIndex");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setUiSortIndex(Long value)
  {
    // Firing a property change event.
    final Long existingValue = getUiSortIndex();
    dgtATRow.setValue("X_uiSortIndex", value);
    pcs.firePropertyChange("uiSortIndex", existingValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Long getValue()
  {
    return (Long)dgtATRow.getValue("X_value");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setValue(Long value)
  {
    // Firing a property change event.
    final Long existingValue = getValue();
    dgtATRow.setValue("X_value", value);
    pcs.firePropertyChange("value", existingValue, value);
  }

  /**
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave()
   */
  @Override
  protected Response prepareATRowForSave()
  {
    // prepare all attributes from superclass...
    final Response response = super.prepareATRowForSave();

    // prepare all attributes from this object ...
    refChoiceList.prepareATRowForSave(response);

    // The superclass and the reference handler both report into this one Response.
    return response;
  }

}
