package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.tools.dsx.DSXException;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * AT Row Assembler.
 */
class ATRowAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "ATRow";
	}

	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#replaceUniqueNamesByKeysOnFile()
	 */
	@Override
	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();
		Element rootElement = getObjRootElement();
		List<Element> dataCells = rootElement.getChildren("data-cells");

		// Top-level cells are resolved first, then each dependent row's cells and its two key
		// attributes.
		for (Element dataCell: dataCells) {	
			replaceUniqueNamesByKeysOnOwner(dataCell);                    		
		}
		
		List<Element> children = rootElement.getChildren("dependent-aTRows");
		for (Iterator<Element> it = children.iterator(); it.hasNext();) {
			Element xmlElement = it.next();
			List<Element> dataCellsDependent = xmlElement.getChildren("data-cells");
			for (Element elementDataCellsDependent: dataCellsDependent) {
				replaceUniqueNamesByKeysOnOwner(elementDataCellsDependent);
			}
			replaceUniqueNameByKeyOnAttribute(xmlElement,
					"at-definition-key", true, true);
			replaceUniqueNameByKeyOnAttribute(xmlElement,
					"parent-key", true, true);
		}
	}
	
	private void replaceUniqueNamesByKeysOnOwner(Element ownerElement) {	
		// only object-typed cells (data type 8) reference other objects
		if (Short.parseShort(ownerElement.getAttributeValue("data-type")) != 8) {
			return;
		}
		short refObjTypeValue = -1;
		// object-type wins over referenced-type when both are set. With neither, the value stays
		// -1 and the cell is skipped.
		if(ownerElement.getAttribute("object-type")!=null){
			refObjTypeValue = Short.parseShort(ownerElement.getAttributeValue("object-type"));
		}else if(ownerElement.getAttribute("referenced-type")!=null){
			refObjTypeValue = Short.parseShort(ownerElement.getAttributeValue("referenced-type"));
		}

		
		if (refObjTypeValue <= 0) {
			return;
		}
		
		// Replace the unique name in the value by its key
		Element valueElement = ownerElement.getChild("value");
		if (valueElement != null) {
			replaceUniqueNameByKeyOnElement(valueElement, true);
		}
	}

	@Override
	protected String getDebugMessage() {
		return "Reverse Modification ATRow (ATDefinition and Data Cells)";
	}
	
	@Override
	protected String getInfoMessage() {
		return "Change key to unique name on [ATRow] (ATDefinition and Data Cells)";
	}
	
	/**
	 * This function applies specific XML transformations after all the transforms
	 *  have occurred in the standard parser.
	 */
	@Override
	protected void postprocess() throws DSXException  {
		// Any failure in the set-list pass is rethrown as DSXException, and the parent's
		// postprocess then does not run.
		try {
			handleCpgSetListInAtRow();
		} catch (Exception e) {
			throw new DSXException(e);
		}
		// Don't forget to call our parent's function!
		super.postprocess();
	}
	
	/**
	 * Removes the value of the CPG_SetList data cells referencing type 64.
	 * @return true if at least one value was removed
	 */
	@SuppressWarnings("unchecked")
	boolean handleCpgSetListInAtRow() {
		boolean modified = false;
		try {
			// The XPath searches the whole document, dependent rows included. A cell matches only
			// if its referenced-type attribute is '64' and its name child is 'CPG_SetList', so a
			// cell that only sets object-type is not matched.
			List<Element> cellElements = XPath.selectNodes(jdomDoc,
					"//data-cells[@referenced-type='64' and name = 'CPG_SetList']");
			for(Element xmlElement: cellElements) {
				// JDOM removes just the first child named "value" here.
				boolean myModified = xmlElement.removeChild("value");
				if(myModified){
					modified = true;
				}
			}
			return modified;
		} catch (JDOMException e) {
			log().error(e.getLocalizedMessage(), e);
			return false;
		}
	}
}
