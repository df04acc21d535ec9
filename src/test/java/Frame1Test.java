/*
 * Drives Frame1 as a user would, on the Swing event thread: start() launches it through
 * Application1.main and keeps the displayable Frame1 window, ask() picks a dictionary, types a
 * word and presses a button, and left() and right() read the two result panes. Before each test
 * the data folder is wiped, and the test writes its own dictionaries with dictionary(). After each
 * test the frame is disposed. The last tests call has, cols and searchfile directly, without going
 * through the window.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs through the frame that Application1 starts, driven as a user does, then the rules
 * they rest on. Runs in target/test-work (see pom.xml), where each test lays its own data/.
 */
public class Frame1Test {
  /**
   * Relative path, so it resolves against the working directory the tests run in.
   */
  File data = new File("data");
  Frame1 frame;

  @Before
  public void emptyData() throws Exception {
    delete(data);
  }

  @After
  public void close() throws Exception {
    if (frame != null) edt(frame::dispose);
  }

  /**
   * Deletes children first, because File.delete fails on a non-empty directory. A missing path
   * does nothing, since listFiles returns null there.
   */
  static void delete(File f) {
    File[] in = f.listFiles();
    if (in != null) for (File c : in) delete(c);
    f.delete();
  }

  /** A dictionary in data/: 25 header lines that hold the word "house", then the entries. */
  File dictionary(String name, List<String> entries) throws Exception {
    data.mkdir();
    List<String> lines = new ArrayList<>();
    // Every header line contains "house", so a search that did not skip the header would show
    // "house\theader\t0" first.
    for (int i = 0; i < 25; i++) lines.add("house\theader\t" + i);
    lines.addAll(entries);
    File f = new File(data, name);
    Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
    return f;
  }

  static List<String> houses(int n) {
    List<String> lines = new ArrayList<>();
    // For example, houses(2) gives "house1\tdom house1\tnoun" and "house2\tdom house2\tnoun".
    // "house" appears in both columns, so each line can fill both panes.
    for (int i = 1; i <= n; i++) lines.add("house" + i + "\tdom house" + i + "\tnoun");
    return lines;
  }

  static final List<String> ENTRIES = Arrays.asList(
      "house\tdom\tnoun", "big house\tduży dom\tnoun", "lighthouse\tlatarnia morska\tnoun",
      "dom\tHaus house\tnoun");

