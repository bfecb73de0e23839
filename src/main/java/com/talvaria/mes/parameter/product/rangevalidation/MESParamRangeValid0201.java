/*
 * Turns the stored range row into the wrapped reference value and six limits that range-validation
 * code reads. Each lower/upper pair shares a type column: LH for L and H, LLHH for LL and HH,
 * LLLHHH for LLL and HHH. When that type is Relative, the stored limit is an offset from the
 * reference value; otherwise it is used as stored. Limits are then converted to defaultUoM, which
 * initDefaultUoM has to set first. Failed arithmetic or conversion is logged and gives null.
 */
package com.talvaria.mes.parameter.product.rangevalidation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;
import com.talvaria.mes.shared0200.product.range.Range;
import com.talvaria.mes.shared0200.product.ui.extensions.IRangeValidationUIConf;
import com.talvaria.mes.shared0200.product.util.MessageUtil;
import com.talvaria.mes.shared0200.product.validation.IRangeValidationDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESParamRangeValid0201 extends MESGeneratedParamRangeValid0201 implements
    IMESProcessParameterData, IRangeValidationDAO<MeasuredValueWrapper>,
    IRangeValidationUIConf<MeasuredValueWrapper> {

  /**
   * Logs under the Range class's category, not under this class's.
   */
  private static final Log LOGGER = LogFactory.getLog(Range.class);
  /**
   * Target unit for every limit; it stays null until initDefaultUoM is called, and while it is
   * null convert returns values in their stored unit.
   */
  private IUnitOfMeasure defaultUoM;

  public MESParamRangeValid0201(long id) {
    super(id);
  }

  public MESParamRangeValid0201(MESParamRangeValid0201 other) {
    super(other);
  }

  public MESParamRangeValid0201(ATRow row) {
    super(row);
  }

  public MESParamRangeValid0201() {
    super();
  }

  /**
   * Lists the raw stored values from the lowest limit to the highest, with the reference in the
   * middle, then the three limit types and the default value; relative limits appear as offsets
   * and nothing is converted.
   */
  public String getDataAsString() {
    String sep = "; ";
    return MessageUtil.toString(getLLLLimit())
        + sep + MessageUtil.toString(getLLLimit())
        + sep + MessageUtil.toString(getLLimit())
        + sep + MessageUtil.toString(getReferenceValue())
        + sep + MessageUtil.toString(getHLimit())
        + sep + MessageUtil.toString(getHHLimit())
        + sep + MessageUtil.toString(getHHHLimit())
        + sep + LimitType.getLocalizedMessage(getLHType())
        + sep + LimitType.getLocalizedMessage(getLLHHType())
        + sep + LimitType.getLocalizedMessage(getLLLHHHType())
        + sep + MessageUtil.toString((getDefaultValue()));

  }

  public void initDefaultUoM(IUnitOfMeasure defaultUoM) {
    this.defaultUoM = defaultUoM;
  }

  /**
   * The reference value is not converted to defaultUoM, unlike the six limits.
   */
  @Override
  public MeasuredValueWrapper getWrappedReferenceValue() {
    return wrap(getReferenceValue());
  }

  @Override
  public MeasuredValueWrapper getWrappedLLLLimit() {
    // Example: with type Relative, a reference of 100 kg and a stored LLL limit of 10 kg give 90
    // kg, which is then converted; otherwise the 10 kg itself is converted.
    if (LimitType.valueOf(getLLLHHHType()) == LimitType.Relative) {
      return wrap(getAbsoluteLower(getLLLLimit()));
    }
    return wrap(convert(getLLLLimit(), defaultUoM));
  }

  @Override
  public MeasuredValueWrapper getWrappedLLLimit() {
    if (LimitType.valueOf(getLLHHType()) == LimitType.Relative) {
      return wrap(getAbsoluteLower(getLLLimit()));
    }
    return wrap(convert(getLLLimit(), defaultUoM));
  }

  @Override
  public MeasuredValueWrapper getWrappedLLimit() {
    if (LimitType.valueOf(getLHType()) == LimitType.Relative) {
      return wrap(getAbsoluteLower(getLLimit()));
    }
    return wrap(convert(getLLimit(), defaultUoM));
  }

  @Override
  public MeasuredValueWrapper getWrappedHLimit() {
    if (LimitType.valueOf(getLHType()) == LimitType.Relative) {
      return wrap(getAbsoluteUpper(getHLimit()));
    }
    return wrap(convert(getHLimit(), defaultUoM));
  }

  @Override
  public MeasuredValueWrapper getWrappedHHLimit() {
    if (LimitType.valueOf(getLLHHType()) == LimitType.Relative) {
      return wrap(getAbsoluteUpper(getHHLimit()));
    }
    return wrap(convert(getHHLimit(), defaultUoM));
  }

  @Override
  public MeasuredValueWrapper getWrappedHHHLimit() {
    if (LimitType.valueOf(getLLLHHHType()) == LimitType.Relative) {
      return wrap(getAbsoluteUpper(getHHHLimit()));
    }
    return wrap(convert(getHHHLimit(), defaultUoM));
  }

  /**
   * Null passes through, so an unset limit stays null instead of becoming an empty wrapper.
   */
  protected MeasuredValueWrapper wrap(MeasuredValue measuredValue) {
    return measuredValue == null ? null
        : new MeasuredValueWrapper(measuredValue);
  }

  /**
   * Reference minus offset. There is no null check on the reference, so a missing reference ends
   * in the catch and yields null with an error logged.
   */
  protected MeasuredValue getAbsoluteLower(MeasuredValue relativeLimit) {
    try {
      return convert(MeasuredValueUtilities.toMeasuredValue(getReferenceValue().subtract(relativeLimit)), defaultUoM);
    } catch (Exception e) {
      LOGGER.error("Failed constructing absolute lower limit, subtraction failed", e);
    }
    return null;
  }

  protected MeasuredValue getAbsoluteUpper(MeasuredValue relativeLimit) {
    // Unlike the lower side, a missing reference returns null here before any arithmetic and
    // without logging.
    if (getReferenceValue() == null) {
      return null;
    }

    try {
      return convert(MeasuredValueUtilities.toMeasuredValue(getReferenceValue().add(relativeLimit)), defaultUoM);
    } catch (Exception e) {
      LOGGER.error("Failed constructing absolute upper limit, addition failed", e);
    }
    return null;
  }

  protected MeasuredValue convert(MeasuredValue measure, IUnitOfMeasure uom) {
    // The unit is checked before the measure, so with no unit even a null measure returns from
    // here, and only this message is logged.
    if (uom == null) {
      LOGGER.info("no default unit of measure was defined");
      return measure;
    }

    if (measure == null) {
      LOGGER.info("some limit value was not defined");
      return null;
    }

    try {
      return MeasuredValueUtilities.toMeasuredValue(measure.convert(uom));
    } catch (Exception e) {
      LOGGER.error("Conversion of measured value failed", e);
    }
    return null;
  }
}
