/*
 * Calls the operations of the service named "RedEnvelopesService" through the inherited invoke and
 * asyncCall methods, with one shared instance built lazily by get(). For every operation a static
 * pack method turns the request object into a byte body, and a static unpack method decodes a
 * ResponseNode into output objects the caller passes in. The synchronous overloads run pack, then
 * invoke, then unpack, and return an int status. The asynchronous overloads only pack and hand the
 * body and a callback to asyncCall, returning its boolean. Every unpack method follows one order:
 * node return code, status int, field-count byte, then typed fields in a fixed sequence.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Each operation is written out the same way, so a new operation needs a matching pack method,
 * unpack method and the four call overloads that pass the same service and method strings.
 */
public class RedEnvelopesServiceClient extends AaceClient {
	/**
	 * Declared volatile so that a thread passing the unlocked null check in get() sees a fully
	 * constructed instance, not a reference published before its constructor finished.
	 */
	private static volatile RedEnvelopesServiceClient uniqInstance;

	/**
	 * Guards only the creation of uniqInstance; once the field is set, get() returns without
	 * touching this lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked lazy creation: the usual path reads the volatile field once and returns, and
	 * the lock is taken only while the field is still null.
	 */
	public static RedEnvelopesServiceClient get() {
		// This first check skips locking on every call after the instance exists.
		if (uniqInstance == null) {
			uniqLock_.lock();
			try {
				// Checked again under the lock because two threads can both see null above;
				// without this check the second thread to get the lock would build a second client
				// and replace the first.
				if (uniqInstance == null) {
					uniqInstance = new RedEnvelopesServiceClient();
				}
			} finally {
				// Unlocking in finally releases the lock even if the constructor throws, so later
				// callers can retry instead of blocking forever.
				uniqLock_.unlock();
			}
		}

		return uniqInstance;
	}

