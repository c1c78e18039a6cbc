package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 		To retrieve status data from ApiTaMo, application shall send the {@link DeliveryDataRetrievalRequest}
 *              parameters "RetrievalId" and "ResultId"	along with the language identifier.
 *              The possible "ResultId" parameter can be compared to the
 *              "ResultId" information fetched from {@link DeliveryDataSendResponse} and "DeliveryDataRetrievalResponse"
 *              messages. Please refer to {@link DeliveryDataSendResponse} and "DeliveryDataRetrievalResponse"
 *              messages for further details. Please note that the signature
 *              of "DeliveryDataRetrievalRequest" message is only for Vero
 *              internal use.
 * 
 * <p>Java class for DeliveryDataRetrievalRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeliveryDataRetrievalRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Language" type="{http://www.vero.fi/xmlschema/ApiTaMo}LanguageType"/>
 *         &lt;element name="RetrievalId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *         &lt;element name="ResultId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "language", "retrievalId", "resultId" })
@XmlRootElement(name = "DeliveryDataRetrievalRequest")
public class DeliveryDataRetrievalRequest {

    /**
     * 
     * 			The following languages are supported in the exchange messages, i.e. user messages and errors.
     * 			Possible values are; "fi" - Finnish, "sv" - Swedish and "en" - English.
     *           
     */
    @XmlElement(name = "Language", required = true, defaultValue = "fi")
    @XmlSchemaType(name = "string")
    protected LanguageType language;
    /**
     * 
     * 			RetrievalId identifies a message sent to Vero. All messages are given an identifier, which is
     *               received in the response message as a message response. Use this parameter to search for the state
     *               of a message.
     *           
     */
    @XmlElement(name = "RetrievalId")
    protected String retrievalId;
    /**
     * 
     * 		Used to group several attachments within one message sent to Vero. Data in the response messages is grouped
     *               with this value. It is the responsibility of each sender of information to keep track of the identifier
     *               values in use and guarantee their uniqueness.
     * 		Possible values are: Positive integer or string object.
     *           
     */
    @XmlElement(name = "ResultId")
    protected String resultId;

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link LanguageType }
     *     
     */
    public LanguageType getLanguage() {
        // Null until set or unmarshalled. The declared default "fi" is not applied to a new
        // instance.
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *     allowed object is
     *     {@link LanguageType }
     *     
     */
    public void setLanguage(LanguageType value) {
        // No check is made here. A null value leaves the required Language element out when
        // marshalling.
        this.language = value;
    }

    /**
     * Gets the value of the retrievalId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRetrievalId() {
        // Null when the element was absent. The schema restricts a present value to a non-empty
        // string.
        return retrievalId;
    }

    /**
     * Sets the value of the retrievalId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRetrievalId(String value) {
        // No length check is made here. Null omits the element, because it has minOccurs="0".
        this.retrievalId = value;
    }

    /**
     * Gets the value of the resultId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultId() {
        // Null when the element was absent. Compare it with the ResultId from
        // DeliveryDataSendResponse.Result.
        return resultId;
    }

    /**
     * Sets the value of the resultId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultId(String value) {
        // Null omits the element. Uniqueness of the value is up to the sender, not this class.
        this.resultId = value;
    }

}
