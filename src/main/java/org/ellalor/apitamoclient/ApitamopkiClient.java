/*
 * Sends reporting material with optional attachments to a SOAP web service and retrieves delivery
 * data from it. Each returned file is saved into a caller-given directory and, where relevant,
 * parsed for a checkup result. Each public operation builds a request from its arguments and
 * validates it locally. It then lazily creates and caches a CXF port configured with MTOM,
 * timeouts, TLS keystores and optional message logging, calls the service, saves the returned
 * DataHandler and reads the HTTP response code. Service and I/O failures are caught and turned
 * into a ResponseDTO whose response object carries the error text. Validation failures also set
 * errorField to the offending input. The cached port keeps its settings until destroyClient clears
 * it, so setter changes only reach ports built afterwards.
 */
package org.ellalor.apitamoclient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.soap.SOAPFault;
import javax.xml.stream.XMLInputFactory;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.SOAPBinding;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.ext.logging.LoggingInInterceptor;
import org.apache.cxf.ext.logging.LoggingOutInterceptor;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.ConnectionType;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.ellalor.apitamoclient.dto.ResponseDTO;
import org.ellalor.apitamoclient.sec.TLSParameters;
import org.ellalor.apitamoclient.util.Utils;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiService;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalRequest;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendRequest;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.LanguageType;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.ObjectFactory;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.StatusType;
import org.ellalor.ilmoitin.gen.jaxb.tamo.en.CheckupResult;
import org.ellalor.ilmoitin.gen.jaxb.tamo.en.TamoResult;

/**
 * One instance holds a single cached port, shared by sendOperation and retrievalOperation and
 * reused across calls until destroyClient is called.
 */
public class ApitamopkiClient {

    private static final Logger log = LoggerFactory.getLogger(ApitamopkiClient.class);

    /* Client ja parametrit */
    private ApitamopkiType port = null;
    /**
     * Connection settings set by the constructor or the setters. They are read only when
     * getService builds the port (apart from debug logging), so changing them does not affect an
     * already cached port.
     */
    private URL wsdl;
    private String ksJks;
    private String ksPwd;
    private String ksAlias;
    private String ksAliasPwd;
    private String tsJks;
    private String tsPwd;
    private String acceptHost;
    private long connTimeout;
    private long readTimeout;

    /** Sallitaan .fi, .com, .net, .museum, .co.uk, .magic */
    private static final String EMAIL_PATTERN =
        "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*((\\.[A-Za-z]{2,}){1}$)";

    /* === PUBLIC === */

    /** Constructor */
    public ApitamopkiClient(URL wsdl, String ksJks, String ksPwd, String ksAlias, String ksAliasPwd,
                String tsJks, String tsPwd, String acceptedHost, long connTimeout, long readTimeout) {
        // Only the WSDL file part, store paths, alias, host and timeouts are logged; the passwords
        // are stored but kept out of the message.
        if ( log.isDebugEnabled() )
            log.debug("ApitamopkiClient() - init. wsdl=" + wsdl.getFile()
                        + ", ksJks=" + ksJks + ", ksAlias=" + ksAlias + ", tsJks=" + tsJks
                        + ", acceptedHost=" + acceptedHost + ", connTimeout=" + connTimeout
                        + ", readTimeout=" + readTimeout);

        // The constructor only stores values, so no keystore, WSDL or network access happens until
        // the first operation builds the port.
        this.wsdl = wsdl;
        this.ksJks = ksJks;
        this.ksPwd = ksPwd;
        this.ksAlias = ksAlias;
        this.ksAliasPwd = ksAliasPwd;
        this.tsJks = tsJks;
        this.tsPwd = tsPwd;
        this.acceptHost = acceptedHost;
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;

        /* Enabloi SSL/TLS debug loggausta */
        sslDebug();
    }

