/*
 * Mutable pair of a scale and its calibration deviation as a measured value, filled either through
 * the two-argument constructor or through the setters after the no-argument one.
 */
package com.talvaria.mes.apps.wd.impl.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

/**
 * Holds a scale together with its calibration deviation.
 */
public class ScaleCalibrationDeviationModel {

    private IMESScaleEquipment mesScaleEquipment;
    private MeasuredValue deviation;

    /**
     * Leaves both fields null until the setters are called.
     */
    public ScaleCalibrationDeviationModel() {
        super();
    }

    /**
     * Stores both references as given, with no null check or copy.
     */
    public ScaleCalibrationDeviationModel(IMESScaleEquipment mesScale, MeasuredValue inDeviation) {
        super();
        this.mesScaleEquipment = mesScale;
        this.deviation = inDeviation;
    }

    public void setMesScaleEquipment(IMESScaleEquipment mesScale) {
        this.mesScaleEquipment = mesScale;
    }
    public IMESScaleEquipment getMesScaleEquipment() {
        return this.mesScaleEquipment;
    }

    public void setDeviation(MeasuredValue deviation) {
        this.deviation = deviation;
    }
    public MeasuredValue getDeviation() {
        return this.deviation;
    }
}
