package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class URLHelper {

	private static final Log LOGGER = LogFactory.getLog(URLHelper.class);

	private URLHelper() {
		// no instantiation of this utility class
	}

	public static boolean isURL(String value) {

		if (value == null) {
			return false;
		}

		String[] supportedURLs = new String[] {
				"http://",
				"https://",
				"mailto:",
				"ftp://",
				"file:",
				"webdav://",
				"webdavs://"
				};

		for (String str : supportedURLs) {
			if (value.startsWith(str)) {
				return true;
			}
		}


		return false;
	}



	/**
	 * @param value String to check.
	 * @return if the string points to a file on a local (or network) filesystem
	 */
	public static boolean isFileURL(String value) {
		// Any "file:" prefix counts, whether local or a network share.
		return value != null && value.startsWith("file:");
	}


	/**
	 *
	 * @param file
	 *            to convert to URL string
	 * @return the file path as a valid URL
	 */
	public static String toURL(File file) {
		try {
			URL url = file.toURI().toURL();
			return url.toString();
		} catch (MalformedURLException e) {
			throw new MESRuntimeException("Error when converting file '" + file + "' to URL string", e);
		}
	}


	/**
	 *
	 * @param urlString to convert to URL
	 * @return the string as a URL
	 */
	public static URL toURL(String urlString) {
		try {
			// String.valueOf turns null into "null", so a null argument ends as
			// MESRuntimeException, not NullPointerException.
			return new URL(String.valueOf(urlString));
		} catch (MalformedURLException e) {
			throw new MESRuntimeException("Error when converting URL string '" + urlString + "' to URL", e);
		}
	}

	/**
	 *
	 * @param urlString to convert to URI
	 * @return the string as a URI
	 */
	public static URI toURI(String urlString) {
		try {
			return new URI(String.valueOf(urlString));
		} catch (URISyntaxException e) {
			throw new MESRuntimeException("Error when converting URL string '" + urlString + "' to URI", e);
		}
	}

	/**
	 * Passes the URI to the registered desktop browser.
	 *
	 * @param urlString website to open
	 */
	public static void browseTo(String urlString) {
		browseTo(toURI(urlString));
	}

	/**
	 * Passes the URI to the registered desktop browser.
	 *
	 * @param uri to open
	 */
	public static void browseTo(URI uri) {
		// Without desktop or browse support this only logs a warning and returns. No exception is
		// thrown, so callers cannot tell whether a browser opened.
		if (!Desktop.isDesktopSupported()) {
			LOGGER.warn("Desktop is not supported");
			return;
		}

		Desktop desktop = Desktop.getDesktop();
		if (!desktop.isSupported(Desktop.Action.BROWSE)) {
			LOGGER.warn("Desktop does not support browsing");
			return;
		}

		try {
			desktop.browse(uri);
		} catch (IOException ex) {
			throw new MESRuntimeException("Error when browsing to URL " + uri.toString(), ex);
		}
	}



	/**
	 * Names are limited to ASCII letters and digits, so a reference such as %MY_VAR% is never
	 * matched and stays in the URL.
	 */
	private static final Pattern SYS_ENV_VAR_PATTERN = Pattern.compile("%([A-Za-z0-9]+)%");

	/**
	 * Replaces %VAR% environment variable references in a file URL; other URLs are returned unchanged.
	 */
	public static String getResolvedFileURL(String url) {

		if (!isFileURL(url)) {
			return url;
		}

		final Map<String, String> env = System.getenv();
		final Matcher matcher = SYS_ENV_VAR_PATTERN.matcher(url);

		String result = url;

		while (matcher.find()) {
			final String envKey = matcher.group(1);
			final String envValue = env.get(envKey);

			if (envValue != null) {
				 String value = envValue.replaceAll("\\\\", "/");

				 // The token is quoted so it matches literally, and all its occurrences are
				 // replaced at once. The matcher still scans the unmodified url.
				 result = Pattern.compile(Pattern.quote(matcher.group(0))).matcher(result).replaceAll(Matcher.quoteReplacement(value));
			}
		}

		return result;

	}


}