    /**
     * Ilmoitusmateriaalin lähetys.
     */
    public ResponseDTO sendOperation(String language, String emails, boolean background, String filing, Set<String> attachments, String path) {
        if ( log.isDebugEnabled() ) {
            log.debug("sendOperation() - begin. language=" + language
                        + ", emails=" + emails + ", background=" + background
                        + ", filing=" + filing + ", attachments=" + (attachments != null ? attachments.size() : 0) + ", path=" + path);

            log.debug("\twsdl=" + wsdl + ", ksJks=" + ksJks + ", ksAlias=" + ksAlias + ", tsJks=" + tsJks
                        + ", acceptedHost=" + acceptHost);
        }

        ResponseDTO rp = new ResponseDTO();
        String error = null;
        boolean ok = false;

        try {
            // An unknown language string does not throw here; getSendRequest leaves the language
            // unset and checkSendOperation then reports it as a validation error.
            DeliveryDataSendRequest req = getSendRequest(language, emails, background, filing, attachments);

            // Returning from inside the try still runs the finally block, so resCode is filled on
            // validation failure too. It is -1 if no port has been built yet.
            if ( !checkSendOperation(rp, req)) /* Tarkistukset pass */
                return rp;

            /* Tehdään palvelukutsu */
            if ( port == null)
                port = getService();

            // The port is created once and reused, so timeouts and TLS settings come from the
            // fields as they were at first use.
            rp.sendResponse = port.sendOperation(req);

            // Writes the returned checkup file into path and stores it in rp.result; a save
            // failure only adds an information message and does not clear ok.
            setSendResponse(rp, path); /* Upakoidaan tulostiedosto */

            ok = true;

        } catch (SOAPFaultException | Fault e) {
            // SOAP faults become a "code: text" string instead of a stack trace.
            error = getSoapFault(e);
        } catch (Exception e) {
            log.error(ExceptionUtils.getFullStackTrace(e));
            // For any other exception the full trace is logged and only the root cause message
            // goes back to the caller.
            error = ExceptionUtils.getRootCauseMessage(e);

        } finally {
            // Reading the code in finally sets resCode after success, a fault or a validation
            // return alike.
            rp.resCode = getResponseCode();
        }

        if ( ok) {
            /* Palvelukutsu ok; taustakäsittelyssä tuloksen sisältöä ei tutkita. */
            if ( !background) {
                // rp.result is null when no file was saved; getCheckupResult then logs and returns
                // null, so checkupResult stays empty.
                rp.checkupResult = getCheckupResult(rp.result); /* Yritetään tutkia resultfile */
            }

        } else {
            /* Palvelukutsu epäonnistui, virheinformaation tuominen apiin: */
            rp.sendResponse = new DeliveryDataSendResponse();
            // A synthetic response is built so the caller always finds a Result carrying the
            // filing name and a timestamp, even when the call never completed.
            rp.sendResponse.setResult(new DeliveryDataSendResponse.Result());
            rp.sendResponse.getResult().setFiling(filing);
            rp.sendResponse.getResult().setTimestamp(getTimeStamp());
            // Precedence: exception text first, otherwise the HTTP code if outside 200–399. For
            // example, resCode 500 gives "Lähetyksen paluukoodi: 500", and -1 (no port) also
            // qualifies because it is below 200.
            if ( error != null)
                rp.sendResponse.getResult().setInformation(error);
            else if ( rp.resCode < 200 || rp.resCode >= 400)
                rp.sendResponse.getResult().setInformation("Lähetyksen paluukoodi: " + rp.resCode);
        }

        if ( log.isDebugEnabled())
            log.debug("sendOperation() - end. ok=" + ok + ", error: " + error);

        return rp;
    }

