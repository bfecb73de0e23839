/*
 * Builds string cache keys for a string-keyed rendering image cache by joining the given parts
 * with underscores.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link BaseRenderingImageCache} with keys based on strings.
 */
public class RenderingImageCache extends BaseRenderingImageCache<String> {

	private static final String SEPARATOR = "_";

	/**
	 * Joins the parts in order, so ("icon", "16") gives "icon_16"; null elements become empty
	 * text.
	 */
	public static String getCacheKey(final String... keys) {
		return StringUtils.join(keys, SEPARATOR);
	}

	public static String getCacheKey(Object... inputs) {
		return StringUtils.join(inputs, SEPARATOR);
	}
}
