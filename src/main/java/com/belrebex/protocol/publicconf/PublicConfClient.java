/*
 * Client for the remote PublicConf service's checkDomainData and checkTypeData calls, shared as
 * one lazily created instance. Each call has a static pack method that encodes the arguments into
 * an exactly sized buffer, and a static unpack method that turns the reply into a status code plus
 * filled output holders. The blocking form passes invoke's reply straight to unpack. The async
 * form hands the packed bytes and a callback to asyncCall, and the callback later runs the same
 * unpack. Overloads without a timeout use 10000 and idempotent true.
 */
package com.belrebex.protocol.publicconf;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class PublicConfClient extends AaceClient {
  /**
   * volatile ensures that a thread which sees a non-null reference in the unlocked check also sees
   * a fully constructed object.
   */
  private static volatile PublicConfClient uniqInstance;
  private static ReentrantLock uniqLock_ = new ReentrantLock();

  public static PublicConfClient get() {
    if (uniqInstance == null) {
      uniqLock_.lock();
      try {
        // The second check under the lock keeps two threads that both passed the first check from
        // creating two instances.
        if (uniqInstance == null) {
          uniqInstance = new PublicConfClient();
        }
      } finally {
        uniqLock_.unlock();
      }
    }
    return uniqInstance;
  }

  public static byte[] __packCheckDomainData(long version) {
    MessagePacker packer = new MessagePacker();
    // The two fixed bytes are the field-count byte and the one tag byte before the long.
    byte[] data = new byte[(2) + (MessagePacker.sizeOfLong(version))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)1);
    packer.putByte((byte)2);
    packer.putLong(version);
    return data;
  }

  public static int __unpackCheckDomainData(ResponseNode response, LongHolder version, TreeMap<String, String> data) {
    int result;
    // A nonzero framework code is returned as is, and the outputs are not touched.
    if ((result = response.getRetcode()) != 0) {
      return result;
    }
    MessagePacker packer = new MessagePacker();
    packer.setInputBuffer(response.getRspdata());

    try {
      // The first int in the body is the service's own result, read before any output field.
      result = packer.unpackInt();
    }
    catch (PackException e) {
      return -90006;
    }
    try {
      if (packer.unpackByte() < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.unpackLong());

      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)5)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int szdata;
      // The entry count must lie in 0..10485760 before the loop runs, so a corrupt count fails as
      // a length error.
      if ((szdata = packer.unpackInt()) > 10485760 || szdata < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < szdata; i++) {
        // Java evaluates arguments left to right, so the first string read is the key and the
        // second is its value; a repeated key keeps the later value.
        data.put(packer.unpackString(), packer.unpackString());
      }
    }
    catch (PackException e) {
      // A decode failure turns a zero result into -90006, but a nonzero service result is returned
      // as is, with version and map possibly only partly filled.
      if (result == 0) {
        return -90006;
      }
    }
    return result;
  }

  public int checkDomainData(long version, LongHolder oVersion, TreeMap<String, String> oData) {
    return checkDomainData(version, oVersion, oData, 10000, true);
  }

  public int checkDomainData(long version, LongHolder oVersion, TreeMap<String, String> oData,
      int timeout, boolean idempotent) {
    return PublicConfClient.__unpackCheckDomainData(
        invoke("PublicConf", "checkDomainData", __packCheckDomainData(version), timeout,
            idempotent), oVersion, oData);
  }

  public boolean async_checkDomainData(long version, CheckDomainDataCallback callback) {
    return async_checkDomainData(version, callback, 10000, true);
  }

  public boolean async_checkDomainData(long version, CheckDomainDataCallback callback, int timeout,
      boolean idempotent) {
    return asyncCall("PublicConf", "checkDomainData", __packCheckDomainData(version), callback,
        timeout, idempotent);
  }

  public static byte[] __packCheckTypeData(int type, long version) {
    MessagePacker packer = new MessagePacker();
    // The three fixed bytes are the count byte and one tag before each of the two fields.
    byte[] data = new byte[(3) + (MessagePacker.sizeOfInt(type)) + (MessagePacker.sizeOfLong(version))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)2);
    packer.putByte((byte)2);
    packer.putInt(type);
    packer.putByte((byte)2);
    packer.putLong(version);
    return data;
  }

  /**
   * Decodes the same reply layout as __unpackCheckDomainData: a status int, then a version long
   * and a string map, with the same error handling.
   */
  public static int __unpackCheckTypeData(ResponseNode response, LongHolder version,
      TreeMap<String, String> data) {
    int result;
    if ((result = response.getRetcode()) != 0) {
      return result;
    }
    MessagePacker packer = new MessagePacker();
    packer.setInputBuffer(response.getRspdata());

    try {
      result = packer.unpackInt();
    }
    catch (PackException e) {
      return -90006;
    }
    try {
      if (packer.unpackByte() < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.unpackLong());

      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)5)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int szdata;
      if ((szdata = packer.unpackInt()) > 10485760 || szdata < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < szdata; i++) {
        data.put(packer.unpackString(), packer.unpackString());
      }
    }
    catch (PackException e) {
      if (result == 0) {
        return -90006;
      }
    }
    return result;
  }

  public int checkTypeData(int type, long version, LongHolder oVersion, TreeMap<String, String> oData) {
    return checkTypeData(type, version, oVersion, oData, 10000, true);
  }

  /**
   * Blocks until invoke returns, then fills oVersion and oData from the reply; entries are added
   * to oData, which is not cleared first.
   */
  public int checkTypeData(int type, long version, LongHolder oVersion,
      TreeMap<String, String> oData, int timeout, boolean idempotent) {
    return PublicConfClient.__unpackCheckTypeData(
        invoke("PublicConf", "checkTypeData", __packCheckTypeData(type, version), timeout,
            idempotent), oVersion, oData);
  }

  public boolean async_checkTypeData(int type, long version, CheckTypeDataCallback callback) {
    return async_checkTypeData(type, version, callback, 10000, true);
  }

  /**
   * The callback's __process decodes the reply with __unpackCheckTypeData, so the async and
   * blocking forms report the same codes.
   */
  public boolean async_checkTypeData(int type, long version, CheckTypeDataCallback callback,
      int timeout, boolean idempotent) {
    return asyncCall("PublicConf", "checkTypeData", __packCheckTypeData(type, version), callback,
        timeout, idempotent);
  }

}
