/*
 * Launches the real window once for the class through DesktopApplicationContext, using a subclass
 * whose constructor publishes the instance. Tests then press buttons and menu items on the AWT
 * event thread and read the outcome from the status label, form flags and the two response
 * columns. All tests share this one window and the local service. For that reason each test resets
 * the send tab, or restores its menu choice in finally, before the next runs. Helpers poll with
 * short sleeps because the window and its file sheets open and close asynchronously.
 */
package org.ellalor.apitamoclient.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.io.FileList;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Container;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.DropAction;
import org.apache.pivot.wtk.FileBrowser;
import org.apache.pivot.wtk.Form;
import org.apache.pivot.wtk.LocalManifest;
import org.apache.pivot.wtk.Menu;
import org.apache.pivot.wtk.MessageType;
import org.apache.pivot.wtk.PushButton;
import org.ellalor.apitamoclient.ApitamopkiClient;
import org.ellalor.apitamoclient.TestSupport;
import org.ellalor.apitamoclient.util.Props;
import org.ellalor.stubs.ApitamopkiStandIn;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

/**
 * Drives the window that DesktopApplicationContext starts, on the event thread, against the
 * stand-in service.
 */
public class ApitamopkiClientUITest {

	/** The real window class, started as its main starts it, made reachable for the tests */
	public static class StartedUI extends ApitamopkiClientUI {
		/**
		 * Written when the application is built and read by the polling loop in start on the test
		 * thread, so it is volatile.
		 */
		static volatile StartedUI started;

		public StartedUI() {
			started = this;
		}
	}

	/**
	 * Unlike Runnable, this lets step bodies throw checked exceptions such as IOException from
	 * Files.readAllBytes.
	 */
	private interface Step {
		void run() throws Exception;
	}

	private static ApitamopkiClientUI ui;
	/** The e-mail and result directory fields as startup left them */
	private static String[] startFields;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Throwable {
		TestSupport.startStandIn();
		// Polls up to 300 times 100 ms, which is 30 seconds, for the instance to exist and its
		// window to be open. If it never opens, ui is null and every test fails.
		DesktopApplicationContext.main(StartedUI.class, new String[0]);
		for (int i = 0; i < 300 && (StartedUI.started == null || !isOpen()); i++) {
			Thread.sleep(100);
		}
		ui = StartedUI.started;
		onEdt(() -> startFields = new String[] { ui.emails.getText(), ui.sendResult.getText() });
	}

	private static boolean isOpen() throws Exception {
		boolean[] open = new boolean[1];
		// The window is read on the event thread. The one-element array carries the answer out of
		// the lambda, which cannot assign a local variable.
		EventQueue.invokeAndWait(() -> open[0] = StartedUI.started.window != null && StartedUI.started.window.isOpen());
		return open[0];
	}

	private static void onEdt(Step step) throws Throwable {
		try {
			EventQueue.invokeAndWait(() -> {
				try {
					step.run();
				} catch (Exception e) {
					// Only checked exceptions are wrapped here. An AssertionError is an Error, so
					// it passes through unchanged and becomes the cause unwrapped below, which
					// keeps the original failure message.
					throw new IllegalStateException(e);
				}
			});
		} catch (InvocationTargetException e) {
			// invokeAndWait wraps whatever the step threw in InvocationTargetException, and
			// rethrowing the cause reports that original failure to JUnit.
			throw e.getCause();
		}
	}

	/**
	 * Searches only the menu's first section and matches on button data. A missing item fails the
	 * test at once.
	 */
	private static Menu.Item item(Menu menu, String buttonData) {
		for (Menu.Item item : menu.getSections().get(0)) {
			if (buttonData.equals(item.getButtonData())) {
				return item;
			}
		}
		throw new AssertionError("No menu item " + buttonData);
	}

	private static List<String> lines(String text) {
		// The limit -1 keeps trailing empty strings. For example, "a\n" gives ["a", ""], so the
		// line counts of both columns compare exactly.
		return Arrays.asList(text.split("\n", -1));
	}

	/** The right column's line beside the left column's label */
	private static String value(String label) {
		// Looks up a label's row in the left column and reads the same row on the right. If the
		// label is missing, indexOf gives -1 and get throws.
		return lines(ui.resRight.getText()).get(lines(ui.resLeft.getText()).indexOf(label));
	}

