/*
 * Gathers the entries of an equipment export, turns them into the XML-bean metafile type, and
 * builds and validates the XML document through an aggregator. It also keeps file names unique by
 * remembering each registered name together with the last numeric postfix handed out for it.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IExportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IMetaFileAggregator;
import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeDocument;
import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeType;
import com.rockwellsoftware.ftps.b2MMlMetafile.ExportEntryType;

import java.util.HashMap;
import java.util.Map;

public class ExportMetaFile extends MetaFile implements IExportMetaFile {
	/**
	 * a map to store the last used postfix of a exported filename
	 */
	private final Map<String, Integer> fileName2LastPostFix;

	public ExportMetaFile(final String theID) {
		super(theID, "Exportfile " + theID);
		fileName2LastPostFix = new HashMap<>();
	}

	@Override
	public EquipmentExportMetafileTypeType convert() {
		final EquipmentExportMetafileTypeType metafile = EquipmentExportMetafileTypeType.Factory.newInstance();
		metafile.setID(this.id);
		metafile.addDescription(this.description);

		// Entries are converted in list order, so the array keeps the order in which they were
		// added.
		final ExportEntryType[] exportEntryArray = new ExportEntryType[this.exportEntries.size()];
		int i = 0;
		for (final MetaFile.MetaEntryType exportEntry : this.exportEntries) {
			exportEntryArray[i++] = exportEntry.convert();
		}
		metafile.setExportEntryArray(exportEntryArray);
		return metafile;
	}

	public String createValidatedDocument() {
		// The aggregator is created through ObjectFactory with this metafile as its only
		// constructor argument. The document is validated against the XMLErrorUtil error
		// collection before it is turned into the XML string.
		final IMetaFileAggregator aggregator = ObjectFactory.getInstance().createObject(IMetaFileAggregator.class, new Class[]{IExportMetaFile.class}, new Object[]{this});
		final EquipmentExportMetafileTypeDocument metafileDocument = aggregator.getMetafileDocument();
		aggregator.validate(metafileDocument, XMLErrorUtil.getErrors());
		return aggregator.createXml(metafileDocument);
	}

	/**
	 * add information about an eqm object to the exports meta file. The filename must be unique.
	 **/
	@Override
	public void addEntryInfo(final String id, final String fileName, final ExportFileType exportFileType) {
		super.addEntryInfo(id, fileName, exportFileType);
		// A file name is registered with a null postfix, meaning none has been used yet. A name
		// that is already registered throws IllegalArgumentException.
		if (fileName2LastPostFix.containsKey(fileName)) {
			throw new IllegalArgumentException("filename must be unique: " + fileName);
		}
		fileName2LastPostFix.put(fileName, null);
	}

	/**
	 * generate a unique name, to prevent problems with file that are exported to the same directory.
	 **/
	public String getUniqueFilename(final ExportFileType exportFileType, final String identifierOfEqmObject) {
		final String filenameWOExtension = exportFileType.getFilenameWOExtension(identifierOfEqmObject);
		String fileWExtension = ExportFileHelper.getBMLFileName(filenameWOExtension);
		// Example: if the base name is already registered, the first clash yields base "_1" and
		// the next "_2", because the last postfix is stored under the unsuffixed name. The
		// suffixed name itself is not registered here.
		if (fileName2LastPostFix.containsKey(fileWExtension)) {
			final Integer newPostFix = getNewPostFix(fileWExtension);
			fileWExtension = ExportFileHelper.getBMLFileName(filenameWOExtension + "_" + newPostFix);
		}
		return fileWExtension;
	}

	private Integer getNewPostFix(final String fileWExtension) {
		final Integer lastPostfix = fileName2LastPostFix.get(fileWExtension);
		final Integer postfix = getUniquePostFix(lastPostfix);
		fileName2LastPostFix.put(fileWExtension, postfix);
		return postfix;
	}

	/**
	 * generate a unique number that can be used to postfix filenames
	 **/
	private static Integer getUniquePostFix(final Integer lastPostfix) {
		// A null last postfix gives 1, and any other value gives that value plus one.
		return (lastPostfix == null) ? Integer.valueOf(1) : lastPostfix.intValue() + 1;
	}
}
