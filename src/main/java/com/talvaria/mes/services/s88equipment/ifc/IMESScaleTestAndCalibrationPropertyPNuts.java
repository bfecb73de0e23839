/*
 * Response-returning form of IMESScaleTestAndCalibrationProperty, extending the PNuts change
 * history property interface instead of the typed one. It repeats the comment accessors, all three
 * addTestWeight overloads, removal, clearing and the display strings, and setters and other void
 * methods here return a Response.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.math.BigDecimal;

public interface IMESScaleTestAndCalibrationPropertyPNuts extends IChangeHistoryCreatingEquipmentPropertyPNuts {

    Response removeTestWeight(IMESScaleTestWeight testWeight);

    /**
     * This overload takes three MeasuredValue arguments and no separate unit, whereas the
     * BigDecimal overload adds one IUnitOfMeasure parameter.
     */
    Response addTestWeight(String identifier, MeasuredValue nominal, MeasuredValue lowerTolerance, MeasuredValue upperTolerance);

    Response addTestWeight(String identifier, BigDecimal nominal, BigDecimal lowerTolerance, BigDecimal upperTolerance, IUnitOfMeasure unitOfMeasure);

    Response createTestWeight();

    Response getCalibrationComment();

    Response getTestingComment();

    Response toDisplayString();

    Response toUnlocalizedString();

    Response getTestWeights();

    Response addTestWeight(IMESScaleTestWeight testWeight);

    Response clearTestWeights();

    Response setCalibrationComment(String comment);

    Response setTestingComment(String comment);

}
