/*
 * Runs the send and retrieval operations from the client window and writes their outcomes back
 * into it. Each public operation clears the previous error flags and status, resolves the chosen
 * language, pushes the current connection settings onto the client held by the window, and calls
 * that client. It then either fills the response tab and switches to it, or flags the form field
 * that the response names as wrong. Results are shown as two text columns, labels on the left and
 * values on the right, kept in step line for line. handleException writes a caught exception to
 * the log and the status bar.
 */
package org.ellalor.apitamoclient.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.pivot.wtk.Form;
import org.apache.pivot.wtk.MessageType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.ellalor.apitamoclient.dto.ResponseDTO;
import org.ellalor.apitamoclient.util.Const;
import org.ellalor.apitamoclient.util.Utils;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataRetrievalResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.DeliveryDataSendResponse;
import org.ellalor.ilmoitin.gen.cxf.apitamopki.LanguageType;

public class ApitamopkiClientUIAction {

	private static final Logger log = LoggerFactory.getLogger(ApitamopkiClientUIAction.class);

	/**
	 * Window whose widgets, connection settings and client (apitamo) these methods read and write.
	 */
	private ApitamopkiClientUI ui;
	/**
	 * Language code set by the last setLanguage call; each operation overwrites it before it is
	 * sent.
	 */
	private String language;

	/**
	 * Constructor
	 *
	 * @param ui ApitamopkiClientUI
	 */
	public ApitamopkiClientUIAction(ApitamopkiClientUI ui) {
		this.ui = ui;
	}

