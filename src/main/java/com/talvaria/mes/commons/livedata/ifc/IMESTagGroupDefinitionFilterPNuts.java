/*
 * Empty extension of the generated PNuts tag group definition filter interface; any methods come
 * from its supertypes.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupDefinitionFilterPNuts;

public interface IMESTagGroupDefinitionFilterPNuts extends IMESGeneratedTagGroupDefinitionFilterPNuts {

}
