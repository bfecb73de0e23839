/*
 * Checked MESException subtype that declares no constructors, so only the default one exists.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class WDManualScaleInputParseException0500 extends MESException {

    private static final long serialVersionUID = 1L;

}
