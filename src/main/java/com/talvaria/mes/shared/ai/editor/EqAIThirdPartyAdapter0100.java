/*
 * Adds nothing to the parent adapter; it only makes it available under this package, and it is
 * marked deprecated.
 */
package com.talvaria.mes.shared.ai.editor;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype.MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter;

@Deprecated
public class EqAIThirdPartyAdapter0100 extends MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter
{
}
