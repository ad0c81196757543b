/*
 * Plays the game's audio. Short effects load from asset .ogg files into a SoundPool, keyed by slot
 * numbers the caller picks, and one looping MediaPlayer plays background music from a resource id.
 * Volumes are kept as percentages and scaled by the current system music-stream level each time
 * they are applied. initSound must run for a slot before playSound uses it. The music methods
 * rebuild the player from the last musicId after releaseMusic, so initMusic must first have set a
 * valid id.
 */
package com.galvelor.GameTool;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

import javax.microedition.lcdui.CwaActivity;

public class Media {
	/**
	 * Read once when the class loads, so CwaActivity's instance must already exist the first time
	 * Media is touched.
	 */
	public static AssetManager am = CwaActivity.getInstance().getAssets();
	public static final byte BACK_MUSIC =0;
	public static final byte EFFECT_MUSIC =1;
	public MediaPlayer music;
	public boolean isBoss;
	private static AudioManager mgr= null;
	public int volumeCurrent;
	public int volumeMax;
	/**
	 * Percentages from 0 to 100, turned into player volumes by getCurrentVolume.
	 */
	public float musicVolume=100;
	public float soundVolume=100;
	/**
	 * Kept so that pauseMusic, startMusic and setMusicVolume can recreate the player after
	 * releaseMusic has nulled it.
	 */
	public int musicId;
	SoundPool soundPool;
	/**
	 * Maps the caller's slot number to the id returned by SoundPool.load.
	 */
	HashMap<Integer, Integer> soundPoolMap;
	MediaPlayer boss;

	public Media() {
		mgr=(AudioManager)CwaActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
		 // Hardware volume keys then change the music stream, which is the stream both the
		 // SoundPool and getCurrentVolume use.
		 CwaActivity.getInstance().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 // At most 5 effects play at once, all on the music stream.
		 soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
		   soundPoolMap = new HashMap<Integer, Integer>();
	}
	public void initSound(int i,int id)
	{
		
		 try {
			// getAssetFileDescriptor strips the leading slash, so id 7 opens asset "sound/7.ogg".
			// Failures are swallowed and leave slot i unmapped.
			int soundId=soundPool.load(getAssetFileDescriptor("/sound/"+id+".ogg"), 1);
			soundPoolMap.put(i, soundId);
		} catch (Exception e) {
		
		}
	}
	/**
	 * @param maxVolume
	 *            音量百分比
	 * @return 按当前系统音量换算后的音量
	 */
	public float getCurrentVolume(float maxVolume) {
		volumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Float arithmetic: a percentage of 100 with system level 5 of 15 gives 100/100*5/15 ≈
		// 0.33.
		return (maxVolume / 100 * volumeCurrent / volumeMax);
	}
	public void playSound(int i,int loop)
	{
		// Does nothing until at least one effect has been loaded.
		if(soundPoolMap.isEmpty()){
			return ;
		}
		volumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Skips playback while the system music stream is muted.
		if(volumeCurrent==0) return;
		float volume=getCurrentVolume(soundVolume);
		// loop is SoundPool's repeat count, so 0 plays once and -1 repeats until stopped. Priority
		// and rate are both 1.
		soundPool.play(soundPoolMap.get(i), volume, volume, 1, loop,1);
	}

	public void pauseSound()
	{
	}
	
	public void initMusic(int id)
	{
		try {
			// Releases the old player first, so only one music player exists at a time.
			if(music!=null){
				releaseMusic();
			}
			musicId=id;
			// create returns a player that is already prepared, so it can start without calling
			// prepare.
			music= MediaPlayer.create(CwaActivity.getContextInstance(), id);
			music.setLooping(true);
		} catch (Exception e) {
		}
	}

	public void pauseMusic()
	{
		if(music!=null){
			if (music.isPlaying()) {
				music.pause();
			}
		}else{
			initMusic(musicId);
			music.pause();
		}
	}
	public void startMusic() {
		if(music!=null){
			// Stopping and then preparing again rewinds the track, so startMusic always plays from
			// the beginning rather than resuming.
			music.stop();
			try {
				music.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			music.start();
		}else{
			initMusic(musicId);
			music.stop();
			try {
				music.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			music.start();
		}

	}
	public void releaseMusic()
	{
		if(music!=null){
		music.release();
		music=null;
		}
	}
	public void stopMusic() {
		if(music!=null){
			music.stop();
		}
	}
	
	/**
	 * bv is a percentage. A scaled result of 0 releases the player entirely, and any other value
	 * makes sure music is playing, rebuilding the player from musicId if it was released.
	 */
	public void setMusicVolume(float bv)
	{
		
			float volume=getCurrentVolume(bv);
			if(music!=null){
				music.setVolume(volume, volume);
				if(volume==0){
					releaseMusic();
				}else{
					if(!music.isPlaying()){
						startMusic();
					}
					
				}
			}else if(volume!=0){
				initMusic(musicId);
				startMusic();
			}
	}
	
	public void setSoundVolume(float bv)
	{
		// Only stored here; it takes effect on the next playSound.
		soundVolume=bv;
	}

/**
 * Opens an asset path, allowing one leading slash. On failure it logs and returns null, so callers
 * get null rather than an exception.
 */
public static AssetFileDescriptor getAssetFileDescriptor(String assetpath)
{	
	AssetFileDescriptor afd =null;	
	try{		
		 if(assetpath.indexOf('/')==0)
			 afd =am.openFd(assetpath.substring (1, assetpath .length ())); 
		 else 
			 afd =am.openFd(assetpath);
		 
		 if(afd ==null) 
		 Log.e ("media",assetpath+" is not exist");
	 }catch(Exception e){
		 Log.e ("media",assetpath+" is not exist,error");
		 e.printStackTrace();
	 }
	return afd;
	}}
