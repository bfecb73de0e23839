package com.talvaria.mes.tools.dsx.disasm;

import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Helper class for JDOM processing.
 */
public class JDOMProcessor {

	private static final String MODIFICATION_FLAG_ATTRIBUTE_NAME = "modification-flag";
	
	/** 3 indicates that a data object must be deleted. */
	private static final String MODIFICATION_FLAG_DELETED_VALUE = Short.toString((short) 3);
	
	private static final String OBJECT_SOURCE_ATTRIBUTE_NAME = "object-source";
	/**
	 * Only this value lets removeAttribute drop object-source.
	 */
	private static final String OBJECT_SOURCE_NONE_VALUE     = "0";
	
	/**
	 * Access level "0" is the only value removed from access-control-info.
	 */
	private static final String ACCESS_LEVEL_DEFAULT = Integer.toString(0);

	private static final String TIMESTAMP_REGEX 		= "[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{3}.*";
	private static final String MILLISECONDS_REGEX      = "\\.[0-9]{3}";
	private static final String DEFAULT_MILLISECONDS    = ".000";
	
	/**
	 * Only the text of elements with these names is checked, and it is changed only when it starts
	 * with the timestamp pattern.
	 */
	private static final Collection<String> TIMESTAMP_ELEMENT_NAMES;
	static {
		TIMESTAMP_ELEMENT_NAMES = new ArrayList<String>();
		TIMESTAMP_ELEMENT_NAMES.add("timestamp");
		TIMESTAMP_ELEMENT_NAMES.add("values");
		TIMESTAMP_ELEMENT_NAMES.add("effectivity-end");
		TIMESTAMP_ELEMENT_NAMES.add("effectivity-start");
		TIMESTAMP_ELEMENT_NAMES.add("password-expiration");
		TIMESTAMP_ELEMENT_NAMES.add("user-expiration");
	}
	
	private final static Collection<String> DEFAULT_ATTRIBUTES_TO_REMOVE;
	static {
		DEFAULT_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
		DEFAULT_ATTRIBUTES_TO_REMOVE.add(OBJECT_SOURCE_ATTRIBUTE_NAME);
		DEFAULT_ATTRIBUTES_TO_REMOVE.add("site-number");
		DEFAULT_ATTRIBUTES_TO_REMOVE.add("creator-key");
		DEFAULT_ATTRIBUTES_TO_REMOVE.add("last-modifier-key");
		DEFAULT_ATTRIBUTES_TO_REMOVE.add("update-privilege-key");
		DEFAULT_ATTRIBUTES_TO_REMOVE.add("delete-privilege-key");
	}	
	
	/**
	 * access-control-info is listed here, but removeChildElement keeps that element and only
	 * strips some of its attributes.
	 */
	private final static Collection<String> DEFAULT_DCATEGORICAL_CHILD_ELEMENTS_TO_REMOVE;
	static {
		DEFAULT_DCATEGORICAL_CHILD_ELEMENTS_TO_REMOVE = new ArrayList<String>();
		DEFAULT_DCATEGORICAL_CHILD_ELEMENTS_TO_REMOVE.add("creation-time");
		DEFAULT_DCATEGORICAL_CHILD_ELEMENTS_TO_REMOVE.add("last-modified-time");
		DEFAULT_DCATEGORICAL_CHILD_ELEMENTS_TO_REMOVE.add("access-control-info");
	}	

	/** Elements that are removed only if they are empty. */
	private final static Collection<String> DEFAULT_ELEMENTS_TO_REMOVE_IF_EMPTY;
	static {
		DEFAULT_ELEMENTS_TO_REMOVE_IF_EMPTY = new ArrayList<String>();
		DEFAULT_ELEMENTS_TO_REMOVE_IF_EMPTY.add("category");
		DEFAULT_ELEMENTS_TO_REMOVE_IF_EMPTY.add("description");
		DEFAULT_ELEMENTS_TO_REMOVE_IF_EMPTY.add("default-value");
	}	
	
