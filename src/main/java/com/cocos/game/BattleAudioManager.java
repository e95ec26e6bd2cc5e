/*
 * Plays short game sound effects through one SoundPool, and caches each sample id by audio name so
 * a name is loaded only once. The static entry points forward to the singleton and silently do
 * nothing until getInst has created it. init(context) must run before any load or play, because it
 * sets mContext and builds mSoundPool. Playing a name that isn't cached loads it and queues its
 * parameters in mPendingPlay. The shared load-complete callback, onSampleLoaded, then plays a
 * queued sample or counts a finished preload, and tells script through JsbBridgeWrapper once
 * preLoadMaxNum preloads are done.
 */
package com.cocos.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import com.cocos.lib.JsbBridgeWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BattleAudioManager {
    String TAG = "BattleAudioManager";

    Context mContext;

    private SoundPool mSoundPool;
    /**
     * Maps audio name to sample id. Entries are added when a load starts, not when it completes,
     * so a name can be cached before its sample is playable.
     */
    private Map<String, Integer> mAudioData = new HashMap<>();
    /**
     * Holds every stream id returned by play. The list only grows until startReleaseAllAudio stops
     * and clears it.
     */
    private ArrayList<Integer> mPlayingStreamId = new ArrayList<>();
    /**
     * Sample IDs loaded by loadAudioAndPlay, with the volume, speed and fitAI to play them with.
     */
    private Map<Integer, float[]> mPendingPlay = new HashMap<>();
    private float mCurPlaySpeed = 1.0f;
    private float mCurPlayVol = 1.0f;

    /**
     * Set on each startPlayAudio call; loadAudioAndPlay reads it to choose between an APK asset
     * and a file path.
     */
    private boolean isPlayApk = true;
    private int preLoadMaxNum = 0;
    private int curLoadNum = 0;
    /**
     * startReleaseAllAudio sets this false, which makes playById a no-op until the next
     * startPlayAudio sets it back to true.
     */
    private boolean isStartPlay = true;


    /**
     * Lazily creates the singleton. The static helpers below read instance directly and never
     * create it, so getInst must be called first.
     */
    static BattleAudioManager getInst() {
        if (BattleAudioManager.instance == null) {
            BattleAudioManager.instance = new BattleAudioManager();
        }
        return BattleAudioManager.instance;
    }
    static BattleAudioManager instance;

    public static void playAudio(String audioName, float vol, float speed, float fitAI, boolean isApk) {
        if (instance == null) return;
        instance.startPlayAudio( audioName,  vol,  speed, fitAI,  isApk);
    }
    public static void preLoadAudio(String audioName, boolean isPlayApk) {
        if (instance == null) return;
        instance.startPreLoadAudio(audioName,isPlayApk);
    }
    public static void unloadAudio(String audioName) {
        if (instance == null) return;
        instance.startUnLoadAudio(audioName);
    }
    public static void releaseAllAudio() {
        if (instance == null) return;
        instance.startReleaseAllAudio();
    }
    public static void updatePlayVolume(float vol) {
        if (instance == null) return;
        instance.updateVolume(vol);
    }
    public static void updatePlaySpeed(float speed) {
        if (instance == null) return;
        instance.updateSpeed(speed);
    }

    /**
     * Writes the threshold directly. Changing it mid-batch affects the next completed preload,
     * since onSampleLoaded compares against the current value.
     */
    public static void setPreLoadMaxNum(int preLoadMaxNum) {
        if (instance == null) return;
        instance.preLoadMaxNum = preLoadMaxNum;
    }


    public void init(Context context){
        mContext = context;
        initSoundPool();
    }


    void initSoundPool() {
        AudioAttributes attr = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build();
        mSoundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attr).build();
    }

    /**
     * Opens and closes the asset only to test that it exists. A missing asset throws IOException,
     * which is printed and turned into false.
     */
    private boolean isAssetExists(String fileName) {
        AssetManager assetManager =  mContext.getAssets();
        InputStream inputStream = null;
        try {
            // 尝试打开文件
            inputStream = assetManager.open(fileName);
            // 如果能够打开文件，返回 true
            return inputStream != null;
        } catch (IOException e) {
            // 如果文件不存在，会抛出 IOException
            e.printStackTrace();
            return false;
        } finally {
            // 确保关闭输入流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void preLoadFinish(){
        // Resets the counter so the next preload batch counts from zero.
        curLoadNum = 0;
        JsbBridgeWrapper.getInstance().dispatchEventToScript("onPreLoadAudioFinish");
    }

    void startPlayAudio(String audioname, float vol, float speed,  float fitAI, boolean isApk){
         isStartPlay = true;
         mCurPlayVol = vol;
        // A cached name plays at once; any other name plays only after its asynchronous load
        // completes.
        boolean ret = mAudioData.containsKey(audioname);
        isPlayApk = isApk;
        if (ret) {
            playById(mAudioData.get(audioname),mCurPlayVol,speed,fitAI);
        } else {
            loadAudioAndPlay( audioname,  vol,  speed,  fitAI);
        }
    }

    public void startPreLoadAudio(String audioname, boolean isApk){
        boolean ret = mAudioData.containsKey(audioname);
        if (!ret) {
            // The id stays -1 when the asset is missing, which skips both caching and the
            // listener.
            int id = -1;
            if (isApk) {
                try {
                    if(isAssetExists(audioname))
                        id =  mSoundPool.load(mContext.getAssets().openFd(audioname), 1);
                } catch (IOException e) {
                    // IOException from openFd is rethrown unchecked, so the caller sees it as a
                    // RuntimeException.
                    throw new RuntimeException(e);
                }
            } else {
                id = mSoundPool.load(audioname, 1);
            }
            if (id != -1) {
                final int soundId = id;
                mAudioData.put(audioname, soundId);
                // The pool has a single listener, and each load replaces it. That loses nothing,
                // because every listener set in this class routes to onSampleLoaded.
                mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // Plays samples waiting in mPendingPlay and counts every other completion
                        // regardless of status. With preLoadMaxNum 3, the third counted completion
                        // fires the event; left at 0, the first one does.
                        onSampleLoaded(sampleId);
                    }
                });
            }
        }
    }

    void startReleaseAllAudio(){
        isStartPlay = false;

        if(mSoundPool != null){
            for (int i = 0; i < mPlayingStreamId.size(); i++) {
                int id = mPlayingStreamId.get(i);
                if (id >= 0) {
                    mSoundPool.stop(id);
                }
            }

            // Map.forEach needs API 24; below that, samples aren't unloaded one by one, and the
            // pool release that follows runs either way.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                mAudioData.forEach((k, v) -> {
                    mSoundPool.unload(v);
                });
            }

            mPlayingStreamId.clear();
            // The pool is released, then rebuilt with the stored mContext, so later loads work
            // without calling init again.
            mSoundPool.release();
            mSoundPool =null;

            mAudioData.clear();
            mPendingPlay.clear();
            initSoundPool();
        }

    }

    void startUnLoadAudio(String audioname){
        boolean ret = mAudioData.containsKey(audioname);
        if (ret) {
            // remove unboxes the stored Integer; the containsKey check above ensures it isn't
            // null.
            int id = mAudioData.remove(audioname);
            mSoundPool.unload(id);
        }
    }

    void updateVolume(float vol){
        if (mCurPlayVol != vol) {
            mCurPlayVol = vol;
        }
    }

    void updateSpeed(float speed){
        if (mCurPlaySpeed != speed) {
            mCurPlaySpeed = speed;
        }
    }

    void toDelayDelete(int id, int delayTime){

    }
    /**
     * Returns 0 without playing while isStartPlay is false. Both channels get the same volume,
     * with priority 1 and loop 0, so each sample plays once.
     */
    private int playById(int id, float vol, float speed, float fitAI) {
        if(isStartPlay){
            float leftV = vol;
            float rightV = vol;
            int streamId = mSoundPool.play(id, leftV, rightV, 1, 0, speed);
            mPlayingStreamId.add(streamId);
            return streamId;
        }
        return 0;
    }
    private void onSampleLoaded(int sampleId) {
        // The load status is ignored, so a failed load is still played or counted. With
        // preLoadMaxNum 2, preloading a and b while playing c: c's completion plays c and isn't
        // counted, and the completions of a and b bring the count to 1 and then 2, which fires the
        // event.
        float[] args = mPendingPlay.remove(sampleId);
        if (args != null) {
            playById(sampleId, args[0], args[1], args[2]);
        } else if (++curLoadNum >= preLoadMaxNum) {
            preLoadFinish();
        }
    }
    /**
     * Returns before the sample has loaded; the actual play happens later, in onSampleLoaded.
     */
    private void loadAudioAndPlay(String audioname, float vol, float speed,  float fitAI) {


        int id = -1;
        if (isPlayApk) {
            try {
                if(isAssetExists(audioname))
                    id =  mSoundPool.load(mContext.getAssets().openFd(audioname), 1);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            id = mSoundPool.load(audioname, 1);
        }

        if (id != -1) {
            final int soundId = id;
            mAudioData.put(audioname, soundId);
            // The queued volume is the vol passed to this call, so an updateVolume made before
            // loading completes does not change it.
            mPendingPlay.put(soundId, new float[]{vol, speed, fitAI});
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    onSampleLoaded(sampleId);
                }
            });
        }

    }
}
