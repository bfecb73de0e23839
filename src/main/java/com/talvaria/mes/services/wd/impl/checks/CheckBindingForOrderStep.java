package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.cleaning.CleaningDemand;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException0;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/**
 * Checks a room for the matching order step if it can be bound. A veto against setting the
 * GxP context of the order step and a cleaning demand of the room are reported as warnings.
 * 
 */
public class CheckBindingForOrderStep extends AbstractWeighingCheck {

    /**
     * @see com.talvaria.mes.services.wd.impl.checks.AbstractWeighingCheck
     * #performChildCheck(com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter,
     * int)
     */
    @Override
    protected void performChildCheck(final ExecuteCheckParameter parameterObject,
        final int weighingType) {

        // The weighing type is not used; the check runs for every weighing type the base class
        // accepts.
        final OrderStep os = parameterObject.getOrderStep();
        final IMESRoomEquipment room = parameterObject.getRoom();
        final MesWeighingMode currentWeighingMode = parameterObject.getCurrentWeighingMode();
        final IGxPContextMapService gxpContextMapService = ServiceFactory
            .getService(IGxPContextMapService.class);
        // One GxP context, built from the order step and the current weighing mode, feeds both the
        // veto check and the cleaning check.
        final GxPContextMap orderStepMap =
            gxpContextMapService.createGxPContextForOrderStep(os, currentWeighingMode);
        final IMESRoomEquipmentService equipmentService = ServiceFactory
            .getService(IMESRoomEquipmentService.class);

        // A veto is only a warning and does not end the check; the cleaning check below runs
        // whether or not a veto was raised.
        try {
            // check whether the GxP context of the order step may be set on the room
            equipmentService.checkSetGxpContext(room, orderStepMap);
        } catch (final GxpContextSetVetoException0 exception) {
            // report as warning and continue with the cleaning check below

            getWarningList().add(exception.getLocalizedMessage());
        } catch (final GxpContextSetVetoException exception) {
            // this message equals message of exception

            getWarningList().add(exception.getLocalizedMessage());
        }
        // check for cleaning
        final IMESChoiceElement myCleaningContext =
            equipmentService.calculateCleaningDemand(room, orderStepMap);
        // A cleaning demand adds its localized reason as a warning, so a veto warning and a
        // cleaning warning can both be reported.
        if (CleaningDemand.hasCleaningDemand(myCleaningContext)) {
            getWarningList().add(
                RoomCleaningRulesEvaluator.getLocalizedReasonFor(myCleaningContext));
        }
    }
}
