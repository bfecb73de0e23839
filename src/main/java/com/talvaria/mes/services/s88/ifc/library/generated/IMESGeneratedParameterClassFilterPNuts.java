package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedParameterClassFilterPNuts extends IMESATObjectFilterPNuts
{

    /**
     * Unlike the typed variant, the matches come back wrapped in a Response instead of as a
     * List<IMESParameterClass>.
     */
    public Response getFilteredObjects();

    public Response forDescriptionContaining(String text);

    public Response forDescriptionEqualTo(String text);

    public Response forDescriptionNotEqualTo(String text);

    public Response forDescriptionStartingWith(String text);

    public Response forInstanceClassNameContaining(String text);

    public Response forInstanceClassNameEqualTo(String text);

    public Response forInstanceClassNameNotEqualTo(String text);

    public Response forInstanceClassNameStartingWith(String text);

    public Response forNameContaining(String text);

    public Response forNameEqualTo(String text);

    public Response forNameNotEqualTo(String text);

    public Response forNameStartingWith(String text);

    public Response forSpecificEditorContaining(String text);

    public Response forSpecificEditorEqualTo(String text);

    public Response forSpecificEditorNotEqualTo(String text);

    public Response forSpecificEditorStartingWith(String text);
}
