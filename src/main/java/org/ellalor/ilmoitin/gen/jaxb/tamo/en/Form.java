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
 *       <element name="Errors" minOccurs="0">
 *         <complexType><sequence><element ref="{}Error" maxOccurs="unbounded" minOccurs="0"/></sequence></complexType>
 *       </element>
 *       <element name="Remarks" minOccurs="0">
 *         <complexType><sequence><element ref="{}Remark" maxOccurs="unbounded" minOccurs="0"/></sequence></complexType>
 *       </element>
 *     </sequence>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "errors",
        "remarks"
})
@XmlRootElement(name = "Form")
public class Form {

    @XmlElement(name = "Errors")
    protected Errors errors;
    @XmlElement(name = "Remarks")
    protected Remarks remarks;

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "error"
    })
    public static class Errors {

        @XmlElement(name = "Error")
        protected List<Error> error = new ArrayList<Error>();

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "remark"
    })
    public static class Remarks {

        @XmlElement(name = "Remark")
        protected List<Remark> remark = new ArrayList<Remark>();

    }

}
