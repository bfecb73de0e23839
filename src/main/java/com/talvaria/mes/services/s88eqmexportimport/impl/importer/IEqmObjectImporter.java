/*
 * Contract for importing one kind of equipment object from a packed import file, driven by an
 * import manager. An importer first reads its own entry in checkForConflicts and reports conflicts
 * and warnings, which getConflicts and getWarnings then expose. importEntry may follow only when
 * no conflict was found. Because results from the check are kept for the later calls, a single
 * instance serves both phases.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.impl.EquipmentImportResult;

import java.io.IOException;
import java.util.List;

import org.apache.xmlbeans.XmlException;

public interface IEqmObjectImporter {
	/**
	 * Import orchestration flow is split between import types implementing this interface and import manager
	 * The import manager is working with the dependency graph of importing items (assigned policies, locations, ...) and
	 * is calling these methods to get specific conflicts for non read only objects.
	 * Read only objects are signaled using an importPlannedAction=ImportPlannedAction.SKIP.
	 * The conflicts can only get detected by the implementations of this interface itself by reading the XML.
	 *
	 * @param importResult
	 *            the result where the conflicts and warnings are added
	 * @throws IOException
	 *             if an exception happens while reading the packed import file
	 * @throws XmlException
	 *             if errors parsing the export xml files occurs
	 * @throws EquipmentImportException
	 */
	public void checkForConflicts(EquipmentImportResult importResult) throws IOException,
			XmlException, EquipmentImportException;

	/**
	 * Imports the object from the packed import file.
	 * It is possible to import only items with no conflict.
	 *
	 * @param importResult
	 *            the result where warnings can be added
	 *
	 * @return the imported object, may also be <code>null</code>
	 *
	 * @throws IllegalStateException
	 *             always when called if conflicts were detected in
	 *             {@link #checkForConflicts(EquipmentImportResult)}
	 * @throws IOException
	 *             if an exception happens while reading the packed import file
	 * @throws XmlException
	 *             if errors parsing the export xml files occurs
	 * @throws DatasweepException
	 * @throws EquipmentImportException
	 */
	public IMESATObject importEntry(EquipmentImportResult importResult) throws IOException, XmlException, DatasweepException, EquipmentImportException;

	/**
	 * Return the found conflicts by the {@link #checkForConflicts(EquipmentImportResult)} call
	 *
	 * @return a list of found conflicts. If no conflict happened the list is empty
	 */
	public List<String> getConflicts();

	/**
	 * Return the found warnings by the {@link #checkForConflicts(EquipmentImportResult)} call
	 *
	 * @return a list of found warnings. If no warning happened the list is empty
	 */
	public List<String> getWarnings();

	/**
	 * Name of the packed-file entry this importer reads its XML from.
	 */
	public String getFileEntryName();
}