	/**
	 * Default clean-up of the JDOM document.
	 */
	public static boolean performDefaultCleanUp(Document jdomDoc) {
		Element jdomRootElement = jdomDoc.getRootElement();
		
		boolean changed = false;

		// The |= operator does not short-circuit, so every clean-up step runs even after an
		// earlier one reported a change.
		changed |= removeAttributes(jdomRootElement, DEFAULT_ATTRIBUTES_TO_REMOVE, true);
		changed |= removeModificationFlag(jdomRootElement, true);

		changed |= removeUnnecessaryDCategoricalChildElements(jdomRootElement, true);

		// category, description and default-value are dropped at any depth, but only when empty.
		changed |= removeElements(jdomRootElement, DEFAULT_ELEMENTS_TO_REMOVE_IF_EMPTY, true, true);

		// For a DUDADefinition root the element is null and no key is removed.
		changed |= removeKeyAttributeOfRoot(jdomDoc);
		
		
		// Generic data parameter related cleanup
		List<Element> parameter = XMLHandler.getElements(jdomDoc, "parameters");
		for(Element elem:parameter)
		{
			// The child may be absent, which removeAttribute tolerates; this removal is not
			// counted in the returned flag.
			removeAttribute(elem.getChild("specifiction"), "key");
		}
		
		return changed;
	}
	
	/**
	 * Remove the attributes with given names from the element and if processDescendants = true from all its children.
	 * 
	 * @param element The element to cleanup.
	 * @param namesOfAttributesToRemove List of attribute names to remove.
	 * @param processDescendants If true then the attributes are removes from all decendants as well.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean removeAttributes(Element element, Collection<String> namesOfAttributesToRemove, boolean processDescendants) {
		// A null element is accepted so callers can pass getChild results directly.
		if (element == null) {
			return false;
		}
		
		boolean changed = false;

		// Remove name attributes it present.
		for (String attributeName : namesOfAttributesToRemove) {
			changed |= removeAttribute(element, attributeName);
		}
		
		// If desired do the job recursively.
		if (processDescendants)  {
			for (Element child : (List<Element>) element.getChildren()) {
				changed |= removeAttributes(child, namesOfAttributesToRemove, processDescendants);
			}
		}
		return changed;
	}
	
	/**
	 * Remove the attributes with given name from the element.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean removeAttribute(Element element, String nameOfAttributeToRemove) {
		if (element == null) {
			return false;
		}
		// Special processing for modification-flag: Only remove if value is not converted to 3.
		if (nameOfAttributeToRemove.equals(MODIFICATION_FLAG_ATTRIBUTE_NAME)) {
			Attribute modificationFlagAttribute = element.getAttribute(nameOfAttributeToRemove);
			if (modificationFlagAttribute != null) {
				// If modification flag is "deleted" => do not remove it.
				if (MODIFICATION_FLAG_DELETED_VALUE.equals(modificationFlagAttribute.getValue())) {
					return false;
				}
			}
		}

		else if (nameOfAttributeToRemove.equals(OBJECT_SOURCE_ATTRIBUTE_NAME)) {
			Attribute objectSourceAttribute = element.getAttribute(nameOfAttributeToRemove);
			if (objectSourceAttribute != null) {
				if (objectSourceAttribute.getValue() == null) {
					return false;
				}
				else if (!OBJECT_SOURCE_NONE_VALUE.equals(objectSourceAttribute.getValue())) {
					return false;	
				}			
			}
		}

		return element.removeAttribute(nameOfAttributeToRemove);
	}

	/**
	 * Remove the modification-flag attribute from the given element and if desired from all children.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	private static boolean removeModificationFlag(Element element, boolean processDescendants) {

		return removeModificationFlag(element, processDescendants, false);
	}

	/**
	 * Remove the modification-flag attribute from the element and if desired from its descendants.
	 * The flag is kept on system-defined elements that are descendants of system-defined elements.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	private static boolean removeModificationFlag(Element element, boolean processDescendants, boolean isElementDescendantOfSystemDefinedElement) {

		// An element inherits its ancestor's system-defined state unless it has its own
		// system-defined attribute, which then wins; Boolean.parseBoolean reads any value other
		// than "true" (case ignored) as false.
		boolean isSystemDefined = isElementDescendantOfSystemDefinedElement;
		String systemDefinedStr = element.getAttributeValue("system-defined");
		if (systemDefinedStr != null) {
			isSystemDefined = Boolean.parseBoolean(systemDefinedStr);
		}
		boolean changed = false;
		// The flag is kept only on a system-defined element below a system-defined ancestor.
		// Example: a root with system-defined="true" loses its flag, its children without the
		// attribute keep theirs, and a child with system-defined="false" loses it together with
		// its descendants.
		if (!isSystemDefined
			|| !isElementDescendantOfSystemDefinedElement) {
			// Element is not system-defined or has no system-defined ancestor => remove modification-flag
			changed = removeAttribute(element, MODIFICATION_FLAG_ATTRIBUTE_NAME);
		}
		
		// If desired do the job recursively.
		if (processDescendants)  {
			for (Element child : (List<Element>) element.getChildren()) {
				changed |= removeModificationFlag(child, processDescendants, isSystemDefined);
			}
		}
		
		return changed;
	}

	/**
	 * Removes elements that should not change the result of the disassembly.
	 */
	private static boolean removeUnnecessaryDCategoricalChildElements(Element dCategoricalElement, boolean processDescendants) {
		return removeElements(dCategoricalElement, DEFAULT_DCATEGORICAL_CHILD_ELEMENTS_TO_REMOVE, processDescendants);
	}

