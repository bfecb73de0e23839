/*
 * Script-facing accessors shared by runtime entities: completion flag and time, recipe entity,
 * creation and completion sequence indexes, instance count, basic and extended names, and
 * reference type, each wrapped in a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IRuntimeEntityPNuts extends IMESATObjectPNuts
    {

    Response isCompleted();

    Response getCompleted();

    Response getRecipeEntity();

    Response getCompletionSequenceIndex();

    Response getCreationSequenceIndex();

    Response getInstanceCount();

    Response getBasicName();

    Response getExtendedName();

    Response getRefType();

    }
