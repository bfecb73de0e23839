/*
 * Prepares DAccessPrivilege XML for disassembly. It removes the performer-or-verifier-keys-changed
 * attribute from the root and the key attribute from the performed-by and verified-by children,
 * then runs the base step. Finally it sorts the text children of performer-keys and verifier-keys
 * so their order depends only on content.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DAccessPrivilege;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This is the disassembler for {@link DAccessPrivilege}s.
 * 
 */
class DAccessPrivilegeDisassembler extends DefaultDKeyedDisassembler {
    
    /**
     * Attributes removed from the root access privilege element.
     */
    private static final Collection<String> SPECIAL_ACCESS_PRIVILEGE_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    /**
     * Removed from the performed-by and verified-by signature children.
     */
    private static final Collection<String> SPECIAL_SIGNATURE_DEFINITION_ATTRIBUTES_TO_REMOVE;

    static {
    	SPECIAL_ACCESS_PRIVILEGE_ATTRIBUTES_TO_REMOVE.add("performer-or-verifier-keys-changed");
    	
    	SPECIAL_SIGNATURE_DEFINITION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
    	SPECIAL_SIGNATURE_DEFINITION_ATTRIBUTES_TO_REMOVE.add("key");
    }
    
    /**
     * Constructs a new instance to process.
     */
    public DAccessPrivilegeDisassembler() {
        // nothing to do
    }

    /**
     * {@inheritDoc} This disassembler handles {@link DAccessPrivilege}s.
     */
    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.<Class<? extends DKeyed>> singletonList(DAccessPrivilege.class);
    }
    
    /** {@inheritDoc} 
     * This method removes attributes not part of XML schema and sorts the performer and verifier keys.
     */
	@Override
	protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
			Document jdomDoc) {
		
		boolean docChanged = false;
		
		// removeRedundantAttributes always returns true, so this method always reports the
		// document as changed. Each call sits on the left of |, so every step still runs.
		docChanged = removeRedundantAttributes(jdomDoc) | docChanged;
		docChanged = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) | docChanged;
		// The sorts run after the base step, so they order whatever the base postprocessing
		// leaves.
		docChanged = JDOMProcessor.sortChildrenByText(jdomDoc.getRootElement(), "performer-keys") | docChanged;
		docChanged = JDOMProcessor.sortChildrenByText(jdomDoc.getRootElement(), "verifier-keys") | docChanged;

		return docChanged;
	}

	private boolean removeRedundantAttributes(Document jdomDoc) {
		Element rootElement = jdomDoc.getRootElement();
		
		JDOMProcessor.removeAttributes(rootElement, SPECIAL_ACCESS_PRIVILEGE_ATTRIBUTES_TO_REMOVE, true);
		JDOMProcessor.removeAttributes(rootElement.getChild("performed-by"), SPECIAL_SIGNATURE_DEFINITION_ATTRIBUTES_TO_REMOVE, true);
		JDOMProcessor.removeAttributes(rootElement.getChild("verified-by"), SPECIAL_SIGNATURE_DEFINITION_ATTRIBUTES_TO_REMOVE, true);
		
		// Returns true whether or not any attribute was actually present.
		return true;
	}
}
