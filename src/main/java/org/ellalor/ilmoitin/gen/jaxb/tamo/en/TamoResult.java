package org.ellalor.ilmoitin.gen.jaxb.tamo.en;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <sequence>
 *       <element ref="{}CheckupResult"/>
 *       <element name="Forms" minOccurs="0">
 *         <complexType>
 *           <complexContent>
 *             <sequence>
 *               <element ref="{}Form" maxOccurs="unbounded" minOccurs="0"/>
 *             </sequence>
 *           </complexContent>
 *         </complexType>
 *       </element>
 *     </sequence>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkupResult",
        "forms"
})
@XmlRootElement(name = "TamoResult")
public class TamoResult {

    // This is marked required only for the schema; the setter accepts null and nothing here checks
    // it.
    @XmlElement(name = "CheckupResult", required = true)
    protected CheckupResult checkupResult;
    // This wrapper is optional. Null means the Forms element was absent, which differs from a
    // Forms element that is present but holds an empty list.
    @XmlElement(name = "Forms")
    protected Forms forms;

    /**
     * Gets the value of the checkupResult property.
     *
     * @return
     *     possible object is
     *     {@link CheckupResult }
     *
     */
    public CheckupResult getCheckupResult() {
        // This may be null if the document lacked CheckupResult or the value was never set.
        return checkupResult;
    }

    /**
     * Sets the value of the checkupResult property.
     *
     * @param value
     *     allowed object is
     *     {@link CheckupResult }
     *
     */
    public void setCheckupResult(CheckupResult value) {
        this.checkupResult = value;
    }

    /**
     * Gets the value of the forms property.
     *
     * @return
     *     possible object is
     *     {@link TamoResult.Forms }
     *
     */
    public Forms getForms() {
        return forms;
    }

    /**
     * Sets the value of the forms property.
     *
     * @param value
     *     allowed object is
     *     {@link TamoResult.Forms }
     *
     */
    public void setForms(Forms value) {
        this.forms = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <sequence>
     *       <element ref="{}Form" maxOccurs="unbounded" minOccurs="0"/>
     *     </sequence>
     *   </complexContent>
     * </complexType>
     * }</pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "form"
    })
    public static class Forms {

        // Each Form child becomes one list entry, kept in document order.
        @XmlElement(name = "Form")
        protected List<Form> form;

        /**
         * Gets the value of the form property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the form property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getForm().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Form }
         *
         *
         */
        public List<Form> getForm() {
            // The list is created on first access so the getter never returns null. A read-only
            // call still leaves an empty list behind. With no setter, callers change the content
            // through the returned list.
            if (form == null) {
                form = new ArrayList<Form>();
            }
            return this.form;
        }

    }

}