	/**
	 * Removes the key attribute from the element returned by {@link #getElementFromWhichKeyAttributeIsRemoved(Document)}.
	 * @param jdomDoc JDOM document to change.
	 * @return Modified or not.
	 */
	private static boolean removeKeyAttributeOfRoot(Document jdomDoc) {
		
		return removeAttribute(getElementFromWhichKeyAttributeIsRemoved(jdomDoc), "key");
	}
	
	/**
	 * Returns the element from which the key attribute is removed.
	 * For wrapper root elements this is the wrapped child element, otherwise the root element itself.
	 */
	public static Element getElementFromWhichKeyAttributeIsRemoved(Document jdomDoc) {

		Element rootElement = jdomDoc.getRootElement();
		String rootElementName = rootElement.getName();
		
		if (rootElementName.equals(Helper.FORM_WRAPPER)
			|| rootElementName.equals(Helper.EVENTSHEET_WRAPPER)
		) {
			// getChild returns null when the wrapper lacks this child, and removeAttribute then
			// returns false.
			return rootElement.getChild("dform");
		}
		else if (rootElementName.equals(Helper.LIBRARY_WRAPPER)) {
			return rootElement.getChild("DLibrary");
		}
		else if (rootElementName.equals("DReportDesignWrapper")) {
			return rootElement.getChild("report-design");
		}
				
		else if (rootElementName.equals("DUDADefinition")) {
			// No key is removed for UDA definitions.
			return null;
		}

		else {
			return rootElement;
		}
	}

	/**
	 * Removes the keys of all children elements of the root element.
	 * @return Modified or not.
	 */
	public static boolean removeKeyAttributesBelowRoot(Document jdomDoc) {
		boolean changed = false;

		// The root's own key is left in place; only keys in its subtrees are removed.
		Collection<String> attributesToRemove = Collections.singletonList("key");
		Element rootElement = jdomDoc.getRootElement();
		// Remove the keys of all children.
		for (Element child : (List<Element>) rootElement.getChildren()) {
			changed |= removeAttributes(child, attributesToRemove, true);
		}
		return changed;
	}
	
