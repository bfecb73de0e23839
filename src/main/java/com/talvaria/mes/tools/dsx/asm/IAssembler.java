/*
 * Contract for per-class DSX assemblers: each names the class it handles, supplies its cross
 * references, maps unique names to database keys and assembles a directory.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.Map;
import java.util.Properties;

public interface IAssembler {
    
    /**
     * Implementations add unique-name-to-key pairs for xmlFile to the given Properties.
     */
    void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File xmlFile) throws DSXException;

    
	String getHandledClass();
	
	/**
	 * The map's key is a short code; each value lists cross references pairing another short code
	 * with the property paths that hold the reference.
	 */
	Map<Short, CrossReference[]> getCrossReferences();

	void assemble(File directory);

	void setHandledDirectory(String string);
}
