/*
 * Loads eight tone-format tunes into static Sound fields once, in the constructor, and plays them
 * on request. Every load streams its resource through one shared 1000-byte buffer. Most play
 * methods stop all tunes first, but bell and background do not. play starts a tune only when it is
 * not already playing.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundPlayer {
	
    static Sound bellSound;
    static Sound punchSound;
    static Sound powerSound;
    static Sound bingoSound;
    static Sound shockSound;
    static Sound bgSound;
    static Sound hallSound;
    static Sound hiscoreSound;

    int pickAlive=0;
    int placeAlive=0;
   
public SoundPlayer(MIDlet midlet)
{
	// A failure in any load is printed and ends the loading, so the tunes after it in this order
	// are not loaded.
	try
	{
//receive buffer
		byte[] fileBuffer = new byte[1000];

		bgSound = loadSound(midlet, "/bg.ott", fileBuffer);
		bellSound = loadSound(midlet, "/bell.ott", fileBuffer);
		punchSound = loadSound(midlet, "/punch.ott", fileBuffer);
		shockSound = loadSound(midlet, "/shock.ott", fileBuffer);
		bingoSound = loadSound(midlet, "/bingo.ott", fileBuffer);
		powerSound = loadSound(midlet, "/power.ott", fileBuffer);

		hallSound = loadSound(midlet, "/hall.ott", fileBuffer);
		hiscoreSound = loadSound(midlet, "/hiscore.ott", fileBuffer);
	}catch (Exception e)
	{ e.printStackTrace(); }
}

   // Loads a whole tone resource, one buffer at a time, through the shared buffer
   public static Sound loadSound(MIDlet midlet, String fileName, byte[] buffer)
					throws Exception
	{
		// The path is looked up among the resources bundled with the MIDlet's class.
		DataInputStream in = new DataInputStream(midlet.getClass().getResourceAsStream(fileName));
		int bytesRead;
  
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// read returns -1 only at end of stream, so a 2500-byte file is copied as 1000, 1000 and
		// 500 bytes.
		while((bytesRead = in.read(buffer)) != -1)
			out.write(buffer, 0, bytesRead);
		// The copy keeps only the bytes read, because the buffer still holds data from
		// earlier files.
		byte[] song = out.toByteArray();
		// FORMAT_TONE makes the Nokia Sound API read the bytes as a tone sequence.
		Sound mySound = new Sound(song, Sound.FORMAT_TONE);
		in.close();
		return mySound;
	 }

   public void stopSounds()
   {
	   bgSound.stop();
	   bellSound.stop();
	   punchSound.stop();
	   shockSound.stop();
	   bingoSound.stop();
	   powerSound.stop();
	   hallSound.stop();
	   hiscoreSound.stop();
   }
   
   public void playHall()
   {
	   stopSounds();
	   play(hallSound);
   }
   
   public void playHiscore()
   {
	   stopSounds();
	   play(hiscoreSound);
   }
   
   
   public void playBell()
   {
	   // No stopSounds call here, so the bell can start while another tune is still playing.
	   play(bellSound);
   }
   
   public void playBg()
   {
	   play(bgSound);
   }
   
   public void playPower()
   {
	   stopSounds();
	   play(powerSound);
   }
   
   public void playShock()
   {
	   stopSounds();
	   play(shockSound);
   }
   
   public void playPunch()
   {
	   stopSounds();
	   play(punchSound);
   }
   
   public void playBingo()
   {
	   stopSounds();
	   play(bingoSound);
   }
 
   public void play(Sound mySound)
   {
	   // The state check keeps a running tune from restarting, and play(1) runs it through once.
	   if(mySound.getState()!=Sound.SOUND_PLAYING)
	   		mySound.play(1);
   }

}
