/*
 * Forwards Fulltext button clicks to Frame1.jButton2_actionPerformed, which runs a substring
 * search through params(1).
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jButton2_actionAdapter implements ActionListener {
  private Frame1 adaptee;
  Frame1_jButton2_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