	/**
	 * sendOperation
	 *
	 * @throws FileNotFoundException FileNotFoundException
	 */
	public void sendOperation() throws FileNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("sendOperation() - begin.");
		}
		// Removes error flags left by an earlier failed send, so only this run's error field, if
		// any, ends up marked.
		Form.setFlag(ui.materialBP, (Form.Flag) null);
		Form.setFlag(ui.sendLanguageBP, (Form.Flag) null);
		Form.setFlag(ui.emailBP, (Form.Flag) null);
		Form.setFlag(ui.attachButtonBP, (Form.Flag) null);
		// Cleared so the response tab's open button has no stale path; setSendResponse refills it
		// only when a result file exists.
		ui.resFile.setText("");
		ui.status.setText("");
		// Expects a button in the send language group to be selected; its button data is the key
		// that setLanguage looks up.
		setLanguage(ui.sendLanguageBG.getSelection().getButtonData().toString());
		// Must run before the service call, so that the client uses the keystore, truststore, host
		// and timeout values now held by the window.
		setServiceInfo();
		// A set, so a path checked twice is sent once; the order of the paths is not kept.
		Set<String> files = new HashSet<>();
		if (!ui.attachLV.getListData().isEmpty()) {
			// Only checked list items are sent; unchecked ones stay in the list but are left out.
			for (int i = 0; i < ui.attachLV.getListData().getLength(); i++) {
				if (ui.attachLV.isItemChecked(i)) {
					files.add(((File) ui.attachLV.getListData().get(i)).getAbsolutePath());
				}
			}
		}
		ResponseDTO dto = ui.apitamo.sendOperation(language, ui.emails.getText(), ui.backgroundCB.isSelected(),
				ui.material.getText(), files, ui.sendResult.getText());
		// An empty errorField is taken as success: the response is shown and the response tab
		// opened. Otherwise errorField names the field to flag.
		if (Utils.isEmpty(dto.errorField)) {
			setSendResponse(dto);
			ui.tabs.setSelectedIndex(Const.TAB_RESPONSE);
		} else {
			Form.Flag flag = new Form.Flag(MessageType.ERROR);
			switch (dto.errorField) {
			case "materialBP":
				Form.setFlag(ui.materialBP, flag);
				Form.setFlag(ui.attachButtonBP, flag);
				break;
			case "sendLanguageBP":
				Form.setFlag(ui.sendLanguageBP, flag);
				break;
			case "emailBP":
				Form.setFlag(ui.emailBP, flag);
				break;
			case "attachButtonBP":
				Form.setFlag(ui.attachButtonBP, flag);
				break;
			// An unrecognised field name flags nothing, but the status text below is still set.
			default:
				break;
			}
			// The error text is read from the send result, so sendResponse and its result are
			// dereferenced here even on error.
			ui.status.setText(dto.sendResponse.getResult().getInformation());
		}
		if (log.isDebugEnabled()) {
			log.debug("sendOperation() - end.");
		}
	}

	/**
	 * setSendResponse
	 *
	 * @param dto ResponseDTO
	 */
	private void setSendResponse(ResponseDTO dto) {
		if (log.isDebugEnabled()) {
			log.debug("setSendResponse() - begin.");
		}
		// Each label appended to sbLeft is paired with exactly one value line in sbRight, so the
		// two text areas line up row by row; every branch below keeps that pairing.
		StringBuilder sbLeft = new StringBuilder(256);
		StringBuilder sbRight = new StringBuilder(256);

		DeliveryDataSendResponse.Result res = dto.sendResponse.getResult();

		sbLeft.append("Aineisto").append(Const.SYS_LF);
		sbRight.append(res.getFiling()).append(Const.SYS_LF);

		sbLeft.append("Aikaleima").append(Const.SYS_LF);
		// The timestamp is shown in its XML lexical form.
		sbRight.append(res.getTimestamp().toXMLFormat()).append(Const.SYS_LF);

		sbLeft.append("Hyväksytty").append(Const.SYS_LF);
		sbRight.append(res.isAccepted()).append(Const.SYS_LF);

		// Checkup counts come right after the acceptance row here, whereas the retrieval view adds
		// them last.
		setTamoResult(dto, sbLeft, sbRight);

		// Optional rows are added only when their value is non-empty, so no label appears with a
		// blank value.
		if (!Utils.isEmpty(res.getCheckSum())) {
			sbLeft.append("Tarkistussumma").append(Const.SYS_LF);
			sbRight.append(res.getCheckSum()).append(Const.SYS_LF);
		}

		if (!Utils.isEmpty(res.getDeliveryId())) {
			sbLeft.append("Ilmoitustunniste").append(Const.SYS_LF);
			sbRight.append(res.getDeliveryId()).append(Const.SYS_LF);
		}

		if (!Utils.isEmpty(res.getRetrievalId())) {
			sbLeft.append("Noutotunniste").append(Const.SYS_LF);
			sbRight.append(res.getRetrievalId()).append(Const.SYS_LF);
		}

		if (!Utils.isEmpty(res.getResultId())) {
			sbLeft.append("Tulostunniste").append(Const.SYS_LF);
			sbRight.append(res.getResultId()).append(Const.SYS_LF);
		}

		if (!Utils.isEmpty(res.getInformation())) {
			sbLeft.append("Info").append(Const.SYS_LF);
			sbRight.append(res.getInformation()).append(Const.SYS_LF);
		}

		// A blank row in both columns opens the attachment block. For two attachments without
		// information, the left column gets Liitteet and three blank lines, and the right gets
		// name, accepted, name, accepted, which is four rows each.
		if (res.getAttachments() != null && !res.getAttachments().getAttachment().isEmpty()) {
			sbLeft.append(Const.SYS_LF);
			sbRight.append(Const.SYS_LF);
			int i = 0;
			for (DeliveryDataSendResponse.Result.Attachments.Attachment at : res.getAttachments().getAttachment()) {
				if (i == 0) {
					sbLeft.append("Liitteet").append(Const.SYS_LF);
				} else {
					sbLeft.append(Const.SYS_LF);
				}
				sbRight.append(at.getFileName()).append(Const.SYS_LF);
				sbLeft.append(Const.SYS_LF);
				sbRight.append("    Hyväksytty").append(": ").append(at.isAccepted()).append(Const.SYS_LF);
				// An information line is indented under its attachment and gets a blank left row
				// to stay aligned.
				if (at.getInformation() != null && !at.getInformation().isEmpty()) {
					sbLeft.append(Const.SYS_LF);
					sbRight.append("    Info: ").append(at.getInformation()).append(Const.SYS_LF);
				}
				i++;
			}
		}

		ui.resLeft.setText(sbLeft.toString());
		ui.resRight.setText(sbRight.toString());

		// The path is shown only when the result file exists on disk, and this is the path the
		// response tab's open button uses.
		if (dto.result != null && dto.result.exists()) {
			ui.resFile.setText(dto.result.getAbsolutePath());
		}
		// defaultString turns a missing information value into an empty string before it is shown.
		ui.status.setText(StringUtils.defaultString(dto.sendResponse.getResult().getInformation()));
		if (log.isDebugEnabled()) {
			log.debug("setSendResponse() - end.");
		}
	}

	/**
	 * retrievalOperation
	 *
	 * @throws FileNotFoundException
	 */
	public void retrievalOperation() throws FileNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("retrievalOperation() - begin.");
		}
		Form.setFlag(ui.retrBP, (Form.Flag) null);
		Form.setFlag(ui.retrLanguageBP, (Form.Flag) null);
		Form.setFlag(ui.retrIdBP, (Form.Flag) null);
		ui.resFile.setText("");
		ui.status.setText("");
		setLanguage(ui.retrLanguageBG.getSelection().getButtonData().toString());
		setServiceInfo();
		// With no output location entered, the working directory is filled in; this path is passed
		// as the last argument of the retrieval call.
		if (Utils.isEmpty(ui.retrResult.getText())) {
			ui.retrResult.setText(getWorkDir().getAbsolutePath());
		}
		// The selected radio button decides whether the same id is sent as the retrieval id or the
		// result id. The other stays null, and both are null if neither button is selected.
		String retrievalId = (ui.retrMaterialRB.isSelected()) ? ui.retrId.getText() : null;
		String resultId = (ui.retrResultRB.isSelected()) ? ui.retrId.getText() : null;
		ResponseDTO dto = ui.apitamo.retrievalOperation(language, retrievalId, resultId, ui.retrResult.getText());
		if (Utils.isEmpty(dto.errorField)) {
			setRetrievalResponse(dto);
			ui.tabs.setSelectedIndex(Const.TAB_RESPONSE);
		} else {
			Form.Flag flag = new Form.Flag(MessageType.ERROR);
			switch (dto.errorField) {
			case "retrLanguageBP":
				Form.setFlag(ui.retrLanguageBP, flag);
				break;
			case "retrIdBP":
				Form.setFlag(ui.retrIdBP, flag);
				break;
			default:
				break;
			}
			ui.status.setText(dto.retrResponse.getInformation());
		}
		if (log.isDebugEnabled()) {
			log.debug("retrievalOperation() - end.");
		}
	}

	/**
	 * setRetrievalResponse
	 *
	 * @param dto ResponseDTO
	 */
	private void setRetrievalResponse(ResponseDTO dto) {
		if (log.isDebugEnabled()) {
			log.debug("setRetrievalResponse() - begin.");
		}
		StringBuilder sbLeft = new StringBuilder(256);
		StringBuilder sbRight = new StringBuilder(256);

		DeliveryDataRetrievalResponse response = dto.retrResponse;

		sbLeft.append("Aineisto").append(Const.SYS_LF);
		sbRight.append(response.getFiling()).append(Const.SYS_LF);

		sbLeft.append("Aikaleima").append(Const.SYS_LF);
		sbRight.append(response.getTimestamp().toXMLFormat()).append(Const.SYS_LF);

		// Status is optional; value() gives its string form.
		if (response.getStatus() != null) {
			sbLeft.append("Tila").append(Const.SYS_LF);
			sbRight.append(response.getStatus().value()).append(Const.SYS_LF);
		}

		if (!Utils.isEmpty(response.getRetrievalId())) {
			sbLeft.append("Ilmoitustunniste").append(Const.SYS_LF);
			sbRight.append(response.getRetrievalId()).append(Const.SYS_LF);
		}

		if (!Utils.isEmpty(response.getResultId())) {
			sbLeft.append("Tulostunniste").append(Const.SYS_LF);
			sbRight.append(response.getResultId()).append(Const.SYS_LF);
		}

		// Only a non-empty information text replaces the status; otherwise the status keeps what
		// retrievalOperation left there.
		if (!Utils.isEmpty(response.getInformation())) {
			sbLeft.append("Info").append(Const.SYS_LF);
			sbRight.append(response.getInformation()).append(Const.SYS_LF);
			ui.status.setText(response.getInformation());
		}

		// Checkup rows come last in the retrieval view.
		setTamoResult(dto, sbLeft, sbRight);

		ui.resLeft.setText(sbLeft.toString());
		ui.resRight.setText(sbRight.toString());
		if (dto.result != null && dto.result.exists()) {
			ui.resFile.setText(dto.result.getAbsolutePath());
		}
		if (log.isDebugEnabled()) {
			log.debug("setRetrievalResponse() - end.");
		}
	}

	/**
	 * setLanguage maps the selected language to a language code
	 *
	 * @param lang String
	 */
	private void setLanguage(String lang) {
		try {
			// Const.LANG maps the button data to a code, and fromValue checks that code against
			// LanguageType. If it throws IllegalArgumentException, the status says so and the
			// language falls back to fi.
			language = LanguageType.fromValue(Const.LANG.get(lang)).value();
		} catch (IllegalArgumentException ex) {
			ui.status.setText("Virheellinen kielikoodi.");
			language = "fi";
		}
	}

	/**
	 * setServiceInfo
	 *
	 * @throws FileNotFoundException
	 */
	private void setServiceInfo() throws FileNotFoundException {
		// Refreshes ui.wsdl and copies the current connection settings onto the existing client
		// instead of building a new one, so ui.apitamo must already exist.
		ui.wsdl = Utils.getWsdl();
		ui.apitamo.setKsJks(ui.ksJks);
		ui.apitamo.setKsPwd(ui.ksPwd);
		ui.apitamo.setKsAlias(ui.ksAlias);
		ui.apitamo.setKsAliasPwd(ui.ksAliasPwd);
		ui.apitamo.setTsJks(ui.tsJks);
		ui.apitamo.setTsPwd(ui.tsPwd);
		ui.apitamo.setAcceptHost(ui.acceptHost);
		ui.apitamo.setConnTimeout(ui.connTimeout);
		ui.apitamo.setReadTimeout(ui.readTimeout);
	}

	/**
	 * getWorkDir determines working directory
	 *
	 * @return File
	 */
	public File getWorkDir() {
		// Resolves a relative name against the process's current directory and returns its parent,
		// which is that directory; the file is never created or checked.
		return new File("SafeToDelete.tmp").getAbsoluteFile().getParentFile();
	}

	/**
	 * getExtension get extension for file name
	 *
	 * @param fileName file name
	 * @return String extension
	 */
	public String getExtension(String fileName) {
		String extension = null;
		if (fileName != null && !fileName.isEmpty()) {
			// Returns the text from the last dot on, upper-cased with the dot kept: report.xml
			// gives .XML. A null, empty or dot-less name gives NONE, which the response tab uses
			// to skip opening.
			int i = fileName.lastIndexOf('.');
			if (i != -1) {
				extension = fileName.substring(i).toUpperCase();
			}
		}
		if (extension == null) {
			extension = "NONE";
		}
		return extension;
	}

	/**
	 * handleException for logging and status bar
	 *
	 * @param e Exception
	 */
	public void handleException(Exception e) {
		// Logs the full stack trace but shows only the message, or an empty status when the
		// exception has none.
		log.error(ExceptionUtils.getFullStackTrace(e));
		ui.status.setText(e.getMessage() != null ? e.getMessage() : "");
	}

	/**
	 * setTamoResult sets checkup result to UI.
	 *
	 * @param dto ResponseDTO
	 * @param sbLeft StringBuilder
	 * @param sbRight StringBuilder
	 */
	private void setTamoResult(ResponseDTO dto, StringBuilder sbLeft, StringBuilder sbRight) {
		// Checkup rows are added only when a checkup result exists; the reports row is then always
		// added, the other three only when not null.
		if (dto.checkupResult != null) {
			sbLeft.append("Ilmoituksia").append(Const.SYS_LF);
			sbRight.append(dto.checkupResult.getReports()).append(Const.SYS_LF);

			if (dto.checkupResult.getCorrect() != null) {
				sbLeft.append("Oikeellisia").append(Const.SYS_LF);
				sbRight.append(dto.checkupResult.getCorrect()).append(Const.SYS_LF);
			}

			if (dto.checkupResult.getErrors() != null) {
				sbLeft.append("Virheellisiä").append(Const.SYS_LF);
				sbRight.append(dto.checkupResult.getErrors()).append(Const.SYS_LF);
			}

			if (dto.checkupResult.getRemarks() != null) {
				sbLeft.append("Huomautuksia").append(Const.SYS_LF);
				sbRight.append(dto.checkupResult.getRemarks()).append(Const.SYS_LF);
			}
		}
	}
}
