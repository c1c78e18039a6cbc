package org.ellalor.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.cxf.attachment.ByteDataSource;
import org.apache.cxf.phase.PhaseInterceptorChain;
import org.apache.cxf.security.transport.TLSSessionInfo;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalRequest;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendRequest;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.FaultMessage;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.StatusType;
import org.ellalor.ilmoitin.gen.jaxb.tamo.en.CheckupResult;
import org.ellalor.ilmoitin.gen.jaxb.tamo.en.TamoResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * STAND-IN for the remote Apitamopki service. Checks the reporting material it receives, answers
 * from the request alone and keeps the material and its check-up in memory for retrieval while it
 * runs. A report runs from a line beginning "000:" to one beginning "999:"; it is in error when a
 * line inside it is not three digits, a colon and a value, or when it is not closed. A line with
 * an empty value is a remark.
 */
@WebService(serviceName = "ApitamopkiService", portName = "ApitamopkiPort",
		targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo", wsdlLocation = "classpath:wsdl/ApitamoPKI.wsdl",
		endpointInterface = "org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType")
public class ApitamopkiStandIn implements ApitamopkiType {

	private static final Logger log = LoggerFactory.getLogger(ApitamopkiStandIn.class);

	private static final Pattern LINE = Pattern.compile("\\d{3}:.*");

	/** A delivery kept for retrieval */
	private static final class Delivery {
		String filing;
		byte[] material;
		String resultName;
		byte[] checkup;
	}

	private final Map<String, Delivery> byRetrievalId = new ConcurrentHashMap<>();
	private final Map<String, Delivery> byResultId = new ConcurrentHashMap<>();

	@Override
	public DeliveryDataSendResponse sendOperation(DeliveryDataSendRequest request) throws FaultMessage {
		logClient("SendOperation");
		if (request == null || request.getReportingMaterial() == null) {
			throw new FaultMessage("Ilmoitusaineisto puuttuu", "SendOperation: no ReportingMaterial");
		}
		Delivery delivery = new Delivery();
		delivery.filing = request.getReportingMaterial().getName();
		delivery.material = read(request.getReportingMaterial());

		DeliveryDataSendResponse.Result result = new DeliveryDataSendResponse.Result();
		result.setFiling(delivery.filing);
		result.setTimestamp(now());
		result.setCheckSum(md5(delivery.material));
		result.setDeliveryId(UUID.randomUUID().toString());
		result.setRetrievalId(UUID.randomUUID().toString());
		result.setResultId(UUID.randomUUID().toString());

		// Acceptance here rests only on the 000:/999: framing and the line shape that check
		// counts, whereas the real service also checks each report's field codes and values
		// against the form specifications, so material accepted here can still be rejected there.
		CheckupResult checkup = check(delivery.filing, delivery.material);
		result.setAccepted(checkup.getReports() > 0 && checkup.getErrors() == 0);
		List<String> info = new ArrayList<>();
		if (checkup.getReports() == 0) {
			info.add("Aineistossa ei ole ilmoituksia");
		} else if (checkup.getErrors() > 0) {
			info.add("Aineistossa on virheellisiä ilmoituksia: " + checkup.getErrors());
		}

		if (request.getAttachments() != null) {
			result.setAttachments(new DeliveryDataSendResponse.Result.Attachments());
			for (DataHandler attachment : request.getAttachments().getAttachment()) {
				DeliveryDataSendResponse.Result.Attachments.Attachment at =
						new DeliveryDataSendResponse.Result.Attachments.Attachment();
				at.setFileName(attachment.getName());
				at.setAccepted(read(attachment).length > 0);
				result.getAttachments().getAttachment().add(at);
			}
		}

		delivery.resultName = "tulos-" + result.getResultId() + ".xml";
		delivery.checkup = marshal(checkup);
		byRetrievalId.put(result.getRetrievalId(), delivery);
		byResultId.put(result.getResultId(), delivery);

		DeliveryDataSendResponse response = new DeliveryDataSendResponse();
		if (Boolean.TRUE.equals(request.isBackgroundProcessing()) && request.getEmails() != null) {
			info.add("Tulos lähetetään osoitteisiin: " + String.join(", ", request.getEmails().getEmail()));
		} else {
			response.setCheckupResult(handler(delivery.checkup, delivery.resultName));
		}
		result.setInformation(info.isEmpty() ? null : String.join(". ", info));
		response.setResult(result);
		log.info("SendOperation: {} accepted={} retrievalId={} resultId={}", delivery.filing, result.isAccepted(),
				result.getRetrievalId(), result.getResultId());
		return response;
	}

