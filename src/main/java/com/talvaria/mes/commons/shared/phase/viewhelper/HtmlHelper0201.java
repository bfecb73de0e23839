package com.talvaria.mes.commons.shared.phase.viewhelper;

import java.util.Locale;

public class HtmlHelper0201 {

  private static final String HTML_START_TAG = "<html>";

  /**
   * Encloses the given text with a given tagName.
   * <p>
   * Example:
   * <ul>
   * <li>
   * When calling {@code encloseWithTags("myText", "html") } the output is {@code <html>myText</html> }
   * </li>
   * <li>
   * When calling {@code encloseWithTags("Good Morning, John!", "h2") } the output is
   * {@code <h2>Good Morning, John!</h2> }
   * </li>
   * </ul>
   * </p>
   *
   * @param text    Text to enclose with tags
   * @param tagName Name of the tag
   * @return Text with enclosing tags
   */
  public static String encloseWithTags(String text, String tagName) {
    StringBuilder sb = new StringBuilder();
    // Neither text nor tagName is escaped. A null text is appended as "null".
    sb.append("<" + tagName + ">")
            .append(text)
            .append("</" + tagName + ">");
    return sb.toString();
  }

  /**
   * Removes tags from the given string (case-insensitive).
   * <p>
   * Example: <br/>
   * {@code HtmlHelper.removeTags("<p>Good Morning, <b>John</b></p>", "p") }<br/>
   * will return<br/>
   * {@code Good Morning, <b>John</b>}
   * </p>
   *
   * @param text Text with tags
   * @param tag  Tag to remove
   * @return Text without the given tag
   */
  public static String removeTags(String text, String tag) {
    // The tag is spliced into a regex, so metacharacters in it act as regex syntax. Only bare tags
    // like <p> and </p> match, and <p class="a"> is kept.
    return text.replaceAll("(?i)</{0,1}" + tag + ">", "");
  }

  /**
   * Checks if the given text starts with an html start tag (lower or upper case).
   *
   * @param text Text to check
   * @return true when the text starts with an html start tag.
   */
  public static boolean isHtmlText(String text) {

    // Only exact "<html>" or "<HTML>" at index 0 counts. "<Html>" or leading whitespace gives
    // false, and null text throws.
    if (text.startsWith(HTML_START_TAG) || text.startsWith(HTML_START_TAG.toUpperCase(Locale.ENGLISH))) {
      return true;
    }

    return false;
  }


}