    private DeliveryDataSendRequest getSendRequest(
                                String language, String emails, boolean background, String filing, Set<String> attachments) {

        ObjectFactory of = new ObjectFactory();
        DeliveryDataSendRequest req = of.createDeliveryDataSendRequest();

        try {
            // fromValue rejects unknown values with IllegalArgumentException; the error is only
            // logged and the language is left unset.
            req.setLanguage(LanguageType.fromValue(language));

        } catch (IllegalArgumentException e) {
            log.error(ExceptionUtils.getFullStackTrace(e));
        }

        //Jos kenttä on tyhjä sitä ei tule antaa apille
        if ( !Utils.isEmpty(emails)) {
            // The emails wrapper is created only for non-empty text, so a null getEmails() means
            // no addresses were given; checkSendOperation relies on that.
            req.setEmails(of.createDeliveryDataSendRequestEmails());
            req.getEmails().getEmail().addAll(getEmails(emails));
        }

        req.setBackgroundProcessing(background);
        // A missing or nonexistent filing path yields null reporting material, which validation
        // accepts only when attachments are present.
        req.setReportingMaterial(getFiling(filing));

        if ( attachments != null && !attachments.isEmpty()) {
            req.setAttachments(new DeliveryDataSendRequest.Attachments());
            // Nonexistent attachment paths are skipped by getAttachments, so this list can end up
            // empty; checkSendOperation treats an empty list like no attachments.
            req.getAttachments().getAttachment().addAll(getAttachments(attachments));

            if ( log.isDebugEnabled())
                log.debug("getSendRequest() - Attachments: " + attachments);
        }

        return req;
    }

    /**
     * Ilmoitusmateriaalin nouto.
     */
    public ResponseDTO retrievalOperation(String language, String retrievalId, String resultId, String path) {
        if ( log.isDebugEnabled()) {
            log.debug("retrievalOperation() - begin. language=" + language
                        + ", retrievalId=" + retrievalId + ", resultId=" + resultId
                        + ", path=" + path);

            log.debug("\twsdl=" + wsdl + ", ksJks=" + ksJks + ", ksAlias=" + ksAlias + ", tsJks=" + tsJks
                        + ", acceptedHost=" + acceptHost);
        }

        ResponseDTO rp = new ResponseDTO();
        String error = null;
        boolean ok = false;

        try {
            // An unknown language is only logged in getRetrievalRequest and is reported by
            // checkRetrievalOperation.
            DeliveryDataRetrievalRequest req = getRetrievalRequest(language, retrievalId, resultId);

            // As in sendOperation, the early return still passes through finally, so resCode is
            // set.
            if ( !checkRetrievalOperation(rp, req)) /* Tarkistukset pass */
                return rp;

            /* Tehdään palvelukutsu */
            if (port == null) {
                port = getService();
            }

            // Lazily built port shared with sendOperation.
            rp.retrResponse = port.retrievalOperation(req);

            // Saves the delivery data file into path and sets rp.result; a failed save only
            // records an information message.
            setRetrievalResponse(rp, path); /* Upakoidaan tiedosto */
            ok = true;

        } catch (SOAPFaultException |Fault e) {
            error = getSoapFault(e);

        } catch (Exception e) {
            log.error(ExceptionUtils.getFullStackTrace(e));
            error = ExceptionUtils.getRootCauseMessage(e);

        } finally {
            rp.resCode = getResponseCode();
        }

        // The returned file is parsed for a checkup result only when a result id was requested; a
        // retrieval-id fetch leaves checkupResult null.
        if ( ok) {
            /* Palvelukutsu ok, yritetään tutkia resultfile */
            if ( !Utils.isEmpty(resultId))
                rp.checkupResult = getCheckupResult(rp.result);

        } else {
            /* Virhe */
            rp.retrResponse = new DeliveryDataRetrievalResponse(); /* Retrieval identid jne tänne */
            // The error response echoes both identifiers and sets status ERROR with the current
            // time, so callers can match it to the request.
            rp.retrResponse.setFiling("");
            rp.retrResponse.setTimestamp(getTimeStamp());
            rp.retrResponse.setStatus(StatusType.ERROR);
            rp.retrResponse.setRetrievalId(retrievalId);
            rp.retrResponse.setResultId(resultId);
            // Same message precedence as in sendOperation: exception text, then an HTTP code
            // outside 200–399.
            if ( error != null)
                rp.retrResponse.setInformation(error);
            else if ( rp.resCode < 200 || rp.resCode >= 400)
                rp.retrResponse.setInformation("Lähetyksen paluukoodi: " + rp.resCode);
        }

        if ( log.isDebugEnabled())
            log.debug("retrievalOperation() - end. ok=" + ok + ", error: " + error);

        return rp;
    }

