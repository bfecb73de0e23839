/*
 * Deprecated subclass that adds nothing to MESLineItemHelper and only inherits its behavior.
 */
package com.talvaria.mes.commons.shared.phase.viewhelper;

import com.talvaria.mes.commons.base.ifc.choicelist.MESLineItemHelper;

@Deprecated
public class GetChoiceValueHelper0201 extends MESLineItemHelper {
}
