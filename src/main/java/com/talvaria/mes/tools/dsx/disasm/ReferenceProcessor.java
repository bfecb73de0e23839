package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DATDefinition;
import com.datasweep.plantops.common.dataobjects.DATRow;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.IStateful;
import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.ObjectUniverse;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Parent;

/**
 * Static helper that rewrites key-based references in a DSX JDOM document into unique-name
 * references and sorts parameters and user defined attributes, changing the document in place.
 */
public final class ReferenceProcessor {
	private static final Log LOG = LogFactory.getLog(DefaultDKeyedDisassembler.class);
	/**
	 * Attributes stripped from every "parameters" element.
	 */
	private static final Collection<String> PARAMETER_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
	static {
		PARAMETER_ATTRIBUTES_TO_REMOVE.add("owner-key");
		PARAMETER_ATTRIBUTES_TO_REMOVE.add("key");
	}

	/**
	 * The manager's global log takes precedence when one is set.
	 */
	private static Log log() {
		return DisassembleManager.getGlobalLog() != null ? DisassembleManager.getGlobalLog() : LOG;
	}

	/**
	 * Replaces all references to other domain objects in the domain object specified by <code>jdomDoc</code> by
	 * long keys into references by unique names, if possible. The references are the "out-references" defined within
	 * the schema documentation. It can also be parsed using {@link ObjectReferenceMappings#getOutReferences(short)}.
	 * It also sorts the parameters and the user defined attributes.
	 * <p><b>Important</b>: It assumes that the reference fields can be parsed into <code>Long</code> values.</p>
	 * <p>Also replaces key references in the following objects:
	 * <ul>
	 * <li>{@link IStateful}</li>
	 * <li>{@link DATDefinition}</li>
	 * <li>{@link DATRow}</li>
	 * </ul></p>
	 * @param originalObject the domain object represented by the DSX document. Used to determine
	 * the object type/class. Must not be <code>null</code>. 
	 * @param jdomDoc the DSX document representing the domain object specified by <code>object</code>. Must not be <code>null</code>.
	 * The document might be changed.
	 * @return <code>true</code> if the document represented by <code>jdomDoc</code> has been changed, either due to a replacement of
	 * key references with object references or because the parameters have been sorted.
	 */
	public static boolean replaceKeysByUniqueNameReferences(DKeyed originalObject, Document jdomDoc) {
		boolean modified = false;
		// replace references to other objects from keys to names
		// with the add-on of ObjectReferenceMappings it knows about all direct references to objects
		boolean changed1 = replaceKeysByUniqueNamesInOutReferences(originalObject, jdomDoc);

		// replace object references within user defined attributes
		boolean changed2 = replaceKeysByUniqueNameReferencesInUDAs(jdomDoc);
		
		// Also parameters may contain text representations of keys.
		boolean changed3 = replaceKeysByUniqueNameReferencesInParameters(jdomDoc);

		// Each step above is called before its flag is combined, so none of them is skipped once
		// an earlier one reports a change.
		modified = changed1 || changed2 || changed3;
		
		// now for other object types

		if (originalObject instanceof IStateful) {
			// The call comes before "|| modified" so it always runs, even when the document is
			// already modified.
			modified = replaceKeysByUniqueNameReferencesForIStateful(jdomDoc) || modified;
		}

		if (originalObject instanceof DATDefinition) {
			modified = replaceKeysByUniqueNameReferencesForATDefinition(jdomDoc) || modified;
		}

		if (originalObject instanceof DATRow) {
			modified = replaceKeysByUniqueNameReferencesForATRow(jdomDoc) || modified;
		}

		return modified;
	}

	/**
	 * Replaces long keys in "out-references" by unique names of the referenced object.
	 * @param object the originating object. Not <code>null</code>.
	 * @param jdomDoc the representing XML document of the originating object. Not <code>null</code>.
	 * @return <code>true</code> if some references have been replaced, <code>false</code> otherwise.
	 */
	private static boolean replaceKeysByUniqueNamesInOutReferences(DKeyed object, Document jdomDoc) {
		boolean changed = false;

		// Get root element
		Element root = jdomDoc.getRootElement();

		// Get the type of the originating object
		final short objectType = ObjectUniverse.getObjectType(object);

		// Replace object references
		return replaceKeysByUniqueNamesInOutReferences(objectType, root) || changed;
	}

