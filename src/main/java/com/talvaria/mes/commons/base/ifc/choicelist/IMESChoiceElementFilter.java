package com.talvaria.mes.commons.base.ifc.choicelist;

import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceElementFilter;

/**
 * <p>
 * Interface for filtering choice-elements.
 * </p>
 */
public interface IMESChoiceElementFilter extends IMESGeneratedChoiceElementFilter {

	// empty because all needed methods are already present via generated DS-IFC
}