	@Override
	public DeliveryDataRetrievalResponse retrievalOperation(DeliveryDataRetrievalRequest request) throws FaultMessage {
		logClient("RetrievalOperation");
		if (request == null) {
			throw new FaultMessage("Pyyntö puuttuu", "RetrievalOperation: empty request");
		}
		DeliveryDataRetrievalResponse response = new DeliveryDataRetrievalResponse();
		response.setTimestamp(now());
		response.setRetrievalId(request.getRetrievalId());
		response.setResultId(request.getResultId());
		Delivery delivery = (request.getRetrievalId() != null) ? byRetrievalId.get(request.getRetrievalId())
				: (request.getResultId() != null) ? byResultId.get(request.getResultId()) : null;
		if (delivery == null) {
			response.setStatus(StatusType.ERROR);
			response.setInformation("Tunnistetta ei löydy");
		} else {
			response.setStatus(StatusType.OK);
			response.setFiling(delivery.filing);
			response.setDeliveryData((request.getRetrievalId() != null) ? handler(delivery.material, delivery.filing)
					: handler(delivery.checkup, delivery.resultName));
		}
		log.info("RetrievalOperation: retrievalId={} resultId={} status={}", request.getRetrievalId(),
				request.getResultId(), response.getStatus());
		return response;
	}

	/**
	 * Counts the reports, errors and remarks of the material.
	 */
	private static CheckupResult check(String filing, byte[] material) {
		int reports = 0;
		int errors = 0;
		int remarks = 0;
		boolean open = false;
		boolean bad = false;
		for (String line : new String(material, StandardCharsets.ISO_8859_1).split("\\R")) {
			if (line.startsWith("000:")) {
				if (open) {
					errors++; // the previous report was not closed
				}
				open = true;
				bad = false;
				reports++;
			}
			if (!open) {
				continue;
			}
			if (!LINE.matcher(line).matches()) {
				bad = true;
			} else if (line.substring(4).trim().isEmpty()) {
				remarks++;
			}
			if (line.startsWith("999:")) {
				open = false;
				if (bad) {
					errors++;
				}
			}
		}
		if (open) {
			errors++;
		}
		CheckupResult result = new CheckupResult();
		result.setFiling(filing);
		result.setReports(reports);
		result.setErrors(errors);
		result.setCorrect(reports - errors);
		result.setRemarks(remarks);
		return result;
	}

	private static byte[] marshal(CheckupResult checkup) {
		TamoResult tamoResult = new TamoResult();
		tamoResult.setCheckupResult(checkup);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			JAXBContext.newInstance(TamoResult.class).createMarshaller().marshal(tamoResult, out);
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static DataHandler handler(byte[] data, String name) {
		ByteDataSource source = new ByteDataSource(data, "application/octet-stream");
		source.setName(name);
		return new DataHandler(source);
	}

	private static byte[] read(DataHandler dh) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			dh.writeTo(out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static String md5(byte[] data) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static XMLGregorianCalendar now() {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Logs the subject of the certificate that the caller presented. */
	private static void logClient(String operation) {
		TLSSessionInfo tls = PhaseInterceptorChain.getCurrentMessage().get(TLSSessionInfo.class);
		Certificate[] certs = (tls != null) ? tls.getPeerCertificates() : null;
		log.info("{}: client certificate {}", operation, (certs != null && certs.length > 0)
				? ((X509Certificate) certs[0]).getSubjectX500Principal().getName() : "none");
	}
}
