/*
 * Restates the equipment property operations so that each returns a Response, covering tag paths
 * and verifications, attribute values, parent assignment, cleanup and the property kind checks.
 * Unlike the typed property interface, setAttributeValue takes an Object and setTagPaths takes a
 * raw Map. Neither the value type nor the map's key and value types are fixed by these signatures.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyPNuts;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.util.Map;

public interface IMESEquipmentPropertyPNuts extends IMESGeneratedEquipmentPropertyPNuts {

	Response addTagGroup();

	Response belongsToTemplateEntity();

	Response cleanup();

	Response finalCleanup();

	Response getActualParentEntity();

	Response getAttributeValue(String attributeIdentifier);

	Response getAttributeValueClass(String attributeIdentifier);

	Response getTagIdentifiers();

	Response getTagPath();

	Response getTagPaths();

	Response getTagVerification();

	Response getTagVerificationsAsList();

	Response getUiInternalValuesAsString();

	Response hasAssignedTagGroup();

	Response isAutomationProperty();

	Response isEmpty();

	Response isHistorianProperty();

	Response isRuntimeProperty();

	Response isSpecificationProperty();

	Response refresh();

	Response requiresSave();

	Response setAttributeValue(String attributeIdentifier, Object value);

	Response setParent(IEquipmentPropertyHolder holder);

	Response setTagPath(String tagPath);

	Response setTagPaths(Map paths);

	Response getTagVerification(VerificationSchemeTypes schemeType);

	Response setTagVerification(VerificationSchemeTypes verSchemeTypes, String tagVerSchemeID, String indicatorTagPath);
}
