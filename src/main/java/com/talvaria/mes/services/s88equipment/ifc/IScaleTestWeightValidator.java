package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Base interface for a {@link IScaleTestWeight} validator.
 *
 * <p>This interface has to be implemented and bound in the WsContainer to provide an implementation for a validator for
 * {@link IScaleTestWeight}.
 *
 * <p>If such an implementation is provided and bound, the execution of {@link IValidateableForEntity#doValidate()} for
 * {@link IMESScaleTestAndCalibrationProperty} will be extended by execution of the
 * {@link #validateScaleTestWeight(IScaleTestWeight)} to validate a {@link IScaleTestWeight} implementation
 * provided by its appropriate provider.
 *
 * <p>If no binding execption occurs when trying to resolve {@link IScaleTestWeightValidator} by
 * {@link IMESServiceContainer} the validation will be automatically by default be applied during invoking of
 * {@link IValidateableForEntity#doValidate()} for a {@link IMESScaleTestAndCalibrationProperty}.
 *
 * <p>Example implementation:
 *
 * <pre>
 * public class SampleScaleTestWeight implements IScaleTestWeight
 *  {
 *    private Long sequence;
 *    private String position;
 *    private MeasuredValue expectedValue;
 *    private MeasuredValue lowerTolerance;
 *    private MeasuredValue upperTolerance;
 *    private UnitOfMeasure unitOfMeasure;
 *    
 *    {@literal
 *    @for(Long sequence : new Long[]{1l, 2l, 4l, 5l, 8l, 10l, 20l, 50l})
 *    getSequence() => sequence
 *    setSequence(Long sequence)
 *    }
 *    
 *    {@literal
 *    @for(String position : String[] {"L1", "L2", "L3", "L4", "L5", "R1", "R2", "R3", "R4", "R5"})
 *    getPosition() => postion
 *    setPosition(String position)
 *    }
 *    
 *    {@literal
 *    @for(Double expectedValue : new Double[] {22.86d, 10.0d})
 *    getExpectedValue() => expectedValue
 *    setExpectedValue(MeasuredValue expectedValue)
 *    }
 *    
 *    {@literal
 *    @for(Double lowerTolerance : new Double[] {0.01525, 0.00600})
 *    getLowerTolerance() => lowerTolerance
 *    setLowerTolerance(MeasuredValue lowerTolerance)
 *    }
 *    
 *    {@literal
 *    @for(Double upperTolerance : new Double[] {0.01525, 0.00600})
 *    getUpperTolerance() => upperTolerance
 *    setUpperTolerance(MeasuredValue upperTolerance)
 *    }
 *    
 *    {@literal
 *    @for(UnitOfMeasure unitOfMeasure : new UnitOfMeasure[] {UnitOfMeasure.KG, UnitOfMeasure.LBS})
 *    getUnitOfMeasure() => unitOfMeasure
 *    setUnitOfMeasure(UnitOfMeasure unitOfMeasure)
 *    }
 *  }
 * </pre>
 *
 */
public interface IScaleTestWeightValidator extends IMESService {

  /**
   * Validates the passed {@link IScaleTestWeight}.
   *
   * @param scaleTestWeight instance of the TestWeight to be validated, never null
   * @return a list of all validation errors, may be empty, never null
   */
  List<String> validateScaleTestWeight(IScaleTestWeight scaleTestWeight);
}
