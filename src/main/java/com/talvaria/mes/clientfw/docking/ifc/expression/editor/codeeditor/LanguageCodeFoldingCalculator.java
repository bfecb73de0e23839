package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.DefaultSpan;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IExpressionLanguage;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IFoldingMarkersDescriptor;

import java.util.Stack;

import javax.swing.event.DocumentEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link ICodeFoldingCalculator} implementation for code folding. In order to define code
 * folding, this class searches for start marker, continue marker and end marker within the text to
 * be folded. In order to collect the spans, this code uses a {@link Stack}. It simply builds folding
 * spans by discovering {@link String}s within the text.
 */
public class LanguageCodeFoldingCalculator implements ICodeFoldingCalculator {

    /**
     * Handy data class to collect all necessary information for a folding span. In contrast to
     * folding span classes, modification to start and end offset are possible.
     */
    private static class SpanBuilder {
        /**
         * Text of {@link CodeEditor}.
         */
        private final String text;

        /**
         * The editor's {@link FoldingModel}.
         */
        private final FoldingModel foldingModel;

        /**
         * The old folding spans to be replaced.
         */
        private FoldingSpan[] oldFoldingSpans;

        /**
         * The list of all open {@link DefaultSpan}s currently under construction.
         */
        private final Stack<DefaultSpan> openFoldingSpans = new Stack<DefaultSpan>();

        /**
         * Constructor for a {@link SpanBuilder} to build code folding spans for the given
         * <tt>codeEditor</tt>.
         * 
         * @param codeEditor code editor to be folded
         */
        private SpanBuilder(final CodeEditor codeEditor) {
            // The text is read once. All offsets computed during one build refer to this snapshot.
            this.text = codeEditor.getText();
            this.foldingModel = codeEditor.getFoldingModel();
        }

        /**
         * @return text to be folded
         */
        public String getText() {
            return text;
        }

        /**
         * Starts the code folding building.
         */
        public void begin() {
            /*
             * Important to discover newly the spans without exception that may result from
             * modifying the folding spans collection
             */
            foldingModel.setAdjusting(true);

            /*
             * in order to update the expanded state of spans, remember the previous spans
             */
            oldFoldingSpans = foldingModel.getFoldingSpans();

            /*
             * remove all previously discovered spans
             */
            foldingModel.removeAllFoldingSpans();
        }

        /**
         * Finished the code folding building.
         */
        public void finish() {
            // Called from a finally block in buildSpans, so the model leaves adjusting mode even
            // if discovery throws.
            foldingModel.setAdjusting(false);
        }

        /**
         * Creates a new span starting at the given <tt>startOffset</tt>. The new span is pushed on
         * the internal stack to wait until it is being closed with {@link #endSpanAt(int)}.
         * 
         * @param startOffset start offset of new span
         * @param startToken the token with which the span starts
         */
        public void startSpanAt(final int startOffset, final String startToken) {
            // The temporary span covers only the start token. Its end offset later tells endSpanAt
            // where the label text begins.
            openFoldingSpans.add(new DefaultSpan(startOffset, startOffset + startToken.length()));
        }

        /**
         * Finishes an open span with end offset <tt>endOffset</tt> and adds the finished span to
         * the folding model.
         * 
         * @param endOffset end offset of a span
         */
        public void endSpanAt(final int endOffset) {
            // An end or continue marker with no open span is ignored.
            if (!hasOpenSpan()) {
                return;
            }

            final DefaultSpan openSpan = openFoldingSpans.pop();

            // The label is the rest of the start token's line, trimmed, and never past endOffset.
            // For example, a 3-character token at offset 10 gives a label from offset 13 up to the
            // first '\n' or '\r'.
            final int startOffset = openSpan.getEndOffset();
            int correctedStartOffset = startOffset;
            for (int i = startOffset; i < endOffset; i++) {
                // correct start offset according to found end of such a span
                if (isLineEndCharacterAt(text.charAt(i))) {
                    break;
                }
                correctedStartOffset++;
            }
            final String label = text.substring(startOffset, correctedStartOffset).trim();

            /*
             * add new span and update foldings state
             */
            final FoldingSpan addedFoldingSpan = foldingModel
                .addFoldingSpan(openSpan.getStartOffset(), endOffset, label);
            // Matching is by start offset only. A span whose start moved, for example after text
            // was inserted above it, gets the model's default expanded state.
            takeOverExpandedStateFromOldSpanIfPossible(addedFoldingSpan);
        }

        /**
         * @return <tt>true</tt> if and only if there is at least one span that was opened via
         *         {@link #startSpanAt(int, String)} and was not closed via {@link #endSpanAt(int)}.
         */
        public boolean hasOpenSpan() {
            return !openFoldingSpans.isEmpty();
        }

        /**
         * @param character character to be checked
         * @return <code>true</code> if the given <tt>character</tt> represents a line end; otherwise
         *         <code>false</code>
         */
        private static boolean isLineEndCharacterAt(final char character) {
            return character == '\n' || character == '\r';
        }

        /**
         * Takes over the expanded state of the corresponding older span into <tt>newFoldingSpan</tt>
         * if such an older span is present.
         * 
         * @param newFoldingSpan newly discovered folding span
         */
        private void takeOverExpandedStateFromOldSpanIfPossible(final FoldingSpan newFoldingSpan) {
            final FoldingSpan oldFoldingSpan = lookupCorrespondingSpan(newFoldingSpan);
            if (oldFoldingSpan != null) {
                newFoldingSpan.setExpanded(oldFoldingSpan.isExpanded());
            }
        }

