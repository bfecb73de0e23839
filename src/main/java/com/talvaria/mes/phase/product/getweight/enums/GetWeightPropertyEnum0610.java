/*
 * Names each get-weight value kept in the runtime phase context and maps it to that context's
 * typed getter and setter. Each constant's name is its storage key, so renaming a constant changes
 * which stored property is read. setValue casts its argument to the constant's type and throws
 * ClassCastException on a mismatch. ZeroActionListener0610 also compares ZERO_STATUS's name
 * against property-change event names.
 */
package com.talvaria.mes.phase.product.getweight.enums;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.phase.product.getweight.IContextProperty0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

public enum GetWeightPropertyEnum0610 implements IContextProperty0610 {
  MANUAL_WEIGH_INPUT_MODE {
    @Override
    public Boolean getValue(final IGetWeightModel0610 model) {
      // No constant overrides toString, so the key is the enum name, for example
      // "MANUAL_WEIGH_INPUT_MODE".
      return model.getContext().getBooleanProperty(toString());
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      model.getContext().setBooleanProperty(toString(), (Boolean) value);
    }
  },
  ZERO_STATUS {
    @Override
    public ZeroStatusEnum0610 getValue(final IGetWeightModel0610 model) {
      // Reads the stored value as a ZeroStatusEnum0610 using the enum class, then casts it to that
      // type.
      return (ZeroStatusEnum0610) model.getContext()
          .getEnumProperty(toString(), ZeroStatusEnum0610.class);
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      model.getContext().setEnumProperty(toString(), (ZeroStatusEnum0610) value);
    }
  },
  TARE {
    @Override
    public IMeasuredValue getValue(final IGetWeightModel0610 model) {
      return model.getContext().getMVProperty(toString());
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      model.getContext().setMVProperty(toString(), (IMeasuredValue) value);
    }
  },
  TARE_TYPE {
    @Override
    public IMESChoiceElement getValue(final IGetWeightModel0610 model) {
      // "TareType" is passed along with the key when reading the choice element.
      return model.getContext().getChoiceElementProperty(toString(), "TareType");
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      model.getContext().setChoiceElementProperty(toString(), (IMESChoiceElement) value);
    }
  },
  WEIGHT {
    @Override
    public IMeasuredValue getValue(final IGetWeightModel0610 model) {
      return model.getContext().getMVProperty(toString());
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      model.getContext().setMVProperty(toString(), (IMeasuredValue) value);
    }
  },
  RESULT {
    @Override
    public GetWeightResultEnum0610 getValue(final IGetWeightModel0610 model) {
      // RESULT is stored as a long and is mapped back by scanning the result constants for a
      // matching long value; a stored value equal to InTolerance.longValue() yields InTolerance.
      Long longProperty = model.getContext().getLongProperty(toString());
      // An unset property reads as null rather than Undefined.
      if (longProperty == null) {
        return null;
      }
      for (GetWeightResultEnum0610 gwre : GetWeightResultEnum0610.values()) {
        // longProperty is unboxed for the comparison; it is non-null at this point.
        if (gwre.longValue()==longProperty) {
          return gwre;
        }
      }
      // A stored number that matches no constant throws instead of returning null.
      throw new IllegalStateException("Unsupported value for enumeration: " + longProperty);
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      // Null clears the stored long; otherwise the constant's long value is written.
      Long l = value != null ? ((GetWeightResultEnum0610)value).longValue() : null;
      model.getContext().setLongProperty(toString(), l);
    }
  },
  OVERRIDE_DEFAULT_TARE {
    @Override
    public IMeasuredValue getValue(final IGetWeightModel0610 model) {
      return model.getContext().getMVProperty(toString());
    }

    @Override
    public <T> void setValue(final IGetWeightModel0610 model, final T value) {
      model.getContext().setMVProperty(toString(), (IMeasuredValue) value);
    }
  }

  ;

  /**
   * Package-private access to the executor's runtime phase context.
   */
  RtPhaseContext getContext(final RtPhaseExecutorGetWeight0610 executor) {
    return executor.getRtPhaseContext();
  }
}
