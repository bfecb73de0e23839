/*
 * Postprocesses label data definition documents by removing key attributes below the root and the
 * root's own label-data-definition-key, then applying the inherited postprocessing. The boolean
 * result tells whether any of these steps changed the document.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLabelDataDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;

/**
 * This specialized {@link XMLDisassembler} class handles labelDataDefinition objects.
 * 
 */
class DLabelDataDefinitionDisassembler extends
		DefaultDKeyedDisassembler {
	/**
	 * Set of additional XML-attributes to be removed from the disassemble
	 * result
	 */
	private static final Collection<String> ADDITIONAL_ATTRIBUTES_TO_REMOVE = new ArrayList<>();


	static {
		ADDITIONAL_ATTRIBUTES_TO_REMOVE.add("label-data-definition-key");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections
				.singletonList((Class<? extends DKeyed>) DLabelDataDefinition.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean postprocessJDOMDoc(DKeyed d, Object preprocessResult,
			Document jdomDoc) {
		// Here the class-specific removals run before the inherited postprocessing, so the
		// superclass sees a document that no longer has these keys.
		boolean modified = false;
		modified |= JDOMProcessor.removeKeyAttributesBelowRoot(jdomDoc);
		modified |= JDOMProcessor.removeAttributes(jdomDoc.getRootElement(),
				ADDITIONAL_ATTRIBUTES_TO_REMOVE, true);
		modified |= super.postprocessJDOMDoc(d, preprocessResult, jdomDoc);
		return modified;
	}

}
