/*
 * Command-line harness that calls each of the two operations once through a proxy and prints the
 * outcome. It first picks a WSDL location, then builds ApitamopkiService with it and the service
 * QName and obtains the port. It runs the retrieval call before the send call, each in its own
 * block, so a FaultMessage from one does not skip the other.
 */
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class ApitamopkiType_ApitamopkiPort_Client {

    private static final QName SERVICE_NAME = new QName("http://www.vero.fi/xmlschema/ApiTaMo", "ApitamopkiService");

    private ApitamopkiType_ApitamopkiPort_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = ApitamopkiService.WSDL_LOCATION;
        // An optional first argument overrides the classpath WSDL: an existing file path becomes a
        // file URL, and anything else is parsed as a URL.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {  
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // On a malformed URL the trace is printed and wsdlURL keeps the classpath default.
                // For example, args[0] = "nofile" with no such file has no protocol and ends here.
                e.printStackTrace();
            }
        }
      
        ApitamopkiService ss = new ApitamopkiService(wsdlURL, SERVICE_NAME);
        ApitamopkiType port = ss.getApitamopkiPort();  
        
        {
        System.out.println("Invoking retrievalOperation...");
        org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalRequest _retrievalOperation_parameters = null;
        try {
            org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse _retrievalOperation__return = port.retrievalOperation(_retrievalOperation_parameters);
            System.out.println("retrievalOperation.result=" + _retrievalOperation__return);

        } catch (FaultMessage e) { 
            System.out.println("Expected exception: FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking sendOperation...");
        org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendRequest _sendOperation_parameters = null;
        try {
            org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse _sendOperation__return = port.sendOperation(_sendOperation_parameters);
            System.out.println("sendOperation.result=" + _sendOperation__return);

        } catch (FaultMessage e) { 
            System.out.println("Expected exception: FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }

        System.exit(0);
    }

}
