/*
 * Prepares the XML dump of a DATDefinition for disassembly by stripping attributes named for keys,
 * parent keys and change flags, then sorting the column and index definitions by their name child
 * so their order depends only on names. postprocessJDOMDoc chains the attribute cleanup, the base
 * class postprocessing and two sorts. Cleanup starts at the root element and recurses through
 * dependent-aTDefinitions children, which get the root list plus "key", so only the root
 * definition keeps its own key.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DATDefinition;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This is the disassembler for {@link DATDefinition}s.
 * 
 */
class DATDefinitionDisassembler extends DefaultDKeyedDisassembler {

    /** The element containing the column definitions; its children are sorted by name. */
    private static final String AT_COLUMN_DEFINITIONS_ATTRIBUTE_NAME = "at-column-definitions";

    /** The element containing the index definitions; its children are sorted by name. */
    private static final String AT_INDEX_DEFINITIONS_ATTRIBUTE_NAME = "at-index-definitions";

    /**
     * Attributes removed from the root definition element. The static block fills it and also
     * copies it as the base of the dependent list.
     */
    private static final Collection<String> SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    /**
     * The root list plus "key": dependent definitions lose their own key as well, while the root
     * keeps it.
     */
    private static final Collection<String> SPECIAL_DEPENDENT_ATDEFINITION_ATTRIBUTES_TO_REMOVE;
    
    /**
     * Applied to column definitions and also to the column children of column-info.
     */
    private static final Collection<String> SPECIAL_ATCOLUMN_DEFINITION_ATTRIBUTES_TO_REMOVE;

    private static final Collection<String> SPECIAL_ATINDEX_DEFINITION_ATTRIBUTES_TO_REMOVE;

    static {
        SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE.add("at-column-definitions-changed");
        SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE.add("at-index-definitions-changed");
        SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE.add("dependent-aTDefinitions-changed");
        SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE.add("parent-key");

        SPECIAL_DEPENDENT_ATDEFINITION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        // Copies the root names first so the dependent list is a superset. This relies on the root
        // list already holding its four names from the lines above.
        SPECIAL_DEPENDENT_ATDEFINITION_ATTRIBUTES_TO_REMOVE.addAll(SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE);
        SPECIAL_DEPENDENT_ATDEFINITION_ATTRIBUTES_TO_REMOVE.add("key");
        
        SPECIAL_ATCOLUMN_DEFINITION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_ATCOLUMN_DEFINITION_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_ATCOLUMN_DEFINITION_ATTRIBUTES_TO_REMOVE.add("parent-key");

        SPECIAL_ATINDEX_DEFINITION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_ATINDEX_DEFINITION_ATTRIBUTES_TO_REMOVE.add("key");
    }
    
    /**
     * Constructs a new instance to process.
     */
    public DATDefinitionDisassembler() {
        // nothing to do
    }

    /**
     * {@inheritDoc} This disassembler handles {@link DATDefinition}s.
     */
    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        // A singleton list, so this disassembler handles exactly one class.
        return Collections.<Class<? extends DKeyed>> singletonList(DATDefinition.class);
    }

    /**
     * {@inheritDoc} Additionally to {@link DefaultDKeyedDisassembler#postprocessJDOMDoc(DKeyed, Object, Document)},
     * this method removes redundant attributes of the definition, its column, index and dependent definitions,
     * and sorts column and index definitions by name.
     *
     * @return Whether this JDOM document was modified.
     */
    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
    	// Starting from false and joining with bitwise | rather than || makes every step run even
    	// after an earlier one reports a change. With ||, the base postprocessing and both sorts
    	// would be skipped once cleanup returned true. Cleanup runs before the base step and the
    	// sorts run after it.
    	return false
    		| removeRedundantAttributesOfATDefinition(jdomDoc)
    		| super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc)
    		// Sort columns and indexes by their names.
    		| JDOMProcessor.sortChildrenByGrandChildText(jdomDoc.getRootElement(), AT_COLUMN_DEFINITIONS_ATTRIBUTE_NAME, "name")
    		| JDOMProcessor.sortChildrenByGrandChildText(jdomDoc.getRootElement(), AT_INDEX_DEFINITIONS_ATTRIBUTE_NAME, "name");
    }

    /**
     * Returns true unconditionally, so postprocessJDOMDoc always reports the document as modified.
     */
    private boolean removeRedundantAttributesOfATDefinition(Document jdomDoc) {
        removeRedundantAttributesOfATDefinition(jdomDoc.getRootElement(), SPECIAL_ATDEFINITION_ATTRIBUTES_TO_REMOVE);
    	return true;
    }

    /**
     * Shared by the root and the dependent definitions; only the attribute list differs. Own
     * attributes go first, then columns and indexes, then dependents, which recurse through this
     * same method, so dependents nested at any depth are cleaned.
     */
    private void removeRedundantAttributesOfATDefinition(Element atDefinition, Collection<String> attributesToRemove) {
    	JDOMProcessor.removeAttributes(atDefinition, attributesToRemove, true);

    	removeRedundantAttributesOfATColumnDefinitions(atDefinition);
		removeRedundantAttributesOfATIndexDefinitions(atDefinition);

		removeRedundantAttributesOfDependentATDefinitions(atDefinition);
	}

	private void removeRedundantAttributesOfDependentATDefinitions(Element atDefinition) {
		// Only direct children named dependent-aTDefinitions are visited here; deeper levels are
		// reached through the recursive call below.
		for (Element dependantATDefinition : (List<Element>) atDefinition.getChildren("dependent-aTDefinitions")) {
			removeRedundantAttributesOfATDefinition(dependantATDefinition, SPECIAL_DEPENDENT_ATDEFINITION_ATTRIBUTES_TO_REMOVE);
		}
	}

	private void removeRedundantAttributesOfATColumnDefinitions(Element atDefinition) {
		JDOMProcessor.removeChildAttributes(atDefinition, AT_COLUMN_DEFINITIONS_ATTRIBUTE_NAME, SPECIAL_ATCOLUMN_DEFINITION_ATTRIBUTES_TO_REMOVE);
	}

	private void removeRedundantAttributesOfATIndexDefinitions(Element atDefinition) {
		JDOMProcessor.removeChildAttributes(atDefinition, AT_INDEX_DEFINITIONS_ATTRIBUTE_NAME, SPECIAL_ATINDEX_DEFINITION_ATTRIBUTES_TO_REMOVE);
		// The column children of column-info are stripped with the column-definition list (key and
		// parent-key), not with the index list.
		Element columnInfo = atDefinition.getChild("column-info");
		JDOMProcessor.removeChildAttributes(columnInfo, "column", SPECIAL_ATCOLUMN_DEFINITION_ATTRIBUTES_TO_REMOVE);
	}

}
