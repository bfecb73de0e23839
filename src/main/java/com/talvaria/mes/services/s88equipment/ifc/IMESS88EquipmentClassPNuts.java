/*
 * Repeats the IMESS88EquipmentClass methods in a form where each declared method returns a
 * Response instead of its direct value or void. Overloads taking IMESS88Equipment and
 * IS88EquipmentEntityBase are kept side by side as in the plain interface. It extends
 * IEquipmentClassEntityCommonsPNuts rather than the generated class interface.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;

import java.awt.Color;

public interface IMESS88EquipmentClassPNuts extends IEquipmentClassEntityCommonsPNuts {
    Response contains(IMESS88Equipment equipment);

    Response contains(IS88EquipmentEntityBase entity);

    Response isActive();

    Response isAllowedForIdentification(State state);

    Response isChangedIgnoreStyleClass();

    Response isStyleClass(IMESS88Equipment equipment);

    Response validate(IMESS88Equipment equipment);

    Response validate(IS88EquipmentEntityBase entity);

    Response validateWithResult(IMESS88Equipment equipment);

    Response validateWithResult(IS88EquipmentEntityBase entity);

    Response validateStatusGraphsWithResult(IMESS88Equipment equipment);

    Response validateStatusGraphsWithResult(IS88EquipmentEntityBase entity);

    Response getUiBackgroundColor();

    Response getUiForegroundColor();

    Response getUiIconName();

    Response getAssociatedEntities();

    Response getEquipments();

    Response getPropertiesDisplayedOnTileable();

    Response getStatusGraphsDisplayedOnTileable();

    /**
     * Unlike the plain interface, these addEquipment overloads declare no checked
     * S88EquValidationMismatchException, so the compiler does not force callers to handle one.
     */
    Response addEquipment(IMESS88Equipment equipment);

    Response addEquipment(IS88EquipmentEntityBase entity);

    Response removeEquipment(IMESS88Equipment equipment);

    Response removeEquipment(IS88EquipmentEntityBase entity);

    Response setUiBackgroundColor(Color color);

    Response setUiForegroundColor(Color color);

    Response setUiIconName(String iconName);
}
