import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * A dialog with Yes (button 0) and No (button 1).
 */
public class ConfirmationDialog extends Dialog {

	public ConfirmationDialog(Display display, String text) {
		super(display, text, new Command[] {
			new Command("Yes", Command.OK, 1),
			new Command("No", Command.CANCEL, 1) });
	}
}
