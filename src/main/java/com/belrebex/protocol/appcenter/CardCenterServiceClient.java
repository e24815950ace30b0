/*
 * Client stub for the remote service registered as "CardCenterService". Each remote method has
 * four parts. A static __pack encoder writes the arguments into an exactly sized byte array. A
 * static __unpack decoder reads a ResponseNode into caller-supplied output objects. A blocking
 * wrapper sends the packed bytes through the inherited invoke and decodes the reply, and an async_
 * wrapper hands the same bytes and a callback to the inherited asyncCall. Encoders write a leading
 * byte equal to the number of argument fields, then one or more tag bytes before each value.
 * Decoders return a nonzero retcode as is, otherwise the int at the start of the reply data, and
 * -90006 when that int cannot be read. Overloads without timeout and flag default to 10000 ms and
 * true, and one shared instance is handed out by get().
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.CardATO;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.protocol.homepage.Result;
import com.belrebex.protocol.homepage.SceneEditATO;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.homepage.VisibleSetting;
import com.belrebex.protocol.homepage.WorkATO;
import com.belrebex.protocol.homepage.WorkTabEditATO;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Several remote methods send byte-identical payloads, for example getWorkCardList and
 * getWorkCardListEdu. So the method name string given to invoke or asyncCall is what tells those
 * calls apart, and it must be copied exactly when adding or renaming a method.
 */
public class CardCenterServiceClient extends AaceClient {
  /**
   * Lazily creates the shared client with double-checked locking. The unlocked null test skips the
   * lock once an instance exists. The volatile field makes a thread that sees a non-null reference
   * also see a fully constructed object.
   */
  public static CardCenterServiceClient get() {
    if (uniqInstance == null) {
      // Two threads can both pass the outer test before either assigns the field; the lock makes
      // them take turns.
      uniqLock_.lock();
      try {
      // Re-checked under the lock so the second thread reuses the instance the first one built
      // instead of creating another.
      if (uniqInstance == null)
      {
        uniqInstance = new CardCenterServiceClient();
      }
      } finally {
        // Released in finally so that an exception thrown while constructing the client does not
        // leave the lock held, which would block every later get() call.
        uniqLock_.unlock();
      }
    }
    return uniqInstance;
  }

  /**
   * Builds the getWorkCardDetailList request as one struct field: the byte 1, the tag 6, then
   * whatever _hRequestVo.packData writes. The buffer is exactly _hRequestVo.size() + 2 bytes long,
   * so size() must report precisely what packData writes. For example, a size() of 40 gives a
   * 42-byte array holding 1, 6 and 40 payload bytes. _hRequestVo must be non-null, since size() is
   * called on it before anything else.
   */
  public static byte[] __packGetWorkCardDetailList(HRequestVo _hRequestVo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_hRequestVo.size()+2];
    localc.setOutput(packet);