        /**
         * Tries to find a corresponding older span with the same start offset as
         * <tt>newFoldingSpan</tt> in the array of folding spans that existed before
         * {@link #begin()} was called.
         * 
         * @param newFoldingSpan newly discovered folding span
         * @return The corresponding folding span or <code>null</code> if there was no corresponding
         *         folding span
         */
        private FoldingSpan lookupCorrespondingSpan(final FoldingSpan newFoldingSpan) {
            // The first old span with the same start offset wins.
            for (final FoldingSpan oldFoldingSpan : oldFoldingSpans) {
                if (oldFoldingSpan.getStartOffset() == newFoldingSpan.getStartOffset()) {
                    return oldFoldingSpan;
                }
            }
            return null;
        }
    }

    /**
     * String indicating a starting folding span in code editor.
     */
    private final String spanStart;

    /**
     * String indicating a continue folding span in code editor.
     */
    private final String spanContinue;

    /**
     * String indicating an end folding span in code editor.
     */
    private final String spanEnd;

    /**
     * Folding calculator for a domain specific language specified by the given
     * <tt>foldingMarkersDescriptor</tt>.
     * 
     * @param foldingMarkersDescriptor specifier for folding markers
     */
    public LanguageCodeFoldingCalculator(final IFoldingMarkersDescriptor foldingMarkersDescriptor) {
        this.spanStart = foldingMarkersDescriptor.getStartMarker();
        this.spanContinue = foldingMarkersDescriptor.getContinueMarker();
        this.spanEnd = foldingMarkersDescriptor.getEndMarker();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.ICodeFoldingCalculator#
     * updateFoldingSpans(com.jidesoft.editor.CodeEditor, javax.swing.event.DocumentEvent,
     * com.jidesoft.editor.folding.FoldingModel)
     */
    @Override
    public void updateFoldingSpans(final CodeEditor codeEditor, final DocumentEvent event,
        final FoldingModel defaultFoldingModel) {
        /*
         * Ignore the inputs and simply rebuild the whole spans.
         */
        buildSpans(codeEditor);
    }

    /**
     * (re-)discovers all folding spans for the given <tt>codeEditor</tt>.
     * 
     * @param codeEditor code editor that needs code folding
     */
    private void buildSpans(final CodeEditor codeEditor) {
        final SpanBuilder spanBuilder = new SpanBuilder(codeEditor);
        spanBuilder.begin();
        try {
            discoverSpans(spanBuilder);
        } finally {
            spanBuilder.finish();
        }
    }

    /**
     * Method that does the main work. Discovers folding spans and stores it in
     * <tt>spanBuilder</tt>.
     * 
     * @param spanBuilder span builder
     */
    private void discoverSpans(final SpanBuilder spanBuilder) {
        final String text = spanBuilder.getText();
        for (int i = 0; i < text.length(); i++) {
            // At each position the start marker is tested first, then continue, then end. If one
            // marker is a prefix of another, the earlier test wins. StringUtils.substring clamps
            // at the text end, so a marker cut off by the end never matches.
            if (StringUtils.substring(text, i, i + spanStart.length()).equals(spanStart)) {
                spanBuilder.startSpanAt(i, spanStart);
            } else if (StringUtils.substring(text, i, i + spanContinue.length()).equals(spanContinue)) {
                // The previous span is closed before any line breaks that directly precede the
                // continue marker. For example, with the marker at offset 22 and '\n' at offsets
                // 20 and 21, the previous span ends at 20.
                int j = i;
                while (j > 0 && SpanBuilder.isLineEndCharacterAt(text.charAt(j - 1))) {
                    j--;
                }
                spanBuilder.endSpanAt(j);
                // The continue marker then opens a new span whose label follows the continue
                // marker.
                spanBuilder.startSpanAt(i, spanContinue);
            } else if (StringUtils.substring(text, i, i + spanEnd.length()).equals(spanEnd)) {
                // The closing span includes the whole end marker.
                spanBuilder.endSpanAt(i + spanEnd.length());
            }

        }
        // Spans still open at the end extend to the end of the text, innermost first.
        while (spanBuilder.hasOpenSpan()) {
            spanBuilder.endSpanAt(text.length());
        }
    }

    /**
     * Creates the {@link LanguageCodeFoldingCalculator} for the given
     * <tt>domainSpecificLanguage</tt>, or <tt>null</tt> if there should not be any folding.
     * 
     * @param domainSpecificLanguage domain specific language to be folded.
     * @return instance of the {@link LanguageCodeFoldingCalculator} for the given language, or
     *         <tt>null</tt> if there should not be any folding.
     */
    public static LanguageCodeFoldingCalculator createForLanguage(final IExpressionLanguage domainSpecificLanguage) {
        final IFoldingMarkersDescriptor foldingCommentsDescriptor = domainSpecificLanguage.getFoldingCommentsDescriptor();
        final LanguageCodeFoldingCalculator calculator;
        // A language without a folding descriptor gets no calculator, so callers must handle null.
        if (foldingCommentsDescriptor == null) {
            calculator = null;
        } else {
            calculator = new LanguageCodeFoldingCalculator(foldingCommentsDescriptor);
        }

        return calculator;
    }
}
