package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.plantops.swing.ie.IEJdic;
import com.talvaria.mes.clientfw.commons.ifc.browser.WebBrowserConfig;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for HTML related functionalities.
 *
 */
public class HTMLHelper
{
    private static final Log LOGGER = LogFactory.getLog(HTMLHelper.class);

    /**
     * Default help path used when no Form/<form>/onlineHelpPrefix entry is configured. It is
     * joined to the server URL and the help path with no separator added, so it must start and end
     * with a slash, as this one does.
     */
    public static final String HELP_URL_PREFIX = "/PharmaSuite/documentationandhelp/";

    /**
     * The message pack name is this prefix followed by the context, e.g. context "Foo" gives pack
     * "OnlineHelpLinkage_Foo".
     */
    private final static String MESSAGE_PACK_PREFIX = "OnlineHelpLinkage_";
    private static final String MESSAGE_ID_URL_PREFIX = "urlPrefix";
    /**
     * %d is filled with the heading level by String.format, e.g. 2 gives "<h2>".
     */
    private static final String HTML_HIERARCHY_START_TAG = "<h%d>";
    private static final String HTML_HIERARCHY_END_TAG = "</h%d>";
    private static final String EOL = StringConstants.LINE_BREAK;

    /**
     * This class is not supposed to be instantiated.
     */
    private HTMLHelper()
    {
        // default constructor is never used
    }

    /**
     * Extracts all text and line breaks of the given HTML text. This methods provides a generic and independent solution in contrast to using html
     * tags directly. In particular it supports the translation of line breaks (br tag) into new text lines.
     * 
     * @param htmlText a string containing text with possible HTML tags.
     * @return the plain extracted text with as much formatting as possible.
     */
    public static String getPlainText(String htmlText)
    {
        // Null in gives null out, while an empty string gives an empty string.
        if (htmlText == null)
        {
            return null;
        }

        final StringBuilder sb = new StringBuilder();
        // getReader is overridden so the parser reports text and simple tags to the callbacks
        // below rather than building a document tree. Only sb collects output, and doc stays
        // empty.
        HTMLDocument doc = new HTMLDocument()
        {
            private static final long serialVersionUID = -7525530165560212235L;

            @Override
            public HTMLEditorKit.ParserCallback getReader(int pos)
            {
                return new HTMLEditorKit.ParserCallback()
                {
                    @Override
                    public void handleText(char[] data, int pos)
                    {
                        // Text runs are appended back to back with no separator. Text from
                        // adjacent paragraphs or cells therefore runs together unless a br tag
                        // sits between them.
                        sb.append(data);
                    }

                    @Override
                    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet a, int pos)
                    {
                        // Only br becomes a line break. Every other simple tag, such as hr or img,
                        // is dropped without output.
                        if (tag.toString().equals("br"))
                        {
                            sb.append(EOL);
                        }
                    }
                };
            }
        };

        EditorKit kit = new HTMLEditorKit();

        StringReader reader = new StringReader(htmlText);
        try
        {
            kit.read(reader, doc, 0);
        }
        catch (IOException | BadLocationException e)
        {
            // A parse failure is only logged. Whatever text was collected before it is still
            // returned, so callers get partial text rather than an exception.
            LOGGER.error("Creating text out of html", e);
        }