    // Leading byte 1 matches the single argument field that follows; two-field requests in this
    // class write 2 here.
    localc.putByte((byte)1);
    // Tag 6 is written before each argument encoded with packData. It is the same tag the decoders
    // check with matchType before they call unpackData.
    localc.putByte((byte)6);
    _hRequestVo.packData(localc);
    return packet;
  }

  /**
   * Decodes a reply holding two struct fields, a Result and then a WorkATO, into the caller's
   * objects in that order. After a zero retcode it returns the int read from the start of the
   * reply data. That int is returned even when decoding a field later throws, unless the int is 0,
   * in which case the result is -90006.
   */
  public static int __unpackGetWorkCardDetailList(ResponseNode node, Result _result, WorkATO _workATO)
  {
    int iRet = node.getRetcode();
    // A nonzero retcode is returned without touching the reply data, so both output objects keep
    // whatever they held before the call.
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      // The leading int is read before any field header. If readInt throws here, nothing has been
      // decoded and -90006 is returned.
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        // Fewer than 2 fields is treated as a length error. The exception is thrown into the catch
        // below rather than returned directly, so the leading int still decides the result.
        if (localc.readFieldCount() < 2) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      // The first field header must carry tag 6 before a struct is decoded from it; any other
	      // tag aborts decoding before _result is touched.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  // A null output is swapped for a local instance so that unpackData still moves the
		  // reader past this field. The instance created here is not visible to the caller once
		  // the method returns.
		  if(_result == null)
		  {
		      _result = new  Result();
		  }

	      // Fields are positional, so the Result must be decoded before the WorkATO; swapping
	      // these two steps would read each struct from the other's bytes.
	      _result.unpackData(localc);

	      // Second header check. A mismatch here leaves _result already filled in and _workATO
	      // untouched.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  // Same null handling as for _result; the WorkATO decoded into a local instance here is
		  // dropped when the method returns.
		  if(_workATO == null)
		  {
		      _workATO = new  WorkATO();
		  }

	      _workATO.unpackData(localc);

      }
    } catch (PackException ex) {
       // Any PackException, including the two kinds thrown above, ends decoding. Only a zero
       // leading int turns it into -90006; otherwise the leading int is returned as if decoding
       // had finished. Example: leading int 5, a valid Result, then a header tagged 4 returns 5,
       // with _result filled and _workATO unchanged.
       if(packLen ==0){
        return -90006;
      }
    }
    // Reached both after full success and after a swallowed exception with a nonzero leading int,
    // so the value alone does not show whether both outputs were filled.
    return packLen;
  }

  /**
   * Blocking overload that fixes the timeout at 10000 ms and the secure flag at true.
   */
  public int getWorkCardDetailList(HRequestVo _hRequestVo, Result _result, WorkATO _workATO)
  {
	    return getWorkCardDetailList(_hRequestVo, _result, _workATO, 10000, true);
  }

  /**
   * Packs the request, calls invoke and passes the returned ResponseNode straight to the decoder.
   * The int follows the decoder's rules, so a caller should check it before trusting _result or
   * _workATO.
   */
  public int getWorkCardDetailList(HRequestVo _hRequestVo, Result _result, WorkATO _workATO, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardDetailList( invoke("CardCenterService", "getWorkCardDetailList", __packGetWorkCardDetailList(_hRequestVo),  _timeoutMs,  _secure), _result, _workATO);
  }
  /**
   * Non-blocking overload with the same 10000 ms and true defaults as the blocking one.
   */
  public boolean async_getWorkCardDetailList(HRequestVo _hRequestVo, GetWorkCardDetailListCallback oo)
  {
	    return async_getWorkCardDetailList(_hRequestVo, oo, 10000, true);
  }

  /**
   * The request is packed on the calling thread before asyncCall is reached. This method never
   * calls the unpacker; what happens to the reply is up to asyncCall and oo, and the boolean is
   * whatever asyncCall returns.
   */
  public boolean async_getWorkCardDetailList(HRequestVo _hRequestVo, GetWorkCardDetailListCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardDetailList", __packGetWorkCardDetailList(_hRequestVo), oo, _timeoutMs, _secure);
  }
  /**
   * Encodes two fields: the HRequestVo struct, then _cards as a list of structs. The length is 4
   * fixed bytes (field count, struct tag, list tag, element tag) plus vo.size() plus the list
   * body. The list body is 1 byte for a null list, or sizeOfInt of the count plus each card's
   * size(). Example: vo.size() 20 with a null list gives 4 + 1 + 20 = 25 bytes.
   */
  public static byte[] __packSaveWorkCardList(HRequestVo _hRequestVo, java.util.ArrayList<CardATO> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    // A null list is written as a single 0 byte, so the length grows by exactly 1. An empty but
    // non-null list instead costs sizeOfInt(0), because it takes the else branch.
    if(_cards==null) {
         __packetLen += 1;
     } else {
		// MessagePacker.sizeOfInt(_cards.size()) counts the value later passed to localc.d, and each card adds its own
		// size().
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        // Each element must be non-null, since size() is called on it here and packData is called
        // on it later.
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    // The request struct is counted after the list but written before it; only the total matters
    // for sizing the buffer.
    __packetLen += _hRequestVo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    // Field count 2, for the request struct and the card list.
    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _hRequestVo.packData(localc);

    // Tag 4 and then element tag 6 precede the list body. The list decoders in this class check
    // for the same tag 4 before reading a count.
    localc.putByte((byte)4);
    localc.putByte((byte)6);
	// This null test must agree with the one in the length calculation, otherwise the bytes
	// written will not match the buffer allocated above.
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	// The count goes first, then each card in list order. The list decoders in this class read a
	// count and then that many items in the same way.
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Decodes a reply with a single required struct field, a Result. It follows the same return
   * rules as the two-field decoders: retcode if nonzero, otherwise the leading int, or -90006 when
   * that int is 0 and decoding fails.
   */
  public static int __unpackSaveWorkCardList(ResponseNode node, Result _result)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        // At least one field must be present. Any extra fields after the Result are left unread.
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      // Tag 6 is required; if any other tag is found, _result is never touched and the leading
	      // int decides the return value.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  // A null _result still gets decoded, into a local instance the caller never sees, so the
		  // reply is checked for shape even when its content is discarded.
		  if(_result == null)
		  {
		      _result = new  Result();
		  }

	      _result.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int saveWorkCardList(HRequestVo _hRequestVo, java.util.ArrayList<CardATO> _cards, Result _result)
  {
	    return saveWorkCardList(_hRequestVo, _cards, _result, 10000, true);
  }

  /**
   * The blocking save reports success through the int result and the decoded _result; _cards is
   * only read for packing and is never modified.
   */
  public int saveWorkCardList(HRequestVo _hRequestVo, java.util.ArrayList<CardATO> _cards, Result _result, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveWorkCardList( invoke("CardCenterService", "saveWorkCardList", __packSaveWorkCardList(_hRequestVo, _cards),  _timeoutMs,  _secure), _result);
  }
  public boolean async_saveWorkCardList(HRequestVo _hRequestVo, java.util.ArrayList<CardATO> _cards, SaveWorkCardListCallback oo)
  {
	    return async_saveWorkCardList(_hRequestVo, _cards, oo, 10000, true);
  }

  /**
   * The card list is packed before asyncCall is reached, so changes made to _cards after this call
   * returns do not reach the request.
   */
  public boolean async_saveWorkCardList(HRequestVo _hRequestVo, java.util.ArrayList<CardATO> _cards, SaveWorkCardListCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveWorkCardList", __packSaveWorkCardList(_hRequestVo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * Same single-struct layout as the detail-list request: 1, 6, then the HRequestVo, in a buffer
   * of size() + 2 bytes.
   */
  public static byte[] __packGetWorkCardList(HRequestVo _HRequest)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_HRequest.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _HRequest.packData(localc);
    return packet;
  }

  /**
   * Reads a Result struct followed by a list of CardATO, and appends the decoded cards to _cards,
   * which must be non-null. Existing entries are kept, so a list reused across calls accumulates
   * cards. Unlike the struct outputs, _cards has no null fallback; a null list fails at
   * ensureCapacity with a NullPointerException, which the PackException handler does not catch.
   */
  public static int __unpackGetWorkCardList(ResponseNode node, Result _result, java.util.ArrayList<CardATO> _cards)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 2) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_result == null)
		  {
		      _result = new  Result();
		  }

	      _result.unpackData(localc);

	      // The second field must carry list tag 4, not the struct tag 6 used for the Result.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		// The element count is read right after the header. Values below 0 or above 10485760 are
		// rejected before anything is allocated.
		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // Pre-sizes the list for the announced count. The bound check above keeps a corrupt count
        // from reserving an oversized backing array.
        _cards.ensureCapacity(n);
        // Cards are decoded and appended one at a time. If the third of five fails, two new cards
        // stay in _cards, and with a nonzero leading int that int is still returned.
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _cards.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardList(HRequestVo _HRequest, Result _result, java.util.ArrayList<CardATO> _cards)
  {
	    return getWorkCardList(_HRequest, _result, _cards, 10000, true);
  }

  /**
   * Both outputs are filled from one reply. On a nonzero retcode neither _result nor _cards is
   * touched, so an empty _cards alone does not mean the server returned no cards.
   */
  public int getWorkCardList(HRequestVo _HRequest, Result _result, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardList( invoke("CardCenterService", "getWorkCardList", __packGetWorkCardList(_HRequest),  _timeoutMs,  _secure), _result, _cards);
  }
  public boolean async_getWorkCardList(HRequestVo _HRequest, GetWorkCardListCallback oo)
  {
	    return async_getWorkCardList(_HRequest, oo, 10000, true);
  }

  /**
   * The packed payload is identical to that of async_getWorkCardListEdu; only the method name
   * string differs.
   */
  public boolean async_getWorkCardList(HRequestVo _HRequest, GetWorkCardListCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardList", __packGetWorkCardList(_HRequest), oo, _timeoutMs, _secure);
  }
  /**
   * Byte-for-byte the same layout as __packGetWorkCardDetailList; only the method name given to
   * invoke or asyncCall sets this call apart.
   */
  public static byte[] __packGetWorkCardDetailListEdu(HRequestVo _hRequestVo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_hRequestVo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _hRequestVo.packData(localc);
    return packet;
  }

  /**
   * Same decoding as __unpackGetWorkCardDetailList: a Result and then a WorkATO, each behind a tag
   * 6 header, with at least two fields required.
   */
  public static int __unpackGetWorkCardDetailListEdu(ResponseNode node, Result _result, WorkATO _workATO)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        // The same two-field minimum as the non-Edu decoder; a reply with only a Result is treated
        // as a length error.
        if (localc.readFieldCount() < 2) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_result == null)
		  {
		      _result = new  Result();
		  }

	      _result.unpackData(localc);

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_workATO == null)
		  {
		      _workATO = new  WorkATO();
		  }

	      _workATO.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardDetailListEdu(HRequestVo _hRequestVo, Result _result, WorkATO _workATO)
  {
	    return getWorkCardDetailListEdu(_hRequestVo, _result, _workATO, 10000, true);
  }

  /**
   * Blocking call that fills _result and _workATO from the "getWorkCardDetailListEdu" reply, with
   * the same return rules as the non-Edu variant.
   */
  public int getWorkCardDetailListEdu(HRequestVo _hRequestVo, Result _result, WorkATO _workATO, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardDetailListEdu( invoke("CardCenterService", "getWorkCardDetailListEdu", __packGetWorkCardDetailListEdu(_hRequestVo),  _timeoutMs,  _secure), _result, _workATO);
  }
  public boolean async_getWorkCardDetailListEdu(HRequestVo _hRequestVo, GetWorkCardDetailListEduCallback oo)
  {
	    return async_getWorkCardDetailListEdu(_hRequestVo, oo, 10000, true);
  }

  public boolean async_getWorkCardDetailListEdu(HRequestVo _hRequestVo, GetWorkCardDetailListEduCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardDetailListEdu", __packGetWorkCardDetailListEdu(_hRequestVo), oo, _timeoutMs, _secure);
  }
  /**
   * Single-struct request with the same 1, 6, payload layout and size() + 2 buffer as the other
   * one-argument requests.
   */
  public static byte[] __packGetWorkCardListEdu(HRequestVo _hRequestVo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_hRequestVo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _hRequestVo.packData(localc);
    return packet;
  }

  /**
   * Same Result-then-card-list decoding as __unpackGetWorkCardList, appending to the caller's
   * _cards with the same 0 to 10485760 count bound.
   */
  public static int __unpackGetWorkCardListEdu(ResponseNode node, Result _result, java.util.ArrayList<CardATO> _cards)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 2) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_result == null)
		  {
		      _result = new  Result();
		  }

	      _result.unpackData(localc);

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // As in the non-Edu decoder, the list is grown but not cleared, so earlier contents stay
        // in front of the new cards.
        _cards.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _cards.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardListEdu(HRequestVo _hRequestVo, Result _result, java.util.ArrayList<CardATO> _cards)
  {
	    return getWorkCardListEdu(_hRequestVo, _result, _cards, 10000, true);
  }

  /**
   * Cards from this reply are appended to _cards after any it already holds.
   */
  public int getWorkCardListEdu(HRequestVo _hRequestVo, Result _result, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardListEdu( invoke("CardCenterService", "getWorkCardListEdu", __packGetWorkCardListEdu(_hRequestVo),  _timeoutMs,  _secure), _result, _cards);
  }
  public boolean async_getWorkCardListEdu(HRequestVo _hRequestVo, GetWorkCardListEduCallback oo)
  {
	    return async_getWorkCardListEdu(_hRequestVo, oo, 10000, true);
  }

  public boolean async_getWorkCardListEdu(HRequestVo _hRequestVo, GetWorkCardListEduCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardListEdu", __packGetWorkCardListEdu(_hRequestVo), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request like the others; _HRequest is packed in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetRoles(HRequestVo _HRequest)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_HRequest.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _HRequest.packData(localc);
    return packet;
  }

  /**
   * Decodes a Result struct, then a map from String keys to lists of Long, into _Roles. Entries
   * are put into the caller's TreeMap, so keys already present are overwritten and other keys are
   * left alone. A key repeated within the reply keeps the list that comes last.
   */
  public static int __unpackGetRoles(ResponseNode node, Result _result, java.util.TreeMap<String, java.util.ArrayList<Long>> _Roles)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 2) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_result == null)
		  {
		      _result = new  Result();
		  }

	      _result.unpackData(localc);

	      // The map field uses tag 5, unlike the 4 used for lists and the 6 used for structs.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)5)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }
		// Number of map entries, bounded to 0 through 10485760 like the list counts elsewhere.
		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        for(int i = 0; i < n; i++)
        {
          // Each entry is a string key followed by its own length-prefixed list of longs.
          String key = localc.readString();
          java.util.ArrayList<Long> val = null;
          int nSize = localc.readInt();
          // The inner length is bounds-checked separately for every entry, so one bad entry aborts
          // the whole map partway through.
          if ((nSize > 10485760)||(nSize < 0)) {
            throw new PackException(3,  "PACK_LENGTH_ERROR");
          }
          // The list is allocated only for a positive length. An entry with length 0 is stored
          // with a null value, not an empty list; for example, a key followed by nSize 0 results
          // in put(key, null).
          if(nSize>0)
          {
            val = new java.util.ArrayList<Long>(nSize);
          }
	for(int n2= 0; n2< nSize; n2++)
	{
         	// Reads nSize longs in order. If this loop throws, entries already stored remain in
         	// _Roles but the current key is not added, because put runs after the loop.
         	val.add(new Long(localc.readLong()));
      }
          _Roles.put(key, val);
        }//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getRoles(HRequestVo _HRequest, Result _result, java.util.TreeMap<String, java.util.ArrayList<Long>> _Roles)
  {
	    return getRoles(_HRequest, _result, _Roles, 10000, true);
  }

  /**
   * Fills _result and _Roles from one reply. Because map entries are merged with put, a caller
   * wanting only the server's roles must pass an empty TreeMap.
   */
  public int getRoles(HRequestVo _HRequest, Result _result, java.util.TreeMap<String, java.util.ArrayList<Long>> _Roles, int _timeoutMs, boolean _secure)
  {
    return __unpackGetRoles( invoke("CardCenterService", "getRoles", __packGetRoles(_HRequest),  _timeoutMs,  _secure), _result, _Roles);
  }
  public boolean async_getRoles(HRequestVo _HRequest, GetRolesCallback oo)
  {
	    return async_getRoles(_HRequest, oo, 10000, true);
  }

  public boolean async_getRoles(HRequestVo _HRequest, GetRolesCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getRoles", __packGetRoles(_HRequest), oo, _timeoutMs, _secure);
  }
  /**
   * Encodes a long tagged 2 and a list of CardATO tagged 4 and 6. The 4 fixed bytes are the field
   * count, the long's tag and the two list tags; the long itself adds sizeOfLong(_orgId). Example:
   * a null _workcard gives 4 + sizeOfLong(_orgId) + 1 bytes.
   */
  public static byte[] __packAddWorkcard(long _orgId, java.util.ArrayList<CardATO> _workcard)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    // MessagePacker.sizeOfLong(_orgId) counts the long later passed to localc.putLong((long)...).
    __packetLen += MessagePacker.sizeOfLong( _orgId);
    if(_workcard==null) {
         __packetLen += 1;
     } else {
		// The list is sized the same way as in the other card-list requests: the encoded count
		// plus every card's own size().
		__packetLen += MessagePacker.sizeOfInt(_workcard.size());
        for(int n= 0; n< _workcard.size(); n++) {
		  __packetLen+=_workcard.get(n).size();
      }
    }

    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    // Field count 2, followed by tag 2 for the numeric field.
    localc.putByte((byte)2);
    localc.putByte((byte)2);
    localc.putLong((long)_orgId);

    // List tags follow the long directly; unlike the save requests, there is no HRequestVo struct
    // in this payload.
    localc.putByte((byte)4);
    localc.putByte((byte)6);
	if(_workcard == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_workcard.size());
	for(int n= 0; n< _workcard.size(); n++)
	{
	  _workcard.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * No fields are decoded for this call. After a zero retcode only the leading int is read and
   * returned, and -90006 is returned if that read throws.
   */
  public static int __unpackAddWorkcard(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      // iRet is known to be 0 at this point and is reused to hold the leading int.
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int addWorkcard(long _orgId, java.util.ArrayList<CardATO> _workcard)
  {
	    return addWorkcard(_orgId, _workcard, 10000, true);
  }

  /**
   * The int result is either a nonzero retcode, the leading int of the reply, or -90006; there is
   * no output object to inspect.
   */
  public int addWorkcard(long _orgId, java.util.ArrayList<CardATO> _workcard, int _timeoutMs, boolean _secure)
  {
    return __unpackAddWorkcard( invoke("CardCenterService", "addWorkcard", __packAddWorkcard(_orgId, _workcard),  _timeoutMs,  _secure));
  }
  public boolean async_addWorkcard(long _orgId, java.util.ArrayList<CardATO> _workcard, AddWorkcardCallback oo)
  {
	    return async_addWorkcard(_orgId, _workcard, oo, 10000, true);
  }

  public boolean async_addWorkcard(long _orgId, java.util.ArrayList<CardATO> _workcard, AddWorkcardCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "addWorkcard", __packAddWorkcard(_orgId, _workcard), oo, _timeoutMs, _secure);
  }
  /**
   * Two numeric fields, each tagged 2: _orgId written as a long and _modulId as an int. The 3
   * fixed bytes are the field count and the two tags. Example: the total is 3 + sizeOfLong(_orgId)
   * + sizeOfInt(_modulId).
   */
  public static byte[] __packTemplateNotify(long _orgId, int _modulId)
  {
    MessagePacker  localc = new MessagePacker();

    int __packetLen = 3;
    // MessagePacker.sizeOfLong(_orgId) and MessagePacker.sizeOfInt(_modulId) count the values passed to localc.putLong((long)...) and
    // localc.putInt(...).
    __packetLen += MessagePacker.sizeOfLong( _orgId) + MessagePacker.sizeOfInt(_modulId);
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    // Field count 2, then the tag for the long; no request struct is sent with this call.
    localc.putByte((byte)2);
    localc.putByte((byte)2);
    localc.putLong((long)_orgId);

    localc.putByte((byte)2);
    // Int field, paired with the MessagePacker.sizeOfInt(_modulId) term in the length.
    localc.putInt(_modulId );

    return packet;
  }

  /**
   * Same int-only reply handling as __unpackAddWorkcard: a nonzero retcode, else the leading int,
   * else -90006 on a failed read.
   */
  public static int __unpackTemplateNotify(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int templateNotify(long _orgId, int _modulId)
  {
	    return templateNotify(_orgId, _modulId, 10000, true);
  }

  /**
   * Neither argument is an object, so packing cannot fail on a null argument; the call's outcome
   * is carried entirely by the returned int.
   */
  public int templateNotify(long _orgId, int _modulId, int _timeoutMs, boolean _secure)
  {
    return __unpackTemplateNotify( invoke("CardCenterService", "templateNotify", __packTemplateNotify(_orgId, _modulId),  _timeoutMs,  _secure));
  }
  public boolean async_templateNotify(long _orgId, int _modulId, TemplateNotifyCallback oo)
  {
	    return async_templateNotify(_orgId, _modulId, oo, 10000, true);
  }

  public boolean async_templateNotify(long _orgId, int _modulId, TemplateNotifyCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "templateNotify", __packTemplateNotify(_orgId, _modulId), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request; _vo is packed after the bytes 1 and 6 in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetWorkCardsAdmin(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes a single list field of CardATO, with no Result in front of it. At least one field is
   * required, and the cards are appended to _card.
   */
  public static int __unpackGetWorkCardsAdmin(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      // The only field must carry list tag 4; a struct-tagged reply is a type mismatch here.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // Count already checked against 0 and 10485760; this only grows capacity and keeps any
        // cards _card already holds.
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getWorkCardsAdmin(_vo, _card, 10000, true);
  }

  /**
   * Cards are appended to _card, so pass an empty list to get exactly the cards from this reply.
   */
  public int getWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsAdmin( invoke("CardCenterService", "getWorkCardsAdmin", __packGetWorkCardsAdmin(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getWorkCardsAdmin(HRequestVo _vo, GetWorkCardsAdminCallback oo)
  {
	    return async_getWorkCardsAdmin(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsAdmin(HRequestVo _vo, GetWorkCardsAdminCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsAdmin", __packGetWorkCardsAdmin(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Same struct-plus-card-list layout and sizing as __packSaveWorkCardList: 4 fixed bytes, the
   * request struct, and a list body of 1 byte when null.
   */
  public static byte[] __packEditWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Only the leading int is read and returned; this reply carries no Result that is decoded here.
   */
  public static int __unpackEditWorkCardsAdmin(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int editWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
	    return editWorkCardsAdmin(_vo, _cards, 10000, true);
  }

  public int editWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    // The list is only read while packing and is left unchanged by the call.
    return __unpackEditWorkCardsAdmin( invoke("CardCenterService", "editWorkCardsAdmin", __packEditWorkCardsAdmin(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_editWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, EditWorkCardsAdminCallback oo)
  {
	    return async_editWorkCardsAdmin(_vo, _cards, oo, 10000, true);
  }

  public boolean async_editWorkCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, EditWorkCardsAdminCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "editWorkCardsAdmin", __packEditWorkCardsAdmin(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * Two struct arguments written back to back. The 3 extra bytes are the field count and the two 6
   * tags. Both objects must be non-null because their size() is taken for the buffer; for example,
   * sizes 20 and 8 give a 31-byte packet.
   */
  public static byte[] __packGetAppVisibleSetting(HRequestVo _vo, ShortCutVo _shortcut)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+3+_shortcut.size()];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    // No count or list tag here, because the second argument is a single struct; only its tag
    // precedes packData.
    localc.putByte((byte)6);
    _shortcut.packData(localc);
    return packet;
  }

  /**
   * Decodes one VisibleSetting struct into _appSetting, with the usual return rules.
   */
  public static int __unpackGetAppVisibleSetting(ResponseNode node, VisibleSetting _appSetting)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        // At least one field is required; only the first one is read.
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  // A null _appSetting is decoded into a local instance, so the reply is still checked but
		  // its content is not returned to the caller.
		  if(_appSetting == null)
		  {
		      _appSetting = new  VisibleSetting();
		  }

	      _appSetting.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getAppVisibleSetting(HRequestVo _vo, ShortCutVo _shortcut, VisibleSetting _appSetting)
  {
	    return getAppVisibleSetting(_vo, _shortcut, _appSetting, 10000, true);
  }

  /**
   * _shortcut is sent as request data; the decoded setting lands in _appSetting.
   */
  public int getAppVisibleSetting(HRequestVo _vo, ShortCutVo _shortcut, VisibleSetting _appSetting, int _timeoutMs, boolean _secure)
  {
    return __unpackGetAppVisibleSetting( invoke("CardCenterService", "getAppVisibleSetting", __packGetAppVisibleSetting(_vo, _shortcut),  _timeoutMs,  _secure), _appSetting);
  }
  public boolean async_getAppVisibleSetting(HRequestVo _vo, ShortCutVo _shortcut, GetAppVisibleSettingCallback oo)
  {
	    return async_getAppVisibleSetting(_vo, _shortcut, oo, 10000, true);
  }

  public boolean async_getAppVisibleSetting(HRequestVo _vo, ShortCutVo _shortcut, GetAppVisibleSettingCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getAppVisibleSetting", __packGetAppVisibleSetting(_vo, _shortcut), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetAllAppsEdit(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * List decoder shaped like the card ones, but each element is a ShortCutVo appended to
   * _appSettings.
   */
  public static int __unpackGetAllAppsEdit(ResponseNode node, java.util.ArrayList<ShortCutVo> _appSettings)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      // Tag 4 marks the list; elements are then decoded as ShortCutVo, not CardATO.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        _appSettings.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          ShortCutVo __item = new ShortCutVo();
          __item.unpackData(localc);
          _appSettings.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getAllAppsEdit(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _appSettings)
  {
	    return getAllAppsEdit(_vo, _appSettings, 10000, true);
  }

  /**
   * Appends to _appSettings, so an empty list should be passed to get exactly the server's
   * entries.
   */
  public int getAllAppsEdit(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _appSettings, int _timeoutMs, boolean _secure)
  {
    return __unpackGetAllAppsEdit( invoke("CardCenterService", "getAllAppsEdit", __packGetAllAppsEdit(_vo),  _timeoutMs,  _secure), _appSettings);
  }
  public boolean async_getAllAppsEdit(HRequestVo _vo, GetAllAppsEditCallback oo)
  {
	    return async_getAllAppsEdit(_vo, oo, 10000, true);
  }

  public boolean async_getAllAppsEdit(HRequestVo _vo, GetAllAppsEditCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getAllAppsEdit", __packGetAllAppsEdit(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Single-struct request; the leading 1 is the field count for _vo.
   */
  public static byte[] __packGetWorkCardsUser(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes one struct field into the WorkATO _cards, with a null fallback that discards the
   * decoded data.
   */
  public static int __unpackGetWorkCardsUser(ResponseNode node, WorkATO _cards)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      // Tag 6 is expected, as this reply carries a struct rather than a list.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_cards == null)
		  {
		      _cards = new  WorkATO();
		  }

	      _cards.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsUser(HRequestVo _vo, WorkATO _cards)
  {
	    return getWorkCardsUser(_vo, _cards, 10000, true);
  }

  /**
   * The reply's struct fills _cards in place; on a nonzero retcode it is left unchanged.
   */
  public int getWorkCardsUser(HRequestVo _vo, WorkATO _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsUser( invoke("CardCenterService", "getWorkCardsUser", __packGetWorkCardsUser(_vo),  _timeoutMs,  _secure), _cards);
  }
  public boolean async_getWorkCardsUser(HRequestVo _vo, GetWorkCardsUserCallback oo)
  {
	    return async_getWorkCardsUser(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsUser(HRequestVo _vo, GetWorkCardsUserCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsUser", __packGetWorkCardsUser(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Same payload as __packGetWorkCardsUser; only the method name passed on differs.
   */
  public static byte[] __packGetWorkCardsUserEdu(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Same single-WorkATO decoding as __unpackGetWorkCardsUser, written into _Result.
   */
  public static int __unpackGetWorkCardsUserEdu(ResponseNode node, WorkATO _Result)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_Result == null)
		  {
		      _Result = new  WorkATO();
		  }

	      _Result.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsUserEdu(HRequestVo _vo, WorkATO _Result)
  {
	    return getWorkCardsUserEdu(_vo, _Result, 10000, true);
  }

  /**
   * _Result is filled in place; check the returned int before using it.
   */
  public int getWorkCardsUserEdu(HRequestVo _vo, WorkATO _Result, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsUserEdu( invoke("CardCenterService", "getWorkCardsUserEdu", __packGetWorkCardsUserEdu(_vo),  _timeoutMs,  _secure), _Result);
  }
  public boolean async_getWorkCardsUserEdu(HRequestVo _vo, GetWorkCardsUserEduCallback oo)
  {
	    return async_getWorkCardsUserEdu(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsUserEdu(HRequestVo _vo, GetWorkCardsUserEduCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsUserEdu", __packGetWorkCardsUserEdu(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetWorkCardsToEdit(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Appends every CardATO from a single list field to _card, with no Result in front.
   */
  public static int __unpackGetWorkCardsToEdit(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        // A negative or oversized count is a length error, handled by the same catch as the tag
        // checks.
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsToEdit(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getWorkCardsToEdit(_vo, _card, 10000, true);
  }

  /**
   * _card receives the decoded cards after any it already holds.
   */
  public int getWorkCardsToEdit(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsToEdit( invoke("CardCenterService", "getWorkCardsToEdit", __packGetWorkCardsToEdit(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getWorkCardsToEdit(HRequestVo _vo, GetWorkCardsToEditCallback oo)
  {
	    return async_getWorkCardsToEdit(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsToEdit(HRequestVo _vo, GetWorkCardsToEditCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsToEdit", __packGetWorkCardsToEdit(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus list layout, but the elements are ShortCutVo; sizing and the null-list 0 byte
   * match the CardATO list requests.
   */
  public static byte[] __packEditCommonTools(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  // Each ShortCutVo must be non-null and its size() must match what its packData writes.
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Int-only reply: a nonzero retcode, else the leading int, else -90006.
   */
  public static int __unpackEditCommonTools(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int editCommonTools(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards)
  {
	    return editCommonTools(_vo, _cards, 10000, true);
  }

  /**
   * _cards is only read for packing; nothing is decoded back into it.
   */
  public int editCommonTools(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackEditCommonTools( invoke("CardCenterService", "editCommonTools", __packEditCommonTools(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_editCommonTools(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, EditCommonToolsCallback oo)
  {
	    return async_editCommonTools(_vo, _cards, oo, 10000, true);
  }

  public boolean async_editCommonTools(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, EditCommonToolsCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "editCommonTools", __packEditCommonTools(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request using the same 1, 6, payload layout.
   */
  public static byte[] __packGetWorkCardScenes(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-list CardATO decoder, appending to _card; at least one field must be present.
   */
  public static int __unpackGetWorkCardScenes(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // Growing capacity before the loop avoids repeated resizing for large bounded counts.
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getWorkCardScenes(_vo, _card, 10000, true);
  }

  /**
   * Cards are appended to _card; a partial failure can leave some of them added.
   */
  public int getWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardScenes( invoke("CardCenterService", "getWorkCardScenes", __packGetWorkCardScenes(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getWorkCardScenes(HRequestVo _vo, GetWorkCardScenesCallback oo)
  {
	    return async_getWorkCardScenes(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardScenes(HRequestVo _vo, GetWorkCardScenesCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardScenes", __packGetWorkCardScenes(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Same struct-plus-CardATO-list layout as __packSaveWorkCardList, including 1 byte for a null
   * list.
   */
  public static byte[] __packSaveWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	// Null and empty lists are encoded differently: a 0 byte for null, and an encoded count of 0
	// for empty.
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Returns the leading int of the reply without decoding any field.
   */
  public static int __unpackSaveWorkCardScenes(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
	    return saveWorkCardScenes(_vo, _cards, 10000, true);
  }

  /**
   * Packing happens before invoke, so a null element in _cards fails before any request is sent.
   */
  public int saveWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveWorkCardScenes( invoke("CardCenterService", "saveWorkCardScenes", __packSaveWorkCardScenes(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_saveWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveWorkCardScenesCallback oo)
  {
	    return async_saveWorkCardScenes(_vo, _cards, oo, 10000, true);
  }

  public boolean async_saveWorkCardScenes(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveWorkCardScenesCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveWorkCardScenes", __packSaveWorkCardScenes(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetDefaultCardsAdmin(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-list CardATO decoder with the same count bound and append behaviour as the other card
   * lists.
   */
  public static int __unpackGetDefaultCardsAdmin(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getDefaultCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getDefaultCardsAdmin(_vo, _card, 10000, true);
  }

  /**
   * The call returns its status as an int and adds any decoded cards to _card.
   */
  public int getDefaultCardsAdmin(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetDefaultCardsAdmin( invoke("CardCenterService", "getDefaultCardsAdmin", __packGetDefaultCardsAdmin(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getDefaultCardsAdmin(HRequestVo _vo, GetDefaultCardsAdminCallback oo)
  {
	    return async_getDefaultCardsAdmin(_vo, oo, 10000, true);
  }

  public boolean async_getDefaultCardsAdmin(HRequestVo _vo, GetDefaultCardsAdminCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getDefaultCardsAdmin", __packGetDefaultCardsAdmin(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Two structs back to back, sized vo.size() + 3 + _shortcut.size(), like
   * __packGetAppVisibleSetting.
   */
  public static byte[] __packUpdateAppVisibleAdmin(HRequestVo _vo, ShortCutVo _shortcut)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+3+_shortcut.size()];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    // The tag before the second struct; with no list tags, 3 extra bytes are enough.
    localc.putByte((byte)6);
    _shortcut.packData(localc);
    return packet;
  }

  /**
   * No reply fields are decoded; the status int is all the caller gets.
   */
  public static int __unpackUpdateAppVisibleAdmin(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int updateAppVisibleAdmin(HRequestVo _vo, ShortCutVo _shortcut)
  {
	    return updateAppVisibleAdmin(_vo, _shortcut, 10000, true);
  }

  /**
   * Same payload as getAppVisibleSetting under a different method name, with no setting decoded in
   * return.
   */
  public int updateAppVisibleAdmin(HRequestVo _vo, ShortCutVo _shortcut, int _timeoutMs, boolean _secure)
  {
    return __unpackUpdateAppVisibleAdmin( invoke("CardCenterService", "updateAppVisibleAdmin", __packUpdateAppVisibleAdmin(_vo, _shortcut),  _timeoutMs,  _secure));
  }
  public boolean async_updateAppVisibleAdmin(HRequestVo _vo, ShortCutVo _shortcut, UpdateAppVisibleAdminCallback oo)
  {
	    return async_updateAppVisibleAdmin(_vo, _shortcut, oo, 10000, true);
  }

  public boolean async_updateAppVisibleAdmin(HRequestVo _vo, ShortCutVo _shortcut, UpdateAppVisibleAdminCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "updateAppVisibleAdmin", __packUpdateAppVisibleAdmin(_vo, _shortcut), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus CardATO list, sized 4 + vo.size() + the list body as in the other save requests.
   */
  public static byte[] __packSaveHyhShortcutSequence(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	// The list branch here must mirror the sizing branch above for the buffer to be filled
	// exactly.
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Int-only reply handling: a nonzero retcode, else the leading int, else -90006.
   */
  public static int __unpackSaveHyhShortcutSequence(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveHyhShortcutSequence(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
	    return saveHyhShortcutSequence(_vo, _cards, 10000, true);
  }

  /**
   * _cards is read while packing and is not changed by the call.
   */
  public int saveHyhShortcutSequence(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveHyhShortcutSequence( invoke("CardCenterService", "saveHyhShortcutSequence", __packSaveHyhShortcutSequence(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_saveHyhShortcutSequence(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveHyhShortcutSequenceCallback oo)
  {
	    return async_saveHyhShortcutSequence(_vo, _cards, oo, 10000, true);
  }

  public boolean async_saveHyhShortcutSequence(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveHyhShortcutSequenceCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveHyhShortcutSequence", __packSaveHyhShortcutSequence(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus list whose elements are ShortCutVo rather than CardATO; the byte layout is
   * otherwise the same as __packSaveWorkCardScenes.
   */
  public static byte[] __packSaveWorkCardScenesV623(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  // Each ShortCutVo's size() is summed here and must match its packData output.
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Returns only the leading int; nothing else is read from the reply.
   */
  public static int __unpackSaveWorkCardScenesV623(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveWorkCardScenesV623(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards)
  {
	    return saveWorkCardScenesV623(_vo, _cards, 10000, true);
  }

  /**
   * Differs from saveWorkCardScenes in the element type of _cards and in the method name sent.
   */
  public int saveWorkCardScenesV623(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveWorkCardScenesV623( invoke("CardCenterService", "saveWorkCardScenesV623", __packSaveWorkCardScenesV623(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_saveWorkCardScenesV623(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, SaveWorkCardScenesV623Callback oo)
  {
	    return async_saveWorkCardScenesV623(_vo, _cards, oo, 10000, true);
  }

  public boolean async_saveWorkCardScenesV623(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, SaveWorkCardScenesV623Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveWorkCardScenesV623", __packSaveWorkCardScenesV623(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request; the buffer holds the field count, the tag and _vo.
   */
  public static byte[] __packGetWorkCardsUserV623(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes one WorkATO struct into _cards, like __unpackGetWorkCardsUser.
   */
  public static int __unpackGetWorkCardsUserV623(ResponseNode node, WorkATO _cards)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  // A null _cards is decoded into a local instance, and the result is not passed back.
		  if(_cards == null)
		  {
		      _cards = new  WorkATO();
		  }

	      _cards.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsUserV623(HRequestVo _vo, WorkATO _cards)
  {
	    return getWorkCardsUserV623(_vo, _cards, 10000, true);
  }

  /**
   * Fills _cards in place from the "getWorkCardsUserV623" reply.
   */
  public int getWorkCardsUserV623(HRequestVo _vo, WorkATO _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsUserV623( invoke("CardCenterService", "getWorkCardsUserV623", __packGetWorkCardsUserV623(_vo),  _timeoutMs,  _secure), _cards);
  }
  public boolean async_getWorkCardsUserV623(HRequestVo _vo, GetWorkCardsUserV623Callback oo)
  {
	    return async_getWorkCardsUserV623(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsUserV623(HRequestVo _vo, GetWorkCardsUserV623Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsUserV623", __packGetWorkCardsUserV623(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Same single-struct layout as the other request builders that take one argument.
   */
  public static byte[] __packGetWorkCardsUserEduV623(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-WorkATO decoder writing into _Result, with at least one field required.
   */
  public static int __unpackGetWorkCardsUserEduV623(ResponseNode node, WorkATO _Result)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_Result == null)
		  {
		      _Result = new  WorkATO();
		  }

	      _Result.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsUserEduV623(HRequestVo _vo, WorkATO _Result)
  {
	    return getWorkCardsUserEduV623(_vo, _Result, 10000, true);
  }

  /**
   * _Result is filled in place when the returned int indicates success.
   */
  public int getWorkCardsUserEduV623(HRequestVo _vo, WorkATO _Result, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsUserEduV623( invoke("CardCenterService", "getWorkCardsUserEduV623", __packGetWorkCardsUserEduV623(_vo),  _timeoutMs,  _secure), _Result);
  }
  public boolean async_getWorkCardsUserEduV623(HRequestVo _vo, GetWorkCardsUserEduV623Callback oo)
  {
	    return async_getWorkCardsUserEduV623(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsUserEduV623(HRequestVo _vo, GetWorkCardsUserEduV623Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsUserEduV623", __packGetWorkCardsUserEduV623(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetWorkTabEditATOV627(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes one struct field into a WorkTabEditATO; a null _Result is decoded into a local
   * instance and dropped.
   */
  public static int __unpackGetWorkTabEditATOV627(ResponseNode node, WorkTabEditATO _Result)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      // Tag 6 is required, as this reply carries a single struct.
	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_Result == null)
		  {
		      _Result = new  WorkTabEditATO();
		  }

	      _Result.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkTabEditATOV627(HRequestVo _vo, WorkTabEditATO _Result)
  {
	    return getWorkTabEditATOV627(_vo, _Result, 10000, true);
  }

  /**
   * The decoded tab layout is written into _Result, which the caller should pass non-null to see
   * it.
   */
  public int getWorkTabEditATOV627(HRequestVo _vo, WorkTabEditATO _Result, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkTabEditATOV627( invoke("CardCenterService", "getWorkTabEditATOV627", __packGetWorkTabEditATOV627(_vo),  _timeoutMs,  _secure), _Result);
  }
  public boolean async_getWorkTabEditATOV627(HRequestVo _vo, GetWorkTabEditATOV627Callback oo)
  {
	    return async_getWorkTabEditATOV627(_vo, oo, 10000, true);
  }

  public boolean async_getWorkTabEditATOV627(HRequestVo _vo, GetWorkTabEditATOV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkTabEditATOV627", __packGetWorkTabEditATOV627(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus boolean. The 4 fixed bytes are field count 2, tag 6, tag 1 and one byte left for
   * putBool, so the total is vo.size() + 4; for example, a vo.size() of 20 gives 24 bytes.
   */
  public static byte[] __packOpenOrCloseAnnounceV627(HRequestVo _vo, boolean _hide)
  {
    MessagePacker  localc = new MessagePacker();

    int __packetLen = 4;
    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    // Tag 1 precedes the boolean; the other request builders in this class use it only here.
    localc.putByte((byte)1);
    localc.putBool(_hide);
    return packet;
  }

  /**
   * Int-only reply: a nonzero retcode, else the leading int, else -90006.
   */
  public static int __unpackOpenOrCloseAnnounceV627(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int openOrCloseAnnounceV627(HRequestVo _vo, boolean _hide)
  {
	    return openOrCloseAnnounceV627(_vo, _hide, 10000, true);
  }

  /**
   * The boolean is sent as given and nothing is decoded back; the int result is the only outcome.
   */
  public int openOrCloseAnnounceV627(HRequestVo _vo, boolean _hide, int _timeoutMs, boolean _secure)
  {
    return __unpackOpenOrCloseAnnounceV627( invoke("CardCenterService", "openOrCloseAnnounceV627", __packOpenOrCloseAnnounceV627(_vo, _hide),  _timeoutMs,  _secure));
  }
  public boolean async_openOrCloseAnnounceV627(HRequestVo _vo, boolean _hide, OpenOrCloseAnnounceV627Callback oo)
  {
	    return async_openOrCloseAnnounceV627(_vo, _hide, oo, 10000, true);
  }

  public boolean async_openOrCloseAnnounceV627(HRequestVo _vo, boolean _hide, OpenOrCloseAnnounceV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "openOrCloseAnnounceV627", __packOpenOrCloseAnnounceV627(_vo, _hide), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request using the same 1, 6, payload bytes.
   */
  public static byte[] __packGetEditCommonUtilsCardsV627(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-list CardATO decoder appending to _card, with the count bound to 0 through 10485760.
   */
  public static int __unpackGetEditCommonUtilsCardsV627(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // Capacity is raised only for the announced count; existing entries are kept.
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getEditCommonUtilsCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getEditCommonUtilsCardsV627(_vo, _card, 10000, true);
  }

  /**
   * Cards are appended; pass an empty list to receive only this reply's cards.
   */
  public int getEditCommonUtilsCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetEditCommonUtilsCardsV627( invoke("CardCenterService", "getEditCommonUtilsCardsV627", __packGetEditCommonUtilsCardsV627(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getEditCommonUtilsCardsV627(HRequestVo _vo, GetEditCommonUtilsCardsV627Callback oo)
  {
	    return async_getEditCommonUtilsCardsV627(_vo, oo, 10000, true);
  }

  public boolean async_getEditCommonUtilsCardsV627(HRequestVo _vo, GetEditCommonUtilsCardsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getEditCommonUtilsCardsV627", __packGetEditCommonUtilsCardsV627(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus ShortCutVo list, sized and written like __packSaveWorkCardScenesV623.
   */
  public static byte[] __packSaveOrgCommonUtilsV627(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	// A null list still produces a valid list field, holding a single 0 byte.
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Returns the reply's leading int after a zero retcode, or -90006 if it cannot be read.
   */
  public static int __unpackSaveOrgCommonUtilsV627(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveOrgCommonUtilsV627(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards)
  {
	    return saveOrgCommonUtilsV627(_vo, _cards, 10000, true);
  }

  /**
   * Sends _cards under "saveOrgCommonUtilsV627"; nothing is decoded into the list.
   */
  public int saveOrgCommonUtilsV627(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveOrgCommonUtilsV627( invoke("CardCenterService", "saveOrgCommonUtilsV627", __packSaveOrgCommonUtilsV627(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_saveOrgCommonUtilsV627(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, SaveOrgCommonUtilsV627Callback oo)
  {
	    return async_saveOrgCommonUtilsV627(_vo, _cards, oo, 10000, true);
  }

  public boolean async_saveOrgCommonUtilsV627(HRequestVo _vo, java.util.ArrayList<ShortCutVo> _cards, SaveOrgCommonUtilsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveOrgCommonUtilsV627", __packSaveOrgCommonUtilsV627(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * A single CardATO struct after the request, sized vo.size() + 3 + _card.size() like the other
   * two-struct requests; _card must be non-null.
   */
  public static byte[] __packSaveOrgCardV627(HRequestVo _vo, CardATO _card)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+3+_card.size()];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    // The tag for the one card; with no list, no count is written.
    localc.putByte((byte)6);
    _card.packData(localc);
    return packet;
  }

  /**
   * Int-only reply; no card data comes back.
   */
  public static int __unpackSaveOrgCardV627(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveOrgCardV627(HRequestVo _vo, CardATO _card)
  {
	    return saveOrgCardV627(_vo, _card, 10000, true);
  }

  /**
   * The card is packed before the call, so _card can be changed afterwards without affecting the
   * request.
   */
  public int saveOrgCardV627(HRequestVo _vo, CardATO _card, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveOrgCardV627( invoke("CardCenterService", "saveOrgCardV627", __packSaveOrgCardV627(_vo, _card),  _timeoutMs,  _secure));
  }
  public boolean async_saveOrgCardV627(HRequestVo _vo, CardATO _card, SaveOrgCardV627Callback oo)
  {
	    return async_saveOrgCardV627(_vo, _card, oo, 10000, true);
  }

  public boolean async_saveOrgCardV627(HRequestVo _vo, CardATO _card, SaveOrgCardV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveOrgCardV627", __packSaveOrgCardV627(_vo, _card), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus long id; the 3 fixed bytes are the field count and the two tags, and _vo.size() is
   * added separately.
   */
  public static byte[] __packDeleteOrgCardV627(HRequestVo _vo, long _cardId)
  {
    MessagePacker  localc = new MessagePacker();

    int __packetLen = 3;
    // Counts the long passed to localc.putLong((long)_cardId) below.
    __packetLen += MessagePacker.sizeOfLong( _cardId);
    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    // Tag 2 for the id, the same tag __packAddWorkcard uses for its long.
    localc.putByte((byte)2);
    localc.putLong((long)_cardId);

    return packet;
  }

  /**
   * Int-only reply handling, like the other calls that only send data.
   */
  public static int __unpackDeleteOrgCardV627(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int deleteOrgCardV627(HRequestVo _vo, long _cardId)
  {
	    return deleteOrgCardV627(_vo, _cardId, 10000, true);
  }

  /**
   * The id is sent as a long field; the int result is the only report of the outcome.
   */
  public int deleteOrgCardV627(HRequestVo _vo, long _cardId, int _timeoutMs, boolean _secure)
  {
    return __unpackDeleteOrgCardV627( invoke("CardCenterService", "deleteOrgCardV627", __packDeleteOrgCardV627(_vo, _cardId),  _timeoutMs,  _secure));
  }
  public boolean async_deleteOrgCardV627(HRequestVo _vo, long _cardId, DeleteOrgCardV627Callback oo)
  {
	    return async_deleteOrgCardV627(_vo, _cardId, oo, 10000, true);
  }

  public boolean async_deleteOrgCardV627(HRequestVo _vo, long _cardId, DeleteOrgCardV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "deleteOrgCardV627", __packDeleteOrgCardV627(_vo, _cardId), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetOrgSceneEditCardsV627(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes one SceneEditATO struct into _sceneEditATO, with the usual tag 6 check and null
   * fallback.
   */
  public static int __unpackGetOrgSceneEditCardsV627(ResponseNode node, SceneEditATO _sceneEditATO)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  // A null argument is decoded into a local SceneEditATO that is not handed back.
		  if(_sceneEditATO == null)
		  {
		      _sceneEditATO = new  SceneEditATO();
		  }

	      _sceneEditATO.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getOrgSceneEditCardsV627(HRequestVo _vo, SceneEditATO _sceneEditATO)
  {
	    return getOrgSceneEditCardsV627(_vo, _sceneEditATO, 10000, true);
  }

  /**
   * Fills _sceneEditATO in place from the "getOrgSceneEditCardsV627" reply.
   */
  public int getOrgSceneEditCardsV627(HRequestVo _vo, SceneEditATO _sceneEditATO, int _timeoutMs, boolean _secure)
  {
    return __unpackGetOrgSceneEditCardsV627( invoke("CardCenterService", "getOrgSceneEditCardsV627", __packGetOrgSceneEditCardsV627(_vo),  _timeoutMs,  _secure), _sceneEditATO);
  }
  public boolean async_getOrgSceneEditCardsV627(HRequestVo _vo, GetOrgSceneEditCardsV627Callback oo)
  {
	    return async_getOrgSceneEditCardsV627(_vo, oo, 10000, true);
  }

  public boolean async_getOrgSceneEditCardsV627(HRequestVo _vo, GetOrgSceneEditCardsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getOrgSceneEditCardsV627", __packGetOrgSceneEditCardsV627(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus CardATO list, with 4 fixed bytes and 1 byte for a null list as in the other save
   * requests.
   */
  public static byte[] __packSaveOrgSceneCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	// Null and empty lists produce different bytes but both form a valid list field.
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Only the leading int is read from the reply.
   */
  public static int __unpackSaveOrgSceneCardsV627(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveOrgSceneCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
	    return saveOrgSceneCardsV627(_vo, _cards, 10000, true);
  }

  /**
   * _cards is only read for packing.
   */
  public int saveOrgSceneCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveOrgSceneCardsV627( invoke("CardCenterService", "saveOrgSceneCardsV627", __packSaveOrgSceneCardsV627(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_saveOrgSceneCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveOrgSceneCardsV627Callback oo)
  {
	    return async_saveOrgSceneCardsV627(_vo, _cards, oo, 10000, true);
  }

  public boolean async_saveOrgSceneCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveOrgSceneCardsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveOrgSceneCardsV627", __packSaveOrgSceneCardsV627(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * Single-struct request; _vo.size() must match what its packData writes.
   */
  public static byte[] __packGetAppEditCardsV627(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-list CardATO decoder appending to _card.
   */
  public static int __unpackGetAppEditCardsV627(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // Keeps existing entries in _card and grows its capacity for the bounded count.
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getAppEditCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getAppEditCardsV627(_vo, _card, 10000, true);
  }

  /**
   * Cards are added to _card, after any it already holds.
   */
  public int getAppEditCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetAppEditCardsV627( invoke("CardCenterService", "getAppEditCardsV627", __packGetAppEditCardsV627(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getAppEditCardsV627(HRequestVo _vo, GetAppEditCardsV627Callback oo)
  {
	    return async_getAppEditCardsV627(_vo, oo, 10000, true);
  }

  public boolean async_getAppEditCardsV627(HRequestVo _vo, GetAppEditCardsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getAppEditCardsV627", __packGetAppEditCardsV627(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus CardATO list, sized as vo.size() + 4 + the list body.
   */
  public static byte[] __packSaveAppVisibleInCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
    MessagePacker  localc = new MessagePacker();
    int __packetLen = 4;
    if(_cards==null) {
         __packetLen += 1;
     } else {
		__packetLen += MessagePacker.sizeOfInt(_cards.size());
        for(int n= 0; n< _cards.size(); n++) {
		  __packetLen+=_cards.get(n).size();
      }
    }

    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    localc.putByte((byte)4);
    localc.putByte((byte)6);
	// This null test must agree with the sizing branch above.
	if(_cards == null) {
	localc.putByte((byte)0);
	} else {
	localc.putInt(_cards.size());
	for(int n= 0; n< _cards.size(); n++)
	{
	  _cards.get(n).packData(localc);
      }
	}
    return packet;
  }

  /**
   * Returns the leading int or -90006; no fields are decoded.
   */
  public static int __unpackSaveAppVisibleInCardsV627(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveAppVisibleInCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards)
  {
	    return saveAppVisibleInCardsV627(_vo, _cards, 10000, true);
  }

  /**
   * The int result is the only outcome reported for this save.
   */
  public int saveAppVisibleInCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveAppVisibleInCardsV627( invoke("CardCenterService", "saveAppVisibleInCardsV627", __packSaveAppVisibleInCardsV627(_vo, _cards),  _timeoutMs,  _secure));
  }
  public boolean async_saveAppVisibleInCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveAppVisibleInCardsV627Callback oo)
  {
	    return async_saveAppVisibleInCardsV627(_vo, _cards, oo, 10000, true);
  }

  public boolean async_saveAppVisibleInCardsV627(HRequestVo _vo, java.util.ArrayList<CardATO> _cards, SaveAppVisibleInCardsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveAppVisibleInCardsV627", __packSaveAppVisibleInCardsV627(_vo, _cards), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request with the usual 1, 6 prefix.
   */
  public static byte[] __packGetMessageTabCards(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-list CardATO decoder; at least one field with tag 4 is required.
   */
  public static int __unpackGetMessageTabCards(ResponseNode node, java.util.ArrayList<CardATO> _card)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)4)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		int n = localc.readInt();
        if ((n > 10485760)||(n < 0)) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }
        // The bounded count lets the list be grown once before appending.
        _card.ensureCapacity(n);
        for(int nCnt = 0; nCnt < n; nCnt++)
        {
          CardATO __item = new CardATO();
          __item.unpackData(localc);
          _card.add(__item);}//end for

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getMessageTabCards(HRequestVo _vo, java.util.ArrayList<CardATO> _card)
  {
	    return getMessageTabCards(_vo, _card, 10000, true);
  }

  /**
   * Appends decoded cards to _card.
   */
  public int getMessageTabCards(HRequestVo _vo, java.util.ArrayList<CardATO> _card, int _timeoutMs, boolean _secure)
  {
    return __unpackGetMessageTabCards( invoke("CardCenterService", "getMessageTabCards", __packGetMessageTabCards(_vo),  _timeoutMs,  _secure), _card);
  }
  public boolean async_getMessageTabCards(HRequestVo _vo, GetMessageTabCardsCallback oo)
  {
	    return async_getMessageTabCards(_vo, oo, 10000, true);
  }

  public boolean async_getMessageTabCards(HRequestVo _vo, GetMessageTabCardsCallback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getMessageTabCards", __packGetMessageTabCards(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Same one-struct request layout as __packGetMessageTabCards.
   */
  public static byte[] __packGetMessageTabCardsV627(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Unlike __unpackGetMessageTabCards, this decodes one WorkATO struct with tag 6 rather than a
   * card list.
   */
  public static int __unpackGetMessageTabCardsV627(ResponseNode node, WorkATO _Result)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_Result == null)
		  {
		      _Result = new  WorkATO();
		  }

	      _Result.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getMessageTabCardsV627(HRequestVo _vo, WorkATO _Result)
  {
	    return getMessageTabCardsV627(_vo, _Result, 10000, true);
  }

  /**
   * _Result is filled in place; check the int before reading it.
   */
  public int getMessageTabCardsV627(HRequestVo _vo, WorkATO _Result, int _timeoutMs, boolean _secure)
  {
    return __unpackGetMessageTabCardsV627( invoke("CardCenterService", "getMessageTabCardsV627", __packGetMessageTabCardsV627(_vo),  _timeoutMs,  _secure), _Result);
  }
  public boolean async_getMessageTabCardsV627(HRequestVo _vo, GetMessageTabCardsV627Callback oo)
  {
	    return async_getMessageTabCardsV627(_vo, oo, 10000, true);
  }

  public boolean async_getMessageTabCardsV627(HRequestVo _vo, GetMessageTabCardsV627Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getMessageTabCardsV627", __packGetMessageTabCardsV627(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request in a buffer of size() + 2 bytes.
   */
  public static byte[] __packGetWorkCardsUserV628(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes one WorkATO struct into _cards, like the earlier user-card decoders.
   */
  public static int __unpackGetWorkCardsUserV628(ResponseNode node, WorkATO _cards)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_cards == null)
		  {
		      _cards = new  WorkATO();
		  }

	      _cards.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsUserV628(HRequestVo _vo, WorkATO _cards)
  {
	    return getWorkCardsUserV628(_vo, _cards, 10000, true);
  }

  /**
   * Fills _cards from the "getWorkCardsUserV628" reply.
   */
  public int getWorkCardsUserV628(HRequestVo _vo, WorkATO _cards, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsUserV628( invoke("CardCenterService", "getWorkCardsUserV628", __packGetWorkCardsUserV628(_vo),  _timeoutMs,  _secure), _cards);
  }
  public boolean async_getWorkCardsUserV628(HRequestVo _vo, GetWorkCardsUserV628Callback oo)
  {
	    return async_getWorkCardsUserV628(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsUserV628(HRequestVo _vo, GetWorkCardsUserV628Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsUserV628", __packGetWorkCardsUserV628(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Same payload as the other user-card requests; the method name selects the variant.
   */
  public static byte[] __packGetWorkCardsUserEduV628(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Single-WorkATO decoder writing into _Result.
   */
  public static int __unpackGetWorkCardsUserEduV628(ResponseNode node, WorkATO _Result)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_Result == null)
		  {
		      _Result = new  WorkATO();
		  }

	      _Result.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getWorkCardsUserEduV628(HRequestVo _vo, WorkATO _Result)
  {
	    return getWorkCardsUserEduV628(_vo, _Result, 10000, true);
  }

  /**
   * _Result holds the decoded struct when the returned int shows success.
   */
  public int getWorkCardsUserEduV628(HRequestVo _vo, WorkATO _Result, int _timeoutMs, boolean _secure)
  {
    return __unpackGetWorkCardsUserEduV628( invoke("CardCenterService", "getWorkCardsUserEduV628", __packGetWorkCardsUserEduV628(_vo),  _timeoutMs,  _secure), _Result);
  }
  public boolean async_getWorkCardsUserEduV628(HRequestVo _vo, GetWorkCardsUserEduV628Callback oo)
  {
	    return async_getWorkCardsUserEduV628(_vo, oo, 10000, true);
  }

  public boolean async_getWorkCardsUserEduV628(HRequestVo _vo, GetWorkCardsUserEduV628Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getWorkCardsUserEduV628", __packGetWorkCardsUserEduV628(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * Struct plus int tagged 2; the total is 3 + sizeOfInt(_showType) + vo.size().
   */
  public static byte[] __packSaveSceneShowTypeV628(HRequestVo _vo, int _showType)
  {
    MessagePacker  localc = new MessagePacker();

    int __packetLen = 3;
    // Counts the int passed to localc.putInt(_showType) below.
    __packetLen += MessagePacker.sizeOfInt(_showType);
    __packetLen += _vo.size();
    byte[] packet = new byte[__packetLen];
    localc.setOutput(packet);

    localc.putByte((byte)2);
    localc.putByte((byte)6);
    _vo.packData(localc);

    // Tag 2 precedes the int, as it does for the numeric fields in the other requests.
    localc.putByte((byte)2);
    localc.putInt(_showType );

    return packet;
  }

  /**
   * Int-only reply; only the leading int is read.
   */
  public static int __unpackSaveSceneShowTypeV628(ResponseNode node)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    try {
      iRet = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    return iRet;
  }

  public int saveSceneShowTypeV628(HRequestVo _vo, int _showType)
  {
	    return saveSceneShowTypeV628(_vo, _showType, 10000, true);
  }

  /**
   * The show type is sent as an int field; nothing is decoded back.
   */
  public int saveSceneShowTypeV628(HRequestVo _vo, int _showType, int _timeoutMs, boolean _secure)
  {
    return __unpackSaveSceneShowTypeV628( invoke("CardCenterService", "saveSceneShowTypeV628", __packSaveSceneShowTypeV628(_vo, _showType),  _timeoutMs,  _secure));
  }
  public boolean async_saveSceneShowTypeV628(HRequestVo _vo, int _showType, SaveSceneShowTypeV628Callback oo)
  {
	    return async_saveSceneShowTypeV628(_vo, _showType, oo, 10000, true);
  }

  public boolean async_saveSceneShowTypeV628(HRequestVo _vo, int _showType, SaveSceneShowTypeV628Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "saveSceneShowTypeV628", __packSaveSceneShowTypeV628(_vo, _showType), oo, _timeoutMs, _secure);
  }
  /**
   * One-struct request with the 1, 6 prefix.
   */
  public static byte[] __packGetOrgSceneEditCardsV628(HRequestVo _vo)
  {
    MessagePacker  localc = new MessagePacker();
    byte[] packet = new byte[_vo.size()+2];
    localc.setOutput(packet);

    localc.putByte((byte)1);
    localc.putByte((byte)6);
    _vo.packData(localc);
    return packet;
  }

  /**
   * Decodes one SceneEditATO struct, matching __unpackGetOrgSceneEditCardsV627.
   */
  public static int __unpackGetOrgSceneEditCardsV628(ResponseNode node, SceneEditATO _sceneEditATO)
  {
    int iRet = node.getRetcode();
    if(iRet!=0){
      return iRet;
    }
    MessagePacker  localc = new MessagePacker();
    localc.setInput(node.getRspdata());
    int packLen = 0;
    try {
      packLen = localc.readInt();
    } catch (PackException ex) {
      return -90006;
    }

    try {
      {
        if (localc.readFieldCount() < 1) {
          throw new PackException(3,  "PACK_LENGTH_ERROR");
        }

	      if (!MessagePacker.matchType(localc.readFieldHeader().type, (byte)6)) {
		      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	      }

		  if(_sceneEditATO == null)
		  {
		      _sceneEditATO = new  SceneEditATO();
		  }

	      _sceneEditATO.unpackData(localc);

      }
    } catch (PackException ex) {
       if(packLen ==0){
        return -90006;
      }
    }
    return packLen;
  }

  public int getOrgSceneEditCardsV628(HRequestVo _vo, SceneEditATO _sceneEditATO)
  {
	    return getOrgSceneEditCardsV628(_vo, _sceneEditATO, 10000, true);
  }

  /**
   * Fills _sceneEditATO from the "getOrgSceneEditCardsV628" reply.
   */
  public int getOrgSceneEditCardsV628(HRequestVo _vo, SceneEditATO _sceneEditATO, int _timeoutMs, boolean _secure)
  {
    return __unpackGetOrgSceneEditCardsV628( invoke("CardCenterService", "getOrgSceneEditCardsV628", __packGetOrgSceneEditCardsV628(_vo),  _timeoutMs,  _secure), _sceneEditATO);
  }
  public boolean async_getOrgSceneEditCardsV628(HRequestVo _vo, GetOrgSceneEditCardsV628Callback oo)
  {
	    return async_getOrgSceneEditCardsV628(_vo, oo, 10000, true);
  }

  public boolean async_getOrgSceneEditCardsV628(HRequestVo _vo, GetOrgSceneEditCardsV628Callback oo, int _timeoutMs, boolean _secure)
  {
    return asyncCall("CardCenterService", "getOrgSceneEditCardsV628", __packGetOrgSceneEditCardsV628(_vo), oo, _timeoutMs, _secure);
  }
  /**
   * The shared client returned by get(). It is volatile so the unlocked read in get() never sees a
   * partly constructed instance.
   */
  private static volatile CardCenterServiceClient uniqInstance = null;
  /**
   * Guards only the creation step in get(); invoke and asyncCall calls made through the client do
   * not take this lock.
   */
  private static ReentrantLock  uniqLock_ = new ReentrantLock();
}
