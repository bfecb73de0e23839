package com.talvaria.mes.parameter.alarmProperty;

import com.datasweep.compatibility.client.Server;

/**
 * The concrete filter; the generated condition methods return it typed as the generated base.
 */
public class MESParamAlarmProperty0100Filter extends MESGeneratedParamAlarmProperty0100Filter {
	private static final long serialVersionUID = 1L;
	
	/** 
	 * Constructor
	 * @param server DSC server
	 */
	public MESParamAlarmProperty0100Filter(Server server) {
		super(server);
	}
	
	/** 
	 * Default constructor
	 */
	public MESParamAlarmProperty0100Filter() {
		super();
	}
}
