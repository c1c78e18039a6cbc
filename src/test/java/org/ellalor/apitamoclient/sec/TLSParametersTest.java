/*
 * Checks the TLS setup through real calls to the local service. The alias given to the client
 * decides which client certificate the service sees, and the test reads this from the service's
 * log through a logback ListAppender. It also checks that the accepted host passes the host name
 * check while other names get the default check, and that a trust store which cannot verify the
 * server gives a reported error instead of an exception.
 */
package org.ellalor.apitamoclient.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.ellalor.apitamoclient.ApitamopkiClient;
import org.ellalor.apitamoclient.TestSupport;
import org.ellalor.apitamoclient.dto.ResponseDTO;
import org.ellalor.stubs.ApitamopkiStandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

public class TLSParametersTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		TestSupport.startStandIn();
	}

	@Test
	public void chosenAliasIsTheCertificatePresented() throws Exception {
		ListAppender<ILoggingEvent> calls = new ListAppender<>();
		calls.start();
		// The cast to logback's Logger is needed to attach an appender. The appender is detached
		// in finally so later tests' log lines are not collected.
		Logger standInLog = (Logger) LoggerFactory.getLogger(ApitamopkiStandIn.class);
		standInLog.addAppender(calls);
		try {
			for (String alias : new String[] { "client1", "client2" }) {
				// Cleared for each alias so that entry 0 is the log line from this call.
				calls.list.clear();
				ResponseDTO rp = TestSupport.client("dev", alias).retrievalOperation("fi", "x", null, ".");
				assertEquals(200, rp.resCode);
				// alias.charAt(6) is the alias's last digit, so "client2" expects a CN ending in
				// "Client 2".
				assertTrue(calls.list.get(0).getFormattedMessage(),
						calls.list.get(0).getFormattedMessage().contains("CN=Apitamo Client " + alias.charAt(6)));
			}
		} finally {
			standInLog.detachAppender(calls);
		}
	}

	@Test
	public void acceptedHostPassesTheNameCheckAndOthersDoNot() throws Exception {
		// devtest reaches the stand-in at 127.0.0.1, a name its certificate does not hold.
		ApitamopkiClient client = TestSupport.client("devtest", "client1");
		assertEquals(200, client.retrievalOperation("fi", "x", null, ".").resCode);

		// Drops the current client before the accepted host changes, so the next call starts from
		// the new setting.
		client.destroyClient();
		client.setAcceptHost("localhost");
		ResponseDTO refused = client.sendOperation("fi", "", false, "pom.xml", Collections.emptySet(), ".");
		assertEquals(-1, refused.resCode);
		assertTrue(refused.sendResponse.getResult().getInformation(),
				refused.sendResponse.getResult().getInformation().contains("No name matching 127.0.0.1"));
	}

	@Test
	public void unknownTrustStoreIsReportedNotThrown() throws Exception {
		ApitamopkiClient client = TestSupport.client("dev", "client1");
		// The server-side trust store does not hold the chain of the service's certificate, so
		// path building fails during the handshake and is reported as information with resCode -1.
		client.setTsJks("stubs/keys/server-trust.jks");
		ResponseDTO rp = client.retrievalOperation("fi", "x", null, ".");
		assertEquals(-1, rp.resCode);
		assertTrue(rp.retrResponse.getInformation(), rp.retrResponse.getInformation().contains("certification path"));
	}
}
