/*
 * Client for the remote PublicEmailBackSrv service's setValue, delValue, getAllValue and
 * notifyChange calls, shared as one lazily created instance. Every call follows one pattern: a
 * static pack method encodes the arguments into an exactly sized buffer, and invoke or asyncCall
 * sends it under the service and method name. A static unpack method then turns the reply into a
 * status code and, for getAllValue, a filled map. The async forms hand the packed bytes to a
 * callback whose __process runs that same unpack. Overloads without a timeout use 10000 and
 * idempotent true.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class PublicEmailBackSrvClient extends AaceClient {
  /**
   * volatile lets the unlocked null check in get() safely see an instance published by another
   * thread.
   */
  private static volatile PublicEmailBackSrvClient uniqInstance;
  private static ReentrantLock uniqLock_ = new ReentrantLock();

  public static PublicEmailBackSrvClient get() {
    if (uniqInstance == null) {
      uniqLock_.lock();
      try {
        // The check is repeated under the lock so that racing first callers create only one
        // instance.
        if (uniqInstance == null) {
          uniqInstance = new PublicEmailBackSrvClient();
        }
      } finally {
        uniqLock_.unlock();
      }
    }
    return uniqInstance;
  }

  public static byte[] __packSetValue(String name, String group, String value, boolean needEmail) {
    MessagePacker packer = new MessagePacker();
    // The six fixed bytes are the count byte and four tag bytes, plus one byte for the boolean,
    // which has no sizeOf term.
    byte[] data = new byte[(6) + (MessagePacker.sizeOfString(name)) + (MessagePacker.sizeOfString(group)) + (MessagePacker.sizeOfString(value))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)4);
    packer.putByte((byte)3);
    packer.putString(name);
    packer.putByte((byte)3);
    packer.putString(group);
    packer.putByte((byte)3);
    packer.putString(value);
    packer.putByte((byte)1);
    packer.putBoolean(needEmail);
    return data;
  }

  public static int __unpackSetValue(ResponseNode response) {
    int result;
    // A nonzero framework code means the body is not read, so that code is returned directly.
    if ((result = response.getRetcode()) != 0) {
      return result;
    }
    MessagePacker packer = new MessagePacker();
    packer.setInputBuffer(response.getRspdata());

    try {
      // The body holds only the service's int result; a body too short for it yields -90006.
      result = packer.unpackInt();
    }
    catch (PackException e) {
      return -90006;
    }
    return result;
  }

  public int setValue(String name, String group, String value, boolean needEmail) {
    return setValue(name, group, value, needEmail, 10000, true);
  }

  /**
   * Returns the service result, a framework code, or -90006 from __unpackSetValue.
   */
  public int setValue(String name, String group, String value, boolean needEmail, int timeout, boolean idempotent) {
    return PublicEmailBackSrvClient.__unpackSetValue(invoke("PublicEmailBackSrv", "setValue", __packSetValue(name, group, value, needEmail), timeout, idempotent));
  }

  public boolean async_setValue(String name, String group, String value, boolean needEmail, SetValueCallback callback) {
    return async_setValue(name, group, value, needEmail, callback, 10000, true);
  }

  public boolean async_setValue(String name, String group, String value, boolean needEmail, SetValueCallback callback, int timeout, boolean idempotent) {
    return asyncCall("PublicEmailBackSrv", "setValue", __packSetValue(name, group, value, needEmail), callback, timeout, idempotent);
  }

  public static byte[] __packDelValue(String name, String group) {
    MessagePacker packer = new MessagePacker();
    // The three fixed bytes are the count byte and the tag before each of the two strings.
    byte[] data = new byte[(3) + (MessagePacker.sizeOfString(name)) + (MessagePacker.sizeOfString(group))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)2);
    packer.putByte((byte)3);
    packer.putString(name);
    packer.putByte((byte)3);
    packer.putString(group);
    return data;
  }

  public static int __unpackDelValue(ResponseNode response) {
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
    return result;
  }

  public int delValue(String name, String group) {
    return delValue(name, group, 10000, true);
  }

  public int delValue(String name, String group, int timeout, boolean idempotent) {
    return PublicEmailBackSrvClient.__unpackDelValue(invoke("PublicEmailBackSrv", "delValue", __packDelValue(name, group), timeout, idempotent));
  }

  public boolean async_delValue(String name, String group, DelValueCallback callback) {
    return async_delValue(name, group, callback, 10000, true);
  }

  public boolean async_delValue(String name, String group, DelValueCallback callback, int timeout, boolean idempotent) {
    return asyncCall("PublicEmailBackSrv", "delValue", __packDelValue(name, group), callback, timeout, idempotent);
  }

  public static byte[] __packGetAllValue(String name) {
    MessagePacker packer = new MessagePacker();
    // The two fixed bytes are the count byte and the single string's tag.
    byte[] data = new byte[(2) + (MessagePacker.sizeOfString(name))];
    packer.setOutputBuffer(data);
    packer.putByte((byte)1);
    packer.putByte((byte)3);
    packer.putString(name);
    return data;
  }

  /**
   * Fills the caller's map with the returned pairs, adding to any entries it already holds.
   */
  public static int __unpackGetAllValue(ResponseNode response, TreeMap<String, String> pairs) {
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
      // The reply must contain at least one field, the map.
      if (packer.unpackByte() < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)5)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int szpairs;
      // Negative counts and counts above 10485760 are rejected before any entry is read.
      if ((szpairs = packer.unpackInt()) > 10485760 || szpairs < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < szpairs; i++) {
        // Arguments are evaluated left to right, so each pair is read key first and then value; a
        // repeated key keeps its later value.
        pairs.put(packer.unpackString(), packer.unpackString());
      }
    }
    catch (PackException e) {
      // On a decode failure a zero result becomes -90006, but a nonzero service result is kept,
      // and the map may hold only the pairs read so far.
      if (result == 0) {
        return -90006;
      }
    }
    return result;
  }

  public int getAllValue(String name, TreeMap<String, String> pairs) {
    return getAllValue(name, pairs, 10000, true);
  }

  public int getAllValue(String name, TreeMap<String, String> pairs, int timeout, boolean idempotent) {
    return PublicEmailBackSrvClient.__unpackGetAllValue(invoke("PublicEmailBackSrv", "getAllValue", __packGetAllValue(name), timeout, idempotent), pairs);
  }

  public boolean async_getAllValue(String name, GetAllValueCallback callback) {
    return async_getAllValue(name, callback, 10000, true);
  }

  public boolean async_getAllValue(String name, GetAllValueCallback callback, int timeout, boolean idempotent) {
    return asyncCall("PublicEmailBackSrv", "getAllValue", __packGetAllValue(name), callback, timeout, idempotent);
  }

  /**
   * The call takes no arguments, so the request needs no packer and no size computation.
   */
  public static byte[] __packNotifyChange() {
    // a single byte: zero fields
    byte[] data = new byte[]{0};
    return data;
  }

  public static int __unpackNotifyChange(ResponseNode response) {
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
    return result;
  }

  public int notifyChange() {
    return notifyChange(10000, true);
  }

  public int notifyChange(int timeout, boolean idempotent) {
    // The reply carries only the int result, which is decoded the same way as setValue's.
    return PublicEmailBackSrvClient.__unpackNotifyChange(invoke("PublicEmailBackSrv", "notifyChange", __packNotifyChange(), timeout, idempotent));
  }

  public boolean async_notifyChange(NotifyChangeCallback callback) {
    return async_notifyChange(callback, 10000, true);
  }

  public boolean async_notifyChange(NotifyChangeCallback callback, int timeout, boolean idempotent) {
    // The callback receives the same codes that the blocking notifyChange would return.
    return asyncCall("PublicEmailBackSrv", "notifyChange", __packNotifyChange(), callback, timeout, idempotent);
  }

}
