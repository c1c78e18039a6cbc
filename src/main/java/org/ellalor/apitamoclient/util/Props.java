package org.ellalor.apitamoclient.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Props {

	private static Logger log = LoggerFactory.getLogger(Props.class);

	/** Application version key */
	private static final String APP_VERSION = "app.version";

	/** Application WSDL key */
	private static final String APP_WSDL = "app.wsdl";

	/** Application timeout for connection key */
	private static final String APP_TIMEOUT_CONN = "app.connection.timeout.ms";

	/** Application timeout for read key */
	private static final String APP_TIMEOUT_READ = "app.read.timeout.ms";

	/**
	 * Guards the one-time load. Later init calls only switch the environment prefix and never
	 * reread the file or the email list.
	 */
	private static boolean isSet = false;

	/** Environment prefix: dev, devtest, test or prod followed by a dot */
	private static String env;

	private static Properties props;
	
	private static Map<String, String> emails;


	/**
	 * Initialize properties from properties file.
	 * 
	 * @param environment Environment: dev, devtest, test or prod
	 */
	public static void init(String environment) {
		if (log.isDebugEnabled()) {
			log.debug("init() - begin. env=" + environment);
		}
		if ("dev".equals(environment) || "devtest".equals(environment) || "test".equals(environment)
				|| "prod".equals(environment)) {
			// The trailing dot lets get("x") look up "dev.x" for environment "dev".
			env = environment + ".";
		} else {
			throw new IllegalArgumentException("init() - Illegal argument: " + environment);
		}
		if (!isSet) {
			loadProperties("wsapp-pkiclient.properties");
			setEmails();
			isSet = true;
		}
		if (log.isDebugEnabled()) {
			log.debug("init() - end.");
		}
	}


	/**
	 * Returns a String value of an environment-specific property.
	 * 
	 * @param key Property key
	 * @return Property value
	 */
	public static String get(String key) {
		if (log.isDebugEnabled()) {
			log.debug("get() - begin. Key=" + env + key);
		}
		String value = null;
		// Before init, env is null and this throws NullPointerException.
		key = env.concat(key);
		if (props.containsKey(key)) {
			value = props.getProperty(key);
		} else {
			log.error("get() - Key not found: " + key);
		}
		if (log.isDebugEnabled()) {
			log.debug("get() - end. Value=" + value);
		}
		return value;
	}


	/**
	 * Returns an integer value of an environment-specific property.
	 * 
	 * @param key          Key of the property
	 * @param defaultValue Default value
	 * @return Property value
	 */
	public static int getInt(String key, int defaultValue) {
		String value = get(key);
		// Only plain digits pass, so a signed or blank value falls back to the default. A digit
		// string beyond int range, such as "3000000000", still makes parseInt throw
		// NumberFormatException.
		if (Utils.isNumeric(value)) {
			return Integer.parseInt(value);
		} else {
			return defaultValue;
		}
	}


	/**
	 * Returns a long value of an environment-specific property.
	 * 
	 * @param key          Key of the property
	 * @param defaultValue Default value
	 * @return Property value
	 */
	public static long getLong(String key, int defaultValue) {
		// The default is an int and is widened to long on return.
		String value = get(key);
		if (Utils.isNumeric(value)) {
			return Long.parseLong(value);
		} else {
			return defaultValue;
		}
	}


	/**
	 * Returns the version string of the application
	 * 
	 * @return Application version
	 */
	public static String getVersion() {
		String value = null;
		// Global key with no environment prefix, so it is read directly from props rather than
		// through get().
		if (props.containsKey(APP_VERSION)) {
			value = props.getProperty(APP_VERSION);
		} else {
			log.error("getVersion() - Key not found: " + APP_VERSION);
		}
		return value;
	}


	/**
	 * Returns the WSDL file to be used by the application
	 * 
	 * @return WSDL file
	 */
	public static String getWsdl() {
		String value = null;
		if (props.containsKey(APP_WSDL)) {
			value = props.getProperty(APP_WSDL);
		} else {
			log.error("getWsdl() - Key not found: " + APP_WSDL);
		}
		return value;
	}


	/**
	 * Timeout in milliseconds to make a connection to APITAMO
	 * 
	 * @return Timeout in milliseconds
	 */
	public static long getTimeoutConn() {
		// Global key with no environment prefix. A present but non-numeric value makes parseLong
		// throw NumberFormatException instead of falling back.
		if (props.containsKey(APP_TIMEOUT_CONN)) {
			return Long.parseLong(props.getProperty(APP_TIMEOUT_CONN));
		} else {
			// 30 seconds.
			long timeout = 30_000L;
			log.error("getTimeoutConn() - Key not found: " + APP_TIMEOUT_CONN);
			return timeout;
		}
	}


	/**
	 * Timeout in milliseconds for an outstanding WS call to APITAMO
	 * 
	 * @return Timeout in milliseconds
	 */
	public static long getTimeoutRead() {
		if (props.containsKey(APP_TIMEOUT_READ)) {
			return Long.parseLong(props.getProperty(APP_TIMEOUT_READ));
		} else {
			// 300 seconds, that is 5 minutes.
			long timeout = 300_000L;
			log.error("getTimeoutRead() - Key not found: " + APP_TIMEOUT_READ);
			return timeout;
		}
	}


	/**
	 * Reads properties from a file.
	 * 
	 * @param file File name
	 */
	private static void loadProperties(String file) {
		if (log.isDebugEnabled()) {
			log.debug("loadProperties() - begin. File=" + file);
		}
		BufferedInputStream input = null;
		props = new Properties();
		try {
			// A name containing a path separator is opened from the file system. Otherwise it is
			// loaded from the classpath. A load failure is only logged and leaves props empty, so
			// later lookups log "Key not found".
			if (file.contains("\\") || file.contains("/")) {
				input = new BufferedInputStream(new FileInputStream(file));
			} else {
				ClassLoader classLoader = Props.class.getClassLoader();
				input = new BufferedInputStream(classLoader.getResourceAsStream(file));
			}
			props.load(input);
		} catch (Exception e) {
			log.error(ExceptionUtils.getFullStackTrace(e));
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("loadProperties() - end. size=" + props.size());
		}
	}


	/**
	 * Returns environment prefix: dev, devtest, test or prod followed by a dot.
	 * 
	 * @return Environment
	 */
	public static String getEnv() {
		return env;
	}
	
	
	/**
	 * Get email address of user.
	 * 
	 * @param user User name
	 * @return Email address
	 */
	public static String getEmail(String user) {
		if (emails.containsKey(user)) {
			return emails.get(user);
		} else {
			log.warn("getEmail() - User not found: '" + user + "'");
			// An unknown user yields an empty string, never null.
			return "";
		}
	}
	
	
	/**
	 * Set email addresses of users.
	 * 
	 * Format: user=address pairs separated by '|'.
	 */
	private static void setEmails() {
		emails = new HashMap<>();
		String addresses = props.getProperty("app.email.addresses");
		if (!Utils.isEmpty(addresses)) {
			// The pipe is escaped because split takes a regex. For example, "a=1|b=2" gives {a=1,
			// b=2}. Entries without '=' are skipped, and the first '=' separates name from value,
			// so a value may contain '='. On a duplicate name the later entry wins, and spaces are
			// kept.
			String[] users = addresses.split("\\|");
			if (users.length > 0) {
				for (String user : users) {
					int idx = user.indexOf('=');
					if (idx != -1) {
						emails.put(user.substring(0, idx), user.substring(idx+1));
					}
				}
			}
		}		
	}
}
