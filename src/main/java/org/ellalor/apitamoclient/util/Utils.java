package org.ellalor.apitamoclient.util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Utils {

	private static Logger log = LoggerFactory.getLogger(Utils.class);


	/**
	 * Hidden constructor
	 */
	private Utils() {
	}

	/**
	 * Generated WSDL URLs, keyed by environment prefix such as "dev.", so each environment's file
	 * is created at most once per JVM.
	 */
	private static Map<String, URL> WSDL = new HashMap<>();

	/**
	 * Returns the WSDL file for the environment.
	 * 
	 * @return WSDL
	 * @throws FileNotFoundException Exception if file is not found
	 */
	public static URL getWsdl() throws FileNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("getWsdl() - begin. env=" + Props.getEnv());
		}
		URL url;
		String env = Props.getEnv();
		if (WSDL.containsKey(env)) {
			url = WSDL.get(env);
		} else {
			String wsdl = Props.getWsdl();
			url = createWsdl(wsdl, env);
			// A null URL comes back when the template cannot be parsed, has no single
			// soap:address, has no '.' in its name, or cannot be written.
			if (url == null) {
				throw new FileNotFoundException("File not found: " + wsdl);
			} else {
				WSDL.put(env, url);
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("getWsdl() - end. wsdl=" + url);
		}
		return url;
	}


	/**
	 * Creates environment specific WSDL file based on a template WSDL document.
	 * 
	 * @param wsdl Template document
	 * @param env  Environment code
	 * @return Environment-specific WSDL file
	 */
	private static URL createWsdl(String wsdl, String env) {
		if (log.isDebugEnabled()) {
			log.debug("createWsdl() - begin. wsdl=" + wsdl + ", env=" + env);
		}
		URL url = null;
		BufferedInputStream input = null;
		try {
			ClassLoader classLoader = Utils.class.getClassLoader();
			// The template is always read from the classpath, never from a file path.
			input = new BufferedInputStream(classLoader.getResourceAsStream(wsdl));
			Document document = getDocument(input);
			if (document != null) {
				File dir = new File(System.getProperty("java.io.tmpdir"));
				int idx = wsdl.lastIndexOf('.');
				if (idx != -1) {
					// The prefix's trailing dot becomes the extension dot. For example,
					// "wsdl/service.wsdl" with env "dev." gives "wsdl/service-dev.wsdl".
					String fileWsdl = wsdl.substring(0, idx) + "-" + env + wsdl.substring(idx + 1);
					File file = new File(dir, fileWsdl);
					// Directories in the template name, such as "wsdl/", are recreated under the
					// temp directory.
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					if (saveWsdl(document, file)) {
						try {
							url = file.toURI().toURL();
						} catch (MalformedURLException e) {
							log.error(ExceptionUtils.getFullStackTrace(e));
						}
					}
				}
			} else {
				log.error("createWsdl() - Document not found: " + wsdl);
			}
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("createWsdl() - end. wsdl=" + url);
		}
		return url;
	}


	/**
	 * Saves WSDL file.
	 * 
	 * @param document Input file of template WSDL
	 * @param file     Output file of environment-specific WSDL
	 * @return Return true if OK. Otherwise false.
	 */
	private static boolean saveWsdl(Document document, File file) {
		if (log.isDebugEnabled()) {
			log.debug("saveWsdl() - begin. file=" + file);
		}
		boolean ok = false;
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
			StringWriter sw = new StringWriter();
			// The whole document is serialized in memory before anything is written to the file.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(sw));
			writer.write(sw.toString());
			writer.flush();
			ok = true;
		} catch (Exception e) {
			log.error(ExceptionUtils.getFullStackTrace(e));
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("saveWsdl() - end. ok=" + ok);
		}
		return ok;
	}


	/**
	 * Returns an XML Document object of an InputStream.
	 * 
	 * @param input InputStream
	 * @return Document
	 */
	private static Document getDocument(BufferedInputStream input) {
		if (log.isDebugEnabled()) {
			log.debug("getDocument() - begin.");
		}
		Document doc = null;
		boolean ok = false;
		try {
			doc = getDocumentBuilder().parse(input);
			doc.normalize();
			// The document is returned only when the address was set, so the caller cannot tell a
			// parse error from a bad address element.
			ok = setLocation(doc);
		} catch (Exception e) {
			log.error(ExceptionUtils.getFullStackTrace(e));
		}
		if (log.isDebugEnabled()) {
			log.debug("getDocument() - end. ok=" + ok);
		}
		return ok ? doc : null;
	}


	/**
	 * Returns an XML Document builder.
	 * 
	 * @return XML Document builder
	 * @throws ParserConfigurationException
	 */
	private static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilderFactory.setValidating(false);
		// Required because setLocation matches soap:address by namespace URI.
		docBuilderFactory.setNamespaceAware(true);
		docBuilderFactory.setIgnoringComments(true);
		// Do not resolve external entities or DTDs
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		docBuilderFactory.setExpandEntityReferences(false);
		return docBuilderFactory.newDocumentBuilder();
	}


	/**
	 * Sets "address" element location attribute in a WSDL document.
	 * 
	 * @param doc Document
	 * @return Return true if OK. Otherwise false.
	 */
	private static boolean setLocation(Document doc) {
		if (log.isDebugEnabled()) {
			log.debug("setLocation() - begin.");
		}
		boolean ok = false;
		NodeList nodes = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/soap/", "address");
		// Exactly one soap:address element is accepted. None, or more than one, rejects the
		// document.
		if (nodes.getLength() == 1) {
			((Element) nodes.item(0)).setAttribute("location", Props.get("apitamo.url"));
			ok = true;
		}
		if (!ok) {
			log.error("setLocation() - Error in element '/wsdl:definitions/wsdl:service/wsdl:port/soap:address'");
		}
		if (log.isDebugEnabled()) {
			log.debug("setLocation() - end. ok=" + ok);
		}
		return ok;
	}


	/**
	 * Returns a KeyStore object of Java Key Store file.
	 * 
	 * @param jks      Key Store file
	 * @param password Password of the Key Store
	 * @return KeyStore object
	 */
	public static KeyStore getKeyStore(String jks, String password) {
		if (log.isDebugEnabled()) {
			log.debug("getKeyStore() - begin. jks=" + jks);
		}
		KeyStore keyStore = null;
		BufferedInputStream input = null;
		try {
			keyStore = KeyStore.getInstance("JKS");
			// A name containing a path separator is opened from the file system. Otherwise it is
			// loaded from the classpath.
			if (jks.contains("\\") || jks.contains("/")) {
				input = new BufferedInputStream(new FileInputStream(jks));
			} else {
				ClassLoader classLoader = Utils.class.getClassLoader();
				input = new BufferedInputStream(classLoader.getResourceAsStream(jks));
			}
			// With a null password the store is loaded without an integrity check.
			keyStore.load(input, (password != null) ? password.toCharArray() : null);
		} catch (Exception e) {
			log.error(ExceptionUtils.getFullStackTrace(e));
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
				input = null;
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("getKeyStore() - end. ok=" + (keyStore != null));
		}
		return keyStore;
	}


	/**
	 * Returns true if a String is empty or null. Otherwise false.
	 * 
	 * @param value String
	 * @return True if empty otherwise false.
	 */
	public static boolean isEmpty(String value) {
		// Whitespace-only strings also count as empty.
		return value == null || value.trim().isEmpty();
	}


	/**
	 * Returns true if all characters of a string are ASCII digits [0-9].
	 * Otherwise false.
	 * 
	 * @param value String
	 * @return Return true if numeric and otherwise false.
	 */
	public static boolean isNumeric(String value) {
		if (value == null || value.isEmpty()) {
			return false;
		}
		for (char ch : value.toCharArray()) {
			// 48 to 57 are the codes of '0' to '9'. Signs, decimal points and non-ASCII digits are
			// rejected, and length is not limited, so a true result can still overflow when
			// parsed.
			if (ch < 48 || ch > 57) {
				return false;
			}
		}
		return true;
	}
}
