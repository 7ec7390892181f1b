/*
 * Lists the files in the fixed media folder that MyMP3Filter accepts, and when one is tapped
 * stores its name in LittlePrincessHelper.more_audio and under the SELECTED_SOUND preference, then
 * closes the screen. onCreate loads the default preferences and finds the views before
 * updateSongList runs, because the click handler writes through share and the list needs its
 * views. AlarmService later reads SELECTED_SOUND and builds its playback path from the same folder
 * prefix, so the stored value is a bare file name rather than a full path.
 */
package com.alririo.phonealarm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityAudioList extends Activity {

    SharedPreferences share;
    SharedPreferences.Editor editor;

    ListView lv_audio;
    final String MEDIA_PATH = "/sdcard/";
    private List<String> songs = new ArrayList<String>();
    private MediaPlayer mp = new MediaPlayer();
    private int currentPosition = 0;
    ArrayAdapter<String> songList;
    TextView empty_txt;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        share = PreferenceManager.getDefaultSharedPreferences(this
                .getApplicationContext());

        setContentView(R.layout.activity_audio_list);
        lv_audio = (ListView)findViewById(R.id.audio_list);
        empty_txt = (TextView)findViewById(R.id.empty_txt);
        // The empty-state text starts hidden, and updateSongList shows it when nothing is listed.
        empty_txt.setVisibility(View.GONE);
        updateSongList();
    }

    public void updateSongList(){
        File home = new File(MEDIA_PATH);
        // listFiles returns null when the folder cannot be read or is not a directory, and the
        // check below treats that the same as finding no files.
        File[] mp3s = home.listFiles(new MyMP3Filter());

        if (mp3s != null && mp3s.length > 0) {
            for (File file : mp3s) {
                // Only names are kept, not full paths; songs is not cleared here, so a second call
                // to this method appends the same names again.
                songs.add(file.getName());
            }

            songList = new ArrayAdapter<String>(this, R.layout.audio_list_row,
                    songs);
            lv_audio.setAdapter(songList);

            if (songList.isEmpty()){
                empty_txt.setVisibility(View.VISIBLE);
            }

            lv_audio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        try {
                            // The tapped row's text is the file name; if the commit throws, the
                            // exception is printed and the activity still finishes below.
                            LittlePrincessHelper.more_audio = parent.getItemAtPosition(position).toString();
                            editor = share.edit();
                            editor.putString("SELECTED_SOUND", LittlePrincessHelper.more_audio);
                            editor.commit();

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    ActivityAudioList.this.finish();

                }
            });


        } else {
            empty_txt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * reset clears any earlier source so the one player can be reused; when a track ends, the
     * completion listener moves on through nextSong.
     */
    private void playSong(String path) {
        try {
            mp.reset();
            mp.setDataSource(path);
            mp.prepare();
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer arg0) {
                    nextSong();
                }
            });
        } catch (IOException e) {
            Log.v(getString(R.string.app_name), e.getMessage());
        }

    }

    /**
     * Moves through songs by index; past the last entry the index goes back to 0 without starting
     * playback, e.g. with 3 songs, index 2 becomes 3, which is then set to 0.
     */
    private void nextSong() {
        ++currentPosition;
        if (currentPosition >= songs.size()) {
            // Wrap back to the first song
            currentPosition = 0;
        } else {
            // Play next song
            playSong(MEDIA_PATH + songs.get(currentPosition));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only here, so it must not be used once the activity is destroyed.
        mp.release();
    }

    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    protected void BackScreen() {
             finish();
    }
}