  /** Runs r on the event thread, then lets the events it queued run too. */
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
    // Each empty round waits for one generation of events that r queued with invokeLater, such as
    // updates made by action handlers.
    for (int i = 0; i < 3; i++) SwingUtilities.invokeAndWait(() -> { });
  }

  void start() throws Exception {
    Application1.main(new String[0]);
    // main only queues the frame with invokeLater, so this waits until it exists and is shown.
    edt(() -> { });
    // Frames disposed by earlier tests stay in getFrames() but are no longer displayable, so only
    // the live one is kept.
    for (Frame f : Frame.getFrames())
      if (f instanceof Frame1 && f.isDisplayable()) frame = (Frame1) f;
    assertTrue(frame.isVisible());
  }

  List<String> items() {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < frame.jComboBox1.getItemCount(); i++) items.add(frame.jComboBox1.getItemAt(i));
    return items;
  }

  /** Selects the dictionary, types the word and presses the button. */
  void ask(String dic, String word, Runnable press) throws Exception {
    edt(() -> {
      frame.jComboBox1.setSelectedItem(dic);
      frame.jTextField1.setText(word);
      press.run();
    });
  }

  String left() { return frame.jTextPane1.getText(); }
  String right() { return frame.jTextPane2.getText(); }

  @Test
  public void startListsTheDictionariesInData() throws Exception {
    dictionary("en-pl.txt", ENTRIES);
    dictionary("de-pl.txt", ENTRIES);
    Files.write(new File(data, "notes.md").toPath(), Arrays.asList("x"));
    start();
    // Item 0 is the count label. The file names follow in unspecified order, so they are sorted
    // before comparing.
    assertEquals("2 available", items().get(0));
    assertEquals(Arrays.asList("de-pl.txt", "en-pl.txt"), items().subList(1, 3).stream().sorted().toList());
    // Three items means notes.md was not listed.
    assertEquals(3, items().size());
  }

  @Test
  public void startMakesDataAndSaysNoneAreThere() throws Exception {
    start();
    assertTrue(data.isDirectory());
    assertEquals(Arrays.asList("0 available"), items());
    assertTrue(left().contains("No dictionaries found"));
  }

  @Test
  public void startSaysWhenDataCannotBeMade() throws Exception {
    // A plain file named data blocks creating the folder.
    Files.write(data.toPath(), Arrays.asList("a file, not a folder"));
    start();
    assertEquals(Arrays.asList("0 available"), items());
    assertEquals("Data directory could not be created!", left());
  }

  @Test
  public void searchMatchesTheWordAtTheStartOfAWord() throws Exception {
    dictionary("en-pl.txt", ENTRIES);
    start();
    ask("en-pl.txt", "house", frame.jButton1::doClick);
    // Each result line is prefixed by a space. "house" matches the first column of the first two
    // entries but not "lighthouse", and matches the second column of the "dom" entry.
    assertEquals(" house\tdom\tnoun\n big house\tduży dom\tnoun\n", left());
    assertEquals(" dom\tHaus house\tnoun\n", right());
    // postActionEvent acts like pressing Enter in the field.
    ask("en-pl.txt", "dom", frame.jTextField1::postActionEvent);
    assertEquals(" dom\tHaus house\tnoun\n", left());
    assertEquals(" house\tdom\tnoun\n big house\tduży dom\tnoun\n", right());
  }

  @Test
  public void fulltextMatchesTheWordAnywhere() throws Exception {
    dictionary("en-pl.txt", ENTRIES);
    start();
    // "ouse" sits inside "lighthouse", which the full-text button accepts.
    ask("en-pl.txt", "ouse", frame.jButton2::doClick);
    assertEquals(" house\tdom\tnoun\n big house\tduży dom\tnoun\n lighthouse\tlatarnia morska\tnoun\n",
        left());
    assertEquals(" dom\tHaus house\tnoun\n", right());
  }

  @Test
  public void anEmptyFieldOrTheLabelDoesNothing() throws Exception {
    dictionary("en-pl.txt", ENTRIES);
    start();
    String before = left();
    ask("en-pl.txt", "", frame.jButton1::doClick);
    // Selecting the count label instead of a file must not search.
    ask("1 available", "house", frame.jButton1::doClick);
    ask("1 available", "house", frame.jButton2::doClick);
    assertEquals(before, left());
  }

  @Test
  public void aLongResultIsShownFromItsTop() throws Exception {
    dictionary("en-pl.txt", houses(400));
    start();
    JScrollBar bar = frame.jScrollPane1.getVerticalScrollBar();
    ask("en-pl.txt", "house", frame.jTextField1::postActionEvent);
    assertEquals(0, bar.getValue());
    // Without overflow, a value of 0 would prove nothing about scrolling.
    assertTrue(bar.getMaximum() > bar.getVisibleAmount());
    // Scrolling to the bottom first shows that the next search resets the view to the top.
    edt(() -> bar.setValue(bar.getMaximum()));
    ask("en-pl.txt", "house", frame.jButton2::doClick);
    assertEquals(0, bar.getValue());
  }

  @Test
  public void hasFindsTheWordOnlyAtTheStartOfAWord() {
    assertTrue(Frame1.has("house", "hou"));
    assertTrue(Frame1.has("big house", "hou"));
    assertFalse(Frame1.has("lighthouse", "hou"));
    // Matching is case-sensitive.
    assertFalse(Frame1.has("House", "hou"));
  }

  @Test
  public void colsSplitsAtTabs() {
    // The result always has four slots, padded with "" when there are fewer tabs.
    assertArrayEquals(new String[] {"a", "b", "c", ""}, Frame1.cols("a\tb\tc\t"));
    assertArrayEquals(new String[] {"a", "", "", ""}, Frame1.cols("a\t"));
    assertArrayEquals(new String[] {"", "", "", ""}, Frame1.cols("\ta\tb\t"));
  }

  @Test
  public void searchfileSkipsTheHeaderAndStopsAt300APane() throws Exception {
    // Built directly and never shown; assigning it to the field still lets close() dispose it.
    frame = new Frame1();
    String[] text = frame.searchfile(dictionary("long.txt", houses(400)).getPath(), "house", 0);
    // All 400 lines match, but each pane stops at 300.
    assertEquals(300, text[0].split("\n").length);
    assertEquals(300, text[1].split("\n").length);
    assertTrue(text[0].startsWith(" house1\t"));
    text = frame.searchfile("data/missing.txt", "house", 0);
    // A missing file puts the exception text in the first pane and leaves the second one null.
    assertTrue(text[0].startsWith(" Error: java.io.FileNotFoundException: data/missing.txt"));
    assertNull(text[1]);
  }
}
