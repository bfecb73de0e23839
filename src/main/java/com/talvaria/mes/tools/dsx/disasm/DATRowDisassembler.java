/*
 * Prepares DATRow XML for disassembly and decides where each row's file goes. Both the output path
 * and the file name look up the row's ATDefinition in ObjectUniverse by its key and use its name.
 * getReferencedObjects adds the base class references and, for definitions whose data management
 * type is 0, follows row-valued columns recursively. postprocessJDOMDoc clears CPG_SetList values,
 * replaces keys in object-reference cells, drops detail-rows and the values of blob-backed cells,
 * sorts data-cells by name and then runs the base step.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.plantops.common.dataobjects.DATRow;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * This is the disassembler for {@link DATRow}s.
 * 
 */
public class DATRowDisassembler extends DefaultDKeyedDisassembler {

    /**
     * The elements which are removed from the XML output.
     */
    private final static Collection<String> SPECIAL_ELEMENTS_TO_REMOVE;

    static {
    	// These names are removed from the root element's direct children during postprocessing.
    	SPECIAL_ELEMENTS_TO_REMOVE = new ArrayList<String>();
    	SPECIAL_ELEMENTS_TO_REMOVE.add("detail-rows");
	}
    
    /**
   	 * Constructs a new instance to process.
   	 */
    public DATRowDisassembler() {
        // nothing to do
    }

