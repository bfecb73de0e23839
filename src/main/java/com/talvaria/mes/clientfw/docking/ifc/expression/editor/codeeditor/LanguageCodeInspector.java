/*
 * Runs the expression language's checker over the editor text and turns each reported recognition
 * error into an error marker of type 0. inspect clears the marker model, converts each error's
 * line and column into editor offsets via getOffset, narrows errors covering a whole line so they
 * start at its first non-space character, wraps the message in HTML and adds the marker. A runtime
 * exception is logged instead of thrown, and the finally block resets the adjusting flag and logs
 * the elapsed parse time.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeInspector;
import com.jidesoft.marker.MarkerModel;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IExpressionLanguage;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.util.List;

import javax.swing.event.DocumentEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Check the code in the code editor and add markers for errors. It calls
 * {@link IExpressionLanguage#check(String)} in order to determine the syntax errors in the code.
 * 
 */
public class LanguageCodeInspector implements CodeInspector {
    /**
     * Log.
     */
    private static final Log LOGGER = LogFactory.getLog(LanguageCodeInspector.class);

    /**
     * Language used to check the code.
     */
    private final IExpressionLanguage domainSpecificLanguage;

    /**
     * Creates a {@link LanguageCodeInspector} instance to inspect code for syntax and semantics
     * according to the given {@link IExpressionLanguage domainSpecificLanguage}.
     * 
     * @param domainSpecificLanguage domain specific language
     */
    public LanguageCodeInspector(final IExpressionLanguage domainSpecificLanguage) {
        this.domainSpecificLanguage = domainSpecificLanguage;
    }

    /**
     * Get offset
     * 
     * @param codeEditor Code editor
     * @param line Line
     * @param column Column
     * @return Offset
     */
    private int getOffset(final CodeEditor codeEditor, final int line, final int column) {
        // Clamps the position into the text: a negative line maps to offset 0, and a line past the
        // last one maps to the last character index (text length minus one).
        int offset = 0;
        if (line < 0) {
            offset = 0;
        } else if (line >= codeEditor.getLineCount()) {
            offset = codeEditor.getText().length() - 1;
        } else {
            // The column is capped at the line's last character, e.g. line start 10, length 5,
            // column 8 gives min(8, 4) + 10 = 14.
            final int lineStart = codeEditor.getLineStartOffset(line);
            offset = Math.min(column, codeEditor.getLineLength(line) - 1);
            offset += lineStart;
        }
        return offset;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jidesoft.editor.CodeInspector#inspect(com.jidesoft.editor.CodeEditor,
     * javax.swing.event.DocumentEvent, com.jidesoft.marker.MarkerModel)
     */
    @Override
    public void inspect(final CodeEditor codeEditor, final DocumentEvent event, final MarkerModel markerModel) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Code inspector: Parsing expression..."); //$NON-NLS-1$
        }

        final TimeMeasurementUtility tmu = new TimeMeasurementUtility();
        tmu.start();

        try {

            // Keeps the model in adjusting state while markers are cleared and re-added, so
            // listeners that skip adjusting events, such as the error icon margin, refresh once
            // when the flag is reset in the finally block.
            markerModel.setAdjusting(true);
            markerModel.clearMarkers();

            // Parse and check syntax
            for (final ILanguageRecognitionError currentError : domainSpecificLanguage.check(codeEditor.getText())) {
                int startOffset = getOffset(codeEditor, currentError.getStartLine(), currentError.getStartColumn());
                final int endOffset = getOffset(codeEditor, currentError.getEndLine(), currentError.getEndColumn());
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info(String.format("Code inspector: ERROR: %d:%d (offset %d-%d): %s:%n\t\"%s\"%n\t(\"%s\")%n\t%s", //$NON-NLS-1$
                        currentError.getStartLine() + 1, currentError.getStartColumn(), startOffset, endOffset,
                        currentError.getClass().getSimpleName(), currentError.getErrorMessage(),
                        currentError.getInternalMessage(), currentError.toString()));
                }

                if (currentError.getStartLine() == currentError.getEndLine()) {
                    // Column 0 through Integer.MAX_VALUE on one line marks the whole line; the
                    // start moves to the first non-space offset, e.g. "   x" beginning at offset
                    // 20 gives 23, but only when the end lies beyond that point.
                    if (currentError.getStartColumn() == 0 && currentError.getEndColumn() == Integer.MAX_VALUE) {
                        final int lineOffset = codeEditor.getLineStartOffsetNoSpace(currentError.getStartLine());
                        if (endOffset > lineOffset) {
                            startOffset = Math.max(lineOffset, startOffset);
                        }
                    }
                }

                // If clamping put the end before the start, the marker collapses to zero length at
                // the start offset.
                final int correctedEndOffset = Math.max(startOffset, endOffset);

                // The HTML wrapper is stripped again by the error icon margin when it joins
                // several markers' tool tips with line breaks.
                final StringBuilder errorMessage = new StringBuilder(currentError.getErrorMessage());
                errorMessage.insert(0, "<html>"); //$NON-NLS-1$
                errorMessage.append("</html>"); //$NON-NLS-1$

                // marker type 0: error
                markerModel.addMarker(startOffset, correctedEndOffset, 0, errorMessage.toString());
            }
        } catch (final RuntimeException e) {
            // Markers added before the exception stay in the model; the rest of the error list is
            // skipped.
            LOGGER.error("Exception during code inspection", e); //$NON-NLS-1$
        } finally {
            markerModel.setAdjusting(false);
            tmu.end();
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Code inspector: Parsing took " + tmu.deltaAsMilliSeconds() + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

}
