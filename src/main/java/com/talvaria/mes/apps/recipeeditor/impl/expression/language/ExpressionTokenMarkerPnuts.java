package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import com.jidesoft.editor.KeywordMap;
import com.jidesoft.editor.tokenmarker.CTokenMarker;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDPnutsExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorPnuts;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

import javax.swing.text.Segment;

import org.syntax.jedit.tokenmarker.PnutsTokenMarker;

/**
 * An expression token marker for Pnuts.
 * Colors the keywords and references
 *
 */
public class ExpressionTokenMarkerPnuts extends CTokenMarker
{
    /** The prefix for all references. */
    private static final String REFERENCE_PREFIX = "_REF_";

    /** The maximum length of a reference identifier
     *  (to avoid having to deal with references of
     *  arbitrary length). */
    private static final int REFERENCE_MAXLENGTH = 256;

    /** The reference identifier to be found and replaced
     *  in a line of text. */
    private static final String REFERENCE_IDENTIFIERS
        = buildReferenceIdentifiers();

    /** All keywords. */
    private static final KeywordMap PNUTS_KEYWORDS
        = getKeywords();



    /**
     * Constructs an ExpressionTokenMarkerPnuts.
     */
    public ExpressionTokenMarkerPnuts()
    {
        // Case-sensitive C-like marker that uses the shared static keyword map, so every instance
        // colors the same words.
        super(false, PNUTS_KEYWORDS);
    }



    /*
     * (non-Javadoc)
     * @see com.jidesoft.editor.tokenmarker.CTokenMarker#markTokensImpl
     *          (byte, javax.swing.text.Segment, int)
     */
    @Override
    public byte markTokensImpl(final byte lastToken, final Segment line, final int lineIndex)
    {
        // On the first line only, a leading "@Pnuts" marks the whole line as one token of id 6. It
        // returns 0 so the next line starts with no carried-over state.
        if (lineIndex == 0)
        {
            final String lineText = line.toString();

            if (lineText.startsWith("@Pnuts"))
            {
                addToken(lineText.length(), (byte) 6);

                return 0;
            }
        }

        // Stays null unless a replacement is needed. The document's own buffer is never written
        // to; every change goes into a copy of the array.
        Segment lineConvertedForHighlighting = null;

        // Replace "transitionUtil." by "transitionUtil_" (same length)
        // before performing the syntax highlighting, so that the
        // function names match the keywords built in getKeywords().
        if (line.toString().contains("transitionUtil."))
        {
            // The copy keeps the original offset and count, so positions found on the original
            // line map one-to-one onto it.
            lineConvertedForHighlighting = new Segment( // Create a copy
                    Arrays.copyOf(line.array, line.array.length),
                    line.offset,
                    line.count);

            // The replacement text has the same length as the original, so exactly count
            // characters are copied back and no later position shifts.
            System.arraycopy(
                    line.toString().replace(
                            "transitionUtil.",
                            "transitionUtil_").toCharArray(),
                    0,
                    lineConvertedForHighlighting.array,
                    lineConvertedForHighlighting.offset,
                    lineConvertedForHighlighting.count);
        }

        // Replace the references by strings of the same length
        // that would be highlighted as keyword.
        final Matcher refMatcher
            = RDExpressionToPnutsTranslatorPnuts.REFERENCE_REGEX.matcher(
                    line.toString());
        // The matcher runs on the unmodified line text, so its start positions are relative to the
        // line and are shifted by the segment offset when written.
        while (refMatcher.find())
        {
            if (lineConvertedForHighlighting == null)
            {
                lineConvertedForHighlighting = new Segment( // Create a copy
                        Arrays.copyOf(line.array, line.array.length),
                        line.offset,
                        line.count);
            }

            // Each match is overwritten by a prefix of REFERENCE_IDENTIFIERS of the same length,
            // which is itself a keyword. For example, a 12-character reference becomes "_REF_"
            // followed by 7 underscores. Only the first 256 characters of a longer match are
            // overwritten.
            REFERENCE_IDENTIFIERS.getChars(
                    0,
                    Math.min(
                            refMatcher.group().length(),
                            REFERENCE_MAXLENGTH),
                    lineConvertedForHighlighting.array,
                    lineConvertedForHighlighting.offset + refMatcher.start());
        }

        return super.markTokensImpl(
                lastToken,
                (lineConvertedForHighlighting != null) ? lineConvertedForHighlighting : line,
                lineIndex);
    }



    /**
     * Creates the keywords for reference identifiers.
     *
     * @return The keywords as a string
     *          (not null)
     */
    private static String buildReferenceIdentifiers()
    {
        // The result is always exactly REFERENCE_MAXLENGTH (256) characters long: "_REF_" followed
        // by 251 underscores. Every prefix used in markTokensImpl and addKeywordsForReferences
        // therefore exists.
        final StringBuilder refIdBuilder = new StringBuilder();
        refIdBuilder.append(REFERENCE_PREFIX);

        while (refIdBuilder.length() < REFERENCE_MAXLENGTH)
        {
            refIdBuilder.append('_');
        }

        return refIdBuilder.toString();
    }



