/*
 * Adds nothing; it names the generated tag group definition filter so IMESLDTagService can return
 * it.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupDefinitionFilter;

public interface IMESTagGroupDefinitionFilter extends IMESGeneratedTagGroupDefinitionFilter {

}
