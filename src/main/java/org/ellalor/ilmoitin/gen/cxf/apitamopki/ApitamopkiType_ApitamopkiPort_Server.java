/*
 * Publishes an ApitamopkiPortImpl at a fixed HTTPS address through Endpoint.publish in the
 * constructor. main then keeps the process up for 5 * 60 * 1000 = 300000 ms, five minutes, before
 * exiting.
 */
package org.ellalor.ilmoitin.gen.cxf.apitamopki;

import javax.xml.ws.Endpoint;

public class ApitamopkiType_ApitamopkiPort_Server {

    protected ApitamopkiType_ApitamopkiPort_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ApitamopkiPortImpl();
        String address = "https://api.ilmoitin.fi/wsapp/apitamopki";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ApitamopkiType_ApitamopkiPort_Server();
        System.out.println("Server ready...");
        
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
