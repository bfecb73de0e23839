/*
 * Disassembles list objects. For lists of type 8 it rewrites each item value in the document from
 * a numeric object key to that object's unique name. It then removes the list-items-changed
 * attribute from the root and finally applies the inherited postprocessing.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DList;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Disassemble a DList object
 * 
 */
class DListDisassembler extends DefaultDKeyedDisassembler {

	private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<>();

	static {
		SPECIAL_ATTRIBUTES_TO_REMOVE.add("list-items-changed");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections
				.singletonList((Class<? extends DKeyed>) DList.class);
	}

	@Override
	protected boolean postprocessJDOMDoc(DKeyed d, Object preprocessResult,
			Document jdomDoc) {
		// This cast relies on the preprocess result still being the DList itself.
		DList list = (DList) preprocessResult;
		boolean modified = replaceKeysByUniqueNameReferences(list, jdomDoc);
		modified |= removeRedundantAttributes(jdomDoc);
		modified |= super.postprocessJDOMDoc(d, preprocessResult, jdomDoc);
		return modified;
	}

	/**
	 * Replaces keys in the jdomDoc by uniqueName reference
	 * 
	 * @param list
	 * @param jdomDoc
	 */
	private boolean replaceKeysByUniqueNameReferences(DList list,
			Document jdomDoc) {
		// only lists of type 8 hold object keys as item values
		if (list.getType() != 8) {
			return false;
		} else {
			// The list's object type decides which kind of object the stored keys are looked up
			// as.
			short type = list.getObjectType();
			List<Element> listItems;
			try {
				listItems = jdomDoc.getRootElement().getChildren("list-items");
				for (Element element : listItems) {
					Element item = element.getChild("item-value");
					// An item-value that is missing or is not a decimal long fails here. The catch
					// below turns that failure into DSXRuntimeException, so one bad item stops the
					// whole list.
					long key = Long.parseLong(item.getText());
					item.setText(ObjectUniverse.INSTANCE.getUniqueName(type,
							key));
				}
				// True is reported even when there are no list-items elements, so every type 8
				// list counts as modified.
				return true;
			} catch (Exception e) {
				throw new DSXRuntimeException(
						"could not update list item references", e);
			}
		}
	}

	/**
	 * Remove redundant attributes from the jdom document
	 * 
	 * @param jdomDoc
	 * @return true if something was removed
	 */
	private boolean removeRedundantAttributes(Document jdomDoc) {
		return JDOMProcessor.removeAttributes(jdomDoc.getRootElement(),
				SPECIAL_ATTRIBUTES_TO_REMOVE, true);
	}

}
