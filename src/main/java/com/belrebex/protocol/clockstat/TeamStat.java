/*
 * Holds one set of eleven attendance head counts and implements Packable so it can sit inside
 * ClockStat replies. The fields have one fixed wire order, shared by names(), size(), packData and
 * unpackData. size() computes the byte count that packData writes, so the two must change
 * together. Trailing zero fields are dropped on write, and fields missing from the end are left
 * untouched on read.
 */
package com.belrebex.protocol.clockstat;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TeamStat implements Packable
{
	// 总人数
	protected int total_ = 0;
	// 出勤人数
	protected int attendance_ = 0;
	// 迟到人数
	protected int late_ = 0;
	// 早退人数
	protected int early_ = 0;
	// 外勤人数
	protected int out_ = 0;
	// 未打卡人数
	protected int noSignin_ = 0;
	// 请假人数
	protected int onLeave_ = 0;
	// 出差人数
	protected int onBusiness_ = 0;
	// 在外
	protected int atOutside_ = 0;
	// 调休
	protected int onLieu_ = 0;
	// 正常
	protected int normal_ = 0;
	
	/**
	 * Returns the field names in wire order, one per packable field. A new list is built on each
	 * call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> __names = new ArrayList<String>(11);
		__names.add("total");
		__names.add("attendance");
		__names.add("late");
		__names.add("early");
		__names.add("out");
		__names.add("noSignin");
		__names.add("onLeave");
		__names.add("onBusiness");
		__names.add("atOutside");
		__names.add("onLieu");
		__names.add("normal");
		return __names;
	}
	
	/**
	 * 获取 总人数
	 */
	public int getTotal()
	{
		return total_;
	}
	
	/**
	 * 设置 总人数
	 */
	public void setTotal(int total_)
	{
		this.total_ = total_;
	}
	
	/**
	 * 获取 出勤人数
	 */
	public int getAttendance()
	{
		return attendance_;
	}
	
	/**
	 * 设置 出勤人数
	 */
	public void setAttendance(int attendance_)
	{
		this.attendance_ = attendance_;
	}
	
	/**
	 * 获取 迟到人数
	 */
	public int getLate()
	{
		return late_;
	}
	
	/**
	 * 设置 迟到人数
	 */
	public void setLate(int late_)
	{
		this.late_ = late_;
	}
	
	/**
	 * 获取 早退人数
	 */
	public int getEarly()
	{
		return early_;
	}
	
	/**
	 * 设置 早退人数
	 */
	public void setEarly(int early_)
	{
		this.early_ = early_;
	}
	
	/**
	 * 获取 外勤人数
	 */
	public int getOut()
	{
		return out_;
	}
	
	/**
	 * 设置 外勤人数
	 */
	public void setOut(int out_)
	{
		this.out_ = out_;
	}
	
	/**
	 * 获取 未打卡人数
	 */
	public int getNoSignin()
	{
		return noSignin_;
	}
	
	/**
	 * 设置 未打卡人数
	 */
	public void setNoSignin(int noSignin_)
	{
		this.noSignin_ = noSignin_;
	}
	
	/**
	 * 获取 请假人数
	 */
	public int getOnLeave()
	{
		return onLeave_;
	}
	
	/**
	 * 设置 请假人数
	 */
	public void setOnLeave(int onLeave_)
	{
		this.onLeave_ = onLeave_;
	}
	
	/**
	 * 获取 出差人数
	 */
	public int getOnBusiness()
	{
		return onBusiness_;
	}
	
	/**
	 * 设置 出差人数
	 */
	public void setOnBusiness(int onBusiness_)
	{
		this.onBusiness_ = onBusiness_;
	}
	
	/**
	 * 获取 在外
	 */
	public int getAtOutside()
	{
		return atOutside_;
	}
	
	/**
	 * 设置 在外
	 */
	public void setAtOutside(int atOutside_)
	{
		this.atOutside_ = atOutside_;
	}
	
	/**
	 * 获取 调休
	 */
	public int getOnLieu()
	{
		return onLieu_;
	}
	
	/**
	 * 设置 调休
	 */
	public void setOnLieu(int onLieu_)
	{
		this.onLieu_ = onLieu_;
	}
	
	/**
	 * 获取 正常
	 */
	public int getNormal()
	{
		return normal_;
	}
	
	/**
	 * 设置 正常
	 */
	public void setNormal(int normal_)
	{
		this.normal_ = normal_;
	}
	
	/**
	 * Counts the fields to write by walking back from normal_ and stopping at the first nonzero
	 * value. Only trailing zeros are dropped, so a zero in the middle still costs its bytes.
	 * Example: total 5, attendance 3 and everything else 0 gives __bsize 2 and a size of 2 +
	 * sizeOfInt(5) + 1 + sizeOfInt(3). An all-zero stat gives 1, the count byte alone.
	 */
	@Override
	public int size() {
		// 末尾值为0的字段不参与打包
		byte __bsize = 11;
		if (normal_ == 0) {
			--__bsize;
			if (onLieu_ == 0) {
				--__bsize;
				if (atOutside_ == 0) {
					--__bsize;
					if (onBusiness_ == 0) {
						--__bsize;
						if (onLeave_ == 0) {
							--__bsize;
							if (noSignin_ == 0) {
								--__bsize;
								if (out_ == 0) {
									--__bsize;
									if (early_ == 0) {
										--__bsize;
										if (late_ == 0) {
											--__bsize;
											if (attendance_ == 0) {
												--__bsize;
												if (total_ == 0) {
													--__bsize;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (__bsize == 0) return 1;
		// Starting at 2 covers the count byte plus the first field's tag. Each later ++__size adds
		// that field's tag byte.
		int __size = 2;
		__size +=  MessagePacker.sizeOfInt(total_);
		if (__bsize == 1) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(attendance_);
		if (__bsize == 2) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(late_);
		if (__bsize == 3) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(early_);
		if (__bsize == 4) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(out_);
		if (__bsize == 5) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(noSignin_);
		if (__bsize == 6) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(onLeave_);
		if (__bsize == 7) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(onBusiness_);
		if (__bsize == 8) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(atOutside_);
		if (__bsize == 9) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(onLieu_);
		if (__bsize == 10) return __size;
		++__size;
		__size +=  MessagePacker.sizeOfInt(normal_);
		return __size;
	}
	
	/**
	 * Repeats the trailing-zero count from size() and must stay identical to it. It then writes
	 * the count, followed by tag 2 and the int for each kept field in wire order, and returns once
	 * __bsize fields are out.
	 */
	@Override
	public void packData(MessagePacker packer) {
		// 末尾值为0的字段不参与打包
		byte __bsize = 11;
		if (normal_ == 0) {
			--__bsize;
			if (onLieu_ == 0) {
				--__bsize;
				if (atOutside_ == 0) {
					--__bsize;
					if (onBusiness_ == 0) {
						--__bsize;
						if (onLeave_ == 0) {
							--__bsize;
							if (noSignin_ == 0) {
								--__bsize;
								if (out_ == 0) {
									--__bsize;
									if (early_ == 0) {
										--__bsize;
										if (late_ == 0) {
											--__bsize;
											if (attendance_ == 0) {
												--__bsize;
												if (total_ == 0) {
													--__bsize;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The count byte comes first so unpackData knows how many fields follow. A count of 0
		// means an all-zero stat with nothing after it.
		packer.writeByte((byte)(__bsize));
		if (__bsize == 0) return;
		// 总人数
		packer.writeByte((byte)2);
		packer.writeInt(total_);
		if (__bsize == 1) return;
		// 出勤人数
		packer.writeByte((byte)2);
		packer.writeInt(attendance_);
		if (__bsize == 2) return;
		// 迟到人数
		packer.writeByte((byte)2);
		packer.writeInt(late_);
		if (__bsize == 3) return;
		// 早退人数
		packer.writeByte((byte)2);
		packer.writeInt(early_);
		if (__bsize == 4) return;
		// 外勤人数
		packer.writeByte((byte)2);
		packer.writeInt(out_);
		if (__bsize == 5) return;
		// 未打卡人数
		packer.writeByte((byte)2);
		packer.writeInt(noSignin_);
		if (__bsize == 6) return;
		// 请假人数
		packer.writeByte((byte)2);
		packer.writeInt(onLeave_);
		if (__bsize == 7) return;
		// 出差人数
		packer.writeByte((byte)2);
		packer.writeInt(onBusiness_);
		if (__bsize == 8) return;
		// 在外
		packer.writeByte((byte)2);
		packer.writeInt(atOutside_);
		if (__bsize == 9) return;
		// 调休
		packer.writeByte((byte)2);
		packer.writeInt(onLieu_);
		if (__bsize == 10) return;
		// 正常
		packer.writeByte((byte)2);
		packer.writeInt(normal_);
	}
	
	/**
	 * Reads only as many fields as the count byte says, in wire order. Fields beyond that count
	 * keep whatever value the object already had, so a reused TeamStat is not reset; the batch
	 * parser and GetTeamStatByDayCallback pass fresh instances. A tag mismatch throws
	 * PackException after earlier fields have already been overwritten.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte __bsize = packer.fieldCount();
		if(__bsize >= 1) {
			// 总人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			total_ = packer.readInt();
		}
		if(__bsize >= 2) {
			// 出勤人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			attendance_ = packer.readInt();
		}
		if(__bsize >= 3) {
			// 迟到人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			late_ = packer.readInt();
		}
		if(__bsize >= 4) {
			// 早退人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			early_ = packer.readInt();
		}
		if(__bsize >= 5) {
			// 外勤人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			out_ = packer.readInt();
		}
		if(__bsize >= 6) {
			// 未打卡人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			noSignin_ = packer.readInt();
		}
		if(__bsize >= 7) {
			// 请假人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			onLeave_ = packer.readInt();
		}
		if(__bsize >= 8) {
			// 出差人数
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			onBusiness_ = packer.readInt();
		}
		if(__bsize >= 9) {
			// 在外
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			atOutside_ = packer.readInt();
		}
		if(__bsize >= 10) {
			// 调休
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			onLieu_ = packer.readInt();
		}
		if(__bsize >= 11) {
			// 正常
			if (!MessagePacker.checkType(packer.peekTag().type, 
		(byte)2))
	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			normal_ = packer.readInt();
		}
		// 跳过多出的未知字段
		for (int i = 11; i < __bsize; ++i) {
			packer.skipField();
		}
	}
}
