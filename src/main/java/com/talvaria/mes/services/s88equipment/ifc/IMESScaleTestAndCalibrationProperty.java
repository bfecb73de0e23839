/*
 * Declares an equipment property extending IChangeHistoryCreatingEquipmentProperty typed on
 * IMESScaleTestAndCalibration. Besides testing and calibration comments, it offers the same test
 * weight list operations as the record itself. Two further addTestWeight overloads build a weight
 * from an identifier, a nominal value and lower and upper tolerances, given either as BigDecimal
 * plus one IUnitOfMeasure or as three MeasuredValue objects.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.math.BigDecimal;
import java.util.List;

public interface IMESScaleTestAndCalibrationProperty extends IChangeHistoryCreatingEquipmentProperty<IMESScaleTestAndCalibration> {
    String getTestingComment();

    void setTestingComment(String comment);

    String getCalibrationComment();

    void setCalibrationComment(String comment);

    List<IMESScaleTestWeight> getTestWeights();

    IMESScaleTestWeight createTestWeight();

    void addTestWeight(IMESScaleTestWeight testWeight);

    /**
     * Both build-and-add overloads return the created IMESScaleTestWeight, unlike the void
     * overload that adds an existing weight.
     */
    IMESScaleTestWeight addTestWeight(String identifier, BigDecimal nominal, BigDecimal lowerTolerance, BigDecimal upperTolerance, IUnitOfMeasure unitOfMeasure);

    IMESScaleTestWeight addTestWeight(String identifier, MeasuredValue nominal, MeasuredValue lowerTolerance, MeasuredValue upperTolerance);

    boolean removeTestWeight(IMESScaleTestWeight testWeight);

    void clearTestWeights();

    String toDisplayString();

    String toUnlocalizedString();
}
