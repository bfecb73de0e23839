package com.talvaria.mes.commons.base.impl.choicelist.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceListFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Base filter methods for class {@link IMESChoiceList}. Since the
 * <code>ChoiceList</code> class has explicitly set AT definition the filter
 * methods generated with system MESGEN are used as declared in {@link IMESChoiceListFilter}
 * with this object.
 */
@SuppressWarnings("serial")
public abstract class MESGeneratedChoiceListFilter extends MESATObjectFilter implements IMESGeneratedChoiceListFilter
{
  private static final long serialVersionUID = 1L;

  /** The AT definition name. */
  protected static final String ATDEFINITION_NAME = "X_ChoiceList";

  /**
   * Creates new filter connected to specified server. By default filter is connected to server as instance method {
   * @link PCContext#getServerImpl()} returns.
   * 
   * @param server connection to DB Server
   */
  public MESGeneratedChoiceListFilter(Server server)
  {
    // This binds the filter to the given server and to the X_ChoiceList definition. All column
    // names passed later must belong to that definition.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Creates new filter.
   */
  public MESGeneratedChoiceListFilter()
  {
    // Without an explicit server, the filter uses the one returned by PCContext.getServerImpl().
    this(PCContext.getServerImpl());
  }

  /**
   * Returns the list of object instances matching filter condition.
   * 
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#getFilteredObjects()
   */
  @Override
  public List<IMESChoiceList> getFilteredObjects()
  {
    // MESATObject builds the matching rows into objects typed as IMESChoiceList. Every filter
    // condition added so far applies.
    return MESATObject.getFilteredMESATObjectList(this, IMESChoiceList.class);
  }

  /**
   * Filters results by column alwaysMandatory with equality operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forAlwaysMandatoryEqualTo(Boolean propertyValue) throws DatasweepException
  {
    // The cast needs the returned filter to implement IMESChoiceListFilter. This abstract class
    // implements only IMESGeneratedChoiceListFilter, so the concrete subclass must provide
    // IMESChoiceListFilter, or every for... method throws ClassCastException.
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_ALWAYSMANDATORY, propertyValue);
  }

  /**
   * Filters results by column alwaysMandatory with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forAlwaysMandatoryNotEqualTo(Boolean propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_ALWAYSMANDATORY, propertyValue);
  }

  /**
   * Filters results by column description with like operator with start anchor and end anchor.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forDescriptionContaining(String propertyValue) throws DatasweepException
  {
    // Containing and StartingWith matching is done by MESATObjectFilter. This method only supplies
    // the X_description column.
    return (IMESChoiceListFilter) forColumnNameContaining(MESGeneratedChoiceList.COL_NAME_DESCRIPTION, propertyValue);
  }

  /**
   * Filters results by column description with equality operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forDescriptionEqualTo(String propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_DESCRIPTION, propertyValue);
  }

  /**
   * Filters results by column description with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forDescriptionNotEqualTo(String propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_DESCRIPTION, propertyValue);
  }

  /**
   * Filters results by column description with like operator with start anchor.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forDescriptionStartingWith(String propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameStartingWith(MESGeneratedChoiceList.COL_NAME_DESCRIPTION, propertyValue);
  }

  /**
   * Filters results by column isAlphabetized with equality operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forIsAlphabetizedEqualTo(Boolean propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_ISALPHABETIZED, propertyValue);
  }

  /**
   * Filters results by column isAlphabetized with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forIsAlphabetizedNotEqualTo(Boolean propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_ISALPHABETIZED, propertyValue);
  }

  /**
   * Filters results by column isBitwise with equality operator.
   * 
   * @param propertyValue property value
   */
  @SuppressWarnings("unused")
  protected IMESChoiceListFilter forIsBitwiseEqualTo(Boolean propertyValue) throws DatasweepException
  {
    // Unlike the other conditions, the isBitwise conditions are protected and not part of the
    // filter interface. This matches the protected isBitwise accessors of the object class.
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_ISBITWISE, propertyValue);
  }

  /**
   * Filters results by column isBitwise with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @SuppressWarnings("unused")
  protected IMESChoiceListFilter forIsBitwiseNotEqualTo(Boolean propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_ISBITWISE, propertyValue);
  }

  /**
   * Filters results by column isEditable with equality operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forIsEditableEqualTo(Boolean propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_ISEDITABLE, propertyValue);
  }

  /**
   * Filters results by column isEditable with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forIsEditableNotEqualTo(Boolean propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_ISEDITABLE, propertyValue);
  }

  /**
   * Filters results by column messagePack with equality operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forMessagePackEqualTo(DsMessages propertyValue) throws DatasweepException
  {
    // This compares the X_messagePack reference column against the given message pack object.
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_MESSAGEPACK, propertyValue);
  }

  /**
   * Filters results by column messagePack with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forMessagePackNotEqualTo(DsMessages propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_MESSAGEPACK, propertyValue);
  }

  /**
   * Filters results by column name with like operator with start anchor and end anchor.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forNameContaining(String propertyValue) throws DatasweepException
  {
    // The name conditions work on X_name in the same way the description conditions work on
    // X_description.
    return (IMESChoiceListFilter) forColumnNameContaining(MESGeneratedChoiceList.COL_NAME_NAME, propertyValue);
  }

  /**
   * Filters results by column name with equality operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forNameEqualTo(String propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameEqualTo(MESGeneratedChoiceList.COL_NAME_NAME, propertyValue);
  }

  /**
   * Filters results by column name with not-equal operator.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forNameNotEqualTo(String propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameNotEqualTo(MESGeneratedChoiceList.COL_NAME_NAME, propertyValue);
  }

  /**
   * Filters results by column name with like operator with start anchor.
   * 
   * @param propertyValue property value
   */
  @Override
  public IMESChoiceListFilter forNameStartingWith(String propertyValue) throws DatasweepException
  {
    return (IMESChoiceListFilter) forColumnNameStartingWith(MESGeneratedChoiceList.COL_NAME_NAME, propertyValue);
  }

}
