package com.talvaria.mes.phase.equnbind;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Concrete filter. The generated forXxx methods cast their result to this type, so they only work
 * on instances of this class.
 */
public class MESRtPhaseDataEqUnbind0200Filter extends MESGeneratedRtPhaseDataEqUnbind0200Filter implements IMESRtPhaseDataFilter
{

	/**
	 * Keep this value fixed so that serialized filters stay readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a filter using the given server connection to filter with.
	 *
	 * @param aServer the server connection to filter with
	 */
	public MESRtPhaseDataEqUnbind0200Filter(final Server aServer)
	{
		super(aServer);
	}

	/**
	 * Instantiates a filter using the {@link com.talvaria.mes.commons.base.ifc.services.PCContext#getServerImpl()}.
	 */
	public MESRtPhaseDataEqUnbind0200Filter()
	{
		super();
	}

}
