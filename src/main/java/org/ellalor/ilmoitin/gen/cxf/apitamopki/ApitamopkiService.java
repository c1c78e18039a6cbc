/*
 * Client-side entry point that builds a JAX-WS Service for the service QName and hands out typed
 * proxies for its single port. Class loading runs the static block once, resolving the WSDL from
 * the classpath into WSDL_LOCATION. The constructors that take no URL fall back to that value,
 * while the others let a caller name another WSDL or service. Proxies come from getApitamopkiPort,
 * which pairs the port QName with the ApitamopkiType interface.
 */
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ApitamopkiService", 
                  wsdlLocation = "classpath:wsdl/ApitamoPKI.wsdl",
                  targetNamespace = "http://www.vero.fi/xmlschema/ApiTaMo") 
public class ApitamopkiService extends Service {

    /**
     * Null when the WSDL resource is absent from the classpath; being final, it is set once and
     * the lookup is never retried.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.vero.fi/xmlschema/ApiTaMo", "ApitamopkiService");
    public final static QName ApitamopkiPort = new QName("http://www.vero.fi/xmlschema/ApiTaMo", "ApitamopkiPort");
    static {
        URL url = ApitamopkiService.class.getClassLoader().getResource("wsdl/ApitamoPKI.wsdl");
        // A missing resource is only logged at INFO level; class loading still completes and
        // WSDL_LOCATION is left null.
        if ( url == null) {
            Logger.getLogger(ApitamopkiService.class.getName()).log(Level.INFO,
                    "Can not initialize the default wsdl from {0}", "classpath:wsdl/ApitamoPKI.wsdl");
        }        
        
        WSDL_LOCATION = url;
    }

    public ApitamopkiService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ApitamopkiService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ApitamopkiService() {        
        super(WSDL_LOCATION, SERVICE);
    }
    
    public ApitamopkiService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public ApitamopkiService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ApitamopkiService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     *
     * @return
     *     returns ApitamopkiType
     */
    @WebEndpoint(name = "ApitamopkiPort")
    public ApitamopkiType getApitamopkiPort() {
        // The port QName must match a port of the service in the loaded WSDL; the overload below
        // also applies the given features to the proxy.
        return super.getPort(ApitamopkiPort, ApitamopkiType.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ApitamopkiType
     */
    @WebEndpoint(name = "ApitamopkiPort")
    public ApitamopkiType getApitamopkiPort(WebServiceFeature... features) {
        return super.getPort(ApitamopkiPort, ApitamopkiType.class, features);
    }

}
