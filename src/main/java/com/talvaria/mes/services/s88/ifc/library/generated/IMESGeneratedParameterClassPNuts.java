package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Script-facing accessors for the four parameter-class attributes. Getters and setters alike
 * return a Response, not a plain value.
 */
public interface IMESGeneratedParameterClassPNuts extends IMESATObjectPNuts
{

    public Response getDescription();

    public Response getInstanceClassName();

    public Response getName();

    public Response getSpecificEditor();
    

    public Response setDescription(String description);

    public Response setInstanceClassName(String instanceClassName);

    public Response setName(String name);

    public Response setSpecificEditor(String specificEditor);

}
