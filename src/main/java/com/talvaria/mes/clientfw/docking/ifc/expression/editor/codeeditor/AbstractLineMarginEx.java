/*
 * Maps margin rows to visual lines of the code editor rather than to model lines, so lines hidden
 * inside collapsed folds are not counted as rows. The constructor installs a nested row-support
 * whose row count is the visual line count. viewLineToSpan turns a visual line into a span of
 * document offsets, and offsetToViewLine maps an offset back to its visual line. Subclasses only
 * add what they paint.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorRowMarginSupport;
import com.jidesoft.editor.DefaultSpan;
import com.jidesoft.editor.Span;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.margin.AbstractLineMargin;

/**
 * Fix for {@link AbstractLineMargin} which does not handle code folding properly, using {@link CodeEditor#getVisualLineCount()}
 * instead of {@link CodeEditor#getLineCount()}.
 */
public abstract class AbstractLineMarginEx extends AbstractLineMargin {
  private static final long serialVersionUID = 1L;
  
  public AbstractLineMarginEx(final CodeEditor codeEditor) {
    super(codeEditor);
    setMarginSupport(new CodeEditorRowMarginSupportFixed(codeEditor));
  }
  
  @Override
  protected Span viewLineToSpan(final int viewLine) {
    // A visual line outside 0 to getVisualLineCount()-1 yields an empty span at offset 0 instead
    // of failing.
    if (viewLine < 0 || viewLine >= getCodeEditor().getVisualLineCount()) {
      return new DefaultSpan(0, 0);
    }
    
    final int startLine = getCodeEditor().viewToModelLine(viewLine);
    final int startOffset = getCodeEditor().getLineStartOffset(startLine);
    
    // Integer.MAX_VALUE as the column asks for the last position on the visual line; converting it
    // to a model position gives the model line on which that visual line ends.
    CaretPosition viewEndPosition = new CaretPosition(viewLine, Integer.MAX_VALUE);
    CaretPosition modelEndPosition = getCodeEditor().viewToModelPosition(viewEndPosition);
    // no end offset for the line: fall back to the end of the text
    int endOffset = getCodeEditor().getLineEndOffset(modelEndPosition.line);
    if (endOffset == -1) {
      endOffset = getCodeEditor().getText().length() - 1;
    }
    
    return new DefaultSpan(startOffset, endOffset);
  }
  
  @Override
  protected int offsetToViewLine(final int offset) {
    CaretPosition position = getCodeEditor().offsetToViewPosition(offset);
    return position.line;
  }
  
  private static class CodeEditorRowMarginSupportFixed extends CodeEditorRowMarginSupport {
    public CodeEditorRowMarginSupportFixed(final CodeEditor codeEditor) {
      super(codeEditor);
    }
    
    @Override
    public int getRowCount() {
      // Rows are counted in visual lines, so the row range agrees with the bounds check in
      // viewLineToSpan.
      return _codeEditor.getVisualLineCount();
    }
  }
}
