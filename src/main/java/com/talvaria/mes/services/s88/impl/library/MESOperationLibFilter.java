/*
 * Search filter for operation library templates. The generic name searches delegate to the
 * generated operation-library-name conditions. The key and unique-name searches target the key and
 * name of the underlying AT row. Each method returns this filter, so calls can be chained to
 * combine conditions.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLibFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedOperationLibFilter;

public class MESOperationLibFilter extends MESGeneratedOperationLibFilter implements IMESOperationLibFilter {
	private static final long serialVersionUID = 1L;

	public MESOperationLibFilter(Server server) {
		super(server);
	}

	public MESOperationLibFilter() {
		super();
	}


	/**
	 * Generic methods to search for a building block template by name, mapped to
	 * the operation library name.
	 */

	@Override
	public ILibraryEntityFilter forNameEqualTo(String name) throws DatasweepException {
		return forOperationLibNameEqualTo(name);
	}

	@Override
	public ILibraryEntityFilter forNameStartingWith(String name) throws DatasweepException {
		return forOperationLibNameStartingWith(name);
	}

	@Override
	public ILibraryEntityFilter forNameContaining(String name) throws DatasweepException {
		return forOperationLibNameContaining(name);
	}


	@Override
	public ILibraryEntityFilter forKeyEqualTo(Long base_id) throws DatasweepException {
		// The condition accumulates on this instance, which is returned for chaining.
		this.forATRowKeyEqualTo(base_id);
		return this;
	}

	/**
	 * Unlike the other key and name methods, this adds its condition through the generic
	 * addSearchBy call rather than a generated forATRow method.
	 */
	@Override
	public ILibraryEntityFilter forKeyNotEqualTo(Long key) throws DatasweepException {
		// search on the row key with a "not equal" comparison
		addSearchBy((short) 2, (short) 3, key);
		return this;
	}

	@Override
	public ILibraryEntityFilter forUniqueNameEqualTo(String uniqueName) throws DatasweepException {
		// Matches the AT row name, not the operation library name that forNameEqualTo searches.
		this.forATRowNameEqualTo(uniqueName);
		return this;
	}


}
