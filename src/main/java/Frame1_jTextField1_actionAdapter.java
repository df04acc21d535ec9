/*
 * Forwards Enter in the word field to Frame1.jTextField1_actionPerformed, so Enter runs params(0)
 * just as Search does.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jTextField1_actionAdapter implements ActionListener {
  private Frame1 adaptee;
  Frame1_jTextField1_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextField1_actionPerformed(e);
  }
}
