/*
 * Sorts OrderStepInput objects by their position string and then by split number, both read
 * through MESNamedUDAOrderStepInput. The direction is fixed at construction and applied by
 * swapping operands.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class OrderStepInputStringComparator implements Comparator<OrderStepInput>
{
  private final boolean ascending;

  public OrderStepInputStringComparator()
  {
    this(true);
  }

  public OrderStepInputStringComparator(final boolean asc)
  {
    this.ascending = asc;
  }

  public static int compareAscending(final OrderStepInput o1, final OrderStepInput o2)
  {
    String position1 = MESNamedUDAOrderStepInput.getPosition(o1);
    Long splitNumber1 = MESNamedUDAOrderStepInput.getSplitNumber(o1);
    String position2 = MESNamedUDAOrderStepInput.getPosition(o2);
    Long splitNumber2 = MESNamedUDAOrderStepInput.getSplitNumber(o2);
    return compareAscending(position1, splitNumber1, position2, splitNumber2);
  }

  private static int compareAscending(final String position1, final Long splitNumber1, final String position2, final Long splitNumber2)
  {
    // Positions compare as plain strings, so "10" sorts before "9". With nullGreater set to true,
    // a null position sorts after any non-null one.
    int positionCompare = ObjectUtils.compare(position1, position2, true);
    if (positionCompare == 0)
    {
      // This is a tie-break only for equal positions. The two-argument ObjectUtils.compare puts a
      // null split number first; for example, position "20" with split null sorts before "20" with
      // split 1.
      return ObjectUtils.compare(splitNumber1, splitNumber2);
    }
    else
    {
      return positionCompare;
    }
  }

  @Override
  public int compare(final OrderStepInput o1, final OrderStepInput o2)
  {
    // Swapping the operands also reverses the null rules, so in descending order null positions
    // come first.
    return (this.ascending) ? compareAscending(o1, o2) : compareAscending(o2, o1);
  }

}
