/*
 * Puts a tag set definition's JDOM document into a fixed form. After the inherited postprocessing
 * it removes key attributes below the root and drops two definition-specific key attributes from
 * the root. It then sorts the tag definitions by their name text, and, when present, the ld-tags
 * of the tag sets. The result is the OR of every step, so a single reported change marks the
 * document as modified.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLDTagSetDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdom.Document;

/**
 * Disassembles a DLDTagSetDefinition object
 * 
 * 
 */
public class DLDTagSetDefinitionDisassembler extends
		DefaultDKeyedDisassembler {

	private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<>();

	static {
		SPECIAL_ATTRIBUTES_TO_REMOVE.add("tag-set-definition-key");
		SPECIAL_ATTRIBUTES_TO_REMOVE.add("tag-set-key");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		List<Class<? extends DKeyed>> handledClasses = new ArrayList<Class<? extends DKeyed>>();
		handledClasses.add(DLDTagSetDefinition.class);
		return handledClasses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean postprocessJDOMDoc(DKeyed d, Object preprocessResult,
			Document jdomDoc) {
		boolean modified = super.postprocessJDOMDoc(d, preprocessResult,
				jdomDoc);
		modified |= JDOMProcessor.removeKeyAttributesBelowRoot(jdomDoc);
		modified |= JDOMProcessor.removeAttributes(jdomDoc.getRootElement(),
				SPECIAL_ATTRIBUTES_TO_REMOVE, true);
		modified |= JDOMProcessor.sortChildrenByGrandChildText(
				jdomDoc.getRootElement(), "tag-definitions", "name");
		// The tag-sets child may be absent, and getChild then returns null, so the sort is skipped
		// instead of failing.
		if (jdomDoc.getRootElement().getChild("tag-sets") != null) {
			modified |= JDOMProcessor.sortChildrenByGrandChildText(jdomDoc
					.getRootElement().getChild("tag-sets"), "ld-tags", "name");
		}
		return modified;
	}
}