	/**
	 * Remove elements with given names from element and if desired from all children.
	 * 
	 * @param element The element to cleanup.
	 * @param namesOfElementsToRemove List of child-element names to remove.
	 * @param processDescendants If true then the children are removes from all descendants as well.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean removeElements(Element element, Collection<String> namesOfElementsToRemove, boolean processDescendants) {
		
		return removeElements(element, namesOfElementsToRemove, processDescendants, false);
	}

	/**
	 * Remove elements with given names from element and if desired from all children.
	 * 
	 * @param element The element to cleanup.
	 * @param namesOfElementsToRemove List of child-element names to remove.
	 * @param processDescendants If true then the children are removes from all descendants as well.
	 * @param onlyIfEmpty Elements are removed only if they are empty.
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	private static boolean removeElements(Element element, Collection<String> namesOfElementsToRemove, boolean processDescendants, boolean onlyIfEmpty) {
		if (element == null) {
			return false;
		}
		
		boolean changed = false;

		// Remove elements with given names if present.
		for (String elementName : namesOfElementsToRemove) {
			// removeChildElement removes only the first child of each name, so further children
			// with the same name under the same parent remain.
			changed |= removeChildElement(element, elementName, onlyIfEmpty);
		}
		
		// If desired do the job recursively.
		if (processDescendants)  {
			for (Element child : (List<Element>) element.getChildren()) {
				changed |= removeElements(child, namesOfElementsToRemove, processDescendants, onlyIfEmpty);
			}
		}
		return changed;
	}

	/**
	 * Removes the first child element with given name that is found.
	 * If no such child element is found then the method returns immediately with return-value 'false'.
	 */
	public static boolean removeChildElement(Element parentElement, String nameOfChildElementToRemove, boolean onlyIfEmpty) {
		if (parentElement == null) {
			return false;
		}
		
		// Check if empty
		if (onlyIfEmpty) {
			Element child = parentElement.getChild(nameOfChildElementToRemove);
			if (child == null) {
				return false;
			}
			else {
				String childText = child.getTextTrim();
				if (childText != null && childText.length() > 0) {
					return false;
				}
				
				// Element with children and no text should not be removed.
				List<Content> childContent = child.getContent();
				if (!childContent.isEmpty()) {
					return false;
				}
			}
		}
		
		// Access control info
		if (nameOfChildElementToRemove.equals("access-control-info")) {
			Element childElement = parentElement.getChild(nameOfChildElementToRemove);
			if (childElement == null) {
				return false;
			}

			boolean changed = false;

			Attribute accessLevelAttribute = childElement.getAttribute("access-level");
			// Remove access level only if it is "none"
			if (accessLevelAttribute != null) {
				if (ACCESS_LEVEL_DEFAULT.equals(accessLevelAttribute.getValue())) {
					changed |= childElement.removeAttribute(accessLevelAttribute);
				}
			}
			changed |= childElement.removeAttribute("version");
			changed |= childElement.removeAttribute("checkout-user-key");
			return changed; 
		}

		// Remove the element from its parent.
		return parentElement.removeChild(nameOfChildElementToRemove);
	}
	
	/**
	 * Removes all child elements with given names from the element.
	 * 
	 * @return True if the JDOM element was been changed, otherwise false.
	 */
	public static boolean removeChildElements(Element element, Collection<String> namesOfElementsToRemove) {
		
		if (element == null) {
			return false;
		}
		
		boolean changed = false;

		for (String elementName : namesOfElementsToRemove) {
			changed |= removeChildElements(element, elementName);
		}
		
		return changed;
	}

	/**
	 * Removes all child elements with given name from the element.
	 * 
	 * @return True if the JDOM element was been changed, otherwise false.
	 */
	private static boolean removeChildElements(Element parentElement, String nameOfChildElementToRemove) {
		if (parentElement == null) {
			return false;
		}
		
		// Unlike removeChildElement, this removes every child with the given name.
		return parentElement.removeChildren(nameOfChildElementToRemove);
	}
	
	/**
	 * Removes given attributes from all children with given name.
	 * 
	 * @return True if the JDOM element was been changed, otherwise false.
	 */
	public static boolean removeChildAttributes(Element parentElement, String childName, Collection<String> attributesToRemove) {
		if (parentElement == null) {
			return false;
		}

		boolean changed = false;
		// Attributes are removed from each matched child and its whole subtree.
		for (Element child : (List<Element>) parentElement.getChildren(childName)) {
			changed |= removeAttributes(child, attributesToRemove, true);
		}
		return changed;
	}
	
	/**
	 * Removes given children from all children with given name.
	 * 
	 * @return True if the JDOM element was been changed, otherwise false.
	 */
	public static boolean removeChildElements(Element parentElement, String childName, Collection<String> elementsToRemove) {
		if (parentElement == null) {
			return false;
		}

		boolean changed = false;
		for (Element child : (List<Element>) parentElement.getChildren(childName)) {
			changed |= removeElements(child, elementsToRemove, true);
		}
		return changed;
	}

