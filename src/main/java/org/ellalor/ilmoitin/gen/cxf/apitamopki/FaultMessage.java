/*
 * Checked exception that both operations declare; @WebFault ties it to the FaultInfo element,
 * which ObjectFactory binds to a plain string. That string is kept in faultInfo, which stays null
 * unless a constructor taking a faultInfo argument is used.
 */
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.ws.WebFault;

@WebFault(name = "FaultInfo", targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo")
public class FaultMessage extends Exception {
    
    private String faultInfo;

    public FaultMessage() {
        super();
    }
    
    public FaultMessage(String message) {
        super(message);
    }
    
    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public FaultMessage(String message, String faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, String faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public String getFaultInfo() {
        return this.faultInfo;
    }
}
