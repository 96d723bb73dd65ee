import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows a text with one command for each button and tells the listener, if any, the index of
 * the button chosen.
 */
public class Dialog implements CommandListener {
	private Display display;
	private Form form;
	private Command[] buttons;
	private DialogListener listener;

	public Dialog(Display display, String text, Command[] buttons) {
		this.display = display;
		this.buttons = buttons;
		form = new Form("");
		form.append(text);
		for (int i = 0; i < buttons.length; i++)
			form.addCommand(buttons[i]);
		form.setCommandListener(this);
	}

	public void setDialogListener(DialogListener listener) {
		this.listener = listener;
	}

	public void display() {
		display.setCurrent(form);
	}

	public void commandAction(Command c, Displayable d) {
		for (int i = 0; i < buttons.length; i++) {
			if (c == buttons[i] && listener != null)
				listener.dialogDismissed(this, i);
		}
	}
}
