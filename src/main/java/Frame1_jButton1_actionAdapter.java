/*
 * Forwards Search button clicks to Frame1.jButton1_actionPerformed, which runs a word-start search
 * through params(0).
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jButton1_actionAdapter implements ActionListener {
  private Frame1 adaptee;
  Frame1_jButton1_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
