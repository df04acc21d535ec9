/*
 * A Swing dictionary lookup window. At startup it lists the .txt files of a local data directory
 * in a combo box. A search reads the chosen file line by line as tab-separated columns, sending
 * first-column matches to the left pane and second-column matches to the right pane. Search and
 * Enter run a word-start search and Fulltext runs a substring search, both through params into
 * searchfile, which uses cols to split lines and has to test word starts. The combo box starts
 * with a count label, so a search only runs once a file name is selected.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

/**
 * The widgets are built as field initializers so cbInit and params can use them; jbInit only sets
 * them up and places them.
 */
class Frame1 extends JFrame {
    JPanel contentPane;
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JButton jButton1 = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    /**
     * cbInit adds a count label such as "2 available" first, then the file names from the data
     * directory.
     */
    JComboBox<String> jComboBox1 = new JComboBox<String>();
    /**
     * The left pane shows lines whose first column matches; jTextPane2 shows second-column
     * matches.
     */
    JTextPane jTextPane1 = new JTextPane();
    JTextPane jTextPane2 = new JTextPane();
    TitledBorder titledBorder1 = new TitledBorder("");
    JSplitPane jSplitPane1 = new JSplitPane();
    BorderLayout borderLayout3 = new BorderLayout();
    TitledBorder titledBorder2 = new TitledBorder("");
    TitledBorder titledBorder3 = new TitledBorder("");
    JButton jButton2 = new JButton();

