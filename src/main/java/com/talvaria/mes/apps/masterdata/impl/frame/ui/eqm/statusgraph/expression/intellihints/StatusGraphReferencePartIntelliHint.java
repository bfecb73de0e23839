/*
 * Base for completion entries that each insert one part of a braced reference in status-graph
 * expressions. Subclasses supply the raw part text, whether the reference ends with that part, and
 * the readable and writeable flags.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;

public abstract class StatusGraphReferencePartIntelliHint extends AbstractStaticIntelliHintDescriptor
{

	public abstract boolean isReferenceReadable();

	public abstract boolean isReferenceWriteable();

	protected final String getInsertText(IIntelliHintsContext context)
	{
		StringBuilder insertText = new StringBuilder();
		{
			insertText.append("{").append(getRawInsertTextForReferencePart()).append("}");
			if (isReferenceFinishedAfterInsertionOfThisPart() == false)
			{
				// A dot is appended when more parts follow: raw text P gives {P}. here, while a
				// finished part gives {P}.
				insertText.append(".");
			}
		}
		return insertText.toString();
	}

	protected abstract String getRawInsertTextForReferencePart();

	protected abstract boolean isReferenceFinishedAfterInsertionOfThisPart();

}
