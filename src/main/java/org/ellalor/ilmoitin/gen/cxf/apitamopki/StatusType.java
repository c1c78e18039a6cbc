package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *    		StatusType gives information about the processing/acceptance status of the message.
 *        
 * 
 * <p>Java class for StatusType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="StatusType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Ok"/>
 *     &lt;enumeration value="Wait"/>
 *     &lt;enumeration value="Error"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "StatusType")
@XmlEnum
public enum StatusType {

    /**
     * All ok.
     */
    @XmlEnumValue("Ok")
    OK("Ok"),
    /**
     * Uploaded and waiting.
     */
    @XmlEnumValue("Wait")
    WAIT("Wait"),
    /**
     * Error.
     */
    @XmlEnumValue("Error")
    ERROR("Error");
    private final String value;

    StatusType(String v) {
        value = v;
    }

    /**
     * Returns the XML form, for example "Ok", which differs from name() "OK".
     */
    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "Wait" gives WAIT, while "WAIT" or null throw IllegalArgumentException.
     */
    public static StatusType fromValue(String v) {
        for (StatusType c : StatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
