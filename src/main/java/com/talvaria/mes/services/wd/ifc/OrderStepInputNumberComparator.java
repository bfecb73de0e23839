/*
 * Orders OrderStepInput objects by delegating to an OrderStepInputComparatorFactory strategy
 * together with a PositionComparator held in final fields. The public, deprecated constructors fix
 * the strategy to POSITION_ONLY with POSITION_STRING. The package-private constructor lets code in
 * this package choose both strategies. A second compare overload works on
 * OrderStepInputComparatorModel values.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class OrderStepInputNumberComparator implements Comparator<OrderStepInput>
{
  private final boolean                       ascending;
  private final OrderStepInputComparatorFactory comparatorFactory;
  private final PositionComparator            positionComparator;

  /** Standard ctor for ascending sorted OrderStepInput. */
  @Deprecated
  public OrderStepInputNumberComparator()
  {
    this(true);
  }

  /**
   * Standard ctor for sorted OrderStepInput.
   * 
   * @param asc
   *          true for ascending otherwise descending ordering.
   */
  @Deprecated
  public OrderStepInputNumberComparator(final boolean asc)
  {
    this(OrderStepInputComparatorFactory.POSITION_ONLY, PositionComparator.POSITION_STRING, asc);
  }

  OrderStepInputNumberComparator(final OrderStepInputComparatorFactory comparatorFactory, final PositionComparator positionComparator,
                                                 final boolean asc)
  {
    super();
    this.ascending = asc;
    this.comparatorFactory = comparatorFactory;
    this.positionComparator = positionComparator;
  }
  
  @Override
  public int compare(final OrderStepInput lhs, final OrderStepInput rhs)
  {
    // Descending order is obtained by swapping the operands passed to the factory, so the factory
    // result is returned unchanged rather than negated.
    return (this.ascending) ? this.comparatorFactory.compare(lhs, rhs, this.positionComparator) : this.comparatorFactory.compare(rhs, lhs,  this.positionComparator);
  }

  /**
   * This overload ignores the ascending flag and always passes lhs first, so it orders ascending
   * even on a descending instance.
   */
  public int compare(final OrderStepInputComparatorModel lhs, final OrderStepInputComparatorModel rhs)
  {
    return this.comparatorFactory.compare(lhs, rhs, this.positionComparator);
  }
}
