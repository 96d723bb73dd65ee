/*
 * Runs a small boxing game on a full-screen canvas: a timer repaints every 250 ms, and paint()
 * switches on the static gameState to draw the loading screen, menus, text screens, best times or
 * one frame of a match. Key presses set selection, scroll and movement flags, and key releases
 * change screens. paint() consumes those flags on the next frame. Match state lives in fields that
 * resetMatch() restores, and it must run before each match. Best times per skill level and the
 * sound and vibrate flags persist in record stores, each record a boolean marker followed by an
 * int or a UTF string.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameCanvas extends FullCanvas
{
	/**
	 * Counts how many times the high-score tune has been started while state -1 is shown; paint
	 * stops starting it after two.
	 */
	int hiscoreTunes=0;
	/**
	 * Counts starts of the hall tune on the best-times screen (-2); keyReleased sets it back to 0
	 * when that screen is left.
	 */
	int hallTunes=0;
	/**
	 * Key codes for the platform's game actions, looked up once in the constructor; the key
	 * handlers accept them alongside raw codes and digit labels.
	 */
	protected int fireKey;
	protected int upKey;
	protected int downKey;
	protected int rightKey;
	protected int leftKey;
	/**
	 * Static screen selector that paint and both key handlers switch on: 500 loading, 0 title, 1
	 * main menu, 99 skill level, 4 match, 6 pause menu, 2 controls, 3 help, 61 about, 100
	 * settings, -2 best times, -1 the parent's form, 71 lost, 72 won, 73 empty ring. It starts on
	 * the loading screen.
	 */
	public static int gameState=500;
	public static int WIDTH;
	public static int HEIGHT;
	public static boolean mediaLoaded=false;
	/**
	 * Highlighted row shared by the main menu (0..6), the pause menu (0..7) and the skill level
	 * screen (0..3); returning to a menu sets it to the row that opened the sub-screen.
	 */
	private static int selRectPos=0;
	/**
	 * Highlighted row of the settings screen, 0..3, kept apart from selRectPos so the settings
	 * list leaves the menu highlight alone.
	 */
	int selRectPos1=0;
	private Image offscreen ;
	private Image title;
	private Image controls;
	private Image help;
	private Image inner;
	private Timer timer;
	private Knockout parent;
	int inx,iny,in1x,in1y,in2x,in2y,in3x,in3y,keyLock=0;
	int count=0;
	final static int TOTAL_MENU_ITEM=3;
	int loadCtr=0;
	Image logo;
	static String playerName="";
	private Image bgImg;
	public int bgx,bgy;
	DeviceControl dc;
	Image boxer1;
	Image box;
	Image boxer2;
	Image win;
	Image lose;
	Image inside;
	Image boxerbk1, boxerbk2;
	Image logo1, punch1;
	Image boxer2s;
	Image boxer1s;
	Image []boxer1l;
	Image []boxer1r;
	Image []boxer2l;
	Image []boxer2r;
	Image tie;
	Image test;
	Image boxershock1,boxershock2;
	Image Select;
	Image Back,menu;
	boolean GameStart;
	int posX,posY;
	int posX1,posY1;
	/**
	 * Player's punch animation index, 0 idle and 1 punching; hit tests against the enemy count
	 * only while it is 1.
	 */
	static int punchFrame=0,kk=0;
	int min;
	int seconds;
	static int score=0;
	int  gapX,gapY;
	int enemyScore;
	boolean hit;
	static int kkk=0;
	/**
	 * Skill level 1..3 chosen on the level screen; it picks the enemy's chase, aim and rope values
	 * each frame and indexes rscores[level-1] when a win is timed.
	 */
	static short level=2;
	/**
	 * chaseLimit and aimSpread are rewritten from level on every match frame before they are used.
	 */
	int chaseLimit,aimSpread,lt3;
	/**
	 * y of the rising hit marker; a value below the screen means no marker is showing.
	 */
	int hitY=getHeight();
	boolean hitShown;
	int hitX=0;
	boolean start;
	boolean firer;
	boolean punch;
	int enemyPunchFrame;
	int tt=0;
	private Random random;
	boolean up,down,left,right,fire;
	int checkpos;
	int stillFrames;
	/**
	 * Counts running-match frames after the bell; the clock advances a second whenever it is a
	 * multiple of 4.
	 */
	int timer1;
	int animate;
	/**
	 * Frames the player has spent touching the ropes; while it is nonzero, position() ignores the
	 * movement flags.
	 */
	int shock;
	/**
	 * The same rope counter for the enemy.
	 */
	int enemyShock;
	Image green;
	Image bamblue;
	boolean enemyHitShown;
	int enemyHitY;
	int enemyHitX;
	SoundPlayer soundPlayer;
	Image circleline;
	int powerUpX;
	int powerUpY;
	Image lines;
	Image lines2;
	/**
	 * powerUpFrames counts the frames the current power-up has been offered; powerUpRoll is the
	 * last spawn roll, and only 1..3 shows the icon.
	 */
	int powerUpFrames=0, powerUpRoll;
	int [] spikex=new int[2];
	int [] spikey=new int[2];
	Image powerUp;
	/**
	 * poweron marks a collected power-up; powercounter counts its active frames up to 24.
	 */
	boolean poweron;
	int powercounter;
	Image shield;
	Image bang1;
	Image bang2;
	Image bang;
	boolean bellring;
	/**
	 * Phase of the opening bell: 0 waiting, 1 first bang, 2 second bang with the round started.
	 * resetMatch sets it to 0.
	 */
	int bellStep;
	int bellX,bellY;
	int dp1,dp2;
	/**
	 * Health of each boxer on a 0..100 scale; a value at or below 0 ends the match on the next
	 * match frame.
	 */
	int playerHealth=100, enemyHealth=100;
	InitGame records;
	Image win1,lose1,lose2;
	Image kbImg;
	/**
	 * Hits landed in a row without being hit back; a landed hit clears the opponent's counter, and
	 * every third hit in a row adds a bonus.
	 */
	int bingo,enemyBingo;
	Image bing,bing1;
	int introFrames=0;
	boolean bingoShown=false;
	boolean enemyBingoShown=false;
	int b1=0,b2=0;
	Image bingoRed,bingoBlue;
	int bingoY=0,enemyBingoY=0;
	int cpage;
	boolean soundon=true;
	/**
	 * First visible row offset for the scrolling screens; each screen's key handler clamps it to
	 * its own maximum.
	 */
	int scroll=0;
	boolean vibrate=true;
	boolean sndEnable=true;
	Sound sound=new Sound(80,200);
	int helpPage=0;
	int credit_help=0;
	int parentPage=1;
	int option_help=0;
	Image ig;
	/**
	 * Names of the sound and vibrate settings stores; the constructor replaces both with names
	 * built from the parent's class name.
	 */
	static String SoundSettingsDb="Settings";
	static String VibraSettingsDb="ste";
	int ldctr=0;
	/**
	 * Frame counter for the health bar blink, shared by both bars.
	 */
	int blinkCtr=0;
	boolean playerBarBlink=false;
	boolean enemyBarBlink=false;
	/**
	 * Lines of help and about text split on '~' by readHelp and readAbout; drawing stops at the
	 * first empty slot, and the arrays hold at most 100 and 15 lines.
	 */
	String [] helpTextarr=new String[100];
	String [] abtTextarr=new String[15];
	static boolean newHighScore=false;
	static boolean insidegame1=false;
	static boolean datatosave=false;
	/**
	 * One record store per skill level, each holding that level's best time and name: RSname for
	 * level 1, RSname1 for level 2, RSname2 for level 3.
	 */
	static String RSname="knock1xyyz";
	static String RSname1="knock2xyyz";
	static String RSname2="knock3xyyz";
	/**
	 * One handle reused in turn by every store method; each method opens its store into it and
	 * closes it on the success path.
	 */
	static RecordStore recordscore=null;
	/**
	 * Last name and time read from or written to a store; "***" marks a level with no saved
	 * record.
	 */
	static String nameval="***";
	static int scoreval=0;
	static byte[] scoredata;
	static byte[] namedata;
	/**
	 * Record ids of the name and time records in each level store; a fresh store given the time
	 * first and the name second yields 1 and 2. scoreid also locates the single record in each
	 * settings store.
	 */
	static int nameid=2;
	static int scoreid=1;
	int counter=0;
	/**
	 * Best time per level in hundredths of a second, at index level-1, with 60000 (10:00) for a
	 * level that has none; rnames holds the matching names.
	 */
	int[] rscores;
	String[] rnames;
	int hiPage=0;

	String nameStr=" ";
	private Image Zero;
	private Image One;
	private Image Two;
	private Image Three;
	private Image Four;
	private Image Five;
	private Image Six;
	private Image Seven;
	private Image Eight;
	private Image Nine;
	/**
	 * Set to 1 once the loading bar has filled; only then does the left soft key leave the loading
	 * screen.
	 */
	int StartActive=0;

	// Reads the best time and name of each skill level
	class InitGame {
		/**
		 * Opening with create set to true makes each level store exist, which saveRecords relies
		 * on because it opens without create. A stored level yields a time record (boolean marker,
		 * int) and a name record (boolean marker, UTF string) at the fixed ids; an empty store
		 * yields "***" and 60000. An exception ends the loop and leaves the remaining levels with
		 * their earlier values.
		 */
		public void getRecords() {
			try {
				for (int i = 0; i < 3; i++) {
					if(i==0)
						recordscore = RecordStore.openRecordStore(RSname, true);
					else if(i==1)
						recordscore = RecordStore.openRecordStore(RSname1, true);
					else if(i==2)
						recordscore = RecordStore.openRecordStore(RSname2, true);
					if (recordscore.getNumRecords() > 0) {
						scoredata = recordscore.getRecord(scoreid);
						DataInputStream din = new DataInputStream(
								new ByteArrayInputStream(scoredata));
						din.readBoolean();
						scoreval = din.readInt();
						namedata = recordscore.getRecord(nameid);
						DataInputStream din1 = new DataInputStream(
								new ByteArrayInputStream(namedata));
						din1.readBoolean();
						nameval = din1.readUTF();
						// The store is closed in both branches before the values are copied into
						// the arrays.
						recordscore.closeRecordStore();
					}
					else {
						nameval = "***";
						scoreval = 60000;
						recordscore.closeRecordStore();
					}
					rnames[i] = nameval;
					rscores[i] = scoreval;
				}
			} catch (Exception e) {
			}
		}

		/**
		 * One try covers all three deletions, so a failed deletion skips the ones after it.
		 * Callers follow with getRecords, which recreates the stores empty, so the defaults are
		 * shown.
		 */
		public void resetHiScores() {
			try {
				RecordStore.deleteRecordStore(RSname);
				RecordStore.deleteRecordStore(RSname1);
				RecordStore.deleteRecordStore(RSname2);
			} catch (Exception ee) {
			}
		}
	}

	/**
	 * Sets up fields, key codes, the repaint timer, text, sound, stored records and settings, then
	 * loads every image. One catch covers all the image loads, so the images after a failed load
	 * stay null.
	 */
	public GameCanvas(Knockout parent) {
		// The settings stores are named after the parent's class, replacing the static defaults.
		SoundSettingsDb=parent.getClass().getName()+"settings";
		VibraSettingsDb=parent.getClass().getName()+"VBRsettings";
		rscores = new int[3];
		rnames = new String[3];
		hiPage = 0;
		cpage = 0;
		keyLock=0;
		loadCtr=0;
		bgx=0;
		bgy=0;
		GameStart=true;
		min=30;
		seconds=60;
		gapX=0;
		gapY=0;
		enemyScore=0;
		hit=false;
		chaseLimit=0;
		aimSpread=0;
		lt3=0;
		hitY=getHeight();
		hitShown=false;
		hitX=0;
		start=false;
		firer=false;
		punch=false;
		tt=0;
		up=false;
		down=false;
		left=false;
		right=false;
		fire=true;
		checkpos=0;
		stillFrames=0;
		timer1=0;
		animate=0;
		shock=0;
		enemyShock=0;
		enemyHitShown=false;
		enemyHitY=0;
		enemyHitX=0;
		powerUpFrames=0;
		powerUpRoll=0;
		spikex=new int[2];
		spikey=new int[2];
		poweron=false;
		powercounter=0;
		bellring=false;
		bellStep=1;
		bellX=0;
		bellY=0;
		playerHealth=100;
		enemyHealth=100;

		this.parent = parent;
		WIDTH= getWidth();
		HEIGHT= getHeight();
		fireKey = getKeyCode(FIRE);
		upKey = getKeyCode(UP);
		downKey = getKeyCode(DOWN);
		leftKey = getKeyCode(LEFT);
		rightKey = getKeyCode(RIGHT);
		timer = new Timer();
		// The timer repaints every 250 ms from its own thread, starting at once. That period is
		// the frame length behind every frame count in paint, such as 4 frames per clock second.
		timer.schedule(new GameTimer(this),0,250);
		readHelp();
		readAbout();
		soundPlayer = new SoundPlayer(parent);
		// InitGVariable allocates the four 3-element sprite arrays, so it must run before the
		// frame images are stored into them below.
		InitGVariable();
		try {

			// getRecords creates the three level stores if they are missing and fills rscores and
			// rnames.
			records = new InitGame();
			records.getRecords();
			// getSettings runs before any saveSettings call, so the shared scoreid still holds 1,
			// the id of the only record in a settings store.
			getSettings();

			Zero = Image.createImage("/0.png");
			One = Image.createImage("/1.png");
			Two = Image.createImage("/2.png");
			Three = Image.createImage("/3.png");
			Four = Image.createImage("/4.png");
			Five = Image.createImage("/5.png");
			Six = Image.createImage("/6.png");
			Seven = Image.createImage("/7.png");
			Eight = Image.createImage("/8.png");
			Nine = Image.createImage("/9.png");

			Select = Image.createImage("/select.png");
			Back = Image.createImage("/menu.png");
			menu=Image.createImage("/menu1.png");

			title = Image.createImage("/title.png");
			ig = Image.createImage("/ig.png");
			boxer1=Image.createImage("/boxer1.png");
			boxer2=Image.createImage("/boxer2.png");
			win=Image.createImage("/win.png");
			lose=Image.createImage("/lose.png");
			lose1=Image.createImage("/lose1.png");
			boxershock1=Image.createImage("/boxershock1.png");
			boxershock2=Image.createImage("/boxershock2.png");
			inside=Image.createImage("/Inside.png");
			boxerbk1=Image.createImage("/boxer1-back.png");
			boxerbk2=Image.createImage("/boxer2-back.png");

			boxer1l[0]=Image.createImage("/boxer1l1.png");
			boxer1l[1]=Image.createImage("/boxer1l2.png");
			boxer1l[2]=Image.createImage("/boxer1l3.png");

			boxer1r[0]=Image.createImage("/boxer1r1.png");
			boxer1r[1]=Image.createImage("/boxer1r2.png");
			boxer1r[2]=Image.createImage("/boxer1r3.png");

			boxer2l[0]=Image.createImage("/boxer2l1.png");
			boxer2l[1]=Image.createImage("/boxer2l2.png");
			boxer2l[2]=Image.createImage("/boxer2l3.png");

			boxer2r[0]=Image.createImage("/boxer2r1.png");
			boxer2r[1]=Image.createImage("/boxer2r2.png");
			boxer2r[2]=Image.createImage("/boxer2r3.png");

			box=Image.createImage("/box.png");
			bamblue=Image.createImage("/bamblue.png");
			bang1=Image.createImage("/bang1.png");
			bang2=Image.createImage("/bang2.png");
			bang=Image.createImage("/bang.png");
			logo=Image.createImage("/logo.png");
			powerUp=Image.createImage("/s3.png");
			bingoRed=Image.createImage("/bingo-red.png");
			bingoBlue=Image.createImage("/bingo-blue.png");
		} catch (Exception e) {}

		// On a platform without double buffering, paint draws into this image and copies it to the
		// screen at the end of each frame.
		if (isDoubleBuffered()==false)
		{
			offscreen = Image.createImage(WIDTH, HEIGHT);
		}
	}

	/**
	 * Allocates the sprite arrays and the random source and zeroes the scores; resetMatch sets the
	 * clock and the positions again before a match.
	 */
	private void InitGVariable() {
		boxer1l=new Image[3];
		boxer1r=new Image[3];
		boxer2l=new Image[3];
		boxer2r=new Image[3];
		// One Random serves the spawn, nudge and enemy decisions; each use clears the sign bit
		// with >>> before taking a remainder.
		random = new Random();
		score=0;
		enemyScore=0;
		min=30;
		seconds=60;
		spikex[0]=20;
		spikey[0]=60;
		spikex[1]=80;
		spikey[1]=100;
	}

	/**
	 * Draws one frame for the current gameState. The timer calls it four times a second, so match
	 * logic such as movement, hits and the clock also advances here, once per call.
	 */
	public void paint(Graphics screen) {
		screen.setClip(0, 0,getWidth(), getHeight());
		Graphics g = screen;
		// All drawing goes to g, which is either the screen or the offscreen image.
		if (offscreen != null) {
			g =  offscreen.getGraphics();
		}
		if(gameState==-2)
		{
			// Limits the hall tune to two starts per visit. keyReleased resets hallTunes when
			// this screen is left.
			if(soundon && hallTunes<2)
			{
				soundPlayer.stopSounds();
				soundPlayer.playHall();
				hallTunes++;
			}
		}
		// On the loading screen playBg is called on every repaint while sound is on.
		if(gameState==500 )
		{
			if(soundon )
				soundPlayer.playBg();
		}

		// animate counts every frame in every state; the match uses its parity for blinking
		// sprites and its multiples of 12 for power-up spawns.
		animate++;
		switch(gameState){

		case  0: // title screen
			g.setColor(255,255,255);
			g.fillRect(0, 0,getWidth(), getHeight());
			g.drawImage(title, 0,0, Graphics.TOP | Graphics.LEFT);
			g.setColor(0,0,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.setColor(0xffffff);
			g.drawImage(menu, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
			break;

		case 1: // Main Menu
			// Drops the logo and ig references once the main menu shows and requests garbage
			// collection to free their memory.
			logo=null;
			ig=null;
			System.gc();
			DrawMainMenu(g);
			break;

		case 2: // controls screen
			DrawControls(g);
			break;

		case 3: // HELP SCREEN
			DrawHelp(g);
			break;

		case 99: // skill level screen
			DrawLevel(g);
			break;

		case 5:
			DrawBackground(g);
			break;

		case 100: // settings screen
			DrawOptions(g);
			break;

		case 6:	 // pause menu
			DrawSubMenu(g);
			break;

		case 61: // About SCREEN
			DrawAbout(g);
			break;

		case 4: {
			// The end checks run before anything is drawn. When a health is at or below 0 the
			// state changes and this frame draws nothing further; the next frame shows the result.
			// The player's check comes first, so if both reach 0 the player loses.
			if(playerHealth<=0) {
				gameState=71;
				break;
			}
			if(enemyHealth<=0) {
				gameState=72;
				break;
			}
			g.setColor(255,255,255);
			g.fillRect(0,0,WIDTH, HEIGHT);

			g.setColor(204,153,102);
			// The ring fills a fixed 128 by 128 area whatever the screen size.
			g.fillRect(0,0,128, 128);
			g.drawImage(inside, 5, 0, Graphics.TOP | Graphics.LEFT);
			g.setColor(0,0,0);

			// intro screen with the player's name, shown before the round starts
			if(start==false) {
				// introFrames is not reset by resetMatch(), so this intro lasts from 1 to 6 frames,
				// until introFrames is a multiple of 6.
				introFrames++;
				g.setColor(255,255,255);
				g.fillRect(0,0,WIDTH, HEIGHT);

				g.setColor(204,153,102);
				g.fillRect(0,0,128, 128);
				g.drawImage(inside, 5, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(0,0,0);

				// The name is read from the parent's text field on every intro frame.
				playerName = parent.highScoreName_TF.getString();

				g.setColor(0, 0, 255);
				g.drawString(playerName,getWidth()/2,50,Graphics.TOP|Graphics.HCENTER);
				g.setColor(0,0,0);

				g.drawString("V/S",40,28,Graphics.TOP|Graphics.LEFT);
				g.setColor(255,0,0);

				g.drawString("Mad Max",getWidth()/2,7,Graphics.TOP|Graphics.HCENTER);
				if(introFrames%6==0) {
					start=true;
				}
			}

			// SET FONT STYLE
			g.setColor(0,0,0);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));

			// Timer
			if(start && bellring)
				timer1++;
			// seconds advances on every 4th frame while the round runs, which at 250 ms per
			// frame is once per second. It rolls over into min at 60.
			if(timer1%4==0 && start && bellring)
				seconds++;
			if(seconds >59) {
				min++;
				seconds =0;
			}
			// time display
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			// The clock is drawn downwards in the column at x=88. With min 0, two zero digits fill
			// y 10 and 20; otherwise min starts at y 20. Seconds under 10 get a leading zero at y
			// 40, so 1:07 draws 1 at y 20, the colon at y 30, 0 at y 40 and 7 at y 50.
			if(min<1)
			{
				DrawNumber(0, 88,10, g);
				DrawNumber(0, 88,20, g);

				g.drawString(" :", 88, 30,Graphics.TOP|Graphics.LEFT);
			}
			else {
				DrawNumber(min, 88,20, g);
				g.drawString(" :", 88, 30,Graphics.TOP|Graphics.LEFT);
			}

			if(seconds<10)
			{
				DrawNumber(0,88, 40,g);
				DrawNumber(seconds,88, 50,g);
			}else {
				DrawNumber(seconds,88 ,40,g);
			}

			// spawn a power-up
			if(powerUpFrames==0 && animate%12==0 && powercounter==0 && start && bellring) {
				// >>>1 clears the sign bit so the remainder is never negative; powerUpRoll is
				// 0..11. Only 1..3 shows a power-up, a 3 in 12 chance every 12 frames (3 s) while
				// no power-up is active.
				powerUpRoll= (random.nextInt()>>>1)%12;
				// Spawn position: >>>10 makes the value nonnegative, giving x 5..64 and y 5..49
				// inside the ring.
				powerUpX=(random.nextInt()>>>10)%60+5;
				powerUpY=(random.nextInt()>>>10)%45+5;
			}
			// The icon shows and counts frames while the roll is 1..3. Once it is collected it is
			// hidden, but powerUpFrames still counts toward the 16-frame withdrawal.
			if(powerUpRoll<4 && powerUpRoll!=0  && start && bellring) {

				powerUpFrames++;
				if(!poweron)
					g.drawImage(powerUp, powerUpX, powerUpY, Graphics.TOP|Graphics.LEFT);

				// Pickup happens when a point 25 px below the player's top, at x offset 35 or 0,
				// lies strictly inside the 18 by 17 icon box. Health gains 10, capped at 100, so
				// 95 becomes 100.
				if((posX+35)>powerUpX &&  (posX+35)<(powerUpX+18) && (posY+25)>powerUpY && (posY+25)<(powerUpY+17) && !poweron) {
					poweron=true;
					playerHealth+=10;
					playerBarBlink=true;
					if(playerHealth>100)playerHealth=100;
					if(soundon)
					{
						soundPlayer.stopSounds();
						soundPlayer.playPower();
					}
				}
				else if(posX>powerUpX && posX<(powerUpX+18) && (posY+25)>powerUpY && (posY+25)<(powerUpY+17) && !poweron) {
					poweron=true;
					playerHealth+=10;
					playerBarBlink=true;
					if(playerHealth>100)playerHealth=100;
					if(soundon){
						soundPlayer.stopSounds();
						soundPlayer.playPower();
					}
				}
				else if((posX+35)>powerUpX &&  (posX+35)<(powerUpX+18) && (posY+25)>powerUpY && (posY+25)<(powerUpY+17) && !poweron) {
					poweron=true;
					playerHealth+=10;
					playerBarBlink=true;
					if(playerHealth>100)playerHealth=100;
					if(soundon){
						soundPlayer.stopSounds();
						soundPlayer.playPower();
					}
				}
				else if(posX>powerUpX && posX<(powerUpX+18) && (posY+25)>powerUpY && (posY+25)<(powerUpY+17) && !poweron) {
					poweron=true;
					playerHealth+=10;
					playerBarBlink=true;
					if(playerHealth>100)playerHealth=100;
					if(soundon)
					{
						soundPlayer.stopSounds();
						soundPlayer.playPower();
					}
				}
				// After 16 frames (4 s) on screen the power-up is withdrawn. powerUpRoll=10 lies
				// outside 1..3, so it stays hidden until the next spawn draw.
				if(powerUpFrames%16==0) {
					powerUpFrames=0;
					powerUpRoll=10;
				}
			}

			// While the power-up is active, the player's rope shock is cleared every frame and the
			// score rises 10 per frame. After 24 frames (6 s, 240 points) it ends, and
			// powercounter returns to 0 so spawns can resume.
			if(poweron){
				powercounter++;
				shock=0;
				g.setColor(255,0,0);
				score+=10;
				if(powercounter%24==0)
				{
					powercounter=0;
					poweron=false;
				}
			}
			// The player moves only while not in rope shock; checkpos keeps x from before the move
			// for the still check below.
			if(start && shock==0 && bellring) {

				checkpos=posX;
				position();

				// nudge the player when standing still too long
				if(start && bellring){
					// stillFrames counts frames in which the player did not move sideways. After 8
					// frames (2 s) the player is pushed 5 px in a random direction, reversed when
					// already at that rope, and the enemy is set to punch.
					if(checkpos==posX)
						stillFrames++;
					else
						stillFrames=0;
					if(stillFrames>=8) {
						stillFrames=0;
						// val is 0..79, so each push direction has an even chance.
						int val =(random.nextInt()>>>1)%80;
						punch=true;
						if(val<40) {
							// x 5 and 67 are the left and right rope positions used throughout;
							// the push direction is reversed at or past them.
							if(posX <67)
								posX +=5;
							else
								posX-=5;
						}
						else {
							if(posX >5)
								posX -=5;
							else
								posX+=5;
						}
					}
				}
			}

			// enemy movement
			if(start && bellring){

				// Higher levels chase more often. val1 is 0..29 and the enemy steps only for
				// values 11..chaseLimit-1: 9, 14 or 16 of 30 per frame. aimSpread bounds the
				// random sideways offset of its target to 0..aimSpread-1 px.
				if(level==1) {
					chaseLimit=20;
					aimSpread=6;
				}	else if(level==2){
					chaseLimit=25;
					aimSpread=5;
				}	else {
					chaseLimit=27;
					aimSpread=4;
				}
				int val1 = (random.nextInt()>>>1)%30;
				if(val1>10 && val1<chaseLimit) {
					// Within 10 px across and 11 px vertically the enemy sets punch before it
					// moves.
					int numX = Math.abs(posX- posX1);
					int numY = Math.abs(posY- posY1);
					if(numX<10 && numY<11) {
						punch=true;
					}
					int offset=(random.nextInt()>>>1)%aimSpread;
					int side=(random.nextInt()>>>1)%2;
					int targetX=0;
					switch(side) {
						case 0:
							targetX=posX-offset ;
							break;
						case 1:
							targetX=posX+offset ;
							break;
					}

					// The enemy steers toward a point 5 px above the player, shifted sideways at
					// random. It moves 5 px per step vertically and up to 8 px across, and the x
					// step is clipped so it stops on the target: posX1=30 with targetX=35 gives
					// 38, clipped to 35.
					int targetY=posY-5;
					if(posY1<targetY) {
						posY1+=5;
					}
					else if(posY1>targetY)
					{
						posY1-=5;
					}
					if(posX1<targetX)
					{
						posX1+=8;
						if(posX1>targetX)posX1=targetX;

					}	else if(posX1>targetX)
					{
						posX1-=8;
						if(posX1<targetX)posX1=targetX;
					}
					// Clamps the enemy to x 5..67 and y 5..41. A clamped value sits exactly on a
					// rope, which the punch test below counts as rope contact.
					if(posX1<5)
						posX1=5;
					if(posX1>67)
						posX1=67;
					if(posY1<= 5) {
						posY1=5;
					}

					if(posY1>41) {
						posY1=41;
					}
				}

				// An enemy on a rope is stepped back inside when val exceeds ropeChance (15, 10 or
				// 5 by level). That is 84%, 89% or 94% of frames, so it lingers on the ropes less
				// on higher levels.
				int val = (random.nextInt() >>> 1) % 100;
				int ropeChance=0;
				if(level==1)
					ropeChance=15;
				else if(level==2){
					ropeChance=10;
				}
				else
					ropeChance=5;

				// The step back from the rope also happens whenever the player is in rope shock.
				// Only one axis is corrected per frame, checked left, then right, then top.
				if(val>ropeChance || shock>0 )
				{
					if(posX1<=5)
						posX1+=5;
					else if(posX1>=67)
						posX1-=5;
					else if(posY1<=5)
						posY1+=10;
				}

				// enemy punch
				if(((posX1>5 && posX1<67) && posY1>5)   && enemyShock<=0) {

					// This block runs only while the enemy is strictly inside the ropes (5 < x <
					// 67, y > 5) and not in rope shock; otherwise the rope branch below takes
					// over. With punch set, the enemy's punch animation is drawn; otherwise the
					// player's punch is tested against it.
					if(punch) {
						// enemyPunchFrame goes from 0 to 1 on the first frame and back to 0 on the
						// next, which clears punch. The punch sprite (index 1) therefore shows for
						// a single frame.
						if(enemyPunchFrame<=0) {
							enemyPunchFrame++;
							if(enemyPunchFrame>=2)enemyPunchFrame=2;
						}else if(enemyPunchFrame<=2) {
							enemyPunchFrame--;
							if(enemyPunchFrame<=0){
								enemyPunchFrame=0;
								punch=false;
							}
						}

						// The r frames are used when the enemy is left of the player, the l frames
						// when it is right or level in x. Index 2 shows while punching level with
						// the player, and index 1 while punching from 5 or more px lower.
						if(posX1<posX) {
							if(enemyPunchFrame==1 && posX1==posX && posY1==posY) {
								g.drawImage(boxer1r[0], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							} else if(enemyPunchFrame==1 && posY1>=posY+5) {
								g.drawImage(boxer1r[enemyPunchFrame], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							} else if(enemyPunchFrame==1 && posY1==posY) {
								g.drawImage(boxer1r[2], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							} else {
								g.drawImage(boxer1r[enemyPunchFrame], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							}
						} else if(posX1>posX) {
							if(enemyPunchFrame==1 && posX1==posX && posY1==posY) {
								g.drawImage(boxer1l[0], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							} else if(enemyPunchFrame==1 && posY1>=posY+5) {
								g.drawImage(boxer1l[enemyPunchFrame], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							} else if(enemyPunchFrame==1 &&posY1==posY) {
								g.drawImage(boxer1l[2], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							} else {
								g.drawImage(boxer1l[enemyPunchFrame], posX1, posY1, Graphics.TOP | Graphics.LEFT);
							}
						} else if (posY1==posY){
							g.drawImage(boxer1l[0], posX1, posY1, Graphics.TOP | Graphics.LEFT);
						}else if(  posY1>posY+5){
							g.drawImage(boxer1l[1], posX1, posY1, Graphics.TOP | Graphics.LEFT);
						}else {
							g.drawImage(boxer1l[2], posX1, posY1, Graphics.TOP | Graphics.LEFT);
						}
					}else {
						// checking whether the player's punch hits the enemy
						gapX=Math.abs(posX - posX1);
						// The hit bands below are tested in order on these absolute distances.
						gapY=Math.abs(posY1-posY);
						// A full hit needs the player's punch frame (punchFrame==1), with the enemy
						// 3..9 px away horizontally and 3..11 px vertically. It costs the enemy 5
						// health and knocks it 8 px up. A third hit in a row without being hit back
						// costs 5 more and shows the red bingo effect.
						if(punchFrame==1 && (gapX>2 && gapX<10) && (gapY>2 && gapY<12))
						{
							hitY=posY1;
							hitX=posX1;
							hitShown=true;
							score+=5;
							if(soundon){
								soundPlayer.stopSounds();
								soundPlayer.playPunch();
							}
							enemyHealth-=5;
							enemyBarBlink=true;
							g.drawImage(boxerbk1,posX1, posY1, Graphics.TOP | Graphics.LEFT);
							bingo++;
							if(bingo==3){
								bingoShown=true;
								bingo=0;
								score+=2;
								enemyHealth-=5;
								enemyBarBlink=true;
								bingoY=posY1;
							}
							// A landed player hit clears the enemy's streak, so the enemy's bonus
							// needs three hits in a row.
							enemyBingo=0;
							if(posY1>5)
								posY1-=8;

						}else if(punchFrame==1 && (gapX>1 && gapX<4) && (gapY>1 &&   gapY<10)) {

							// Reached only after the full-hit test fails, so in practice gapX is 2
							// with gapY 2..9, or gapX is 3 with gapY 2. It costs 3 health, knocks
							// the enemy up 8 px and does not count toward the bonus.
							score+=3;
							if(soundon)
							{
								soundPlayer.stopSounds();
								soundPlayer.playPunch();
							}
							if(posY1>5)posY1-=8;
							hitY=posY1+4;
							hitX=posX1;
							hitShown=true;
							enemyHealth-=3;
							enemyBarBlink=true;
							g.drawImage(boxerbk1, posX1, posY1, Graphics.TOP | Graphics.LEFT);

						} else {
							g.drawImage(boxer1, posX1, posY1, Graphics.TOP | Graphics.LEFT);
						}
					}
				} else {
					// enemy touches the ropes
					enemyShock++;
					// Each rope frame restarts the shock sound and alternates the shock sprite by
					// frame parity.
					if(soundon)
					{
						soundPlayer.stopSounds();
						soundPlayer.playShock();
					}

					if(animate%2==0) {
						g.drawImage(boxershock1, posX1, posY1, Graphics.TOP | Graphics.LEFT);
					}else{
						g.drawImage(boxer1, posX1, posY1, Graphics.TOP | Graphics.LEFT);
					}
					// After 4 rope frames (1 s) the enemy is pushed 10 px back in from the rope it
					// touched, loses 3 health, and the player scores 2.
					if(enemyShock>=4) {

						if(posX1<=5) {
							posX1+=10;
						}else if(posX1>=67) {
							posX1-=10;
						}else if(posY1<=5){
							// When the enemy is pushed down off the top rope into the player's
							// band, the player moves down 10 px too, so they do not overlap.
							posY1+=10;
							if(posY1<=posY+5)
							{
								posY+=10;
							}
						}
						enemyShock=0;
						score+=2;
						enemyHealth-=3;
						enemyBarBlink=true;
					}
				}

				// hit effects
				if(hitShown)
				{
					// The player's hit marker rises 5 px per frame; once it passes the top it is
					// parked below the screen and switched off.
					hitY-=5;
					g.setColor(0,0,0);
					if(tt%2==0)
					{
						g.drawImage(box, hitX, hitY,Graphics.HCENTER | Graphics.VCENTER);
					} else
					{
						g.drawImage(box, hitX, hitY,Graphics.HCENTER | Graphics.VCENTER);
					}

					if(hitY<=0)
					{
						hitY=getHeight()+20;
						hitShown=false;
					}
				}
				if(enemyHitShown)
				{
					// The enemy's hit marker falls 5 px per frame until it is within 40 px of the
					// bottom, then resets to 45 and switches off.
					enemyHitY+=5;
					g.setColor(0,0,0);
					if(tt%2==0)
					{
						g.drawImage(bamblue, enemyHitX,enemyHitY+5, Graphics.HCENTER | Graphics.VCENTER);
					} else
					{
						g.drawImage(bamblue, enemyHitX,enemyHitY+5, Graphics.HCENTER | Graphics.VCENTER);
					}

					if(enemyHitY>=(getHeight()-40))
					{
						enemyHitY=45;
						enemyHitShown=false;
					}
				}
			}

			// player boxer
			position();
			// position() has just run again, so a held key can move the player twice in one frame,
			// up to 10 px; y is then capped at the bottom rope, 41.
			if(posY>41)posY=41;

			// Before the round starts the enemy block above is skipped, so the enemy's idle sprite
			// is drawn here.
			if(start==false)
			{
				g.drawImage(boxer1, posX1, posY1, Graphics.TOP | Graphics.LEFT);
			}

			// Strictly inside the ropes; after the cap above, y equal to 41 counts as touching the
			// bottom rope.
			if((posX>5 && posX<67 && posY<41))
			{

				if(fire && bellring) {

					// Same 0→1→0 cycle as enemyPunchFrame: the punch sprite shows for one frame,
					// then fire is cleared.
					if(punchFrame<=0) {
						punchFrame++;
						if(punchFrame>=2)punchFrame=2;
					}else if(punchFrame<=2) {
						punchFrame--;
						if(punchFrame<=0){
							punchFrame=0;
							fire=false;
						}
					}
					if(posX >67)posX=67;
					// A punching player at or above the enemy's y is moved down 5 px, which keeps
					// the player below the enemy.
					if(posY<=posY1)
					{
						posY+=5;
					}
					if(posY>=41){posY=41;}

					if(posX<posX1 && bellring) {
						if(punchFrame==1 && posX==posX1 && posY==posY1) {
							g.drawImage(boxer2r[0], posX, posY, Graphics.TOP | Graphics.LEFT);
						} else if(punchFrame==1 && posY>=posY1+5) {
							g.drawImage(boxer2r[punchFrame], posX, posY, Graphics.TOP | Graphics.LEFT);
						} else if(punchFrame==1 && posY==posY1) {
							g.drawImage(boxer2r[2], posX, posY, Graphics.TOP | Graphics.LEFT);
						} else {
							g.drawImage(boxer2r[punchFrame], posX, posY, Graphics.TOP | Graphics.LEFT);
						}
					} else if(posX>posX1 && bellring){
						if(punchFrame==1 && posX==posX1 && posY==posY1 ) {
							g.drawImage(boxer2l[0], posX, posY, Graphics.TOP | Graphics.LEFT);
						} else if(punchFrame==1 && posY>=posY1+5) {
							g.drawImage(boxer2l[punchFrame], posX, posY, Graphics.TOP | Graphics.LEFT);
						} else if(punchFrame==1 && posY==posY1) {
							g.drawImage(boxer2l[2], posX, posY, Graphics.TOP | Graphics.LEFT);
						} else {
							g.drawImage(boxer2l[punchFrame], posX, posY, Graphics.TOP | Graphics.LEFT);
						}
					} else if(posY==posY1 && bellring){
						g.drawImage(boxer2l[0], posX, posY, Graphics.TOP | Graphics.LEFT);
					}else if(  posY>posY1+5){
						g.drawImage(boxer2l[1], posX, posY, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(boxer2l[2], posX, posY, Graphics.TOP | Graphics.LEFT);
					}
				} else {
					// checking whether the enemy's punch hits the player
					gapX=Math.abs(posX - posX1);
					gapY=Math.abs(posY1-posY);
					// An enemy punch lands when gapX is 5..9 and gapY 5..11. It costs 5 health,
					// knocks the player down 8 px capped at 41 and resets the player's streak;
					// every third hit in a row costs 5 more.
					if(enemyPunchFrame==1 && (gapX>4 && gapX<10) && (gapY>4 && gapY<12) && bellring)
					{
						enemyScore+=5;
						if(soundon)
						{
							soundPlayer.stopSounds();
							soundPlayer.playPunch();
						}
						enemyBingo++;
						if(enemyBingo==3)
						{
							enemyBingoShown=true;
							enemyBingo=0;
							enemyScore+=5;
							playerHealth-=5;
							playerBarBlink=true;

							enemyBingoY=posY;
						}
						bingo=0;

						playerHealth-=5;
						playerBarBlink=true;
						enemyHitShown=true;
						enemyHitY=posY;
						enemyHitX=posX;
						g.drawImage(boxerbk2, posX, posY, Graphics.TOP | Graphics.LEFT);
						if(posY<41)
							posY+=8;
						if(posY>41) {
							posY=41;
						}
					}else if(enemyPunchFrame==1 &&  (gapX<4 && gapX>1) && (gapY<12)&& bellring)	{
						if(posY<41)
							posY+=8;
						if(posY> 41) {
							posY=41;
						}

						enemyScore+=3;
						if(soundon)
						{
							soundPlayer.stopSounds();
							soundPlayer.playPunch();
						}
						enemyHitShown=true;
						enemyHitY=posY;
						enemyHitX=posX;
						playerHealth-=3;
						playerBarBlink=true;
						g.drawImage(boxerbk2, posX, posY, Graphics.TOP | Graphics.LEFT);
					} else
					{
						g.drawImage(boxer2, posX, posY, Graphics.TOP | Graphics.LEFT);
					}
				}

			} else
			{
				// player touches the ropes
				shock++;
				// On the ropes, each frame restarts the shock sound and alternates the player's
				// shock sprite.
				if(soundon)
				{
					soundPlayer.stopSounds();
					soundPlayer.playShock();
				}
				if(animate%2==0) {
					g.drawImage(boxershock2, posX, posY, Graphics.TOP | Graphics.LEFT);
				}else {
					g.drawImage(boxer2, posX, posY, Graphics.TOP | Graphics.LEFT);
				}

				// Every 4th rope frame costs 5 health, vibrates when enabled, and moves the player
				// 5 px back in from the rope touched, checked left, then right, then bottom.
				if(shock>=4) {
					shock=0;

					playerHealth-=5;
					playerBarBlink=true;
					if(vibrate)
					{
						try{
							DeviceControl.startVibra(100, 100);
						}
						catch (Exception ne) { }
					}
					if(posX<=5)
					{
						posX+=5;
					}
					else if(posX>=67)
					{
						posX-=5;
					}
					else if(posY>=41)
					{
						posY-=5;
					}
				}
			}

			// opening bell
			if(start && !bellring)
			{
				// The bell sound restarts each frame. Traced from resetMatch, bellY runs -10, -5,
				// 0, 5 before each step, so vibration runs on the first 3 frames. bellY reaches 20
				// on the 6th frame, which shows bang1; the 7th shows bang2 and sets bellring,
				// which starts the round.
				if(soundon)
				{
					soundPlayer.stopSounds();
					soundPlayer.playBell();
				}

				if(vibrate && bellY<5)
				{
					try{
						DeviceControl.startVibra(100, 100);
					}
					catch (Exception ne) { }
				}

				g.drawImage(boxer2, posX, posY, Graphics.TOP | Graphics.LEFT);
				g.drawImage(boxer1, posX1, posY1, Graphics.TOP | Graphics.LEFT);
				bellY+=5;
				if(bellStep==0 && bellY>=20){
					bellStep=1;
				}
				switch(bellStep) {
				case 1: g.drawImage(bang1, 20, 15, Graphics.TOP | Graphics.LEFT);
					bellStep++;
					break;
				case 2: g.drawImage(bang2, 20, 15, Graphics.TOP | Graphics.LEFT);
					bellring=true;
					break;
				}
			}

			// health bars, blinking after a change
			if(playerBarBlink)
			{
				// playerBarBlink and enemyBarBlink share blinkCtr, so it advances twice per frame
				// while both are set. The bar is drawn only on even counts, which makes it blink,
				// and blinking stops at 4.
				blinkCtr++;
				if(blinkCtr%2==0){
					g.setColor(0,0,255);
					// Health 0..100 maps to an 18 px bar growing up from the bottom of its frame.
					// playerHealth=50 gives 9 px from y=53 to 62, inside the frame at y=44 of
					// height 18.
					g.fillRect(0,18- playerHealth*18/100 +44 , 4, playerHealth*18/100);
				}
				if(blinkCtr==4)
				{
					playerBarBlink=false;
					blinkCtr=0;
				}
			} else {
				g.setColor(0,0,255);
				g.fillRect(0,18- playerHealth*18/100+44, 4, playerHealth*18/100);
			}
			if(enemyBarBlink){
				blinkCtr++;
				if(blinkCtr%2==0){
					g.setColor(255,0,0);
					// The enemy bar uses the same mapping in the frame at y=2: enemyHealth=45
					// gives 45*18/100 = 8 px starting at y=12.
					g.fillRect(0,18- enemyHealth*18/100+2, 4, enemyHealth*18/100);
				}
				if(blinkCtr==4)
				{
					enemyBarBlink=false;
					blinkCtr=0;
				}
			} else {
				g.setColor(255,0,0);
				g.fillRect(0,18- enemyHealth*18/100+2, 4, enemyHealth*18/100);
			}

			g.setColor(0,0,0);
			// Outlines of the two bar frames, the enemy's at the top and the player's below.
			g.drawRect(0, 2, 4, 18);
			g.drawRect(0,44, 4, 18);
			if(bingoShown)
			{
				// The red bonus marker rises 5 px per frame until it passes the top.
				bingoY-=5;
				g.setColor(0,0,0);
				if(tt%2==0)
				{
					g.drawImage(bingoRed, hitX,bingoY+5, Graphics.HCENTER | Graphics.VCENTER);
				} else
				{
					g.drawImage(bingoRed, hitX-15,bingoY+5, Graphics.HCENTER | Graphics.VCENTER);
				}

				if(bingoY<=0)
				{
					bingoY=getHeight()+20;
					bingoShown=false;
				}
			}
			if(enemyBingoShown)
			{
				// The blue bonus marker falls 5 px per frame until it is 40 px above the bottom.
				enemyBingoY+=5;
				g.setColor(0,0,0);
				if(tt%2==0)
				{
					g.drawImage(bingoBlue, enemyHitX,enemyBingoY,Graphics.HCENTER | Graphics.VCENTER);
				} else
				{
					g.drawImage(bingoBlue, enemyHitX-15,enemyBingoY,Graphics.HCENTER | Graphics.VCENTER);
				}

				if(enemyBingoY>=(getHeight()-40))
				{
					enemyBingoY=getHeight()+20;
					enemyBingoShown=false;
				}
			}
			break;
		}
		case -2: //High Score
			// The records are reloaded from the stores on every repaint of this screen.
			records.getRecords();
			showHiScore(g);
			break;

		case -1:
			// Fills the screen black and asks the parent to show its form on every repaint of this
			// state; the tune starts at most twice.
			g.setColor(0,0,0);
			g.fillRect(0,0,getWidth(),getHeight());

			parent.ShowForm();
			if(soundon && hiscoreTunes<2)
			{
				soundPlayer.stopSounds();
				soundPlayer.playHiscore();
				hiscoreTunes++;
			}
			break;

		case 71: // player lost
			// count makes the result tune start only once; resetMatch sets it back to 0.
			if(soundon && count==0)
			{
				count++;
				soundPlayer.playBingo();
			}
			{
				g.setColor(204,153,102);
				g.fillRect(0,0,128,128);
				g.drawImage(inside, 5, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(lose1, 18, 13, Graphics.TOP | Graphics.LEFT);
				g.drawImage(lose, 22, 17, Graphics.TOP | Graphics.LEFT);

				g.setColor(204,153,102);
				g.fillRect(0,106,getWidth(),getHeight());
				g.setColor(0xff0000);

				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				g.drawImage(Select, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
			}
			break;
		case 72: // player won
			if(soundon && count==0)
			{
				count++;
				soundPlayer.playBg();
			}
			{
				g.setColor(204,153,102);
				g.fillRect(0,0,128,128);
				g.drawImage(inside, 5, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(win, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(204,153,102);
				g.fillRect(0,106,getWidth(),getHeight());
				g.setColor(0xff0000);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				g.drawImage(Select, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
			}
			break;

		case 73:
			g.setColor(204,153,102);
			g.fillRect(0,0,128,128);
			g.drawImage(inside, 5, 0, Graphics.TOP | Graphics.LEFT);
			break;

		case 500: // loading screen
			g.setColor(0,0,0);
			g.fillRect(0,0,WIDTH,HEIGHT);
			g.setClip(0,0,WIDTH,HEIGHT);
			g.drawImage(title, 0,0, Graphics.TOP | Graphics.LEFT);
			// The loading bar runs 16 frames (4 s at the timer's rate), growing 6 px per frame to
			// the full 96 px. After that StartActive lets the left soft key open the main menu.
			if(ldctr<16)
			{
				ldctr++;
				g.setColor(255,255,255);
				g.fillRect(0,60,96,5);
				g.setColor(255,255,0);
				g.drawRect(0,60,96,5);
				g.setColor(255,0,0);
				g.fillRect(0,60,ldctr*6,5);
				break;
			}
			StartActive=1;
			g.drawImage(menu, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
			break;
		}

		if(g != screen) {
			screen.drawImage(offscreen, 0, 0, Graphics.TOP|Graphics.LEFT);
		}
	}

	/**
	 * Uses the common panel style: a black rectangle 3 px down and right as a shadow, a white
	 * panel and an outline. Row i sits at 25+10*(i-scroll), and calculateYCorrection moves rows
	 * outside the visible band off screen; with scroll 0, rows 0..2 show at y 25, 35 and 45, and
	 * row 3 at 55 is hidden.
	 */
	private void DrawControls(Graphics g)
	{
		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 5,14, WIDTH-6,HEIGHT-24);
		g.setColor(0xffffff);
		g.fillRect( 2,11, WIDTH-6,HEIGHT-21);
		g.setColor(0x000000);
		g.drawRect( 2,11, WIDTH-6,HEIGHT-21);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		int i=0;
		int itemHeight=12;
		{
			g.drawString( "2",12,calculateYCorrection(itemHeight+13+10*(i-scroll) ), Graphics.TOP | Graphics.LEFT);
			// The two-argument form hides these labels below y 13, while the key digit beside them
			// stays visible down to y 8.
			g.drawString( "Move up",30,calculateYCorrection(itemHeight+13+10*(i-scroll),5), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawString( "4",12,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			g.drawString( "Move left",30,calculateYCorrection(itemHeight+13+10*(i-scroll),5), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawString( "6",12,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			g.drawString( "Move right",30,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawString( "8",12,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			g.drawString( "Move down",30,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawString( "5",12,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			g.drawString( "Punch",30,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawString( "0",12,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			g.drawString( "Sound",30,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawString( "", 12,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			g.drawString( "on/off",30,calculateYCorrection(itemHeight+13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
			i++;
			g.drawRect(WIDTH-10, 24, 3, HEIGHT-37);
			// The scroll thumb moves 4 px per step over scroll 0..5.
			g.fillRect(WIDTH-10, 24+4*scroll, 3, (9));
		}

		g.drawString("Game controls", 10, 1, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Back, WIDTH-12, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
		// column header
		g.setColor(0xffffff);
		// The header strip is drawn last, so it covers rows scrolled up under it.
		g.fillRect(2,10, WIDTH-6,12);
		g.setColor(0,0,0);
		g.drawRect(2,10, WIDTH-6, 12);
		g.drawString("Actions", 37, 13, Graphics.TOP | Graphics.LEFT);
		g.drawString("Keys", 7, 13, Graphics.TOP | Graphics.LEFT);
	}

	// Draws the number n downwards with digit images, returns the next y position
	public int DrawNumber(int n,int posX, int posY,Graphics g)
	{
		// Each character of the decimal string goes to DrawDigit 7 px below the previous one, and
		// the y after the last digit is returned: n=25 at posY 40 draws at 40 and 47 and returns
		// 54.
		int i=0;
		int deltay=posY;
		String ns = Integer.toString(n, 10);
		char[] p=ns.toCharArray();
		while(i<ns.length())
		{
			DrawDigit(p[i],posX,deltay,g);
			deltay+=7;
			i++;
		}
		return deltay;
	}

	/**
	 * Characters other than '0'..'9', such as a minus sign, draw nothing.
	 */
	public void DrawDigit(char c,int posX,int posY,Graphics g)
	{
		switch(c)
		{
			case '0':
				g.drawImage(Zero, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '1':
				g.drawImage(One, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '2':
				g.drawImage(Two, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '3':
				g.drawImage(Three, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '4':
				g.drawImage(Four,posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '5':
				g.drawImage(Five, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '6':
				g.drawImage(Six, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '7':
				g.drawImage(Seven, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '8':
				g.drawImage(Eight, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
			case '9':
				g.drawImage(Nine, posX,posY,Graphics.TOP | Graphics.LEFT);
				break;
		}
	}

	/**
	 * Rows sit at y 13, 23, 33 and 43; the highlight bar for row k is at 3+10*(k+1), the row's own
	 * y, and that row's text is redrawn on top of it.
	 */
	private void DrawLevel(Graphics g) {
		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 5,14, WIDTH-6,HEIGHT-24);
		g.setColor(0xffffff);
		g.fillRect( 2,11, WIDTH-6,HEIGHT-24);
		g.setColor(0x000000);
		g.drawRect( 2,11, WIDTH-6,HEIGHT-24);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);

		g.drawString("Beginner", 15,calculateYCorrection(13),Graphics.TOP | Graphics.LEFT);
		g.drawString("Intermediate", 15,calculateYCorrection(23),Graphics.TOP | Graphics.LEFT);
		g.drawString("Expert", 15,calculateYCorrection(33),Graphics.TOP | Graphics.LEFT);
		g.drawString("Menu", 15,calculateYCorrection(43),Graphics.TOP | Graphics.LEFT);

		g.setColor(248, 129, 38);
		if(selRectPos<=3)
			g.fillRoundRect(  11,calculateYCorrection(3+10*(selRectPos+1)),76, 10, 2,2);

		g.setColor(0x000000);
		switch(selRectPos)
		{
		case 0: g.drawString("Beginner", 15,calculateYCorrection(13),Graphics.TOP | Graphics.LEFT); break;
		case 1: g.drawString("Intermediate", 15,calculateYCorrection(23),Graphics.TOP | Graphics.LEFT); break;
		case 2: g.drawString("Expert", 15,calculateYCorrection(33),Graphics.TOP | Graphics.LEFT); break;
		case 3: g.drawString("Menu", 15,calculateYCorrection(43),Graphics.TOP | Graphics.LEFT); break;
		}
		g.drawString("Skill Level", 20, 2, Graphics.TOP | Graphics.LEFT);

		g.drawImage(Select, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Eight rows at 8+10*(i-scroll) with the same highlight pattern as the main menu; the key
	 * handler keeps scroll 0..4 so the selected row stays in the visible band.
	 */
	private void DrawSubMenu(Graphics g)  {

		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 7,7, WIDTH-8,HEIGHT-18);
		g.drawRect( 4,4, WIDTH-8,HEIGHT-18);
		g.setColor(0xffffff);
		g.fillRect( 4,4, WIDTH-8,HEIGHT-18);
		g.setColor(0x000000);
		g.drawRect( 4,4, WIDTH-8,HEIGHT-18);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);

		// PAUSE MENU
		g.drawString( " Continue",6,calculateYCorrection(8+10*(0-scroll) ), Graphics.TOP | Graphics.LEFT);
		g.drawString( " New game", 6,calculateYCorrection(8+10*(1-scroll)) , Graphics.TOP | Graphics.LEFT);
		g.drawString( " Help", 6,calculateYCorrection(8+10*(2-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " Game controls",6,calculateYCorrection(8+10*(3-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " High scores", 6,calculateYCorrection(8+10*(4-scroll)), Graphics.TOP | Graphics.LEFT);

		g.drawString( " Settings", 6,calculateYCorrection(8+10*(5-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " About", 6,calculateYCorrection(8+10*(6-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " Exit", 6,calculateYCorrection(8+10*(7-scroll)), Graphics.TOP | Graphics.LEFT);

		switch(selRectPos)
		{
			case 0:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(0-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Continue",6,8+10*(0-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(1-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " New game",6,8+10*(1-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(2-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Help",6,8+10*(2-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(3-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Game controls",6,8+10*(3-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 4:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(4-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " High scores",6,8+10*(4-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 5:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(5-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Settings",6,8+10*(5-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 6:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(6-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " About",6,8+10*(6-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 7:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(7-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Exit",6,8+10*(7-scroll), Graphics.TOP | Graphics.LEFT);
				break;
		}
		g.setColor(0x000000);
		g.drawRect(WIDTH-12, 6, 3, HEIGHT-22);
		// The thumb sits at 6*(1+selRectPos), following the selection rather than scroll.
		g.fillRect(WIDTH-12, 6*(1+selRectPos), 3, (2));
		g.drawImage(Select, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * About text, one stored line per row at 13+10*(i-scroll); scroll runs 0..7 and the thumb
	 * moves 4 px per step.
	 */
	public void DrawAbout(Graphics g)
	{
		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 5,14, WIDTH-6,HEIGHT-24);
		g.setColor(0xffffff);
		g.fillRect( 2,11, WIDTH-6,HEIGHT-24);
		g.setColor(0x000000);
		g.drawRect( 2,11, WIDTH-6,HEIGHT-24);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		int i=0;

		for(i=0;i<abtTextarr.length && abtTextarr[i]!=null;i++){
			g.drawString(abtTextarr[i], 4, calculateYCorrection(13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		}
		g.drawRect(WIDTH-10, 15, 3, HEIGHT-30);
		g.fillRect(WIDTH-10, 15+4*scroll, 3, (7));
		g.drawString("About", 35,2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Back, WIDTH-12, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * When the canvas is hidden during a match, the game is paused into the pause menu with its
	 * first row selected and parentPage 4; a repaint is requested in either case.
	 */
	public void hideNotify()
	{
		// pause the running game
		if(gameState ==4)
		{
			scroll=0;
			selRectPos = 0;
			parentPage=4;
			gameState=6;
			repaint();
		}
		repaint();
	}

	/**
	 * The labels are built from the current flags, and their fixed width keeps ON and OFF aligned.
	 */
	private void DrawOptions(Graphics g) {

		String sound="";
		String vibra="";

		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 5,14, WIDTH-6,HEIGHT-24);
		g.setColor(0xffffff);
		g.fillRect( 2,11, WIDTH-6,HEIGHT-23);
		g.setColor(0x000000);
		g.drawRect( 2,11, WIDTH-6,HEIGHT-23);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		int itemHeight=10;
		int deltax=15,deltay=4;
		if(vibrate)
			vibra+="Vibrate <ON >";
		else
			vibra+="Vibrate <OFF>";

		if(soundon)
			sound+="Sound   <ON >";
		else
			sound+="Sound   <OFF>";

		g.drawString(vibra, deltax-10,calculateYCorrection(deltay+1*itemHeight) , Graphics.TOP | Graphics.LEFT);
		g.drawString(sound,deltax-10, calculateYCorrection(deltay+2*itemHeight), Graphics.TOP | Graphics.LEFT);
		g.drawString("Reset high scores", deltax-10, calculateYCorrection(deltay+3*itemHeight), Graphics.TOP | Graphics.LEFT);
		g.drawString("Menu", deltax-10,calculateYCorrection(deltay+4*itemHeight), Graphics.TOP | Graphics.LEFT);

		g.setColor(248, 129, 38);
		if(selRectPos1<=3)
			g.fillRoundRect( deltax-12,calculateYCorrection(deltay+(selRectPos1+1)*itemHeight),89, 10, 2,2);

		g.setColor(0x000000);
		switch(selRectPos1)
		{
		case 0: g.drawString(vibra, deltax-10,calculateYCorrection(deltay+1*itemHeight), Graphics.TOP | Graphics.LEFT); break;
		case 1: g.drawString(sound, deltax-10, calculateYCorrection(deltay+2*itemHeight), Graphics.TOP | Graphics.LEFT); break;
		case 2: g.drawString("Reset high scores", deltax-10, calculateYCorrection(deltay+3*itemHeight),Graphics.TOP | Graphics.LEFT); break;
		case 3: g.drawString("Menu", deltax-10,calculateYCorrection(deltay+4*itemHeight), Graphics.TOP | Graphics.LEFT);break;
		}
		g.drawString("Settings", 30, 2, Graphics.TOP | Graphics.LEFT);

		g.drawImage(Select, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Applies at most one 5 px step per call, in the priority left, right, up, down, and clears
	 * the other flags so only one direction stays active. x is held in 5..67 and y in 10..60.
	 */
	public void position() {
		if(left && shock==0 && start && bellring) {
			posX-=5;
			if(posX<5)posX=5;
			right=false;
			up=false;
			down=false;
		}else if(right && shock==0 && start && bellring) {
			posX+=5;
			if(posX>=67)posX=67;
			left=false;
			up=false;
			down=false;
		}else if(up && shock==0 && start && bellring){
			// Moving up is refused once the player is less than 5 px below the enemy; this also
			// clears up, so the key must be pressed again.
			if(posY-posY1<5){
				up=false;
			}
			else  {
				posY-=5;
				if(posY<10){ posY=10; }
			}
			down=false;
			right=false;
			left=false;
		}else if(down && shock==0 && start && bellring) {
			posY+=5;
			if(posY>60)posY=60;
			up=false;
			right=false;
			left=false;
		}
	}

	/**
	 * Handles menu navigation and match movement on press; selections and screen changes happen on
	 * release in keyReleased.
	 */
	protected void keyPressed(int keyCode) {
		// keyLock limits handling to one key at a time. A press is taken only when keyLock is
		// 0, and keyReleased sets it back to 0 at the end of its handling.
		if(keyLock==0)
		{
			keyLock=1;

			if (gameState == 1)
			{
				// Up and down move over rows 0..6 with wrap, while scroll keeps the highlight in a
				// four-row window and stays 0..3. Going down from row 3 to row 4 sets scroll 1,
				// and going down from row 6 wraps to row 0 with scroll 0.
				if (keyCode == -1  || keyCode==KEY_NUM2)
				{
					selRectPos--;

					if(selRectPos < 6)
						scroll--;

					if(selRectPos < 0)
					{
						selRectPos=6;
						scroll=3;
					}

					if(scroll <0)
					{
						scroll = 0;
					}
				}
				else if (keyCode ==-2 || keyCode==KEY_NUM8) {
					selRectPos++;
				}

				if(selRectPos >= 4)
				{
					scroll++;
				}
				if(selRectPos >6)
				{
					selRectPos=0;
					scroll = 0;
				}
				if(scroll >=3)
				{
					scroll = 3;
				}

			} else if (gameState == 100)
			{
				// The settings list wraps over 0..3 in both directions.
				if (keyCode==upKey || keyCode==-1) {
					if (selRectPos1 >0)
						selRectPos1--;
					else
						selRectPos1=3;
				}
				else if (keyCode==downKey || keyCode==-2)
					if(selRectPos1<3)
						selRectPos1++;
					else
						selRectPos1=0;
			}
			else if (gameState == 99)
			{
				// The skill level list also wraps over 0..3, using the shared selRectPos.
				if (keyCode==upKey || keyCode==-1) {
					if (selRectPos >0)
						selRectPos--;
					else
						selRectPos=3;
				}
				else if (keyCode==downKey || keyCode==-2)
					if(selRectPos<3)
						selRectPos++;
					else
						selRectPos=0;
			}else if (gameState == 221)
			{
				// A three-row list 0..2 for state 221, wrapping in both directions.
				if (keyCode == -1  || keyCode==KEY_NUM2) {
					if (selRectPos > 0)
						selRectPos--;
					else
						selRectPos=2;
				}
				else if (keyCode ==-2 || keyCode==KEY_NUM8)
					if(selRectPos<2)
						selRectPos++;
					else
						selRectPos=0;
			} else if (gameState == 6) {
				// Works like the main menu, but over rows 0..7 with scroll capped at 4.
				if (keyCode == -1  || keyCode==KEY_NUM2)
				{
					selRectPos--;

					if(selRectPos <= 7)
						scroll--;

					if(selRectPos < 0)
					{
						selRectPos=7;
						scroll=4;
					}

					if(scroll <0)
					{
						scroll = 0;
					}
				}
				else if (keyCode ==-2 || keyCode==KEY_NUM8) {
					selRectPos++;
				}

				if(selRectPos >= 4)
				{
					scroll++;
				}
				if(selRectPos >=8)
				{
					selRectPos=0;
					scroll = 0;
				}
				if(scroll >=4)
				{
					scroll = 4;
				}

			} else if(gameState == 4)  //game
			{
				// A direction comes from the raw code, the key's label or the game-action code,
				// and the game-action code counts only after the bell. Setting one flag clears the
				// others.
				if(keyCode==-3 || getKeyName(keyCode).equalsIgnoreCase("4") || (keyCode==leftKey && bellring)) {
					left=true;
					right=false;
					up=false;
					down=false;
				}
				else if(keyCode==-4 || getKeyName(keyCode).equalsIgnoreCase("6") || (keyCode==rightKey && bellring)) {
					right=true;
					left=false;
					up=false;
					down=false;

				} else if(keyCode==-1 || getKeyName(keyCode).equalsIgnoreCase("2") || (keyCode==upKey && bellring)) {
					up=true;
					left=false;
					right=false;
					down=false;

				} else if(keyCode==-2  || getKeyName(keyCode).equalsIgnoreCase("8") || (keyCode==downKey && bellring)) {
					down=true;
					up=false;
					right=false;
					left=false;

				} else if(keyCode==KEY_NUM5 || keyCode==fireKey && start || keyCode==KEY_NUM5 && bellring) {
					// fire starts the punch animation that paint runs.
					fire=true;
				}
			}
		}
	}

	/**
	 * Acts only on the release that matches a press taken while keyLock was 0, and clears keyLock
	 * at the end so the next press is accepted. Screen changes, selections and toggles all happen
	 * here.
	 */
	protected void keyReleased(int keyCode) {
		if(keyLock==1)
		{
			if (gameState != 500)
			{
				if (gameState == 2)
				{
					// The right soft key (-7) or 5 leaves the controls screen for the menu
					// recorded in parentPage, reselecting "Game controls" there; other keys scroll
					// over 0..5.
					if (keyCode == -7 || keyCode==KEY_NUM5)
					{
						if(parentPage==1)
						{
							selRectPos=2;
							scroll=0;
							gameState=1;
						}else if(parentPage==4){
							gameState=6;
							selRectPos=3;
							scroll=0;
						}
					} else // for scrolling
					{
						switch (keyCode) {

						case -2: // down
						case KEY_NUM8:
							scroll++;
							if (scroll >= 5)
								scroll=5;
							break;

						case -1: // up
						case KEY_NUM2:
							scroll--;
							if (scroll <= 0)
								scroll=0;
							break;
						}
					}
				}
				if(gameState==-2)
				{
					if (keyCode == -7 || keyCode==KEY_NUM5)
					{
						// Leaving best times stops the tune and returns to the opening menu with
						// "High scores" selected; scrolling runs 0..11.
						soundPlayer.stopSounds();
						hallTunes=0;
						if(parentPage==1)
						{
							selRectPos=3;
							scroll = 0;
							gameState=1;
						}
						else if(parentPage==4)
						{
							selRectPos=4;
							scroll = 1;
							gameState=6;
						}

					} else // for scrolling
					{
						switch (keyCode) {

						case -2: // down
						case KEY_NUM8:
							scroll++;
							if (scroll >= 11)
								scroll = 11;
							break;

						case -1: // up
						case KEY_NUM2:
							scroll--;
							if (scroll <= 0)
								scroll = 0;
							break;
						}
					}
				}
				else if(gameState==61)
				{
					// Leaving About returns with "About" selected; scrolling runs 0..7.
					if (keyCode == -7 || keyCode==KEY_NUM5)
					{
						if(parentPage==1)
						{
							selRectPos=5;
							scroll = 2;
							gameState=1;
						}
						else if(parentPage==4)
						{
							selRectPos=6;
							scroll = 3;
							gameState=6;
						}

					} else // for scrolling
					{
						switch (keyCode) {
						case -2: // down
						case KEY_NUM8:
							scroll++;
							if (scroll >= 7)
								scroll = 7;
							break;
						case -1: // up
						case KEY_NUM2:
							scroll--;
							if (scroll <= 0)
								scroll = 0;
							break;
						}
					}
				}
				else if (gameState == 3)
				{
					// Leaving Help returns with "Help" selected; scrolling runs 0..27.
					if (keyCode == -7 || keyCode==KEY_NUM5)
					{
						if(parentPage==1)
						{
							scroll = 0;
							selRectPos=1;
							gameState=1;
						}
						else if(parentPage==4)
						{
							scroll = 0;
							selRectPos=2;
							gameState=6;
						}

					} else // for scrolling
					{
						switch (keyCode) {
						case -2: // down
						case KEY_NUM8:
							scroll++;
							if (scroll >= 27)
								scroll = 27;
							break;
						case -1: // up
						case KEY_NUM2:
							scroll--;
							if (scroll <= 0)
								scroll = 0;
							break;
						}
					}
				}
			}

			if (gameState == 4) {
				// The right soft key (-7) or # (35) pauses with parentPage 4, so leaving
				// sub-screens returns to the pause menu instead of the main menu.
				if(keyCode==-7 || keyCode == KEY_POUND){
					parentPage=4;
					gameState=6;
				}
				else if (keyCode == leftKey || getKeyName(keyCode).equalsIgnoreCase("4"))
					left = false;
				else if (keyCode == rightKey|| getKeyName(keyCode).equalsIgnoreCase("6"))
					right = false;
				else if(keyCode == upKey|| getKeyName(keyCode).equalsIgnoreCase("2"))
					up=false;
				else if(keyCode == downKey|| getKeyName(keyCode).equalsIgnoreCase("8"))
					down=false;
				else if(keyCode == KEY_NUM0){
					// Key 0 during a match toggles sound and stores the new value, 0 for off and 1
					// for on.
					if(soundon)
					{
						saveSettings(0,0);
						soundon=false;
					}else
					{
						saveSettings(0,1);
						soundon=true;
					}
				}

			} else if (keyCode == -6)// left soft key
			{
				// The left soft key (-6) confirms; on the loading screen it works only after the
				// bar has finished.
				if (gameState == 500) {
					if (StartActive == 1) {
						soundPlayer.stopSounds();
						gameState = 1;
					}
				} else if (gameState == 0) {
					soundPlayer.stopSounds();
					gameState = 1;
				} else if (gameState == 5) {
					if(parentPage==1)
					{
						gameState = 1;
					}else if(parentPage==4)
					{
						gameState=6;
					}
				}
				else if (gameState == 1) {
					// Main menu rows: 0 new game (skill level screen), 1 help, 2 controls, 3 best
					// times, 4 settings, 5 about, 6 exit.
					switch (selRectPos) {
					case 0:
						resetMatch();
						System.gc();
						gameState = 99;
						selRectPos=0;
						// parentPage 1 marks screens opened from the main menu and 4 marks the
						// pause menu. Leaving a screen uses it to choose which menu to return to
						// and which item to reselect.
						parentPage=1;
						break;
					case 1:
						gameState = 3;
						parentPage=1;
						break;
					case 2:
						parentPage=1;
						scroll = 0;
						gameState = 2;
						break;
					case 3:
						scroll = 0;
						gameState = -2;
						parentPage=1;
						break;
					case 4:
						scroll = 0;
						credit_help = 0;
						gameState = 100;
						selRectPos1 = 0;
						parentPage=1;
						break;
					case 5:
						scroll = 0;
						gameState = 61;
						parentPage=1;
						break;
					case 6:
						parent.exitMIDlet();
						break;
					}
				} else if (gameState == 100) // settings screen
				{
					// Each toggle stores the new value before the flag flips. Row 2 clears the
					// best times and shows the emptied table, and row 3 returns to the opening
					// menu.
					switch (selRectPos1) {
					case 0://Vibrate
						if(vibrate)
						{
							saveSettings(1,0);
							vibrate=false;
						}
						else
						{
							saveSettings(1,1);
							vibrate=true;
						}
						break;
					case 1://Sound
						if(soundon)
						{
							saveSettings(0,0);
							soundon=false;
						}
						else
						{
							saveSettings(0,1);
							soundon=true;
						}
						break;
					// resetHiScores deletes the stores and getRecords recreates them empty, so the
					// table shows "***" and 10:0 for each level.
					case 2: records.resetHiScores(); records.getRecords(); scroll = 0;gameState=-2; break;
					case 3:
						if(parentPage==1)
						{
							selRectPos = 4;
							scroll = 1;
							gameState=1;
						}else if(parentPage==4)
						{
							selRectPos=5;
							scroll=2;
							gameState=6;
						}
						break;
					}

				}
				else if(gameState == 221){
					switch (selRectPos) {
					case 0://Yes
						soundon=true;
						break;
					case 1://NO
						soundon=false;
						break;

					case 2://cancel
						if(parentPage==1)
							gameState = 1;
						else if(parentPage==4)
							gameState = 6;
						break;
					}
				}else if(gameState==6 || gameState==99) // pause menu or skill level screen
				{
					// One switch serves both screens, so a row index means different things. On
					// the level screen rows 0..2 set level 1..3, reset the match and go to state
					// -1, and row 3 goes back; on the pause menu the rows follow the pause menu
					// order.
					switch (selRectPos)
					{
					case 0:
						if(gameState==99)
						{
							level = 1;
							resetMatch();
							gameState = -1;
						}
						else{
							gameState=4;
						}
						break;
					case 1:
						if(gameState==99)
						{
							level = 2;
							resetMatch();
							gameState = -1;
						}
						else
						{
							resetMatch();
							gameState = 99;
							selRectPos=0;
							parentPage=4;
						}
						break;
					case 2:
						if(gameState==99)
						{
							level = 3;
							resetMatch();
							gameState = -1;
						}
						else
							gameState = 3;
						break;
					case 3:
						if(gameState==6)
						{
							gameState = 2;
						} else if(gameState==99)
						{
							if(parentPage==1)
							{
								gameState = 1;
								scroll = 0;
								selRectPos = 0;
							}
							else if(parentPage==4)
							{
								gameState = 6;
								scroll=0;
								selRectPos=1;
							}
						}
						break;
					case 4:
						if(gameState==6)
						{
							gameState = -2;
						} break;
					case 5:
						if(gameState==6)
						{
							credit_help = 0;
							gameState = 100;
							selRectPos1 = 0;
						} break;
					case 6:
						if(gameState==6)
							gameState = 61;
						break;
					case 7:
						if(gameState==6)
							parent.exitMIDlet();
						break;
					}
				}
				else if(gameState ==31)
				{
					gameState =32;
				}
				else if(gameState ==32)
				{
					if(parentPage==1)
						gameState = 1;
					else if (parentPage==4)
						gameState=6;
				}
				else if(gameState ==21)
				{
					gameState =6;
				}
				// game over
				else if(gameState==71) {
					resetMatch();
					parentPage=1;
					gameState=1;
				}
				else if(gameState==73)
				{
					resetMatch();
					parentPage=1;
					gameState=1;
				}
				else if (gameState == 62) {

					if(parentPage==1)
						gameState = 1;
					else if(parentPage==4)
						gameState=6;

				} else if(gameState==72) {
					// a new best time for this level is saved
					if(((min*60*100+seconds*100)<=rscores[level-1]))
					{
						// The winning time in hundredths is min*6000+seconds*100, so 1:25 gives
						// 8500. It is saved when it is at or below the stored best, so a tie
						// replaces the earlier holder, and then the best times are shown.
						score=min*60*100+seconds*100;
						saveRecords();
						records.getRecords();
						// Each level's section on the best-times screen is 5 rows tall, so scroll
						// 0, 5 or 10 shows the section for level 1, 2 or 3.
						if(level==1){
							scroll=0;
						}
						else if(level==2){
							scroll=5;
						}
						else if(level==3){
							scroll=10;
						}

						parentPage=1;
						gameState=-2;
					}else{
						scroll = 0;
						selRectPos = 0;
						gameState = 1;
					}
					// The win tune is stopped on leaving, whichever branch ran.
					soundPlayer.stopSounds();
				}
				else if (gameState == 4) {
					gameState = 6;
				}
			} else if (keyCode == KEY_NUM1)
			{
				// Key 1 is a shortcut: from the main menu it opens the skill level screen, from
				// the pause menu it resumes, on the level screen it starts a Beginner match, and
				// in state 221 it turns sound on.
				switch (gameState) {
				case 1:
					resetMatch();
					System.gc();
					gameState = 99;
					parentPage=1;
					break;
				case 6:
					gameState = 4;
					break;
				case 99:
					level = 1;
					parentPage=1;
					resetMatch();
					gameState = -1;
					break;
				case 221:
					soundon=true;
					break;
				}
			}

			// Only a release that matched a taken press reaches this point and unlocks further
			// presses.
			keyLock=0;
		}
	}

	void RestartGame()
	{
		// Restarting is the same as resetting the match.
		resetMatch();
	}

	private void DrawHelp(Graphics g)
	{
		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 5,14, WIDTH-6,HEIGHT-24);
		g.setColor(0xffffff);
		g.fillRect( 2,11, WIDTH-6,HEIGHT-24);
		g.setColor(0x000000);
		g.drawRect( 2,11, WIDTH-6,HEIGHT-24);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		int i=0;
		for(i=0;i<helpTextarr.length && helpTextarr[i]!=null;i++){
			g.drawString(helpTextarr[i], 4, calculateYCorrection(13+10*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		}
		g.drawRect(WIDTH-10, 15, 3, HEIGHT-30);
		// The thumb moves 1 px per scroll step over scroll 0..27.
		g.fillRect(WIDTH-10, 15+(1)*scroll, 3, (8));
		g.drawString("Help", 35,2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Back, WIDTH-12, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the three levels as 5-row sections (title, underline, name, time, blank), scrolled
	 * like the other lists.
	 */
	public void showHiScore(Graphics big) {

		DrawBackground(big);
		big.setColor(0x000000);
		big.fillRect( 5,14, WIDTH-6,HEIGHT-24);
		big.setColor(0xffffff);
		big.fillRect( 2,11, WIDTH-6,HEIGHT-24);
		big.setColor(0x000000);
		big.drawRect( 2,11, WIDTH-6,HEIGHT-24);

		big.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		big.setColor(0x000000);
		int i=0;
		int textX = 12;
		int firstY = 0;
		int rowSpacing = 10;

		big.drawString("Beginner", textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll) ), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("--------",textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("Name "+rnames[0],textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		// scores are stored as time in hundredths of a second
		int minute=rscores[0]/6000;
		// Splits hundredths into minutes and whole seconds: 8500 gives "1:25". Seconds get no
		// leading zero, so 6700 shows "1:7" and the empty default 60000 shows "10:0".
		int sec=(rscores[0]-(minute*6000))/100;
		big.drawString("Time "+minute+":"+sec,textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString(" ",textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("Intermediate", textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll) ), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("------------",textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		minute=rscores[1]/6000;
		sec=(rscores[1]-(minute*6000))/100;
		big.drawString("Name "+rnames[1],textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("Time "+minute+":"+sec,textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll) ), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString(" ",textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("Expert", textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll) ), Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("------",textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll) ), Graphics.TOP | Graphics.LEFT);
		i++;
		minute=rscores[2]/6000;
		sec=(rscores[2]-(minute*6000))/100;
		big.drawString("Name "+rnames[2],textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll)),Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawString("Time "+minute+":"+sec,textX,calculateYCorrection(firstY+13+rowSpacing*(i-scroll) ),Graphics.TOP | Graphics.LEFT);
		i++;
		big.drawRect(WIDTH-10, 15, 3, HEIGHT-30);
		// The thumb moves 2 px per scroll step over scroll 0..11.
		big.fillRect(WIDTH-10, 15+2*scroll, 3, (12));
		big.drawString("Best times ",20,2,Graphics.TOP | Graphics.LEFT);

		big.drawImage(Back, WIDTH-12, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	// Reads the about text, lines are separated by '~'
	public void readAbout()
	{
		// Reads the resource one byte at a time and turns each byte into a String. Text is split
		// only at '~', so any line-break bytes stay inside the stored lines, and text after the
		// last '~' is not stored.
		int cnt = 0;
		try
		{
			InputStream is = getClass().getResourceAsStream("/about.txt");

			String tempStr = "";
			byte[] ch = new byte[1];
			while(is.read(ch)!= -1)
			{
				if(new String(ch).equals("~"))
				{
					abtTextarr[cnt] = tempStr;
					tempStr = "";
					cnt++;
				}
				else
				{
					tempStr  +=new String(ch);
				}
			}
			is.close();

		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	// Reads the help text, lines are separated by '~'
	public void readHelp()
	{
		// Uses the same parsing as readAbout, into helpTextarr.
		int cnt = 0;
		try
		{
			InputStream is = getClass().getResourceAsStream("/help.txt");

			String tempStr = "";
			byte[] ch = new byte[1];
			while(is.read(ch)!= -1)
			{
				if(new String(ch).equals("~"))
				{
					helpTextarr[cnt] = tempStr;
					tempStr = "";
					cnt++;
				}
				else
				{
					tempStr  +=new String(ch);
				}
			}
			is.close();

		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seven rows at 8+10*(i-scroll), each passed through calculateYCorrection; the selected row is
	 * then redrawn on an orange bar.
	 */
	private void DrawMainMenu(Graphics g) {
		DrawBackground(g);
		g.setColor(0x000000);
		g.fillRect( 7,7, WIDTH-8,HEIGHT-18);
		g.drawRect( 4,4, WIDTH-8,HEIGHT-18);
		g.setColor(0xffffff);
		g.fillRect( 4,4, WIDTH-8,HEIGHT-18);
		g.setColor(0x000000);
		g.drawRect( 4,4, WIDTH-8,HEIGHT-18);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		g.drawString( " New game",6,calculateYCorrection(8+10*(0-scroll) ), Graphics.TOP | Graphics.LEFT);
		g.drawString( " Help", 6,calculateYCorrection(8+10*(1-scroll)) , Graphics.TOP | Graphics.LEFT);
		g.drawString( " Game controls", 6,calculateYCorrection(8+10*(2-scroll)), Graphics.TOP | Graphics.LEFT);

		g.drawString( " High scores",6,calculateYCorrection(8+10*(3-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " Settings", 6,calculateYCorrection(8+10*(4-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " About", 6,calculateYCorrection(8+10*(5-scroll)), Graphics.TOP | Graphics.LEFT);
		g.drawString( " Exit", 6,calculateYCorrection(8+10*(6-scroll)), Graphics.TOP | Graphics.LEFT);

		switch(selRectPos)
		{
			case 0:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(0-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " New game",6,8+10*(0-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(1-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Help",6,8+10*(1-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(2-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Game controls",6,8+10*(2-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(3-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " High scores",6,8+10*(3-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 4:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(4-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Settings",6,8+10*(4-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 5:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(5-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " About",6,8+10*(5-scroll), Graphics.TOP | Graphics.LEFT);
				break;
			case 6:
				g.setColor(248, 129, 38);
				g.fillRoundRect( 6,8+10*(6-scroll), 76,10, 2,2);
				g.setColor(0x000000);
				g.drawString( " Exit",6,8+10*(6-scroll), Graphics.TOP | Graphics.LEFT);
				break;
		}
		g.setColor(0x000000);
		g.drawRect(WIDTH-12, 6, 3, HEIGHT-22);
		// The thumb position follows the selection, moving 6 px per row.
		g.fillRect(WIDTH-12, 6*(1+selRectPos), 3, (5));
		g.drawImage(Select, 2, HEIGHT-9,Graphics.TOP | Graphics.LEFT);
	}

	// Hides (moves off screen) rows that are outside the visible list area
	private int calculateYCorrection(int y)
	{
		// A row whose y lies outside 8..45 is moved to y -20, above the screen. With scroll 2, row
		// 0 at y -12 is hidden and row 3 at y 18 shows.
		if(y<8)
			return -20;
		else
		if(y >45)
			return -20;
		else
			return y;
	}
	/**
	 * Uses the same band, but the top edge is 8+itemH, so itemH 5 hides rows above y 13.
	 */
	private int calculateYCorrection(int y,int itemH)
	{
		if(y< (8+itemH) )
			return -20;
		else
		if(y >45)
			return -20;
		else
			return y;
	}

	private void DrawBackground(Graphics g)
	{
		// Fills the whole screen with the brown drawn behind every panel.
		g.setColor(207, 145, 82);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	/**
	 * Timer task holding the canvas. Each run only requests a repaint, so the match logic runs in
	 * paint on the UI side.
	 */
	static class GameTimer extends TimerTask {
		GameCanvas game;
		private final GameCanvas canvas;

		public GameTimer(GameCanvas canvas) {
			this.canvas = canvas;
			game=canvas;
		}

		public final void run() {
			canvas.repaint();
		}
	}

	/**
	 * Prepares a new match. It reloads best times so the win check compares against current
	 * values, restores health and start positions (player at 40,30, below the enemy at 40,16),
	 * zeroes the clock and scores, and rearms the intro and bell. level is left unchanged.
	 */
	public void resetMatch() {
		records.getRecords();
		count=0;
		playerHealth=100;enemyHealth=100;
		posX=40;
		posY=30;
		posX1=40;
		posY1=16;
		score=0;
		enemyScore=0;
		min=0;
		seconds=0;
		tt=0;
		bellX=20;
		// bellY -10 and bellStep 0 give the 6-frame wait, traced in paint, before the bell shows.
		bellY=-10;
		bellring=false;
		fire=false;
		up=false;
		down=false;
		left=false;
		right=false;
		bellStep=0;
		start=false;
		hitShown=false;
		enemyHitShown=false;
		enemyHitY=0;
		enemyHitX=0;
		powerUpFrames=0;
		powerUpRoll=0;
		powercounter=0;
		start=false;
		bingoShown=false;
		enemyBingoShown=false;
	}

	// Replaces the stored best time and name of the current level
	static void saveRecords(){
		// Precondition: the level's store must already exist, because it is opened without create.
		// getRecords, called from resetMatch(), creates all three stores. If opening or writing
		// fails, nothing is saved and the error is dropped.
		datatosave =false;

		// The name saved is the one last read from the parent's text field during the intro.
		nameval=playerName;

		try {

			try {
				if(level==1)
				{
					recordscore = RecordStore.openRecordStore(RSname, false);
				}
				else if(level==2)
				{
					recordscore = RecordStore.openRecordStore(RSname1, false);
				}
				else
				{
					recordscore = RecordStore.openRecordStore(RSname2, false);
				}
				// Two buffers: baos builds the name record and baos1 the time record.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ByteArrayOutputStream baos1 = new ByteArrayOutputStream();

				try {
					DataOutputStream oos1 = new DataOutputStream(baos);
					DataOutputStream oos2 = new DataOutputStream(baos1);

					// Uses the layout getRecords reads back: a boolean marker, then the value.
					oos1.writeBoolean(true);
					oos1.writeUTF(nameval);
					namedata = baos.toByteArray();
					oos2.writeBoolean(true);
					oos2.writeInt(score);
					scoredata = baos1.toByteArray();

					// In an empty store the time is added first and the name second, so they get
					// ids 1 and 2, the fixed ids getRecords uses. A store that already has records
					// is deleted and recreated instead, so the ids start again from 1 rather than
					// growing.
					if(recordscore.getNumRecords()==0){
						scoreid = recordscore.addRecord(scoredata, 0, scoredata.length);
						nameid = recordscore.addRecord(namedata, 0, namedata.length);
					}
					else
					{
						recordscore.closeRecordStore();
						if(level==1)
						{
							RecordStore.deleteRecordStore(RSname);
							recordscore = RecordStore.openRecordStore(RSname, true);
						}
						else if(level==2)
						{
							RecordStore.deleteRecordStore(RSname1);
							recordscore = RecordStore.openRecordStore(RSname1, true);
						}
						else
						{
							RecordStore.deleteRecordStore(RSname2);
							recordscore = RecordStore.openRecordStore(RSname2, true);
						}

						scoreid = recordscore.addRecord(scoredata, 0, scoredata.length);
						nameid = recordscore.addRecord(namedata, 0, namedata.length);
					}

					// Reads the records just written back into scoreval and nameval.
					scoredata = recordscore.getRecord(scoreid);
					DataInputStream din = new DataInputStream(new ByteArrayInputStream(scoredata));
					din.readBoolean();

					scoreval=din.readInt();

					namedata = recordscore.getRecord(nameid);
					DataInputStream din1 = new DataInputStream(new ByteArrayInputStream(namedata));
					din1.readBoolean();
					nameval = din1.readUTF();

					recordscore.closeRecordStore();

				} catch (IOException e) {
				}
			} catch (RecordStoreNotFoundException e) {
			}
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Loads the sound and vibrate flags, creating each store if it is missing. A store with no
	 * record means on; a stored value of 0 means off and any other value means on.
	 */
	public void getSettings()
	{
		try{
			recordscore = RecordStore.openRecordStore(SoundSettingsDb, true);
			if (recordscore.getNumRecords() > 0)
			{
				// Reads the record at scoreid, which is 1 when this runs from the constructor.
				scoredata = recordscore.getRecord(scoreid);
				DataInputStream din = new DataInputStream(new ByteArrayInputStream(scoredata));
				din.readBoolean();
				int num = din.readInt();
				if(num==0) soundon=false; else
					soundon=true;
			}
			else
			{
				soundon=true;
			}
			recordscore.closeRecordStore();
			// Repeats the same steps for the vibrate store.
			recordscore = RecordStore.openRecordStore(VibraSettingsDb, true);
			if (recordscore.getNumRecords() > 0)
			{
				scoredata = recordscore.getRecord(scoreid);
				DataInputStream din = new DataInputStream(new ByteArrayInputStream(scoredata));
				din.readBoolean();
				int num = din.readInt();
				if(num==0) vibrate=false; else
					vibrate=true;
			}
			else
			{
				vibrate=true;
			}
			recordscore.closeRecordStore();
		}catch(RecordStoreException rs){
		}
		catch (IOException e) {
		}
	}

	// a==0 stores the sound setting, otherwise the vibrate setting
	public void saveSettings(int a,int value )
	{
		// Opens without create; the stores exist because getSettings created them. The value is
		// written as a boolean marker plus an int, and an existing store is deleted and recreated
		// so the setting stays its only record, at id 1.
		try {
			if(a==0)
			{
				recordscore = RecordStore.openRecordStore(SoundSettingsDb, false);
			}
			else
			{
				recordscore = RecordStore.openRecordStore(VibraSettingsDb, false);
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			DataOutputStream oos1 = new DataOutputStream(baos);
			try {
				oos1.writeBoolean(true);
				oos1.writeInt(value);
				scoredata = baos.toByteArray();
				if(recordscore.getNumRecords()==0){
					scoreid = recordscore.addRecord(scoredata, 0, scoredata.length);
				}
				else
				{
					recordscore.closeRecordStore();
					RecordStore.deleteRecordStore(a==0 ? SoundSettingsDb : VibraSettingsDb);
					recordscore = RecordStore.openRecordStore(a==0 ? SoundSettingsDb : VibraSettingsDb, true);
					scoreid = recordscore.addRecord(scoredata, 0, scoredata.length);
				}
				// Reads the stored value back into scoreval.
				scoredata = recordscore.getRecord(scoreid);
				DataInputStream din = new DataInputStream(new ByteArrayInputStream(scoredata));
				din.readBoolean();
				scoreval = din.readInt();
				recordscore.closeRecordStore();

			} catch (IOException e) {
			}

		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
		}
	}
}
