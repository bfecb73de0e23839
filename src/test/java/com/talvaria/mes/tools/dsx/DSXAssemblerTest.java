/*
 * Writes object files in the layout the disassembler produces into a temporary folder, assembles
 * them into a DSX archive with DSXAssembler, and inspects the archive's XML entry with JDOM. The
 * first test checks the output name, the metadata, the object types and the generated keys. It
 * also checks that references by unique name are replaced by the referenced objects' keys. The
 * second test assembles two parts, disassembles the result and checks the files and key properties
 * written. Both tests set system properties first, and the TemporaryFolder rule creates every
 * folder, so no folder outlives a test.
 */
package com.talvaria.mes.tools.dsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Assembles a small XML structure (as written by the disassembler) into a DSX file and reads it back.
 */
public class DSXAssemblerTest {

    /**
     * Needed because each object element names its class in its xsi:type attribute.
     */
    private static final Namespace XSI = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void assemblesObjectsAndReplacesUniqueNamesByKeys() throws Exception {
        // Set before any assembler call and never cleared, so it still holds for later tests in
        // the same JVM.
        System.setProperty("dsx.headless", "true");
        // The input folder name is the base of the output name: myforms_DSX with version 42 gives
        // myforms_DSX_42.dsx.
        File in = tmp.newFolder("myforms_DSX");
        File out = tmp.newFolder("assembled");
        File work = tmp.newFolder("work");
        // the part refers to the other three objects by their unique names "<folder>-<file>"
        write(in, "Part/P1.xml", "<DPart><part-number>P1</part-number>"
                + "<current-states state-key=\"State-Released\" FSMConfigItemKey=\"StateConfiguration-Lifecycle\""
                + " FSMKey=\"StateModel-Lifecycle\"/></DPart>");
        write(in, "State/Released.xml", "<DState><name>Released</name></DState>");
        write(in, "StateConfiguration/Lifecycle.xml", "<DFSMConfigurationItem><name>Lifecycle</name></DFSMConfigurationItem>");
        write(in, "StateModel/Lifecycle.xml", "<DFlexibleStateModel><name>Lifecycle</name></DFlexibleStateModel>");
        // an image attachment without an extension is copied under its own name
        write(in, "image_attachments/logo", "<image/>");

        // ignoreError: the stand-in type mapper knows no object types, so the cross-reference pass reports errors
        String dsx = DSXAssembler.assembleDsxFile(in.getAbsolutePath(), out.getAbsolutePath(),
                work.getAbsolutePath(), "42", false, true);

        // Comparing absolute paths means differently formed path strings for the same file still
        // match.
        assertEquals(new File(out, "myforms_DSX_42.dsx").getAbsolutePath(), new File(dsx).getAbsolutePath());
        // The archive holds one XML entry, named after the archive with .xml appended.
        Element root = readDsx(new File(dsx), "myforms_DSX_42.dsx.xml").getRootElement();
        assertEquals("DSExport", root.getName());
        List<?> children = root.getChildren();
        assertEquals("meta-data", ((Element) children.get(0)).getName());
        // The metadata description ends with the version passed in.
        assertTrue(((Element) children.get(0)).getChildText("description").endsWith(" 42"));

        Map<String, Element> objects = new HashMap<>();
        for (Object o : root.getChildren("objects")) {
            Element e = (Element) o;
            String type = e.getAttributeValue("type", XSI);
            // Only the simple class name after the last dot is kept as the map key, for example
            // DPart.
            assertTrue(type, type.startsWith("java:com.datasweep.plantops.common.dataobjects."));
            objects.put(type.substring(type.lastIndexOf('.') + 1), e);
            assertNotNull("generated key", e.getAttributeValue("key"));
            // parseLong throws if the key is not a number, which fails the test.
            Long.parseLong(e.getAttributeValue("key"));
            assertEquals("2", e.getAttributeValue("modification-flag"));
        }
        // Four object files give four objects; the image attachment does not become an object
        // element.
        assertEquals(4, objects.size());
        Element states = objects.get("DPart").getChild("current-states");
        // Each reference attribute now holds the key of the object it named; State-Released, for
        // example, has become the DState's key.
        assertEquals(objects.get("DState").getAttributeValue("key"), states.getAttributeValue("state-key"));
        assertEquals(objects.get("DFSMConfigurationItem").getAttributeValue("key"), states.getAttributeValue("FSMConfigItemKey"));
        assertEquals(objects.get("DFlexibleStateModel").getAttributeValue("key"), states.getAttributeValue("FSMKey"));
        // Different objects get different keys, so the equalities above cannot hold merely because
        // every key is the same.
        assertNotEquals(objects.get("DState").getAttributeValue("key"), objects.get("DPart").getAttributeValue("key"));
    }

    @Test
    public void disassemblesAssembledPartsBackIntoTheirFiles() throws Exception {
        System.setProperty("dsx.headless", "true");
        System.setProperty("dsx.DeAnzaForm.disassembledBlobs", "false");
        File in = tmp.newFolder("parts");
        File out = tmp.newFolder("assembled");
        write(in, "Part/P1.xml", "<DPart><part-number>P1</part-number><part-revision>A</part-revision>"
                + "<name>P1</name><description>Test part one</description></DPart>");
        write(in, "Part/P2.xml", "<DPart><part-number>P2</part-number><part-revision>A</part-revision>"
                + "<name>P2</name><description>Test part two</description></DPart>");
        String dsx = DSXAssembler.assembleDsxFile(in.getAbsolutePath(), out.getAbsolutePath(),
                tmp.newFolder("work").getAbsolutePath(), "42", false, true);

        // Disassembles into the same output folder; the returned properties hold one entry per
        // written object, named in folder-file form.
        Properties keys = DSXDisassembler.disassembleDsxFile(dsx, out.getAbsolutePath(), false);

        // a part's file is named by its part number and revision
        Element p1 = new SAXBuilder().build(new File(out, "parts_42_DSX/Part/P1_A.xml")).getRootElement();
        Element p2 = new SAXBuilder().build(new File(out, "parts_42_DSX/Part/P2_A.xml")).getRootElement();
        assertEquals("P1", p1.getChildText("name"));
        assertEquals("Test part one", p1.getChildText("description"));
        assertEquals("P2", p2.getChildText("name"));
        assertEquals("Test part two", p2.getChildText("description"));
        // Property names follow the folder-file form of the written file, for example Part-P1_A.
        assertNotNull(keys.getProperty("Part-P1_A"));
        assertNotNull(keys.getProperty("Part-P2_A"));
    }

    private static void write(File dir, String path, String xml) throws IOException {
        File f = new File(dir, path);
        // The parent folders are created first, because object files sit in one subfolder per
        // type.
        f.getParentFile().mkdirs();
        // Every file gets a UTF-8 XML declaration in front of the given content.
        Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static Document readDsx(File dsx, String entryName) throws Exception {
        // The document is fully parsed while the return expression is evaluated, before
        // try-with-resources closes the zip.
        try (ZipFile zip = new ZipFile(dsx)) {
            ZipEntry entry = zip.getEntry(entryName);
            assertNotNull(entryName, entry);
            return new SAXBuilder().build(zip.getInputStream(entry));
        }
    }
}
