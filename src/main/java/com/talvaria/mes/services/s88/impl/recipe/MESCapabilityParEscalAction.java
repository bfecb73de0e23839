package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParEscalAction;

/**
 * This class is the implementation of {@link IMESCapabilityParEscalAction}.
 */
public class MESCapabilityParEscalAction extends MESGeneratedCapabilityParEscalAction implements
      IMESCapabilityParEscalAction {

   /**
    * Constructs a new instance with the given key.
    * 
    * @param key
    *           the key
    */
   public MESCapabilityParEscalAction(long key) {
      super(key);
   }


   /**
    * Copy constructor.
    * 
    * @param source
    *           the original instance
    */
   public MESCapabilityParEscalAction(MESCapabilityParEscalAction source) {
      super(source);

   }


   /**
    * Constructs a new instance based on the given row.
    * 
    * @param baseATRow
    *           the original object instance
    */
   public MESCapabilityParEscalAction(ATRow baseATRow) {
      super(baseATRow);

   }


   /**
    * Constructor to instantiate a new detached instance
    */
   public MESCapabilityParEscalAction() {
      super();
      // Only newly created detached instances get the interface defaults; the key, row and copy
      // constructors keep the values they were given.
      this.setExceptionEnabled(IMESCapabilityParEscalAction.DEFAULT_EXCEPTION_ENABLED);
      this.setExceptionRiskClass(IMESCapabilityParEscalAction.DEFAULT_EXCEPTION_RISK_CLASS);
      this.setAlarmEnabled(IMESCapabilityParEscalAction.DEFAULT_ALARM_ENABLED);
   }


   @Override
   public MESDuration getDurationAutoExecutionAsDuration() {
      // A missing stored value gives a null duration, not a zero duration.
      Long oldValue = this.getDurationAutoExecution();
      if (oldValue != null) {
         return MESDuration.fromLong(oldValue);
      } else {
         return null;
      }
   }


   public void setDurationAutoExecutionAsDuration(MESDuration value) {
      MESDuration oldDuration = this.getDurationAutoExecutionAsDuration();
      // A null duration clears the stored value instead of storing zero.
      this.setDurationAutoExecution(value != null ? Long.valueOf(MESDuration.toLong(value))
            : null);
      // The event is fired under the derived property name, so listeners bound to the duration
      // view are notified too.
      this.pcs.firePropertyChange("durationAutoExecutionAsDuration", oldDuration, value);
   }


   @Override
   public IMESCapabilityParEscalAction createCopy(String targetIdentifier) {
      // targetIdentifier is ignored; the copy keeps all values of this instance.
      return new MESCapabilityParEscalAction(this);
   }

}
