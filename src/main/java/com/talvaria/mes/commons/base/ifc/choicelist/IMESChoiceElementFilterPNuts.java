package com.talvaria.mes.commons.base.ifc.choicelist;

import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceElementFilterPNuts;

/**
 * <p>
 * Interface for filtering choice-elements.
 * </p>
 */
public interface IMESChoiceElementFilterPNuts extends IMESGeneratedChoiceElementFilterPNuts {

	// empty because all needed methods are already present via generated DS-IFC

}