    /**
     * Gets all keywords available for Pnuts.
     *
     * @return
     *      All keywords available for Pnuts:
     *      the functions, the default Pnuts keywords
     *      and the reference identifiers
     */
    public static KeywordMap getKeywords()
    {
        // Functions are added first, so if a function name clashes with a default Pnuts keyword,
        // the function's id 8 wins through the duplicate check.
        final KeywordMap newKeywords = new KeywordMap(false); // isIgnoringCase = false
        final Set<String> addedKeywords = new HashSet<>();

        // Add the functions
        for (final ILanguageFunctionDescriptor functionDescriptor : RDPnutsExpressionContext.getAvailableFunctions())
        {
            // Dots become underscores to match the "transitionUtil." to "transitionUtil_" rewrite
            // done before highlighting.
            addKeyword(
                    functionDescriptor.getFunctionName().replace(".", "_"),
                    (byte) 8,
                    newKeywords,
                    addedKeywords);
        }

        // Add the default Pnuts keywords
        final Object[] platformPnutsKeywords
            = (Object[])ReflectionUtility.getFieldValue(
                    PnutsTokenMarker.getKeywords(),
                    "map");
        // The reflected "map" is the bucket array of the platform KeywordMap. Empty buckets are
        // null, and addKeyword skips them.
        for (final Object platformPnutsKeyword : platformPnutsKeywords)
        {
            addKeyword(
                    platformPnutsKeyword,
                    newKeywords,
                    addedKeywords);
        }

        // This step depends on REFERENCE_IDENTIFIERS being initialized before PNUTS_KEYWORDS,
        // because static fields are initialized in declaration order.
        addKeywordsForReferences(newKeywords);

        return newKeywords;
    }



    /**
     * Adds a keyword.
     *
     * @param keyword
     *            The keyword to add
     *            (not null)
     * @param id
     *            The id for the
     *            keyword
     * @param newKeywords
     *            The KeywordMap to add it to
     *            (not null)
     * @param addedKeywords
     *            All keywords that have already been added.
     *            In order to avoid adding a keyword twice
     *            the new keyword is added to this collection.
     *            (not null)
     */
    private static void addKeyword(
            final String keyword,
            final byte id,
            final KeywordMap newKeywords,
            final Set<String> addedKeywords)
    {
        // Only the first id given for a keyword is kept; later duplicates are ignored.
        if (!addedKeywords.contains(keyword))
        {
            newKeywords.add(keyword, id);
            addedKeywords.add(keyword);
        }
    }



    /**
     * Adds a Pnuts keyword.
     *
     * @param pnutsKeyword
     *            The Pnuts keyword (actually
     *            it is a PnutsTokenMarker$Keyword)
     *            (may be null)
     * @param newKeywords
     *            The KeywordMap to add it to
     *            (not null)
     * @param addedKeywords
     *            All keywords found so far
     *            (not null)
     */
    private static void addKeyword(
            final Object pnutsKeyword,
            final KeywordMap newKeywords,
            final Set<String> addedKeywords)
    {
        // Each bucket entry is a linked chain; the "keyword", "id" and "next" fields are read by
        // reflection.
        if (pnutsKeyword != null)
        {
            final char[] chars = (char[])ReflectionUtility.getFieldValue(
                    pnutsKeyword,
                    "keyword");
            final byte id = (Byte)ReflectionUtility.getFieldValue(
                    pnutsKeyword,
                    "id");

            // Add this keyword
            addKeyword(
                    new String(chars),
                    id,
                    newKeywords,
                    addedKeywords);

            // If there is a next keyword, add it as well
            final Object nextPnutsKeyword
                = ReflectionUtility.getFieldValue(
                        pnutsKeyword,
                        "next");

            if (nextPnutsKeyword != null)
            {
                // The chain is followed recursively, so the recursion depth equals the chain
                // length.
                addKeyword(nextPnutsKeyword, newKeywords, addedKeywords);
            }
        }
    }



    /**
     * Adds the keywords for the references.
     *
     * @param newKeywords
     *      The KeywordMap to add them to
     *      (not null)
     */
    private static void
        addKeywordsForReferences(final KeywordMap newKeywords)
    {
        // Adds every prefix from length 5 ("_REF_") up to 256, which is 252 keywords, all with id
        // 16. These entries bypass the duplicate set.
        for (int i = REFERENCE_PREFIX.length(); i <= REFERENCE_MAXLENGTH; ++i)
        {
            newKeywords.add(
                    REFERENCE_IDENTIFIERS.substring(0, i),
                    (byte) 16);
        }
    }
}
