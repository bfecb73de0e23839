/*
 * Concrete filter that adds no behaviour of its own; all filtering comes from the generated
 * superclass and is exposed through the interface.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterPropsFilter;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFDefaultFilterPropsFilter;

public class MESUFDefaultFilterPropsFilter 
    extends MESGeneratedUFDefaultFilterPropsFilter
    implements IMESUFDefaultFilterPropsFilter
{
	private static final long serialVersionUID = 1L;

	///
	/// Constructors
	///
    public MESUFDefaultFilterPropsFilter ( Server server) 
    {
        // Binding to the server is left entirely to the generated superclass.
        super(server);
    }

    /**
     * Implicitly calls the superclass no-argument constructor.
     */
    public MESUFDefaultFilterPropsFilter()
    {
    }

}
