/*
 * Turns an exported flexible state model document into a stable, readable form. postprocessJDOMDoc
 * drives a fixed sequence over the JDOM tree. First, semantic property keys and override-value
 * keys are swapped for unique names. Next, the key and change-flag attributes listed in the static
 * collections are stripped from the model, its states, transitions, transition instances and STA
 * definitions. Then the inherited postprocessing runs, and repeated child elements are sorted
 * last. Each step reports whether it altered the tree, and those flags are ORed together.
 * getReferencedObjects separately collects the definitions behind STA definition items, the same
 * keys that resolveObjectDefinitionReference rewrites as names in the XML.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.STADefinition;
import com.datasweep.compatibility.client.STADefinitionItem;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.dataobjects.DFlexibleStateModel;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.tools.dsx.ObjectUniverse;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

class DFlexibleStateModelDisassembler extends DefaultDKeyedDisassembler {

    private static final Log LOG = LogFactory.getLog(DFlexibleStateModelDisassembler.class);

    /**
     * Hands this class's logger to the base class, so the messages written through log() below
     * carry this class's category.
     */
    @Override
    protected Log getClassSpecificLog() {
        return LOG;
    }

    /**
     * Child element names looked up under the model root or under a transition instance; the
     * stripping and the sorting steps share them, so renaming one affects both.
     */
    private static final String TRANSITIONS_ELEMENT_NAME = "transitions";
    private static final String TRANSITION_INSTANCES_ELEMENT_NAME = "transition-instances";

    private static final String OVERRIDE_VALUES_ELEMENT_NAME = "override-values";

    private static final String STADEFINITION_ELEMENT_NAME = "STADefinition";
    private static final String STADEFINITION_INDEXES_ELEMENT_NAME = "STADefinitionIndexes";

    private static final String CURRENT_STATE_ELEMENT_NAME = "current-state";
    private static final String NEXT_STATE_ELEMENT_NAME = "next-state";

    private static final String SEMANTIC_PROPERTY_SET_KEYS_ELEMENT_NAME = "semantic-property-set-keys";
    private static final String STATE_EXIT_EXPRESSION_ELEMENT_NAME = "state-exit-expression";

    // Attributes removed from the exported elements
    private static final Collection<String> SPECIAL_FSM_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
    private static final Collection<String> SPECIAL_STATE_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_TRANSITION_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_TRANSITION_INSTANCE_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_PROPAGATION_DEF_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_OVERRIDEVALUES_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_STADEFINITIONS_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_STADEFINITION_ITEM_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_STADEFINITION_INDEX_ATTRIBUTES_TO_REMOVE;
    private static final Collection<String> SPECIAL_STATE_EXIT_EXPRESSION_ATTRIBUTES_TO_REMOVE;
    static {
        // The model root loses only its two semantic-property-set bookkeeping attributes. The
        // other lists are built in this block because several copy earlier ones, so the order of
        // construction here matters.
        SPECIAL_FSM_ATTRIBUTES_TO_REMOVE.add("semantic-property-set-list-key");
        SPECIAL_FSM_ATTRIBUTES_TO_REMOVE.add("semantic-property-set-keys-changed");

        SPECIAL_STATE_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_STATE_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_STATE_ATTRIBUTES_TO_REMOVE.add("FSMKey");
        SPECIAL_STATE_ATTRIBUTES_TO_REMOVE.add("semantic-property-list-key");
        SPECIAL_STATE_ATTRIBUTES_TO_REMOVE.add("semantic-property-keys-changed");

        SPECIAL_TRANSITION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        // Transitions reuse the four state attributes; the copy is taken once here, so anything
        // added to the state list later does not reach this list.
        SPECIAL_TRANSITION_ATTRIBUTES_TO_REMOVE.addAll(SPECIAL_STATE_ATTRIBUTES_TO_REMOVE);

        SPECIAL_TRANSITION_INSTANCE_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_TRANSITION_INSTANCE_ATTRIBUTES_TO_REMOVE.addAll(SPECIAL_STATE_ATTRIBUTES_TO_REMOVE);

        SPECIAL_PROPAGATION_DEF_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_PROPAGATION_DEF_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_PROPAGATION_DEF_ATTRIBUTES_TO_REMOVE.add("transition-instance-key");

        SPECIAL_OVERRIDEVALUES_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_OVERRIDEVALUES_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_OVERRIDEVALUES_ATTRIBUTES_TO_REMOVE.add("parent-key");

        SPECIAL_STADEFINITIONS_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        // STA definitions get the transition list, itself the four state attributes, plus two
        // change flags: six names in all.
        SPECIAL_STADEFINITIONS_ATTRIBUTES_TO_REMOVE.addAll(SPECIAL_TRANSITION_ATTRIBUTES_TO_REMOVE);
        SPECIAL_STADEFINITIONS_ATTRIBUTES_TO_REMOVE.add("STADefinitionIndexesChanged");
        SPECIAL_STADEFINITIONS_ATTRIBUTES_TO_REMOVE.add("STADefinitionItemsChanged");

        SPECIAL_STADEFINITION_ITEM_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_STADEFINITION_ITEM_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_STADEFINITION_ITEM_ATTRIBUTES_TO_REMOVE.add("STADefinitionKey");

        SPECIAL_STADEFINITION_INDEX_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_STADEFINITION_INDEX_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_STADEFINITION_INDEX_ATTRIBUTES_TO_REMOVE.add("STADefinitionKey");
        // Index elements also drop column-names-changed; their nested column elements reuse the
        // item list instead.
        SPECIAL_STADEFINITION_INDEX_ATTRIBUTES_TO_REMOVE.add("column-names-changed");

        SPECIAL_STATE_EXIT_EXPRESSION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
        SPECIAL_STATE_EXIT_EXPRESSION_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_STATE_EXIT_EXPRESSION_ATTRIBUTES_TO_REMOVE.add("state-key");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        // Only DFlexibleStateModel objects are routed to this disassembler.
        return Collections.singletonList(DFlexibleStateModel.class);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        boolean changed = false;
        // Each call sits to the left of the || so that it always runs; writing changed first would
        // short-circuit and skip every later step once an earlier one had reported a change.
        changed = replaceKeyRefsToSemanticPropertiesByUniqueNameRefs(jdomDoc) || changed;
        changed = replaceKeysByUniqueNamesInOverrideValues(jdomDoc) || changed;
        changed = removeRedundantAttributesOfFSM(jdomDoc) || changed;
        changed = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || changed;
        // Sorting runs last, so it orders the text and attribute values left behind by the key
        // replacement and attribute stripping above.
        changed = sortElements(jdomDoc) || changed;
        return changed;
    }

    /**
     * replaces all key references to semantic properties in the dom (except for the override values, which are handled
     * in {@link #replaceKeysByUniqueNamesInOverrideValues(Document)}) by their unique name.
     */
    private boolean replaceKeyRefsToSemanticPropertiesByUniqueNameRefs(Document jdomDoc) {
        boolean changed = false;
        // Every semantic-property-keys element anywhere in the document is resolved with the fixed
        // type code 129, whereas override values take their type from the semantic property
        // itself.
        for (Element spKeysEl : XMLHandler.getElements(jdomDoc, "semantic-property-keys")) {
            changed = ReferenceProcessor.replaceKeyByUniqueNameInElement(
                            spKeysEl, (short) 129) || changed;
        }
        return changed;
    }

    private boolean replaceKeysByUniqueNamesInOverrideValues(Document jdomDoc) {
        boolean changed = false;
        // Visits every override-values element in the whole document, including those nested in
        // states and transition instances.
        for (Element overrideValuesEl : XMLHandler.getElements(jdomDoc, OVERRIDE_VALUES_ELEMENT_NAME)) {
            changed = replaceKeysByUniqueNamesInOverrideValues(overrideValuesEl) || changed;
        }
        return changed;
    }

    private boolean replaceKeysByUniqueNamesInOverrideValues(Element overrideValuesEl) {
        boolean changed = false;
        final String ATTR_SEMANTIC_PROPERTY_KEY = "semantic-property-key";
        final String ATTR_DATA_TYPE = "data-type";
        final String CHILD_OVERRIDE_DATA_VALUE = "override-data-value";

        Attribute spKeyAttr = overrideValuesEl.getAttribute(ATTR_SEMANTIC_PROPERTY_KEY);
        // The key is parsed before the attribute is handed to ReferenceProcessor, which may
        // rewrite it; the parsed number is what the semantic-type lookup below uses.
        long spKeyVal = Long.parseLong(spKeyAttr.getValue());

        changed = ReferenceProcessor.replaceKeyByUniqueNameInAttribute(
                        spKeyAttr, (short) 129);

        Short assignedSemanticType =
            ObjectUniverse.INSTANCE.getObjectTypeOfSemanticProperty(spKeyVal);
        // A semantic property without an assigned object type keeps its data-type and data values
        // as they are; only its key attribute has been processed.
        if (assignedSemanticType == null) {
            return changed;
        }

        Attribute dataTypeAttr = overrideValuesEl.getAttribute(ATTR_DATA_TYPE);
        // With a type assigned, an existing data-type is forced to 8 and each override-data-value
        // child is resolved with that looked-up type rather than the fixed 129.
        if (dataTypeAttr != null) {
            dataTypeAttr.setValue(String.valueOf(8));
            changed = true;
        }

        List<Element> overrideDataValuesEls = overrideValuesEl.getChildren(CHILD_OVERRIDE_DATA_VALUE);
        for (Element overrideDataValueEl : overrideDataValuesEls) {
            changed = ReferenceProcessor.replaceKeyByUniqueNameInElement(
                            overrideDataValueEl,
                            assignedSemanticType) || changed;
        }
        return changed;
    }

    private boolean removeRedundantAttributesOfFSM(Document jdomDoc) {
        Element fsmEl = jdomDoc.getRootElement();
        removeRedundantAttributesOfFSM(fsmEl, SPECIAL_FSM_ATTRIBUTES_TO_REMOVE);
        // Reports a change unconditionally, so every document that reaches this step counts as
        // changed.
        return true;
    }

    private void removeRedundantAttributesOfFSM(Element fsmEl, Collection<String> attrsToRemove) {
        // The root's own attributes are removed first, then four child groups are walked; each
        // group copes with its own missing children.
        JDOMProcessor.removeAttributes(fsmEl, attrsToRemove, true);
        removeRedundantAttributesOfTransitions(fsmEl);
        removeRedundantAttributesOfStates(fsmEl);
        removeRedundantAttributesOfTransitionInstances(fsmEl);
        removeRedundantAttributesOfStaDefinitions(fsmEl);
    }

    private void removeRedundantAttributesOfTransitions(Element fsmEl) {
        // Only transitions elements that are direct children of the root are affected here.
        JDOMProcessor.removeChildAttributes(fsmEl, TRANSITIONS_ELEMENT_NAME, SPECIAL_TRANSITION_ATTRIBUTES_TO_REMOVE);
    }

    private void removeRedundantAttributesOfStates(Element fsmEl) {
        if (fsmEl == null) {
            return;
        }
        // Regular states and the default state carry the same attributes, so both child lists are
        // merged and cleaned with one rule set; sortElements repeats the same merge.
        List<Element> statesEls = new ArrayList<Element>();
        statesEls.addAll(fsmEl.getChildren("states"));
        statesEls.addAll(fsmEl.getChildren("default-state"));

        for (Element stateEl : statesEls) {
            removeRedundantAttributesOfState(stateEl);
        }
    }

    private void removeRedundantAttributesOfTransitionInstances(Element fsmEl) {
        if (fsmEl == null) {
            return;
        }
        List<Element> transitionInstancesEls = fsmEl.getChildren(TRANSITION_INSTANCES_ELEMENT_NAME);
        for (Element transitionInstanceEl : transitionInstancesEls) {
            // The transition instance itself loses the four state-level attributes. Its override
            // values, propagation definitions, embedded current and next states and current
            // transition are then cleaned in turn.
            JDOMProcessor.removeAttributes(transitionInstanceEl, SPECIAL_TRANSITION_ATTRIBUTES_TO_REMOVE, false);
            JDOMProcessor.removeChildAttributes(transitionInstanceEl,
                OVERRIDE_VALUES_ELEMENT_NAME, SPECIAL_OVERRIDEVALUES_ATTRIBUTES_TO_REMOVE);

            JDOMProcessor.removeChildAttributes(
                transitionInstanceEl, "propagation-definitions", SPECIAL_PROPAGATION_DEF_ATTRIBUTES_TO_REMOVE);

            // Current and next state are single children, cleaned with the full state rules,
            // including their override values and exit expressions.
            removeRedundantAttributesOfState(transitionInstanceEl.getChild(CURRENT_STATE_ELEMENT_NAME));
            removeRedundantAttributesOfState(transitionInstanceEl.getChild(NEXT_STATE_ELEMENT_NAME));

            JDOMProcessor.removeAttributes(
                    transitionInstanceEl.getChild("current-transition"), SPECIAL_STATE_ATTRIBUTES_TO_REMOVE, false);
        }
    }

    private void removeRedundantAttributesOfState(Element stateEl) {
        // Shared by standalone states and by the states embedded in transition instances, so both
        // get identical stripping.
        JDOMProcessor.removeAttributes(stateEl, SPECIAL_STATE_ATTRIBUTES_TO_REMOVE, false);
        JDOMProcessor.removeChildAttributes(stateEl,
            OVERRIDE_VALUES_ELEMENT_NAME, SPECIAL_OVERRIDEVALUES_ATTRIBUTES_TO_REMOVE);
        JDOMProcessor.removeChildAttributes(stateEl,
            STATE_EXIT_EXPRESSION_ELEMENT_NAME, SPECIAL_STATE_EXIT_EXPRESSION_ATTRIBUTES_TO_REMOVE);
    }

    private void removeRedundantAttributesOfStaDefinitions(Element fsmEl) {
        if (fsmEl == null) {
            return;
        }
        List<Element> staDefinitionsEls = fsmEl.getChildren(STADEFINITION_ELEMENT_NAME);
        for (Element staDefinitionEl : staDefinitionsEls) {
            // Each STA definition loses six attributes, and then its items and indexes are cleaned
            // and resolved separately.
            JDOMProcessor.removeAttributes(staDefinitionEl, SPECIAL_STADEFINITIONS_ATTRIBUTES_TO_REMOVE, false);
            removeRedundantAttributesOfStaDefinitionItems(staDefinitionEl);
            removeRedundantAttributesOfStaDefinitionIndexes(staDefinitionEl);
        }
    }

    private void removeRedundantAttributesOfStaDefinitionItems(Element staDefinitionEl) {
        if (staDefinitionEl == null) {
            return;
        }
        List<Element> itemEls = staDefinitionEl.getChildren("STADefinitionItems");
        for (Element itemEl : itemEls) {
            JDOMProcessor.removeAttributes(itemEl, SPECIAL_STADEFINITION_ITEM_ATTRIBUTES_TO_REMOVE, false);
            // Items keep their object-definition-key attribute, but it is rewritten as a unique
            // name when it refers to a definition.
            resolveObjectDefinitionReference(itemEl);
        }
    }

    private void removeRedundantAttributesOfStaDefinitionIndexes(Element staDefinitionEl) {
        if (staDefinitionEl == null) {
            return;
        }
        List<Element> indexEls = staDefinitionEl.getChildren(STADEFINITION_INDEXES_ELEMENT_NAME);
        for (Element indexEl : indexEls) {
            JDOMProcessor.removeAttributes(indexEl, SPECIAL_STADEFINITION_INDEX_ATTRIBUTES_TO_REMOVE, false);
            Element columnInfoEl = indexEl.getChild("column-info");
            // An index without column-info is skipped; otherwise each column is treated like an
            // item, with the same stripping and reference resolution.
            if (columnInfoEl != null) {
                List<Element> colEls = columnInfoEl.getChildren("column");
                for (Element colEl : colEls) {
                    JDOMProcessor.removeAttributes(colEl, SPECIAL_STADEFINITION_ITEM_ATTRIBUTES_TO_REMOVE, false);
                    resolveObjectDefinitionReference(colEl);
                }
            }
        }
    }

    /**
     * Replaces a numeric object-definition-key with the unique name ObjectUniverse returns for
     * type code 60. A missing attribute or a key of 0 or below is left as it is: "0" stays "0",
     * while "4711" becomes that definition's unique name.
     */
    private void resolveObjectDefinitionReference(Element configurationProperty) {
        Attribute declaringTypeKeyAttribute = configurationProperty.getAttribute("object-definition-key");
        if (null == declaringTypeKeyAttribute) {
            return;
        }
        // note: a NumberFormatException for a non-numeric key is not caught here
        long declaringTypeKey = Long.parseLong(declaringTypeKeyAttribute.getValue());
        if (declaringTypeKey <= 0) {
            return;
        }
        declaringTypeKeyAttribute.setValue(
                ObjectUniverse.INSTANCE.getUniqueName((short) 60, declaringTypeKey));
    }

    private boolean sortElements(Document jdomDoc) {
        Element fsmEl = jdomDoc.getRootElement();
        if (fsmEl == null) {
            return false;
        }
        boolean changed = false;

        // Set keys are ordered by their own text, and transition instances, transitions and states
        // by the text of their name child, so the output order follows names rather than arrival
        // order.
        changed = JDOMProcessor.sortChildrenByText(fsmEl, SEMANTIC_PROPERTY_SET_KEYS_ELEMENT_NAME) || changed;

        changed = JDOMProcessor.sortChildrenByGrandChildText(
                fsmEl, TRANSITION_INSTANCES_ELEMENT_NAME, "name") || changed;

        changed = JDOMProcessor.sortChildrenByGrandChildText(fsmEl, TRANSITIONS_ELEMENT_NAME, "name") || changed;
        changed = JDOMProcessor.sortChildrenByGrandChildText(fsmEl, "states", "name") || changed;

        // The single default-state is not sorted among the states above, but its inner lists are
        // sorted below just like those of every regular state.
        List<Element> statesEls = new ArrayList<Element>();
        statesEls.addAll(fsmEl.getChildren("states"));
        statesEls.addAll(fsmEl.getChildren("default-state"));

        for (Element stateEl : statesEls) {
            changed = sortChildrenWithSemanticProperties(stateEl) || changed;
        }

        List<Element> transitionInstanceEls = fsmEl.getChildren(TRANSITION_INSTANCES_ELEMENT_NAME);
        // Each transition instance's own lists are sorted, and so are those of its embedded
        // current and next state.
        for (Element transitionInstanceEl : transitionInstanceEls) {
            changed = sortChildrenWithSemanticProperties(transitionInstanceEl) || changed;
            changed = sortChildrenWithSemanticProperties(transitionInstanceEl.getChild(CURRENT_STATE_ELEMENT_NAME))
                || changed;
            changed = sortChildrenWithSemanticProperties(transitionInstanceEl.getChild(NEXT_STATE_ELEMENT_NAME))
                || changed;
        }
        return changed;
    }

    /**
     * Orders semantic-property-keys children by text, and override-values children by their
     * semantic-property-key attribute, which by now holds whatever
     * replaceKeysByUniqueNamesInOverrideValues left there.
     */
    private boolean sortChildrenWithSemanticProperties(Element stateEl) {
        boolean changed = false;
        final String ATTRIBUTE_SP_KEY = "semantic-property-key";
        changed = JDOMProcessor.sortChildrenByText(stateEl, "semantic-property-keys") || changed;
        changed = JDOMProcessor.sortChildrenByAttribute(
                stateEl, OVERRIDE_VALUES_ELEMENT_NAME, ATTRIBUTE_SP_KEY) || changed;
        return changed;
    }

    @Override
    public List<Keyed> getReferencedObjects(Keyed keyed) {
        ServerImpl server = keyed.getServerImpl();
        // Starts from the base class's references and appends the definitions named by the model's
        // STA definition items.
        List<Keyed> referencedObjs = super.getReferencedObjects(keyed);

        FlexibleStateModel fsm = (FlexibleStateModel) keyed;
        STADefinition staDefinition = fsm.getSTADefinition();
        // A model without an STA definition contributes nothing beyond the base references.
        if (null != staDefinition) {
            List<STADefinitionItem> staDefItems = staDefinition.getSTADefinitionItems();
            for (STADefinitionItem item : staDefItems) {
                long declaringTypeKey = item.getObjectDefinitionKey();
                // Only positive keys are looked up, matching resolveObjectDefinitionReference. A
                // failed lookup is logged and that item skipped, so the remaining items are still
                // collected and the list is returned.
                if (declaringTypeKey > 0) {
                    try {
                        referencedObjs.add(
                                (ATDefinition) server.getATDefinitionManager().getObject(declaringTypeKey));
                    } catch (DatasweepException e) {
                        log().error("ERROR: ATDefintion with key '" + declaringTypeKey + "' not found!");
                    }
                }
            }
        }
        return referencedObjs;
    }
}
