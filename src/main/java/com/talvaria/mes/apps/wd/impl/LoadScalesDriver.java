package com.talvaria.mes.apps.wd.impl;

import com.talvaria.activity.ActivityList;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverJNI;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Helper to load weighing interface drivers from jar files
 */
public class LoadScalesDriver {
    /** Prefix to configuration keys */
    private static final String PREFIX = "LibraryHolder/app-wd-impl.jar/";
    
    /** File separator character */
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /** Copy input stream to output stream and close both streams */
    private static void copyInputStream(final InputStream aInputStream, final OutputStream aOutputStream) throws IOException {
        // Copies in 4096-byte chunks. The loop ends only when read returns -1 at end of stream.
        byte[] buffer = new byte[4096];
        int len;
        while ((len = aInputStream.read(buffer)) >= 0) {
            aOutputStream.write(buffer, 0, len);
        }
        // Both streams are closed only after a complete copy. If read or write throws, they are
        // left open here.
        aInputStream.close();
        aOutputStream.close();
    }

    /**
     * Order matters: base DLLs first, then native libs unpacked from the holder jar, then the
     * driver instance, then its config properties. An IOException stops loading as an
     * MESRuntimeException.
     */
    public static void load(String libraryHolderName) {
        final String libInstallDir = ActivityList.getJarDirectory();

        /*
         * Load native driver DLLs. The config file contains key: defaultDlls which must contain a list of DLLs
         * which must be loaded before a driver can be loaded. If key defaultDlls does not exist, loading Scales
         * will be assumed only.
         */
        for (String dllFile : (List<String>) MESConfiguration.getMESConfiguration().getList(PREFIX + "defaultDlls", Arrays.asList("Scales"),
                "The following DLLs must be loaded before custom drivers can be loaded")) {
            // Takes a bare library name such as "Scales", resolved via java.library.path. A
            // missing library throws UnsatisfiedLinkError and aborts all later steps.
            System.loadLibrary(dllFile);
        }

        /*
         * Load native driver(s) from nativeCodeJAR. The config file contains keys: nativeLibs which must contain
         * a list of DLLs(s) to load. If key nativeLibs does not exist, loading YBPI.dll
         * will be assumed only.
         */
        for (String dllFile : (List<String>) MESConfiguration.getMESConfiguration().getList(PREFIX + "nativeLibs", Arrays.asList("YBPI.dll"),
                "The following DLLs must be loaded before custom drivers can be loaded")) {
            // The holder jar is opened again for each native lib, at jar directory + separator +
            // libraryHolderName.
            try (JarFile jar = new JarFile(libInstallDir + FILE_SEPARATOR + libraryHolderName)) {
                ZipEntry entry = jar.getEntry(dllFile);
                // The DLL is written next to the jar under its entry name, replacing any file
                // already there.
                String dllFilename = libInstallDir + FILE_SEPARATOR + dllFile;
                try (FileOutputStream fos = new FileOutputStream(dllFilename)) {
                    try (BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                        copyInputStream(jar.getInputStream(entry), bos);
                        jar.close();
                        // System.load needs the absolute path of the file just written.
                        // copyInputStream has already closed the output by this point.
                        System.load(dllFilename);
                    }
                }
            } catch (IOException ex) {
                throw new MESRuntimeException(ex);
            }
        }

        ScalesDriverJNI scalesDriver = null;
        // Call ScalesDriverJNI.getInstance() to load driver
        try {
            // Runs only after the native libs above are loaded, because this call loads the
            // driver.
            scalesDriver = ScalesDriverJNI.getInstance();
        } catch (ScalesDriverException ex) {
            throw new MESRuntimeException(ex);
        }

        // Use method setProperty of ScalesDriverJNI like object to set config variables
        String prefix = PREFIX + "config.";
        String key = null;
        // Every config key with the "config." prefix is forwarded. Example: ".../config.port" =
        // "COM1" becomes setProperty("port", "COM1").
        for (Iterator it = MESConfiguration.getMESConfiguration().getKeys(); it.hasNext(); ) {
            key = (String) it.next();
            if (key.startsWith(prefix)) {
                String name2 = key.substring(prefix.length());
                // The last argument is a description, as in the getList calls. The default is
                // null.
                String value = MESConfiguration.getMESConfiguration().getString(key, null, "n/a");
                ReflectionUtility.callMethod(scalesDriver, "setProperty", new Class[]{String.class, String.class}, new String[]{name2, value});
            }
        }
    }

    /**
     * Static helper only; no instances.
     */
    private LoadScalesDriver() {
    }
}