    private DeliveryDataRetrievalRequest getRetrievalRequest(String language, String retrievalId, String resultId) {
        if ( log.isDebugEnabled())
            log.debug("retrievalOperation() - begin. language='" + language
                        + "', retrievalId='" + retrievalId + "', resultId='" + resultId + "'");

        ObjectFactory of = new ObjectFactory();
        DeliveryDataRetrievalRequest req = of.createDeliveryDataRetrievalRequest();

        try {
            req.setLanguage(LanguageType.fromValue(language));

        } catch (IllegalArgumentException e) {
            log.error(ExceptionUtils.getFullStackTrace(e));
        }

        // Both identifiers are copied as given, null or empty included; checkRetrievalOperation
        // enforces that exactly one is set.
        req.setRetrievalId(retrievalId);
        req.setResultId(resultId);

        return req;
    }

    /* == PRIVATE == */

    private DataHandler getFiling(String filing) {
        if (log.isDebugEnabled()) {
            log.debug("getFiling() - begin. filing=" + filing);
        }

        DataHandler dh = null;

        // An empty path returns null silently, while a path that does not exist is logged as an
        // error and also returns null.
        if ( !Utils.isEmpty(filing)) {
            File f = new File(filing);
            if ( f.exists()) {
                dh = new DataHandler(new FileDataSource(f));
            } else {
                log.error("getFiling() - File not found: " + f);
            }
        }

        if ( log.isDebugEnabled()) {
            log.debug("getFiling() - end. type=" + ((dh != null) ? dh.getContentType() : ""));
        }

        return dh;
    }

    /**
     * Paths come from a Set, so identical path strings already appear once. Each path that exists
     * becomes one DataHandler, and missing files are logged and left out.
     */
    private List<DataHandler> getAttachments(Set<String> attachments) {
        if ( log.isDebugEnabled())
            log.debug("getAttachments() - begin. attachments=" + attachments.size());

        final List<DataHandler> list = new ArrayList<>(attachments.size());

        for (String att : attachments) {
            File f = new File(att);
            if (f.exists()) {
                if ( !list.contains(new DataHandler(new FileDataSource(f))))
                    list.add(new DataHandler(new FileDataSource(f)));
                else
                    log.info("getAttachments() - Attachment already exists: " + f);

            } else {
                log.error("getAttachments() - Attachment not found: " + f);
            }
        }

        if (log.isDebugEnabled())
            log.debug("getAttachments() - end. accepted=" + list.size());

        return list;
    }

    private ApitamopkiType getService() {
        if ( log.isDebugEnabled())
            log.debug("getService() - begin. WSDL=" + wsdl.getFile());

        // Constructing the service from the configured WSDL URL reads and parses the WSDL at this
        // point, so an unreachable WSDL fails the operation here.
        ApitamopkiType port = new ApitamopkiService(wsdl, ApitamopkiService.SERVICE)
                    .getPort(ApitamopkiService.ApitamopkiPort, ApitamopkiType.class);

        /* Asetetaan providerin parametrit */
        setProvider(port);

        /* Asetetaan timeoutit */
        HTTPClientPolicy policy = getPolicy();

        /* Asetetaan SSL parametrit ja logit */
        Client client = ClientProxy.getClient(port);
        // The cast assumes the HTTP transport; the conduit carries both the timeout policy and the
        // TLS settings.
        HTTPConduit http = (HTTPConduit) client.getConduit();
        http.setClient(policy);

        // TLSParameters turns the keystore, truststore, alias and acceptHost fields into CXF TLS
        // client parameters as they stand at build time.
        TLSClientParameters tlsParams = new TLSParameters(ksJks, ksPwd,
                                                            ksAlias, ksAliasPwd, tsJks, tsPwd, acceptHost).getTLSClientParameters();

        http.setTlsClientParameters(tlsParams);

        // Message logging is attached only when INFO is enabled at the time the port is built.
        // Enabling it later has no effect on an existing port. The interceptors belong to this
        // client, not to the shared bus, so destroyClient releases them.
        if (log.isInfoEnabled()) { /* INFO level */
            // Each chain gets its own interceptor instance from the factory methods, so normal and
            // fault messages are both logged.
            client.getInInterceptors().add(getLoggingInInterceptor());
            client.getOutInterceptors().add(getLoggingOutInterceptor());
            client.getInFaultInterceptors().add(getLoggingInInterceptor());
            client.getOutFaultInterceptors().add(getLoggingOutInterceptor());
        }

        if ( log.isDebugEnabled())
            log.debug("getService() - end.");

        return port;
    }

