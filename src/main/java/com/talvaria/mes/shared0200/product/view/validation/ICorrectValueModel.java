/*
 * Model contract for a correct-value view: old and new values each in two forms, the exception
 * text and risk class, a settable violation count and a validation trigger.
 */
package com.talvaria.mes.shared0200.product.view.validation;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

public interface ICorrectValueModel
{
    String getExceptionText();

    String getNewValue();

    String getNewValueStr();
    
    void resetNewValue();

    String getOldValue();

    String getOldValueStr();

    IMESExceptionRecord.RiskClass getRiskClassEnum();

    void setViolationCount(int pViolationCount);

    int getViolationCount();

    boolean performValidation();
}
