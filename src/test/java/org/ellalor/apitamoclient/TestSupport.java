package org.ellalor.apitamoclient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.ellalor.apitamoclient.util.Props;
import org.ellalor.apitamoclient.util.Utils;
import org.ellalor.stubs.StandInServer;

/**
 * Starts the stand-in service once for all tests, at the address of the dev settings.
 */
public final class TestSupport {

	/** Two reports, one of them with a remark (an empty value) */
	public static final String MATERIAL = "000:VSAPUVAL\n010:123\n020:\n999:1\n000:VSAPUVAL\n010:456\n999:2\n";

	private static boolean started;

	private TestSupport() {
	}

	public static synchronized void startStandIn() throws Exception {
		if (!started) {
			StandInServer.start(8443);
			started = true;
		}
	}

	/** A client built from an environment's settings, as the window builds it */
	public static ApitamopkiClient client(String environment, String alias) throws Exception {
		Props.init(environment);
		return new ApitamopkiClient(Utils.getWsdl(), Props.get("key.store.jks"), Props.get("key.store.pwd"), alias,
				Props.get("key.store.alias.pwd"), Props.get("trust.store.jks"), Props.get("trust.store.pwd"),
				Props.get("accept.host"), Props.getTimeoutConn(), Props.getTimeoutRead());
	}

	public static File write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}
}
