package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingModel;

import javax.swing.event.DocumentEvent;

/**
 * CodeEditorGeneric calls this on the event thread via invokeLater, after each document change
 * and, with a null event, when the calculator is set.
 */
public interface ICodeFoldingCalculator {

	/**
	 * Update folding spans according to current document content.
	 * 
	 * @param editor
	 * @param documentEvent Can be <code>null</code>
	 * @param foldingModel
	 */
	void updateFoldingSpans(CodeEditor editor, DocumentEvent documentEvent, FoldingModel foldingModel);
}
