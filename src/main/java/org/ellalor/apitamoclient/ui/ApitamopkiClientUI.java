/*
 * Starts a Pivot desktop application. startup reads the window from the BXML resource and binds
 * the @BXML fields. It then builds the action, MainMenu and TabResponse around this instance and
 * wires the send and retrieval tabs before the window opens. Fields are package-private, so those
 * helpers and the tests read and set components and connection settings directly. The send and
 * retrieval buttons pass their work to the action, and any exception from them goes to
 * action.handleException instead of leaving the listener. Chosen attachments collect in one list
 * that the list view shows.
 */
package org.ellalor.apitamoclient.ui;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.function.Consumer;

import org.apache.pivot.beans.BXML;
import org.apache.pivot.beans.BXMLSerializer;
import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.List;
import org.apache.pivot.collections.Map;
import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Application;
import org.apache.pivot.wtk.BoxPane;
import org.apache.pivot.wtk.Button;
import org.apache.pivot.wtk.ButtonGroup;
import org.apache.pivot.wtk.Checkbox;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.DropAction;
import org.apache.pivot.wtk.FileBrowserSheet;
import org.apache.pivot.wtk.Label;
import org.apache.pivot.wtk.ListView;
import org.apache.pivot.wtk.Manifest;
import org.apache.pivot.wtk.Menu;
import org.apache.pivot.wtk.PushButton;
import org.apache.pivot.wtk.RadioButton;
import org.apache.pivot.wtk.TabPane;
import org.apache.pivot.wtk.TextArea;
import org.apache.pivot.wtk.TextInput;
import org.apache.pivot.wtk.Window;
import org.ellalor.apitamoclient.ApitamopkiClient;
import org.ellalor.apitamoclient.util.Const;
import org.ellalor.apitamoclient.util.Props;

/**
 * The desktop client. Loads its window from ApitamopkiClientUI.bxml, holds the components and the
 * connection settings that MainMenu, TabResponse and ApitamopkiClientUIAction use, and joins the
 * send and retrieval tabs to the action.
 */
public class ApitamopkiClientUI extends Application.Adapter {

	@BXML Window window;
	@BXML Menu menuEnv;
	@BXML Menu menuCrt;
	@BXML Menu menuLog;
	@BXML Button crtInfo;
	@BXML Label status;
	@BXML TabPane tabs;

	// Send tab
	@BXML BoxPane materialBP;
	@BXML TextInput material;
	@BXML PushButton materialPB;
	@BXML BoxPane sendLanguageBP;
	@BXML ButtonGroup sendLanguageBG;
	@BXML BoxPane emailBP;
	@BXML TextInput emails;
	@BXML Checkbox backgroundCB;
	@BXML BoxPane attachButtonBP;
	@BXML PushButton attachPB;
	@BXML ListView attachLV;
	@BXML TextInput sendResult;
	@BXML PushButton sendPB;

	// Retrieval tab
	@BXML BoxPane retrIdBP;
	@BXML TextInput retrId;
	@BXML RadioButton retrMaterialRB;
	@BXML RadioButton retrResultRB;
	@BXML BoxPane retrLanguageBP;
	@BXML ButtonGroup retrLanguageBG;
	@BXML BoxPane retrBP;
	@BXML TextInput retrResult;
	@BXML PushButton retrPB;

	// Response tab
	@BXML TextArea resLeft;
	@BXML TextArea resRight;
	@BXML TextInput resFile;
	@BXML PushButton resOpenPB;
	@BXML PushButton resClearPB;

	// Environment and connection settings, set by MainMenu
	int env = Const.DEVELOPMENT;
	ApitamopkiClientUIAction action;
	ApitamopkiClient apitamo;
	URL wsdl;
	String ksJks;
	String ksPwd;
	String ksAlias;
	String ksAliasPwd;
	String tsJks;
	String tsPwd;
	String acceptHost;
	long connTimeout;
	long readTimeout;

