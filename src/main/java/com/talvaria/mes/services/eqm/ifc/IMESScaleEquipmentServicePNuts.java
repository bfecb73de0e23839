/*
 * Offers each scale service operation with the same parameters, but every method returns a
 * Response. None declares ScaleValidationException, so boolean answers, loaded scales and
 * validation outcomes all come back through the Response.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.List;

public interface IMESScaleEquipmentServicePNuts extends IMESEquipmentServicePNuts
{
    Response isCalibrated(IMESScaleEquipment scale);

    Response isCalibratedAndCalibrationGraphNotExpired(IMESScaleEquipment scale);

    Response isCalibratedAndTestedAndGraphsNotExpired(IMESScaleEquipment scale);

    Response isCalibrationExpired(IMESScaleEquipment scale);

    Response isCalibrationOrTestingExpired(IMESScaleEquipment scale);

    Response isManualScale(IMESScaleEquipment scale);

    Response isScalesEquipment(IMESS88Equipment s88Equipment);

    Response isTested(IMESScaleEquipment scale);

    Response isTestedAndTestingGraphNotExpired(IMESScaleEquipment scale);

    Response isTestingExpired(IMESScaleEquipment scale);

    Response legacyLoadMESScaleEquipmentByKey(long key);

    Response loadMESScaleEquipmentByBarcode(String barcode);

    Response loadMESScaleEquipmentByInventoryNumber(String inventoryNumber);

    Response loadMESScaleEquipmentByKey(long key);

    Response loadMESScaleEquipmentByName(String name);

    Response applyCalibrationStatusTrigger(IMESScaleEquipment scale, String triggerName);

    Response applyTestingStatusTrigger(IMESScaleEquipment scale, String triggerName);

    /**
     * Takes a raw List, unlike the typed List<IMESScaleEquipment> in the service, so element types
     * are not checked at compile time; checkTestingCycle below does the same.
     */
    Response checkCalibrationCycle(List selectedScales);

    Response checkTestingCycle(List selectedScales);


    Response findMESScalesForMESWorkCenter(IMESWorkCenter resource);


    Response getLocale(IMESScaleEquipment equipment);

    Response updateCurrentLoad(IMESScaleEquipment equipment, String load, IMESRtPhase phase);

    /**
     * The typed validate methods throw ScaleValidationException; these declare no checked
     * exception and return a Response.
     */
    Response validateManualScale(IMESScaleEquipment scale);

    Response validateScale(IMESScaleEquipment scale);
}
