/*
 * Wires the environment, certificate and log-level menus of the client window and keeps the
 * window's connection settings and client in step with them. Choosing an environment reloads
 * properties, connection settings and the certificate alias list. Each environment, certificate or
 * log-level change replaces ui.apitamo with a new client built from the current fields, after
 * destroying the old one. Certificate details for the menu label are read from the configured
 * keystore, and the certificate's subject name is parsed with a small key=value scanner.
 */
package org.ellalor.apitamoclient.ui;

import ch.qos.logback.classic.Level;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;

import org.apache.pivot.wtk.Menu;
import org.apache.pivot.wtk.MenuItemSelectionListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.ellalor.apitamoclient.ApitamopkiClient;
import org.ellalor.apitamoclient.dto.CertDTO;
import org.ellalor.apitamoclient.util.Const;
import org.ellalor.apitamoclient.util.Props;
import org.ellalor.apitamoclient.util.Utils;

public class MainMenu {

	private static final Logger log = LoggerFactory.getLogger(MainMenu.class);

	private ApitamopkiClientUI ui;
	/**
	 * Formats certificate validity dates as day.month.year for the certificate label.
	 */
	private SimpleDateFormat sdf;

	/**
	 * Constructor
	 *
	 * @param ui ApitamopkiClientUI
	 */
	public MainMenu(ApitamopkiClientUI ui) {
		this.ui = ui;
		sdf = new SimpleDateFormat("dd.MM.yyyy");
		ui.menuEnv.getMenuItemSelectionListeners().add(new MenuItemSelectionListener() {
			public void itemSelected(Menu.Item item) {
				int newEnv;
				// Menu items carry their environment name as button data. An unknown name keeps
				// the current environment, and nothing is reloaded unless the id actually changes.
				switch ((String) item.getButtonData()) {
				case "Kehitys":
					newEnv = Const.DEVELOPMENT;
					break;
				case "Kehitystesti":
					newEnv = Const.DEVELOPMENT_TEST;
					break;
				case "Tuotantotesti":
					newEnv = Const.PRODUCTION_TEST;
					break;
				case "Tuotanto":
					newEnv = Const.PRODUCTION;
					break;
				default:
					newEnv = ui.env;
					break;
				}
				if (newEnv != ui.env) {
					ui.env = newEnv;
					setEnvironment();
				}
			}
		});

		ui.menuCrt.getMenuItemSelectionListeners().add(new MenuItemSelectionListener() {
			@Override
			public void itemSelected(Menu.Item item) {
				// The chosen alias is stored before the client is rebuilt, so the new client is
				// built with it; the old client is destroyed first.
				ui.ksAlias = (String) item.getButtonData();
				ui.crtInfo.setButtonData(getCertInfo((String) item.getButtonData()));
				if (ui.apitamo != null) {
					ui.apitamo.destroyClient();
				}
				ui.apitamo = new ApitamopkiClient(ui.wsdl, ui.ksJks, ui.ksPwd, ui.ksAlias, ui.ksAliasPwd, ui.tsJks,
						ui.tsPwd, ui.acceptHost, ui.connTimeout, ui.readTimeout);
			}
		});

		// At start-up the third item of the first log menu section is marked active and its level
		// applied, before the listener below is registered.
		Menu.Item logItem = ui.menuLog.getSections().get(0).get(2);
		logItem.setActive(true);
		setLogLevel(Level.toLevel((String) logItem.getButtonData()));
		ui.menuLog.getMenuItemSelectionListeners().add(new MenuItemSelectionListener() {
			@Override
			public void itemSelected(Menu.Item item) {
				// Level.toLevel parses the item's button data; the client is then rebuilt from the
				// unchanged connection fields.
				setLogLevel(Level.toLevel((String) item.getButtonData()));
				if (ui.apitamo != null) {
					ui.apitamo.destroyClient();
				}
				ui.apitamo = new ApitamopkiClient(ui.wsdl, ui.ksJks, ui.ksPwd, ui.ksAlias, ui.ksAliasPwd, ui.tsJks,
						ui.tsPwd, ui.acceptHost, ui.connTimeout, ui.readTimeout);
			}
		});

		// Loads the initial environment's settings and builds the first client, so ui.apitamo
		// exists before any operation runs.
		setEnvironment();
		ui.getWindow().setTitle(Const.TITLES[ui.env]);
	}

