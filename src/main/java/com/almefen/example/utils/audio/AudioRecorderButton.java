/*
 * Records microphone audio as a 16-bit mono PCM WAV file while the button is held. A press starts
 * a background thread running record, which streams samples to disk. Moving the pointer outside
 * the view's bounds switches to the cancel state. A release joins the thread and then either
 * reports the clip length and path to the listener or deletes the file. mState changes only
 * through changeState, which tells the listener about each change.
 */
package com.almefen.example.utils.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Records a 16 kHz mono WAV while held; states 1 normal, 2 recording, 3 release to cancel. */
public class AudioRecorderButton extends Button {
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final int SAMPLE_RATE = 16000;
    /**
     * Bytes per second: 16000 samples of 2 bytes each, which is 32000.
     */
    private static final int BYTE_RATE = SAMPLE_RATE * 2;

    private int mState = STATE_NORMAL;
    /**
     * Volatile because the UI thread clears this flag while the recorder thread loops on it.
     */
    private volatile boolean isRecording;
    private Thread mThread;
    private String mFilePath;
    /**
     * Only the recorder thread writes this count. The UI thread reads it after join, so it sees
     * the final total.
     */
    private long mDataLength;
    private AudioFinishRecorderListener mListener;

    public interface AudioFinishRecorderListener {
        void onFinish(long seconds, String filePath);

        void onState(int state);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Any point beyond the view's own bounds counts as outside. Dragging back
                    // inside returns to the recording state.
                    boolean outside = event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight();
                    changeState(outside ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    stopRecord();
                    // Only an ACTION_UP while still inside reports the clip. A cancel gesture or a
                    // release outside deletes the file instead.
                    if (mState == STATE_RECORDING && event.getAction() == MotionEvent.ACTION_UP) {
                        if (mListener != null) {
                            // The duration is rounded to whole seconds: 48000 bytes / 32000 = 1.5,
                            // which gives 2.
                            mListener.onFinish(Math.round((double) mDataLength / BYTE_RATE), mFilePath);
                        }
                    } else {
                        new File(mFilePath).delete();
                    }
                }
                // The state is reset even when no recording was running.
                changeState(STATE_NORMAL);
                break;
        }
        // Passing the event to super keeps the button's normal pressed-state and click handling.
        return super.onTouchEvent(event);
    }

    private void changeState(int state) {
        if (mState != state) {
            mState = state;
            if (mListener != null) {
                mListener.onState(state);
            }
        }
    }

    private void startRecord() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // The file name is the current time to the second, so two recordings started within the
        // same second share one path.
        mFilePath = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".mp3").getAbsolutePath();
        isRecording = true;
        mThread = new Thread(this::record);
        mThread.start();
    }

    private void stopRecord() {
        isRecording = false;
        try {
            // Waits until the recorder thread has written the final header, before the caller
            // reads mDataLength or deletes the file.
            mThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void record() {
        // The read buffer is exactly the minimum size AudioRecord accepts for this format.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        byte[] buffer = new byte[bufferSize];
        mDataLength = 0;
        try (RandomAccessFile file = new RandomAccessFile(mFilePath, "rw")) {
            // Truncates any leftover file with the same name before anything is written.
            file.setLength(0);
            // A header with zero lengths reserves the first 44 bytes, and the real sizes are
            // written over it once recording stops.
            file.write(wavHeader(0));
            long start = System.currentTimeMillis();
            audioRecord.startRecording();
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Negative values are AudioRecord error codes. The loop ends there, but the header
                // is still finalized below.
                if (read < 0) {
                    break;
                }
                file.write(buffer, 0, read);
                mDataLength += read;
                // read() blocks on a device; where it returns at once, keep the clip to real time
                long ahead = mDataLength * 1000 / BYTE_RATE - (System.currentTimeMillis() - start);
                // For example, 32000 bytes written 400 ms after start gives 1000 - 400 = 600 ms of
                // sleep.
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            audioRecord.stop();
            file.seek(0);
            // Rewinds to offset 0 and overwrites the placeholder with the real data size.
            file.write(wavHeader(mDataLength));
        } catch (Exception e) {
            // If anything fails, the file may keep a header that says zero length. The recorder is
            // still released in finally.
            e.printStackTrace();
        } finally {
            audioRecord.release();
        }
    }

    private static byte[] wavHeader(long dataLength) {
        // Builds the 44-byte little-endian WAV header. It holds the RIFF size (36 plus the data
        // length), then a 16-byte fmt chunk for PCM (format 1) with 1 channel, 16000 Hz, 32000
        // bytes per second, block align 2 and 16 bits per sample, then the data chunk size.
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(BYTE_RATE).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt((int) dataLength).array();
    }
}
