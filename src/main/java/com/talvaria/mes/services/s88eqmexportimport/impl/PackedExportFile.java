/*
 * Writes an export archive as a zip file in which every XML entry, metadata.xml included, is
 * stored as signed XML bytes. The zip stream exists only between the two calls, so initExportFile
 * must come before any entry is added and closeExportFile after the last one.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchrecord.ifc.XMLSignatureHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PackedExportFile
{

    private final File exportFile;
    private ZipOutputStream zipOutStream;

    public PackedExportFile(final File toExportFile)
    {
        // A name with a dot after its first character is kept as given; otherwise ".zip" is
        // appended, e.g. "export" becomes "export.zip" and ".data" becomes ".data.zip".
        if (toExportFile.getName().lastIndexOf('.') > 0)
        {
            this.exportFile = toExportFile;
        }
        else
        {
            this.exportFile = new File(toExportFile.getAbsoluteFile() + ".zip");
        }
    }

    public void initExportFile() throws IOException
    {
        final FileOutputStream fos = new FileOutputStream(this.exportFile);
        this.zipOutStream = new ZipOutputStream(fos);
    }

    public void closeExportFile() throws IOException
    {
        this.zipOutStream.flush();
        this.zipOutStream.close();
    }

    public void addEntryPerBytes(final String entryName, final byte[] signedXML) throws IOException
    {
        this.zipOutStream.putNextEntry(new ZipEntry(entryName));
        this.zipOutStream.write(signedXML);
        this.zipOutStream.closeEntry();
    }

    public void addBMLEntry(final String xmlString, final String bmlEntryName)
    {
        addXMLStringToZip(xmlString, bmlEntryName);
    }

    public void addMetaFile(final ExportMetaFile exportMetaFile)
    {
        addXMLStringToZip(exportMetaFile.createValidatedDocument(), MetaFile.META_FILE_NAME);
    }

    private void addXMLStringToZip(final String xmlString, final String bmlEntryName)
    {
        try
        {
            // Any failure while signing or writing is rethrown unchecked as MESRuntimeException.
            addEntryPerBytes(bmlEntryName, XMLSignatureHelper.createSignedXMLBytes(xmlString));
        }
        catch (Exception e)
        {
            throw new MESRuntimeException(e);
        }
    }

}
