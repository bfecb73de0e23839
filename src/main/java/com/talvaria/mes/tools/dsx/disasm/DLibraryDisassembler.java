/*
 * Replaces a library with a DLibraryWrapper during preprocessing, so the later disassembly stages
 * receive the wrapper as the preprocess result instead of the raw DLibrary.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLibrary;
import com.talvaria.mes.tools.dsx.DLibraryWrapper;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;

import java.util.Collections;
import java.util.List;

/**
 * This specialized {@link XMLDisassembler} class handles DLibrary objects.
 * 
 */
class DLibraryDisassembler extends DefaultDKeyedDisassembler {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections
				.singletonList((Class<? extends DKeyed>) DLibrary.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object preprocess(DKeyed d, String xmlOutputRootPath) {
		DLibrary dLibrary = (DLibrary) d;
		// Any exception from building the wrapper, checked or not, is rethrown wrapped in
		// DSXRuntimeException, and the cause is kept.
		try {
			return DLibraryWrapper.getDLibraryWrapper(dLibrary);
		} catch (Exception e) {
			throw new DSXRuntimeException(e);
		}
	}
}
