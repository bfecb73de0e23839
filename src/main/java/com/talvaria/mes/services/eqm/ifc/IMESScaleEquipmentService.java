/*
 * Declares the scale equipment service. It loads a scale by name, key, inventory number or
 * barcode, and finds the scales of a work center. It passes selected scales through testing and
 * calibration cycle checks and queries calibration and testing status and expiry. It applies named
 * triggers to either status graph and validates scales, reporting failures through
 * ScaleValidationException.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.List;
import java.util.Locale;

public interface IMESScaleEquipmentService extends IMESEquipmentService
{




    List<IMESScaleEquipment> findMESScalesForMESWorkCenter(IMESWorkCenter resource);


    IMESScaleEquipment loadMESScaleEquipmentByName(String name);


    IMESScaleEquipment loadMESScaleEquipmentByKey(long key);

    /**
     * A separate legacy load by key sits beside loadMESScaleEquipmentByKey; both return a single
     * scale.
     */
    IMESScaleEquipment legacyLoadMESScaleEquipmentByKey(long key);


    IMESScaleEquipment loadMESScaleEquipmentByInventoryNumber(String inventoryNumber);


    IMESScaleEquipment loadMESScaleEquipmentByBarcode(String barcode);

    /**
     * Both cycle checks take the selected scales and return a list of scales rather than a
     * boolean.
     */
    List<IMESScaleEquipment> checkTestingCycle(List<IMESScaleEquipment> selectedScales);

    List<IMESScaleEquipment> checkCalibrationCycle(List<IMESScaleEquipment> selectedScales);

    boolean isCalibrated(IMESScaleEquipment scale);


    /**
     * The status queries come in layers: plain isCalibrated and isTested, each combined with a
     * non-expired graph, and combined forms covering both graphs.
     */
    boolean isCalibratedAndCalibrationGraphNotExpired(IMESScaleEquipment scale);


    boolean isCalibrationExpired(IMESScaleEquipment scale);


    IS88StatusGraphFireTriggerResult applyCalibrationStatusTrigger(IMESScaleEquipment scale, String triggerName);

    boolean isTested(IMESScaleEquipment scale);


    boolean isTestedAndTestingGraphNotExpired(IMESScaleEquipment scale);

    boolean isTestingExpired(IMESScaleEquipment scale);

    boolean isCalibratedAndTestedAndGraphsNotExpired(IMESScaleEquipment scale);



    boolean isCalibrationOrTestingExpired(IMESScaleEquipment scale);


    IS88StatusGraphFireTriggerResult applyTestingStatusTrigger(IMESScaleEquipment scale, String triggerName);


    /**
     * Validation failures surface as ScaleValidationException, which getLocale also declares.
     */
    void validateScale(final IMESScaleEquipment scale) throws ScaleValidationException;

    void validateManualScale(final IMESScaleEquipment scale) throws ScaleValidationException;


    boolean isManualScale(IMESScaleEquipment scale);


    Locale getLocale(IMESScaleEquipment equipment) throws ScaleValidationException;

    boolean isScalesEquipment(final IMESS88Equipment s88Equipment);


    /**
     * Takes the load as a String together with a runtime phase.
     */
    void updateCurrentLoad(final IMESScaleEquipment equipment, String load, IMESRtPhase phase);
}
