/**
 * Told which button closed a dialog.
 */
public interface DialogListener {
	public void dialogDismissed(Dialog dialog, int buttonIndex);
}