	private static boolean flagged(Component component) {
		// True only for an error flag; a flag of any other message type is not counted.
		return Form.getFlag(component) != null && Form.getFlag(component).getMessageType() == MessageType.ERROR;
	}

	/** Picks files with the attachment button's file browser sheet, as a user would */
	private static void attach(File... files) throws Throwable {
		FileBrowser[] browser = new FileBrowser[1];
		onEdt(() -> {
			ui.attachPB.press();
			// Pressing the button opens the sheet as the window's last owned window, and the
			// FileBrowser is found inside it.
			browser[0] = find(ui.window.getOwnedWindow(ui.window.getOwnedWindowCount() - 1), FileBrowser.class, null);
			browser[0].setRootDirectory(files[0].getParentFile());
		});
		Thread.sleep(1000); // the sheet lists the directory in the background
		onEdt(() -> {
			// Selects the files and presses the sheet's button whose button data is "OK", as the
			// user's confirm would.
			browser[0].setSelectedFiles(new ArrayList<>(files));
			find(browser[0].getWindow(), PushButton.class, "OK").press();
		});
		boolean[] open = { true };
		// Waits up to 50 times 100 ms, which is 5 seconds, for the sheet to close so that the
		// attachments are in the list before the test goes on.
		for (int i = 0; i < 50 && open[0]; i++) { // the sheet closes after its transition
			Thread.sleep(100);
			onEdt(() -> open[0] = browser[0].getWindow().isOpen());
		}
	}

	private static <T extends Component> T find(Component component, Class<T> type, Object buttonData) {
		// A non-null buttonData is only passed when type is PushButton, which is what makes the
		// cast hold.
		if (type.isInstance(component)
				&& (buttonData == null || buttonData.equals(((PushButton) component).getButtonData()))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : (Container) component) {
				T found = find(child, type, buttonData);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Clears the shared attachment list and the send fields, and points the result directory at
	 * this test's folder. It selects the send tab so a later check of tab index 2 shows a real
	 * switch. Must run on the event thread.
	 */
	private void resetSendTab() {
		ui.attachLV.getListData().clear();
		ui.backgroundCB.setSelected(false);
		ui.emails.setText("");
		ui.material.setText("");
		ui.sendResult.setText(tmp.getRoot().getPath());
		ui.tabs.setSelectedIndex(0);
	}

	@Test
	public void startShowsTheDevelopmentEnvironment() throws Throwable {
		onEdt(() -> {
			assertEquals("Apitamopki Client - Kehitys", ui.getWindow().getTitle());
			assertEquals("client1", ui.menuCrt.getSections().get(0).get(0).getButtonData());
			assertEquals("client2", ui.menuCrt.getSections().get(0).get(1).getButtonData());
			// Expects the certificate button to show common name, organization and a validity
			// range of two dates in dd.mm.yyyy form.
			assertTrue((String) ui.crtInfo.getButtonData(), ((String) ui.crtInfo.getButtonData())
					.matches("Apitamo Client 1, Ellalor Test 1 \\(\\d\\d\\.\\d\\d\\.\\d{4}-\\d\\d\\.\\d\\d\\.\\d{4}\\)"));
			assertEquals(Props.getEmail(System.getProperty("user.name")), startFields[0]);
			// The default result directory is the process's working directory as an absolute path.
			assertEquals(new File("").getAbsolutePath(), startFields[1]);
		});
	}

	@Test
	public void sendShowsTheAnswerInTwoColumns() throws Throwable {
		File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL);
		File sent = TestSupport.write(tmp.getRoot(), "liite.txt", "liite");
		File unchecked = TestSupport.write(tmp.getRoot(), "ei.txt", "ei");
		onEdt(() -> {
			resetSendTab();
			ui.material.setText(material.getPath());
		});
		attach(sent, unchecked);
		onEdt(() -> {
			// Unchecks the second attached file. The cast is needed because getListData has a
			// wildcard type.
			ui.attachLV.setItemChecked(((org.apache.pivot.collections.List<Object>) ui.attachLV.getListData()).indexOf(unchecked), false);
			ui.sendPB.press();

			// Index 2 is the response tab. The message adds the status text and list data so a
			// failure shows why the tab did not change.
			assertEquals(ui.status.getText() + ui.attachLV.getListData(), 2, ui.tabs.getSelectedIndex());
			// Each label on the left has exactly one value on the right, which value() relies on.
			assertEquals(lines(ui.resLeft.getText()).size(), lines(ui.resRight.getText()).size());
			assertEquals("aineisto.txt", value("Aineisto"));
			assertEquals("true", value("Hyväksytty"));
			assertEquals("2", value("Ilmoituksia"));
			assertEquals("2", value("Oikeellisia"));
			assertEquals("0", value("Virheellisiä"));
			assertEquals("1", value("Huomautuksia"));
			assertEquals(32, value("Tarkistussumma").length());
			assertEquals("liite.txt", value("Liitteet"));
			List<String> right = lines(ui.resRight.getText());
			// Each sent attachment's name is followed by its acceptance, indented four spaces.
			assertEquals("    Hyväksytty: true", right.get(right.indexOf("liite.txt") + 1));
			// The unchecked file is left out of the send.
			assertTrue(!right.contains("ei.txt"));
			assertTrue(new File(ui.resFile.getText()).isFile());
			assertEquals(tmp.getRoot(), new File(ui.resFile.getText()).getParentFile());
		});
	}

	@Test
	public void refusedSendFlagsTheFieldAndTellsWhy() throws Throwable {
		File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL);
		onEdt(() -> {
			resetSendTab();
			ui.material.setText(material.getPath());
			ui.backgroundCB.setSelected(true);
			ui.sendPB.press();

			assertTrue(flagged(ui.emailBP));
			assertEquals("Taustakäsittelyn yhteydessä on annettava ainakin yksi sähköpostiosoite", ui.status.getText());
			// A refused send stays on the send tab (index 0) with the reason in the status line.
			assertEquals(0, ui.tabs.getSelectedIndex());
		});
	}

