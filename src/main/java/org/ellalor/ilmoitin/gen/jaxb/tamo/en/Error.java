package org.ellalor.ilmoitin.gen.jaxb.tamo.en;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the Error element of a Form.
 *
 */
@XmlType(name = "")
@XmlRootElement(name = "Error")
public class Error {

}
