package org.ellalor.ilmoitin.gen.jaxb.tamo.en;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>Holds the text content of the CheckupResult element and its
 * filing, reports, correct, errors and remarks attributes.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "content"
})
@XmlRootElement(name = "CheckupResult")
public class CheckupResult {

    // The element's text body maps here. With @XmlValue the class can hold attributes but no child
    // elements, so any new field must also be an attribute.
    @XmlValue
    protected String content;
    // The package schema sets no attribute form, so these attributes are read and written without
    // a namespace.
    @XmlAttribute(name = "filing")
    protected String filing;
    // Counts are boxed so that an absent attribute stays null instead of reading as 0. Callers
    // must check for null before unboxing.
    @XmlAttribute(name = "reports")
    protected Integer reports;
    // Nothing here ties correct, errors and remarks to reports; any combination is kept as given.
    @XmlAttribute(name = "correct")
    protected Integer correct;
    @XmlAttribute(name = "errors")
    protected Integer errors;
    @XmlAttribute(name = "remarks")
    protected Integer remarks;

    /**
     * Gets the value of the content property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the filing property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFiling() {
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
        this.filing = value;
    }

    /**
     * Gets the value of the reports property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getReports() {
        return reports;
    }

    /**
     * Sets the value of the reports property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setReports(Integer value) {
        this.reports = value;
    }

    /**
     * Gets the value of the correct property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCorrect() {
        return correct;
    }

    /**
     * Sets the value of the correct property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCorrect(Integer value) {
        this.correct = value;
    }

    /**
     * Gets the value of the errors property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getErrors() {
        return errors;
    }

    /**
     * Sets the value of the errors property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setErrors(Integer value) {
        this.errors = value;
    }

    /**
     * Gets the value of the remarks property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRemarks() {
        return remarks;
    }

    /**
     * Sets the value of the remarks property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRemarks(Integer value) {
        this.remarks = value;
    }

}
