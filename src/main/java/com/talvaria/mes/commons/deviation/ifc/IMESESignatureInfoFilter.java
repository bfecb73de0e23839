/*
 * Filter for signature infos that combines its generated filter with creation-time sorting.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureInfoFilter;

public interface IMESESignatureInfoFilter extends IMESGeneratedESignatureInfoFilter,
												  IMESATObjectFilterWithCreationTimeSorting {

}
