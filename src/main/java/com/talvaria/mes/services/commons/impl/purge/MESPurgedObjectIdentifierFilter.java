package com.talvaria.mes.services.commons.impl.purge;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifierFilter;
import com.talvaria.mes.services.commons.impl.purge.generated.MESGeneratedPurgedObjectIdentifierFilter;

/**
 * This class implements the filter wrapper class for the ATDefinition X_PurgedObjectIdentifier.
 * The class file is intended for project specific code,
 * meaning that project specific additions can be added here.
 */
public class MESPurgedObjectIdentifierFilter extends MESGeneratedPurgedObjectIdentifierFilter implements IMESPurgedObjectIdentifierFilter {

    /**
     * The generated base already declares its own serialVersionUID; this one covers this subclass
     * only.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This constructor creates an filter object for the atDefinition "X_PurgedObjectIdentifier".
     * 
     * @param server is the DataSweep Server instance.
     * 
     */
    public MESPurgedObjectIdentifierFilter(Server server) {
        super(server);
    }

    /**
     * This constructor creates an filter object for the atDefinition "X_PurgedObjectIdentifier".
     * Note that the ATDefinition must exist inside DataSweep
     */
    public MESPurgedObjectIdentifierFilter() {
        // Uses the no-argument base constructor, which takes the server from PCContext, so a
        // server context must be available.
        super();
    }

    /**
     * This static method creates a filter object for the atDefinition "X_PurgedObjectIdentifier".
     * Note that the ATDefinition must exist inside DataSweep
     * 
     * @return an IMESPurgedObjectIdentifierFilter instance
     */
    public static IMESPurgedObjectIdentifierFilter createFilter() {
        // The interface cast in the generated for... methods only succeeds because this class
        // implements IMESPurgedObjectIdentifierFilter.
        return new MESPurgedObjectIdentifierFilter();
    }

}
