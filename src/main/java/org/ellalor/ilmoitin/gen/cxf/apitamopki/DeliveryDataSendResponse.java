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
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * 		DeliveryDataSendResponse is the response message to the corresponding request message DeliveryDataSendRequest.
 * 		This message responds with information about the acceptance, format and other processing related
 *              issues.
 * 
 * <p>Java class for DeliveryDataSendResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeliveryDataSendResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Result">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Filing" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                   &lt;element name="Accepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *                   &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                   &lt;element name="CheckSum" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                   &lt;element name="DeliveryId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                   &lt;element name="RetrievalId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                   &lt;element name="ResultId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                   &lt;element name="Attachments" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Attachment" maxOccurs="unbounded" minOccurs="0">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;sequence>
 *                                       &lt;element name="FileName" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString"/>
 *                                       &lt;element name="Accepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *                                       &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
 *                                     &lt;/sequence>
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="CheckupResult" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result", "checkupResult" })
@XmlRootElement(name = "DeliveryDataSendResponse")
public class DeliveryDataSendResponse {

    // Required by the schema, but null until set. A null value leaves out the Result element.
    @XmlElement(name = "Result", required = true)
    protected Result result;
    /**
     * 
     * 			Results of the check-up are returned in this parameter.
     * 			Possible values are: Excel (xls, xlsx) and zip (xls, xlsx in .zip file) in a base64Encoded format.
     *                       
     *           
     */
    @XmlElement(name = "CheckupResult")
    @XmlMimeType("application/octet-stream")
    protected DataHandler checkupResult;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link Result }
     *     
     */
    public Result getResult() {
        // Null when the response carried no Result element.
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link Result }
     *     
     */
    public void setResult(Result value) {
        // Not validated. The caller owns the Result object and any list inside it.
        this.result = value;
    }

    /**
     * Gets the value of the checkupResult property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
     *     
     */
    public DataHandler getCheckupResult() {
        // Null when no check-up file was returned. Per the field doc, the content is an Excel or
        // zip file.
        return checkupResult;
    }

    /**
     * Sets the value of the checkupResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler }
     *     
     */
    public void setCheckupResult(DataHandler value) {
        // Null omits CheckupResult, which has minOccurs="0".
        this.checkupResult = value;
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
     *         &lt;element name="Filing" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *         &lt;element name="Accepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *         &lt;element name="CheckSum" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *         &lt;element name="DeliveryId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *         &lt;element name="RetrievalId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *         &lt;element name="ResultId" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *         &lt;element name="Attachments" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Attachment" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="FileName" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString"/>
     *                             &lt;element name="Accepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *                             &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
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
    @XmlType(name = "", propOrder = { "filing", "accepted", "timestamp", "information", "checkSum", "deliveryId",
            "retrievalId", "resultId", "attachments" })
    public static class Result {

        /**
         * 
         * 				Information related to the Filing.
         * 
         * 			
         */
        @XmlElement(name = "Filing")
        protected String filing;
        // The schema makes Accepted optional, but a primitive cannot be null. An absent element
        // therefore reads as false, the same as an explicit false.
        @XmlElement(name = "Accepted")
        protected boolean accepted;
        // Required dateTime. The XMLGregorianCalendar keeps the timezone exactly as it was
        // received.
        @XmlElement(name = "Timestamp", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar timestamp;
        /**
         * 
         * 			Information related to the current processing / acceptance state.
         * 			Possible values are: String object containing a code integer and/or other information.
         *           
         */
        @XmlElement(name = "Information")
        protected String information;
        /**
         * 
         * 			Data input checksum as a String object of the message is returned in this parameter to
         *                       ensure the correctness of the uploaded data.
         * 			Possible values are: MD5 hash summary in hexadecimal format.
         *                       
         *           
         */
        @XmlElement(name = "CheckSum")
        protected String checkSum;
        /**
         * 
         * 			Delivery Id for a unique trade.
         * 			Possible values are: String objects.
         *           
         */
        @XmlElement(name = "DeliveryId")
        protected String deliveryId;
        /**
         * 
         * 			This id can be used for searching corresponding {@link DeliveryDataSendRequest} using the "DeliveryDataRetrievalRequest" message.
         *           
         */
        @XmlElement(name = "RetrievalId")
        protected String retrievalId;
        /**
         * 
         * 			ResultId can be used for filtering out this message from other messages.
         *           
         */
        @XmlElement(name = "ResultId")
        protected String resultId;
        // Null when the response listed no attachment results.
        @XmlElement(name = "Attachments")
        protected Attachments attachments;

        /**
         * Gets the value of the filing property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFiling() {
            // Null when Filing was absent. The schema restricts a present value to a non-empty
            // string.
            return filing;
        }

        /**
         * Sets the value of the filing property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFiling(String value) {
            // Null omits the Filing element.
            this.filing = value;
        }

        /**
         * Gets the value of the accepted property.
         * 
         */
        public boolean isAccepted() {
            // False both when Accepted was false and when the element was missing.
            return accepted;
        }

        /**
         * Sets the value of the accepted property.
         * 
         */
        public void setAccepted(boolean value) {
            // Always marshalled, because a primitive field cannot be left out.
            this.accepted = value;
        }

        /**
         * Gets the value of the timestamp property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getTimestamp() {
            // Null only if the required Timestamp element was missing.
            return timestamp;
        }

        /**
         * Sets the value of the timestamp property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setTimestamp(XMLGregorianCalendar value) {
            // Null leaves out the required Timestamp element.
            this.timestamp = value;
        }

        /**
         * Gets the value of the information property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInformation() {
            // Per the field doc, a free-form string that may begin with a code integer. It is not
            // parsed here.
            return information;
        }

        /**
         * Sets the value of the information property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInformation(String value) {
            // Null omits Information.
            this.information = value;
        }

        /**
         * Gets the value of the checkSum property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCheckSum() {
            // Per the field doc, an MD5 hex string to compare with a checksum of the uploaded
            // data. The comparison is not done here.
            return checkSum;
        }

        /**
         * Sets the value of the checkSum property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCheckSum(String value) {
            // Stored as given, with no format check.
            this.checkSum = value;
        }

        /**
         * Gets the value of the deliveryId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDeliveryId() {
            // Null when DeliveryId was absent.
            return deliveryId;
        }

        /**
         * Sets the value of the deliveryId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDeliveryId(String value) {
            // Null omits DeliveryId.
            this.deliveryId = value;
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
            // Pass this value as RetrievalId in a DeliveryDataRetrievalRequest to query the state
            // of the same message.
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
            // Null omits RetrievalId.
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
            // Matches the ResultId the sender uses to group attachments, and can be used to filter
            // this message from others.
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
            // Null omits ResultId.
            this.resultId = value;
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
            // Null when the element was absent. An empty list instead means the wrapper was
            // present but had no items.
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
            // Replaces the whole wrapper, together with its list.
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
         *         &lt;element name="Attachment" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="FileName" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString"/>
         *                   &lt;element name="Accepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
         *                   &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "attachment" })
        public static class Attachments {

            // Items are kept in document order. The schema sets no upper bound on their number.
            @XmlElement(name = "Attachment")
            protected List<Attachment> attachment;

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
             * {@link Attachment }
             * 
             * 
             */
            public List<Attachment> getAttachment() {
                // Created on first access, so the result is never null even when no Attachment
                // elements were read.
                if (attachment == null) {
                    attachment = new ArrayList<Attachment>();
                }
                // Returns the live list. Changes to it are marshalled with the response.
                return this.attachment;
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
             *         &lt;element name="FileName" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString"/>
             *         &lt;element name="Accepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
             *         &lt;element name="Information" type="{http://www.vero.fi/xmlschema/ApiTaMo}NonZeroLengthString" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "fileName", "accepted", "information" })
            public static class Attachment {

                /**
                 * 
                 * 			Name of the reporting file
                 * 			Possible values are: String object containing English
                 * 			alphabets, numbers and special characters.
                 * 			Please note, that special characters should be
                 * 			allowed in the same manner as in Windows file
                 * 			naming conventions.
                 *           
                 */
                @XmlElement(name = "FileName", required = true)
                protected String fileName;
                // Optional in the schema but primitive, so a missing Accepted reads as false.
                @XmlElement(name = "Accepted")
                protected boolean accepted;
                /**
                 * 
                 * 			Information related to processing / acceptance
                 * 			of this reporting file.
                 * 			Possible values are: String object containing
                 * 			a code integer and/or other information.
                 *           
                 */
                @XmlElement(name = "Information")
                protected String information;

                /**
                 * Gets the value of the fileName property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getFileName() {
                    // Required in the schema, but null if the element was missing.
                    return fileName;
                }

                /**
                 * Sets the value of the fileName property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setFileName(String value) {
                    // Null leaves out the required FileName element.
                    this.fileName = value;
                }

                /**
                 * Gets the value of the accepted property.
                 * 
                 */
                public boolean isAccepted() {
                    // Cannot tell "not accepted" apart from "not reported".
                    return accepted;
                }

                /**
                 * Sets the value of the accepted property.
                 * 
                 */
                public void setAccepted(boolean value) {
                    // Always marshalled, even when it was never set.
                    this.accepted = value;
                }

                /**
                 * Gets the value of the information property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getInformation() {
                    // Per-file processing text, which may start with a code integer.
                    return information;
                }

                /**
                 * Sets the value of the information property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setInformation(String value) {
                    // Null omits Information for this file.
                    this.information = value;
                }

            }

        }

    }

}
