package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter for MESRtPhaseOutputShwHstDatChrt0100 objects.
 *
 */
public class MESRtPhaseOutputShwHstDatChrt0100Filter extends MESGeneratedRtPhaseOutputShwHstDatChrt0100Filter implements IMESRtPhaseOutputFilter
{
    private static final long serialVersionUID = 1L;

    /**
	 * <p>
	 * Constructor for MESRtPhaseOutputShwHstDatChrt0100Filter.
	 * </p>
	 *
	 * @param server
	 *            a {@link com.datasweep.compatibility.client.Server} object.
	 */
    public MESRtPhaseOutputShwHstDatChrt0100Filter(Server server)
    {
		// Passes through unchanged. The generated forXxx methods cast their result to this type,
		// so filters should be created as this class.
		super(server);
    }

    /**
	 * <p>
	 * Constructor for MESRtPhaseOutputShwHstDatChrt0100Filter.
	 * </p>
	 */
    public MESRtPhaseOutputShwHstDatChrt0100Filter() {
		super();
	}

}
