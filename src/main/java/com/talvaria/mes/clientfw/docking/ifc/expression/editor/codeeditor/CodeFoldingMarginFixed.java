/*
 * Folding margin that paints the fold markers of the editor's folding model but leaves out every
 * span lying entirely inside another collapsed span. paintMargin builds that filtered list and
 * paints each remaining span with the painter's line height; nothing is painted while no editor is
 * attached.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.margin.CodeFoldingMargin;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * Fix for issue of overlapping code folding margin icons
 */
public class CodeFoldingMarginFixed extends CodeFoldingMargin {
  
	private static final long serialVersionUID = 1L;

	public CodeFoldingMarginFixed() {
    super();
  }

  public CodeFoldingMarginFixed(final CodeEditor codeEditor) {
    super(codeEditor);
  }

  @Override
  public void paintMargin(final Graphics g) {
    if (getCodeEditor() != null) {
      // skip folding spans hidden inside collapsed spans
      List<FoldingSpan> foldingSpans = getFoldingSpansToPaint(getCodeEditor().getFoldingModel());
      
      final int lineHeight = getCodeEditor().getPainter().getLineHeight();
      for (FoldingSpan foldingSpan : foldingSpans) {
        paintFolding(g, foldingSpan, lineHeight);
      }
    }
  }
  
  /**
   * @return Folding spans from folding model, excluding spans fully contained in another, collapsed span
   */
  private List<FoldingSpan> getFoldingSpansToPaint(final FoldingModel foldingModel) {
    List<FoldingSpan> filteredFoldingSpans = new ArrayList<>();
    
    // Each span is checked against every other span: with a collapsed span over offsets 0 to 100
    // and another over 10 to 20, the inner one is dropped, and once the outer one is expanded both
    // are painted.
    FoldingSpan[] foldingSpans = foldingModel.getFoldingSpans();
    for (FoldingSpan foldingSpan : foldingSpans) {
      boolean addToPaint = true;
      for (FoldingSpan otherSpan : foldingSpans) {
        // The identity check skips the span itself, so two distinct spans with equal offsets that
        // are both collapsed hide each other.
        if (!ObjectUtilsEx.isSame(otherSpan, foldingSpan) && !otherSpan.isExpanded() && contains(otherSpan, foldingSpan)) {
          addToPaint = false;
          break;
        }
      }
      
      if (addToPaint) {
        filteredFoldingSpans.add(foldingSpan);
      }
    }
    
    return filteredFoldingSpans;
  }
  
  private boolean contains(final FoldingSpan a, final FoldingSpan b) {
    // Containment includes both ends, and an invalid span never hides another.
    return a.isValid() && a.getStartOffset() <= b.getStartOffset() && b.getEndOffset() <= a.getEndOffset();
  }

}
