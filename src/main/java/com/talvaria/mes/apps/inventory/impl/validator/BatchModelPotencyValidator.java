package com.talvaria.mes.apps.inventory.impl.validator;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.commons.ifc.functional.PotencyChecksHelper;
import com.talvaria.validation.Validator;

import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Field value validator for a batch model potency: checks its unit of measure and that it is not negative.
 *
 */
public class BatchModelPotencyValidator extends Validator {

  private List<String> errorMsgs = new Vector<String>();

  /**
   * Constructor for the validators
   * 
   * @param bean the bean whose property is being validated
   * @param validationConfig the validation configuration
   * @param warnMsg the warning message
   * @param errorMsg the error message
   */
  public BatchModelPotencyValidator( Object bean, String validationConfig, String warnMsg,
          String errorMsg ) {
    super( bean, validationConfig, warnMsg, errorMsg );
  }

  @Override
  protected int _validate( Object in ) {
    // The list is reset on each call so that messages from an earlier input never reach
    // getValidationMessage.
    errorMsgs.clear();
    // Any other input type adds no message and returns 0.
    if ( in instanceof IMeasuredValue ) {
      IMeasuredValue value = (IMeasuredValue) in;
      if ( !PotencyChecksHelper.checkPotencyUoMValid( value ) ) {
        List<String> validUoMs = MESConfiguration.getMESConfiguration().getList(
                "UoMsOfPotency",
                PotencyChecksHelper.DEFAULT_POTENCY_UOMS,
                "Potency Uoms" );
        errorMsgs.add( I18nMessageUtility.getLocalizedMessage(
                "ui_Inventory",
                "batchPotencyPercent_ValidationMsg",
                new Object[] { StringUtils.join( validUoMs, ", " ) } ) );
      }
      // Zero potency passes; only a negative value fails. Both checks always run, so one value can
      // yield two messages.
      if ( value.getValue().signum() == -1 ) {
        errorMsgs.add( I18nMessageUtility.getLocalizedMessage( "ui_Inventory", "batchPotencyNegative_ValidationMsg" ) );
      }
    }
    // 2 when any check failed, 0 otherwise
    return ( errorMsgs.size() > 0 ) ? 2 : 0;
  }

  /**
   * The message argument is ignored. The text comes only from the last _validate run and is empty
   * when that run passed.
   */
  @Override
  protected String getValidationMessage( String message ) {
    boolean firstTime = true;
    StringBuilder builder = new StringBuilder();
    for ( String msg : errorMsgs ) {
      if ( ! firstTime ) { builder.append( StringConstants.LINE_BREAK );}
      builder.append( msg );
      firstTime = false;
    }
    return builder.toString();
  }
}
