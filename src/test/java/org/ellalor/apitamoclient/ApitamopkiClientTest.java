/*
 * Tests ApitamopkiClient end to end against the local service that TestSupport starts once per
 * JVM, plus an in-process JAX-WS endpoint for odd answers. Each test writes its inputs into a
 * fresh temporary folder and builds a client from the dev settings with alias client1. It then
 * checks the returned ResponseDTO. A refusal made before any call shows an errorField, resCode -1
 * and a synthetic response. Otherwise the test checks the HTTP status, the parsed send or
 * retrieval answer, and where the result and check-up files were saved.
 */
package org.ellalor.apitamoclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Set;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.apache.cxf.attachment.ByteDataSource;
import org.ellalor.apitamoclient.dto.ResponseDTO;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalRequest;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendRequest;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.StatusType;
import org.ellalor.ilmoitin.gen.jaxb.tamo.en.CheckupResult;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApitamopkiClientTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so files from one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The start is guarded in TestSupport, so this class and the other test classes share one
	 * server on port 8443.
	 */
	@BeforeClass
	public static void startStandIn() throws Exception {
		TestSupport.startStandIn();
	}

	/**
	 * Fixes the arguments most tests share: language "fi", no e-mail, no background processing,
	 * and the temporary folder as result directory.
	 */
	private ResponseDTO send(ApitamopkiClient client, File material, Set<String> attachments) {
		return client.sendOperation("fi", "", false, material.getPath(), attachments, tmp.getRoot().getPath());
	}

	@Test
	public void sendReturnsAcceptedResultAndSavesCheckup() throws Exception {
		// MATERIAL holds two reports, one with an empty value, which is why the check-up below
		// expects 2 reports, 2 correct, 0 errors and 1 remark.
		File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL);
		File attachment = TestSupport.write(tmp.getRoot(), "liite.txt", "liite");

		ResponseDTO rp = send(TestSupport.client("dev", "client1"), material, Collections.singleton(attachment.getPath()));

		assertNull(rp.errorField);
		assertEquals(200, rp.resCode);
		DeliveryDataSendResponse.Result res = rp.sendResponse.getResult();
		assertTrue(res.isAccepted());
		assertEquals("aineisto.txt", res.getFiling());
		// BigInteger with signum 1 reads the digest as a positive number, and %032x puts back the
		// leading zeros that BigInteger drops. A digest starting with byte 0x0a would otherwise
		// print as 31 hex digits and not match.
		String md5 = String.format("%032x",
				new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(material.toPath()))));
		assertEquals(md5, res.getCheckSum());
		assertNotNull(res.getDeliveryId());
		assertNotNull(res.getRetrievalId());
		assertNotNull(res.getResultId());
		assertEquals("liite.txt", res.getAttachments().getAttachment().get(0).getFileName());
		assertTrue(res.getAttachments().getAttachment().get(0).isAccepted());
		// The check-up file is saved directly in the result directory given to sendOperation, not
		// in a subfolder.
		assertEquals(tmp.getRoot(), rp.result.getParentFile());
		CheckupResult cr = rp.checkupResult;
		assertEquals(Integer.valueOf(2), cr.getReports());
		assertEquals(Integer.valueOf(2), cr.getCorrect());
		assertEquals(Integer.valueOf(0), cr.getErrors());
		assertEquals(Integer.valueOf(1), cr.getRemarks());
	}

	@Test
	public void retrievalSavesMaterialAndCheckupOrReportsUnknownId() throws Exception {
		// Uses content different from MATERIAL so that the byte comparison after retrieval shows
		// the exact file came back.
		File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", "000:A\n010:1\n999:1\n000:B\n999:2\n");
		ApitamopkiClient client = TestSupport.client("dev", "client1");
		DeliveryDataSendResponse.Result sent = send(client, material, Collections.emptySet()).sendResponse.getResult();
		File out = tmp.newFolder("out");

		// Retrieval by retrieval id (result id null) returns the material itself. It is saved
		// under its filing name in out, and no check-up is parsed, so checkupResult stays null.
		ResponseDTO byRetrievalId = client.retrievalOperation("sv", sent.getRetrievalId(), null, out.getPath());
		assertEquals(StatusType.OK, byRetrievalId.retrResponse.getStatus());
		assertEquals(new File(out, "aineisto.txt"), byRetrievalId.result);
		assertArrayEquals(Files.readAllBytes(material.toPath()), Files.readAllBytes(byRetrievalId.result.toPath()));
		assertNull(byRetrievalId.checkupResult);

		// Retrieval by result id returns the check-up instead, which the client parses. Its two
		// reports come from the two records that open with "000:".
		ResponseDTO byResultId = client.retrievalOperation("en", null, sent.getResultId(), out.getPath());
		assertEquals(StatusType.OK, byResultId.retrResponse.getStatus());
		assertEquals(Integer.valueOf(2), byResultId.checkupResult.getReports());

		// An unknown id is answered with status ERROR and an information text, not a fault. So
		// errorField stays null, a timestamp is present and nothing is saved.
		ResponseDTO unknown = client.retrievalOperation("fi", "tuntematon", null, out.getPath());
		assertNull(unknown.errorField);
		assertEquals(StatusType.ERROR, unknown.retrResponse.getStatus());
		assertNotNull(unknown.retrResponse.getInformation());
		assertNotNull(unknown.retrResponse.getTimestamp());
		assertNull(unknown.result);
	}

	@Test
	public void sendChecksFlagTheFieldAndSendNothing() throws Exception {
		ApitamopkiClient client = TestSupport.client("dev", "client1");
		String dir = tmp.getRoot().getPath();
		String material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL).getPath();
		Set<String> attachments = Collections.singleton(TestSupport.write(tmp.getRoot(), "liite.txt", "x").getPath());

		// Each call breaks exactly one check and expects its form field and message. Cases: a
		// material path that does not exist with no attachments, language "xx", background
		// processing with no address, a list separated by semicolons with one bad entry, and
		// background processing with an attachment.
		assertRefused(client.sendOperation("fi", "", false, dir + "/puuttuu.txt", Collections.emptySet(), dir),
				"materialBP", "Lähetyksessä ei ole ilmoitussisältöä tai liitteitä");
		assertRefused(client.sendOperation("xx", "", false, material, Collections.emptySet(), dir),
				"sendLanguageBP", "Virheellinen kielikoodi");
		assertRefused(client.sendOperation("fi", "", true, material, Collections.emptySet(), dir),
				"emailBP", "Taustakäsittelyn yhteydessä on annettava ainakin yksi sähköpostiosoite");
		assertRefused(client.sendOperation("fi", "a@b.fi;ei-osoite", true, material, Collections.emptySet(), dir),
				"emailBP", "Sähköpostiosoite on virheellinen");
		assertRefused(client.sendOperation("fi", "a@b.fi", true, material, attachments, dir),
				"attachButtonBP", "Taustakäsittelyn yhteydessä ei voi lähettää liitteitä");
	}

	/**
	 * A refusal never reaches the service: resCode keeps its -1 default, and the client fills a
	 * send response itself with accepted false and the reason as information.
	 */
	private static void assertRefused(ResponseDTO rp, String errorField, String information) {
		assertEquals(errorField, rp.errorField);
		assertEquals(information, rp.sendResponse.getResult().getInformation());
		assertFalse(rp.sendResponse.getResult().isAccepted());
		assertEquals(-1, rp.resCode);
	}

	@Test
	public void retrievalChecksFlagTheIdOrLanguage() throws Exception {
		ApitamopkiClient client = TestSupport.client("dev", "client1");
		String dir = tmp.getRoot().getPath();

		// A result id of a single space with no retrieval id counts as no id at all, so blank
		// input is treated like absent input.
		ResponseDTO none = client.retrievalOperation("fi", null, " ", dir);
		assertEquals("retrIdBP", none.errorField);
		assertEquals("Noutotunnistetta ei ole annettu", none.retrResponse.getInformation());

		// Giving both ids is refused on the same field as giving neither.
		ResponseDTO both = client.retrievalOperation("fi", "1", "2", dir);
		assertEquals("retrIdBP", both.errorField);
		assertEquals("Nouto- ja tulostunnistetta ei voi antaa samanaikaisesti", both.retrResponse.getInformation());

		// With a valid id the language check is reached. The synthetic retrieval response also
		// carries status ERROR, so callers that read the status see the refusal too.
		ResponseDTO language = client.retrievalOperation("xx", "1", null, dir);
		assertEquals("retrLanguageBP", language.errorField);
		assertEquals("Virheellinen kielikoodi", language.retrResponse.getInformation());
		assertEquals(StatusType.ERROR, language.retrResponse.getStatus());
	}

	@Test
	public void faultFromTheServiceComesBackAsInformation() throws Exception {
		// Attachments alone pass the client's checks; the service refuses a send without material.
		File attachment = TestSupport.write(tmp.getRoot(), "liite.txt", "liite");
		// A null material with one attachment passes every client check. The service then answers
		// with a SOAP fault, which comes back as HTTP 500 with the fault text and a timestamp in
		// the send result.
		ResponseDTO rp = TestSupport.client("dev", "client1").sendOperation("fi", "", false, null,
				Collections.singleton(attachment.getPath()), tmp.getRoot().getPath());

		assertNull(rp.errorField);
		assertEquals(500, rp.resCode);
		assertTrue(rp.sendResponse.getResult().getInformation().contains("Ilmoitusaineisto puuttuu"));
		assertNotNull(rp.sendResponse.getResult().getTimestamp());
	}

	/** A service that answers with a file name pointing out of the result directory, or a SOAP fault */
	@WebService(endpointInterface = "org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType",
			serviceName = "ApitamopkiService", portName = "ApitamopkiPort",
			targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo", wsdlLocation = "classpath:wsdl/ApitamoPKI.wsdl")
	public static class HostileService implements ApitamopkiType {
		/**
		 * Names the returned data after the requested retrieval id, so the test chooses the file
		 * name the client will try to save.
		 */
		@Override
		public DeliveryDataRetrievalResponse retrievalOperation(DeliveryDataRetrievalRequest request) {
			ByteDataSource data = new ByteDataSource("x".getBytes(), "application/octet-stream");
			data.setName(request.getRetrievalId());
			DeliveryDataRetrievalResponse response = new DeliveryDataRetrievalResponse();
			response.setStatus(StatusType.OK);
			response.setDeliveryData(new DataHandler(data));
			return response;
		}

		/**
		 * Always throws, which the endpoint turns into a SOAP fault carrying this message.
		 */
		@Override
		public DeliveryDataSendResponse sendOperation(DeliveryDataSendRequest request) {
			throw new IllegalStateException("Palvelu ei vastaa");
		}
	}

	@Test
	public void savedNameMustStayInTheResultDirectoryAndSoapFaultsAreReported() throws Exception {
		// A separate port over plain HTTP, so this endpoint runs next to the shared server on
		// 8443.
		String address = "http://localhost:18080/hostile";
		Endpoint endpoint = Endpoint.create(new HostileService());
		// MTOM is turned on so DeliveryData travels as an attachment that carries the data
		// source's name.
		endpoint.setProperties(Collections.singletonMap("mtom-enabled", true));
		endpoint.publish(address);
		try {
			ApitamopkiClient client = TestSupport.client("dev", "client1");
			// Points the client at this endpoint's published WSDL, so the following calls go here
			// instead of to the dev address.
			client.setWsdl(new java.net.URL(address + "?wsdl"));
			File dir = tmp.newFolder("results");

			// CXF keeps only the last part of a sent name, so "." and ".." are what can still reach saveResult.
			for (String name : new String[] { ".", ".." }) {
				// For "." and ".." the client saves nothing, leaves result null and reports the
				// save failure with the name appended.
				ResponseDTO rp = client.retrievalOperation("fi", name, null, dir.getPath());
				assertNull(rp.result);
				assertEquals("Tiedoston tallennus epäonnistui: " + name, rp.retrResponse.getInformation());
			}
			// An ordinary name in the same directory is saved, so the refusal above is limited to
			// those names.
			assertNotNull(client.retrievalOperation("fi", "sisalla.txt", null, dir.getPath()).result);

			File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL);
			ResponseDTO fault = client.sendOperation("fi", "", false, material.getPath(), Collections.emptySet(),
					dir.getPath());
			// The thrown exception arrives as a fault: HTTP 500, with the service's message at the
			// end of the information after ": ".
			assertEquals(500, fault.resCode);
			assertTrue(fault.sendResponse.getResult().getInformation(),
					fault.sendResponse.getResult().getInformation().endsWith(": Palvelu ei vastaa"));
		} finally {
			// Stopping in finally frees port 18080 even when an assertion fails.
			endpoint.stop();
		}
	}
}
