package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOrderToRtUnitProcedureFilter;

import java.util.List;

/**
 * The class <code>MESGeneratedOrderToRtUnitProcedureFilter</code> is the AT based implementation of the generated <code>IMESOrderToRtUnitProcedureFilter</code> interface.
 */
public abstract class MESGeneratedOrderToRtUnitProcedureFilter extends MESATObjectFilter implements IMESGeneratedOrderToRtUnitProcedureFilter
    {
  /**
   * Changing this value makes previously serialized filter instances unreadable.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * <code>ATDEFINITION_NAME</code> denotes the internal name as it is used by the application administrator in the DSV database to uniquely identify this business object type.
   */
  protected static final String ATDEFINITION_NAME = "X_OrderToRtUnitProcedure";

  /**
   * Create an object of <code>MESGeneratedOrderToRtUnitProcedureFilter</code>.
   * 
   * @param server the server this object belongs to
   */
  public MESGeneratedOrderToRtUnitProcedureFilter(final Server server)
    {
    // ATDEFINITION_NAME must match getATDefinitionName() of the object class, or the filter
    // searches another table.
    super(server,ATDEFINITION_NAME);
    }

  /**
   * Creates an empty <code>MESGeneratedOrderToRtUnitProcedureFilter</code>.
   */
  public MESGeneratedOrderToRtUnitProcedureFilter()
    {
    // This takes the server from the current PCContext, so the no-argument constructor works only
    // where that context has a server.
    this(PCContext.getServerImpl());
    }

  /**
   * The helper builds the list from the class argument, so the generic element type cannot be
   * checked at compile time.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<IMESOrderToRtUnitProcedure> getFilteredObjects()
    {
    // Each result is returned typed as IMESOrderToRtUnitProcedure. The objects must therefore be
    // instances of a class implementing that interface.
    return MESATObject.getFilteredMESATObjectList(this,IMESOrderToRtUnitProcedure.class);
    }

  /**
   * Sets a new filter criterion for the AppendedOrder.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forAppendedOrderEqualTo(final ProcessOrderItem value) throws DatasweepException
    {
    // The ProcessOrderItem is passed as the criterion value unchanged. This differs from the
    // RtUnitProcedure criteria, which convert the object to its key first.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_appendedOrder",value);
    }

  /**
   * Sets a new negated filter criterion for the AppendedOrder.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forAppendedOrderNotEqualTo(final ProcessOrderItem value) throws DatasweepException
    {
    // This is the negated form of forAppendedOrderEqualTo and uses the same column.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_appendedOrder",value);
    }

  /**
   * Sets a new filter criterion for the RtUPIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierContaining(final java.lang.String value) throws DatasweepException
    {
    // Containing matches the value anywhere in the column, while StartingWith matches only a
    // prefix. For example, "12" matches "A123" by Containing but not by StartingWith.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameContaining("X_rtUPIdentifier",value);
    }

  /**
   * Sets a new filter criterion for the RtUPIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierEqualTo(final java.lang.String value) throws DatasweepException
    {
    // The cast relies on the filter returned by forColumnNameEqualTo implementing
    // IMESOrderToRtUnitProcedureFilter. If it does not, a ClassCastException is thrown here and in
    // every criterion method below.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_rtUPIdentifier",value);
    }

  /**
   * Sets a new negated filter criterion for the RtUPIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierNotEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_rtUPIdentifier",value);
    }

  /**
   * Sets a new filter criterion for the RtUPIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierStartingWith(final java.lang.String value) throws DatasweepException
    {
    // This matches only a prefix of the column value.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameStartingWith("X_rtUPIdentifier",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderBatch.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchContaining(final java.lang.String value) throws DatasweepException
    {
    // Each RtUPOrderBatch criterion uses the column "X_rtUPOrderBatch", which must stay identical
    // to the name used by the object class.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameContaining("X_rtUPOrderBatch",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderBatch.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_rtUPOrderBatch",value);
    }

  /**
   * Sets a new negated filter criterion for the RtUPOrderBatch.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchNotEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_rtUPOrderBatch",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderBatch.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchStartingWith(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameStartingWith("X_rtUPOrderBatch",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierContaining(final java.lang.String value) throws DatasweepException
    {
    // Each RtUPOrderIdentifier criterion uses the column "X_rtUPOrderIdentifier", which must stay
    // identical to the name used by the object class.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameContaining("X_rtUPOrderIdentifier",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_rtUPOrderIdentifier",value);
    }

  /**
   * Sets a new negated filter criterion for the RtUPOrderIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierNotEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_rtUPOrderIdentifier",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderIdentifier.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierStartingWith(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameStartingWith("X_rtUPOrderIdentifier",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderPart.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartContaining(final java.lang.String value) throws DatasweepException
    {
    // Each RtUPOrderPart criterion uses the column "X_rtUPOrderPart", which must stay identical to
    // the name used by the object class.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameContaining("X_rtUPOrderPart",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderPart.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_rtUPOrderPart",value);
    }

  /**
   * Sets a new negated filter criterion for the RtUPOrderPart.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartNotEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_rtUPOrderPart",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderPart.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartStartingWith(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameStartingWith("X_rtUPOrderPart",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderPartShortDesc.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescContaining(final java.lang.String value) throws DatasweepException
    {
    // Each RtUPOrderPartShortDesc criterion uses the column "X_rtUPOrderPartShortDesc", which must
    // stay identical to the name used by the object class.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameContaining("X_rtUPOrderPartShortDesc",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderPartShortDesc.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_rtUPOrderPartShortDesc",value);
    }

  /**
   * Sets a new negated filter criterion for the RtUPOrderPartShortDesc.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescNotEqualTo(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_rtUPOrderPartShortDesc",value);
    }

  /**
   * Sets a new filter criterion for the RtUPOrderPartShortDesc.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescStartingWith(final java.lang.String value) throws DatasweepException
    {
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameStartingWith("X_rtUPOrderPartShortDesc",value);
    }

  /**
   * Sets a new filter criterion for the RtUnitProcedure.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUnitProcedureEqualTo(final IMESRtUnitProcedure value) throws DatasweepException
    {
    // The criterion compares the column against the unit procedure's key, boxed as Long. A null
    // unit procedure becomes a null criterion instead of causing a NullPointerException from
    // getKey().
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameEqualTo("X_rtUnitProcedure",value == null ? null : Long.valueOf(value.getKey()));
    }

  /**
   * Sets a new negated filter criterion for the RtUnitProcedure.
   * 
   * @param value the value
   * @return the filter
   * @throws DatasweepException
   */
  @Override
  public IMESOrderToRtUnitProcedureFilter forRtUnitProcedureNotEqualTo(final IMESRtUnitProcedure value) throws DatasweepException
    {
    // This uses the same key conversion and null handling as forRtUnitProcedureEqualTo, but
    // negated.
    return (IMESOrderToRtUnitProcedureFilter) forColumnNameNotEqualTo("X_rtUnitProcedure",value == null ? null : Long.valueOf(value.getKey()));
    }
  }
