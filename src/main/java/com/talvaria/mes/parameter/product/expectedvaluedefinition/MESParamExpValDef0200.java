package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.ui.extensions.IExpectedValueDefinitionUIConf;
import com.talvaria.mes.shared0200.product.util.MessageUtil;
import com.talvaria.mes.shared0200.product.validation.IExpectedValueDefinitionDAO;

import org.apache.commons.lang3.StringUtils;

/**
 * AdvancedType Object for the AdvancedType RS_ParamExpValDef0200.
 */
public class MESParamExpValDef0200 extends MESGeneratedParamExpValDef0200 implements IMESProcessParameterData, IExpectedValueDefinitionDAO, IExpectedValueDefinitionUIConf {

   /**
    * Constructor for the Advanced Type class, its parent class and the default values.
    * @param  id the ATRowID for the instance
    */
   public MESParamExpValDef0200(long id) {
      super(id);
      // Defaults are applied after the row is attached and only to null fields, so values loaded
      // from an existing row are kept. The other constructors do the same.
      setDefaultValues();
   }

   /**
    * Constructor for the Advanced Type class and its parent class.
    * It accepts the parent class as parameter for initializing the instance.
    * @param  other the potential parent class
    */
   public MESParamExpValDef0200(MESParamExpValDef0200 other) {
      super(other);
      setDefaultValues();
   }

   /**
    * Constructor for the Advanced Type class and its parent class.
    * @param  dgtATRow the datasweep atrow as the basic for initializing the object
    */
   public MESParamExpValDef0200(ATRow dgtATRow) {
      super(dgtATRow);
      setDefaultValues();
   }

   /**
    * Constructor for the Advanced Type class and its parent class.
    */
   public MESParamExpValDef0200() {
      super();
      setDefaultValues();
   }

   /**
    * This method returns a String containing the essential business parameters depending by the implementation
    * @return String
    */
   @Override
   public String getDataAsString() {
      // Joins five fields with "; " in this order: enabled, show in execution, name, risk class,
      // message. A null Enabled counts as false, and a null name or message becomes empty. For
      // example, a null name with the message "m" gives "...; ...; ; <risk>; m". ShowInExecution
      // is read without a null check, so it must stay non-null, as the constructors leave it.
      return I18nMessageUtility.getLocalizedMessage("ui_Common",
          getEnabled() != null && getEnabled().booleanValue() ? "Boolean_true" : "Boolean_false") + "; " +
          I18nMessageUtility.getLocalizedMessage("ui_Common",
              getShowInExecution().booleanValue() ? "Boolean_true" : "Boolean_false") + "; " +
          StringUtils.defaultString(getExpectedValueName()) + "; " +
          MessageUtil.getLocalizedMessage("RiskClass", getRiskAssessment()) + "; " + StringUtils.defaultString(getMessage());
   }

   /**
    * Fills only null fields. Risk assessment defaults to the high risk class and show in execution
    * defaults to false. Enabled has no default.
    */
   private void setDefaultValues() {
      if (getRiskAssessment() == null) {
         setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());     
      }
      if (getShowInExecution() == null) {
         setShowInExecution(Boolean.FALSE);       
      }
  }
}