        return sb.toString();
    }

    /**
     * From the given parameters build the complete documentation URL. In case there is no online help defined for the given information, the parameter
     * fallbackIDs can be used specify additional alternatives.
     * 
     * @param formNameForPrefix the name of the form, used for the online help prefix configuration
     * @param context the context used to build the message pack name
     * @param messageIDForUrl the number that must occur in the messagePack when searching for the url.
     * @param fallbackIDs any additional number for the url-lookup. First available number is taken for opening the url.
     * @return the complete URL, or null if no URL exists
     */
    public static String getCompleteUrl(String formNameForPrefix, String context, String messageIDForUrl, String... fallbackIDs)
    {
        // Fallbacks are tried only when the primary ID has no non-empty entry, and the first
        // fallback that has one wins. A "-" entry counts as existing, so a primary "-" blocks the
        // fallbacks and yields null. If no fallback matches, the primary lookup still runs and may
        // return null or a development-mode link.
        if (!existsUrl(formNameForPrefix, context, messageIDForUrl) && fallbackIDs != null)
        {
            for (String fallbackID : fallbackIDs)
            {
                if (existsUrl(formNameForPrefix, context, fallbackID))
                {
                    return getCompleteUrl(formNameForPrefix, context, fallbackID);
                }
            }
        }
        return getCompleteUrl(formNameForPrefix, context, messageIDForUrl);
    }

    /**
     * True only if the message exists in the pack and its localized text is non-empty. The text
     * "-" counts as existing.
     */
    public static boolean existsUrl(String formNameForPrefix, String context, String messageIDForUrl)
    {
        String messagePackNameContainingHelpUrl = getMessagePackNameContainingHelpUrl(formNameForPrefix, context);
        String messageIdContainingHelpUrl = getMessageIdContainingHelpUrl(formNameForPrefix, context, messageIDForUrl);

        return I18nMessageUtility.existsMessage(messagePackNameContainingHelpUrl, messageIdContainingHelpUrl)
               && !StringUtils.isEmpty(I18nMessageUtility.getLocalizedMessage(messagePackNameContainingHelpUrl, messageIdContainingHelpUrl));
    }

    /**
     * From the given parameters build the complete documentation URL.
     * 
     * @param formNameForPrefix the name of the form, used for the online help prefix configuration
     * @param context the context used to build the message pack name
     * @param messageIDForUrl the ID that must occur in the messagePack when searching for the url.
     * @return the complete URL, or null if no URL exists
     */
    public static String getCompleteUrl(String formNameForPrefix, String context, String messageIDForUrl)
    {
        String httpURL = PCContext.getServerImpl().getServerInfo().getHttpURL();
        String messagePackNameContainingHelpUrl = getMessagePackNameContainingHelpUrl(formNameForPrefix, context);
        String messageIdContainingHelpUrl = getMessageIdContainingHelpUrl(formNameForPrefix, context, messageIDForUrl);
        String specificPathInTraxxuralHelp = I18nMessageUtility.getLocalizedMessage(messagePackNameContainingHelpUrl, messageIdContainingHelpUrl);
        // "-" marks an entry that deliberately has no help page. It returns null, even in
        // development mode.
        if ("-".equals(specificPathInTraxxuralHelp))
        {
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info("Help link for " + messagePackNameContainingHelpUrl + "/" + messageIdContainingHelpUrl + ": " + "None");
            }

            return null;
        }
        else if (!StringUtils.isEmpty(specificPathInTraxxuralHelp))
        {
            // Builds a key such as "Form/MyForm/onlineHelpPrefix", so each form can override the
            // default path prefix.
            String onlineHelpPrefixKey = MesConfigurationProperties.FORM + MesConfigurationProperties.SEP1 + formNameForPrefix
                                         + MesConfigurationProperties.SEP1 + MesConfigurationProperties.ONLINE_HELP_PREFIX;
            String urlPrefix = MESConfiguration.getMESConfiguration().getString(onlineHelpPrefixKey, HELP_URL_PREFIX,
                                                                                "URL-prefix for the online help pages");
            // Plain concatenation of server URL, prefix and path. Any slashes between the parts
            // must already be present in the prefix or the message text.
            String completeUrl = httpURL + urlPrefix + specificPathInTraxxuralHelp;
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info("Help link for " + messagePackNameContainingHelpUrl + "/" + messageIdContainingHelpUrl + ": " + completeUrl);
            }
            return completeUrl;
        }
        else
        {
            // If not defined in messages, return a link showing the missing entry in development mode:
            if (AppConfigurationUtility.isDevelopmentMode())
            {
                // Development mode returns a link that names the missing pack and message ID, so
                // the gap shows up when the link is opened. It does not point to a real help page.
                String completeUrl = httpURL + "///MessagePack/" + messagePackNameContainingHelpUrl + "///MessageId//" + messageIdContainingHelpUrl;
                LOGGER.warn("Missing help link: " + completeUrl);
                return completeUrl;
            }
            return null;
        }
    }

    /**
     * From the given parameters build the complete documentation URL.
     * 
     * @param messagePackNameSuffix the message pack name suffix defined in the message bundle
     * @param messageId message id in the message pack.
     * @return the complete URL, or null if no URL exists
     */
    public static String getCompleteUrlWithNonDefaultUrlPrefix(String messagePackNameSuffix, String messageId)
    {
        String httpURL = PCContext.getServerImpl().getServerInfo().getHttpURL();
        // from the messagePackNameSuffix build the messagePackName
        String messagePackName = getMessagePackNameContainingHelpUrl(null, messagePackNameSuffix);
        // take the messageId from the message pack. If it is - or empty, return null.
        String messageContent = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId, false);
        // Both "-" and an empty or missing entry mean there is no help page here.
        if ("-".equals(messageContent) || StringUtils.isEmpty(messageContent))
        {
            return null;
        }
        // The prefix comes from the "urlPrefix" entry of the same pack rather than from the form
        // configuration. Its value is not checked.
        String prefix = I18nMessageUtility.getLocalizedMessage(messagePackName, MESSAGE_ID_URL_PREFIX);
        return httpURL + prefix + messageContent;
    }

    /**
     * This method returns the name of the message pack for a specific help-entry. In general we try to be independent of special prefixes which are used
     * depending on context etc. However it may be necessary to differ this for special cases.
     * 
     * @param formNameForPrefix the name if the current form. Used if special-prefix is needed, e.g. formEnvironment.variant
     * @param context the name of the current activity from which the form is opened.
     * @return the name of the message pack containing the help url.
     */
    public static String getMessagePackNameContainingHelpUrl(final String formNameForPrefix, final String context)
    {
        // formNameForPrefix is only logged. The result depends on context alone, and a null
        // context gives "OnlineHelpLinkage_null".
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Ignoring currently special prefix " + formNameForPrefix + " , using common prefix: " + MESSAGE_PACK_PREFIX);
        }
        final String onlineHelpPrefix = MESSAGE_PACK_PREFIX + context;
        return onlineHelpPrefix;
    }

    /**
     * This method returns the message-ID for a specific help-entry. In general we rely on the place-ID as the message-ID. However it may be necessary to
     * modify this for special cases.
     * 
     * @param formNameForPrefix the name if the current form. Used if special-prefix is needed, e.g. formEnvironment.variant
     * @param context the name of the current activity from which the form is opened.
     * @param place is e.g. the form/activator from which the help is to be opened.
     * @return the message-ID in the MessagePack.
     */
    public static String getMessageIdContainingHelpUrl(final String formNameForPrefix, final String context, String place)
    {
        // place is returned unchanged. The form name and context are only logged.
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Ignoring currently special prefix " + formNameForPrefix + " and context " + context + ", using place: " + place);
        }
        return place;
    }

    /**
     * Disables debug logging of the HTML Control, if {@link WebBrowserConfig#useFTPCWebBrowser()}.
     */
    public static void disableHtmlControlLogging()
    {
        // The JDIC call runs only when the FTPC browser is configured. A missing JDIC class or
        // native library is logged rather than thrown, so startup continues without it.
        if (WebBrowserConfig.useFTPCWebBrowser())
        {
            try
            {
                IEJdic.setDebug(false);
            }
            catch (NoClassDefFoundError err)
            {
                LOGGER.error("Error accessing JDIC (no class def found)", err);
            }
            catch (UnsatisfiedLinkError err)
            {
                LOGGER.error("Error accessing JDIC (unsatisfied link) - jdic.dll may be missing in PATH/java.library.path.", err);
            }
        }
    }

    /**
     * Embeds a given String into html text tags
     * 
     * 
     * @param txt The String to enclose into html text tags
     * @param tag The html text tag to use for enclosure. This must be originally enclosed into brackets, e.g. "html" in "&lt;html&gt;"
     * 
     * @return html text
     * 
     * 
     */
    public static String encloseWithTags(String txt, String tag)
    {
        StringBuilder sb = new StringBuilder();
        // txt is inserted as is, so any markup in it stays active. Example: ("x", "b") gives
        // "<b>x</b>".
        sb.append("<" + tag + ">").append(txt).append("</" + tag + ">");
        return sb.toString();
    }

    /**
     * Removes html tags from text and or line breaks
     * 
     * @param txt The text to remove tags from
     * @param tag The html text tag to remove. This must be originally enclosed into brackets, e.g. "html" to remove an enclosure of "&lt;html&gt;" Can
     *            be set to "br" to remove just the line breaks
     * 
     * @return The text without tags
     */
    public static String removeTags(String txt, String tag)
    {
        // Case-insensitive regex that removes opening and closing forms without attributes. "br"
        // removes "<br>" and "</BR>" but not "<br/>" or "<br >". tag is read as a regex, so its
        // metacharacters take effect, and a null txt throws NullPointerException.
        String result = txt.replaceAll("(?i)</{0,1}" + tag + ">", "");

        return result;

    }

    /**
     * Checks if a text is html
     * 
     * @param text Text to check
     * @return 'true' if so, 'false' otherwise
     */
    public static boolean isHtmlText(String text)
    {
        return MESHtmlUtils.isHTML(text);
    }

    /**
     * Build html document from text
     * 
     * @param text Text to use as content
     * @return A text representing a html document
     */
    public static String buildHtmlDocument(String text)
    {
        return MESHtmlUtils.buildHTML(text, false);
    }

    /**
     * Build html text for document hierarchy
     * 
     * @param hierarchy Hierarchy level of title
     * @param title Title text
     * @return A String representing the hierarchy statement in html
     */
    public static String buildHierarchyStatement(int hierarchy, String title)
    {

        StringBuilder sb = new StringBuilder();
        // Example: level 2 and "Intro" give "<h2>Intro</h2>" plus a line break. The level is not
        // limited to 1 through 6.
        String s = String.format(HTML_HIERARCHY_START_TAG, hierarchy);
        String e = String.format(HTML_HIERARCHY_END_TAG, hierarchy);

        sb.append(s).append(title).append(e).append(EOL);

        return sb.toString();
    }

    /**
     * Builds html text for enumeration
     * 
     * @param aggregated Object list to enumerate
     * @return Enumeration text in html
     */
    public static String buildEnumeration(Collection<?> aggregated)
    {

        StringBuilder sb = new StringBuilder();

        sb.append("<ul>").append(EOL);

        // An empty collection gives only the <ul> and </ul> lines. A null member throws
        // NullPointerException, and member text is not escaped.
        for (Object member : aggregated)
        {
            sb.append("<li>").append(member.toString()).append("</li>").append(EOL);
        }

        sb.append("</ul>").append(EOL);

        return sb.toString();
    }

}
