/*
 * Assembler for Route objects, which extends the inherited unique-name-to-key mapping to the
 * route's own arcs, queues and steps. After the parent has mapped the route itself, each
 * route-arcs, route-queues and route-steps child is given a unique name derived from the route's
 * name. That name is then bound to the child's key, or to a newly drawn key when the child has
 * none. The cross-reference table lists, under type code 30, a reference from code 30 to itself
 * through embedded route keys, plus the routeKey path in codes 107 and 221.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

class RouteAssembler  extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "Route";
	}
	
	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 30,new CrossReference[]{
				new CrossReference((short)30, new String[]{"routeSteps.embeddedRouteKeys"}),
				new CrossReference((short)107, new String[]{"routeKey"}),
				new CrossReference((short)221, new String[]{"routeKey"})
				});
		return xrefs;
	}
	
	@Override
	public void mapUniqueNamsToDBKeys(Properties uniqueNameToDBKey, File xmlFile) throws DSXException {
		// The parent call runs first because getObjUniqueName and getObjRootElement are read right
		// after it to build the child names.
		super.mapUniqueNamsToDBKeys(uniqueNameToDBKey, xmlFile);
		constructUniqueNameToDBKeyForRouteChildren(uniqueNameToDBKey, getObjUniqueName(), getObjRootElement(), "route-arcs", "Arc");
		constructUniqueNameToDBKeyForRouteChildren(uniqueNameToDBKey, getObjUniqueName(), getObjRootElement(), "route-queues", "Queue");
		constructUniqueNameToDBKeyForRouteChildren(uniqueNameToDBKey, getObjUniqueName(), getObjRootElement(), "route-steps", "Step");
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void constructUniqueNameToDBKeyForRouteChildren(Properties uniqueNameToDBKey, String routeUniqueName, 
																   Element xmlRoot, String routeChildType, String routeChildName){
		for(Element childRouteE : (List<Element>)xmlRoot.getChildren(routeChildType)){// route-arcs / route-steps / route-queues
			// The child's name text is required. For example, a route named R1 with a step named
			// Drill yields R1-Step-Drill.
			String uniqueRouteChildName = routeUniqueName + "-" + routeChildName + "-" + childRouteE.getChild("name").getText(); 
			Attribute keyAttr = childRouteE.getAttribute("key");
			if(keyAttr != null && keyAttr.getValue() != null){
				uniqueNameToDBKey.put(uniqueRouteChildName, keyAttr.getValue());
			} else {// generate a fake key
				String generatedKey = getNextKeyAsString();
				// The drawn key is written back onto the element as well as into the properties,
				// so the XML and the mapping carry the same key.
				childRouteE.setAttribute("key", generatedKey);
				uniqueNameToDBKey.put(uniqueRouteChildName, generatedKey);
			}
		}
	}

	
}
