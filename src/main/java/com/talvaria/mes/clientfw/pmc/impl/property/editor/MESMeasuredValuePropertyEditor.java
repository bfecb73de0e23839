/*
 * Empty subclass, not marked deprecated, that keeps the impl-package name. All behavior comes from
 * the same-named ifc-package editor.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESMeasuredValuePropertyEditor
    extends com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESMeasuredValuePropertyEditor {


}