    private LoggingInInterceptor getLoggingInInterceptor() {
        // Binary content is left out of the log while multipart structure is logged, and output
        // stays on one line per message.
        LoggingInInterceptor li = new LoggingInInterceptor();
        li.setLogBinary(false);
        li.setLogMultipart(true);
        li.setPrettyLogging(false);

        return li;
    }

    private LoggingOutInterceptor getLoggingOutInterceptor() {
        LoggingOutInterceptor lo = new LoggingOutInterceptor();
        lo.setLogBinary(false);
        lo.setLogMultipart(true);
        lo.setPrettyLogging(false);

        return lo;
    }

    /** Http client policy */
    private HTTPClientPolicy getPolicy() {
        // Keep-alive connections, no chunked bodies and automatic redirects. Both timeouts are in
        // milliseconds, as CXF's HTTPClientPolicy defines them.
        HTTPClientPolicy policy = new HTTPClientPolicy();
        policy.setConnection(ConnectionType.KEEP_ALIVE);
        policy.setAllowChunking(false);
        policy.setAutoRedirect(true);
        policy.setConnectionTimeout(connTimeout);
        policy.setReceiveTimeout(readTimeout);
        return policy;
    }

    /** MTOM, jos sovelletaan SwA:ta setMTOMEnabled(false) */
    private void setProvider(ApitamopkiType p) {
        ((SOAPBinding) ((BindingProvider) p).getBinding()).setMTOMEnabled(true);
    }

    /**
     * Releases the cached port's CXF client; the next operation then builds a fresh port from the
     * current fields.
     */
    public void destroyClient() {
        if (log.isDebugEnabled()) {
            log.debug("destroyClient() - begin.");
        }

        if ( port != null) {
            try {
                Client client = ClientProxy.getClient(port);

                if (client != null) {
                    client.destroy();
                }

            } catch (Exception e) {
                log.error(ExceptionUtils.getFullStackTrace(e));
            }

            // Cleared even when destroy throws, so a broken client is never reused.
            port = null;
        }

        if (log.isDebugEnabled()) {
            log.debug("destroyClient() - end.");
        }
    }

