package com.talvaria.mes.shared.viewhelper;

import java.util.Locale;

/**
 * Helper for html sequences, tags and so on.
 */
public class HtmlHelper0100
{
   private static final String HTML_START_TAG = "<html>";

   /**
    * encloses the given text with e.g. <html> </html> so
    * that it can be displayed properly within ToolTip
    * 
    * @param text
    *           the to be treated text
    * @param tag
    *           the tag you want to add around the text like <html>
    * @return a html with text enclosed by the given tag
    */
   public static String encloseWithTags( String text, String tag )
   {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("<" + tag + ">").append(text).append("</" + tag + ">");

      return stringBuilder.toString();
   }


   /**
    * Remove the given <tag> from the given html text.
    * The tag has to be defined without the '<' and the '>'
    */
   public static String removeTags( String text, String tag )
   {
      // The tag goes into the regex unquoted and matching ignores case; "b" removes "<B>" and
      // "</b>" but not "<b class=x>".
      return text.replaceAll("(?i)</{0,1}" + tag + ">", "");
   }

   /**
    * Check if the given text is in html format
    */
   public static boolean isHtmlText( String text )
   {
      // Only an exact "<html>" or "<HTML>" prefix counts; "<Html>" or leading spaces give false.
      if (text.startsWith(HTML_START_TAG) || text.startsWith(HTML_START_TAG.toUpperCase(Locale.ENGLISH)))
      {
         return true;
      }
      
      return false;
   }
}
