/*
 * Gives each locale a file name derived from its locale name, and strips the root's locale-key
 * attribute before the inherited postprocessing runs.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLocale;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;

/**
 * Disassembles a DLocale object
 * 
 * 
 */
class DLocaleDisassembler extends DefaultDKeyedDisassembler {

	private static final Collection<String> SPECIAL_LOCALE_ATTRIBUTES_TO_REMOVE = new ArrayList<>();

	static {
		SPECIAL_LOCALE_ATTRIBUTES_TO_REMOVE.add("locale-key");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections
				.singletonList((Class<? extends DKeyed>) DLocale.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getXMLOutputFileName(DKeyed d) {
		DLocale dLocale = (DLocale) d;
		// A null name is rejected with IllegalArgumentException instead of producing a file named
		// after null.
		if (dLocale.getName() == null) {
			throw new IllegalArgumentException("name must not be null");
		}
		String localeName = dLocale.getName();
		// use Helper to get the locale-name
		localeName = Helper.changeLocaleNameOnDisassemble(localeName);
		// The extension is added only after the name change, so
		// Helper.changeLocaleNameOnDisassemble works on the bare locale name.
		return localeName + ".xml";
	}

	/**
	 * This method removes redundant attributes for consistency reasons
	 */
	@Override
	protected boolean postprocessJDOMDoc(DKeyed d, Object preprocessResult,
			Document jdomDoc) {
		// The locale-key removal runs first, and its result starts the modified flag that the
		// superclass result is ORed into.
		boolean modified = JDOMProcessor.removeAttributes(
				jdomDoc.getRootElement(), SPECIAL_LOCALE_ATTRIBUTES_TO_REMOVE,
				true);

		modified |= super.postprocessJDOMDoc(d, preprocessResult, jdomDoc);
		return modified;
	}

}
