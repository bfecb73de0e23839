package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;

/**
 * Base Interface for a scale test weight.
 *
 * <p>This interface shall be implemented in extensions of MES-WS for Testweight definitions to be supported by
 * {@link IMESScaleTestAndCalibrationProperty}.
 *
 */
public interface IScaleTestWeight {

  /**
   * Returns the sequence number of the testweight.
   *
   */
  Long getSequence();

  /**
   * Returns a position identifier of the testweight.
   *
   */
  String getPosition();

  /**
   * Returns the expected value for the testweight.
   *
   */
  MeasuredValue getExpectedValue();

  /**
   * Returns the lower tolerance for the testweight.
   *
   */
  MeasuredValue getLowerTolerance();

  /**
   * Returns the upper tolerance for the testweight.
   *
   */
  MeasuredValue getUpperTolerance();

  /**
   * Returns the unit of measure for the testweight, expected value and tolerances.
   *
   */
  UnitOfMeasure getUnitOfMeasure();
}
