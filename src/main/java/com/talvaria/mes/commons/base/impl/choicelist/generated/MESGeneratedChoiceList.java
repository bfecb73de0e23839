package com.talvaria.mes.commons.base.impl.choicelist.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/**
 * <p>
 * The AT class of class ChoiceList is responsible for the persistence of
 * choice list, a static list of items shown to an operator so that he
 * or she can choose ina reliable and repeatable fashion.
 * A value chosen from the choice need not be exactly the same as the
 * name shown in the choice list UI. For example, the choice name
 * could be a more friendly and readable version of the value,
 * or a translated version of the value. When an operator
 * chooses from a choice list, the underlying value will
 * be recorded and the display name chosen for that
 * value is discarded.
 */
public abstract class MESGeneratedChoiceList extends MESATObject implements IMESGeneratedChoiceList
{
  /**
   * Getters, setters and the filter class all look up row values by these column names, so each
   * must match a column of the X_ChoiceList AT definition.
   */
  public static final String COL_NAME_ALWAYSMANDATORY = "X_alwaysMandatory";
  public static final String COL_NAME_DESCRIPTION = "X_description";
  public static final String COL_NAME_ISALPHABETIZED = "X_isAlphabetized";
  /**
   * This is the change event name for isBitwise. It is protected like the isBitwise accessors, so
   * that property stays out of the public getters and setters.
   */
  protected static final String PROP_NAME_ISBITWISE = "isBitwise";
  protected static final String COL_NAME_ISBITWISE = "X_isBitwise";
  public static final String COL_NAME_ISEDITABLE = "X_isEditable";
  public static final String COL_NAME_MESSAGEPACK = "X_messagePack";
  /**
   * The message pack is a reference to another object, not a plain value. This handler owns the
   * X_messagePack column. The copy constructor, the row refresh and the save preparation all
   * delegate to it, so it stays in step with the current row.
   */
  private final MESATObjectReferenceFieldHandler<DsMessages> refMessagePack = 
      MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsMessages.class,
      MESGeneratedChoiceList.COL_NAME_MESSAGEPACK);
  public static final String COL_NAME_NAME = "X_name";

  /**
   * @see  com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
   */
  @Override
  public String getATDefinitionName()
  {
    // This must equal ATDEFINITION_NAME in MESGeneratedChoiceListFilter, or filters and objects
    // would address different AT tables.
    return "X_ChoiceList";
  }

  /**
   * Construct an existing object by specifying its key value.
   * 
   * @param keyValue  The key value of an existing object.
   */
  public MESGeneratedChoiceList(long keyValue)
  {
    super(keyValue);
  }

  /**
   * This copy constructor provides the basis for {@link Cloneable} object cloning.
   * 
   * @param source  The object instance which should be used as source of clone.
   */
  public MESGeneratedChoiceList(MESGeneratedChoiceList source)
  {
    super(source);
    // The field initializer runs after super(source) and gives the clone a fresh handler.
    // Copying the source handler's state keeps the clone pointing at the same message pack.
    this.refMessagePack.initFromCopyConstructor(source.refMessagePack);
  }

  /**
   * Create an object based on a provided {@link ATRow}. These objects are
   * usually returned by {@link DGTTable#createATRow()}.
   * This constructor should not be used by users directly.
   * 
   * @param baseATRow  The {@link BaseATRow} to use for initialization.
   */
  public MESGeneratedChoiceList(ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Create a new object.
   * This constructor should not be used by users directly.
   */
  public MESGeneratedChoiceList()
  {
    super();
  }

  /**
   * Changing an {@link ATRow} requires all depending local {@link MESATObjectReferenceFieldHandler} fields
   * to re-synchronize accordingly after {@link ATRow} has been replaced.
   * 
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh()
   */
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // The handler is re-bound to the replaced row before the base class completes its own refresh.
    this.refMessagePack.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * The field <code>alwaysMandatory</code> 
   * corresponds to
   * the underlying column <code>X_alwaysMandatory</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * When a choice list select field is set to required, if the operator does
   * not make an explicit choice, this field controls whether a default choice
   *  (as described in the used choice) is used.
   */
  public Boolean getAlwaysMandatory()
  {
    // This returns null when the row holds no value, so callers must check before unboxing. A
    // column of another type makes the cast throw ClassCastException.
    return (Boolean) this.dgtATRow.getValue(MESGeneratedChoiceList.COL_NAME_ALWAYSMANDATORY);
  }

  /**
   * Setter for the field <code>alwaysMandatory</code>.
   */
  public void setAlwaysMandatory(Boolean value)
  {
    // The old value is read before the write so that listeners receive both the old and the new
    // value.
    Boolean oldValue = this.getAlwaysMandatory();
    this.dgtATRow.setValue(MESGeneratedChoiceList.COL_NAME_ALWAYSMANDATORY, value);
    this.pcs.firePropertyChange("alwaysMandatory", oldValue, value);
  }

  /**
   * The field <code>description</code> 
   * corresponds to
   * the underlying column <code>X_description</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * Optional, provides an description of the concept defined by this choice list,
   * usually longer and with more detail than the name.
   */
  public String getDescription()
  {
    return (String) this.dgtATRow.getValue(MESGeneratedChoiceList.COL_NAME_DESCRIPTION);
  }

  /**
   * Setter for the field <code>description</code>.
   */
  public void setDescription(String value)
  {
    String oldValue = this.getDescription();
    this.dgtATRow.setValue(MESGeneratedChoiceList.COL_NAME_DESCRIPTION, value);
    this.pcs.firePropertyChange("description", oldValue, value);
  }

  /**
   * The field <code>isAlphabetized</code> 
   * corresponds to
   * the underlying column <code>X_isAlphabetized</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * Whether a UI component for selecting a value from this list should list the items
   * of the choice list in strict alphabetical order or such as provided ordering.
   */
  public Boolean getIsAlphabetized()
  {
    return (Boolean) this.dgtATRow.getValue(MESGeneratedChoiceList.COL_NAME_ISALPHABETIZED);
  }

  /**
   * Setter for the field <code>isAlphabetized</code>.
   */
  public void setIsAlphabetized(Boolean value)
  {
    Boolean oldValue = this.getIsAlphabetized();
    this.dgtATRow.setValue(MESGeneratedChoiceList.COL_NAME_ISALPHABETIZED, value);
    this.pcs.firePropertyChange("isAlphabetized", oldValue, value);
  }

  /**
   * The field <code>isBitwise</code> 
   * corresponds to
   * the underlying column <code>X_isBitwise</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * Controls the semantics of values used in a table join from a
   * choicelist in bitwise mode. See
   * {@link ChoiceListProperty Choice List Properties Table} for details.
   * <p>
   * There are although methods to read/write value of this field: 
   * <p>
   * {@link com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList#getIsBitwise()} 
   * 
   * and
   * <p>
   * {@link com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList#setIsBitwise(Boolean)}
   */
  protected Boolean getIsBitwise()
  {
    return (Boolean) this.dgtATRow.getValue(MESGeneratedChoiceList.COL_NAME_ISBITWISE);
  }

  /**
   * Setter for the field <code>isBitwise</code>.
   */
  protected void setIsBitwise(Boolean value)
  {
    Boolean oldValue = this.getIsBitwise();
    this.dgtATRow.setValue(MESGeneratedChoiceList.COL_NAME_ISBITWISE, value);
    this.pcs.firePropertyChange(MESGeneratedChoiceList.PROP_NAME_ISBITWISE, oldValue, value);
  }

  /**
   * The field <code>isEditable</code> 
   * corresponds to
   * the underlying column <code>X_isEditable</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * Whether an operator can introduce new values while submitting data into a choice list.
   * If false, only values already known by the choice list may be submitted. See ChoiceList
   * Element Properties Table for details.
   */
  public Boolean getIsEditable()
  {
    return (Boolean) this.dgtATRow.getValue(MESGeneratedChoiceList.COL_NAME_ISEDITABLE);
  }

  /**
   * Setter for the field <code>isEditable</code>.
   */
  public void setIsEditable(Boolean value)
  {
    Boolean oldValue = this.getIsEditable();
    this.dgtATRow.setValue(MESGeneratedChoiceList.COL_NAME_ISEDITABLE, value);
    this.pcs.firePropertyChange("isEditable", oldValue, value);
  }

  /**
   * The field <code>messagePack</code> 
   * corresponds to
   * the underlying column <code>X_messagePack</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * Stores the group of translatable items presented to the user when
   * selecting from a choice list. The details are provided in the used message group. See
   * {@link MessagePack Message Packs Table} for details.
   */
  public DsMessages getMessagePack()
  {
    // The value comes through the reference handler, not straight from the row, so it reflects any
    // reference set since the last save.
    return (DsMessages) this.refMessagePack.getReference();
  }

  /**
   * Setter for the field <code>messagePack</code>.
   */
  public void setMessagePack(DsMessages value)
  {
    // The handler stores the reference and fires the "messagePack" change event itself through
    // pcs.
    this.refMessagePack.setReference(value, pcs, "messagePack");
  }

  /**
   * The field <code>name</code> 
   * corresponds to
   * the underlying column <code>X_name</code>.
   * <p>
   * Description from interface definition:
   * <p>
   * A concise and unique name for this choice selection that can serve
   * as an identifier for the concept embodied in this customer
   * specific choice.
   */
  public String getName()
  {
    return (String) this.dgtATRow.getValue(MESGeneratedChoiceList.COL_NAME_NAME);
  }

  /**
   * Setter for the field <code>name</code>.
   */
  public void setName(String value)
  {
    String oldValue = this.getName();
    this.dgtATRow.setValue(MESGeneratedChoiceList.COL_NAME_NAME, value);
    this.pcs.firePropertyChange("name", oldValue, value);
  }

  /**
   * Before storing this object to DB the {@link MESATObjectFieldHandler} have to 
   * modify their {@link ATRow} instance accordingly after the user has potentially
   * replaced the {@link ATRow} within the object.
   * <p>
   * This method will be called before {@link DGTTable#save(ATRow)}.
   */
  @Override
  protected Response prepareATRowForSave()
  {
    // The base class prepares the row first. The handler then writes its reference into that row
    // and receives the same Response, so the caller gets both results in one object.
    Response response = super.prepareATRowForSave();
    this.refMessagePack.prepareATRowForSave(response);
    return response;
  }
}