	/**
	 * Replaces long keys in "out-references" of the given type by unique names in the given object.
	 * @param objectType the sdk object type. Must be known by {@link ObjectReferenceMappings}
	 * @param root the representing XML document of an object as from a DSX document. Not <code>null</code>.
	 * @return <code>true</code> if some references have been replaced, <code>false</code> otherwise.
	 */
	private static boolean replaceKeysByUniqueNamesInOutReferences(short objectType, Element root) {
		boolean changed = false;

		// get the list of references to other objects defined by ObjectReferenceMappings
		for (ObjectReferenceMappings.CrossReference outRef : ObjectReferenceMappings.getOutReferences(objectType)) {
			// for each reference defined for this object type
			changed = replaceKeysByUniqueNamesInOutReference(outRef, root) || changed;
		}

		return changed;
	}

	private static boolean replaceKeysByUniqueNamesInOutReference(ObjectReferenceMappings.CrossReference outReference, Element root) {
		// referred objects are referred by name - do nothing
		if (outReference.isRefersByName()) {
			return false;
		}
		
		boolean changed = false;
		
		// Replace key with name in XML document elements
		for (String referenceField : outReference.getReferenceFields()) {
			
			// Split from path-style names
			String[] ref = referenceField.split("\\.");

			// Convert from camel-humped to DSX naming style
			for (int i=0; i < ref.length; i++) {
				// Each segment is converted separately, so "a.b" maps segment by segment, not as
				// one joined name.
				ref[i] = Helper.camelStringToName(ref[i]);
			}

			changed = replaceKeysByUniqueNamesInOutReference(outReference, root, ref, 0) || changed;
		}
		
		// replace key with name for the fields given in XML naming style
		if (outReference.getReferenceFieldsInXML() != null) {
			for (String referenceField : outReference.getReferenceFieldsInXML()) {
				// These fields are already in XML naming, so they are split but not converted.
				String[] ref = referenceField.split("\\.");
				changed = replaceKeysByUniqueNamesInOutReference(outReference, root, ref, 0) || changed;
			}
		}
		
		return changed;
	}

	private static boolean replaceKeysByUniqueNamesInOutReference(ObjectReferenceMappings.CrossReference outReference, Element root, String[] elementLevels, int processingLevel) {
		// Walks one dotted path level by level. For a field "a.b", level 0 descends into every "a"
		// child and level 1 replaces the text of every "b" child below each of them.
		final boolean lastLevel = (processingLevel == elementLevels.length-1);
		boolean changed = false;
		
		// get the name of the current level
		String curLevel = elementLevels[processingLevel];

		// get all elements on the current depth
		List<Element> listOfChildElement = root.getChildren(curLevel);

		if (!listOfChildElement.isEmpty()) {
			
			for (Element element : listOfChildElement) {

				if (!lastLevel) {
					changed = replaceKeysByUniqueNamesInOutReference(outReference, element, elementLevels, processingLevel+1) || changed;
				} else {
					changed = replaceKeyByUniqueNameInElement(element, outReference.getObjectType()) || changed;
				}
				
			}

		} else {
			// Could be attribute
			if (lastLevel) {
				Attribute attribute = root.getAttribute(curLevel);
				
				changed = replaceKeyByUniqueNameInAttribute(attribute, outReference.getObjectType()) || changed;
			}
		}
		
		return changed;
	}

