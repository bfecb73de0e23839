package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.helper.CategoricalObjectRevision;

/**
 * DS List revision Objecthelper class.
 * 
 * 
 */
@SuppressWarnings("serial")
public class ListRevision extends CategoricalObjectRevision implements
		IListRevision {

	/**
	 * Instantiates a new list revision.
	 */
	public ListRevision() {
		// All behavior comes from CategoricalObjectRevision. This class adds only the
		// IListRevision type.
		super();
	}

}
