package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.util.List;

/**
 * Subclasses decide, through canValidationIssuesStillBeFixed(), whether collected issues are
 * reported as errors or only as warnings.
 */
public abstract class AbstractObjectValidator {

  public abstract boolean validate(List<IValidationMessage> validationMessages);

  protected abstract boolean canValidationIssuesStillBeFixed();

  /**
   * Adds all messages which were collected inside this validation result to the validationMessages list.
   * The mainErrorMsgId is used to describe the validation result, the second parameter (if existing) is used as 
   * first parameter for interpolation of the message.
   * @param validationResult
   * @param validationMessages
   * @param mainErrorMsgId
   * @param msgArgs first argument is used as parameter for interpolation
   */
  protected void addValidationResult(IValidationError validationResult, List<IValidationMessage> validationMessages, String mainErrorMsgId,
          String... msgArgs) {
  	// Issues that can no longer be fixed are added as errors. While a fix is still possible, the
  	// same issues are added as warnings instead.
  	if( !canValidationIssuesStillBeFixed() ) {
  		ValidationMessageUtils.addValidationResultToValidationMessages(validationResult, validationMessages, mainErrorMsgId, msgArgs);
  	} else {
  		ValidationMessageUtils.addValidationResultAsWarningToValidationMessages(validationResult, validationMessages, mainErrorMsgId, msgArgs);
  	}
  }

}
