package org.ellalor.apitamoclient.sec;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.transport.https.httpclient.DefaultHostnameVerifier;
import org.ellalor.apitamoclient.util.Utils;

/**
 * Builds the TLS parameters of the client: the key store's chosen alias is presented as the
 * client certificate, the trust store decides which servers are trusted, and the accepted host
 * passes the host name check even when the server certificate names another host.
 */
public class TLSParameters {

	private final String ksJks;
	private final String ksPwd;
	private final String ksAlias;
	private final String ksAliasPwd;
	private final String tsJks;
	private final String tsPwd;
	private final String acceptHost;

	public TLSParameters(String ksJks, String ksPwd, String ksAlias, String ksAliasPwd, String tsJks, String tsPwd,
			String acceptHost) {
		this.ksJks = ksJks;
		this.ksPwd = ksPwd;
		this.ksAlias = ksAlias;
		this.ksAliasPwd = ksAliasPwd;
		this.tsJks = tsJks;
		this.tsPwd = tsPwd;
		this.acceptHost = acceptHost;
	}

	/**
	 * Returns CXF's TLS client parameters.
	 *
	 * @return TLSClientParameters
	 * @throws IllegalStateException if a store cannot be used
	 */
	public TLSClientParameters getTLSClientParameters() {
		try {
			return build();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("TLS-asetusten luonti epäonnistui: " + e.getMessage(), e);
		}
	}

	private TLSClientParameters build() throws GeneralSecurityException {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(Utils.getKeyStore(ksJks, ksPwd), (ksAliasPwd != null) ? ksAliasPwd.toCharArray() : null);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(Utils.getKeyStore(tsJks, tsPwd));

		TLSClientParameters params = new TLSClientParameters();
		params.setKeyManagers(kmf.getKeyManagers());
		params.setTrustManagers(tmf.getTrustManagers());
		params.setCertAlias(ksAlias);
		HostnameVerifier verifier = new DefaultHostnameVerifier();
		params.setHostnameVerifier((host, session) -> host.equalsIgnoreCase(acceptHost) || verifier.verify(host, session));
		return params;
	}
}
