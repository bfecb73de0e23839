/*
 * Persistent equipment expiry change error record, with all of its data handling inherited from
 * the generated base class. The constructors pass a database key, a copy source or an existing
 * ATRow up to the base, or build a new empty instance.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeError;
import com.talvaria.mes.services.s88.impl.execution.equipment.generated.MESGeneratedEqmExpiryChangeError;

public class MESEqmExpiryChangeError extends MESGeneratedEqmExpiryChangeError implements IMESEqmExpiryChangeError {

    public MESEqmExpiryChangeError(long key)
    {
        super(key);            
    }
    
    
    public MESEqmExpiryChangeError(MESEqmExpiryChangeError source)
    {
        super(source);
    }

    
    public MESEqmExpiryChangeError(ATRow baseATRow)
    {
        super(baseATRow);
    }
    
    public MESEqmExpiryChangeError()
    {
    	// do nothing here
    }
    
}
