/*
 * Holds shared constants: tab indexes, environment codes with their lookup map, window titles and
 * language choices. The environment codes 0 to 3 index both ENV, whose values are the prefixes
 * Props.init accepts, and TITLES, so the codes and both tables must stay in the same order.
 */
package org.ellalor.apitamoclient.util;

import java.util.HashMap;
import java.util.Map;

public class Const {

	/** Hidden constructor */
	private Const() {
	}

	public static final String SYS_LF = System.getProperty("line.separator");

	// Tabs
	public static final int TAB_SEND = 0;
	public static final int TAB_RETRIEVE = 1;
	public static final int TAB_RESPONSE = 2;

	// Environments
	public static final int DEVELOPMENT = 0;
	public static final int DEVELOPMENT_TEST = 1;
	public static final int PRODUCTION_TEST = 2;
	public static final int PRODUCTION = 3;
	public static final Map<Integer, String> ENV = new HashMap<>(4);
	static {
		ENV.put(DEVELOPMENT, "dev");
		ENV.put(DEVELOPMENT_TEST, "devtest");
		ENV.put(PRODUCTION_TEST, "test");
		ENV.put(PRODUCTION, "prod");
	}

	// Titles
	private static final String TITLE = "Apitamopki Client - ";
	public static final String TITLE_DEV = "Kehitys";
	public static final String TITLE_DEVTEST = "Kehitystesti";
	public static final String TITLE_TEST = "Tuotantotesti";
	public static final String TITLE_PROD = "Tuotanto";

	/**
	 * Indexed by environment code, so PRODUCTION_TEST (2) gives "Apitamopki Client -
	 * Tuotantotesti".
	 */
	public static final String[] TITLES = { TITLE + TITLE_DEV, TITLE + TITLE_DEVTEST, TITLE + TITLE_TEST,
			TITLE + TITLE_PROD };

	/**
	 * Display name to language code; a HashMap gives no fixed iteration order.
	 */
	public static final Map<String, String> LANG = new HashMap<>(3);

	static {
		LANG.put("Suomi", "fi");
		LANG.put("Svenska", "sv");
		LANG.put("English", "en");
	}
}
