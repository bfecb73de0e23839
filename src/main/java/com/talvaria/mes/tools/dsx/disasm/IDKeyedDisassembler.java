package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.List;

/**
 * Interface for the disassembly of a DataObject.
 */
public interface IDKeyedDisassembler {

    /**
     * Returns the list of classes handled by this disassembler.
     * If a null reference is returned then this disassembler is the default disassembler.
     * Note that you have to register this disassembler also for sub classes.
     * 
     * @return The DataObjects handled by this disassembler or null if this disassembler is the default disassembler.
     */
	List<Class<? extends DKeyed>> getHandledClasses();

    /**
     * Disassembles the DataObject to the given directory name and returns the output-file path.
     * 
     * @param dKeyed The object to disassemble.
     * @param outputRootPath The output root directoy.
     * 
     * @return The path for the XML-output-file. Null, if no file was written.
     * 
     * @see #getOutputFilePaths(DKeyed, String)
     */
	String disassemble(DKeyed dKeyed, String outputRootPath);
	
	/**
	 * Returns the list of output file paths for the given DKeyed object and output root directory.
	 * @param dKeyed The dKeyed object.
	 * @param outputRootPath The output root directory.
	 * @return The list of output file paths for the given DKeyed object and output root directory.
	 */
	List<String> getOutputFilePaths(DKeyed dKeyed, String outputRootPath);
	
	/** Returns the file name (including extension, without path) for the given DKeyed object. */
	String getXMLOutputFileName(DKeyed dKeyed);

	/** Returns the name of the subdirectory to which the XML output file is written. */
	String getNameOfSubdirectoryForXMLOutputFile(DKeyed dKeyed);
	
	/**
	 * Returns a list of all referenced (child) objects of the given object.
	 */
	List<Keyed> getReferencedObjects(Keyed keyed);
}
