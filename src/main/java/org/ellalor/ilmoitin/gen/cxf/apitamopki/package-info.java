/**
 * Sets the package's target namespace and makes locally declared elements namespace-qualified in
 * XML.
 */
@XmlSchema(namespace = "http://www.vero.fi/xmlschema/ApiTaMo", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
