/*
 * Maps S88 equipment to an MES equipment type by capability; each constant pairs a required
 * capability with the interface that models that kind of equipment.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

public enum MESEquipmentTypeEnum
{
    Scales(CapabilityValidationEnum.Scales, IMESScaleEquipment.class),
    Room(CapabilityValidationEnum.Room, IMESRoomEquipment.class),
    Container(CapabilityValidationEnum.Container, IMESContainerEquipment.class);

    private final CapabilityValidationEnum requiredCapability;
    private final Class<? extends IMESEquipment> equipmentClass;

    private MESEquipmentTypeEnum(final CapabilityValidationEnum requiredCapability, final Class<? extends IMESEquipment> equipmentClass)
    {
        this.requiredCapability = requiredCapability;
        this.equipmentClass = equipmentClass;
    }


    public CapabilityValidationEnum getRequiredCapability()
    {
        return requiredCapability;
    }

    /**
     * Checks constants in declaration order (Scales, Room, Container) and returns the first whose
     * capability the equipment has. Equipment with several of these capabilities therefore
     * resolves to the earliest, and null is returned when none matches.
     */
    public static MESEquipmentTypeEnum valueOf(IMESS88Equipment s88Equipment)
    {
        for (MESEquipmentTypeEnum candidate : MESEquipmentTypeEnum.values())
        {
            if (s88Equipment.hasCapabilityValidation(candidate.getRequiredCapability()))
            {
                return candidate;
            }
        }
        return null;
    }

    public Class<? extends IMESEquipment> getEquipmentClass()
    {
        return equipmentClass;
    }



}
