/*
 * Gives unit-procedure-library rows the same library-entity filter interface as the other library
 * filters, by delegating to the generated unit-procedure-library filter. The name criteria return
 * the generated methods' result directly. The key and unique-name criteria add a condition to this
 * filter and return this instance, so conditions pile up on one object through chained calls.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLibFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedUnitProcedureLibFilter;

/**
 * serves as wrapper for X_UnitProcedureLib filter criteria
 */
public class MESUnitProcedureLibFilter extends MESGeneratedUnitProcedureLibFilter
		implements IMESUnitProcedureLibFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigns server to instance. Based on the server, library entities are
	 * selected.
	 * 
	 * @param server
	 */
	public MESUnitProcedureLibFilter(Server server) {
		super(server);
	}

	/**
	 * The server is chosen by the superclass no-argument constructor, which is called implicitly.
	 */
	public MESUnitProcedureLibFilter() {

	}

	@Override
	public ILibraryEntityFilter forNameEqualTo(String name) throws DatasweepException {
		return forUnitProcedureLibNameEqualTo(name);
	}

	public ILibraryEntityFilter forNameStartingWith(String startsWith) throws DatasweepException {
		return forUnitProcedureLibNameStartingWith(startsWith);
	}

	public ILibraryEntityFilter forNameContaining(String subString) throws DatasweepException {
		return forUnitProcedureLibNameContaining(subString);
	}

	@Override
	public ILibraryEntityFilter forKeyEqualTo(Long key) throws DatasweepException {
		// The row-key call's result is discarded, and this instance is returned so the caller gets
		// the interface type.
		forATRowKeyEqualTo(key);
		return this;
	}

	@Override
	public ILibraryEntityFilter forKeyNotEqualTo(Long key) throws DatasweepException {
		// rows whose key differs from the given key
		addSearchBy((short) 2, (short) 3, key);
		return this;
	}

	@Override
	public ILibraryEntityFilter forUniqueNameEqualTo(String uniqueName) throws DatasweepException {
		// The unique name is compared with the row's own name rather than the unit procedure
		// library name column that forNameEqualTo uses.
		forATRowNameEqualTo(uniqueName);
		return this;
	}
}
