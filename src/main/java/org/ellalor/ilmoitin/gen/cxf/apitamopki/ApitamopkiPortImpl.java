/*
 * Serves the two operations of the endpoint interface on the server side. The @WebService
 * annotation names the service, port, namespace and classpath WSDL, and endpointInterface makes
 * the runtime take the operation mapping from ApitamopkiType rather than from this class. Each
 * operation writes one log record naming itself and prints the request object to standard output,
 * so an incoming call is visible even without any logging configuration.
 */
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(
                      serviceName = "ApitamopkiService",
                      portName = "ApitamopkiPort",
                      targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo",
                      wsdlLocation = "classpath:wsdl/ApitamoPKI.wsdl",
                      endpointInterface = "org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType")

public class ApitamopkiPortImpl implements ApitamopkiType {

    /**
     * Shared by both operations; records go through java.util.logging under this class's name.
     */
    private static final Logger LOG = Logger.getLogger(ApitamopkiPortImpl.class.getName());

    /* (non-Javadoc)
     * @see org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType#retrievalOperation(org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalRequest  parameters )*
     */
    public org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse retrievalOperation(org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalRequest parameters) throws FaultMessage {
        LOG.info("Executing operation retrievalOperation");
        // Relies on the request's toString; with BARE parameter style this is the whole body
        // element bound to DeliveryDataRetrievalRequest.
        System.out.println(parameters);
        org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see org.ellalor.ilmoitin.gen.cxf.apitamopki.ApitamopkiType#sendOperation(org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendRequest  parameters )*
     */
    public org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse sendOperation(org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendRequest parameters) throws FaultMessage {
        LOG.info("Executing operation sendOperation");
        System.out.println(parameters);
        org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse _return = null;
        return _return;
    }

}
