/*
 * Exercises UseCaseConfigManager's conversion between XML text and the generated UseCaseConfig
 * object tree, without a server. Valid input is read, and for the example it is also written back
 * and read again. Invalid input must end in a MarshalException whose message names the offending
 * value or attribute. The boolean second argument of xmlToUseCaseConfig turns on the check for
 * references that resolve to no element, and expectRejected passes it through unchanged.
 */
package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;

import org.exolab.castor.xml.MarshalException;
import org.junit.Test;

/**
 * UI use case configurations read from XML the way the manager imports them: Castor unmarshalling,
 * then a second pass checked against UiUseCaseConfig.xsd, and optionally the check for unresolved
 * references. No server is involved.
 */
public class UseCaseConfigXmlTest {

    /**
     * Resource path of the example configuration, read through XmlManager.readAsciiFile by the
     * round-trip test.
     */
    private static final String EXAMPLE = "com/talvaria/mes/clientfw/pmc/impl/usecaseconfig/ExampleUseCaseConfig.xml";

    /**
     * JUnit 4 creates a new test instance for each test method, so every test works with its own
     * manager.
     */
    private final UseCaseConfigManager manager = new UseCaseConfigManager();

    @Test
    public void shippedExampleIsReadAndWrittenBack() throws Exception {
        UseCaseConfig ucc = manager.xmlToUseCaseConfig(XmlManager.readAsciiFile(EXAMPLE));
        assertEquals("ExampleUseCase", ucc.getId());
        assertEquals(1, ucc.getPositionNumber());
        assertFalse(ucc.getAdministrative());

        // Round trip: the object is written to XML and read again, and the id and position number
        // must survive it.
        String xml = manager.useCaseConfigToXml(ucc);
        UseCaseConfig again = manager.xmlToUseCaseConfig(xml);
        assertEquals("ExampleUseCase", again.getId());
        assertEquals(1, again.getPositionNumber());
    }

    @Test
    public void viewsAndTheirLayoutReferenceAreRead() throws Exception {
        // The reference check is on here, and layoutRef lvMain resolves because a LayoutView with
        // that id is declared in the same document.
        UseCaseConfig ucc = manager.xmlToUseCaseConfig("<UseCaseConfig id=\"ucA\">"
                + "<LayoutView id=\"lvMain\" layoutManagerClass=\"java.awt.BorderLayout\"/>"
                + "<TaskPane id=\"tpTasks\" layoutRef=\"lvMain\" targetRegion=\"West\"/></UseCaseConfig>", true);
        assertEquals(1, ucc.getTaskPaneCount());
        LayoutView layout = ucc.getLayoutView(0);
        assertEquals("java.awt.BorderLayout", layout.getLayoutManagerClass());
        assertEquals("West", ucc.getTaskPane(0).getTargetRegion());
    }

    @Test
    public void idThatViolatesTheSchemaIsRejected() throws Exception {
        // an ID must be an XML name; only the XSD pass knows that
        expectRejected("<UseCaseConfig id=\"1uc\"/>", false, "1uc");
    }

    @Test
    public void missingRequiredAttributeAndUnresolvedReferenceAreRejected() throws Exception {
        // The LayoutView lacks layoutManagerClass, so the message must name that attribute.
        expectRejected("<UseCaseConfig id=\"ucA\"><LayoutView id=\"lvMain\"/></UseCaseConfig>", false,
                "layoutManagerClass");
        // a reference that names no element of the file is rejected, also on import (checkRefs)
        expectRejected("<UseCaseConfig id=\"ucA\">"
                + "<LayoutView id=\"lvMain\" layoutManagerClass=\"java.awt.BorderLayout\"/>"
                + "<TaskPane id=\"tpTasks\" layoutRef=\"lvOther\"/></UseCaseConfig>", true,
                "lvOther");
    }

    @Test
    public void aForwardReferenceToADataHandlerInsideAViewIsResolved() throws Exception {
        // the data handler is declared after its reference, inside a task pane
        UseCaseConfig ucc = manager.xmlToUseCaseConfig("<UseCaseConfig id=\"ucA\">"
                + "<LayoutView id=\"lvMain\" layoutManagerClass=\"java.awt.BorderLayout\"/>"
                + "<DataHandler id=\"dhCopy\" idref=\"dhTasks\"/>"
                + "<TaskPane id=\"tpTasks\" layoutRef=\"lvMain\"><DataHandler id=\"dhTasks\"/></TaskPane>"
                + "</UseCaseConfig>", true);
        assertEquals(1, ucc.getTaskPaneCount());
    }

    /**
     * Fails the test if the XML is accepted. Otherwise the MarshalException message must contain
     * expectedInMessage, and that message doubles as the assertion text so a mismatch shows it.
     */
    private void expectRejected(String xml, boolean checkRefs, String expectedInMessage) throws Exception {
        try {
            manager.xmlToUseCaseConfig(xml, checkRefs);
            fail("accepted: " + xml);
        } catch (MarshalException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expectedInMessage));
        }
    }
}
