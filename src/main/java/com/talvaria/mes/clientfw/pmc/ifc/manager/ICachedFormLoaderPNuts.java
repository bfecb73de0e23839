/*
 * Service contract for getting a Form by name, adding a Form and flushing, each call answering
 * with a Response.
 */
package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface ICachedFormLoaderPNuts extends IMESServicePNuts {

	public Response getForm(String formName);

    public Response addForm(Form form);

	public Response flush();
}