	/**
	 * set environment
	 */
	private void setEnvironment() {
		// Props.init must come first, because every Props.get below reads the properties of the
		// environment just selected.
		Props.init(Const.ENV.get(ui.env));
		ui.getWindow().setTitle(Const.TITLES[ui.env]);
		// A WSDL lookup failure is shown in the status bar, but the remaining settings still load
		// and a client is still built.
		try {
			ui.wsdl = Utils.getWsdl();
		} catch (Exception e) {
			ui.action.handleException(e);
		}
		ui.ksJks = Props.get("key.store.jks");
		ui.ksPwd = Props.get("key.store.pwd");
		ui.ksAliasPwd = Props.get("key.store.alias.pwd");
		ui.tsJks = Props.get("trust.store.jks");
		ui.tsPwd = Props.get("trust.store.pwd");
		ui.acceptHost = Props.get("accept.host");
		ui.connTimeout = Props.getTimeoutConn();
		ui.readTimeout = Props.getTimeoutRead();

		// The certificate menu is emptied and refilled from key.store.aliases, a pipe-separated
		// list, so signer|backup gives two items; without that property, key.store.alias alone
		// gives one item.
		Menu.Section section = ui.menuCrt.getSections().get(0);
		if (section.getLength() > 0) {
			section.remove(0, section.getLength());
		}
		String strAliases = Props.get("key.store.aliases");
		if (!Utils.isEmpty(strAliases)) {
			for (String keyStoreAlias : strAliases.split("\\|")) {
				section.add(new Menu.Item(keyStoreAlias));
			}
		} else {
			String alias = Props.get("key.store.alias");
			section.add(new Menu.Item(alias));
		}
		// The first item of the refilled section becomes the active alias and is shown in the
		// certificate label.
		ui.ksAlias = (String) section.get(0).getButtonData();
		ui.crtInfo.setButtonData(getCertInfo(ui.ksAlias));

		// The client is rebuilt last, after every field above is set, so it uses only the new
		// environment's values.
		if (ui.apitamo != null) {
			ui.apitamo.destroyClient();
		}
		ui.apitamo = new ApitamopkiClient(ui.wsdl, ui.ksJks, ui.ksPwd, ui.ksAlias, ui.ksAliasPwd, ui.tsJks, ui.tsPwd,
				ui.acceptHost, ui.connTimeout, ui.readTimeout);

	}

	/**
	 * getCertInfo for a key alias
	 *
	 * @param keyStoreAlias String
	 * @return String
	 */
	private String getCertInfo(String keyStoreAlias) {
		// Builds "CN, O (validFrom-validTo)" and leaves out empty parts. The dates are added only
		// when both are present, and an empty result falls back to a not-found message.
		StringBuilder info = new StringBuilder(128);
		CertDTO dto = getCertificate(keyStoreAlias);
		if (dto.getCommonName() != null && !dto.getCommonName().isEmpty()) {
			info.append(dto.getCommonName());
		}
		if (dto.getOrganization() != null && !dto.getOrganization().isEmpty()) {
			if (info.length() > 0) {
				info.append(", ");
			}
			info.append(dto.getOrganization());
		}
		if (dto.getValidFrom() != null && !dto.getValidFrom().isEmpty() && dto.getValidTo() != null
				&& !dto.getValidTo().isEmpty()) {
			info.append(" (").append(dto.getValidFrom()).append("-").append(dto.getValidTo()).append(')');
		}
		return (info.length() > 0) ? info.toString() : "Varmennetta ei löydy";
	}

