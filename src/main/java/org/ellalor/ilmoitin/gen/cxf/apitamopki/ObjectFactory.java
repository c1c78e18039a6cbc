package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the org.ellalor.ilmoitin.gen.cxf.apitamopki package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local name must stay the same as on the WebFault annotation of FaultMessage.
     */
    private final static QName _FaultInfo_QNAME = new QName("http://www.vero.fi/xmlschema/ApiTaMo", "FaultInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.ellalor.ilmoitin.gen.cxf.apitamopki
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DeliveryDataSendRequest }
     * 
     */
    public DeliveryDataSendRequest createDeliveryDataSendRequest() {
        // Each create method returns a new instance with reference fields null and primitive
        // booleans false.
        return new DeliveryDataSendRequest();
    }

    /**
     * Create an instance of {@link DeliveryDataSendResponse }
     * 
     */
    public DeliveryDataSendResponse createDeliveryDataSendResponse() {
        // Result is left null, so set it before marshalling a response.
        return new DeliveryDataSendResponse();
    }

    /**
     * Create an instance of {@link DeliveryDataRetrievalResponse }
     * 
     */
    public DeliveryDataRetrievalResponse createDeliveryDataRetrievalResponse() {
        return new DeliveryDataRetrievalResponse();
    }

    /**
     * Create an instance of {@link DeliveryDataSendResponse.Result }
     * 
     */
    public DeliveryDataSendResponse.Result createDeliveryDataSendResponseResult() {
        // Accepted starts as false and Timestamp as null.
        return new DeliveryDataSendResponse.Result();
    }

    /**
     * Create an instance of {@link DeliveryDataSendResponse.Result.Attachments }
     * 
     */
    public DeliveryDataSendResponse.Result.Attachments createDeliveryDataSendResponseResultAttachments() {
        // The list inside is created lazily on first getAttachment call.
        return new DeliveryDataSendResponse.Result.Attachments();
    }

    /**
     * Create an instance of {@link DeliveryDataSendRequest.Emails }
     * 
     */
    public DeliveryDataSendRequest.Emails createDeliveryDataSendRequestEmails() {
        return new DeliveryDataSendRequest.Emails();
    }

    /**
     * Create an instance of {@link DeliveryDataSendRequest.Attachments }
     * 
     */
    public DeliveryDataSendRequest.Attachments createDeliveryDataSendRequestAttachments() {
        // The list inside is created lazily on first getAttachment call.
        return new DeliveryDataSendRequest.Attachments();
    }

    /**
     * Create an instance of {@link DeliveryDataRetrievalRequest }
     * 
     */
    public DeliveryDataRetrievalRequest createDeliveryDataRetrievalRequest() {
        // Language starts null, not "fi".
        return new DeliveryDataRetrievalRequest();
    }

    /**
     * Create an instance of {@link DeliveryDataRetrievalResponse.Result }
     * 
     */
    public DeliveryDataRetrievalResponse.Result createDeliveryDataRetrievalResponseResult() {
        return new DeliveryDataRetrievalResponse.Result();
    }

    /**
     * Create an instance of {@link DeliveryDataSendResponse.Result.Attachments.Attachment }
     * 
     */
    public DeliveryDataSendResponse.Result.Attachments.Attachment createDeliveryDataSendResponseResultAttachmentsAttachment() {
        // FileName starts null and Accepted false.
        return new DeliveryDataSendResponse.Result.Attachments.Attachment();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vero.fi/xmlschema/ApiTaMo", name = "FaultInfo")
    public JAXBElement<String> createFaultInfo(String value) {
        // A null scope declares FaultInfo as a global element. The string is wrapped as given.
        return new JAXBElement<String>(_FaultInfo_QNAME, String.class, null, value);
    }

}
