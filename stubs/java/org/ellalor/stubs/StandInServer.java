package org.ellalor.stubs;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.ws.Endpoint;

import org.apache.cxf.BusFactory;
import org.apache.cxf.configuration.jsse.TLSServerParameters;
import org.apache.cxf.configuration.security.ClientAuthentication;
import org.apache.cxf.jaxws.EndpointImpl;
import org.apache.cxf.message.Message;
import org.apache.cxf.message.MessageContentsList;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngineFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * STAND-IN for the remote Apitamopki SOAP service, which can't be had here. Publishes
 * ApitamopkiStandIn with CXF (MTOM on) over HTTPS on localhost, with the server key store under
 * stubs/keys, and asks for a client certificate that stubs/keys/server-trust.jks holds.
 * Run from the project root; the port is the first argument (default 8443).
 */
public final class StandInServer {

	private static final Logger log = LoggerFactory.getLogger(StandInServer.class);

	public static final String PATH = "/wsapp/apitamopki";
	private static final String PASSWORD = "changeit";

	private StandInServer() {
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
		Thread.currentThread().join();
	}

	/**
	 * Publishes the stand-in at https://localhost:port/wsapp/apitamopki.
	 */
	public static Endpoint start(int port) throws Exception {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(load("stubs/keys/server.jks"), PASSWORD.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(load("stubs/keys/server-trust.jks"));

		ClientAuthentication clientAuth = new ClientAuthentication();
		clientAuth.setWant(true);
		clientAuth.setRequired(true);
		TLSServerParameters tls = new TLSServerParameters();
		tls.setKeyManagers(kmf.getKeyManagers());
		tls.setTrustManagers(tmf.getTrustManagers());
		tls.setClientAuthentication(clientAuth);
		new JettyHTTPServerEngineFactory(BusFactory.getDefaultBus()).setTLSServerParametersForPort(port, tls);

		EndpointImpl endpoint = (EndpointImpl) Endpoint.create(new ApitamopkiStandIn());
		endpoint.setProperties(Collections.singletonMap("mtom-enabled", true));
		// An empty SOAP body reaches the operation as a null request, which it answers with a fault.
		endpoint.getInInterceptors().add(new AbstractPhaseInterceptor<Message>(Phase.PRE_INVOKE) {
			@Override
			public void handleMessage(Message message) {
				if (message.getContent(List.class) == null) {
					message.setContent(List.class, new MessageContentsList((Object) null));
				}
			}
		});
		String address = "https://localhost:" + port + PATH;
		endpoint.publish(address);
		log.info("Stand-in service ready: {}?wsdl", address);
		return endpoint;
	}

	private static KeyStore load(String file) throws Exception {
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, PASSWORD.toCharArray());
		}
		return ks;
	}
}