	/**
	 * getCertificate
	 *
	 * @param keyStoreAlias String
	 * @return CertDTO
	 */
	private CertDTO getCertificate(String keyStoreAlias) {
		if (log.isDebugEnabled()) {
			log.debug("getCertificate() - begin. alias=" + keyStoreAlias);
		}

		CertDTO dto = new CertDTO();

		// When the keystore cannot be obtained, an empty DTO is returned.
		KeyStore keystore = Utils.getKeyStore(ui.ksJks, ui.ksPwd);

		if (keystore != null) {
			// An empty alias falls back to the key.store.alias property.
			if (Utils.isEmpty(keyStoreAlias)) {
				keyStoreAlias = Props.get("key.store.alias");
			}
			try {
				// A missing alias gives a null certificate and an empty DTO; an exception is
				// reported, and the DTO built so far is returned.
				X509Certificate cert = (X509Certificate) keystore.getCertificate(keyStoreAlias);
				if (cert != null) {
					// The subject name string is parsed by getAttributes, and the validity bounds
					// are formatted with sdf.
					dto = getAttributes(cert.getSubjectDN().getName());
					dto.setValidFrom(sdf.format(cert.getNotBefore()));
					dto.setValidTo(sdf.format(cert.getNotAfter()));
				} else {
					dto = new CertDTO();
				}
			} catch (Exception e) {
				ui.action.handleException(e);
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("getCertificate() - end: " + dto.toString());
		}
		return dto;
	}

	/**
	 * get attributes
	 *
	 * @param s String
	 * @return CertDTO
	 */
	private CertDTO getAttributes(final String s) {
		if (log.isDebugEnabled()) {
			log.debug("getAttributes() - begin. s=" + s);
		}
		CertDTO dto = new CertDTO();
		if (s != null && !s.isEmpty()) {
			dto.setCommonName(getAttribute("CN", s));
			dto.setOrganizationalUnit(getAttribute("OU", s));
			dto.setOrganization(getAttribute("O", s));
			dto.setLocality(getAttribute("L", s));
			dto.setState(getAttribute("S", s));
			dto.setCountryName(getAttribute("C", s));
			dto.setSerialnumber(getAttribute("SERIALNUMBER", s));
		}

		if (log.isDebugEnabled()) {
			log.debug("getAttributes() - end.");
		}
		return dto;
	}

	/**
	 * get attribute
	 *
	 * @param key String
	 * @param s String
	 * @return String
	 */
	private String getAttribute(String key, String s) {
		int i1;
		int i2;
		int i3;
		String res = null;
		// Finds the first key= and returns the trimmed text up to the next comma or the end. For
		// CN=Test User, O=Example, C=FI, key O gives Example and key C gives FI; a missing key or
		// an empty value gives null.
		key = key.concat("=");
		if ((i1 = s.indexOf(key)) != -1) {
			i2 = i1 + key.length();
			if ((i3 = s.indexOf(',', i2)) == -1) {
				i3 = s.length();
			}
			if (i3 > i2) {
				res = s.substring(i2, i3).trim();
			}
		}
		return res;
	}

	/**
	 * Logger names whose level the log menu sets; in logback, loggers under these names that have
	 * no level of their own inherit it.
	 */
	private static final String[] LOGGERS = { "org.ellalor", "org.apache.cxf", "org.apache.pivot", };

	/**
	 * setLogLevel
	 *
	 * @param level ch.qos.logback.classic.Level
	 */
	private void setLogLevel(Level level) {
		for (String name : LOGGERS) {
			// The cast needs logback to be the SLF4J backend.
			ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(name);
			if (logger != null) {
				logger.setLevel(level);
			}
		}
		ui.status.setText("Lotitustaso: " + level.toString());
		log.info("setLogLevel() - Level=" + level);
	}
}
