/*
 * Extends the generated ERP BOM header filter with one sort helper; both constructors only pass
 * through to the generated base.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeaderFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedERPBomHeaderFilter;

public class MESERPBomHeaderFilter extends MESGeneratedERPBomHeaderFilter implements IMESERPBomHeaderFilter
{
	private static final long serialVersionUID = 1L;

	public MESERPBomHeaderFilter(Server server)
	{
		super(server);
	}

	public MESERPBomHeaderFilter()
	{
		super();
	}

	public void sortByMaterialAndAlternative()
	{
		// Material is added as an order column first and alternative second, and both use sort
		// flag 1.
		addOrderATColumnBy("X_material", (short) 1);
		addOrderATColumnBy("X_alternative", (short) 1);
	}
}
