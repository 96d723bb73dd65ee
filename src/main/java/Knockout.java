/*
 * Runs the game as a MIDlet. The constructor builds the GameCanvas and a name-entry form, and
 * startApp shows the canvas. ShowForm swaps in the form. Save then moves the static
 * GameCanvas.gameState on and shows the canvas again. exitMIDlet asks for confirmation: the first
 * button ends the app, and any other button returns to the canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Knockout extends MIDlet implements CommandListener,DialogListener {
    public Display display;
    
    public GameCanvas game;
	
    private Form nameEntry_FORM;
    /**
     * Static, so the typed name can be read through the class; it takes at most 10 characters of
     * any kind.
     */
    static TextField highScoreName_TF;
	private Command cmdSave;
    int tempvar=0;
    private ConfirmationDialog confirm;

    public Knockout() {
    	display = Display.getDisplay(this);
        
        
        game = new GameCanvas(this);
        
        nameEntry_FORM = new Form("    Enter Name    ");
        nameEntry_FORM.append("Please Enter Name");
        highScoreName_TF=new TextField("","",10,TextField.ANY);
        nameEntry_FORM.append(highScoreName_TF);
        
        // Save has type BACK, and that type is what commandAction tests to change the game state.
        cmdSave =new Command("Save",Command.BACK,1);
        nameEntry_FORM.addCommand(cmdSave);
        nameEntry_FORM.setCommandListener(this);
        
        
    }
    
    protected void startApp() {
    	
    	display.setCurrent(game);
    }
    public void ShowForm(){
    	
    	display.setCurrent(nameEntry_FORM);

    }
    
    protected void pauseApp() {}
    public void CreateGameCanvas()
    {
    	
    }
    
  
    public void dialogDismissed(Dialog dialog, int buttonIndex) {
    	
    	// Matched by identity, so only the dialog made by exitMIDlet is handled here.
    	if (dialog == this.confirm)
        {
            if (buttonIndex == 0)
            {
                this.destroyApp(true);
                // destroyApp only clears the screen; notifyDestroyed tells the application manager
                // that the MIDlet has ended.
                notifyDestroyed();
            
            }else{
           
                confirm.setDialogListener(null);
                confirm=null;
                System.gc();
                display.setCurrent(game);}
            }
    	
    }
        
    protected void destroyApp(boolean unconditional) {
        System.gc();
        display.setCurrent(null);
    }
    
    public void exitMIDlet(){
    	confirm = new ConfirmationDialog(display, "Do you want to exit?");
    	confirm.setDialogListener(this);

        confirm.display();
        
    }
    public void commandAction(Command c,Displayable s)
    {
    	 if (c.getCommandType() == Command.BACK) {
    		    // A state of -2 becomes 1, and any other state becomes 4.
    		    if(GameCanvas.gameState==-2)
    		    	GameCanvas.gameState=1;
    		    else
    		    	GameCanvas.gameState=4;
    		    	
    		    
    		}
    	 	// Runs for every command on the form, not only BACK.
    	 	display.setCurrent(this.game);
    	 	System.gc();
    }

}
