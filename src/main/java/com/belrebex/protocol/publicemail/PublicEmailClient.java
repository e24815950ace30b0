/*
 * Client for the remote PublicEmail service's getValue and setValue calls, shared as one lazily
 * created instance guarded by double-checked locking. Each call packs its string arguments into an
 * exactly sized buffer and sends it through invoke (blocking) or asyncCall (with a callback). A
 * static unpack method decodes the reply into a status code and, for getValue, the value and found
 * flag. Overloads without a timeout use 10000 and idempotent true.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class PublicEmailClient extends AaceClient {
  /**
   * volatile ensures the unlocked check in get() never sees a reference to a partly constructed
   * client.
   */
  private static volatile PublicEmailClient uniqInstance;
  private static ReentrantLock uniqLock_ = new ReentrantLock();

  public static PublicEmailClient get() {
    if (uniqInstance == null) {
      uniqLock_.lock();
      try {
        if (uniqInstance == null) {
          uniqInstance = new PublicEmailClient();
        }
      } finally {
        uniqLock_.unlock();
      }
    }
    return uniqInstance;
  }

  public static byte[] __packGetValue(String group) {
    MessagePacker packer = new MessagePacker();
    // The two fixed bytes are the count byte and the tag before the group string.
    byte[] data = new byte[(2) + (MessagePacker.sizeOfString(group))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)1);
    packer.putByte((byte)3);
    packer.putString(group);
    return data;
  }

  /**
   * Reads the status int, then at least two fields: the value string into hValue and the found
   * flag into hFound.
   */
  public static int __unpackGetValue(ResponseNode response, StringHolder hValue, BooleanHolder hFound) {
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
      // With fewer than two fields both holders cannot be filled, so this is treated as a length
      // error.
      if (packer.unpackByte() < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      hValue.setValue(packer.unpackString());

      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      hFound.setFlag(packer.unpackBoolean());
    }
    catch (PackException e) {
      // A decode failure replaces a zero result with -90006, but a nonzero service result is kept,
      // possibly with hValue set and hFound not.
      if (result == 0) {
        return -90006;
      }
    }
    return result;
  }

  public int getValue(String group, StringHolder hValue, BooleanHolder hFound) {
    return getValue(group, hValue, hFound, 10000, true);
  }

  public int getValue(String group, StringHolder hValue, BooleanHolder hFound, int timeout, boolean idempotent) {
    return PublicEmailClient.__unpackGetValue(invoke("PublicEmail", "getValue", __packGetValue(group), timeout, idempotent), hValue, hFound);
  }

  public boolean async_getValue(String group, GetValueCallback callback) {
    return async_getValue(group, callback, 10000, true);
  }

  public boolean async_getValue(String group, GetValueCallback callback, int timeout, boolean idempotent) {
    return asyncCall("PublicEmail", "getValue", __packGetValue(group), callback, timeout, idempotent);
  }

  public static byte[] __packSetValue(String group, String value) {
    MessagePacker packer = new MessagePacker();
    // The three fixed bytes are the count byte and one tag before each string.
    byte[] data = new byte[(3) + (MessagePacker.sizeOfString(group)) + (MessagePacker.sizeOfString(value))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)2);
    packer.putByte((byte)3);
    packer.putString(group);
    packer.putByte((byte)3);
    packer.putString(value);
    return data;
  }

  public static int __unpackSetValue(ResponseNode response) {
    int result;
    // A nonzero framework code is returned without reading the body.
    if ((result = response.getRetcode()) != 0) {
      return result;
    }
    MessagePacker packer = new MessagePacker();
    packer.setInputBuffer(response.getRspdata());

    try {
      // The reply body is just the service's int result; a body too short for it gives -90006.
      result = packer.unpackInt();
    }
    catch (PackException e) {
      return -90006;
    }
    return result;
  }

  public int setValue(String group, String value) {
    return setValue(group, value, 10000, true);
  }

  public int setValue(String group, String value, int timeout, boolean idempotent) {
    return PublicEmailClient.__unpackSetValue(invoke("PublicEmail", "setValue", __packSetValue(group, value), timeout, idempotent));
  }

  public boolean async_setValue(String group, String value, SetValueCallback callback) {
    return async_setValue(group, value, callback, 10000, true);
  }

  public boolean async_setValue(String group, String value, SetValueCallback callback, int timeout, boolean idempotent) {
    return asyncCall("PublicEmail", "setValue", __packSetValue(group, value), callback, timeout, idempotent);
  }

}