    private void setSendResponse(ResponseDTO rp, String path) {
        if (log.isDebugEnabled()) {
            log.debug("setSendResponse() - begin.");
        }

        if ( rp.sendResponse != null
                && rp.sendResponse.getCheckupResult() != null) {

            // rp.result receives the saved file or null. The "save failed" text is added only when
            // the service left no information of its own, so a service message is never
            // overwritten.
            if (( rp.result = saveResult(path, rp.sendResponse.getCheckupResult())) == null
                    && Utils.isEmpty(rp.sendResponse.getResult().getInformation())) {
                /* Jos info on tyhjä: */
                String message = "Tiedoston tallennus epäonnistui: " + rp.sendResponse.getCheckupResult().getName();
                rp.sendResponse.getResult().setInformation(message);
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("setSendResponse() - end.");
        }
    }

    private void setRetrievalResponse(ResponseDTO rp, String path) {
        if (log.isDebugEnabled()) {
            log.debug("setRetrievalResponse() - begin.");
        }

        if ( rp.retrResponse != null
                && rp.retrResponse.getDeliveryData() != null) {

            // Same rule as setSendResponse: the save failure is reported only when the response
            // has no information text.
            if ((rp.result = saveResult(path, rp.retrResponse.getDeliveryData())) == null
                    && Utils.isEmpty(rp.retrResponse.getInformation())) {
                /* Jos info on tyhjä: */
                String message = "Tiedoston tallennus epäonnistui: " + rp.retrResponse.getDeliveryData().getName();
                rp.retrResponse.setInformation(message);
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("setRetrievalResponse() - end.");
        }
    }

    /** Palautetaan tallennettu tiedosto */
    private File saveResult(String path, DataHandler dh) {
        if (log.isDebugEnabled()) {
            log.debug("saveResult() - begin. path=" + path);
        }

        File f = null;

        if ( dh != null) {
            BufferedOutputStream bos = null;

            try {
                // The service-supplied name is resolved under path and checked before writing. For
                // example, path "/out" with name "../x.xml" resolves to "/x.xml", which is outside
                // "/out" and is rejected. An empty name resolves to the directory itself, which
                // equals base and is rejected.
                f = new File(path, dh.getName());
                File base = new File(path, ".").getCanonicalFile();
                File target = f.getCanonicalFile();
                if ( !target.toPath().startsWith(base.toPath()) || target.equals(base))
                    throw new IOException("Invalid file name: " + dh.getName());
                // FileOutputStream replaces an existing file of the same name.
                bos = new BufferedOutputStream(new FileOutputStream(f));
                dh.writeTo(bos);
                bos.flush();

            } catch (Exception e) {
                log.error(ExceptionUtils.getFullStackTrace(e));
                // Any failure, including a rejected name, returns null; bytes already written
                // before an error stay on disk.
                f = null;

            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e1) {
                        // OK
                    }
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("saveResult() - end. file=" + f);
        }

        return f;
    }

    private String getSoapFault(Exception e) {
        if ( log.isDebugEnabled())
            log.debug("getSoapFault() -alkaa. Class=" + e.getClass().getSimpleName());

        String str = null;

        if ( e instanceof SOAPFaultException) {
            SOAPFault f = ((SOAPFaultException) e).getFault();
            // SOAP faults give "faultCode: faultString" from the SAAJ fault element.
            str = f.getFaultCode() + ": " + f.getFaultString();
        } else if ( e instanceof Fault) {
            // A CXF Fault code is a QName, so the prefix reads in its {namespace}localPart string
            // form.
            String code = ((Fault) e).getCode();
            str = code + ": " + e.getMessage();
        } else {
            log.error("getSoapFault() - Invalid instance: " + e.getClass().getSimpleName());
        }

        if ( log.isDebugEnabled())
            log.debug("getSoapFault(): " + str);

        return str;
    }

    private XMLGregorianCalendar getTimeStamp() {
        XMLGregorianCalendar ts = null;
        try {
            // Current local time with zone offset; returns null only if no DatatypeFactory can be
            // created, which leaves the response timestamp empty.
            ts = DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());

        } catch (DatatypeConfigurationException e) {
            log.error(ExceptionUtils.getFullStackTrace(e));
        }
        return ts;
    }

    /**
     * Reads the HTTP status of the most recent exchange from the client's response context; -1
     * when there is no port, no recorded code or an error.
     */
    private int getResponseCode() {
        if ( log.isDebugEnabled())
            log.debug("getResponseCode() - begin.");

        int resCode = -1;

        if ( port != null) {
            try {
                Client client = ClientProxy.getClient(port);
                Map<String, Object> responseContext = client.getResponseContext();
                resCode = (Integer) responseContext.getOrDefault(Message.RESPONSE_CODE, resCode);

            } catch (Exception e) {
                log.error(ExceptionUtils.getFullStackTrace(e));
            }
        }

        if ( log.isDebugEnabled())
            log.debug("getResponseCode() - end. code=" + resCode);

        return resCode;
    }

    private boolean checkSendOperation(ResponseDTO rp, DeliveryDataSendRequest req) {
        boolean ok = true;
        String error = null;

        // Material is required: a reporting file or at least one existing attachment. The language
        // check runs only when material is present.
        if (req.getReportingMaterial() == null
                && (req.getAttachments() == null
                        || req.getAttachments().getAttachment().isEmpty())) {
            ok = false; error = "Lähetyksessä ei ole ilmoitussisältöä tai liitteitä"; rp.errorField = "materialBP";

        } else if ((error = checkLanguage(req.getLanguage())) != null) {
            // error already holds the message returned by checkLanguage.
            ok = false; rp.errorField = "sendLanguageBP";
        }

        /* Tarkistetaan sähköpostin ja liitteiden yhteiskäyttö */
        if ( ok && req.isBackgroundProcessing()) {
            // Background processing requires at least one address, each matching the email
            // pattern; the loop stops at the first invalid one.
            if (( ok = (req.getEmails() != null
                    && !req.getEmails().getEmail().isEmpty())) == true) {

                for (String email : req.getEmails().getEmail()) {
                    if (( ok = isEmailValid(email)) == false) {
                        break;
                    }
                }

                if ( !ok) error = "Sähköpostiosoite on virheellinen";

            } else {
                error = "Taustakäsittelyn yhteydessä on annettava ainakin yksi sähköpostiosoite";
            }

            if ( !ok) rp.errorField = "emailBP";

            else if (( ok = (req.getAttachments() == null
                    || req.getAttachments().getAttachment().isEmpty())) == false) {
                // When the addresses pass, background sends must also carry no attachments.
                error = "Taustakäsittelyn yhteydessä ei voi lähettää liitteitä"; rp.errorField = "attachButtonBP";
            }
        }

        // The rejection is packed into a Result with accepted false, so the caller sees the same
        // shape as a service reply.
        if ( !ok) {
            rp.sendResponse = new DeliveryDataSendResponse();
            rp.sendResponse.setResult(new DeliveryDataSendResponse.Result());
            rp.sendResponse.getResult().setAccepted(false);
            rp.sendResponse.getResult().setInformation(error);

            log.error("checkSendOperation() - " + rp.sendResponse.getResult().getInformation());
        }

        return ok;
    }

    private boolean checkRetrievalOperation(ResponseDTO rp, DeliveryDataRetrievalRequest req) {
        boolean ok = true;
        String error = null;

        if ( Utils.isEmpty(req.getRetrievalId())
                && Utils.isEmpty(req.getResultId())) {
            ok = false; error = "Noutotunnistetta ei ole annettu"; rp.errorField = "retrIdBP";

        } else if ( Utils.isEmpty(req.getRetrievalId()) == Utils.isEmpty(req.getResultId())) {
            // Reached only when at least one identifier is set, so equal emptiness here means both
            // were given.
            ok = false; error = "Nouto- ja tulostunnistetta ei voi antaa samanaikaisesti"; rp.errorField = "retrIdBP";

        } else if ((error = checkLanguage(req.getLanguage())) != null) {
            ok = false; rp.errorField = "retrLanguageBP";
        }

        if ( !ok) {
            rp.retrResponse = new DeliveryDataRetrievalResponse();
            rp.retrResponse.setStatus(StatusType.ERROR);
            rp.retrResponse.setInformation(error);

            log.error("checkRetrievalOperation() - " + rp.retrResponse.getInformation());
        }

        return ok;
    }

    private String checkLanguage(LanguageType lang) {
        String error = null;
        try {
            // Error is reported only when fromValue throws IllegalArgumentException for the stored
            // value.
            LanguageType.fromValue(lang != null ? lang.value() : null);
        } catch (IllegalArgumentException e) {
            error = "Virheellinen kielikoodi";
        }
        return error;
    }

    private Set<String> getEmails(String str) {
        Set<String> emails = new HashSet<>();
        if ( !Utils.isEmpty(str)) {
            if ( str.indexOf(';') != -1) {
                emails.addAll(Arrays.asList(str.trim().split("\\s*;\\s*")));
            } else if ( str.indexOf(',') != -1) {
                emails.addAll(Arrays.asList(str.trim().split("\\s*,\\s*")));
            } else {
                emails.add(str.trim());
            }
        }
        return emails;
    }

    /* Kevyt validi */
    private boolean isEmailValid(String email) {
        return (!Utils.isEmpty(email) && Pattern.matches(EMAIL_PATTERN, email));
    }

    /** Palauttaa ref.parsitun tulosfilen checkup resultin tai null */
    private CheckupResult getCheckupResult(File f) {
        if ( log.isDebugEnabled())
            log.debug("getCheckupResult() - begin. resultFile=" + f);

        CheckupResult cr = null;

        TamoResult tamoResult = getTamoResult(f);

        // Null when the file is missing, unparsable or has no checkup element.
        if ( tamoResult != null && tamoResult.getCheckupResult() != null) {
            cr = tamoResult.getCheckupResult();
        }

        if ( log.isDebugEnabled())
            log.debug("getCheckupResult() - end. ok=" + (cr != null));

        return cr;
    }

    private TamoResult getTamoResult(File f) {
        if ( log.isDebugEnabled())
            log.debug("getTamoResult() - begin. resultFile=" + f);

        TamoResult tr = null;

        // A null file (nothing saved) and a missing file take the same path: an error log and a
        // null result.
        if ( f != null && f.exists()) {
            BufferedInputStream bis = null;

            try {
                JAXBContext jc = JAXBContext.newInstance(TamoResult.class);
                Unmarshaller u = jc.createUnmarshaller();
                bis = new BufferedInputStream(new FileInputStream(f));
                /* Ei DTD:tä eikä ulkoisia entiteettejä */
                XMLInputFactory xif = XMLInputFactory.newFactory();
                // DTD processing and external entities are turned off before the stream reader is
                // created, so the result file is parsed as plain XML.
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                // A new JAXBContext is built on every call; parse errors are logged and leave the
                // result null.
                tr = (TamoResult) u.unmarshal(xif.createXMLStreamReader(bis));

            } catch (Exception e) {
                log.error(ExceptionUtils.getFullStackTrace(e));

            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        // Do nothing
                    }
                }
            }
        } else {
            log.error("getTamoResult() - File not found: " + f);
        }

