/*
 * Identification check for identified items whose extended message is always the plain check
 * message; the constructor passes every argument unchanged to the base class.
 */
package com.talvaria.mes.shared.product.wd.checks;

import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheck0610;
import com.talvaria.mes.shared.phase.matident.check.PhaseCheckConfiguration0610;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PhaseIdentificationCheckIdentifiedItem0610
    extends AbstractPhaseIdentificationCheck0610<IIdentifiedItem0610> {

    public PhaseIdentificationCheckIdentifiedItem0610(CheckType argType, String argBeanName, String argCheckKey,
            PhaseCheckConfiguration0610 checkConfig, List<Object> argParams,
            Map<String, Object> argContext) {
        super(argType, argBeanName, argCheckKey, checkConfig, argParams, argContext);
    }

    /**
     * Neither the item nor the exceptions reported by the check are used, so every failure of this
     * check shows the same text.
     */
    @Override
    public String getExtendedMessage(IIdentifiedItem0610 barcodeIdentifier,
            final Collection<String> exceptionsFromCheck) {
        return getMessage();
    }

}
