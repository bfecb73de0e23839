/*
 * Checks that an equipment template entity with parts has at least one capability-validation
 * property whose capability is the hybrid choice. The constructor takes the template entity from
 * the holder and records whether the target state has the editable semantic property. validate
 * asks the equipment service for the entity's parts, scans its capability properties and adds a
 * failure message when none of them is hybrid. The editable flag is what
 * canValidationIssuesStillBeFixed reports back to the base class.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentTemplateEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractObjectValidator;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HybridEquipmentTypeValidator extends AbstractObjectValidator {
    /**
     * Looked up once when the class loads and shared by every instance.
     */
    private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);

    private IS88TemplateEntity templateEntity;
    private boolean targetStateIsEditable;

    public HybridEquipmentTypeValidator(IEquipmentTemplateEntityDataHolder theTemplateEntityHolder, State targetState) {
        templateEntity = theTemplateEntityHolder.getObject();
        // True whenever the target state defines the editable semantic property, whatever its
        // value.
        targetStateIsEditable = targetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
    }


    @Override
    public boolean validate(List<IValidationMessage> validationMessages) {
        
        List<?> parts = S88_EQUIPMENT_SERVICE.getPartsForTemplateEntity(templateEntity);
        
        // A template without parts needs no hybrid capability, so it passes without its properties
        // being read.
        if (parts.size() == 0) {
            return true;
        }
        
        boolean hasHybridCapabledProperty = false;
        List<IMESEquipmentProperty<?>> capablePropertyList = templateEntity.getPropertiesOfTechnicalPropertyType(CapabilityValidationEquipmentPropertyType.class);
        
        // a template entity with parts needs at least one capability property with the hybrid capability
        if(capablePropertyList.size() > 0) {
            for(IMESEquipmentProperty prop : capablePropertyList) {
                IMESChoiceElement capability = prop.getEquipmentPropertyType().getCapability();
                // OR-accumulation makes one hybrid property enough: capabilities A, Hybrid, B
                // leave the flag true. The loop still visits every property.
                hasHybridCapabledProperty = hasHybridCapabledProperty || capability.equals(CapabilityValidationEnum.Hybrid.getChoiceElement());
            }
        }
        
        if (!hasHybridCapabledProperty) {
            List<String> errorMessageParts = new ArrayList<>();
            
            // The supplier builds the detail text only when invoked, by joining the parts with the
            // service's separator. The message key names the failure.
            addValidationResult(() -> {
                errorMessageParts.add(0, "");
                return StringUtils.join(errorMessageParts, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
            }, validationMessages, "HybridEquipmentTypeValidationFailed_ErrorMsg");
            // The message is already in the list when false is returned.
            return false;
        }

        return true;
        
        
    }

    @Override
    protected boolean canValidationIssuesStillBeFixed() {
        
        // Issues count as fixable only while the target state is editable.
        return targetStateIsEditable;
 
    }
}
