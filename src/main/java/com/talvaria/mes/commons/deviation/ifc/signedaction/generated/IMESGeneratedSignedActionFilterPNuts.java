/*
 * Form of IMESGeneratedSignedActionFilter with the same four description predicates and
 * getFilteredObjects, except that each returns a Response and none declares DatasweepException.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedSignedActionFilterPNuts extends IMESATObjectFilterPNuts {

    Response forDescriptionContaining(String description);

    Response forDescriptionEqualTo(String description);

    Response forDescriptionNotEqualTo(String description);

    Response forDescriptionStartingWith(String description);

    Response getFilteredObjects();

}
