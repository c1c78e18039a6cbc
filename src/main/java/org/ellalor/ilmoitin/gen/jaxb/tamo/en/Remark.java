package org.ellalor.ilmoitin.gen.jaxb.tamo.en;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the Remark element of a Form.
 *
 */
@XmlType(name = "")
@XmlRootElement(name = "Remark")
public class Remark {

}