    /**
     * {@inheritDoc} This disassembler handles {@link DATRow}s.
     */
    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.<Class<? extends DKeyed>> singletonList(DATRow.class);
    }

    /**
     * {@inheritDoc} The name of the {@link ATDefinition} is prepended to the name of the {@link DATRow}.
     */
    @Override
    public String getXMLOutputFileName(DKeyed dKeyed) {
        String name = dKeyed.getName();

        // The cast means only DATRow instances may be passed; any other DKeyed throws
        // ClassCastException.
        long atDefinitionKey = (((DATRow) dKeyed).getAtDefinitionKey());
        DKeyed dkAtd = ObjectUniverse.INSTANCE.getDObject(ObjectUniverse.getObjectType(ATDefinition.class.getSimpleName()), atDefinitionKey);
        String atDefinitionName = dkAtd.getName();

        // For a definition "Orders" and a row "42", the raw name is "Orders_42", which then goes
        // through Helper.correctFileName.
        return Helper.correctFileName(atDefinitionName + "_" + name, null);
    }

	@Override
	public List<Keyed> getReferencedObjects(Keyed keyed) {
		// One set is shared across the whole recursion, so a row reached along several paths is
		// listed once.
		Set<Keyed> referencedObjects = new HashSet<Keyed>();
		return new ArrayList<Keyed>(collectReferencedObjects(keyed, referencedObjects));
	}

	private Set<Keyed> collectReferencedObjects(Keyed keyed, Set<Keyed> referencedObjects) {
		// Every row visited, including rows reached recursively, contributes its base class
		// references.
		referencedObjects.addAll(super.getReferencedObjects(keyed));
		if (keyed instanceof ATRow) {
			ATRow atRow = (ATRow) keyed;
			ATDefinition atDefinition = atRow.getATDefinition();
			// Columns are followed only when getDataManagementType() returns 0; otherwise only the
			// base class references are returned.
			if (0 == atDefinition.getDataManagementType()) {
				for (ATColumnDefinition atColumnDefinition : atDefinition.getATColumnDefinitions()) {
					short referencedType = atColumnDefinition.getReferencedType();
					// Only columns whose referenced type is 168 or 64 are followed. Their value is
					// read with getKeyed(columnName), and its result is cast to ATRow.
					if (referencedType == 168
							|| referencedType == 64
							) {
						String columnName = atColumnDefinition.getName();
						Keyed referencedObjectKeyed = atRow.getKeyed(columnName);
						ATRow referencedObject = (ATRow) referencedObjectKeyed.getResult();
						if (referencedObject != null) {
							// Checking membership before recursing stops cycles: for rows A → B →
							// A, the second visit to A is skipped, so the recursion ends.
							if (!referencedObjects.contains(referencedObject)) {
								referencedObjects.add(referencedObject);
								collectReferencedObjects(referencedObject, referencedObjects);
							}
						}
					}
				}
			}
		}
		return referencedObjects;
	}

    /**
	 * {@inheritDoc} This method allows postprocessing of certain elements to fit schema. See method {@link ReferenceProcessor#replaceKeyByUniqueNameInElement}.
	 */
    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        // Each step's result is ORed into this flag. The call sits on the left, so it runs even
        // after an earlier change.
        boolean documentChanged = false;

        Element rootElement = jdomDoc.getRootElement();
        
        // remove the values of setList cells
        documentChanged = handleCpgSetListInAtRow(jdomDoc) | documentChanged;
        
        // Covers data-cells on the root and one level down in dependent-aTRows.
        documentChanged = postprocessDataCells(rootElement) | documentChanged;

        // Drops detail-rows from the root element.
        documentChanged = JDOMProcessor.removeChildElements(rootElement, SPECIAL_ELEMENTS_TO_REMOVE) | documentChanged;

        List<Element> dataCells = rootElement.getChildren("data-cells");
		for (Element dataCell : dataCells) {
	        @SuppressWarnings("unchecked")
        	List<Element> blobDatas = dataCell.getChildren("blob-data");
        	// A cell holding blob-data loses its value child, leaving the blob-data as its
        	// content.
        	if(!blobDatas.isEmpty()) {
        		documentChanged = JDOMProcessor.removeChildElement(dataCell, "value", false) | documentChanged;
        	}
		}

		// Sort entries for disassembly.
		documentChanged = JDOMProcessor.sortChildrenByGrandChildText(rootElement, "data-cells", "name") | documentChanged;

		// Additionally call out to base class
		return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || documentChanged;
    }

	/**
	 * Rows nested deeper than one dependent-aTRows level are not visited here.
	 */
	private boolean postprocessDataCells(Element ownerOfDataCells) {
		boolean docChanged = false;
		List<Element> dataCells = ownerOfDataCells.getChildren("data-cells");
		for (Element dataCell : dataCells) {
			// The call is the left operand of ||, so every cell is processed even after an earlier
			// cell reported a change.
			docChanged = postprocessDataCell(dataCell) || docChanged;
		}
		for (Element dependentATRows : (List<Element>) ownerOfDataCells.getChildren("dependent-aTRows")) {
			for (Element childDataCell : (List<Element>) dependentATRows.getChildren("data-cells")) {
				docChanged |= postprocessDataCell(childDataCell);
			}
		}
		return docChanged;
	}

	private boolean postprocessDataCell(Element dataCell) {
		boolean isSurrogateKey = false;
		// parseShort throws NumberFormatException if the data-type attribute is missing or not
		// numeric. The same applies to referenced-type below.
		short dataType = Short.parseShort(dataCell.getAttributeValue("data-type"));
		if (dataType == 8) { // cell references another object
			short referencedType = Short.parseShort(dataCell.getAttributeValue("referenced-type"));
			Element value = dataCell.getChild("value");
			// A true result from the replacement marks the document as changed.
			isSurrogateKey = ReferenceProcessor.replaceKeyByUniqueNameInElement(value, referencedType) || isSurrogateKey;
		}
		return isSurrogateKey;
	}

	/**
	 * Deletes the value of setList cells, i.e. data-cells with referenced-type = 64 and name = CPG_SetList,
	 * at any nesting depth.
	 */
	private boolean handleCpgSetListInAtRow(Document jdomDoc) {
		try {
			boolean changed = false;
			// In this XPath, referenced-type is an attribute, while name is compared with the text
			// of a child element called name. selectNodes returns a raw List, hence the cast.
			List<Element> dataCells = (List<Element>) XPath.selectNodes(jdomDoc, "//data-cells[@referenced-type='64' and name = 'CPG_SetList']");
			for (Element dataCell : dataCells) {
				// removeChild returns true only when a value child existed, so the flag reports
				// actual removals.
				changed |= dataCell.removeChild("value");
			}
			return changed;
		} catch (JDOMException e) {
			// An XPath failure is logged and reported as no change, and the rest of the
			// postprocessing still runs.
			log().error(e.getLocalizedMessage(), e);
			return false;
		}
	}
	
	/**
	 * {@inheritDoc} The output file is placed in a subdirectory named after the {@link ATDefinition}.
	 */
	@Override
	protected File getXMLOutputFile(DKeyed dKeyed, String outputRootPath) {
	    String objectCategoryName = getNameOfSubdirectoryForXMLOutputFile(dKeyed);
		File outputDir = new File(outputRootPath, objectCategoryName);

	    long atDefinitionKey = (((DATRow) dKeyed).getAtDefinitionKey());
	    DKeyed dkAtd = ObjectUniverse.INSTANCE.getDObject(ObjectUniverse.getObjectType(ATDefinition.class.getSimpleName()), atDefinitionKey);
	    String atDefinitionName = dkAtd.getName();
	    File atDefinitionDir = new File(outputDir, atDefinitionName);
	    // This uses the base class naming, not this class's override, so the file name here
	    // carries no definition prefix; the directory holds the definition name.
	    String xmlOutputFileName = super.getXMLOutputFileName(dKeyed);
		File xmlOutputFile = new File(atDefinitionDir, xmlOutputFileName);
		return xmlOutputFile;
	}
}
