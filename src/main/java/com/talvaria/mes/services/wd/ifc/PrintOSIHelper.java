/*
 * Writes debug-level log dumps of order step inputs, order step outputs and the sublots attached
 * to inputs. Every public method does nothing unless the logger has debug enabled, so none of the
 * reads run in normal operation. The input dumps take the inputs of an order step or a given list,
 * may order them through the order step input service's sortByPosition, and hand each one to
 * printOsi. printOsi logs the input's fields and passes its sublots to printSublot. The output
 * dumps hand each output of a step to printOso, in the order the step returns them.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrintOSIHelper {
  /**
   * All output goes through this logger, and its debug level decides whether any method here does
   * work.
   */
  private static final Log LOGGER = LogFactory.getLog(PrintOSIHelper.class);
  
  /**
   * Nested holder class: the language initialises it on first access, so the service is fetched
   * from ServiceFactory only when a sorted dump first runs, not when PrintOSIHelper loads.
   */
  private static class FieldHolder {
    static final IWDOrderStepInputService WD_OSI_SERVICE =  ServiceFactory.getService(IWDOrderStepInputService.class);
  }
  /**
   * Private constructor, since the class is only a set of static methods.
   */
  private PrintOSIHelper() {
  }

  /**
   * Logs every input of os, sorted by position, between an optional heading and an END line. os
   * must not be null when debug is on, because its inputs are read without a check.
   */
  public static void printAllOsis(final OrderStep os, final String msg) {
    if (LOGGER.isDebugEnabled()) {
      if (!StringUtils.isEmpty(msg)) { 
        LOGGER.debug(msg);
      }
      @SuppressWarnings("unchecked")
      final Vector<OrderStepInput> listOSIs = os.getOrderStepInputItems();
      final List<OrderStepInput> sortedList = FieldHolder.WD_OSI_SERVICE.sortByPosition(listOSIs, true);
      for(OrderStepInput osi : sortedList) {
        // A null message is passed so that each entry prints without a heading of its own.
        printOsi(osi, null);
      }
      // The END marker is written only when a heading was written, so an unframed dump stays
      // unframed.
      if (!StringUtils.isEmpty(msg)) {
        LOGGER.debug("---- END ----");
      }
    }
  }
  
  /**
   * Same dump for a list the caller supplies; with doSort false the entries print in the list's
   * own order.
   */
  public static void printAllOsis(final List<OrderStepInput> listOSIs, final String msg, final boolean doSort) {
    if (LOGGER.isDebugEnabled()) {
      if (!StringUtils.isEmpty(msg)) { 
        LOGGER.debug(msg);
      }
      final List<OrderStepInput> sortedList = doSort ? FieldHolder.WD_OSI_SERVICE.sortByPosition(listOSIs, true) : listOSIs;
      for(OrderStepInput osi : sortedList) {
        printOsi(osi, null);
      }
      if (!StringUtils.isEmpty(msg)) {
        LOGGER.debug("---- END ----");
      }
    }
  }

  /**
   * Collects the inputs grouped with osi by MESAllSplitOSIs and logs them as one framed dump.
   */
  public static void printAllOsisOfPosition(final OrderStepInput osi, final String msg) {
    List<OrderStepInput> sortedOSIs = new MESAllSplitOSIs(osi, true).listOfOsis; 
    // The list is sorted by position again before printing, whatever order MESAllSplitOSIs
    // produced.
    printAllOsis(sortedOSIs, msg, true);   // sort again ..
  }
  
  /**
   * Logs one input between "--------" lines. A null input logs "-------- OSI null" after the
   * optional message and returns early.
   */
  public static void printOsi(final OrderStepInput osi, final String msg) {
    if (LOGGER.isDebugEnabled()) {
      if (!StringUtils.isEmpty(msg)) { 
        LOGGER.debug(msg);
      }
      if (osi == null) {
        LOGGER.debug("-------- OSI null");
        return;
      }
      
      LOGGER.debug("--------");
      LOGGER.debug("Key=" + osi.getKey());
      LOGGER.debug("status=" + MESNamedUDAOrderStepInput.getStatusAsMeaning(osi));
      LOGGER.debug("Number=" + MESNamedUDAOrderStepInput.getNumber(osi));
      LOGGER.debug("Position=" + MESNamedUDAOrderStepInput.getPosition(osi));
      LOGGER.debug("WeighingSequence" + MESNamedUDAOrderStepInput.getWeighingSequence(osi));
      // Split UDAs
      LOGGER.debug("SplitNumber=" + MESNamedUDAOrderStepInput.getSplitNumber(osi));
      LOGGER.debug("getIsSplitCopy=" + MESNamedUDAOrderStepInput.getIsSpitCopy(osi));
      LOGGER.debug("getReplacedByOSI=" + MESNamedUDAOrderStepInput.getReplacedByOSI(osi));
      LOGGER.debug("getReplacedOSI=" + MESNamedUDAOrderStepInput.getReplacedOSI(osi));
      LOGGER.debug("getOriginOSIName=" + MESNamedUDAOrderStepInput.getOriginOSIName(osi));
      
      // The choice elements are joined into the text through string concatenation, so a null
      // prints as "null".
      IMESChoiceElement wt = MESNamedUDAOrderStepInput.getWeighingType(osi);
      LOGGER.debug("weighingType=" + wt);
      IMESChoiceElement pqm = MESNamedUDAOrderStepInput.getPlannedQuantityMode(osi);
      LOGGER.debug("plannedQuantityMode="  + pqm);
      LOGGER.debug("getOriginalPlannedQuantity="  + MESNamedUDAOrderStepInput.getOriginalPlannedQuantity(osi));
      LOGGER.debug("getPlannedQuantity="  + osi.getPlannedQuantity());
      LOGGER.debug("getPlannedQtyNotYetCalculated="  + MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(osi));
      LOGGER.debug("getPlannedPotency="  + MESNamedUDAOrderStepInput.getPlannedPotency(osi));
      
      LOGGER.debug("getLowerToleranceAbsolute="  + MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi));
      LOGGER.debug("getUpperToleranceAbsolute="  + MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi));
      LOGGER.debug("getLowerToleranceRelative="  + MESNamedUDAOrderStepInput.getLowerToleranceRelative(osi));
      LOGGER.debug("getUpperToleranceRelative="  + MESNamedUDAOrderStepInput.getUpperToleranceRelative(osi));
      LOGGER.debug("Tare=" + MESNamedUDAOrderStepInput.getTare(osi));
      LOGGER.debug("getActualQuantity="  + osi.getActualQuantity());
      LOGGER.debug("getActualPotency="  + MESNamedUDAOrderStepInput.getActualPotency(osi));
      LOGGER.debug("getNominalQuantity="  + MESNamedUDAOrderStepInput.getNominalQuantity(osi));
      LOGGER.debug("getNominalLowerToleranceAbs="  + MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(osi));
      LOGGER.debug("getNominalUpperToleranceAbs="  + MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(osi));
      LOGGER.debug("getUsedLowerToleranceAbsolute="  + MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(osi));
      LOGGER.debug("getUsedUpperToleranceAbsolute="  + MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(osi));

      LOGGER.debug("getConsumedQuantity="  + MESNamedUDAOrderStepInput.getConsumedQuantity(osi));
      LOGGER.debug("getHasBeenConsumed="  + MESNamedUDAOrderStepInput.getHasBeenConsumed(osi));
      
      // The reference is logged first and printSublot then adds details. printSublot prints
      // nothing for null, so an input with no sublot shows only "=null".
      LOGGER.debug("getAttachSublot=" + osi.getAttachSublot());
      printSublot(osi.getAttachSublot(), "AttachSublot");
      LOGGER.debug("TargetSublot=" + MESNamedUDAOrderStepInput.getTargetSublot(osi));
      printSublot(MESNamedUDAOrderStepInput.getTargetSublot(osi), "TargetSublot");
      LOGGER.debug("TargetContainer=" + MESNamedUDAOrderStepInput.getTargetContainer(osi));
      
      // The part name is logged only when a part is set, which avoids dereferencing null.
      if (osi.getPart() != null) {
        LOGGER.debug("getPart=" + osi.getPart().getName());
      }

      LOGGER.debug("ScaleName=" + MESNamedUDAOrderStepInput.getScaleName(osi));
      LOGGER.debug("WeighingMethod=" + MESNamedUDAOrderStepInput.getWeighingMethod(osi));
      LOGGER.debug("getIntendedSplitKeepTargetSL=" + MESNamedUDAOrderStepInput.getIntendedSplitKeepTargetSL(osi));
      
      // The position status is logged only when get returns one, as its numeric value followed by
      // its localized name.
      OSIPositionStatus ps = OSIPositionStatus.get(osi);
      if (ps != null)
        LOGGER.debug("TotalPositionStatus=" + ps.longValue() + " " + ps.getLocalizedName());
      
      // Running totals for the input, logged after the per-input quantities.
      LOGGER.debug("getTotalActualQuantity=" + MESNamedUDAOrderStepInput.getTotalActualQuantity(osi));
      LOGGER.debug("getTotalRemainingQuantity=" + MESNamedUDAOrderStepInput.getTotalRemainingQuantity(osi));
      LOGGER.debug("getTotalIdentifiedQuantity=" + MESNamedUDAOrderStepInput.getTotalIdentifiedQuantity(osi));
      LOGGER.debug("getTotalConsumedQuantity=" + MESNamedUDAOrderStepInput.getTotalConsumedQuantity(osi));
      LOGGER.debug("getTotalWastedQuantity=" + MESNamedUDAOrderStepInput.getTotalWastedQuantity(osi));
      LOGGER.debug("getTotalSampledQuantity=" + MESNamedUDAOrderStepInput.getTotalSampledQuantity(osi));
      LOGGER.debug("getTotalAccountedQuantity=" + MESNamedUDAOrderStepInput.getTotalAccountedQuantity(osi));
      LOGGER.debug("getTotalAccountStatus=" + MESNamedUDAOrderStepInput.getTotalAccountStatus(osi));
     
      LOGGER.debug("--------");
    }
  }

  /**
   * Each line carries msg as a prefix, so attach and target sublot details can be told apart. A
   * null sublot logs nothing.
   */
  private static void printSublot(final Sublot sublot, final String msg) {
    if (LOGGER.isDebugEnabled() && (sublot != null)) {
      LOGGER.debug(msg + " - CreationTime=" + sublot.getCreationTime());
      LOGGER.debug(msg + " - Quantity=" + sublot.getQuantity());
      LOGGER.debug(msg + " - ProductionDate=" + MESNamedUDASublot.getProductionDate(sublot));
      LOGGER.debug(msg + " - IdentifiedForOsi=" + MESNamedUDASublot.getIdentifiedForOSI(sublot));
    }
  }
  
  /**
   * Logs the localized message of every element in the "WeighingMethod" choice list, one per line.
   */
  static void printAllowedWM(final OrderStepInput osi) {
    // debug print 
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("AllowedWeighingMethods:" + StringConstants.LINE_BREAK );
      @SuppressWarnings("unchecked")
      List<IMESChoiceElement> validWMs = (List<IMESChoiceElement>) (List) MESChoiceListHelper.fetchChoiceElements("WeighingMethod");
      for (IMESChoiceElement wm : validWMs) {
        LOGGER.debug(wm.getLocalizedMessage());
      }
    }
  }
  
  /*
   ******************************************************************************************************
   *++ O S O ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
   ******************************************************************************************************
   */
  public static void printAllOsos(final OrderStep os, final String msg) {
    // Logs each output of os in the order getOrderStepOutputItems returns them, with no sorting,
    // framed like the input dumps.
    if (LOGGER.isDebugEnabled()) {
      if (!StringUtils.isEmpty(msg)) { 
        LOGGER.debug(msg);
      }
      @SuppressWarnings("unchecked")
      final Vector<OrderStepOutput> listOSOs = os.getOrderStepOutputItems();
      for(OrderStepOutput oso : listOSOs) {
        printOso(oso, null);
      }
      if (!StringUtils.isEmpty(msg)) {
        LOGGER.debug("---- END ----");
      }
    }
  }
  
  /**
   * Logs one output between an optional message and its fields. A null output logs "-------- OSO
   * null" and returns early.
   */
  public static void printOso(final OrderStepOutput oso, final String msg) {
    // debug print 
    if (LOGGER.isDebugEnabled()) {
      if (!StringUtils.isEmpty(msg)) { 
        LOGGER.debug(msg);
      }
      if (oso == null) {
        LOGGER.debug("-------- OSO null");
        return;
      }
      LOGGER.debug("--------");
      LOGGER.debug("Key=" + oso.getKey());
      // The step number is logged only when the output belongs to a step.
      if (oso.getOrderStep()!= null)
        LOGGER.debug("OrderStep=" + MESNamedUDAOrderStep.getNumber(oso.getOrderStep()));
      LOGGER.debug("Number=" + MESNamedUDAOrderStepOutput.getNumber(oso));
      LOGGER.debug("Status=" + MESNamedUDAOrderStepOutput.getStatus(oso));
      // Unlike the input dump, a missing position status is not skipped here and prints as "null".
      LOGGER.debug("TotalPositionStatus=" + OSOPositionStatus.get(oso));
      LOGGER.debug("PlannedQuantity(UDA)=" + MESNamedUDAOrderStepOutput.getPlannedQuantity(oso));
      LOGGER.debug("ActualQuantity=" + oso.getActualQuantity());
      if (oso.getPart() != null) {
        LOGGER.debug("getPart=" + oso.getPart().getName());
      }
      // getPlannedQuantity may throw IllegalArgumentException. The exception is caught and a
      // placeholder is logged instead, so the dump still ends normally.
      try {
        LOGGER.debug("PlannedQuantity=" + oso.getPlannedQuantity());
      } catch (IllegalArgumentException iae) {
        LOGGER.debug("PlannedQuantity= < no planned qty>");
      }
    }
  }
  
}
