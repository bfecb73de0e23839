/*
 * Serves as a data handler that returns the S88 equipment templates a part may be linked to,
 * keeping only those that are not retired and that have a hybrid capability. It also gives static
 * access to part-to-template links. Assignments and removals go only to the transient store in
 * TemporaryS88EquipmentTemplateToPartAssignment. Reads take a transient entry when one exists and
 * otherwise fall back to the link stored through the S88 equipment service.
 */
package com.talvaria.mes.apps.recipe.ifc.datahandler;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.ExecuteAtRowFilterToMESATObject;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplate;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RetrieveS88EquipmentTemplateForPart extends ExecuteAtRowFilterToMESATObject {

  /**
   * Role name of the related model object or view.
   */
  public static final String INPUT_ITEM_PARTMODEL = "Part";
  /**
   * Logger for this class.
   */
  private static final Log LOGGER = LogFactory.getLog(RetrieveS88EquipmentTemplateForPart.class);
  /**
   * The service is looked up once when the class loads and is shared by the static methods.
   */
  private static IS88EquipmentService service =
      ServiceFactory.getService(IS88EquipmentService.class);

  @Override
  public Object executeHandler() {
    final Object result = super.executeHandler();
    // The parent handler must produce a List; any other result, including null, is rejected with a
    // runtime exception.
    if (result instanceof List) {
      @SuppressWarnings("unchecked")
      final List<IMESS88Equipment> s88EquipmentTemplateOrgList = (List<IMESS88Equipment>) result;
      return additionalFiltering(s88EquipmentTemplateOrgList);
    } else {
      throw new MESRuntimeException("wrong type of object not as expected");
    }
  }

  /**
   * Keeps a template only if it is not retired and at least one of its capability-validation
   * properties has the Hybrid capability. Example: a template with two such properties, one of
   * them Hybrid, is kept, while a template with no such properties is dropped. The order of the
   * input list is preserved.
   */
  private List<IMESS88Equipment> additionalFiltering(final List<IMESS88Equipment> s88EquipmentTemplateOrgList) {
    final List<IMESS88Equipment> filteredList = new ArrayList<IMESS88Equipment>();
    for (final IMESS88Equipment s88EquipmentTemplate : s88EquipmentTemplateOrgList) {
      final boolean isRetired = s88EquipmentTemplate.isRetired();
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("S88 Equipment Template=%s, isRetired()=%b ",
            s88EquipmentTemplate.getIdentifier(),
            isRetired));
      }
      if (!isRetired) {
        final List<IMESEquipmentProperty<?>> equipPropList = s88EquipmentTemplate
            .getPropertiesOfTechnicalPropertyType(CapabilityValidationEquipmentPropertyType.class);

        boolean isHybrid = false;
        if (equipPropList.size() > 0) {
          for (final IMESEquipmentProperty equipProp : equipPropList) {
            final IMESChoiceElement capability = equipProp.getEquipmentPropertyType().getCapability();
            isHybrid = isHybrid || capability.equals(CapabilityValidationEnum.Hybrid.getChoiceElement());
          }
        } else {
          isHybrid = false;
        }
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug(String.format("S88 Equipment Template=%s, isHybrid()=%b ",
              s88EquipmentTemplate.getIdentifier(),
              isHybrid));
        }
        if (isHybrid) {
          filteredList.add(s88EquipmentTemplate);
        }
      }
    }
    return filteredList;
  }

  public static void assignS88EquipmentTemplateToPart(final Part part, final IMESS88Equipment s88EquipmentTemplate) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("REMEMBER: create part equipment linkage for part='%s', equipmentTemplate='%s'",
          part.getName(),
          s88EquipmentTemplate.getIdentifier()));
    }
    // Nothing is persisted here; the assignment waits in the transient store until the part is
    // saved, refreshed or deleted.
    TemporaryS88EquipmentTemplateToPartAssignment.rememberAssignedS88EquipmentTemplateTransient(part,
        s88EquipmentTemplate);
  }

  public static void removeS88EquipmentTemplateFromPart(final Part part) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("REMEMBER: remove part equipment template linkage for part='%s'", part.getName()));
    }
    // Records a null template rather than deleting the entry, so a later
    // getPartS88EquipmentTemplate returns null without asking the service.
    TemporaryS88EquipmentTemplateToPartAssignment.rememberAssignedS88EquipmentTemplateTransient(part, null);
  }

  public static boolean hasS88EquipmentTemplateTransient(final Part part) {
    return TemporaryS88EquipmentTemplateToPartAssignment.hasS88EquipmentTemplateTransient(part);
  }

  public static IMESS88Equipment getS88EquipmentTemplateTransient(final Part part) {
    return TemporaryS88EquipmentTemplateToPartAssignment.getS88EquipmentTemplateTransient(part);
  }

  /**
   * A transient entry takes precedence even when its template is null, which stands for a pending
   * removal. Without a transient entry, the service link is used, and the result is null when the
   * part has no link.
   */
  public static IMESS88Equipment getPartS88EquipmentTemplate(final Part part) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("START get part equipment template linkage for part='%s'", part.getName()));
    }

    final IMESS88Equipment s88EquipmentTemplate;
    if (hasS88EquipmentTemplateTransient(part)) {
      s88EquipmentTemplate = getS88EquipmentTemplateTransient(part);
    } else {
      final IMESPartS88EquipmentTemplate partTemplateEntityLink = service.getPartTemplateEntityLink(part);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("END get part equipment template linkage for part='%s' %s",
            part.getName(),
            (null == partTemplateEntityLink) ? "link is null"
                : "linked to s88Template "
                    + partTemplateEntityLink.getS88EquipmentTemplate().getIdentifier()));
      }
      s88EquipmentTemplate = (partTemplateEntityLink == null) ? null
          : partTemplateEntityLink.getS88EquipmentTemplate();
    }

    return s88EquipmentTemplate;
  }
}
