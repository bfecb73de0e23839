package com.talvaria.mes.phase.product.owscaleselection;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * User Methods for Filter class MESRtPhaseDataOWScaleSelect0610Filter which filters the MESRtPhaseDataOWScaleSelect0610 class
 */
public class MESRtPhaseDataOWScaleSelect0610Filter extends MESGeneratedRtPhaseDataOWScaleSelect0610Filter implements IMESRtPhaseDataFilter
{
	/**
	 * Declared again here, because serialVersionUID is not inherited.
	 */
	private static final long serialVersionUID = 1L;

  /**
   * Constructor using the given server.
   * @param server connection to the server
   */
  public MESRtPhaseDataOWScaleSelect0610Filter(Server server)
	{
		// Adds only the IMESRtPhaseDataFilter type; all filter conditions come from the generated
		// parent.
		super(server);
	}

	/**
	 * Default Constructor, assumes the server returned by PCContext.getServerImpl().
	 */
	public MESRtPhaseDataOWScaleSelect0610Filter()
	{
		super();
	}
}
