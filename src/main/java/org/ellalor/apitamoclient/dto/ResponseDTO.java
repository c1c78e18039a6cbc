package org.ellalor.apitamoclient.dto;

import java.io.File;

import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse;
import org.ellalor.ilmoitin.gen.jaxb.tamo.en.CheckupResult;

/**
 * Outcome of one send or retrieval call. An empty errorField means the call was made; otherwise
 * it names the form field whose check failed.
 */
public class ResponseDTO {

	public DeliveryDataSendResponse sendResponse;
	public DeliveryDataRetrievalResponse retrResponse;
	/** HTTP response code, -1 when no response arrived */
	public int resCode = -1;
	public String errorField;
	/** The saved result file, or null */
	public File result;
	public CheckupResult checkupResult;
}
