/*
 * Keeps all per-editor state in one object: parsed XML documents and live objects, each in a map
 * keyed by string, plus the user settings held as Properties. Typed store and retrieve methods
 * encode values as strings in the user settings, where a null value removes the entry and a stored
 * string that cannot be read back gives null. The window and split-pane methods link the two
 * sides: a component put with putObject under a key has its geometry saved and restored under that
 * same key. shutdown runs the hooks so they can save state. destruct must come last, because it
 * drops the hooks and sets the settings to null.
 */
package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.jidesoft.swing.JideSplitPane;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JSplitPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Settings of one editor: the parsed XML configurations (for example the button configuration),
 * live objects addressed by key, the user settings (last layout) as properties, and the hooks run
 * when the editor shuts down.
 */
public class MESEditorSettings
    implements
    IMESEditorSettings
{
    /** Attribute holding the key of a configuration node. */
    public static final String KEY_ATTRIBUTE = "key";

    /**
     * Joins the numbers of bounds and split proportions. split reads it as a regular expression,
     * which here is just a literal comma.
     */
    private static final String SEPARATOR = ",";

    /**
     * Called when the settings shut down, for example to save the last layout.
     */
    public interface ShutdownHook
        extends
        Runnable
    {
        void shutdown();

        @Override
        default void run()
        {
            shutdown();
        }
    }

    /**
     * One document per key; adding again under a key replaces the earlier document.
     */
    private final Map<String, Document> documents = new HashMap<String, Document>();

    /**
     * Live components for the window and split-pane methods, keyed by the same string as their
     * stored setting.
     */
    private final Map<String, Object> objects = new HashMap<String, Object>();

    /**
     * Kept in insertion order, which is the order shutdown runs the hooks.
     */
    private final List<Runnable> shutdownHooks = new ArrayList<Runnable>();

    /**
     * Not final because destruct sets it to null; after that, the user-setting methods fail.
     */
    private Properties userSettings = new Properties();

    //*** XML configuration **************************************************************************

    /** Parses an XML configuration. */
    public static Document parse(final InputStream input) throws ParserConfigurationException, SAXException, IOException
    {
        // A new factory with default settings is made on every call, so the parser is not
        // namespace-aware.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
    }

    /** Stores a parsed configuration under the given key. */
    public void add(final String key, final Document document)
    {
        documents.put(key, document);
    }

    /** @return the configuration stored under the key, or null */
    public Document getDocument(final String key)
    {
        return documents.get(key);
    }

    /** @return the first node of the list with the given name, or null */
    public static Node getNodeByName(final NodeList nodes, final String name)
    {
        // Looks only at the nodes in the list and does not descend into their children.
        for (int i = 0; i < nodes.getLength(); i++)
        {
            final Node node = nodes.item(i);
            if (name.equals(node.getNodeName()))
            {
                return node;
            }
        }
        return null;
    }

    /** @return all nodes of the list with the given name, in document order */
    public static List<Node> getNodesByName(final NodeList nodes, final String name)
    {
        final List<Node> result = new ArrayList<Node>();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            final Node node = nodes.item(i);
            if (name.equals(node.getNodeName()))
            {
                result.add(node);
            }
        }
        return result;
    }

    /** @return the first node of the list whose attribute has the given value, or null */
    public static Node getNodeByAttribute(final NodeList nodes, final String attributeName, final String value)
    {
        for (int i = 0; i < nodes.getLength(); i++)
        {
            final Node node = nodes.item(i);
            // A null value never matches. Nodes without attributes, such as text nodes, return
            // null from getAttributeValue and are skipped.
            if ((value != null) && value.equals(getAttributeValue(node, attributeName)))
            {
                return node;
            }
        }
        return null;
    }

    /** @return the value of the attribute of the node, or null if node or attribute is missing */
    public static String getAttributeValue(final Node node, final String attributeName)
    {
        if (node == null)
        {
            return null;
        }
        final NamedNodeMap attributes = node.getAttributes();
        // DOM returns null attributes for nodes that are not elements.
        if (attributes == null)
        {
            return null;
        }
        final Node attribute = attributes.getNamedItem(attributeName);
        return attribute == null ? null : attribute.getNodeValue();
    }

    /** @return the value of the 'key' attribute of the node, or null */
    public static String getKeyAttributeValue(final Node node)
    {
        return getAttributeValue(node, KEY_ATTRIBUTE);
    }

    //*** live objects *******************************************************************************

    @Override
    public void putObject(final String key, final Object obj)
    {
        objects.put(key, obj);
    }

    @Override
    public Object getObject(final String key)
    {
        return objects.get(key);
    }

    //*** user settings ******************************************************************************

    /** Adds the properties read from the stream to the user settings. A null stream adds nothing. */
    public void addLastLayoutSetting(final InputStream input) throws IOException
    {
        if (input != null)
        {
            // Loaded keys overwrite existing ones; keys missing from the stream keep their values.
            userSettings.load(input);
        }
    }

    /** Sets one entry of the user settings. */
    public void setLastLayoutSetting(final String key, final String value)
    {
        setUserSetting(key, value);
    }

    /** @return the user settings, saved as last layout */
    public Properties getUserSettings()
    {
        return userSettings;
    }

    @Override
    public String getUserSetting(final String key)
    {
        return userSettings.getProperty(key);
    }

    @Override
    public void setUserSetting(final String key, final String value)
    {
        // A null value means removal, because Properties, being a Hashtable, rejects null values.
        if (value == null)
        {
            userSettings.remove(key);
        }
        else
        {
            userSettings.setProperty(key, value);
        }
    }

    /**
     * Stores the value as most recent entry of the list under the key (entries key.0, key.1, ...),
     * removing an equal older entry and keeping at most saveMax entries.
     */
    public void setUserSetting(final String key, final String value, final int saveMax)
    {
        // The new value goes first, and then the existing slots are read in order, skipping any
        // copy of the new value. For example, with saveMax 3, slots B,A,C and new value A give
        // A,B,C; new value D gives D,B,A and drops C.
        final List<String> entries = new ArrayList<String>();
        entries.add(value);
        for (int i = 0; i < saveMax; i++)
        {
            final String entry = getUserSetting(key + "." + i);
            if (entry != null && !entry.equals(value))
            {
                entries.add(entry);
            }
            // Each slot that is read is cleared, so a list that gets shorter leaves no stale
            // entries behind.
            setUserSetting(key + "." + i, null);
        }
        // Only the first saveMax entries are written back. With saveMax 0, nothing is read,
        // cleared or written.
        for (int i = 0; i < saveMax && i < entries.size(); i++)
        {
            setUserSetting(key + "." + i, entries.get(i));
        }
    }

    @Override
    public void storeComponentBounds(final String key, final Rectangle rect)
    {
        // Stored as "x,y,width,height". For example, Rectangle(10,20,300,200) becomes
        // "10,20,300,200".
        setUserSetting(key, rect == null ? null
            : rect.x + SEPARATOR + rect.y + SEPARATOR + rect.width + SEPARATOR + rect.height);
    }

    @Override
    public Rectangle retrieveComponentBounds(final String key)
    {
        final String value = getUserSetting(key);
        if (value == null)
        {
            return null;
        }
        final String[] parts = value.split(SEPARATOR);
        // Anything other than exactly four parts gives null, so a malformed value never yields a
        // partial rectangle.
        if (parts.length != 4)
        {
            return null;
        }
        try
        {
            // trim lets hand-edited values such as "10, 20, 300, 200" parse as well.
            return new Rectangle(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        }
        catch (final NumberFormatException e)
        {
            return null;
        }
    }

    @Override
    public <E extends Enum<E>> void storeEnum(final String key, final E value)
    {
        // Uses name() rather than toString(), so that Enum.valueOf can read the value back.
        setUserSetting(key, value == null ? null : value.name());
    }

    @Override
    public <E extends Enum<E>> E retrieveEnum(final String key, final Class<E> type)
    {
        final String value = getUserSetting(key);
        if (value == null)
        {
            return null;
        }
        try
        {
            // A stored name with no matching constant, for example one that no longer exists,
            // gives null instead of an exception.
            return Enum.valueOf(type, value);
        }
        catch (final IllegalArgumentException e)
        {
            return null;
        }
    }

    @Override
    public <E extends Enum<E>> E retrieveEnum(final String key, final E defaultValue)
    {
        // defaultValue must not be null, because its declaring class selects the enum type.
        // getDeclaringClass also gives the right type for constants that have their own bodies.
        final E value = retrieveEnum(key, defaultValue.getDeclaringClass());
        return value == null ? defaultValue : value;
    }

    @Override
    public void storeFloat(final String key, final Float f)
    {
        setUserSetting(key, f == null ? null : f.toString());
    }

    @Override
    public Float retrieveFloat(final String key)
    {
        final String value = getUserSetting(key);
        if (value == null)
        {
            return null;
        }
        try
        {
            // Reads back the text written by storeFloat via Float.toString, for example "0.5".
            return Float.valueOf(value);
        }
        catch (final NumberFormatException e)
        {
            return null;
        }
    }

    /** Stores the bounds of the component put under the key with {@link #putObject}. */
    @Override
    public void storeWindow(final String key)
    {
        final Object window = getObject(key);
        if (window instanceof Component)
        {
            // getBounds is in the parent's coordinates, and restoreWindow applies the bounds the
            // same way.
            storeComponentBounds(key, ((Component)window).getBounds());
        }
    }

    /** Restores the stored bounds of the component put under the key with {@link #putObject}. */
    @Override
    public void restoreWindow(final String key)
    {
        final Object window = getObject(key);
        final Rectangle bounds = retrieveComponentBounds(key);
        // Nothing happens unless both the component and a readable stored value exist.
        if (window instanceof Component && bounds != null)
        {
            ((Component)window).setBounds(bounds);
        }
    }

    /** Stores the divider positions of the split pane put under the key with {@link #putObject}. */
    @Override
    public void storeSplitPane(final String key)
    {
        final Object pane = getObject(key);
        if (pane instanceof JideSplitPane)
        {
            // Stored as comma-joined proportions; for example, {0.25, 0.5} becomes "0.25,0.5".
            // Panes of any other type store nothing.
            final double[] proportions = ((JideSplitPane)pane).getProportions();
            final StringBuilder value = new StringBuilder();
            for (int i = 0; i < proportions.length; i++)
            {
                if (i > 0)
                {
                    value.append(SEPARATOR);
                }
                value.append(proportions[i]);
            }
            setUserSetting(key, value.toString());
        }
        else if (pane instanceof JSplitPane)
        {
            // A plain JSplitPane stores its divider location as a single integer.
            setUserSetting(key, Integer.toString(((JSplitPane)pane).getDividerLocation()));
        }
    }

    /** Restores the divider positions of the split pane put under the key with {@link #putObject}. */
    @Override
    public void restoreSplitPane(final String key)
    {
        final Object pane = getObject(key);
        final String value = getUserSetting(key);
        // With no stored value, the pane keeps its current layout.
        if (value == null || value.isEmpty())
        {
            return;
        }
        try
        {
            if (pane instanceof JideSplitPane)
            {
                // The number of proportions restored is the number that was stored. If it does not
                // suit the pane, or a number fails to parse, the exception is swallowed by the
                // catch below.
                final String[] parts = value.split(SEPARATOR);
                final double[] proportions = new double[parts.length];
                for (int i = 0; i < parts.length; i++)
                {
                    proportions[i] = Double.parseDouble(parts[i].trim());
                }
                ((JideSplitPane)pane).setProportions(proportions);
            }
            else if (pane instanceof JSplitPane)
            {
                ((JSplitPane)pane).setDividerLocation(Integer.parseInt(value.trim()));
            }
        }
        catch (final RuntimeException e)
        {
            // a stored value that does not fit the pane is ignored
        }
    }

    //*** life cycle *********************************************************************************

    public void addShutdownHook(final Runnable hook)
    {
        // Adding the same hook twice makes it run twice.
        shutdownHooks.add(hook);
    }

    /** Runs the shutdown hooks in the order they were added. */
    public void shutdown()
    {
        // Iterates over a copy, so a hook that adds hooks causes no
        // ConcurrentModificationException; hooks added this way do not run in this pass.
        for (final Runnable hook : new ArrayList<Runnable>(shutdownHooks))
        {
            hook.run();
        }
    }

    public void destruct()
    {
        // Hooks are cleared without running, so call shutdown first if they need to save state.
        shutdownHooks.clear();
        objects.clear();
        documents.clear();
        userSettings = null;
    }
}