        if ( log.isDebugEnabled())
            log.debug("getTamoResult() - begin. ok=" + (f != null));

        return tr;
    }

    private void sslDebug() {
        // javax.net.debug is a JVM-wide system property, so this affects every TLS connection in
        // the process. At TRACE it enables verbose handshake logging; otherwise any existing value
        // is cleared, whoever set it.
        if (log.isTraceEnabled()) {
            System.setProperty("javax.net.debug", "ssl:handshake:verbose");
            log.trace("sslDebug() - TRACE: " + System.getProperty("javax.net.debug"));
        } else if (System.getProperty("javax.net.debug") != null) {
            System.clearProperty("javax.net.debug");
        }
    }

    /**
     * Setters only update fields; a cached port keeps its old WSDL, keystore and timeout settings
     * until destroyClient.
     */
    public void setWsdl(URL wsdl) {
        this.wsdl = wsdl;
    }

    public void setKsJks(String ksJks) {
        this.ksJks = ksJks;
    }

    public void setKsPwd(String ksPwd) {
        this.ksPwd = ksPwd;
    }

    public void setKsAlias(String ksAlias) {
        this.ksAlias = ksAlias;
    }

    public void setKsAliasPwd(String ksAliasPwd) {
        this.ksAliasPwd = ksAliasPwd;
    }

    public void setTsJks(String tsJks) {
        this.tsJks = tsJks;
    }

    public void setTsPwd(String tsPwd) {
        this.tsPwd = tsPwd;
    }

    public void setAcceptHost(String acceptHost) {
        this.acceptHost = acceptHost;
    }

    public void setConnTimeout(long connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }
}