	/**
	 * Remove the element from the JDOM document if it is marked as 'Deleted' {@link #MODIFICATION_FLAG_DELETED_VALUE}.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean removeElementFromDocumentIfDeleted(Element element) {

		String modificationFlag = element.getAttributeValue(MODIFICATION_FLAG_ATTRIBUTE_NAME);
		if (MODIFICATION_FLAG_DELETED_VALUE.equals(modificationFlag)) {
			// The element must be attached to a parent.
			return element.getParent().removeContent(element);
		}
		
		return false;
	}
	
	/**
	 * Sorts the children of all elements with given parent name by the text of a grand child element with given name.
	 *  
	 * @return True if the JDOM document was been changed, otherwise false.
	 * 
	 * @see #sortChildrenByText(Element, String)
	 * @see #sortChildrenByNumericAttribute(Element, String, String) 
	 */
	public static boolean sortChildrenByGrandChildText(Document jdomDoc, String parentElementName, String childrenName, String grandChildName) {

		List<Element> parentElements = XMLHandler.getElements(jdomDoc, parentElementName);
		boolean changed = false;
		for (Element parentElement : parentElements) {
			changed |= sortChildrenByGrandChildText(parentElement, childrenName, grandChildName);
		}
		return changed;
	}
	
	/**
	 * Sorts the parents children by the text of a grand child elements with given name.
	 *  
	 * @return True if the JDOM document was been changed, otherwise false.
	 * 
	 * @see #sortChildrenByText(Element, String)
	 * @see #sortChildrenByNumericAttribute(Element, String, String) 
	 */
	public static boolean sortChildrenByGrandChildText(Element parentElement, String childrenName, final String grandChildName) { 

		// Comparator that compares two child elements by the text of grand child.
		class ChildElementByGrandChildTextComparator implements Comparator<Element> {
			public int compare(Element c1, Element c2) {
				
				String t1 = getGrandChildElementText(c1);
				String t2 = getGrandChildElementText(c2);
				// The text is null for a child without that grand child; how such children are
				// ordered is left to compareIDs.
				return DefaultDKeyedDisassembler.compareIDs(t1, t2);
			}

			private String getGrandChildElementText(Element child) {
				
				Element grandChildElement = child.getChild(grandChildName);
				String text = null;
				if (grandChildElement != null) {
					text = grandChildElement.getTextTrim();
				}
				return text;
			}
		}

		return sortChildren(parentElement, childrenName, new ChildElementByGrandChildTextComparator());
	}

	/**
	 * Sorts the parents children by their text.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 * 
	 * @see #sortChildrenByGrandChildText(Element, String, String)
	 * @see #sortChildrenByNumericAttribute(Element, String, String) 
	 */
	public static boolean sortChildrenByText(Element parentElement, String childrenName) {

		// Comparator that compares two child elements by their text.
		class ChildElementByTextComparator implements Comparator<Element> {
			public int compare(Element c1, Element c2) {
				
				String t1 = c1.getTextTrim();
				String t2 = c2.getTextTrim();
				return DefaultDKeyedDisassembler.compareIDs(t1, t2);
			}
		}

		return sortChildren(parentElement, childrenName, new ChildElementByTextComparator());
	}


	/**
	 * Sorts the children of every element of the document using the given comparator.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean sortAllElementsByName(Document jdomDoc, Comparator<Element> comparator) {
		
		boolean changed = false;
		for (Element elem : XMLHandler.getElements(jdomDoc, null)) {
			changed |= sortChildren(elem, null, comparator);
		}
		return changed;
	}
	
	/**
	 * Sorts the parents children by the attribute specified by nameOfAttribute.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 * 
	 * @see #sortChildrenByGrandChildText(Element, String, String)
	 * @see #sortChildrenByNumericAttribute(Element, String, String) 
	 */
	public static boolean sortChildrenByAttribute(Element parentElement, String childrenName, final String nameOfAttributeInChild) {

		// Comparator that compares two child elements by the value of an attribute.
		class ChildElementByTextComparator implements Comparator<Element> {
			public int compare(Element c1, Element c2) {
				
				String t1 = c1.getAttributeValue(nameOfAttributeInChild);
				String t2 = c2.getAttributeValue(nameOfAttributeInChild);
				return DefaultDKeyedDisassembler.compareIDs(t1, t2);
			}
		}

		return sortChildren(parentElement, childrenName, new ChildElementByTextComparator());
	}

