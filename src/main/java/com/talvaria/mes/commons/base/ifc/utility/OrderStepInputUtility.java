/*
 * Finds the "master" input of an order step for an input that is a split position or has been
 * replaced. A split position is one whose split number is set and non-zero, and a replaced input
 * is one whose replaced-by key is set. The master is looked up among the sibling inputs of the
 * same order step: it shares the origin name and is not itself a split. If that master was
 * replaced, the replacement chain is followed by key until it ends or reaches a split.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import java.util.List;

public class OrderStepInputUtility {

  private OrderStepInputUtility() {
    super();
  }

  /**
   * An input counts as replaced as soon as its replaced-by key is set; the key's value is not
   * checked here.
   */
  public static boolean isReplaced(final OrderStepInput osi) {
    return null != MESNamedUDAOrderStepInput.getReplacedByOSI(osi);
  }

  public static boolean isSplitPosition(final OrderStepInput osi) {
    // Both a missing split number and a split number of 0 mean the input is not a split position.
    final Long splitNumber = MESNamedUDAOrderStepInput.getSplitNumber(osi);
    return null != splitNumber && 0 != splitNumber.longValue();
  }

  @SuppressWarnings("unchecked")
  public static OrderStepInput getMasterOSIForOSI(final OrderStepInput osi) {
    final OrderStep orderStep = osi.getOrderStep();
    OrderStepInput returnOsi = null;
    // An input that is neither split nor replaced is its own master and is returned without
    // searching.
    if (isSplitPosition(osi) || (isReplaced(osi))) {
      final List<OrderStepInput> orderStepInputItems = (List<OrderStepInput>) orderStep.getOrderStepInputItems();
      final String originOSIName = MESNamedUDAOrderStepInput.getOriginOSIName(osi);
      for (final OrderStepInput orderStepInput : orderStepInputItems) {
        if (MESNamedUDAOrderStepInput.getOriginOSIName(orderStepInput).equals(originOSIName) &&
            !isSplitPosition(orderStepInput)) {
          // we found the master-osi, we only returning it, if it is not has been replaced by another osi. otherwise we
          // return the new osi
          if (isReplaced(orderStepInput)) {
            returnOsi = getMasterOsiOfReplacedMasterOsi(orderStepInput);
          } else {
            returnOsi = orderStepInput;
          }
          // Only the first sibling that matches is used, in the order the order step returns its
          // inputs.
          break;
        }
      }
      // if no main OSI found => Exception
      if (null == returnOsi) {
        // A split or replaced input with no non-split sibling of the same origin is treated as an
        // error rather than returning null.
        throw new MESRuntimeException("no main OSI found for given OSI");
      }
    } else {
      returnOsi = osi;
    }

    return returnOsi;
  }

  /**
   * Example: master M with replaced-by key 17 and sibling N with key 17, not split and not
   * replaced, gives N; if N were a split position, M would be returned instead.
   */
  private static OrderStepInput getMasterOsiOfReplacedMasterOsi(final OrderStepInput osiReplaced) {
    final List<OrderStepInput> listOfAllOsis = osiReplaced.getOrderStep().getOrderStepInputItems();
    OrderStepInput replacingOsi;
    OrderStepInput currentOsi;
    currentOsi = osiReplaced;
    do {
      replacingOsi = getReplacingOsi(currentOsi, listOfAllOsis);
      // A split replacement does not become the master, so the walk stops at the last non-split
      // input in the chain.
      if (isSplitPosition(replacingOsi)) {
        return currentOsi;
      }
      currentOsi = replacingOsi;
    } while (isReplaced(currentOsi));
    return replacingOsi;
  }

  private static OrderStepInput getReplacingOsi(final OrderStepInput replacedOsi, final List<OrderStepInput> listOfAllOsis) {
    final Long replacedByOSI = MESNamedUDAOrderStepInput.getReplacedByOSI(replacedOsi);
    for (final OrderStepInput osi : listOfAllOsis) {
      if (osi.getKey() == replacedByOSI.longValue()) {
        return osi;
      }
    }
    return null;
  }

}
