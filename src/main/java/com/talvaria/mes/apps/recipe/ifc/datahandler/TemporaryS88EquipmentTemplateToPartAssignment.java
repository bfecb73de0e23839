/*
 * Keeps pending part-to-template assignments in one static list of part/template pairs that every
 * caller in the JVM shares. A lookup matches by part key first and then by part name. The first
 * assignment for a part registers a status listener on that part. When the part is saved,
 * refreshed or deleted, the listener drops the entry and unregisters itself, so an assignment
 * lasts only until one of those events.
 */
package com.talvaria.mes.apps.recipe.ifc.datahandler;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.ExecuteAtRowFilterToMESATObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

class TemporaryS88EquipmentTemplateToPartAssignment extends ExecuteAtRowFilterToMESATObject {

  private static List<Pair<Part, IMESS88Equipment>> tmpS88EquipmentTemplate =
      new ArrayList<Pair<Part, IMESS88Equipment>>();
  private static final KeyedStatusListener MATERIAL_STATUS_LISTENER = new MaterialStatusListener();

  /**
   * Returns the first pair whose part key equals this part's key, or else the first pair whose
   * part name equals its name, or null. The name pass lets a different Part object with the same
   * name find the entry; two null names also match.
   */
  private static Pair<Part, IMESS88Equipment> getTransientS88EquipmentTemplateAssignment(final Part material) {
    final long key = material.getKey();
    for (final Pair<Part, IMESS88Equipment> assignedMaterial : tmpS88EquipmentTemplate) {
      if (assignedMaterial.getFirst().getKey() == key) {
        return assignedMaterial;
      }
    }

    // second chance: look up by name
    final String partName = material.getName();
    for (final Pair<Part, IMESS88Equipment> assignedMaterial : tmpS88EquipmentTemplate) {
      if (StringUtils.equals(assignedMaterial.getFirst().getName(), partName)) {
        return assignedMaterial;
      }
    }
    return null;
  }

  public static boolean hasS88EquipmentTemplateTransient(final Part mat) {
    return getTransientS88EquipmentTemplateAssignment(mat) != null;
  }

  public static IMESS88Equipment getS88EquipmentTemplateTransient(final Part mat) {
    // Calls getSecond on the lookup result directly, so callers check
    // hasS88EquipmentTemplateTransient first, as getPartS88EquipmentTemplate does.
    return getTransientS88EquipmentTemplateAssignment(mat).getSecond();
  }

  public static void rememberAssignedS88EquipmentTemplateTransient(final Part material,
      final IMESS88Equipment s88EquipmentTemplate) {
    // check, whether assignment already exists
    final Pair<Part, IMESS88Equipment> currentAssignment = getTransientS88EquipmentTemplateAssignment(material);

    if (currentAssignment != null) {
      // Assigning the same template again, or null again, changes nothing.
      if (Objects.equals(currentAssignment.getSecond(), s88EquipmentTemplate)) {
        return;
      }
      // remove old assignment from list
      if (!tmpS88EquipmentTemplate.remove(currentAssignment)) {
        throw new MESRuntimeException("Could not remove material from list of assigned EQ templates");
      }
    } else {
      // Register listener if this is the first assignment
      // Do not register listener if an assignment already exists to avoid multiple listener registration!
      material.addKeyedStatusListener(MATERIAL_STATUS_LISTENER);
    }

    // add new assignment
    final Pair<Part, IMESS88Equipment> currentNewAssignment = new Pair<Part, IMESS88Equipment>(
        material,
        s88EquipmentTemplate);
    if (!tmpS88EquipmentTemplate.add(currentNewAssignment)) {
      throw new MESRuntimeException("Could not add material to list of assigned EQ templates");
    }
  }

  /**
   * Runs from the listener; it removes the part's pair from the list and then detaches the
   * listener, so later events on that part no longer reach this store.
   */
  private static void removeMaterialFromListAndListenerFromMaterial(final Part material) {
    final Pair<Part, IMESS88Equipment> assignment = getTransientS88EquipmentTemplateAssignment(material);
    if (!tmpS88EquipmentTemplate.remove(assignment)) {
      throw new MESRuntimeException("Could not remove material from list of assigned EQ templates");
    }
    // remove listener from material
    material.removeKeyedStatusListener(MATERIAL_STATUS_LISTENER);
  }

  /**
   * All three events end the temporary assignment in the same way, because the transient value
   * then no longer applies to the part.
   */
  private static final class MaterialStatusListener implements KeyedStatusListener {

    @Override
    public void objectSaved(final KeyedStatusEvent aEvent) {
      removeMaterialFromListAndListenerFromMaterial((Part) aEvent.getSource());
    }

    @Override
    public void objectRefreshed(final KeyedStatusEvent aEvent) {
      removeMaterialFromListAndListenerFromMaterial((Part) aEvent.getSource());
    }

    @Override
    public void objectDeleted(final KeyedStatusEvent aEvent) {
      removeMaterialFromListAndListenerFromMaterial((Part) aEvent.getSource());
    }
  }
}
