import javax.swing.SwingUtilities;

/**
 * Starts the program: shows Frame1 on the Swing event thread.
 */
class Application1 {
  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> new Frame1().setVisible(true));
  }
}