	/**
	 * Allocates a body exactly two bytes larger than the request reports from size(), writes the
	 * two header bytes 1 and 6, then lets the request write its own fields after them. For a
	 * request whose size() is 30 the array has 32 bytes: positions 0 and 1 hold the header and 2
	 * to 31 hold the request data.
	 */
	public static byte[] __packSendRedEnvelopesThirdResponseCheck(final SendRedEnvelopesThirdResponseCheckRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		// The buffer is sized up front and not grown, so the request's size() must count every
		// byte its packData writes, or packing runs past the array.
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		// Header bytes go before packData so the request data starts at offset 2; the same pair 1
		// and 6 is written for every operation in this class.
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Returns the node's return code unchanged when it is non-zero, and otherwise returns the
	 * status int read from the response data. The two fields are written into the caller's objects
	 * in order: first a value of type 6 into _rsp_, then a value of type 6 into _rsp2_.
	 */
	public static int __unpackSendRedEnvelopesThirdResponseCheck(ResponseNode _node_, 
	    SendRedEnvelopesThirdResponseCheckResponse _rsp_, Response _rsp2_) {
		// A non-zero return code on the node ends decoding before the response data is read, so
		// the output objects are left exactly as the caller passed them.
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			// The status int is read before the fields; once read it replaces the zero return code
			// and becomes the result unless decoding fails while it is still 0.
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			// When even the status int cannot be read, the method returns -90006 and no field is
			// touched.
			return -90006;
		}

		try {
			// The byte read here is compared with the number of fields this method expects, two; a
			// smaller value raises the length error before any field is decoded.
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			// Each field is preceded by a type tag, and its baseType must match 6 for the first
			// field; any other tag raises the type-match error instead of decoding.
			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				// With a null argument the field is decoded into a new local object, so the
				// following field is still read; the values in that local object are not handed
				// back to the caller.
				if (_rsp_ == null) {
					_rsp_ = new SendRedEnvelopesThirdResponseCheckResponse();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			// The second field is read only after the first has been fully decoded, because both
			// come from the same packer in sequence.
			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp2_ == null) {
					_rsp2_ = new Response();
				}
				_rsp2_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			// A failure after the status int was read keeps a non-zero status as the result:
			// status 5 with a bad second tag returns 5, while status 0 with the same failure
			// returns -90006. Fields decoded before the failure stay in the caller's objects.
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * Convenience overload that passes 10000 as the timeout and true as the reuse flag to the full
	 * overload.
	 */
	public int sendRedEnvelopesThirdResponseCheck(SendRedEnvelopesThirdResponseCheckRequest _request_,
			SendRedEnvelopesThirdResponseCheckResponse _rsp_, Response _rsp2_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return sendRedEnvelopesThirdResponseCheck(_request_, _rsp_, _rsp2_, _timeout_, _reuseable_);
	}

	/**
	 * Packs the request, sends it with invoke under this service and method name, and decodes the
	 * returned node into _rsp_ and _rsp2_; the int result is the one from the unpack step.
	 */
	public int sendRedEnvelopesThirdResponseCheck(SendRedEnvelopesThirdResponseCheckRequest _request_,
			SendRedEnvelopesThirdResponseCheckResponse _rsp_, Response _rsp2_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "sendRedEnvelopesThirdResponseCheck", 
				__packSendRedEnvelopesThirdResponseCheck(_request_), _timeout_, _reuseable_);
		return __unpackSendRedEnvelopesThirdResponseCheck(_node_, _rsp_, _rsp2_);
	}

	/**
	 * Same defaults as the synchronous form, 10000 and true, but the reply goes to _callback_
	 * instead of output arguments.
	 */
	public boolean async_sendRedEnvelopesThirdResponseCheck(SendRedEnvelopesThirdResponseCheckRequest _request_,
			SendRedEnvelopesThirdResponseCheckCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_sendRedEnvelopesThirdResponseCheck(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Only the packing happens on the calling thread here; the returned boolean is whatever
	 * asyncCall reports, and no unpack step runs in this method.
	 */
	public boolean async_sendRedEnvelopesThirdResponseCheck(SendRedEnvelopesThirdResponseCheckRequest _request_,
			SendRedEnvelopesThirdResponseCheckCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "sendRedEnvelopesThirdResponseCheck", __packSendRedEnvelopesThirdResponseCheck(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Builds the body for bindAccountSignature with the same two header bytes, 1 and 6, followed
	 * by the request's own packed data.
	 */
	public static byte[] __packBindAccountSignature(final BindAccountSignatureRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a string field and then a type 6 field; the string goes into the holder, so the
	 * signature result reaches the caller through _signature_.
	 */
	public static int __unpackBindAccountSignature(ResponseNode _node_, 
	    StringHolder _signature_, Response _rsp_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// Two fields are expected here as well, so a count byte below 2 ends decoding with the
			// length error.
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			// The first field must carry type tag 3 and is read with unpackString, unlike the
			// object fields that are read through unpackData.
			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)3)) {
				// _signature_ must not be null: it is dereferenced directly, and the resulting
				// NullPointerException is not a PackException, so it leaves this method instead of
				// being turned into a status.
				_signature_.setValue(_packer_.unpackString());
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new Response();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			// The same rule as the other unpack methods applies: a set string stays in the holder
			// even if the second field then fails.
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * Defaults of 10000 and true go to the full overload, with the holder and _rsp_ passed
	 * through.
	 */
	public int bindAccountSignature(BindAccountSignatureRequest _request_,
			StringHolder _signature_, Response _rsp_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return bindAccountSignature(_request_, _signature_, _rsp_, _timeout_, _reuseable_);
	}

	/**
	 * The holder is filled only when the node's return code is 0 and the string field decodes.
	 */
	public int bindAccountSignature(BindAccountSignatureRequest _request_,
			StringHolder _signature_, Response _rsp_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "bindAccountSignature", 
				__packBindAccountSignature(_request_), _timeout_, _reuseable_);
		return __unpackBindAccountSignature(_node_, _signature_, _rsp_);
	}

	/**
	 * Asynchronous form of bindAccountSignature with the default timeout and reuse flag.
	 */
	public boolean async_bindAccountSignature(BindAccountSignatureRequest _request_,
			BindAccountSignatureCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_bindAccountSignature(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Sends the same packed body as the synchronous form, under the method name
	 * "bindAccountSignature".
	 */
	public boolean async_bindAccountSignature(BindAccountSignatureRequest _request_,
			BindAccountSignatureCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "bindAccountSignature", __packBindAccountSignature(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Body layout for bindAccount: header bytes 1 and 6, then the request fields, in a buffer of
	 * size() plus 2.
	 */
	public static byte[] __packBindAccount(final BindAccountRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a UserBindAccountResponse followed by a Response, both tagged 6, in that order.
	 */
	public static int __unpackBindAccount(ResponseNode _node_, 
	    UserBindAccountResponse _rsp_, Response _rsp2_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new UserBindAccountResponse();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp2_ == null) {
					_rsp2_ = new Response();
				}
				_rsp2_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * Uses the timeout 10000 and reuse flag true.
	 */
	public int bindAccount(BindAccountRequest _request_,
			UserBindAccountResponse _rsp_, Response _rsp2_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return bindAccount(_request_, _rsp_, _rsp2_, _timeout_, _reuseable_);
	}

	/**
	 * The status comes from __unpackBindAccount, so a non-zero node return code is passed straight
	 * back to the caller.
	 */
	public int bindAccount(BindAccountRequest _request_,
			UserBindAccountResponse _rsp_, Response _rsp2_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "bindAccount", 
				__packBindAccount(_request_), _timeout_, _reuseable_);
		return __unpackBindAccount(_node_, _rsp_, _rsp2_);
	}

	/**
	 * Default-argument asynchronous form of bindAccount.
	 */
	public boolean async_bindAccount(BindAccountRequest _request_,
			BindAccountCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_bindAccount(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * The callback receives the reply; this method returns only the boolean from asyncCall.
	 */
	public boolean async_bindAccount(BindAccountRequest _request_,
			BindAccountCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "bindAccount", __packBindAccount(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Packs an UnbindAccountRequest behind the same two header bytes.
	 */
	public static byte[] __packUnbindAccount(final UnbindAccountRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Single-field variant: after the status int it decodes one Response tagged 6.
	 */
	public static int __unpackUnbindAccount(ResponseNode _node_, Response _rsp_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// Because only one field is expected, the count byte needs to be at least 1 here, not
			// 2.
			if (_packer_.unpackByte() < 1) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new Response();
				}
				// The only field: if it fails while the status is 0, the method returns -90006.
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * Passes 10000 and true to the four-argument overload.
	 */
	public int unbindAccount(UnbindAccountRequest _request_,
			Response _rsp_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return unbindAccount(_request_, _rsp_, _timeout_, _reuseable_);
	}

	/**
	 * Round trip for unbindAccount: pack, invoke, then the single-field unpack.
	 */
	public int unbindAccount(UnbindAccountRequest _request_,
			Response _rsp_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "unbindAccount", 
				__packUnbindAccount(_request_), _timeout_, _reuseable_);
		return __unpackUnbindAccount(_node_, _rsp_);
	}

	/**
	 * Default-argument asynchronous unbindAccount.
	 */
	public boolean async_unbindAccount(UnbindAccountRequest _request_,
			UnbindAccountCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_unbindAccount(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Hands the packed unbind body and callback to asyncCall.
	 */
	public boolean async_unbindAccount(UnbindAccountRequest _request_,
			UnbindAccountCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "unbindAccount", __packUnbindAccount(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Packs a UserBindAccountRequest with header bytes 1 and 6.
	 */
	public static byte[] __packGetUserBindAccount(final UserBindAccountRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a UserBindAccountResponse into _rsp_ and then a Response into _rsp2_, checking the
	 * same way as __unpackBindAccount.
	 */
	public static int __unpackGetUserBindAccount(ResponseNode _node_, 
	    UserBindAccountResponse _rsp_, Response _rsp2_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new UserBindAccountResponse();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp2_ == null) {
					_rsp2_ = new Response();
				}
				_rsp2_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * getUserBindAccount with the default timeout and reuse flag.
	 */
	public int getUserBindAccount(UserBindAccountRequest _request_,
			UserBindAccountResponse _rsp_, Response _rsp2_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return getUserBindAccount(_request_, _rsp_, _rsp2_, _timeout_, _reuseable_);
	}

	/**
	 * Sends under the method name "getUserBindAccount" and decodes with the matching unpack
	 * method.
	 */
	public int getUserBindAccount(UserBindAccountRequest _request_,
			UserBindAccountResponse _rsp_, Response _rsp2_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "getUserBindAccount", 
				__packGetUserBindAccount(_request_), _timeout_, _reuseable_);
		return __unpackGetUserBindAccount(_node_, _rsp_, _rsp2_);
	}

	/**
	 * Asynchronous getUserBindAccount with defaults 10000 and true.
	 */
	public boolean async_getUserBindAccount(UserBindAccountRequest _request_,
			GetUserBindAccountCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_getUserBindAccount(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * The packed body is built before asyncCall is entered, so an exception from packing comes out
	 * of this method directly.
	 */
	public boolean async_getUserBindAccount(UserBindAccountRequest _request_,
			GetUserBindAccountCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "getUserBindAccount", __packGetUserBindAccount(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Body for sendSmsCode: two header bytes and the request data.
	 */
	public static byte[] __packSendSmsCode(final SendSmsCodeRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes one Response field after the status int, needing a count byte of at least 1.
	 */
	public static int __unpackSendSmsCode(ResponseNode _node_, Response _rsp_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// A count byte of 0 means no fields and raises the length error.
			if (_packer_.unpackByte() < 1) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new Response();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * sendSmsCode with timeout 10000 and reuse flag true.
	 */
	public int sendSmsCode(SendSmsCodeRequest _request_,
			Response _rsp_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return sendSmsCode(_request_, _rsp_, _timeout_, _reuseable_);
	}

	/**
	 * Round trip for sendSmsCode; _rsp_ is filled only when the node return code is 0.
	 */
	public int sendSmsCode(SendSmsCodeRequest _request_,
			Response _rsp_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "sendSmsCode", 
				__packSendSmsCode(_request_), _timeout_, _reuseable_);
		return __unpackSendSmsCode(_node_, _rsp_);
	}

	/**
	 * Asynchronous sendSmsCode with the default arguments.
	 */
	public boolean async_sendSmsCode(SendSmsCodeRequest _request_,
			SendSmsCodeCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_sendSmsCode(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Passes the packed sendSmsCode body and the callback to asyncCall.
	 */
	public boolean async_sendSmsCode(SendSmsCodeRequest _request_,
			SendSmsCodeCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "sendSmsCode", __packSendSmsCode(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Packs a VerifySmsCodeRequest behind header bytes 1 and 6.
	 */
	public static byte[] __packVerifySmsCode(final VerifySmsCodeRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a single Response field, in the same form as __unpackSendSmsCode.
	 */
	public static int __unpackVerifySmsCode(ResponseNode _node_, Response _rsp_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// At least one field is required before the Response is read.
			if (_packer_.unpackByte() < 1) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new Response();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * verifySmsCode with defaults 10000 and true.
	 */
	public int verifySmsCode(VerifySmsCodeRequest _request_,
			Response _rsp_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return verifySmsCode(_request_, _rsp_, _timeout_, _reuseable_);
	}

	/**
	 * The int returned is the node return code if non-zero, otherwise the decoded status or
	 * -90006.
	 */
	public int verifySmsCode(VerifySmsCodeRequest _request_,
			Response _rsp_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "verifySmsCode", 
				__packVerifySmsCode(_request_), _timeout_, _reuseable_);
		return __unpackVerifySmsCode(_node_, _rsp_);
	}

	/**
	 * Asynchronous verifySmsCode with the default arguments.
	 */
	public boolean async_verifySmsCode(VerifySmsCodeRequest _request_,
			VerifySmsCodeCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_verifySmsCode(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Sends under "verifySmsCode" with the caller's callback.
	 */
	public boolean async_verifySmsCode(VerifySmsCodeRequest _request_,
			VerifySmsCodeCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "verifySmsCode", __packVerifySmsCode(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Packs a SendRedEnvelopesSignatureRequest the same way as the other requests.
	 */
	public static byte[] __packSendRedEnvelopesSignature(final SendRedEnvelopesSignatureRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a tag 3 string into the holder and then a Response, in the same form as
	 * __unpackBindAccountSignature.
	 */
	public static int __unpackSendRedEnvelopesSignature(ResponseNode _node_, 
	    StringHolder _signature_, Response _rsp_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			// The string field must come first; a type 6 tag in this position raises the
			// type-match error.
			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)3)) {
				_signature_.setValue(_packer_.unpackString());
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new Response();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * sendRedEnvelopesSignature with timeout 10000 and reuse flag true.
	 */
	public int sendRedEnvelopesSignature(SendRedEnvelopesSignatureRequest _request_,
			StringHolder _signature_, Response _rsp_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return sendRedEnvelopesSignature(_request_, _signature_, _rsp_, _timeout_, _reuseable_);
	}

	/**
	 * The signature string reaches the caller only through the StringHolder argument.
	 */
	public int sendRedEnvelopesSignature(SendRedEnvelopesSignatureRequest _request_,
			StringHolder _signature_, Response _rsp_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "sendRedEnvelopesSignature", 
				__packSendRedEnvelopesSignature(_request_), _timeout_, _reuseable_);
		return __unpackSendRedEnvelopesSignature(_node_, _signature_, _rsp_);
	}

	/**
	 * Asynchronous sendRedEnvelopesSignature with default arguments.
	 */
	public boolean async_sendRedEnvelopesSignature(SendRedEnvelopesSignatureRequest _request_,
			SendRedEnvelopesSignatureCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_sendRedEnvelopesSignature(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Hands the packed signature request to asyncCall under its method name.
	 */
	public boolean async_sendRedEnvelopesSignature(SendRedEnvelopesSignatureRequest _request_,
			SendRedEnvelopesSignatureCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "sendRedEnvelopesSignature", __packSendRedEnvelopesSignature(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Body for grabRedEnvelope: header bytes 1 and 6 followed by the request data.
	 */
	public static byte[] __packGrabRedEnvelope(final GrabRedEnvelopeRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a GrabRedEnvelopeResponse and then a Response, each checked against tag 6.
	 */
	public static int __unpackGrabRedEnvelope(ResponseNode _node_, 
	    GrabRedEnvelopeResponse _rsp_, Response _rsp2_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new GrabRedEnvelopeResponse();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp2_ == null) {
					_rsp2_ = new Response();
				}
				_rsp2_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * grabRedEnvelope with the default timeout and reuse flag.
	 */
	public int grabRedEnvelope(GrabRedEnvelopeRequest _request_,
			GrabRedEnvelopeResponse _rsp_, Response _rsp2_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return grabRedEnvelope(_request_, _rsp_, _rsp2_, _timeout_, _reuseable_);
	}

	/**
	 * Pack, invoke and two-field unpack for grabRedEnvelope.
	 */
	public int grabRedEnvelope(GrabRedEnvelopeRequest _request_,
			GrabRedEnvelopeResponse _rsp_, Response _rsp2_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "grabRedEnvelope", 
				__packGrabRedEnvelope(_request_), _timeout_, _reuseable_);
		return __unpackGrabRedEnvelope(_node_, _rsp_, _rsp2_);
	}

	/**
	 * Asynchronous grabRedEnvelope using 10000 and true.
	 */
	public boolean async_grabRedEnvelope(GrabRedEnvelopeRequest _request_,
			GrabRedEnvelopeCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_grabRedEnvelope(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Returns asyncCall's boolean; the callback receives the reply.
	 */
	public boolean async_grabRedEnvelope(GrabRedEnvelopeRequest _request_,
			GrabRedEnvelopeCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "grabRedEnvelope", __packGrabRedEnvelope(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Packs a QueryDetailRequest with the shared two-byte header.
	 */
	public static byte[] __packQueryDetail(final QueryDetailRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a QueryDetailResponse into _rsp_ and then a Response into _rsp2_.
	 */
	public static int __unpackQueryDetail(ResponseNode _node_, 
	    QueryDetailResponse _rsp_, Response _rsp2_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new QueryDetailResponse();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp2_ == null) {
					_rsp2_ = new Response();
				}
				_rsp2_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * queryDetail with defaults 10000 and true.
	 */
	public int queryDetail(QueryDetailRequest _request_,
			QueryDetailResponse _rsp_, Response _rsp2_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return queryDetail(_request_, _rsp_, _rsp2_, _timeout_, _reuseable_);
	}

	/**
	 * Sends under "queryDetail" and decodes the result with __unpackQueryDetail.
	 */
	public int queryDetail(QueryDetailRequest _request_,
			QueryDetailResponse _rsp_, Response _rsp2_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "queryDetail", 
				__packQueryDetail(_request_), _timeout_, _reuseable_);
		return __unpackQueryDetail(_node_, _rsp_, _rsp2_);
	}

	/**
	 * Asynchronous queryDetail with default arguments.
	 */
	public boolean async_queryDetail(QueryDetailRequest _request_,
			QueryDetailCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_queryDetail(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Passes the packed query body and the callback to asyncCall.
	 */
	public boolean async_queryDetail(QueryDetailRequest _request_,
			QueryDetailCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "queryDetail", __packQueryDetail(_request_), 
				_callback_, _timeout_, _reuseable_);
	}

	/**
	 * Packs a RefundRedEnvelopesRequest into a buffer of size() plus 2, behind header bytes 1 and
	 * 6.
	 */
	public static byte[] __packRefundRedEnvelopes(final RefundRedEnvelopesRequest _request_) {
		MessagePacker _packer_ = new MessagePacker();
		byte[] _body_ = new byte[_request_.size() + 2];

		_packer_.setPackBuffer(_body_);
		_packer_.packByte((byte)1);
		_packer_.packByte((byte)6);
		_request_.packData(_packer_);

		return _body_;
	}

	/**
	 * Decodes a RefundRedEnvelopesResponse followed by a Response; decoding stops at the first
	 * failed check.
	 */
	public static int __unpackRefundRedEnvelopes(ResponseNode _node_, 
	    RefundRedEnvelopesResponse _rsp_, Response _rsp2_) {
		int _ret_ = _node_.getRetcode();
		if (_ret_ != 0) {
			return _ret_;
		}

		MessagePacker _packer_ = new MessagePacker();
		_packer_.setUnpackBuffer(_node_.getRspdata());
		try {
			_ret_ = _packer_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (_packer_.unpackByte() < 2) { throw new PackException(3, "PACK_LENGTH_ERROR"); }

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp_ == null) {
					_rsp_ = new RefundRedEnvelopesResponse();
				}
				_rsp_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6)) {
				if (_rsp2_ == null) {
					_rsp2_ = new Response();
				}
				_rsp2_.unpackData(_packer_);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} catch (PackException e) {
			if (_ret_ == 0) {
				return -90006;
			}
		}
		return _ret_;
	}

	/**
	 * refundRedEnvelopes with timeout 10000 and reuse flag true.
	 */
	public int refundRedEnvelopes(RefundRedEnvelopesRequest _request_,
			RefundRedEnvelopesResponse _rsp_, Response _rsp2_) { 
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return refundRedEnvelopes(_request_, _rsp_, _rsp2_, _timeout_, _reuseable_);
	}

	/**
	 * Round trip for refundRedEnvelopes: pack, invoke, then the two-field unpack.
	 */
	public int refundRedEnvelopes(RefundRedEnvelopesRequest _request_,
			RefundRedEnvelopesResponse _rsp_, Response _rsp2_, int _timeout_, boolean _reuseable_) {
		ResponseNode _node_ = invoke("RedEnvelopesService", "refundRedEnvelopes", 
				__packRefundRedEnvelopes(_request_), _timeout_, _reuseable_);
		return __unpackRefundRedEnvelopes(_node_, _rsp_, _rsp2_);
	}

	/**
	 * Asynchronous refundRedEnvelopes with the default arguments.
	 */
	public boolean async_refundRedEnvelopes(RefundRedEnvelopesRequest _request_,
			RefundRedEnvelopesCallback _callback_) {
		final int _timeout_ = 10000;
		final boolean _reuseable_ = true;
		return async_refundRedEnvelopes(_request_, _callback_, _timeout_, _reuseable_);
	}

	/**
	 * Sends the packed refund body under "refundRedEnvelopes" along with the caller's callback.
	 */
	public boolean async_refundRedEnvelopes(RefundRedEnvelopesRequest _request_,
			RefundRedEnvelopesCallback _callback_, int _timeout_, boolean _reuseable_) {
		return asyncCall("RedEnvelopesService", "refundRedEnvelopes", __packRefundRedEnvelopes(_request_), 
				_callback_, _timeout_, _reuseable_);
	}
	
}
