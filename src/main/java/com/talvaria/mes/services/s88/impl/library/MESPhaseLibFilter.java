/*
 * Search filter for phase library templates. The generic name searches map onto the generated
 * phase-library-name conditions. The key and unique-name searches go to the underlying AT row's
 * key and name. Every method returns this filter, so conditions can be chained.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedPhaseLibFilter;

public class MESPhaseLibFilter extends MESGeneratedPhaseLibFilter implements IMESPhaseLibFilter {
	private static final long serialVersionUID = 1L;

	public MESPhaseLibFilter(Server server) {
		super(server);
	}

	public MESPhaseLibFilter() {
		super();
	}


	/**
	 * Generic methods to search for a building block template by name, mapped to
	 * the phase library name.
	 */

	@Override
	public ILibraryEntityFilter forNameEqualTo(String name) throws DatasweepException {
		return forPhaseLibNameEqualTo(name);
	}

	@Override
	public ILibraryEntityFilter forNameStartingWith(String name) throws DatasweepException {
		return forPhaseLibNameStartingWith(name);
	}

	@Override
	public ILibraryEntityFilter forNameContaining(String name) throws DatasweepException {
		return forPhaseLibNameContaining(name);
	}


	@Override
	public ILibraryEntityFilter forKeyEqualTo(Long base_id) throws DatasweepException {
		// The condition is added to this filter, which is then returned for chaining.
		this.forATRowKeyEqualTo(base_id);
		return this;
	}

	/**
	 * This adds its condition through the generic addSearchBy call instead of a generated forATRow
	 * method.
	 */
	@Override
	public ILibraryEntityFilter forKeyNotEqualTo(Long key) throws DatasweepException {
		// search on the row key with a "not equal" comparison
		addSearchBy((short) 2, (short) 3, key);
		return this;
	}

	@Override
	public ILibraryEntityFilter forUniqueNameEqualTo(String uniqueName) throws DatasweepException {
		// Matches the AT row name rather than the phase library name used by forNameEqualTo.
		this.forATRowNameEqualTo(uniqueName);
		return this;
	}

}
