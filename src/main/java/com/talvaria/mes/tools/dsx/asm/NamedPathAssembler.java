/*
 * Turns the unique names inside a NamedPath XML object back into keys, adding to what the
 * inherited DefaultAssembler pass already does. The override first runs the inherited replacement.
 * It then rewrites the destination and source keys on the root, and the connection and port keys
 * on each named-path-segments child. Last, it hands the root to processPathElements for the nested
 * path tree. Every rewrite goes through the inherited replaceUniqueNameByKeyOnAttribute, applied
 * to elements reached from getObjRootElement.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.tools.dsx.DSXException;

import java.util.List;

import org.jdom.Element;

public class NamedPathAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "NamedPath";
	}
	
	@Override
	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		// The inherited pass runs first, so the NamedPath-specific rewrites below work on the
		// document as the parent pass left it.
		super.replaceUniqueNamesByKeysOnFile();
		Element xmlRoot = getObjRootElement();
		replaceUniqueNameByKeyOnAttribute(xmlRoot, "destination-key", false, false);
		replaceUniqueNameByKeyOnAttribute(xmlRoot, "source-key", false, false);
		// JDOM's getChildren by name returns only direct children with that name, so a file
		// without named-path-segments simply skips this loop.
		for(Element namedPathSegmentE : (List<Element>)xmlRoot.getChildren("named-path-segments")){
			replaceUniqueNameByKeyOnAttribute(namedPathSegmentE, "connection-key", false, false);
			replaceUniqueNameByKeyOnAttribute(namedPathSegmentE, "destination-port-key", false, false);
			replaceUniqueNameByKeyOnAttribute(namedPathSegmentE, "source-port-key", false, false);
		}
		processPathElements(xmlRoot);
	}
	
	/**
	 * Walks each path through its connections, path-segments and connectables, one level of direct
	 * children at a time. Directions entries also get their object-definition-key rewritten.
	 * Current-states entries get their state-key and FSMConfigItemKey rewritten, whether they sit
	 * under a connection or under a connectable.
	 */
	private void processPathElements(Element xmlRoot) throws DSXException{
		for(Element pathE : (List<Element>)xmlRoot.getChildren("path")){
			for(Element connectionsE : (List<Element>)pathE.getChildren("connections")){
				for(Element directionsE : (List<Element>)connectionsE.getChildren("directions")){
					replaceUniqueNameByKeyOnAttribute(directionsE, "connection-key", false, false);
					replaceUniqueNameByKeyOnAttribute(directionsE, "destination-port-key", false, false);
					replaceUniqueNameByKeyOnAttribute(directionsE, "source-port-key", false, false);
					replaceUniqueNameByKeyOnAttribute(directionsE, "object-definition-key", false, false);
				}
				for(Element currStatesE : (List<Element>)connectionsE.getChildren("current-states")){
					replaceUniqueNameByKeyOnAttribute(currStatesE, "state-key", false, false);
					replaceUniqueNameByKeyOnAttribute(currStatesE, "FSMConfigItemKey", false, false);
				}
			}
			for(Element pathSegmentsE : (List<Element>)pathE.getChildren("path-segments")){
				replaceUniqueNameByKeyOnAttribute(pathSegmentsE, "connection-key", false, false);
				replaceUniqueNameByKeyOnAttribute(pathSegmentsE, "destination-port-key", false, false);
				replaceUniqueNameByKeyOnAttribute(pathSegmentsE, "source-port-key", false, false);
			}
			for(Element connectablesE : (List<Element>)pathE.getChildren("connectables")){
				// No name filter is used here, so every child of a connectables element, whatever
				// its tag, is searched for current-states.
				for(Element connectableE : (List<Element>)connectablesE.getChildren()){
					for(Element currStatesE : (List<Element>)connectableE.getChildren("current-states")){
						replaceUniqueNameByKeyOnAttribute(currStatesE, "state-key", false, false);
						replaceUniqueNameByKeyOnAttribute(currStatesE, "FSMConfigItemKey", false, false);
					}
				}				
			}
		}
	}
	
}
