package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * 		DeliveryDataRetrievalResponse is the response message to the corresponding request message
 *              DeliveryDataRetrievalRequest. It carries the state of the requested message and the
 *              delivered material or check-up result.
 * 
 * <p>Java class for DeliveryDataRetrievalResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeliveryDataRetrievalResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Filing" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="Status" type="{http://www.vero.fi/xmlschema/ApiTaMo}StatusType" minOccurs="0"/>
 *         &lt;element name="RetrievalId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *         &lt;element name="ResultId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *         &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *         &lt;element name="DeliveryData" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "filing", "timestamp", "status", "retrievalId", "resultId", "information",
        "deliveryData" })
@XmlRootElement(name = "DeliveryDataRetrievalResponse")
public class DeliveryDataRetrievalResponse {

    @XmlElement(name = "Filing")
    protected String filing;
    @XmlElement(name = "Timestamp", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlElement(name = "Status")
    @XmlSchemaType(name = "string")
    protected StatusType status;
    @XmlElement(name = "RetrievalId")
    protected String retrievalId;
    @XmlElement(name = "ResultId")
    protected String resultId;
    @XmlElement(name = "Information")
    protected String information;
    /**
     * 
     * 			The delivered material or check-up result, sent as an MTOM attachment.
     *           
     */
    @XmlElement(name = "DeliveryData")
    @XmlMimeType("application/octet-stream")
    protected DataHandler deliveryData;

    public String getFiling() {
        return filing;
    }

    public void setFiling(String value) {
        this.filing = value;
    }

    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType value) {
        this.status = value;
    }

    public String getRetrievalId() {
        return retrievalId;
    }

    public void setRetrievalId(String value) {
        this.retrievalId = value;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String value) {
        this.resultId = value;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String value) {
        this.information = value;
    }

    public DataHandler getDeliveryData() {
        return deliveryData;
    }

    public void setDeliveryData(DataHandler value) {
        this.deliveryData = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Result {

    }

}