	/**
	 * Sorts the parents children by the attribute with given name.
	 * Note that the attribute is a numeric attribute and will be compared appropriate:
	 * 
	 * 12 is larger 6 (and not smaller).
	 *  
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean sortChildrenByNumericAttribute(Element parentElement, String childrenName, final String nameOfAttributeInChild) {
		// Comparator that compares two child elements by the numeric value of an attribute.
		class ChildElementByNumAttributeComparator implements Comparator<Element> {
			public int compare(Element c1, Element c2) {
				
				// A missing or non-numeric attribute makes Long.valueOf throw
				// NumberFormatException.
				Long numericValue1 = Long.valueOf(c1.getAttributeValue(nameOfAttributeInChild));
				Long numericValue2 = Long.valueOf(c2.getAttributeValue(nameOfAttributeInChild));
				return numericValue1.compareTo(numericValue2);
			}
		}

		return sortChildren(parentElement, childrenName, new ChildElementByNumAttributeComparator());
	}
	
	/**
	 * Sorts the parents children using the given comparator. 
	 * The parent keeps the original index for the children.
	 *  
	 * @return True if the JDOM element was been changed, otherwise false.
	 */
	@SuppressWarnings("unchecked")
	private static boolean sortChildren(Element parentElement, String childrenName, Comparator<Element> childElementComparator) {
		List<Element> children = parentElement.getChildren(childrenName);
		if (children.isEmpty()) {
			return false;
		}
		else {
			// Copy the children to a mutable list.
			List<Element> childrenList = new ArrayList<Element>(children);
			
			// Remove the children and and them again in proper order.
			int index = parentElement.indexOf(childrenList.get(0));
			parentElement.removeChildren(childrenName);

			Collections.sort(childrenList, childElementComparator);
			parentElement.addContent(index, childrenList);
			// Reports a change whenever at least one child matched, even if the order was already
			// sorted.
			return true;
		}
	}
	
	/**
	 * Sort the attributes of the root and of all its descendants from the given JDOM document by their name.
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean sortAttributesByName(Document jdomDoc) {
		return sortElementAttributes(jdomDoc.getRootElement(), new Comparator<Attribute>() {
			public int compare(Attribute o1, Attribute o2) {
				// Compares by name only and case-sensitively, so uppercase names sort before
				// lowercase ones.
				return o1.getName().compareTo(o2.getName());
			};
		});
	}

	/**
	 * Sort all attributes of this element and of all descendants from the given JDOM document by given comparator.
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	private static boolean sortElementAttributes(Element element, Comparator<Attribute> attributesComparator) {
		
		boolean changed = false;
		
		// Sort the attributes only if more than one is present.
		if (element.getAttributes().size() > 1) {
			// The copy is needed because getAttributes is a live list and the next line clears it.
			ArrayList<Attribute> attributes = new ArrayList<Attribute>(element.getAttributes());

			element.setAttributes(new ArrayList<Attribute>()); // Detach the attributes before setting them again.

			// Set sorted attributes.
			Collections.sort(attributes, attributesComparator);
			element.setAttributes(attributes);
			
			changed = true;
		}
		
		// Sort also all the descendant elements' attributes.
		for (Element c : (List<Element>) element.getChildren()) {
			changed |= sortElementAttributes(c, attributesComparator);
		}
		
		return changed;
	}
	
	/**
	 * Sets the milliseconds of all timestamp elements in the XML-tree to ".000".
	 * 
	 * @return True if the JDOM document was been changed, otherwise false.
	 */
	public static boolean correctMillisecondsForTimestamps(Document jdomDoc) {
		
		boolean changed = false;
		for (String elementName : TIMESTAMP_ELEMENT_NAMES) {
			
			List<Element> timestampElements = XMLHandler.getElements(jdomDoc, elementName);
			for (Element tsElem : timestampElements) {
				
				String text = tsElem.getText();
				// matches() needs the whole text to fit, so leading whitespace or fewer than three
				// millisecond digits leaves the value unchanged.
				if (text != null && text.matches(TIMESTAMP_REGEX)) {
					// Every dot followed by three digits is replaced, not only the first; ".123"
					// becomes ".000", and a change is reported even if the value already was
					// ".000".
					text = text.replaceAll(MILLISECONDS_REGEX, DEFAULT_MILLISECONDS);
					tsElem.setText(text);
					changed = true;
				}
			}
		}
		return changed;
	}
}
