package com.talvaria.mes.parameter.alarmProperty;

import com.datasweep.compatibility.client.Server;

/**
 * Provides runtime parameter reference class filter
 */
public class MESRtParamAlarmProperty0100Filter extends MESGeneratedRtParamAlarmProperty0100Filter {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor
	 * @param server DSC server
	 */
	public MESRtParamAlarmProperty0100Filter(Server server) {
		// Selects RS_RtParAlarmProperty0100 rows with the inherited column conditions.
		super(server);
	}
	
	/**
	 * Default constructor
	 */
	public MESRtParamAlarmProperty0100Filter() {
		// Takes its server from PCContext.
		super();
	}
}
