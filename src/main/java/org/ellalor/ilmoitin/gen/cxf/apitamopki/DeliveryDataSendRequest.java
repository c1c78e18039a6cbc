package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 		To send data to ApiTaMo the primary request message "DeliveryDataSendRequest" is used. Mainly it is used
 *              to upload data to Vero, but it can be also used to inform about the current version of the available
 *              reference data. It is possible to send reference data version information alone in the message or along
 *              with the attachments. Please note the separate signature, which is required when sending the reference
 *              data version information.
 * 
 * <p>Java class for DeliveryDataSendRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeliveryDataSendRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Language" type="{http://www.vero.fi/xmlschema/ApiTaMo}LanguageType"/>
 *         &lt;element name="BackgroundProcessing" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Emails" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Email" type="{http://www.vero.fi/xmlschema/ApiTaMo}Email" maxOccurs="3"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ReportingMaterial" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="Attachments" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Attachment" type="{http://www.w3.org/2001/XMLSchema}base64Binary" maxOccurs="99999"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "language", "backgroundProcessing", "emails", "reportingMaterial", "attachments" })
@XmlRootElement(name = "DeliveryDataSendRequest")
public class DeliveryDataSendRequest {

    /**
     * 
     * 			Defines the language of the request message.
     *           
     */
    @XmlElement(name = "Language", required = true, defaultValue = "fi")
    @XmlSchemaType(name = "string")
    protected LanguageType language;
    /**
     * 
     * 			BackgroundProcessing controls if the processing of the message is done immediately at the time of invocation or in
     *               the background.
     *               Possible values are: true, false.
     *               This is especially needed for large messages.
     *               If the parameter is "true", the message is put in the background for processing.
     *               If the parameter is "false" or null, the message is processed on-line.
     *           
     */
    @XmlElement(name = "BackgroundProcessing", defaultValue = "false")
    protected Boolean backgroundProcessing;
    /**
     * 
     * 		Three possible email addresses used for status control per a message. ApiTaMo sends the
     *               requested information to all of the given addresses.
     * 		Possible values are: String objects.
     *           
     */
    @XmlElement(name = "Emails")
    protected Emails emails;
    /**
     * 
     * 		ReportingMaterial is used for uploading reference data inside the message.
     *           
     */
    @XmlElement(name = "ReportingMaterial")
    @XmlMimeType("application/octet-stream")
    protected DataHandler reportingMaterial;
    /**
     * 
     * 		Attachments are used for uploading the actual information contents to Vero.
     *           
     */
    @XmlElement(name = "Attachments")
    protected Attachments attachments;

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link LanguageType }
     *     
     */
    public LanguageType getLanguage() {
        // Null until set. The "fi" default in the annotation does not initialise the field.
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
        // Not validated here. A null value leaves out the required Language element.
        this.language = value;
    }

    /**
     * Gets the value of the backgroundProcessing property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBackgroundProcessing() {
        // Returns Boolean, so the result may be null. Per the field doc, null and false both mean
        // on-line processing. Unboxing it straight into a boolean throws NullPointerException when
        // it is null.
        return backgroundProcessing;
    }

    /**
     * Sets the value of the backgroundProcessing property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBackgroundProcessing(Boolean value) {
        // Null omits the element. Only true sends the message to background processing.
        this.backgroundProcessing = value;
    }

    /**
     * Gets the value of the emails property.
     * 
     * @return
     *     possible object is
     *     {@link Emails }
     *     
     */
    public Emails getEmails() {
        // Null when no Emails element was present.
        return emails;
    }

    /**
     * Sets the value of the emails property.
     * 
     * @param value
     *     allowed object is
     *     {@link Emails }
     *     
     */
    public void setEmails(Emails value) {
        // An Emails object with an empty list still writes an empty Emails wrapper when
        // marshalled, unlike null.
        this.emails = value;
    }

    /**
     * Gets the value of the reportingMaterial property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
     *     
     */
    public DataHandler getReportingMaterial() {
        // The content is held as a DataHandler, which allows it to travel as a binary attachment
        // rather than inline base64.
        return reportingMaterial;
    }

    /**
     * Sets the value of the reportingMaterial property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler }
     *     
     */
    public void setReportingMaterial(DataHandler value) {
        // Null omits ReportingMaterial. Setting it replaces any earlier handler.
        this.reportingMaterial = value;
    }

    /**
     * Gets the value of the attachments property.
     * 
     * @return
     *     possible object is
     *     {@link Attachments }
     *     
     */
    public Attachments getAttachments() {
        // Null when no Attachments element was present.
        return attachments;
    }

    /**
     * Sets the value of the attachments property.
     * 
     * @param value
     *     allowed object is
     *     {@link Attachments }
     *     
     */
    public void setAttachments(Attachments value) {
        // As with Emails, an empty Attachments object still writes the wrapper element.
        this.attachments = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Attachment" type="{http://www.w3.org/2001/XMLSchema}base64Binary" maxOccurs="99999"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "attachment" })
    public static class Attachments {

        // Items are marshalled in list order. The schema caps them at 99999, but the list itself
        // accepts any count.
        @XmlElement(name = "Attachment")
        @XmlMimeType("application/octet-stream")
        protected List<DataHandler> attachment;

        /**
         * Gets the value of the attachment property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the Java object.
         * This is why there is not a <CODE>set</CODE> method for the attachment property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAttachment().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DataHandler }
         * 
         * 
         */
        public List<DataHandler> getAttachment() {
            // Created on first access, so the getter never returns null and a field left null
            // marshals no Attachment elements.
            if (attachment == null) {
                attachment = new ArrayList<DataHandler>();
            }
            // Returns the live list. Callers add to it directly because no setter exists.
            return this.attachment;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Email" type="{http://www.vero.fi/xmlschema/ApiTaMo}Email" maxOccurs="3"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "email" })
    public static class Emails {

        // The schema allows at most 3 Email entries, but the list accepts any number.
        @XmlElement(name = "Email")
        protected List<String> email;

        /**
         * Gets the value of the email property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the Java object.
         * This is why there is not a <CODE>set</CODE> method for the email property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getEmail().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getEmail() {
            // Created on first access, so callers never have to check for null.
            if (email == null) {
                email = new ArrayList<String>();
            }
            // Returns the live list. Changes made to it become part of the request.
            return this.email;
        }

    }

}