	/**
	 * The list view uses this list as its data (setListData in joinTabs), so files added by the
	 * attach button show at once. Whether an entry is checked is held by the list view, not by
	 * this list.
	 */
	private final List<File> attachments = new ArrayList<>();

	public static void main(String[] args) {
		DesktopApplicationContext.main(ApitamopkiClientUI.class, args);
	}

	@Override
	public void startup(Display display, Map<String, String> properties) throws Exception {
		// readObject builds the components, and bind then copies the named ones into the @BXML
		// fields. Both must run before anything below reads a field, or that field is still null.
		BXMLSerializer serializer = new BXMLSerializer();
		serializer.readObject(ApitamopkiClientUI.class, "ApitamopkiClientUI.bxml");
		serializer.bind(this, ApitamopkiClientUI.class);
		// MainMenu reports its errors through the action, so the action comes first.
		action = new ApitamopkiClientUIAction(this);
		// The constructor does its own wiring, so no reference is kept. The same holds for
		// TabResponse.
		new MainMenu(this);
		new TabResponse(this);
		joinTabs();
		window.open(display);
	}

	public Window getWindow() {
		return window;
	}

	/**
	 * Joins the send and retrieval tabs to the action.
	 */
	private void joinTabs() {
		// Pre-fills the address field from the settings entry for the operating-system user. The
		// result directory defaults to the action's work directory as an absolute path.
		emails.setText(Props.getEmail(System.getProperty("user.name")));
		sendResult.setText(action.getWorkDir().getAbsolutePath());
		attachLV.setListData(attachments);

		// The exception is caught inside the listener, so a failing send is reported through the
		// action and the event thread keeps running.
		sendPB.getButtonPressListeners().add(button -> {
			try {
				action.sendOperation();
			} catch (Exception e) {
				action.handleException(e);
			}
		});
		retrPB.getButtonPressListeners().add(button -> {
			try {
				action.retrievalOperation();
			} catch (Exception e) {
				action.handleException(e);
			}
		});

		// OPEN mode allows a single file, so the first selected file is the only one.
		materialPB.getButtonPressListeners().add(button -> browse(FileBrowserSheet.Mode.OPEN,
				files -> material.setText(files.get(0).getAbsolutePath())));
		attachPB.getButtonPressListeners().add(button -> browse(FileBrowserSheet.Mode.OPEN_MULTIPLE, files -> {
			for (int i = 0; i < files.getLength(); i++) {
				// Pivot's List.add returns the index of the new item, which is used to tick that
				// row. For example, with two files already listed, the next file lands at index 2
				// and index 2 is checked.
				attachLV.setItemChecked(attachments.add(files.get(i)), true);
			}
		}));

		// DropMaterial only accepts file lists; the dropped file's path goes into the field here.
		material.setDropTarget(new DropMaterial() {
			// super.drop returns null for content that is not a file list (plain text, for
			// example), and the field is then left as it was.
			@Override
			public DropAction drop(Component target, Manifest dragContent, int supportedDropActions, int x, int y,
					DropAction userDropAction) {
				DropAction dropAction = super.drop(target, dragContent, supportedDropActions, x, y, userDropAction);
				if (dropAction != null) {
					try {
						// Only the first dropped file is used. getFileList declares IOException,
						// so a failure goes to the action's handler.
						material.setText(dragContent.getFileList().get(0).getAbsolutePath());
					} catch (IOException e) {
						action.handleException(e);
					}
				}
				return dropAction;
			}
		});
	}

	/**
	 * Opens a file browser sheet over the window and hands the chosen files on.
	 */
	private void browse(FileBrowserSheet.Mode mode, Consumer<Sequence<File>> chosen) {
		// The callback runs when the sheet closes. A cancelled sheet (result false) or an empty
		// selection calls nothing, so consumers can rely on get(0) existing.
		FileBrowserSheet sheet = new FileBrowserSheet(mode);
		sheet.open(window, closed -> {
			if (closed.getResult() && sheet.getSelectedFiles().getLength() > 0) {
				chosen.accept(sheet.getSelectedFiles());
			}
		});
	}
}
