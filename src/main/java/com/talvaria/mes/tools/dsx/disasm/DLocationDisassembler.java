package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Location;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLocation;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;

/**
 * This specialized {@link XMLDisassembler} class handles Location objects.
 * 
 */
class DLocationDisassembler extends DefaultDKeyedDisassembler {

	private static final Log LOG = LogFactory
			.getLog(DLocationDisassembler.class);

	/**
	 * Returns the logger of this disassembler.
	 * 
	 * @return the logger
	 */
	@Override
	protected Log getClassSpecificLog() {
		return LOG;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections
				.singletonList((Class<? extends DKeyed>) DLocation.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean postprocessJDOMDoc(DKeyed d, Object preprocessResult,
			Document jdomDoc) {
		boolean modified = false;

		// check if parent location exists
		Attribute attribute = jdomDoc.getRootElement().getAttribute(
				"parent-location-key");

		// The root must carry a numeric parent-location-key. A missing attribute or a non-numeric
		// value throws here.
		long parentLocationKey = Long.parseLong(attribute.getValue());
		// Zero or negative keys are left unchanged and are not looked up.
		if (parentLocationKey > 0) {
			// Only a DSXRuntimeException from the lookup counts as a missing parent; other
			// exceptions propagate.
			try {
				// check if the parent location exists in the object universe
				ObjectUniverse.INSTANCE.getUniqueName((short) 18,
						parentLocationKey);
			} catch (DSXRuntimeException e) {
				// parent location does not exist, set it to "no parent"
				attribute.setValue("-1");
				modified = true;
			}

		}

		modified |= super.postprocessJDOMDoc(d, preprocessResult, jdomDoc);
		return modified;
	}

	@Override
	public List<Keyed> getReferencedObjects(Keyed keyed) {
		// The parent is added on top of the base dependencies. When there is no parent, nothing is
		// added.
		List<Keyed> result = super.getReferencedObjects(keyed);
		// also add the parent location as dependency
		Location parentLocation = ((Location) keyed).getParentLocation();
		if (parentLocation != null)
			result.add(parentLocation);

		return result;
	}
}
