/*
 * Rebuilds DsImage XML by converting jdomDoc to a DOM document and unmarshalling it into a
 * DGeneric. When a file with the object's name exists in image_attachments under the DSX root
 * directory, its bytes become the object's blob data, and the object is marshalled back into
 * jdomDoc. The class also supplies the cross-reference table for code 14, whose referrer paths all
 * end in image-key properties.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.datasweep.core.utility.Utility;
import com.datasweep.plantops.common.dataobjects.DGeneric;
import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

class DsImageAssembler extends DefaultAssembler {

	public String getHandledClass() {
		return "DsImage";
	}

	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		// One path array is shared by four referrer codes (163, 159, 160 and 158), so editing it
		// changes all four entries.
		String[] imageKeyPaths = new String[] { "smallImageKey", "largeImageKey",
				"taskItems.smallImageKey", "taskItems.largeImageKey", "displayItems.imageKey" };
		Map<Short, CrossReference[]> map = new HashMap<Short, CrossReference[]>();
		map.put((short) 14, new CrossReference[] {
				new CrossReference((short) 123,
						new String[] { "steps.imageKey" }),
				new CrossReference((short) 32,
						new String[] { "imageKey" }),
				new CrossReference((short) 26,
						new String[] { "imageKey" }),
				new CrossReference((short) 161,
						new String[] { "smallImageKey", "largeImageKey" }),
				new CrossReference((short) 163, imageKeyPaths),
				new CrossReference((short) 159, imageKeyPaths),
				new CrossReference((short) 160, imageKeyPaths),
				new CrossReference((short) 158, imageKeyPaths) });
		return map;
	}

	public void postprocess() throws DSXException {
		// assemble DsImage-Objects
		assembleDsImageObjects();
	}

	private void assembleDsImageObjects() throws DSXException {
		Document w3cDoc = XMLHandler.jdom2w3c(jdomDoc);
		DGeneric dataobjectDsImage = (DGeneric) XMLHandler.doUnmarshal(DGeneric.class, w3cDoc);
		String filename = dataobjectDsImage.getName();
		// A null name means no file can be located, so the document is left untouched and
		// isFileChanged is not set.
		if (filename == null) {
			return;
		}
		File rootDir = new File(getDSXRootDirectory());
		File attachmentsDir = new File(rootDir, "image_attachments");
		File imageFile = new File(attachmentsDir, filename);
		// A missing file, or a directory of that name, is skipped without error.
		if (!imageFile.isFile()) {
			return;
		}
		if (log().isInfoEnabled()) {
			log().info("Read image file " + imageFile.getAbsolutePath());
		}
		// read image to byte array
		byte[] data;
		// Any read failure is wrapped in DSXException so callers deal with a single exception
		// type.
		try {
			data = Utility.read(imageFile.getAbsolutePath());
		} catch (Exception e) {
			throw new DSXException(e);
		}
		// set attrib 'blobData'
		dataobjectDsImage.setBlobData(data);
		// Replaces the working document with the re-marshalled object and marks it as changed.
		jdomDoc = XMLHandler.marshalObject(dataobjectDsImage);
		isFileChanged = true;
	}

	protected String getDebugMessage() {
		return "Reconstruct DsImage XML files";
	}
}
