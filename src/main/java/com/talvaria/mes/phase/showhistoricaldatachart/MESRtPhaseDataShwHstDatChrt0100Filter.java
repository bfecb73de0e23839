package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter for MESRtPhaseDataShwHstDatChrt0100 objects.
 *
 */
public class MESRtPhaseDataShwHstDatChrt0100Filter extends MESGeneratedRtPhaseDataShwHstDatChrt0100Filter implements IMESRtPhaseDataFilter
{
    private static final long serialVersionUID = 1L;

    /**
	 * <p>
	 * Constructor for MESRtPhaseDataShwHstDatChrt0100Filter.
	 * </p>
	 *
	 * @param server
	 *            a {@link com.datasweep.compatibility.client.Server} object.
	 */
    public MESRtPhaseDataShwHstDatChrt0100Filter(Server server)
    {
		// Adds no behaviour of its own. The no-argument form below leaves the choice of server to
		// the generated superclass.
		super(server);
    }

    /**
	 * <p>
	 * Constructor for MESRtPhaseDataShwHstDatChrt0100Filter.
	 * </p>
	 */
    public MESRtPhaseDataShwHstDatChrt0100Filter() {
		super();
	}

}
