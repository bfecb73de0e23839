package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * The property editor for the unit of measure property. Kept under the same name for compatibility.
 * @see com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESUnitOfMeasurePropertyEditor
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
public class MESUnitOfMeasurePropertyEditor extends com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESUnitOfMeasurePropertyEditor {}
