/*
 * Holds one event's detail and serializes it through MessagePacker: ids, host name, content, two
 * time strings, attachment and reply lists, three int counters and an optional status string. size
 * mirrors packData byte for byte, including the size of each nested element, so a change to one
 * method must be made to the other. Only the last field is optional; the first eleven are always
 * written, and unpackData rejects a field count below 11. Nested Attachment and EventReply objects
 * pack and unpack themselves in the same stream, in place inside their list.
 */
package com.belrebex.protocol.task;

public class EventDetail
   implements com.belrebex.component.aace.packer.Packable
{

	protected long id_;

	protected long uid_;

	protected java.lang.String hostName_;

	protected java.lang.String content_;

	protected java.lang.String gmtCreate_;

	protected java.lang.String scheduleTime_;

	/**
	 * The constructor leaves this null. It stays null until a setter runs or unpackData reads a
	 * positive count, and size and packData treat null as an empty list.
	 */
	protected java.util.ArrayList<Attachment> Attachments_;

	protected int alertType_;

	protected int attenderCounts_;

	protected int unreadCounts_;

	/**
	 * Like the attachment list, this starts null and is packed as an empty list while null.
	 */
	protected java.util.ArrayList<EventReply> replyList_;

	protected java.lang.String myStatus_;

	/**
	 * Because myStatus_ starts as "", a fresh object packs only the eleven required fields.
	 */
	public EventDetail()
	{
		id_ = 0L;
		uid_ = 0L;
		hostName_ = "";
		content_ = "";
		gmtCreate_ = "";
		scheduleTime_ = "";
		alertType_ = 0;
		attenderCounts_ = 0;
		unreadCounts_ = 0;
		myStatus_ = "";
	}

	/**
	 * Returns the twelve field names in the order they are packed, keeping the mixed casing of the
	 * two list names.
	 */
	public static java.util.ArrayList<java.lang.String> names()
	{
		java.util.ArrayList<java.lang.String> fieldsName = new java.util.ArrayList<java.lang.String>(12);
		fieldsName.add("id");
		fieldsName.add("uid");
		fieldsName.add("host_name");
		fieldsName.add("content");
		fieldsName.add("gmt_create");
		fieldsName.add("schedule_time");
		fieldsName.add("Attachments");
		fieldsName.add("alert_type");
		fieldsName.add("attender_counts");
		fieldsName.add("unread_counts");
		fieldsName.add("replyList");
		fieldsName.add("my_status");
		return fieldsName;
	}

	public long getId()
	{
		return id_;
	}

	public void setId(long value)
	{
		this.id_ = value;
	}

	public long getUid()
	{
		return uid_;
	}

	public void setUid(long value)
	{
		this.uid_ = value;
	}

	public java.lang.String getHostName()
	{
		return hostName_;
	}

	public void setHostName(java.lang.String value)
	{
		this.hostName_ = value;
	}

	public java.lang.String getContent()
	{
		return content_;
	}

	public void setContent(java.lang.String value)
	{
		this.content_ = value;
	}

	public java.lang.String getGmtCreate()
	{
		return gmtCreate_;
	}

	public void setGmtCreate(java.lang.String value)
	{
		this.gmtCreate_ = value;
	}

	public java.lang.String getScheduleTime()
	{
		return scheduleTime_;
	}

	public void setScheduleTime(java.lang.String value)
	{
		this.scheduleTime_ = value;
	}

	/**
	 * Returns the stored list itself, which may be null, so changes made by a caller are seen by
	 * this object.
	 */
	public java.util.ArrayList<Attachment> getAttachments()
	{
		return Attachments_;
	}

	public void setAttachments(java.util.ArrayList<Attachment> value)
	{
		this.Attachments_ = value;
	}

	public int getAlertType()
	{
		return alertType_;
	}

	public void setAlertType(int value)
	{
		this.alertType_ = value;
	}

	public int getAttenderCounts()
	{
		return attenderCounts_;
	}

	public void setAttenderCounts(int value)
	{
		this.attenderCounts_ = value;
	}

	public int getUnreadCounts()
	{
		return unreadCounts_;
	}

	public void setUnreadCounts(int value)
	{
		this.unreadCounts_ = value;
	}

	public java.util.ArrayList<EventReply> getReplyList()
	{
		return replyList_;
	}

	public void setReplyList(java.util.ArrayList<EventReply> value)
	{
		this.replyList_ = value;
	}

	public java.lang.String getMyStatus()
	{
		return myStatus_;
	}

	public void setMyStatus(java.lang.String value)
	{
		this.myStatus_ = value;
	}

   	@Override
   	public int size()
	{
		// the optional last field is left out while it holds its default
		byte maxFieldIndex = 12;
		// Example: myStatus "" gives 11, and the status field is left out. Any other value, even a
		// single space, gives 12.
		if ( "".equals(myStatus_) ) {
			maxFieldIndex = 11;
		}
		int _packSize = 0;
		// The first byte is the field count; each following 1 is the tag byte written before a
		// scalar value.
		_packSize += 1;
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.longSize(id_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.longSize(uid_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.hostName_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.content_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.gmtCreate_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.scheduleTime_);
		// A list field costs two tag bytes before its element count, matching the two putByte
		// calls in packData.
		_packSize += 1;
		_packSize += 1;
		// A null list costs one byte, matching the single zero byte packData writes for it.
		if (this.Attachments_ == null) {
			_packSize += 1;
		} else {
			_packSize += com.belrebex.component.aace.packer.MessagePacker.intSize(Attachments_.size());
			for ( int _i = 0; _i < Attachments_.size() ; _i++) {
				// Each element's own size supplies its bytes, so the nested types must keep size
				// and packData in step too.
				_packSize += Attachments_.get(_i).size();
			}
		}
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.intSize(this.alertType_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.intSize(this.attenderCounts_);
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.intSize(this.unreadCounts_);
		_packSize += 1;
		_packSize += 1;
		if (this.replyList_ == null) {
			_packSize += 1;
		} else {
			_packSize += com.belrebex.component.aace.packer.MessagePacker.intSize(replyList_.size());
			for ( int _i = 0; _i < replyList_.size() ; _i++) {
				_packSize += replyList_.get(_i).size();
			}
		}
		// With no status the count stops here, just as packData returns at the same point.
		if (maxFieldIndex == 11) {
			return _packSize;
		}
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.myStatus_);
		return _packSize;
	}

   	@Override
   	public void packData(com.belrebex.component.aace.packer.MessagePacker packer)
	{
		byte maxFieldIndex = 12;
		if ( "".equals(myStatus_) ) {
			maxFieldIndex = 11;
		}
		// After the count byte, the eleven required fields follow unconditionally, each with its
		// tag.
		packer.putByte(maxFieldIndex);
		packer.putByte((byte)2);
		packer.putLong(this.id_);
		packer.putByte((byte)2);
		packer.putLong(this.uid_);
		packer.putByte((byte)3);
		packer.putString(this.hostName_);
		packer.putByte((byte)3);
		packer.putString(this.content_);
		packer.putByte((byte)3);
		packer.putString(this.gmtCreate_);
		packer.putByte((byte)3);
		packer.putString(this.scheduleTime_);
		// A list is written as two tag bytes, then the element count as an int, then each
		// element's own packed data.
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		// A null list is written as a single zero byte in place of the count.
		if (this.Attachments_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(Attachments_.size());
			for ( int _i = 0; _i < Attachments_.size() ; _i++) {
				Attachments_.get(_i).packData(packer);
			}
		}
		packer.putByte((byte)2);
		packer.putInt(this.alertType_);
		packer.putByte((byte)2);
		packer.putInt(this.attenderCounts_);
		packer.putByte((byte)2);
		packer.putInt(this.unreadCounts_);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (this.replyList_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(replyList_.size());
			for ( int _i = 0; _i < replyList_.size() ; _i++) {
				replyList_.get(_i).packData(packer);
			}
		}
		if (maxFieldIndex == 11) {
			return;
		}
		packer.putByte((byte)3);
		packer.putString(this.myStatus_);
	}

   	@Override
   	public void unpackData(com.belrebex.component.aace.packer.MessagePacker packer)
		throws com.belrebex.component.aace.packer.PackException
	{
		int _packSize;
		byte maxFieldIndex = packer.getByte();
		// A count below 11 means a required field is missing, so decoding fails instead of filling
		// in defaults.
		if (maxFieldIndex < 11) {
			throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)2)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = packer.getLong();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)2)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = packer.getLong();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.hostName_ = packer.getString();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.content_ = packer.getString();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.gmtCreate_ = packer.getString();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.scheduleTime_ = packer.getString();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)4)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The count is bounded to 0..10485760 before allocating, so a corrupt length cannot
		// request a huge ArrayList. A count of 0 leaves the field as it was, null on a fresh
		// object, and the loop does not run.
		_packSize = packer.getInt();
		if (_packSize > 10485760 || _packSize < 0) {
			throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
		} else if (_packSize > 0) {
			this.Attachments_ = new java.util.ArrayList<Attachment>(_packSize);
		}
		for ( int _i = 0; _i < _packSize; _i++) {
			Attachment _o = new Attachment();
			// Each element consumes its own bytes from the same packer, which leaves the stream
			// positioned at the next field's tag.
			_o.unpackData(packer);
			Attachments_.add(_o);
		}
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)2)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.alertType_ = packer.getInt();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)2)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.attenderCounts_ = packer.getInt();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)2)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.unreadCounts_ = packer.getInt();
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)4)) {
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The reply count gets the same bounds check and lazy allocation as the attachment count.
		_packSize = packer.getInt();
		if (_packSize > 10485760 || _packSize < 0) {
			throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
		} else if (_packSize > 0) {
			this.replyList_ = new java.util.ArrayList<EventReply>(_packSize);
		}
		for ( int _i = 0; _i < _packSize; _i++) {
			EventReply _o = new EventReply();
			_o.unpackData(packer);
			replyList_.add(_o);
		}
		// The status is read only when the sender packed at least 12 fields; otherwise it keeps
		// its current value.
		if (maxFieldIndex >= 12) {
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
				throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.myStatus_ = packer.getString();
		}
		// skip fields added by newer versions
		_packSize = maxFieldIndex - 12;
		for ( int _i = 0; _i < _packSize ; _i++) {
			packer.skipField();
		}
	}

}
