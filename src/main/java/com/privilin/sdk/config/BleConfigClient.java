/*
 * Drives a configuration session with a BLE beacon through a bound BluetoothLeService. startConfig
 * validates the address, registers GattEventReceiver, binds the service, picks the UUID set and
 * reads a fixed series of characteristics into locateConfig; applySettings later writes the
 * requested BeaconConfig fields as FrameCodec frames XOR-masked with sequence. Each read or write
 * is synchronous: the caller waits up to 15 seconds on connectLock (connect and reads) or
 * writeLock (writes) until broadcast-handling threads update connected, servicesDiscovered,
 * lastCommand or writeAcked and notify it. Results are integer codes with 0 for success;
 * startConfig must run before applySettings, and stop releases the receiver, link and binding.
 */
package com.privilin.sdk.config;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.privilin.sdk.locate.BeaconGroup;
import com.privilin.sdk.locate.BeaconInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class BleConfigClient
{

  /**
   * GattEventReceiver drops every broadcast while this is false; startConfig sets it and stop
   * clears it.
   */
  boolean running = false;
  /**
   * Receives a message with what = 7 from DisconnectNotifier when the link drops.
   */
  Handler handler;
  BluetoothServiceConnection serviceConnection = null;
  BluetoothLeService bleService = null;

  private boolean bound = false;
  private boolean receiverRegistered = false;
  /**
   * writeLock guards write round trips and connectLock guards connecting and reads; each wait is
   * bounded to 15 seconds and ended early by notifyAll from the broadcast side or from stop.
   */
  Object writeLock = new Object();
  Object connectLock = new Object();
  boolean connected = false;
  boolean servicesDiscovered = false;
  /**
   * Set to the code of the characteristic being read before each wait, and expected to be replaced
   * during the wait by the device's reply code, which readStatus, waitForStatus and startConfig
   * then compare.
   */
  int lastCommand = -1;
  /**
   * A write counts as done only if this becomes true before its wait ends.
   */
  boolean writeAcked = false;
  /**
   * Single byte XORed into every outgoing frame; startConfig resets it to 0.
   */
  byte sequence = 0;
  private Context context;
  /**
   * Reply bytes and offset that readStatus passes to FrameCodec when storing a reply.
   */
  byte[] buffer = new byte[20];
  int bufferOffset = 0;
  /**
   * Holds the clone made by startConfig and is filled by its reads; null after stop.
   */
  private BeaconInfo locateConfig;
  private BeaconGroup secondaryConfig;
  /**
   * When true, replies go into secondaryConfig and applySettings refuses with 40004; startConfig
   * sets it false.
   */
  private boolean secondaryMode = false;
  private final BroadcastReceiver gattReceiver = new GattEventReceiver(this);
  // Default device key, used when the beacon has no custom key set
  private static final byte[] keyBytes = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
  // Standard UUID set as loaded, restored before each session picks its set
  private static final String[] standardUuids = { BleUuids.serviceUuid, BleUuids.readUuid, BleUuids.writeUuid,
      BleUuids.indicateUuid, BleUuids.notifyUuid, BleUuids.configUuid, BleUuids.passwordUuid, BleUuids.statusUuid,
      BleUuids.batteryUuid, BleUuids.deviceInfoUuid, BleUuids.dataUuid };

  public BleConfigClient(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
  }

  /**
   * Accepts only 0, 1 or 2; for example value 3 or -1 returns 50002 without touching the device,
   * while value 1 is framed, masked with sequence and written, returning writeCharacteristic's
   * code.
   */
  private int writeCommand(int value, String note) {
    int i = 0;
    if (value > 2) {
      i = 50002;
    } else if (value < 0) {
      i = 50002;
    } else {
      byte[] frame = FrameCodec.buildDeviceFrame(value, note);
      frame = FrameCodec.xorBytes(frame, sequence);
      i = writeCharacteristic(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.readUuid), frame);
    }
    return i;
  }

  /**
   * Requires a 17-character colon-separated hex address and returns 30001 otherwise;
   * "AA:BB:CC:DD:EE:FF" passes, while "AABBCCDDEEFF" fails the length test.
   */
  private int connectDevice(String address) {
    int iRet = 0;

    Pattern macPattern = Pattern
            .compile("[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}");

    if (address == null || address.equals("") || address.length() != 17) {
      iRet = 30001;
      return iRet;
    } else if (!macPattern.matcher(address).matches()) {
      iRet = 30001;
      return iRet;
    }

    // Cleared before binding so that a true value left from an earlier session cannot pass the
    // check after the wait.
    connected = false;

    locateConfig = new BeaconInfo(address);
    secondaryConfig = new BeaconGroup(address);

    serviceConnection = new BluetoothServiceConnection(bleService, address);

    IntentFilter gattUpdateIntentFilter = BluetoothLeService.makeGattUpdateIntentFilter();
    // From API level 33 the overload taking a flag is used, so the receiver is registered as not
    // exported.
    if (Build.VERSION.SDK_INT >= 33) {
      context.registerReceiver(gattReceiver, gattUpdateIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(gattReceiver, gattUpdateIntentFilter);
    }
    receiverRegistered = true;

    Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
    // The wait ends when GattEventReceiver reports service discovery or its failure, when
    // DisconnectNotifier reports a drop, or after 15 seconds; the connected broadcast by itself
    // does not end it.
    synchronized (connectLock) {
      try {
        bound = context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        connectLock.wait(15000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // No link gives 10000, a link without discovered services gives 10002, otherwise 0.
    if (!connected)
      iRet = 10000;
    else if ((connected) && (!servicesDiscovered))
      iRet = 10002;

    return iRet;
  }

  private int writeBroadcastParams(String note, int mode, int level, int txPowerLevel, int broadcastInterval)
  {
    byte[] frame = FrameCodec.buildIntervalFrame(note, mode, level, txPowerLevel, broadcastInterval);
    frame = FrameCodec.xorBytes(frame, sequence);
    return writeCharacteristic(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.readUuid), frame);
  }

  private int writeKeyPair(String currentKey, String newKey)
  {
    return writeCharacteristic(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.readUuid), 
    		FrameCodec.xorBytes(FrameCodec.buildPairFrame(currentKey, newKey), sequence));
  }

  /**
   * Only starts a read and returns at once: 40001 for a missing service, 40002 for a missing
   * characteristic, 30008 if the read could not start, and 0 when it started or when bleService is
   * null. Callers hold connectLock and wait for the reply themselves.
   */
  private int checkCharacteristic(UUID serviceUUID, UUID charUUID) {
    int i = 0;

    if (bleService != null) {
      BluetoothGatt gatt = bleService.getBluetoothGatt();
      BluetoothGattService service = gatt.getService(serviceUUID);
      if (service == null) {
        i = 40001;
      } else {
    	 BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
    	   if (characteristic == null) {
    		 i = 40002;
    	   } else if (!bleService.readCharacteristic(characteristic)) {
    		 i = 30008;
    	   }
      }
    }

    return i;
  }

  /**
   * Enables notification, sets the value and starts the write, then waits on writeLock up to 15
   * seconds for the result. The wait also runs when the write was never issued, so such a call
   * blocks until it is notified or times out.
   */
  private int writeCharacteristic(UUID serviceUUID, UUID charUUID, byte[] data) {
    int i = 0;
    // Cleared before the write so that an acknowledgement from an earlier write cannot count for
    // this one.
    writeAcked = false;
    byte[] value = data;
    synchronized (writeLock) {
      if (bleService != null) {
        BluetoothGatt gatt = bleService.getBluetoothGatt();
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) {
          i = 40001;
        } else {
          BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
          if (characteristic == null) {
            i = 40002;
          } else {
            bleService.setCharacteristicNotification(characteristic, true);
            characteristic.setValue(value);
            if (!bleService.writeCharacteristic(characteristic)) {
              i = 20008;
            }
          }
        }
      }

      try {
        writeLock.wait(15000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // A write that started but was not acknowledged, whether by timeout or by a wake from stop,
    // turns 0 into 20008; earlier error codes are kept.
    if ((i == 0) && (!writeAcked))
      i = 20008;

    return i;
  }

  private int writeIndexedValue(int value, String note) {
    byte[] frame = FrameCodec.buildTimeoutFrame(value, note);
    frame = FrameCodec.xorBytes(frame, sequence);
    return writeCharacteristic(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.readUuid), frame);
  }

  /**
   * Compares against the current BleUuids values, so the code follows whichever set selectUuidSet
   * chose. Codes 108 and 111 are never produced, and an unknown string gives -1. Matching is
   * exact, so case must agree with UUID.toString, which gives lowercase.
   */
  private static int commandCodeOf(String value) {
    int result = -1;
    if (value.equals(BleUuids.readUuid)) {
      result = 101;
    } else if (value.equals(BleUuids.writeUuid)) {
      result = 102;
    } else if (value.equals(BleUuids.indicateUuid)) {
      result = 103;
    } else if (value.equals(BleUuids.notifyUuid)) {
      result = 104;
    } else if (value.equals(BleUuids.configUuid)) {
      result = 105;
    } else if (value.equals(BleUuids.passwordUuid)) {
      result = 106;
    } else if (value.equals(BleUuids.statusUuid)) {
      result = 107;
    } else if (value.equals(BleUuids.batteryUuid)) {
      result = 109;
    } else if (value.equals(BleUuids.deviceInfoUuid)) {
      result = 110;
    } else if (value.equals(BleUuids.dataUuid)) {
      result = 112;
    }
    return result;
  }

  /**
   * A null note1 writes nothing and returns 0. Otherwise the key frame goes first, and the
   * extended frame is sent only if that write returns 0.
   */
  private int writePairedPayload(String note1, String note2) {
    if (note1 == null) {
      return 0;
    }

    UUID serviceUUID = UUID.fromString(BleUuids.serviceUuid);
    UUID charUUID = UUID.fromString(BleUuids.readUuid);
    byte[] keyFrame = FrameCodec.buildKeyFrame(note1);
    byte[] extendedFrame = FrameCodec.buildExtendedFrame(note1, note2);
    keyFrame = FrameCodec.xorBytes(keyFrame, sequence);
    extendedFrame = FrameCodec.xorBytes(extendedFrame, sequence);
    int i = writeCharacteristic(serviceUUID, charUUID, keyFrame);
    if (i == 0) {
      i = writeCharacteristic(serviceUUID, charUUID, extendedFrame);
    }
    return i;
  }

  // Reads a characteristic and stores the reply in the current config when the reply code matches
  private int readStatus(UUID serviceUUID, UUID charUUID) {
    // For each listed UUID the expected reply code i is 100 above commandCodeOf; for example
    // statusUuid starts lastCommand at 107 and expects 207.
    int i = 201;
    int j = 0;
    lastCommand = commandCodeOf(charUUID.toString());
    String charUUIDStr = charUUID.toString();
    if (charUUIDStr.equals(BleUuids.readUuid)) {
      i = 201;
    } else if (charUUIDStr.equals(BleUuids.writeUuid)) {
      i = 202;
    } else if (charUUIDStr.equals(BleUuids.indicateUuid)) {
      i = 203;
    } else if (charUUIDStr.equals(BleUuids.notifyUuid)) {
      i = 204;
    } else if (charUUIDStr.equals(BleUuids.configUuid)) {
      i = 205;
    } else if (charUUIDStr.equals(BleUuids.passwordUuid)) {
      i = 206;
    } else if (charUUIDStr.equals(BleUuids.statusUuid)) {
      i = 207;
    } else if (charUUIDStr.equals(BleUuids.batteryUuid)) {
      i = 209;
    } else if (charUUIDStr.equals(BleUuids.deviceInfoUuid)) {
      i = 210;
    } else if (charUUIDStr.equals(BleUuids.dataUuid)) {
      i = 212;
    } else {
      i = -1;
    }

    synchronized (connectLock) {
      j = checkCharacteristic(serviceUUID, charUUID);
      try {
        connectLock.wait(15000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The reply is stored only if the read started and lastCommand was changed to i during the
    // wait. For a listed UUID the 1xx value set before waiting never equals the 2xx i, so a reply
    // that never arrives stores nothing and still returns 0.
    if (j == 0) {
      if (lastCommand == i) {
        if (secondaryMode) {
          j = FrameCodec.applyConfigToSet(buffer, bufferOffset, i, secondaryConfig);
        } else {
          j = FrameCodec.applyConfigToInfo(buffer, bufferOffset, i, locateConfig);
        }
      }
    }
    return j;
  }

  private int writeNameField(String value) {
    byte[] frame = FrameCodec.buildTagFrame(value);
    frame = FrameCodec.xorBytes(frame, sequence);
    return writeCharacteristic(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.readUuid), frame);
  }

  private int writeTextField(String note)
  {
    byte[] frame = FrameCodec.buildAltTagFrame(note);
    frame = FrameCodec.xorBytes(frame, sequence);
    return writeCharacteristic(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.readUuid), frame);
  }

  // Switches to the alternate UUID set when the device exposes that service
  private void selectUuidSet()
  {
    // BleUuids fields are static, so the standard set is restored first and a switch holds only
    // until the next session.
    BleUuids.serviceUuid = standardUuids[0];
    BleUuids.readUuid = standardUuids[1];
    BleUuids.writeUuid = standardUuids[2];
    BleUuids.indicateUuid = standardUuids[3];
    BleUuids.notifyUuid = standardUuids[4];
    BleUuids.configUuid = standardUuids[5];
    BleUuids.passwordUuid = standardUuids[6];
    BleUuids.statusUuid = standardUuids[7];
    BleUuids.batteryUuid = standardUuids[8];
    BleUuids.deviceInfoUuid = standardUuids[9];
    BleUuids.dataUuid = standardUuids[10];
    // Needs the discovered services, so it must run after connectDevice. If the alternate service
    // appears, every UUID field is replaced by its alternate value; otherwise the restored
    // standard set stays.
    if (bleService != null) {
      BluetoothGatt gatt = bleService.getBluetoothGatt();
      List services = gatt.getServices();
      for (int i = 0; i < services.size(); i++) {
        BluetoothGattService service = (BluetoothGattService)services.get(i);
        if (!service.getUuid().toString().equals("0783b03e-8535-b5a0-7140-a304d2495cb0"))
          continue;
          BleUuids.serviceUuid = "0783b03e-8535-b5a0-7140-a304d2495cb0";
          BleUuids.readUuid = "0783b03e-8535-b5a0-7140-a304d2495cb1";
          BleUuids.writeUuid = "0783b03e-8535-b5a0-7140-a304d2495cb2";
          BleUuids.indicateUuid = "0783b03e-8535-b5a0-7140-a304d2495cb3";
          BleUuids.notifyUuid = "0783b03e-8535-b5a0-7140-a304d2495cb4";
          BleUuids.configUuid = "0783b03e-8535-b5a0-7140-a304d2495cb5";
          BleUuids.passwordUuid = "0783b03e-8535-b5a0-7140-a304d2495cb6";
          BleUuids.statusUuid = "0783b03e-8535-b5a0-7140-a304d2495cb7";
          BleUuids.batteryUuid = "0783b03e-8535-b5a0-7140-a304d2495cb9";
          BleUuids.deviceInfoUuid = "0783b03e-8535-b5a0-7140-a304d2495cba";
          BleUuids.dataUuid = "0783b03e-8535-b5a0-7140-a304d2495cbc";
      }
    } 
  }

  // Reads the status characteristic and maps the device's reply code to a result
  private int waitForStatus() {
    int i = 40003;
    UUID serviceUuid = UUID.fromString(BleUuids.serviceUuid);
    UUID charUuid = UUID.fromString(BleUuids.readUuid);
    lastCommand = commandCodeOf(charUuid.toString());
    int j = 0;
    synchronized (connectLock) {
      j = checkCharacteristic(serviceUuid, charUuid);
      try {
        connectLock.wait(15000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The reply handling is expected to change lastCommand to a status: 32 gives 0, 33 gives
    // 20006, 34 gives 20007 and 35 gives 20005. Any other value gives 40003, including the
    // unchanged 101 left after a timeout. A read that failed to start returns its own code.
    if (j == 0) {
      if (lastCommand == 32)
        i = 0;
      else if (lastCommand == 33)
        i = 20006;
      else if (lastCommand == 35)
        i = 20005;
      else if (lastCommand == 34)
        i = 20007;
      else
    	  i = 40003;
    } else {
      i = j;
    }

    return i;
  }

  /**
   * Needs locateConfig from startConfig; after stop it is null and the first getRetry call throws.
   * A null config returns 40006 and secondary mode returns 40004.
   */
  public final int applySettings(BeaconConfig config)
  {
	if (config == null)
	{
		return 40006;
	}

    if (secondaryMode) {
      return 40004;
    }
    String note = "";
    String key = null;
    int j = 20007;

    key = config.getNote();
    // Nothing is written and 20007 is returned when getRetry is 1 and the config note is null or
    // empty.
    if ((locateConfig.getRetry() != 1) || ((key != null) && (!key.equals(""))))
    {
	      key = "";
	      
	      try {
	        key = new String(keyBytes, "ISO-8859-1");
	      } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	      }
	      
	      
	      // note travels inside every frame below: it is the config note when getRetry is 1 and
	      // the keyBytes string otherwise.
	      if (locateConfig.getRetry() == 1) {
	        note = config.getNote();
	      } else {
	        note = key;
	      }
	      
	      // k records whether any write happened, and only then is the final status read made.
	      j = 0;
	      int k = 0;
	      
	      // A getTemperature of -1 skips this step. With getRetry 1, value 1 writes the pair
	      // (note, note) and value 0 writes (note, keyBytes string). With any other getRetry,
	      // value 1 writes (keyBytes string, note) and value 0 writes nothing.
	      if (config.getTemperature() != -1) {
	        if ((locateConfig.getRetry() == 1) && (config.getTemperature() == 1))
	        {
	          j = writeKeyPair(config.getNote(), config.getNote());
	          if (j != 0)
	          {
	        	  return j;
	          }
	          k = 1;
	        }
	        if ((locateConfig.getRetry() != 1) && (config.getTemperature() == 1))
	        {
	          j = writeKeyPair(key, config.getNote());
	          if (j != 0)
	          {
	        	  return j;
	          }
	          k = 1;
	        }
	        if ((locateConfig.getRetry() == 1) && (config.getTemperature() == 0))
	        {
	          j = writeKeyPair(config.getNote(), key);
	          if (j != 0)
	          {
	        	  return j;
	          }
	          k = 1;
	        }
	      }
	      
	      // The name "Unknown" marks the field as unset; any other name is written together with
	      // note.
	      if (!config.getName().equals("Unknown")) {
	        j = writePairedPayload(config.getName(), note);
	        if (j != 0)
	        {
	          return j;
	        }

	        k = 1;
	      }

	      // FALSE_PROXIMITY_UUID, -1, power 127 and interval 100 each mean unset. If any field
	      // differs, the UUID frame is written and then a settings or a param frame, chosen by
	      // isSupportedType on the stored getRssi value.
	      if ((!config.getUuid().equals("FALSE_PROXIMITY_UUID")) || (config.getMajor() != -1) || (config.getMinor() != -1) || (PowerLevel.toInt(config.getPowerLevel()) != 127) || (config.getInterval() != 100) || (config.getRssi() != -1) || (config.getBatteryLevel() != -1))
	      {
	        int rssi = 0;
	        UUID serviceUuid = UUID.fromString(BleUuids.serviceUuid);
	        UUID charUuid = UUID.fromString(BleUuids.readUuid);
	        byte[] uuidFrame = null;
	        byte[] settingsFrame = null;
	        rssi = locateConfig.getRssi();
	        int major = locateConfig.getMajor();
	        int minor = locateConfig.getMinor();

	        if (FrameCodec.isSupportedType(rssi)) {
	          uuidFrame = FrameCodec.buildUuidFrame(config);
	          settingsFrame = FrameCodec.buildSettingsFrame(config, note);
	          uuidFrame = FrameCodec.xorBytes(uuidFrame, sequence);
	          settingsFrame = FrameCodec.xorBytes(settingsFrame, sequence);
	          j = writeCharacteristic(serviceUuid, charUuid, uuidFrame);
	          if (j == 0) {
	            j = writeCharacteristic(serviceUuid, charUuid, settingsFrame);
	          }
	        } 
	        else 
	        {
	          uuidFrame = FrameCodec.buildUuidFrame(config);
	          settingsFrame = FrameCodec.buildParamFrame(config, note);
	          uuidFrame = FrameCodec.xorBytes(uuidFrame, sequence);
	          settingsFrame = FrameCodec.xorBytes(settingsFrame, sequence);
	          j = writeCharacteristic(serviceUuid, charUuid, uuidFrame);
	          if (j == 0) {
	            j = writeCharacteristic(serviceUuid, charUuid, settingsFrame);
	          }
	        }

	        if (j != 0)
	        {
	          return j;
	        }
	        
	        k = 1;
	      }

	      int rssi = locateConfig.getRssi();
	      int major = locateConfig.getMajor();
	      int minor = locateConfig.getMinor();
	      // Feature groups the device type allows to be written
	      ArrayList features = new ArrayList();
	      // Example: getRssi 3 with getMajor 1 and getMinor 0 allows groups 1, 2 and 3, and
	      // getRssi 5 with major 1 and minor 1 allows only group 2. Values 2, 4, 7 and unlisted
	      // values allow none, so requests in those groups fail with 50001, 60001 or 70001.
	      switch (rssi) {
	      case 8:
	    	  if (major == 1) {
	    		  features.add(Integer.valueOf(1)); 
	    	  }
	    	  break;
	      case 1: 
	    	  if ((major != 1) || (minor != 0)) {
	    	      break;
	    	  }
	          features.add(Integer.valueOf(1)); 
	          break;
	      case 3: 
	    	  if (major != 1) {
	    		  break;
	    	  }
	          if ((minor != 0) && (minor != 1)) {
	    		  break;
	    	  }
	          features.add(Integer.valueOf(1));
	          features.add(Integer.valueOf(2));
	          features.add(Integer.valueOf(3));
	    	  break;
	      case 5: 
	    	  if (major != 1)  {
	    		  break;
	    	  }
	          if (minor != 1)  {
	    		  break;
	    	  }
	          features.add(Integer.valueOf(2));
	    	  break;
	      case 6: 
	    	  if (major != 1) {
	    		  break;
	    	  }
	          if (minor != 0) {
	    		  break;
	    	  }
	          features.add(Integer.valueOf(2));
	    	  break;
	      case 2: case 4: case 7:
	      }
		      
	      // Group 1 carries getHumidity through writeCommand, which also rejects values outside 0
	      // to 2 with 50002.
	      if (config.getHumidity() != -1)
	      {
	        if (features.contains(Integer.valueOf(1))) {
	          j = writeCommand(config.getHumidity(), note);
	        } else {
	          j = 50001;
	        }

	        if (j != 0) {
	          return j;
	        }

	        k = 1;
	      }

	      if (config.getTxPower() != -1)
	      {
	        if (features.contains(Integer.valueOf(2))) {
	          j = writeIndexedValue(config.getTxPower(), note);
	        } else {
	          j = 60001;
	        }

	        if (j != 0) {
	          return j;
	        }

	        k = 1;
	      }

	      if ((config.getVoltage() != -1) || (DarkLevel.fromInt(config.getDarkLevel()) != 255) || (config.getFlags() != -1) || (config.getExtra() != -1))
	      {
	        // Accepted only when getVoltage is 0, or when it is 1 with dark level not 255 and both
	        // getFlags and getExtra set. For example, voltage 1 with flags -1 returns 70003 before
	        // any write, and group 3 must also be allowed.
	        if ((config.getVoltage() == 0) || ((config.getVoltage() == 1) && (DarkLevel.fromInt(config.getDarkLevel()) != 255) && (config.getFlags() != -1) && (config.getExtra() != -1)))
	        {
	          if (features.contains(Integer.valueOf(3))) {
	            j = writeBroadcastParams(note, config.getVoltage(), DarkLevel.fromInt(config.getDarkLevel()), config.getFlags(), config.getExtra());
	          } else {
	            j = 70001;
	          }
	        }
	        else
	        {
	          j = 70003;
	        }

	        if (j != 0) {
	          return j;
	        }

	        k = 1;
	      }

	      rssi = locateConfig.getRssi();
	      major = locateConfig.getMajor();
	      minor = locateConfig.getMinor();
	      // For supported types the text field is written whether or not anything else changed,
	      // using the config note when getRetry is 1 and the keyBytes string otherwise; this write
	      // does not set k.
	      if (FrameCodec.isSupportedType(rssi)) {
	        String textKey = "";
	        try {
	          textKey = new String(keyBytes, "ISO-8859-1");
	        } catch (UnsupportedEncodingException e) {
	          e.printStackTrace();
	        }

	        if (locateConfig.getRetry() == 1) {
	          textKey = config.getNote();
	        }

	        j = writeTextField(textKey);
	        if (j != 0) {
	          return j;
	        }

	      }

	      // The final status read turns the device's verdict into the return code; if nothing was
	      // written, no read is made and j stays 0.
	      if ((j == 0) && (k != 0)) {
	        j = waitForStatus();
	      }
    }

    return j;
  }

  /**
   * Runs the whole read phase and returns 0 or the first error code, with replies stored in
   * locateConfig for getLocateConfig. Early returns leave the receiver and binding in place, and
   * stop releases them.
   */
  public final int startConfig(BeaconInfo bcnInfo) {
      locateConfig = new BeaconInfo();
      locateConfig = ((BeaconInfo)bcnInfo.clone());
      secondaryMode = false;
      // Every session flag is reset so that nothing from an earlier session satisfies a check
      // after a wait.
      running = true;
      connected = false;
      servicesDiscovered = false;
      lastCommand = -1;
      writeAcked = false;
      sequence = 0;
	   // Any exception inside ends up in the empty catch and returns 0, the same code as success.
	   try
	    {
	      int i = 0;

	      i = connectDevice(bcnInfo.getAddress());
	      if (i != 0) {
	        return i;
	      }

	      selectUuidSet();

	      // The first read of readUuid acts as a handshake: lastCommand starts at 101 and must be
	      // changed to 31 during the wait, otherwise 20001 is returned.
	      lastCommand = 101;
	      int j = 0;
	      synchronized (connectLock) {
	        j = checkCharacteristic(UUID.fromString(BleUuids.serviceUuid), 
                                      UUID.fromString(BleUuids.readUuid));
	        try {
	          connectLock.wait(15000);
	        } catch (InterruptedException e) {
	          e.printStackTrace();
	        } catch (Exception e) {
	          e.printStackTrace();
	        }
	      }

	      if (j != 0) {
	        return j;
	      }

	      if (lastCommand != 31) {
	        return 20001;
	      }

	      // The three fixed reads come before the type switch, so the getRssi, getMajor and
	      // getMinor values it uses are read after those replies may have been stored.
	      j = readStatus(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.writeUuid));
	      if (j != 0) {
	        return j;
	      }

	      j = readStatus(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.indicateUuid));
	      if (j != 0) {
	        return j;
	      }

	      j = readStatus(UUID.fromString(BleUuids.serviceUuid), UUID.fromString(BleUuids.statusUuid));
	      if (j != 0) {
	        return j;
	      }

	      int rssi = 0;
	      int major = 0;
	      int minor = 0;
	      rssi = locateConfig.getRssi();
	      major = locateConfig.getMajor();
	      minor = locateConfig.getMinor();
	      // Characteristics the device type exposes for reading
	      List uuidList = new ArrayList();
	      // Example: getRssi 3 with getMajor 1 and getMinor 1 adds battery, device-info and data
	      // reads, while getRssi 8 adds the battery read whatever major and minor are.
	      switch (rssi) {
	      case 8:
	      uuidList.add(BleUuids.batteryUuid);
	      break;
	      case 1: if ((major != 1) || (minor != 0)) {
	        break;
	      }
	      uuidList.add(BleUuids.batteryUuid);
	      break;
	      case 3: if (major != 1) {
	        break;
	      }
	      if ((minor != 0) && (minor != 1)) {
	        break;
	      }
	      uuidList.add(BleUuids.batteryUuid);
	      uuidList.add(BleUuids.deviceInfoUuid);
	      uuidList.add(BleUuids.dataUuid);
	      break;
	      case 5: if (major != 1) {
	        break;
	      }
	      if (minor != 1) {
	        break;
	      }
	      uuidList.add(BleUuids.dataUuid);
	      break;
	      case 6: if (major != 1) {
	        break;
	      }
	      if (minor != 0) {
	        break;
	      }
	      uuidList.add(BleUuids.dataUuid);
	      break;
	      case 2: case 4: case 7:
	      }
	      for (int idx = 0; idx < uuidList.size(); idx++)
	      {
	        j = readStatus(UUID.fromString(BleUuids.serviceUuid), UUID.fromString((String)uuidList.get(idx)));
	        if (j != 0) {
	          return j;
	        }
	      }

	      rssi = locateConfig.getRssi();
	      major = locateConfig.getMajor();
	      minor = locateConfig.getMinor();
	      // For supported types the name field is written with bcnInfo's tag when getRetry is 1
	      // and the keyBytes string otherwise, and the device's status reply must then map to 0.
	      if (FrameCodec.isSupportedType(rssi)) {
	        String str = "";
	        try {
	          str = new String(keyBytes, "ISO-8859-1");
	        } catch (UnsupportedEncodingException e) {
	          e.printStackTrace();
	        }

	        if (locateConfig.getRetry() == 1) {
	          str = bcnInfo.getTag();
	        }

	        j = writeNameField(str);
	        if (j != 0) {
	          return j;
	        }

	        j = waitForStatus();
	        if (j != 0) {
	          return j;
	        }
	      }
	      // Count 1 is set only after every step returned 0.
	      locateConfig.setCount(1);
	    } catch (Exception e) {
	    }

    return 0;
  }

  /**
   * The configs are cleared whether or not a session is running, so the getters return null
   * afterwards; the teardown itself runs only for a running session.
   */
  public final void stop()
  {
    try {
    	locateConfig = null;
    	secondaryConfig = null;
	      if (running) {
	        running = false;
	        // Waking both locks ends any pending wait early, and the woken call then finds its
	        // flag unset; a write, for example, returns 20008.
	        synchronized (writeLock) {
	          writeLock.notifyAll();
	        }
	        synchronized (connectLock) {
	          connectLock.notifyAll();
	        }
	        if (receiverRegistered) {
	          context.unregisterReceiver(gattReceiver);
	          receiverRegistered = false;
	        }
	        if (bleService != null) {
	          bleService.disconnect();
	        }
	        
	        // The component name comes from casting context to Activity. With any other Context
	        // the cast throws, the catch ends stop, and unbindService is not reached.
	        serviceConnection.onServiceDisconnected(((Activity)context).getComponentName());
	        if (bound) {
	          context.unbindService(serviceConnection);
	        }
	        return;
	      }
    } catch (Exception e) {
    }
  }

  public final BeaconInfo getLocateConfig() {
    return locateConfig;
  }

  public final BeaconGroup getSecondaryConfig() {
    return secondaryConfig;
  }

}
