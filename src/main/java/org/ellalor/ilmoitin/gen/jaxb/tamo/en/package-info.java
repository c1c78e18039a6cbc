/**
 * Places this package's XML elements, nested ones included, in the namespace declared here.
 */
@XmlSchema(namespace = "http://www.vero.fi/xmlschema/TaMoResult", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ellalor.ilmoitin.gen.jaxb.tamo.en;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
