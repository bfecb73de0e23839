/*
 * Base for process parameter data objects: each constructor passes its argument unchanged to the
 * bulk-database superclass, and the save hook keeps the superclass row preparation.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;

/**
 * Base class for process parameter data objects.
 *
 */
public abstract class AbstractProcessParameterData extends MESATObjectSupportingBulkDBOperations implements IMESProcessParameterData {
	

	public AbstractProcessParameterData() {
		super();
	}
	
	public AbstractProcessParameterData(long key) {
		super(key);
	}
	
	public AbstractProcessParameterData(ATRow row) {
		super(row);
	}
	
	public AbstractProcessParameterData(MESATObjectSupportingBulkDBOperations source) {
		super(source);
	}

	/**
	 * Subclasses that override this should return the super call's Response so the inherited row
	 * preparation still runs before a save.
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}
	
}
