/*
 * Pairs an EnterpriseAppInfo with a SubscribeRelations and packs both as nested objects, each
 * after a one-byte tag. Both fields start as new objects, and unpackData() creates either one
 * again if it is null before reading into it.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EnterpriseAppDetail implements Packable {

	protected EnterpriseAppInfo app_ = new EnterpriseAppInfo();
	protected SubscribeRelations subscribeRelations_ = new SubscribeRelations();

	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(2);
		fields.add("app");
		fields.add("subscribeRelations");
		return fields;
	}

	/**
	 * @return app
	 */
	public EnterpriseAppInfo getApp() {
		return app_;
	}

	/**
	 * @param app   设置
	 */
	public void setApp(EnterpriseAppInfo app) {
		this.app_ = app;
	}

	/**
	 * @return subscribeRelations
	 */
	public SubscribeRelations getSubscribeRelations() {
		return subscribeRelations_;
	}

	/**
	 * @param subscribeRelations   设置
	 */
	public void setSubscribeRelations(SubscribeRelations subscribeRelations) {
		this.subscribeRelations_ = subscribeRelations;
	}

	@Override
	public int size() {
		int _ret = 0;

		// One byte for the field count, then one tag byte before each nested object's own size().
		_ret += 1;
		_ret += 1;
		//app
		_ret += app_.size();
		_ret += 1;
		//subscribeRelations
		_ret += subscribeRelations_.size();
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// Always two fields; nothing in this message is optional.
		byte _fieldCount = 2;

		_packer.putByte(_fieldCount);

		_packer.putByte((byte) 6);
		//app
		app_.packData(_packer);
		_packer.putByte((byte) 6);
		//subscribeRelations
		subscribeRelations_.packData(_packer);

	}

	@Override
	public void unpackData(MessagePacker _unpacker)
		throws PackException {
		byte _fieldCount = _unpacker.getByte();
		// Fewer than two fields is rejected with code 3; any extra fields are skipped at the end.
		if (_fieldCount < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Reading fills the existing object in place, so an instance passed to setApp is reused
		// rather than replaced.
		if (app_ == null) {
			app_ = new EnterpriseAppInfo();
		}
		app_.unpackData(_unpacker);
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (subscribeRelations_ == null) {
			subscribeRelations_ = new SubscribeRelations();
		}
		subscribeRelations_.unpackData(_unpacker);
		for (int obj = 2 ; obj < _fieldCount; ++obj) {
			_unpacker.skipField();
		}
	}

}
