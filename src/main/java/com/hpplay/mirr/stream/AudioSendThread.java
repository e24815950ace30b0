/*
 * Captures 16-bit stereo PCM from one of three sources (system audio through an AudioRecord on the
 * remote-submix source, a root-level reader, or the microphone), encodes it with the encoder
 * object and sends each encoded frame over UDP behind a 12-byte RTP-style header. The constructor
 * chooses the source, initializes the encoder and calls start() itself, so creating an instance
 * begins streaming. run() opens the source, appends each read to a ring buffer tracked by two
 * growing byte counters, and drains it in 1920-byte frames through the encoder and sendPacket.
 * stopRecording() sets the stop flag and releases the socket, source and encoder from the calling
 * thread, while run() also releases the source and encoder when its loop ends.
 */
package com.hpplay.mirr.stream;

import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.hpplay.audioread.audioencode;
import com.hpplay.audioread.audioread;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.mirr.support.MirrorSupport;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class AudioSendThread extends Thread {

    private final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private audioread audioReader;
    private boolean hasRoot;
    private boolean useAudioRecord;
    private audioencode encoder;
    private InetAddress address;
    private String host;
    private AudioRecord audioRecord;

    /**
     * Replaced by 44100 on every capture path that initAudioSource configures; the encoder is
     * initialized with a literal 44100 rather than with this field.
     */
    private int sampleRate = 48000;
    /**
     * Length used for packetBuffer allocations and for the root and microphone reads: 16384 for
     * system capture, 2048 for the root reader and 1920 for the microphone.
     */
    private int bufferSize = 16384;
    private int minBufferSize = 0;
    private int port = 0;
    /**
     * Allocated with the initial 16384 before initAudioSource changes bufferSize, so its length
     * stays 16384 on every path; it receives each raw read and is then reused to stage each
     * 1920-byte frame taken out of the ring buffer.
     */
    private byte[] pcmBuffer = new byte[bufferSize];
    private DatagramSocket socket;

    private boolean stopped = false;
    /**
     * Advanced by 480 before each packet is built, so the first packet carries 960; 480 is the
     * number of stereo 16-bit sample frames in one 1920-byte PCM frame (1920 / 2 channels / 2
     * bytes).
     */
    private int timestamp = 480;
    private static final int ssrc = 0;
    /**
     * Incremented before each packet, so the first packet carries 1; the short cast wraps 32767 to
     * -32768, whose bytes 0x80 0x00 continue the 16-bit count in the header.
     */
    private short sequence = 0;
    /**
     * ringBufferSize is a compile-time constant, so it is already set when this instance field is
     * initialized.
     */
    private byte[] ringBuffer = new byte[ringBufferSize];
    /**
     * readPos and writePos are absolute byte counts that only grow; writePos - readPos is the
     * number of buffered bytes, and each is reduced modulo ringBufferSize only when indexing the
     * array.
     */
    private int readPos;
    private int writePos;

    private static final int packetHeaderLen = 12;
    private static final int pcmFrameSize = 1920;
    /**
     * 983040 is exactly 512 frames of 1920 bytes, and readPos only moves in 1920-byte steps, so
     * every frame copied out starts on a frame boundary and ends at or before the end of the
     * array.
     */
    private static final int ringBufferSize = 983040;
    private RandomAccessFile pcmDumpFile = null;
    private RandomAccessFile pcmDumpAuxFile = null;
    /**
     * When true, run() skips opening its own socket and starts an OutputThread that sends through
     * sendFrames instead.
     */
    private boolean useOutputThread = false;

    /**
     * Its size field supplies the payload length that sendFrames passes to sendPacket.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private NoiseSuppressor noiseSuppressor = null;

    private AcousticEchoCanceler echoCanceler = null;

    /**
     * sp is the destination UDP port; host is kept as text and resolved to an address only when a
     * socket is opened in run() or sendFrames.
     */
    public AudioSendThread(int sp, String host) {
        port = sp;
        this.host = host;

        CastLog.info("AudioRecordThread", "AudioRecordThread ,sp=" + port);
        // True selects system-audio capture in both initAudioSource and run(); the vendor
        // permission step below can also force it on.
        useAudioRecord = BroadcastUtil.canCaptureAudio(HpplayLinkControl.getInstance().getContext());

        hasRoot = MirrorSupport.isRooted();
        CastLog.info("AudioRecordThread", "isHasRoot=" + hasRoot);

        boolean callResult = false;
        // On builds whose fingerprint contains the checked vendor string, a missing
        // CAPTURE_AUDIO_OUTPUT permission is requested from a content provider; any call that
        // returns without throwing sets callResult, regardless of what the provider returns.
        if (Build.FINGERPRINT.contains("Xiaomi")) {
            int result = HpplayLinkControl.getInstance().getContext().checkCallingOrSelfPermission("android.permission.CAPTURE_AUDIO_OUTPUT");
            Log.d("AudioRecordThread", "checkPermission result : " + result);
            if (result != PackageManager.PERMISSION_GRANTED) {
                try {
                    Uri uri = Uri.parse("content://com.miui.security.permission");
                    HpplayLinkControl.getInstance().getContext().getContentResolver().call(uri, "grant_permission", "lecast", null);
                    callResult = true;
                } catch (Exception e) {
                    Log.e("AudioRecordThread", "call error", e);
                    Log.d("AudioRecordThread", "not support");
                }
            }
        }

        if (callResult) {
            useAudioRecord = true;
        }
        // If the encoder cannot be obtained or initialized, the constructor returns before
        // initAudioSource and start(), so the thread never runs and no source is opened.
        try {
            encoder = audioencode.getInstance();
            encoder.InitFdkEncoder(192000, 44100);
        } catch (Exception exception) {
            CastLog.error("AudioRecordThread", exception.toString());
            return;
        }
        initAudioSource();
        // start() runs last so the new thread sees the source and flags that initAudioSource set;
        // run() begins immediately on that thread.
        start();

    }

    /**
     * Chooses a single source in priority order: system capture when useAudioRecord is set, else
     * the root reader on a rooted device, else the microphone; sampleRate and bufferSize are set
     * to match the choice.
     */
    private void initAudioSource() {

        if (useAudioRecord) {
            sampleRate = 44100;
            bufferSize = 16384;
            // The recorder's internal buffer is ten times this minimum, and the value is reused by
            // initMicRecord when this path falls back to the microphone.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            CastLog.error("AudioRecordThread", "minBufferSize=" + minBufferSize);

            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.REMOTE_SUBMIX, sampleRate,
                        channelConfig, audioFormat, minBufferSize * 10);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            CastLog.info("AudioRecordThread", "getAudioSessionId=" + (audioRecord != null ? audioRecord.getAudioSessionId() : -1) + ",size=" + minBufferSize);
            // fall back to the microphone when system audio capture could not be initialized
            if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                try {
                    audioRecord.stop();
                    audioRecord.release();
                } catch (Exception ex) {
                }
                // useAudioRecord stays true after this fallback, so run() starts the microphone
                // recorder and reads it through the system-capture branch in 16384-byte reads.
                initMicRecord();
            }
        } else if (hasRoot) {
            sampleRate = 44100;
            bufferSize = 2048;
            audioReader = audioread.getInstance();
        } else {
            initMicRecord();
        }
    }

    /**
     * Does nothing unless BroadcastUtil.useMic is set, leaving audioRecord as it was.
     */
    private void initMicRecord() {
        if (BroadcastUtil.useMic) {
            sampleRate = 44100;
            bufferSize = 1920;
            // On the fallback path minBufferSize was already computed for the same rate and
            // format, so it is computed here only when the microphone is the first choice.
            if (!useAudioRecord) {
                minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            }

            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        channelConfig, audioFormat, minBufferSize * 10);
                CastLog.debug("AudioRecordThread", "init setAudioSourceMic-----");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        CastLog.info("AudioRecordThread", "AudioRecordThread run");
        byte[] aacBuffer = null;
        byte[] packetBuffer = null;
        try {
            // Raises this thread to Android's urgent-audio scheduling priority; a failure is only
            // logged and capture continues.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Each branch starts the same source initAudioSource chose; a recorder left uninitialized
        // ends run() here, before the socket or dump files are opened.
        if (useAudioRecord) {
            if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                CastLog.error("AudioRecordThread", "Audio Record Failed");
                return;
            }
            if (null != audioRecord)
                audioRecord.startRecording();
        } else if (hasRoot) {
            // The root branch allocates its encode and packet buffers once, while the system and
            // microphone branches reallocate them on every loop pass.
            aacBuffer = new byte[2048];
            packetBuffer = new byte[bufferSize];
            if (audioReader != null) {
                int aroot = audioReader.open();
                CastLog.info("AudioRecordThread", "aroot=" + aroot);
            }
        } else {
            if (BroadcastUtil.useMic) {
                if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    CastLog.error("AudioRecordThread", "usemic Audio Record Failed");
                    return;
                }
                if (null != audioRecord) {
                    audioRecord.startRecording();
                }
                CastLog.info("AudioRecordThread", "usemic startRecording");
            }
        }

        // A failure to resolve the host or open the socket is only logged; sendPacket then returns
        // without sending while socket or address is null.
        if (!useOutputThread) {
            try {
                address = InetAddress.getByName(host);
                socket = new DatagramSocket();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (useOutputThread) {
            new OutputThread(this).start();
        }
        // With debug logging on, two dump files are recreated empty; the auxiliary one receives
        // every 1920-byte frame just before encoding in the system-capture and microphone
        // branches.
        if (CastLog.isDebugEnabled()) {
            File file = new File("/sdcard" + "/sv.pcm");
            if (file.exists()) {
                file.delete();
            }

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                pcmDumpFile = new RandomAccessFile(file, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }


            File fileaux = new File("/sdcard" + "/sva.pcm");
            if (fileaux.exists()) {
                fileaux.delete();
            }

            if (!fileaux.exists()) {
                try {
                    fileaux.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                pcmDumpAuxFile = new RandomAccessFile(fileaux, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int numRead = 0;
        int rc = 0;

        while (!stopped) {
            if (useAudioRecord) {
                aacBuffer = new byte[2048];
                packetBuffer = new byte[bufferSize];
                if (audioRecord != null) {
                    // Reads up to 16384 bytes, the full length of pcmBuffer; a result of zero or
                    // less leaves the ring buffer untouched and takes the 10 ms sleep below.
                    numRead = audioRecord.read(pcmBuffer, 0, 16384);
                }
                if (numRead > 0) {
                    try {
                        System.arraycopy(pcmBuffer, 0, ringBuffer, writePos % ringBufferSize, numRead);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // writePos advances by the bytes just copied in, so the gap to readPos grows
                    // by exactly this read.
                    writePos = writePos + numRead;

                    // encode and send the buffered PCM in fixed-size frames
                    while (writePos - readPos > pcmFrameSize) {
                        // Frames drain only while strictly more than 1920 bytes are buffered:
                        // after one 16384-byte read, eight frames (15360 bytes) are sent and 1024
                        // bytes wait for the next read; exactly 1920 buffered bytes also wait.
                        try {
                            System.arraycopy(ringBuffer, readPos % ringBufferSize, pcmBuffer, 0, pcmFrameSize);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        readPos = readPos + pcmFrameSize;
                        if (CastLog.isDebugEnabled()) {
                            try {
                                pcmDumpAuxFile.write(pcmBuffer, 0, pcmFrameSize);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        // One-element array used as an out parameter: the encoder writes the
                        // encoded byte count into element 0.
                        int[] encodLength = {0};
                        try {
                            rc = encoder.FdkEncodeAudio(aacBuffer, encodLength, pcmBuffer, pcmFrameSize);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (rc == 0) {
                            try {
                                // Encoded bytes go after the 12-byte header space so sendPacket
                                // can fill the header in place and send header and payload as one
                                // datagram.
                                System.arraycopy(aacBuffer, 0, packetBuffer, packetHeaderLen, encodLength[0]);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // A frame that yields zero encoded bytes sends no packet, so sequence
                            // and timestamp do not advance for it.
                            if (encodLength[0] > 0) {
                                sendPacket(packetBuffer, socket, address, encodLength[0]);
                            }

                        } else {
                            CastLog.error("AudioRecordThread", "Audio Frame Encode Failed");
                        }
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                    continue;
                }
            } else if (hasRoot) {
                if (audioReader != null) {
                    // The root reader fills up to bufferSize (2048) bytes; the same ring-buffer
                    // and frame-draining steps as the system-capture branch follow, without the
                    // debug dump.
                    numRead = audioReader.read(pcmBuffer, bufferSize);
                }
                if (numRead > 0) {
                    try {
                        System.arraycopy(pcmBuffer, 0, ringBuffer, writePos % ringBufferSize, numRead);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    writePos = writePos + numRead;
                    while (writePos - readPos > pcmFrameSize) {
                        try {
                            System.arraycopy(ringBuffer, readPos % ringBufferSize, pcmBuffer, 0, pcmFrameSize);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        readPos = readPos + pcmFrameSize;
                        int[] encodLength = {0};
                        rc = encoder.FdkEncodeAudio(aacBuffer, encodLength, pcmBuffer, pcmFrameSize);
                        if (rc == 0) {
                            System.arraycopy(aacBuffer, 0, packetBuffer, packetHeaderLen, encodLength[0]);
                            if (encodLength[0] > 0) {
                                sendPacket(packetBuffer, socket, address, encodLength[0]);
                            }
                        } else {
                            CastLog.error("AudioRecordThread", "Audio Frame Encode Failed");
                        }
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                    continue;
                }
            } else if (BroadcastUtil.useMic) {
                aacBuffer = new byte[2048];
                packetBuffer = new byte[bufferSize];
                if (audioRecord != null) {
                    // Reads bufferSize bytes, 1920 when initMicRecord configured the microphone;
                    // since draining needs more than 1920 buffered, the first read of 1920 waits,
                    // and each later read releases one frame, so every frame is sent one read
                    // after it arrives.
                    numRead = audioRecord.read(pcmBuffer, 0, bufferSize);
                }
                if (numRead > 0) {
                    try {
                        System.arraycopy(pcmBuffer, 0, ringBuffer, writePos % ringBufferSize, numRead);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    writePos = writePos + numRead;

                    while (writePos - readPos > pcmFrameSize) {
                        try {
                            System.arraycopy(ringBuffer, readPos % ringBufferSize, pcmBuffer, 0, pcmFrameSize);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        readPos = readPos + pcmFrameSize;
                        if (CastLog.isDebugEnabled()) {
                            try {
                                pcmDumpAuxFile.write(pcmBuffer, 0, pcmFrameSize);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        int[] encodLength = {0};
                        try {
                            rc = encoder.FdkEncodeAudio(aacBuffer, encodLength, pcmBuffer, pcmFrameSize);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (rc == 0) {
                            try {
                                System.arraycopy(aacBuffer, 0, packetBuffer, packetHeaderLen, encodLength[0]);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            if (encodLength[0] > 0) {
                                sendPacket(packetBuffer, socket, address, encodLength[0]);
                            }

                        } else {
                            CastLog.error("AudioRecordThread", "Audio Frame Encode Failed");
                        }
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                    continue;
                }
            }

            // Reached only after a positive read; a read of exactly 2048 bytes, the root reader's
            // full buffer, loops again at once, while any other size sleeps 10 ms first.
            if (numRead != 2048) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
            }
        }

        // Cleanup follows the same branch choice as capture, so only the source that run() started
        // is stopped and released here.
        if (useAudioRecord) {
            try {
                if (audioRecord != null)
                    audioRecord.stop();
            } catch (Exception ex) {
            }
            try {
                if (audioRecord != null)
                    audioRecord.release();
            } catch (Exception ex) {
            }
        } else if (hasRoot) {
            if (audioReader != null) {
                audioReader.release();
            }
        } else if (BroadcastUtil.useMic) {
            try {
                if (audioRecord != null)
                    audioRecord.stop();
            } catch (Exception ex) {

            }
            try {
                if (audioRecord != null)
                    audioRecord.release();
            } catch (Exception ex) {
            }
        }

        // stopRecording may already have closed the encoder and cleared the field, in which case
        // this null check skips the close.
        if (null != encoder) {
            encoder.CloseFdkEncoder();
            encoder = null;
        }
        if (CastLog.isDebugEnabled()) {
            try {
                pcmDumpFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pcmDumpAuxFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        CastLog.info("AudioRecordThread", "audio thread exit...");
    }


    /**
     * Called from another thread: setting stopped makes run() leave its loop at the next check,
     * while the socket, recorder, root reader and encoder are released here at once rather than
     * after run() finishes.
     */
    public void stopRecording() {
        CastLog.info("AudioRecordThread", "set audio thread stop status");

        stopped = true;

        if (null != echoCanceler) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
            echoCanceler = null;
        }

        if (null != noiseSuppressor) {
            noiseSuppressor.setEnabled(false);
            noiseSuppressor.release();
        }
        // Once the field is cleared, later sendPacket calls from run() receive a null socket and
        // return without sending.
        if (null != socket) {
            socket.close();
            socket = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception ex) {

            }
        }

        if (audioReader != null) {
            audioReader.release();
            audioReader = null;
        }

        if (null != encoder) {
            encoder.CloseFdkEncoder();
            encoder = null;
        }

        ringBuffer = null;
        pcmBuffer = null;
    }


    /**
     * Send loop run by OutputThread when useOutputThread is set; it opens its own socket and
     * address, and on failure releases whichever source the flags select and returns without
     * sending anything.
     */
    final void sendFrames() {

        CastLog.info("AudioRecordThread", "start outputFrame...");
        try {
            address = InetAddress.getByName(host);
            socket = new DatagramSocket();
        } catch (Exception exception) {
            exception.printStackTrace();
            if (useAudioRecord) {
                try {
                    audioRecord.stop();
                } catch (Exception ex) {
                }
                try {
                    audioRecord.release();
                } catch (Exception ex) {
                }
            } else if (hasRoot) {
                audioReader.release();
            } else if (BroadcastUtil.useMic) {
                try {
                    audioRecord.stop();
                } catch (Exception ex) {
                }
                try {
                    audioRecord.release();
                } catch (Exception ex) {
                }
            }
            return;
        }
        byte[] packetBuffer = new byte[bufferSize];
        while (!stopped) {
            if (!hasRoot) {
                // Root mode sends nothing from this loop; other modes send packetBuffer with
                // bufferInfo.size payload bytes on every pass until stopped.
                sendPacket(packetBuffer, socket, address, bufferInfo.size);
            }

        }
    }


    /**
     * Writes the 12-byte header into bytes 0 to 11 of the caller's buffer, advancing the shared
     * sequence and timestamp, then sends size + 12 bytes to host and port; a null socket or
     * address returns before either counter changes.
     */
    private void sendPacket(byte[] packetBuffer, DatagramSocket socket, InetAddress address, int size) {
        if (null == socket) {
            return;
        }

        if (null == address) {
            return;
        }
        try {
            // RTP header: version 2, payload type 96, sequence, timestamp, ssrc
            packetBuffer[0] = (byte) 0x80;
            packetBuffer[1] = (byte) 96;
            sequence = (short) (sequence + 1);
            packetBuffer[2] = (byte) (sequence >> 8);
            packetBuffer[3] = (byte) sequence;
            // 960 / 2 adds 480 per packet; for the first packet timestamp becomes 960, so bytes 4
            // to 7 are 00 00 03 C0, while sequence 1 gives bytes 2 and 3 as 00 01.
            timestamp = timestamp + 960 / 2;
            packetBuffer[4] = (byte) (timestamp >> 24);
            packetBuffer[5] = (byte) (timestamp >> 16);
            packetBuffer[6] = (byte) (timestamp >> 8);
            packetBuffer[7] = (byte) timestamp;
            packetBuffer[8] = (byte) (ssrc >> 24);
            packetBuffer[9] = (byte) (ssrc >> 16);
            packetBuffer[10] = (byte) (ssrc >> 8);
            packetBuffer[11] = (byte) ssrc;
            if (hasRoot) {
                socket.send(new DatagramPacket(packetBuffer, size + 12, address, port));
            } else {
                socket.send(new DatagramPacket(packetBuffer, size + 12, address, port));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
