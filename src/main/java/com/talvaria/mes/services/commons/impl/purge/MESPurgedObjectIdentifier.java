package com.talvaria.mes.services.commons.impl.purge;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifier;
import com.talvaria.mes.services.commons.impl.purge.generated.MESGeneratedPurgedObjectIdentifier;

/**
 * This class implements the "live" object wrapper class for the ATDefinition X_PurgedObjectIdentifier.
 * The class file is intended for project specific code,
 * meaning that project specific additions can be added here.
 */
public class MESPurgedObjectIdentifier extends MESGeneratedPurgedObjectIdentifier implements IMESPurgedObjectIdentifier {

    /**
     * This constructor creates an object for the passed key.
     * 
     * @param key is the key of the object.
     */
    public MESPurgedObjectIdentifier(long key) {
        // Loads by key through the generated base and MESATObject; this class adds no checks of
        // its own.
        super(key);
    }

    /**
     * This constructor creates a new object by copying the passed object.
     * 
     * @param source is the DataSweep Object that must be of the type matching the ATDefinition.
     * 
     */
    public MESPurgedObjectIdentifier(MESPurgedObjectIdentifier source) {
        // Copying is done by the generated base; this class has no fields of its own to copy.
        super(source);
    }

    /**
     * This constructor creates a new object with the passed ATRow.
     * 
     * @param baseATRow contains the data of the ATRow that must be of the type matching the ATDefinition.
     * 
     */
    public MESPurgedObjectIdentifier(ATRow baseATRow) {
        // The row must belong to X_PurgedObjectIdentifier; this class does not check the row's
        // definition.
        super(baseATRow);
    }

    /**
     * This constructor creates a new "empty" object based on the ATDefinition this class is associated with.
     * Note that the ATDefinition must exist inside Datasweep
     */
    public MESPurgedObjectIdentifier() {
        // The service uses this to build every new record; nothing is stored until Save is called.
        super();
    }

}
