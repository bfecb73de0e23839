/*
 * Declares Response-returning operations for a single equipment entity on top of
 * IS88EquipmentEntityBasePNuts. They cover status queries such as bound, identified, available and
 * active, hierarchy navigation and editing through parent, root, children, descendants and group,
 * binding status changes, and saving with a signature. Children are read through three variants,
 * getChildren, getChildrenFromCacheOrDB and getChildrenFromDB, and descendants through a plain and
 * a FromDB variant.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

public interface IMESS88EquipmentPNuts extends IS88EquipmentEntityBasePNuts {

    /**
     * checkForNoParentChildEntityCycle and isParentEntityAllowed take the same IMESS88Equipment
     * parent type that setParentEntity and setParentEntityWithoutLogbook accept.
     */
    Response checkForNoParentChildEntityCycle(IMESS88Equipment parent);

    Response hasBindingStateSemanticProperty(String semanticProperty);

    Response isActive();

    Response isAllowedForIdentification(State state);

    Response isAvailable();

    Response isBound();

    Response isChildEntity();

    Response isIdentified();

    Response isMemberOfGroup();

    Response isParentEntity();

    Response isParentEntityAllowed(IMESS88Equipment parent);

    Response isRootEntity();

    Response getBindingStatus();

    /**
     * The transition is passed by name as a string, and testOnly must always be given explicitly.
     */
    Response applyBindingStatusTransition(String transition, boolean testOnly);

    Response createForceUnbindException(IESignatureExecutor signatureExecutor);

    Response getGxPContext();

    Response getParentEntity();

    Response getRootEntity();

    Response saveWithSignature();

    Response getHistorianProvider();

    Response getChildren();

    Response getChildrenFromCacheOrDB();

    Response getChildrenFromDB();

    Response getDescendants();

    Response getDescendantsFromDB();

    Response getGroup();

    Response refreshAncestorReferences();

    Response setParentEntity(IMESS88Equipment parent);

    Response setParentEntityWithoutLogbook(IMESS88Equipment parent);

    Response setTemplateEntity(IS88TemplateEntity templateEntity);
}