    // Construct the frame
    public Frame1() {
        try {
            setDefaultCloseOperation(EXIT_ON_CLOSE);
            // jbInit runs first so the components are laid out before cbInit fills them and
            // requests focus; an exception from either is only printed, leaving the frame partly
            // set up.
            jbInit();
            cbInit();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    private void cbInit() throws Exception {
    // create the "data" dictionary directory if it doesn't exist
      File d = new File("data");
      if ( ! d.exists() || d.isDirectory() ) d.mkdir();
      // If data still does not exist, or it is a plain file, the else branch reports the failure.
      if ( d.exists() && d.isDirectory() ) {
      // searching for dictionary names
        String[] names = d.list();
        if ( names.length == 0 ) {
          jComboBox1.addItem("0 available");
          jTextPane1.setText(
          " No dictionaries found in the 'data' directory!"+
          "\n You can download many free dictionaries at:"+
          "\n http://www.wordlists.example ");
          jTextPane2.setText(
          "                                                                 ");
        } else {
          jTextPane1.setText(
          " Download full versions of dictionaries for free at " +
          "\n http://www.wordlists.example "+
          "\n Hundreds of dictionaries are available"+
          "\n for more than 30 languages." );
  // placeholder tabs in the right pane
          jTextPane2.setText(
          "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t" );
        // counting available dictionaries
          int n=0;
          // Any name containing .txt counts, not only names ending in it; for example en-de.txt
          // and readme give 1, so the items become "1 available" and "en-de.txt".
          for ( int i=0; i<names.length; i++ )
            if ( names[i].indexOf(".txt") >= 0 )
              n++;
          // The count label goes in first and so is the default selection; params skips it because
          // it holds no .txt.
          jComboBox1.addItem(n+" available");
        // listing available dictionaries
          for ( int i=0; i<names.length; i++ )
            if ( names[i].indexOf(".txt") >= 0 )
              jComboBox1.addItem(names[i]);
        }
      jTextField1.requestFocus();
      } else {
        jComboBox1.addItem("0 available");
        jTextPane1.setText("Data directory could not be created!");
      }
    }

    void jButton1_actionPerformed(ActionEvent e) {
      params(0);
    }

    void jButton2_actionPerformed(ActionEvent e) {
      params(1);
    }
    
    void jTextField1_actionPerformed(ActionEvent e) {
      params(0);
    }

    /**
     * mode 0 is the word-start search and any other value is the substring search; nothing happens
     * while the text field is empty or the count label is selected.
     */
    public void params(int mode) {
      String dic = (String) jComboBox1.getSelectedItem();
      String file = "data/"+dic;
      if ( jTextField1.getText().length() > 0 && 
        dic.indexOf(".txt") >= 0 ) {
        String word = jTextField1.getText() ;
        String[] text = searchfile(file, word, mode);
        jTextPane1.setText(text[0]);
        jTextPane2.setText(text[1]);
        // setText leaves the caret at the end, and a pane scrolls to its caret.
        jTextPane1.setCaretPosition(0);
        jTextPane2.setCaretPosition(0);
        jTextField1.requestFocus();
        jTextField1.selectAll();
        // The scroll bars are also reset so both result lists show from the top.
        jScrollPane1.getVerticalScrollBar().setValue(0);
        jScrollPane2.getVerticalScrollBar().setValue(0);
      }
  }

    // Searching the dictionary file
    // Answer limitation: 300 entries per column
  public String[] searchfile(
    String datafile, String word, int mode) {
    // If the file cannot be read, the left entry holds the error and the right one stays null.
    String[] text = new String[2];
    try {
      BufferedReader br = new BufferedReader(
        new InputStreamReader(
        new FileInputStream( datafile ), "UTF-8"));
      StringBuffer sb = new StringBuffer();
      StringBuffer fsb = new StringBuffer();
      String[] s;
      int fm = 0;
      int m = 0;
      // Each column stops collecting after 300 matches, but the rest of the file is still read.
      int SEL_LIM = 300; // limiting
      int TEXT_H = 25;   // textheader lines
      // The first 25 lines are a header and are skipped; a shorter file gives two empty results.
      for ( int i=0; i<TEXT_H; i++ ) br.readLine();
      String line;
      while ( ( line = br.readLine() ) != null ) {
        // The appended tab ends the last column, since cols only takes text followed by a tab:
        // "dog\tHund" becomes "dog\tHund\t", so s[1] is "Hund" and not "".
        s = cols( line+"\t" );
        if ( mode == 0 ) {
          // A line can match in both columns and then shows in both panes, each copy led by a
          // space.
          if ( has(s[0], word) && m < SEL_LIM ) {
            sb.append(" "+line+"\n");
            m++;
          }
          if ( has(s[1], word) && fm < SEL_LIM ) {
            fsb.append(" "+line+"\n");
            fm++;
          }
        } else {
        // any other mode: full text search
          if ( s[0].indexOf(word) >= 0 && m < SEL_LIM ) {
            sb.append(" "+line+"\n");
            m++;
          }
          if ( s[1].indexOf(word) >= 0 && fm < SEL_LIM ) {
            fsb.append(" "+line+"\n");
            fm++;
          }
        }
      }
      text[0] = sb.toString();
      text[1] = fsb.toString();
      br.close();
    } catch (IOException ex) {
        System.out.println("Error: "+ex);
        text[0] = " Error: "+ex;
    }
    return text;
  }
  // Looking for the word at the start of an entry or after a space
  public static boolean has(String s1, String word) {
    // The "; " prefix puts a space before the first word, so indexOf(" "+word) finds a word start
    // anywhere, including the first; for s1 "big cat", "ca" is found at 5 and gives true, while
    // "at" gives false.
    String s2 = "; " + s1 + ";";
    if (s2.equals(word)) return true;
    else if ((s2.indexOf(" "+word) > 0)) return true;
    else return false;
  }

  /**
   * Splits a line on tabs into four fields, each "" when absent. For "house\tHaus\t", i1=5 gives
   * s[0] "house", the tab at 10 gives s[1] "Haus", and with no further tab s[2] and s[3] are "". A
   * line starting with a tab has i1 0, so all four stay empty.
   */
  public static String[] cols(String ss) {
    String[] s = new String[4];
    s[0]=""; s[1]="";
    int i1 = 0; 
    int i2 = 0;
    i1=ss.indexOf("\t");
    if ( i1 > 0 ) s[0] = ss.substring(0, i1);
    i2=ss.indexOf("\t",i1+1);
    if ( i1 > 0 && i2 > 0 ) {
      s[1] = ss.substring(i1+1, i2);
      i1 = i2;
    }
    i2=ss.indexOf("\t",i1+1);
    if ( i1 > 0 && i2 > 0 ) {
      s[2] = ss.substring(i1+1, i2);
      i1 = i2;
    } else s[2]="";
    i2=ss.indexOf("\t",i1+1);
    if ( i1 > 0 && i2 > 0 )
      s[3] = ss.substring(i1+1, i2);
    else  s[3]="";
    return s;
  }

  // Component initialization
  private void jbInit() throws Exception  {
    // jPanel2 along the top holds the label, combo box, text field and both buttons; jPanel3 in
    // the centre holds a split pane with the two result panes, each in a scroll pane.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    this.setSize(new Dimension(631, 470));
    this.setTitle("Simple dictionary application");
    jPanel1.setLayout(borderLayout2);
    jPanel2.setBackground(Color.lightGray);
    jPanel2.setBorder(null);
    jPanel2.setLayout(flowLayout1);
    jPanel3.setLayout(borderLayout3);
    jButton1.setText("Search");
    // Each listener is an adapter object that forwards the event to the matching _actionPerformed
    // method of this frame.
    jButton1.addActionListener(new Frame1_jButton1_actionAdapter(this));
    jLabel1.setText("Dictionary");
    jTextField1.setMinimumSize(new Dimension(6, 40));
    jTextField1.setPreferredSize(new Dimension(120, 23));
    jTextField1.addActionListener(new Frame1_jTextField1_actionAdapter(this));
    jComboBox1.setPreferredSize(new Dimension(200, 23));
    jTextPane1.setFont(new Font("Default", Font.PLAIN, 12));
    jTextPane1.setBorder(null);
    jTextPane1.setDoubleBuffered(true);
    jTextPane1.setEditable(false);
    jTextPane1.setMargin(new Insets(10, 3, 3, 3));

    jTextPane2.setFont(new Font("Default", Font.PLAIN, 12));
    jTextPane2.setBorder(null);
    jTextPane2.setDoubleBuffered(true);
    jTextPane2.setEditable(false);
    jTextPane2.setMargin(new Insets(10, 3, 3, 3));

    jScrollPane1.setBorder(null);
    jScrollPane1.setDoubleBuffered(true);
    jScrollPane2.setAutoscrolls(true);
    jScrollPane2.setBorder(null);
    jScrollPane2.setDoubleBuffered(true);
    jPanel3.setBorder(null);
    jSplitPane1.setBorder(null);
    // A resize weight of 0.5 shares extra width equally between the left and right panes.
    jSplitPane1.setResizeWeight(0.5);
    jButton2.setText("Fulltext");
    jButton2.addActionListener(new Frame1_jButton2_actionAdapter(this));
    contentPane.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel3, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jLabel1);
    jPanel2.add(jComboBox1);
    jPanel2.add(jTextField1);
    jPanel2.add(jButton1);
    jPanel2.add(jButton2);
    jSplitPane1.add(jScrollPane1, JSplitPane.LEFT);
    jSplitPane1.add(jScrollPane2, JSplitPane.RIGHT);
    jScrollPane2.getViewport().add(jTextPane2);
    jScrollPane1.getViewport().add(jTextPane1);
    jPanel3.add(jSplitPane1, BorderLayout.CENTER);

  }
}
