/*
 * Looks up an S88 equipment entity or equipment class by identifier or by key through the
 * equipment service, then passes it to the cross-reference logger. Each method logs an error and
 * returns when the lookup yields null. The main method runs one class lookup and then ends the JVM
 * with status -1 from its finally block, whatever the outcome.
 */
package com.talvaria.mes.services.s88equipment.impl.utils;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESXRefLogger;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EquipmentReferenceLogger
{
  private static final Log LOGGER = LogFactory.getLog(EquipmentReferenceLogger.class);

  /**
   * Obtained once at class initialization and shared by all instances of this logger.
   */
  private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory
      .getService(IS88EquipmentService.class);

  void logEquipmentEntityReferences(final String equipmentIdentifier)
  {
    final IMESS88Equipment equipment = S88_EQUIPMENT_SERVICE.loadEquipmentByIdentifier(equipmentIdentifier);
    // A missing entity is only reported in the log, not thrown, so callers get no other signal
    // that nothing was logged.
    if (equipment == null)
    {
      LOGGER.error("No equipment entity with identifier '" + equipmentIdentifier + "' found!");
      return;
    }
    MESXRefLogger.logXRefs(equipment);
  }

  void logEquipmentEntityReferences(final long equipmentKey)
  {
    final IMESS88Equipment equipment = S88_EQUIPMENT_SERVICE.loadEquipmentByKey(equipmentKey);
    if (equipment == null)
    {
      LOGGER.error("No equipment entity with key '" + equipmentKey + "' found!");
      return;
    }
    MESXRefLogger.logXRefs(equipment);
  }

  void logEquipmentClassReferences(final String equipmentIdentifier)
  {
    final IMESS88EquipmentClass equipmentClass = S88_EQUIPMENT_SERVICE.loadEquipmentClassByIdentifier(equipmentIdentifier);
    if (equipmentClass == null)
    {
      LOGGER.error("No equipment class with identifier '" + equipmentIdentifier + "' found!");
      return;
    }
    MESXRefLogger.logXRefs(equipmentClass);
  }

  void logEquipmentClassReferences(final long equipmentKey)
  {
    final IMESS88EquipmentClass equipmentClass = S88_EQUIPMENT_SERVICE.loadEquipmentClassByKey(equipmentKey);
    if (equipmentClass == null)
    {
      LOGGER.error("No equipment class with key '" + equipmentKey + "' found!");
      return;
    }
    MESXRefLogger.logXRefs(equipmentClass);
  }

  public static void main(final String[] args)
  {
    try
    {
      final EquipmentReferenceLogger equipmentEntityReferenceLogger = new EquipmentReferenceLogger();
      equipmentEntityReferenceLogger.logEquipmentClassReferences("001725CL01");
    }
    finally
    {
      // Runs even when the lookup throws, so the process always terminates here with status -1.
      System.exit(-1);
    }
  }
}
