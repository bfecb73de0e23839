/*
 * Aims the generated alarm property filter at a runtime AT definition through the base's protected
 * constructor, and builds runtime objects from matched rows while keeping the base list type, so
 * callers can use either filter alike.
 */
package com.talvaria.mes.parameter.alarmProperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Reuses every Property and UpdateInterval condition, aimed at the runtime definition
 * RS_RtParAlarmProperty0100.
 */
public class MESGeneratedRtParamAlarmProperty0100Filter extends MESGeneratedParamAlarmProperty0100Filter {
	private static final long serialVersionUID = 1L;

	/* object type */
	private static final String ATDEFINITION_NAME = "RS_RtParAlarmProperty0100";
	
	public MESGeneratedRtParamAlarmProperty0100Filter(Server server) {
		// Passing the runtime name here, rather than calling super(server), keeps the base
		// definition name out of the query.
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedRtParamAlarmProperty0100Filter() {
		// Uses the PCContext server.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamAlarmProperty0100> getFilteredObjects() {
		// Matched rows become MESRtParamAlarmProperty0100 instances, held in a list typed with the
		// base class.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamAlarmProperty0100.class);
	}
}