	/**
	 * Replaces the text of the given element, if it represents a key, by
	 * the unique name of the referenced object obtained via {@link ObjectUniverse}.
	 * @param element the element which text represents a key value. May be <code>null</code>, of which nothing happens.
	 * @param tgtObjectType the object type of the referenced object
	 * @return <code>true</code> if the text has been replaced, <code>false</code> otherwise.
	 */
	public static boolean replaceKeyByUniqueNameInElement(Element element, short tgtObjectType) {
		if (element == null) {
			return false;
		}
		
		// Extract text
		final String keyStr = element.getTextTrim();

		long key = parseKey(keyStr);

		// If keyStr is a key
		if (key > 0) {
			
			// Get name from UniqueName cache
			String objectName = ObjectUniverse.INSTANCE.getUniqueName(tgtObjectType, key);

			// Replace key references with object name
			element.setText(objectName);

			// The guard avoids building the message when info logging is off.
			if (log().isInfoEnabled()) {
				log().info("Updating Element '" + element.getQualifiedName()
									+ "'='" + objectName
									+ "' old value '" + keyStr + "'");
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Extracts the long value from keyStr. Returns <code>0</code> for <code>null</code> or empty text.
	 * @param keyStr the text to parse
	 * @return the long value represented by <code>keyStr</code>, defaults to 0
	 * @throws DSXRuntimeException
	 * if the given keyStr starts with a letter
	 */
	private static long parseKey(final String keyStr) {
		// Null or empty text gives 0, which callers treat as "no key" and leave untouched. Text
		// starting with a letter throws DSXRuntimeException; any other non-numeric text makes
		// Long.parseLong throw NumberFormatException.
		if (keyStr != null && keyStr.length() != 0) {
			if (Character.isLetter(keyStr.charAt(0))) {
				throw new DSXRuntimeException("Not a valid key: " + keyStr);
			}
			return Long.parseLong(keyStr);
		}
		return 0L;
	}
	
	/**
	 * Replaces the value of the given attribute, if it represents a key, by
	 * the unique name of the referenced object obtained via {@link ObjectUniverse}.
	 * @param attribute the attribute which value represents a key value. May be <code>null</code>, of which nothing happens.
	 * @param tgtObjectType the object type of the referenced object
	 * @return <code>true</code> if the value has been replaced, <code>false</code> otherwise.
	 */
	public static boolean replaceKeyByUniqueNameInAttribute(Attribute attribute, short tgtObjectType) {
		
		if (attribute == null) {
			return false;
		}
		
		final String keyStr = attribute.getValue();
		
		long key = parseKey(keyStr);
		
		if (key > 0) {
		
			// Get name from UniqueName cache
			String objectName = ObjectUniverse.INSTANCE.getUniqueName(tgtObjectType, key);
			
			// Correct attribute value with unique name
			attribute.setValue(objectName);

			if (log().isInfoEnabled()) {
				log().info("Updating Attribute '" + attribute.getQualifiedName()
									+ "'='" + objectName 
									+ "' old value '" + keyStr + "'");
			}
			return true;
		}
		
		return false;
	}

	static boolean replaceKeysByUniqueNameReferencesInUDAs(Document jdom) {
		List<Element> elements = XMLHandler.getElements(jdom, "user-defined-attributes");

		boolean modified = false;
		for (Element element : elements) {
			boolean m = replaceKeysByUniqueNameReferencesInUDAs(element);
			// The result is taken first so every user defined attribute element is processed
			// regardless of earlier results.
			modified = modified || m;
		}
		// Sorting is the left operand, so it always runs. Data items are ordered by the text of
		// their "name" child.
		return JDOMProcessor.sortChildrenByGrandChildText(jdom, "user-defined-attributes", "data-items", "name")
			|| modified;
	}

	private static boolean replaceKeysByUniqueNameReferencesInUDAs(Element element) {
		if (element == null) {
			return false;
		}

		boolean modified = false;

		// Get user defined attributes
		List<Element> listOfChildElement = element.getChildren("data-items");

		// Correct attributes where list items are keys
		for (Iterator<Element> childElementIt = listOfChildElement.iterator(); childElementIt.hasNext();) {
			Element child = childElementIt.next();
			// "list-key" is dropped from every data item, whatever its type.
			boolean m = JDOMProcessor.removeAttribute(child, "list-key");
			modified = modified || m;
			String name;
			// A missing or non-"true" "list-support" attribute parses as false, so the "value"
			// children are used.
			if (!Boolean.parseBoolean(child.getAttributeValue("list-support"))) {
				name = "value";
			} else {
				name = "list-value";
			}
			
			final List<Element> subElements = child.getChildren(name);
			
			// Remove data items without values
			if (subElements.isEmpty()) {
				// Removing through the iterator detaches the data item from the live child list,
				// and so from the document.
				childElementIt.remove();
				continue;
			}
			
			// Every data item that has values must carry a "type" attribute; only object-typed
			// items are rewritten.
			if (!child.getAttributeValue("type").equals(Helper.TYPE_OBJECT_STR)) {
				continue;
			}

			// Handle object reference 
			short objectType = Short
					.parseShort(child.getAttributeValue("object-type"));
			
			for (Element subElement : subElements) {
				modified = replaceKeyByUniqueNameInElement(subElement, objectType) || modified;
			}
		}
		
		return modified;
	}

	/**
	 * Replace key based item links within "parameters" by
	 * unique naming strings
	 * 
	 * @param jdomDoc
	 * the document represented by DSX schema, to be modified. Not <code>null</code>.
	 * @return <code>true</code> if the document has been modified, <code>false</code>
	 * otherwise.
	 */
	private static boolean replaceKeysByUniqueNameReferencesInParameters(Document jdomDoc) {
		// Parameter sections may be located in different sub elements
		List<Element> listOfDocumentChildElements = XMLHandler.getElements(jdomDoc, "parameters");
		boolean modified = false;
		for (Element parametersElement : listOfDocumentChildElements) {
			// Remove parameters that have been deleted
			boolean removed = JDOMProcessor.removeElementFromDocumentIfDeleted(parametersElement);
			boolean m = replaceKeyByUniqueNameReferenceInParameter(parametersElement) || removed;

			modified = modified || m;
		}

		// Sorting runs once after all parameters sections have been processed.
		boolean modified2 = sortParametersByName(listOfDocumentChildElements);
		
		
		return modified2 || modified;
	}
	
	private static boolean sortParametersByName(List<Element> parametersElementsInDoc) {
		// sort the linked parameters by name
		// So we always have the same order, regardless on creation order
		Set<Element> parentsOfparametersElement = new HashSet<Element>();
		for (Element parametersElementInDoc : parametersElementsInDoc) {
			Parent parent = parametersElementInDoc.getParent();
			if (parent instanceof Element) {
				parentsOfparametersElement.add((Element) parent);
			}
		}
		boolean modified = false;
		
		for (Element parent : parentsOfparametersElement) {
			boolean m2 = JDOMProcessor.sortChildrenByGrandChildText(parent, "parameters", "name");
			modified =  modified  || m2;
		}
		return modified;
	}

	private static boolean replaceKeyByUniqueNameReferenceInParameter(Element parametersElement) {
		if (parametersElement == null) {
			return false;
		}

		// Names of attributes to remove from the parameters Element
		boolean modified = JDOMProcessor.removeAttributes(parametersElement, PARAMETER_ATTRIBUTES_TO_REMOVE, false);

		// Correct references to other objects for parameters
		modified = replaceKeyByUniqueNameReferenceInValueChildElement(parametersElement) || modified;
		// Correct references to other objects for routes
		
		for (Element child : (List<Element>) parametersElement.getChildren("route-step-keys")) {
			replaceKeyByUniqueNameInElement(child, (short) 34);
		}

		return modified;
	}

	/**
	 * <p>Replaces the text value of the "value" child element of the given Element
	 * by its unique name if the parent's "data-type" equals {@link Helper#TYPE_OBJECT_STR}
	 * using {@link #replaceKeyByUniqueNameInElement(Element, short)}.</p>
	 * <p>Also replaces the "definition-key" attribute if the "object-type" equals either
	 * 64 or 168.</p>
	 * @param parentElement the parent element of the "value" element to handle. Must not be <code>null</code>.
	 * @return <code>true</code> if the "value" element has been replaced, <code>false</code> otherwise.
	 */
	public static boolean replaceKeyByUniqueNameReferenceInValueChildElement(Element parentElement) {
		// Modify parameter value depending on its datatype
		String dataTypeAttr = parentElement.getAttributeValue("data-type");

		// Compared case-insensitively; a missing "data-type" means no change.
		if ((dataTypeAttr == null) || !dataTypeAttr.equalsIgnoreCase(Helper.TYPE_OBJECT_STR)) {
			return false;
		}

		// datatype of parameter value = object -> correct reference based to name
		Element elementOfParameter = parentElement.getChild("value");

		String xmlString = parentElement.getAttributeValue("object-type");
		// "object-type" is required once the data type is object, and must parse as a short.
		short objectType = Short.parseShort(xmlString);

		// Additionally we need to modify the definition key for these object types
		if ((objectType == 64) 
			|| (objectType == 168)) {
			Attribute definitionKeyAttribute = parentElement.getAttribute("definition-key");
			if (definitionKeyAttribute != null) {
					replaceKeyByUniqueNameInAttribute(definitionKeyAttribute, (short) 60);
			}
		}
		// A missing "value" child yields null here, which the called method turns into false.
		return replaceKeyByUniqueNameInElement(elementOfParameter, objectType);
	}

	private static boolean replaceKeysByUniqueNameReferencesForIStateful(final Document jdomDoc) {
		boolean modified = false;
		
		// Every "current-states" element must carry "state-key", "FSMConfigItemKey" and "FSMKey"
		// as long values. Unlike parseKey, there is no zero check, so each key is looked up. The
		// result is true whenever at least one such element exists.
		for (Element stateElement : (List<Element>)jdomDoc.getRootElement().getChildren("current-states")) {
			Attribute stateKeyAttr = stateElement.getAttribute("state-key");
			long stateKey = Long.parseLong(stateKeyAttr.getValue());
			stateKeyAttr.setValue(ObjectUniverse.INSTANCE.getUniqueName((short) 133, stateKey));
			
			Attribute FSMConfigItemKeyAttr = stateElement.getAttribute("FSMConfigItemKey");
			long FSMConfigItemKey = Long.parseLong(FSMConfigItemKeyAttr.getValue());
			FSMConfigItemKeyAttr.setValue(ObjectUniverse.INSTANCE.getUniqueName((short) 136, FSMConfigItemKey));
			
			Attribute FSMKeyAttr = stateElement.getAttribute("FSMKey");
			long FSMKey = Long.parseLong(FSMKeyAttr.getValue());
			FSMKeyAttr.setValue(ObjectUniverse.INSTANCE.getUniqueName((short) 128, FSMKey));
			
			modified = true;
		}
		return modified;
	}

	private static boolean replaceKeysByUniqueNameReferencesForATDefinition(final Document jdomDoc) {
		boolean modified = false;
		
		for (Element atElement : (List<Element>)jdomDoc.getRootElement().getChildren("dependent-aTDefinitions")) {
			// Each dependent element is handled with the out-reference mapping of type 60, as if
			// it were a root of that type.
			modified |= replaceKeysByUniqueNamesInOutReferences((short) 60, atElement);
		}
		
		return modified;
	}

	private static boolean replaceKeysByUniqueNameReferencesForATRow(final Document jdomDoc) {
		boolean modified = false;
		
		for (Element atElement : (List<Element>)jdomDoc.getRootElement().getChildren("dependent-aTRows")) {
			List<String> attributesToRemove = new ArrayList<String>();
			attributesToRemove.add("key");
			modified |= JDOMProcessor.removeAttributes(atElement, attributesToRemove, false);
			// A missing attribute yields null, which the called method ignores.
			modified |= replaceKeyByUniqueNameInAttribute(atElement.getAttribute("at-definition-key"), (short) 60);
			modified |= replaceKeyByUniqueNameInAttribute(atElement.getAttribute("parent-key"), (short) 168);
		}
		
		return modified;
	}
	
	/**
	 * Not instantiable; all members are static.
	 */
	private ReferenceProcessor() {
		super();
	}

}
