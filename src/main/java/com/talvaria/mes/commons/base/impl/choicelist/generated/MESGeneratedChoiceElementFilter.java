/*
 * Builds database queries for X_ChoiceElement rows and returns the matches as IMESChoiceElement
 * objects. Each for... method adds one condition on a column of the definition through the
 * inherited ATRowFilter methods and casts the returned filter to IMESChoiceElementFilter, so
 * conditions can be chained before getFilteredObjects runs the query. Column names come from the
 * constants in MESGeneratedChoiceElement, the same names its accessors read and write, so a
 * renamed column has to be changed there only.
 */
package com.talvaria.mes.commons.base.impl.choicelist.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElementFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceElementFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Concrete FilterClass used for the ADAPI Interface of the MESChoiceElement class (X_ChoiceElement AT-Definition).
 */
public class MESGeneratedChoiceElementFilter extends ATRowFilter implements IMESGeneratedChoiceElementFilter
{
  /**
   * Fixed serialization ID, so serialized filters stay readable while the class's fields stay the
   * same.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The name of the ATDefinition
   */
  protected static final String ATDEFINITION_NAME = "X_ChoiceElement"; //$NON-NLS-1$

  /**
   * Create a MESGeneratedChoiceElementFilter object.
   */
  public MESGeneratedChoiceElementFilter(Server server)
  {
    // The definition name ties the filter to X_ChoiceElement rows, so conditions name columns of
    // that definition only.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Create a MESGeneratedChoiceElementFilter object.
   */
  public MESGeneratedChoiceElementFilter()
  {
    // Uses the server from PCContext, so a filter built this way queries the same server as the
    // rest of the current context.
    this(PCContext.getServerImpl());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IMESChoiceElement> getFilteredObjects()
  {
    // Runs the accumulated conditions and wraps each matching row as an IMESChoiceElement via the
    // shared MESATObject helper.
    return MESATObject.getFilteredMESATObjectList(this, IMESChoiceElement.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forChoiceListEqualTo(IMESChoiceList dbOb) throws DatasweepException
  {
    // The choice list column holds a reference, so the match is made on the list's database key; a
    // null dbOb throws NullPointerException before any condition is added.
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_CHOICELIST,
        dbOb.getKey());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forChoiceListNotEqualTo(IMESChoiceList dbOb) throws DatasweepException
  {
    // Matches on the list key like forChoiceListEqualTo and fails the same way for a null dbOb.
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_CHOICELIST,
        dbOb.getKey());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forIsEditableEqualTo(Boolean value) throws DatasweepException
  {
    // The Boolean is passed on unchanged, so Boolean.TRUE and Boolean.FALSE select the two stored
    // flag states.
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_ISEDITABLE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forIsEditableNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_ISEDITABLE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forIsSelectableEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_ISSELECTABLE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forIsSelectableNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_ISSELECTABLE,
        value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forIsVisibleEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_ISVISIBLE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forIsVisibleNotEqualTo(Boolean value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_ISVISIBLE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMeaningContaining(String value) throws DatasweepException
  {
    // Substring match on the meaning text, unlike forMeaningEqualTo, which needs the whole text to
    // match.
    return (IMESChoiceElementFilter)this.forColumnNameContaining(MESGeneratedChoiceElement.COL_NAME_MEANING, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMeaningEqualTo(String value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_MEANING, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMeaningNotEqualTo(String value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_MEANING, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMeaningStartingWith(String value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameStartingWith(MESGeneratedChoiceElement.COL_NAME_MEANING, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMessageIDContaining(String value) throws DatasweepException
  {
    // MESChoiceElement builds message IDs as list name, "-" and meaning, so list "Shift" with
    // meaning "Night" gives "Shift-Night"; searching for "Night" here finds it.
    return (IMESChoiceElementFilter)this.forColumnNameContaining(MESGeneratedChoiceElement.COL_NAME_MESSAGEID, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMessageIDEqualTo(String value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_MESSAGEID, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMessageIDNotEqualTo(String value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_MESSAGEID, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forMessageIDStartingWith(String value) throws DatasweepException
  {
    // With that ID format, passing a list name plus "-", such as "Shift-", selects the elements
    // whose message IDs were built for that list.
    return (IMESChoiceElementFilter)this.forColumnNameStartingWith(MESGeneratedChoiceElement.COL_NAME_MESSAGEID, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forUiSortIndexEqualTo(Long value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_UISORTINDEX, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forUiSortIndexGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    // The lower bound is inclusive; paired with forUiSortIndexLessThan, whose bound is exclusive,
    // 10 and 20 cover sort indexes 10 to 19 when both conditions apply.
    return (IMESChoiceElementFilter)this.forColumnNameGreaterThanOrEqualTo(MESGeneratedChoiceElement.COL_NAME_UISORTINDEX, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forUiSortIndexLessThan(Long value) throws DatasweepException
  {
    // Exclusive upper bound, so a row whose sort index equals the value is not matched.
    return (IMESChoiceElementFilter)this.forColumnNameLessThan(MESGeneratedChoiceElement.COL_NAME_UISORTINDEX, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forUiSortIndexNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_UISORTINDEX, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forValueEqualTo(Long value) throws DatasweepException
  {
    // Matches the stored numeric choice value, which MESChoiceElement also uses, together with the
    // list name, to build the element's stable name.
    return (IMESChoiceElementFilter)this.forColumnNameEqualTo(MESGeneratedChoiceElement.COL_NAME_VALUE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forValueGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    // Inclusive lower bound on the choice value; with forValueLessThan it selects a half-open
    // range, so 1 and 5 match values 1 to 4.
    return (IMESChoiceElementFilter)this.forColumnNameGreaterThanOrEqualTo(MESGeneratedChoiceElement.COL_NAME_VALUE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forValueLessThan(Long value) throws DatasweepException
  {
    return (IMESChoiceElementFilter)this.forColumnNameLessThan(MESGeneratedChoiceElement.COL_NAME_VALUE, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElementFilter forValueNotEqualTo(Long value) throws DatasweepException
  {
    // Excludes one choice value.
    return (IMESChoiceElementFilter)this.forColumnNameNotEqualTo(MESGeneratedChoiceElement.COL_NAME_VALUE, value);
  }

}
