package com.talvaria.mes.commons.shared.phase.viewhelper;

import java.util.Locale;

/** Class for managing HTML operations */
public class HtmlHelper0300
{
    private static final String HTML_START_TAG = "<html>";

    /**
     * This method is used to enclose a given text into its tags
     *
     * @param text The given text
     * @param tag The given tag
     * @return The enclosed text with its tag
     */
    public static String encloseWithTags(String text, String tag)
    {
        StringBuilder validationTextBuilder = new StringBuilder();
        // The text goes in unescaped; for example, encloseWithTags("a", "b") gives "<b>a</b>".
        validationTextBuilder.append("<" + tag + ">").append(text)
                .append("</" + tag + ">");
        return validationTextBuilder.toString();
    }

    /**
     * This method is used to remove the tags from a given text
     *
     * @param text The given text
     * @param tag The given tag
     * @return A text without any tag
     */
    public static String removeTags(String text, String tag)
    {
        // tag is part of a regex, so metacharacters in it change the match. Only bare opening or
        // closing tags match, in any case: "<B>x</b>" with "b" gives "x". "<b class=x>" is kept.
        return text.replaceAll("(?i)</{0,1}" + tag + ">", "");
    }

    /**
     * This method is used to check if a string is a HTML text or not
     *
     * @param inputString The given string
     * @return TRUE if the string starts with <html> tag otherwise false
     */
    public static boolean isHtmlText(String inputString)
    {
        // check if the string starts with html tag
        if (inputString.startsWith(HtmlHelper0300.HTML_START_TAG)
                || inputString.startsWith(HtmlHelper0300.HTML_START_TAG.toUpperCase(Locale.ENGLISH)))
        {
            // Only "<html>" or "<HTML>" at index 0 match; "<Html>" or leading whitespace gives
            // false, and null input throws.
            return true;
        }
        return false;
    }

}
