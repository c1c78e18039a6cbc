package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 		The following languages are supported in the exchange messages, i.e. user messages and errors.
 * 		Possible values are; "fi" - Finnish, "sv" - Swedish and "en" - English.
 *       
 * 
 * <p>Java class for LanguageType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="LanguageType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="fi"/>
 *     &lt;enumeration value="sv"/>
 *     &lt;enumeration value="en"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LanguageType")
@XmlEnum
public enum LanguageType {

    /**
     * Finnish language.
     */
    @XmlEnumValue("fi")
    FI("fi"),
    /**
     * Swedish language.
     */
    @XmlEnumValue("sv")
    SV("sv"),
    /**
     * English language.
     */
    @XmlEnumValue("en")
    EN("en");
    private final String value;

    LanguageType(String v) {
        value = v;
    }

    /**
     * Returns the XML form, which is lower case, "fi" for FI, not name().
     */
    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match: "sv" gives SV, while "SV", "" or null throw
     * IllegalArgumentException.
     */
    public static LanguageType fromValue(String v) {
        for (LanguageType c : LanguageType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