	@Test
	public void eachErrorFieldFlagsItsFormField() throws Throwable {
		File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL);
		File attachment = TestSupport.write(tmp.getRoot(), "liite.txt", "liite");
		onEdt(() -> {
			resetSendTab();
			// An empty send flags both the material and attachment fields at once.
			ui.sendPB.press();
			assertTrue(flagged(ui.materialBP));
			assertTrue(flagged(ui.attachButtonBP));

			ui.material.setText(material.getPath());
			ui.backgroundCB.setSelected(true);
			ui.emails.setText("a@b.fi");
		});
		attach(attachment);
		onEdt(() -> {
			// Once the material is set, its flag clears, while background processing with an
			// attachment flags the attachment field.
			ui.sendPB.press();
			assertTrue(!flagged(ui.materialBP));
			assertTrue(flagged(ui.attachButtonBP));
			assertEquals("Taustakäsittelyn yhteydessä ei voi lähettää liitteitä", ui.status.getText());

			// Retrieval with an empty id flags the id field on the retrieval tab.
			ui.retrId.setText("");
			ui.retrPB.press();
			assertTrue(flagged(ui.retrIdBP));
			assertEquals("Noutotunnistetta ei ole annettu", ui.status.getText());
		});
	}

	@Test
	public void retrievalShowsTheStatusAndSavesTheFile() throws Throwable {
		File material = TestSupport.write(tmp.getRoot(), "aineisto.txt", TestSupport.MATERIAL);
		File out = tmp.newFolder("out");
		onEdt(() -> {
			resetSendTab();
			ui.material.setText(material.getPath());
			ui.sendPB.press();
			// The ids are read from the send's answer in the response columns.
			String retrievalId = value("Noutotunniste");
			String resultId = value("Tulostunniste");

			ui.retrResult.setText(out.getPath());
			ui.retrId.setText(retrievalId);
			// The radio buttons pick which kind of id the field holds: material selects a
			// retrieval id, result selects a result id.
			ui.retrMaterialRB.setSelected(true);
			ui.retrPB.press();
			assertEquals(2, ui.tabs.getSelectedIndex());
			assertEquals("Ok", value("Tila"));
			assertArrayEquals(Files.readAllBytes(material.toPath()), Files.readAllBytes(new File(ui.resFile.getText()).toPath()));

			ui.retrId.setText(resultId);
			ui.retrResultRB.setSelected(true);
			ui.retrPB.press();
			assertEquals("2", value("Ilmoituksia"));

			ui.retrId.setText("tuntematon");
			ui.retrPB.press();
			assertEquals("Error", value("Tila"));
			// An unknown id shows status Error and clears the result file field because nothing
			// was saved.
			assertEquals("", ui.resFile.getText());
		});
	}

	@Test
	public void environmentMenuReloadsSettingsTitleAndCertificates() throws Throwable {
		onEdt(() -> {
			// The previous client is kept to check that switching environment builds a new one.
			// finally goes back to Kehitys so the other tests run against the dev settings.
			ApitamopkiClient before = ui.apitamo;
			try {
				item(ui.menuEnv, "Tuotantotesti").press();
				assertEquals("Apitamopki Client - Tuotantotesti", ui.getWindow().getTitle());
				// This environment lists a single certificate, and its alias becomes the current
				// one.
				assertEquals(1, ui.menuCrt.getSections().get(0).getLength());
				assertEquals("client2", ui.ksAlias);
				assertTrue(((String) ui.crtInfo.getButtonData()).startsWith("Apitamo Client 2, Ellalor Test 2 ("));
				assertNotSame(before, ui.apitamo);
			} finally {
				item(ui.menuEnv, "Kehitys").press();
			}
			assertEquals("Apitamopki Client - Kehitys", ui.getWindow().getTitle());
			assertEquals("client1", ui.ksAlias);
		});
	}

	@Test
	public void certificateMenuPicksTheAliasOfTheNextCall() throws Throwable {
		ListAppender<ILoggingEvent> calls = new ListAppender<>();
		calls.start();
		Logger standInLog = (Logger) LoggerFactory.getLogger(ApitamopkiStandIn.class);
		standInLog.addAppender(calls);
		onEdt(() -> {
			try {
				// Choosing client2 must change both the shown certificate and the certificate the
				// service logs on the next call. finally restores client1 and detaches the
				// appender.
				item(ui.menuCrt, "client2").press();
				assertTrue(((String) ui.crtInfo.getButtonData()).startsWith("Apitamo Client 2, Ellalor Test 2 ("));
				ui.retrId.setText("x");
				ui.retrMaterialRB.setSelected(true);
				ui.retrPB.press();
				assertTrue(calls.list.get(0).getFormattedMessage().contains("CN=Apitamo Client 2"));
			} finally {
				standInLog.detachAppender(calls);
				item(ui.menuCrt, "client1").press();
			}
		});
	}

	@Test
	public void logLevelMenuSetsTheLoggersAndSaysSo() throws Throwable {
		onEdt(() -> {
			try {
				// The log menu sets the level of all three logger trees and reports it in the
				// status line. finally restores INFO.
				item(ui.menuLog, "DEBUG").press();
				assertEquals("Lotitustaso: DEBUG", ui.status.getText());
				for (String name : new String[] { "org.ellalor", "org.apache.cxf", "org.apache.pivot" }) {
					assertEquals(Level.DEBUG, ((Logger) LoggerFactory.getLogger(name)).getLevel());
				}
			} finally {
				item(ui.menuLog, "INFO").press();
			}
		});
	}

	@Test
	public void clearEmptiesBothColumns() throws Throwable {
		onEdt(() -> {
			// Fills both columns first so the clear button has something to remove.
			ui.resLeft.setText("Aineisto");
			ui.resRight.setText("a.txt");
			ui.resClearPB.press();
			assertEquals("", ui.resLeft.getText());
			assertEquals("", ui.resRight.getText());
		});
	}

	@Test
	public void droppedFileListFillsTheMaterialField() throws Throwable {
		File material = TestSupport.write(tmp.getRoot(), "pudotettu.txt", TestSupport.MATERIAL);
		onEdt(() -> {
			ui.material.setText("");
			LocalManifest text = new LocalManifest();
			// A text-only manifest is refused: drop returns null and the field stays empty.
			text.putText("teksti");
			assertNull(ui.material.getDropTarget().drop(ui.material, text, DropAction.COPY.getMask(), 0, 0,
					DropAction.COPY));
			assertEquals("", ui.material.getText());

			LocalManifest files = new LocalManifest();
			// A file list is accepted with COPY, and the field receives the file's absolute path.
			files.putFileList(new FileList(Arrays.asList(material)));
			assertEquals(DropAction.COPY, ui.material.getDropTarget().drop(ui.material, files,
					DropAction.COPY.getMask(), 0, 0, DropAction.COPY));
			assertEquals(material.getAbsolutePath(), ui.material.getText());
		});
	}
}
