/*
 * Converts report designs between their stored object form and an XML form in which the report
 * layout is a readable element. getReportDesignWrapper renders the stored layout info as report
 * XML through ReportLayoutInfo and strips uuid attributes from it. getReportLayoutAsElement parses
 * that string into a detached JDOM element. toDSXJDomElement goes the other way: it picks the
 * report-design and jasperReport children from the input root, unmarshals the design, rebuilds its
 * layout info from the layout element, again without uuids, and marshals the design back.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DReportDesign;
import com.talvaria.operationalreporting.ReportLayoutInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DReportDesignWrapper is a wrapper for DReportDesign, serves
 * to get report layout from it as string and do transforming process.
 */
public class DReportDesignWrapper {
	private static final Logger LOGGER = Logger.getLogger(DReportDesignWrapper.class);

	public static final String REPORT_DESIGN_ELEMENT_NAME = "report-design";
	private static final String REPORT_LAYOUT_ELEMENT_NAME = "jasperReport";
	public static final String ROOT_ELEMENT_NAME = "DReportDesignWrapper";
	private static final String DEFAULT_INPUT_SOURCE = "<?xml version='1.0' encoding='UTF-8'?>";
	/**
	 * Matches a space-prefixed uuid attribute whose value is five hyphen-separated groups of word
	 * characters; for example ` uuid="a1-b2-c3-d4-e5"` is removed whole, leading space included.
	 */
	private static final String UUID_PATTERN = " uuid=\"\\w*-\\w*-\\w*-\\w*-\\w*\"";
	/**
	 * A report design object. {@link DReportDesign}
	 */
	private DReportDesign reportDesign;
	/**
	 * A report layout to be placed into report design.
	 */
	private String reportLayout;

	public DReportDesign getReportDesign() {
		return reportDesign;
	}

	public void setReportDesign(final DReportDesign reportDesign) {
		this.reportDesign = reportDesign;
	}

	/**
	 * Any object that is not a DReportDesign raises IllegalArgumentException, including null,
	 * since instanceof is false for null.
	 */
	public static DReportDesignWrapper getReportDesignWrapper(final DKeyed objReportDesign) {
		DReportDesignWrapper reportDesignWrapper = new DReportDesignWrapper();
		if (objReportDesign instanceof DReportDesign) {
			DReportDesign dReportDesign = (DReportDesign) objReportDesign;
			final ReportLayoutInfo reportLayout = new ReportLayoutInfo(dReportDesign.getReportDesignName(), dReportDesign.getLayoutInfo());
			reportDesignWrapper.reportDesign = dReportDesign;
			reportDesignWrapper.reportLayout = reportLayout.getReportAsXml().replaceAll(UUID_PATTERN, "");
		} else {
			throw new IllegalArgumentException("The specified DKeyed object is not instance of DReportDesign.");
		}
		return reportDesignWrapper;
	}

	public Element getReportLayoutAsElement() {
		SAXBuilder saxBuilder = new SAXBuilder();
		// external entities are resolved to an empty document
		saxBuilder.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
				// Each external entity, such as a DTD reference in the layout, resolves to a
				// stream holding only an XML declaration, so the parser does not fetch it.
				return new InputSource(new ByteArrayInputStream(DEFAULT_INPUT_SOURCE.getBytes(Charset.defaultCharset())));
			}
		});
		Document document;
		// If reportLayout was never set, this throws NullPointerException, while parse failures
		// are logged and give null instead.
		try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.reportLayout.getBytes("UTF-8"))) {
			document = saxBuilder.build(byteArrayInputStream);
		} catch (JDOMException | IOException e) {
			LOGGER.error("Could not cast report layout to element.", e);
			return null;
		}
		// Detaching the root lets the caller add it to another document.
		return document.detachRootElement();
	}

	public static Element toDSXJDomElement(final Document documentInput) throws DSXException {
		Element rootInResultDoc = null;
		try {
			Element reportDesignElement = null;
			Element reportLayoutElement = null;
			Element root = documentInput.getRootElement();
			// If several children share a name, the last one is used.
			for (Element element : (List<Element>) root.getChildren()) {
				if (REPORT_DESIGN_ELEMENT_NAME.equals(element.getName())) {
					reportDesignElement = element;
				} else if (REPORT_LAYOUT_ELEMENT_NAME.equals(element.getName())) {
					reportLayoutElement = element;
				}
			}
			// Without a report-design child the method returns null rather than failing.
			if (reportDesignElement != null) {
				// The element is detached before it is wrapped because a JDOM element can belong
				// to only one parent.
				reportDesignElement.detach();
				org.w3c.dom.Document document = XMLHandler.jdom2w3c(new Document(reportDesignElement));
				DReportDesign dreportDesign = (DReportDesign) XMLHandler.doUnmarshal(DReportDesign.class, document);
				if (reportLayoutElement != null) {
					String layoutAsXML = XMLHandler.xmlToString(reportLayoutElement).replaceAll(UUID_PATTERN, "");
					// The layout is replaced only when a jasperReport element exists; otherwise
					// the unmarshalled layout info is kept.
					dreportDesign.setLayoutInfo(new ReportLayoutInfo(dreportDesign.getReportDesignName(), layoutAsXML).getSaveable());
				}
				rootInResultDoc = XMLHandler.marshalObject(dreportDesign).detachRootElement();
			}
		} catch (Exception e) {
			throw new DSXException(e);
		}
		return rootInResultDoc;
	}
}
