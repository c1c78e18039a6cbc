/*
 * Declares the SOAP contract shared by the server implementation and the client proxies: two
 * document operations, each taking one request element and returning one response element, and
 * each able to fail with FaultMessage. ObjectFactory is listed through XmlSeeAlso so JAXB also
 * knows the FaultInfo element.
 */
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo", name = "ApitamopkiType")
@XmlSeeAlso({org.ellalor.ilmoitin.gen.cxf.apitamopki.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ApitamopkiType {

    // BARE style puts the request element itself in the SOAP body instead of a wrapper named after
    // the operation, and the action value RetrievalAction identifies this operation.
    @WebResult(name = "DeliveryDataRetrievalResponse", targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo", partName = "response")
    @WebMethod(operationName = "RetrievalOperation", action = "RetrievalAction")
    public DeliveryDataRetrievalResponse retrievalOperation(
        @WebParam(partName = "parameters", name = "DeliveryDataRetrievalRequest", targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo")
        DeliveryDataRetrievalRequest parameters
    ) throws FaultMessage;

    @WebResult(name = "DeliveryDataSendResponse", targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo", partName = "response")
    @WebMethod(operationName = "SendOperation", action = "SendAction")
    public DeliveryDataSendResponse sendOperation(
        @WebParam(partName = "parameters", name = "DeliveryDataSendRequest", targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo")
        DeliveryDataSendRequest parameters
    ) throws FaultMessage;
}
