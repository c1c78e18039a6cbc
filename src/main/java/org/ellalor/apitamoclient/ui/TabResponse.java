/*
 * Attaches the response tab's button handlers: one clears both result columns, and the other opens
 * the file named in resFile with the desktop's default application.
 */
package org.ellalor.apitamoclient.ui;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import org.apache.pivot.wtk.Button;
import org.apache.pivot.wtk.ButtonPressListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TabResponse {

	private static final Logger log = LoggerFactory.getLogger(TabResponse.class);

	/**
	 * Constructor
	 *
	 * @param ui Apitamopki client ui
	 */
	public TabResponse(ApitamopkiClientUI ui) {
		// resClearPB
		ui.resClearPB.getButtonPressListeners().add(new ButtonPressListener() {
			@Override
			public void buttonPressed(Button button) {
				ui.resLeft.setText("");
				ui.resRight.setText("");
			}
		});

		// resOpenPB
		ui.resOpenPB.getButtonPressListeners().add(new ButtonPressListener() {
			@Override
			public void buttonPressed(Button button) {
				// An empty or extension-less path gives NONE, so nothing is opened when no result
				// file was recorded; failures to open go to the status bar.
				if (!"NONE".equals(ui.action.getExtension(ui.resFile.getText()))) {
					try {
						Desktop.getDesktop().open(new File(ui.resFile.getText()));
					} catch (IOException e) {
						ui.action.handleException(e);
					}
				}
			}
		});
	}

}
